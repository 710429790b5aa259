/*
 * Builds CopyOrderListViewModel instances for ViewModelProvider, each given the resident passed to
 * the constructor.
 */
package pe.selveto;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.CopyOrderListViewModel;

public class CopyOrderListViewModelFactory implements ViewModelProvider.Factory {
    private final Resident resident;

    public CopyOrderListViewModelFactory(Resident resident) {
        this.resident = resident;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Only CopyOrderListViewModel or one of its supertypes passes, so the unchecked cast below
        // always matches the requested type.
        if(!modelClass.isAssignableFrom(CopyOrderListViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new CopyOrderListViewModel(resident);
    }
}
