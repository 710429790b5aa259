/*
 * Lets a ViewModelProvider build a NorvaTroViewModel, which needs an int id. create passes the id
 * this factory was built with and refuses any class it cannot supply.
 */
package pe.factories;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import pe.norvatro.NorvaTroViewModel;

/**
 * Factory that hands the resident (fact) id to each NorvaTroViewModel it creates.
 */
public class FactsViewModelFactory implements ViewModelProvider.Factory {

    private final int factId;

    public FactsViewModelFactory(int factId) {
        this.factId = factId;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(NorvaTroViewModel.class)) {
            //noinspection unchecked
            return (T) new NorvaTroViewModel(factId);
        }
        // Any other requested class is an error rather than a default instance.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
