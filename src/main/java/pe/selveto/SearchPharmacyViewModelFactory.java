/*
 * Builds SearchPharmacyViewModel instances for ViewModelProvider, each given the resident id held
 * since construction.
 */
package pe.selveto;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.ui.addorders.viewmodel.SearchPharmacyViewModel;

/**
 * Factory to create {@link SearchPharmacyViewModel} instances.
 */
public class SearchPharmacyViewModelFactory implements ViewModelProvider.Factory {
    private final int residentId;

    public SearchPharmacyViewModelFactory(int residentId) {
        this.residentId = residentId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The check passes only for SearchPharmacyViewModel and its supertypes, so the unchecked
        // cast below matches the requested type.
        if(!modelClass.isAssignableFrom(SearchPharmacyViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new SearchPharmacyViewModel(residentId);
    }
}
