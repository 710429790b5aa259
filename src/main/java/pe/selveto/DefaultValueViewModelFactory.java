/*
 * Builds DefaultValueViewModel instances for ViewModelProvider from a resident, an order draft and
 * a pharmacy list captured at construction.
 */
package pe.selveto;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.api.order.model.Pharmacy;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.DefaultValueViewModel;

import java.util.List;

import pe.h3.OrderDraft;

/**
 * Factory to create {@link DefaultValueViewModel} instances.
 */
public class DefaultValueViewModelFactory implements ViewModelProvider.Factory {
    private final Resident resident;
    private final OrderDraft orderDraft;
    /**
     * The list reference is stored as given, so the view model sees the caller's list and any
     * later changes made to it.
     */
    private final List<Pharmacy> pharmacies;


    public DefaultValueViewModelFactory( Resident resident,
                                        OrderDraft orderDraft,
                                        List<Pharmacy> pharmacies) {
        this.resident = resident;
        this.orderDraft = orderDraft;
        this.pharmacies = pharmacies;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // A request for any class other than DefaultValueViewModel or one of its supertypes throws
        // IllegalArgumentException.
        if(!modelClass.isAssignableFrom(DefaultValueViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new DefaultValueViewModel(resident, orderDraft,pharmacies);
    }
}
