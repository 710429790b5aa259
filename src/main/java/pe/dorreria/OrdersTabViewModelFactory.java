/*
 * Gives a ViewModelProvider a way to build OrdersTabViewModel with the resident passed in here;
 * any other requested class gets an IllegalArgumentException.
 */
package pe.dorreria;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.patientchart.order.viewmodel.OrdersTabViewModel;

public class OrdersTabViewModelFactory implements ViewModelProvider.Factory {

    private final Resident resident;

    public OrdersTabViewModelFactory(Resident resident){
        this.resident = resident;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom accepts a request for OrdersTabViewModel or any supertype of it,
        // answering each with a new OrdersTabViewModel.
        if(modelClass.isAssignableFrom(OrdersTabViewModel.class)){
            //noinspection unchecked
            return  (T) new OrdersTabViewModel(resident);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
