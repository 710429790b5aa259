/*
 * Lets a ViewModelProvider build a StrikeOutOrderViewModel that needs constructor arguments: the
 * resident and order given here are passed to every instance this factory creates.
 */
package pe.selveto;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.lanmetro.viewmodel.StrikeOutOrderViewModel;

/**
 * Factory that hands the resident and the order to strike out to each StrikeOutOrderViewModel it
 * creates.
 */
public class StrikeOutOrderViewModelFactory implements ViewModelProvider.Factory {

    private final Resident resident;
    private final Order order;

    public StrikeOutOrderViewModelFactory(Resident resident, Order order) {
        this.resident = resident;
        this.order = order;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Accepts StrikeOutOrderViewModel or any supertype of it, such as ViewModel itself; any
        // other class is rejected.
        if (!modelClass.isAssignableFrom(StrikeOutOrderViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // The unchecked cast holds because of the check above.
        return (T) new StrikeOutOrderViewModel(resident, order);
    }
}
