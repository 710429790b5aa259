/*
 * Builds AddOrderListViewModel instances for ViewModelProvider from the resident, order type,
 * flags, submit mode and draft captured at construction. The OrderSubmitter is made once per
 * factory, so every view model this factory creates shares that same submitter.
 */
package pe.selveto;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderListViewModel;

import pe.h3.OrderDraft;
import pe.synorio.OrderSubmitter;

public class AddOrderListViewModelFactory implements ViewModelProvider.Factory {
    private final Resident resident;
    private final int orderType;
    private final int flags;
    private final int submitMode;
    private final OrderDraft orderDraft;
    private final OrderSubmitter orderSubmitter;

    public AddOrderListViewModelFactory(Resident resident, int orderType, int flags, int submitMode, OrderDraft orderDraft) {
        this.resident = resident;
        this.orderType = orderType;
        this.flags = flags;
        this.submitMode = submitMode;
        this.orderDraft = orderDraft;
        this.orderSubmitter = OrderSubmitter.create(submitMode);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom accepts AddOrderListViewModel or any of its supertypes, such as
        // ViewModel itself; any other class is rejected.
        if(!modelClass.isAssignableFrom(AddOrderListViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new AddOrderListViewModel(resident, orderType, this.flags, submitMode, orderSubmitter, orderDraft);
    }
}
