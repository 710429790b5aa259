/*
 * Builds SignNewOrderListViewModel instances for ViewModelProvider from a resident, a medical
 * professional and a list of orders. An OrderSubmitter is made once from the submit mode in the
 * constructor.
 */
package pe.selveto;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.api.login.model.MedicalProfessional;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.SignNewOrderListViewModel;

import java.util.List;

import pe.synorio.OrderSubmitter;

public class SignNewOrderListViewModelFactory implements ViewModelProvider.Factory {

    private final int submitMode;
    /**
     * Created once in the constructor, so every view model this factory makes shares one submitter
     * instance.
     */
    private final OrderSubmitter orderSubmitter;
    private final Resident resident;
    private final MedicalProfessional medicalProfessional;
    /**
     * The list is stored by reference, so the view models see the caller's list rather than a
     * copy.
     */
    private final List<NewClinicalOrder> orders;

    public SignNewOrderListViewModelFactory(int submitMode,
                                            @NonNull Resident resident,
                                            @NonNull MedicalProfessional medicalProfessional,
                                            @NonNull List<NewClinicalOrder> orders) {
        this.submitMode = submitMode;
        this.orderSubmitter = OrderSubmitter.create(submitMode);
        this.resident = resident;
        this.medicalProfessional = medicalProfessional;
        this.orders = orders;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass){
        // Only SignNewOrderListViewModel or one of its supertypes passes this check.
        if(!modelClass.isAssignableFrom(SignNewOrderListViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new SignNewOrderListViewModel(orderSubmitter, this.resident, this.medicalProfessional, this.orders);
    }
}
