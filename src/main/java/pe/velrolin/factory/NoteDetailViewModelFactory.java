/*
 * Creates a NoteDetailViewModel through ViewModelProvider from the resident, progress note, note
 * type and editing flag captured at construction. The provider reuses an existing ViewModel for
 * the same owner and key, so these arguments take effect only when the ViewModel is first created.
 */
package pe.velrolin.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.api.progressnote.model.ProgressNote;
import com.norsatix.peandroid.api.progressnote.model.ProgressNoteTypeForMobile;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.NoteDetailViewModel;

public class NoteDetailViewModelFactory implements ViewModelProvider.Factory {

    private final Resident resident;

    private final ProgressNote progressNote;

    private final ProgressNoteTypeForMobile noteType;

    private final boolean editing;

    public NoteDetailViewModelFactory(Resident resident,
                                      ProgressNote progressNote, ProgressNoteTypeForMobile noteType, boolean editing) {
        this.resident = resident;
        this.progressNote = progressNote;
        this.noteType = noteType;
        this.editing = editing;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Rejects any class that AddNoteViewModel-style checks would not allow:
        // NoteDetailViewModel or one of its supertypes passes, and anything else throws
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(NoteDetailViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        //noinspection unchecked
        return (T) new NoteDetailViewModel(resident, progressNote, noteType, editing);
    }
}
