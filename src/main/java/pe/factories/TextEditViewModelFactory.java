/*
 * Lets a ViewModelProvider build a TextEditViewModel from an initial text, a name and a maximum
 * length held by this factory. The provider calls create only when it has no stored model for its
 * key.
 */
package pe.factories;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import pe.syderen.TextEditViewModel;

/**
 * Factory that hands the field's value, name and maximum length to each TextEditViewModel it creates.
 */
public class TextEditViewModelFactory implements ViewModelProvider.Factory {

    private final String value;
    private final String name;
    private final int maxLength;

    public TextEditViewModelFactory(String value, String name, int maxLength) {
        this.value = value;
        this.name = name;
        this.maxLength = maxLength;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // A request for ViewModel, or any other supertype of TextEditViewModel, is also answered
        // with a TextEditViewModel.
        if (modelClass.isAssignableFrom(TextEditViewModel.class)) {
            //noinspection unchecked
            return (T) new TextEditViewModel(value, name, maxLength);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
