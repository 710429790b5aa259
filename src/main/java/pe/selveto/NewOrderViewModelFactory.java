/*
 * Builds NewClinicalOrderDetailViewModel instances for ViewModelProvider from a medical
 * professional, a resident and an order. All three are marked non-null and are captured once at
 * construction.
 */
package pe.selveto;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.api.login.model.MedicalProfessional;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.resident.model.Resident;

import pe.syderen.NewClinicalOrderDetailViewModel;

/**
 * Simple factory class for creating instances of {@link NewClinicalOrderDetailViewModel}
 */
public class NewOrderViewModelFactory implements ViewModelProvider.Factory {


    private final MedicalProfessional medicalProfessional;
    private final Resident resident;
    /**
     * The same order object goes to every view model this factory creates; it is not copied here.
     */
    private final NewClinicalOrder order;

    public NewOrderViewModelFactory(@NonNull MedicalProfessional medicalProfessional,
                                    @NonNull Resident resident,
                                    @NonNull NewClinicalOrder order) {

        this.medicalProfessional = medicalProfessional;
        this.resident = resident;
        this.order = order;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Accepts NewClinicalOrderDetailViewModel or any supertype of it; other classes throw
        // IllegalArgumentException before anything is constructed.
        if(!modelClass.isAssignableFrom(NewClinicalOrderDetailViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new NewClinicalOrderDetailViewModel(medicalProfessional, resident, order);
    }
}
