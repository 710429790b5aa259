/*
 * Builds EditNewOrderScheduleViewModel instances for ViewModelProvider. The constructor keeps the
 * submit mode, resident, order, schedule and orders configuration, and makes one OrderSubmitter
 * from the submit mode. create hands all of them, with that single submitter, to each new view
 * model.
 */
package pe.selveto;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.order.model.NewClinicalOrderSchedule;
import com.norsatix.peandroid.api.order.model.OrdersConfiguration;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.EditNewOrderScheduleViewModel;

import pe.synorio.OrderSubmitter;

public class EditNewOrderScheduleViewModelFactory implements ViewModelProvider.Factory {
    private final int submitMode;
    /**
     * Derived from submitMode rather than passed in, so the submitter and the mode given to the
     * view model always come from the same value.
     */
    private final OrderSubmitter orderSubmitter;
    private final NewClinicalOrder originalOrder;
    private final Resident resident;
    private final OrdersConfiguration ordersConfiguration;
    private final NewClinicalOrderSchedule schedule;

    public EditNewOrderScheduleViewModelFactory(int submitMode,
                                                @NonNull Resident resident,
                                                @NonNull NewClinicalOrder order,
                                                @NonNull NewClinicalOrderSchedule schedule,
                                                @NonNull OrdersConfiguration ordersConfiguration) {
        this.submitMode = submitMode;
        this.orderSubmitter = OrderSubmitter.create(submitMode);
        this.resident = resident;
        this.originalOrder = order;
        this.schedule = schedule;
        this.ordersConfiguration = ordersConfiguration;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Only EditNewOrderScheduleViewModel or a supertype such as ViewModel passes; any other
        // class, including a subclass, throws IllegalArgumentException.
        if(!modelClass.isAssignableFrom(EditNewOrderScheduleViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new EditNewOrderScheduleViewModel(submitMode, orderSubmitter, this.resident, originalOrder, this.schedule, ordersConfiguration);
    }
}
