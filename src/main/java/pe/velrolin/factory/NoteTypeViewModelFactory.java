/*
 * Creates a ProgressNoteTypeViewModel through ViewModelProvider from the resident and note type
 * captured at construction. Because the provider reuses an existing ViewModel for the same owner
 * and key, later factories with different arguments do not replace it.
 */
package pe.velrolin.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.api.progressnote.model.ProgressNoteTypeForMobile;
import com.norsatix.peandroid.api.resident.model.Resident;

import pe.velrolin.ProgressNoteTypeViewModel;

public class NoteTypeViewModelFactory implements ViewModelProvider.Factory {

    private final Resident resident;

    private final ProgressNoteTypeForMobile noteType;

    public NoteTypeViewModelFactory(Resident resident, ProgressNoteTypeForMobile noteType) {
        this.resident = resident;
        this.noteType = noteType;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Only ProgressNoteTypeViewModel or one of its supertypes is accepted; any other class
        // throws.
        if (!modelClass.isAssignableFrom(ProgressNoteTypeViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        //noinspection unchecked
        return (T) new ProgressNoteTypeViewModel(resident, noteType);
    }
}
