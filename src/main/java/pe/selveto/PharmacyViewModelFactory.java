/*
 * Builds PharmacySelectionViewModel instances for ViewModelProvider from a resident id, a pharmacy
 * list and the currently selected pharmacy, all fixed at construction.
 */
package pe.selveto;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.api.order.model.Pharmacy;

import java.util.List;

import pe.syderen.PharmacySelectionViewModel;

/**
 * Simple factory class for creating instances of {@link PharmacySelectionViewModel}
 *
 */
public class PharmacyViewModelFactory implements ViewModelProvider.Factory {
    private final int residentId;
    private final List<Pharmacy> pharmacies;
    /**
     * Stored as given, with no null check, and passed straight through to the view model.
     */
    private final Pharmacy selectedPharmacy;

    public PharmacyViewModelFactory(int residentId, List<Pharmacy> pharmacies, Pharmacy selectedPharmacy) {
        this.residentId = residentId;
        this.pharmacies = pharmacies;
        this.selectedPharmacy = selectedPharmacy;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Any class other than PharmacySelectionViewModel or one of its supertypes is rejected.
        if(!modelClass.isAssignableFrom(PharmacySelectionViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new PharmacySelectionViewModel(residentId, pharmacies, selectedPharmacy);
    }
}
