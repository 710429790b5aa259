/*
 * Builds TextEditViewModel instances for ViewModelProvider from a text, a label and a maximum
 * length fixed at construction.
 */
package pe.selveto;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import pe.syderen.TextEditViewModel;

/**
 * Factory for creating {@link TextEditViewModel} instances
 */
public class TwoStringViewModelFactory implements ViewModelProvider.Factory{

    private final String text;
    private final String label;
    /**
     * Passed through unchecked, so zero or negative values reach the view model as given.
     */
    private final int maxLength;

    public TwoStringViewModelFactory(String text, String label, int maxLength) {
        this.text = text;
        this.label = label;
        this.maxLength = maxLength;
    }
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // TextEditViewModel or any of its supertypes passes; any other requested class throws
        // IllegalArgumentException.
        if(!modelClass.isAssignableFrom(TextEditViewModel.class)){
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new TextEditViewModel(text, label, maxLength);
    }
}
