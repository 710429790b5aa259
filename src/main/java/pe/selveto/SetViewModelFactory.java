/*
 * Builds MedicationSearchViewModel instances for ViewModelProvider from a resident, a set of
 * selected ids, a search mode and search text.
 */
package pe.selveto;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.api.resident.model.Resident;

import java.util.HashSet;
import java.util.Set;

import pe.syderen.MedicationSearchViewModel;

/**
 * Simple factory class for creating instances of {@link MedicationSearchViewModel}
 */
public class SetViewModelFactory implements ViewModelProvider.Factory {
    private final Resident resident;
    /**
     * Holds a copy of the caller's ids, so changes to the caller's set after construction do not
     * reach the factory. Every view model this factory creates shares this one set.
     */
    private final Set<Integer> ids = new HashSet<>();
    private final int searchMode;
    private final String searchText;

    public SetViewModelFactory(Resident resident, Set<Integer> selectedIds, int searchMode, String searchText) {
        this.resident = resident;
        this.ids.clear();
        // Throws NullPointerException if selectedIds is null.
        this.ids.addAll(selectedIds);
        this.searchMode = searchMode;
        this.searchText = searchText;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if(!modelClass.isAssignableFrom(MedicationSearchViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new MedicationSearchViewModel(resident, ids, searchMode, searchText);
    }
}
