/*
 * Creates the pharmacy requests view model for a ViewModelProvider. Any requested class that
 * PharmacyRequestsViewModel can be assigned to gets a new instance built with no arguments, and
 * any other class throws IllegalArgumentException.
 */
package pe.viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import pe.pharmacyrequests.PharmacyRequestsViewModel;

public class PharmacyRequestsViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(PharmacyRequestsViewModel.class)) {
            return (T) new PharmacyRequestsViewModel();
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
