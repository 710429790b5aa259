/*
 * Builds EditNewOrderDetailsViewModel instances for ViewModelProvider. The constructor keeps the
 * submit mode, the order list, the order being edited, the resident and the orders configuration,
 * and derives an OrderSubmitter from the submit mode once. create passes all of these, including
 * that shared submitter, to every view model it makes.
 */
package pe.selveto;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.order.model.OrdersConfiguration;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.EditNewOrderDetailsViewModel;

import java.util.List;

import pe.synorio.OrderSubmitter;

/**
 * Factory to create {@link EditNewOrderDetailsViewModel} instances.
 */
public class EditNewOrderDetailsViewModelFactory implements ViewModelProvider.Factory {
    private final int submitMode;
    /**
     * Both submitMode and the submitter derived from it are handed to the view model, so the two
     * always agree.
     */
    private final OrderSubmitter orderSubmitter;
    /**
     * Holds the order passed as the constructor's order argument.
     */
    private final NewClinicalOrder originalOrder;
    private final Resident resident;
    private final List<NewClinicalOrder> orderList;
    private final OrdersConfiguration ordersConfiguration;

    public EditNewOrderDetailsViewModelFactory(int submitMode,
                                               @NonNull List<NewClinicalOrder> orderList,
                                               @NonNull NewClinicalOrder order,
                                               @NonNull Resident resident,
                                               @NonNull OrdersConfiguration ordersConfiguration) {
        this.submitMode = submitMode;
        this.orderSubmitter = OrderSubmitter.create(submitMode);
        this.orderList = orderList;
        this.originalOrder = order;
        this.resident = resident;
        this.ordersConfiguration = ordersConfiguration;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Only EditNewOrderDetailsViewModel or one of its supertypes passes; any other class
        // throws.
        if(!modelClass.isAssignableFrom(EditNewOrderDetailsViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new EditNewOrderDetailsViewModel(submitMode, orderSubmitter, orderList, originalOrder, resident, ordersConfiguration);
    }
}
