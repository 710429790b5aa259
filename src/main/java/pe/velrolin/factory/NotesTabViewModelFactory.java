/*
 * Creates a NotesTabViewModel through ViewModelProvider for a resident, with a flag for whether
 * drafts are included. The flag is fixed per factory, so a different value needs a new factory and
 * an owner or key that has no ViewModel yet.
 */
package pe.velrolin.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.NotesTabViewModel;

public class NotesTabViewModelFactory implements ViewModelProvider.Factory {

    private final Resident resident;

    private final boolean includeDrafts;

    public NotesTabViewModelFactory(Resident resident, boolean includeDrafts) {
        this.resident = resident;
        this.includeDrafts = includeDrafts;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Only NotesTabViewModel or one of its supertypes passes this check; any other class
        // throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(NotesTabViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        //noinspection unchecked
        return (T) new NotesTabViewModel(resident, includeDrafts);
    }
}
