/*
 * Builds AttestationViewModel instances for ViewModelProvider, passing each one the
 * AttestationParam held since construction.
 */
package pe.selveto;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.ui.addorders.model.AttestationParam;

import pe.syderen.AttestationViewModel;

/**
 * Factory for creating {@link AttestationViewModel} instances
 */
public class AttestationViewModelFactory implements ViewModelProvider.Factory{

    private final AttestationParam attestationParam;

    public AttestationViewModelFactory(AttestationParam attestationParam) {
        this.attestationParam = attestationParam;
    }

    @Override
    public @NonNull
    <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The check passes for AttestationViewModel and its supertypes. A subclass or an unrelated
        // class throws, because the factory can only build this exact type.
        if(!modelClass.isAssignableFrom(AttestationViewModel.class)){
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new AttestationViewModel(attestationParam);
    }
}
