/*
 * Creates an AddNoteViewModel for the given resident through ViewModelProvider, passing the
 * application's analytics tracker alongside the resident.
 */
package pe.velrolin.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.AddNoteViewModel;

public class AddNoteViewModelFactory implements ViewModelProvider.Factory {

    private final Resident resident;

    public AddNoteViewModelFactory(Resident resident) {
        this.resident = resident;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom accepts AddNoteViewModel or any of its supertypes, such as ViewModel.
        // Any other requested class throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(AddNoteViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        //noinspection unchecked
        return (T) new AddNoteViewModel(resident, PEApplication.getInstance().getAnalyticsTracker());
    }
}
