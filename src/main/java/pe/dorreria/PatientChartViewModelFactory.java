/*
 * Lets a ViewModelProvider build a PatientChartViewModel, whose constructor needs a resident and a
 * read-only flag. The provider calls create with the requested class, and the factory passes on
 * the two values it was built with.
 */
package pe.dorreria;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.patientchart.viewmodel.PatientChartViewModel;

/**
 * Factory that hands the Resident and the read-only flag to each PatientChartViewModel it creates.
 */
public class PatientChartViewModelFactory implements ViewModelProvider.Factory {

    private final Resident resident;
    private final boolean readOnly;

    public PatientChartViewModelFactory(Resident resident, boolean readOnly) {
        this.resident = resident;
        this.readOnly = readOnly;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a request for a supertype of PatientChartViewModel, such
        // as ViewModel itself.
        if (modelClass.isAssignableFrom(PatientChartViewModel.class)) {
            //noinspection unchecked
            return (T) new PatientChartViewModel(resident, readOnly);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
