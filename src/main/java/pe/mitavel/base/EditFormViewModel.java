/*
 * Holds the LiveData behind a credential form and derives saveEnabled from it. Every text and
 * visibility source feeds one MediatorLiveData, which recomputes the flag on any change. save
 * reads the same visibility flags to decide which texts reach the callback.
 */
package pe.mitavel.base;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;

import pe.text.StringUtils;

/**
 * State of the authentication form dialog: up to three credential fields, a message and a hint.
 * The third field shows with the action row. Save is enabled once every shown field has text, and
 * save hands the shown fields to the callback; hidden fields are passed as null.
 */
public class EditFormViewModel extends ViewModel {

    private final MutableLiveData<String> firstText = new MutableLiveData<>();
    private final MutableLiveData<String> secondText = new MutableLiveData<>();
    private final MutableLiveData<String> thirdText = new MutableLiveData<>();
    private final MutableLiveData<Boolean> firstInputVisible = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> secondInputVisible = new MutableLiveData<>(true);
    /**
     * Starts false, so the third field neither blocks saving nor is passed to save until it is
     * shown.
     */
    private final MutableLiveData<Boolean> actionVisible = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> valid = new MutableLiveData<>(false);
    private final MutableLiveData<CharSequence> message = new MutableLiveData<>();
    private final MutableLiveData<String> hint = new MutableLiveData<>();
    /**
     * Recomputed on each emission of its six sources. MediatorLiveData only listens to those
     * sources while saveEnabled itself is observed, and its value stays null until the first
     * emission.
     */
    private final MediatorLiveData<Boolean> saveEnabled = new MediatorLiveData<>();

    private final Consumer<AuthenticationResult> onSave;

    public EditFormViewModel(Consumer<AuthenticationResult> onSave) {
        this.onSave = onSave;
        // Each source recomputes the whole condition rather than one part of it, so the order in
        // which the sources emit does not matter.
        for (MutableLiveData<?> source : Arrays.asList(firstText, secondText, thirdText, firstInputVisible, secondInputVisible, actionVisible)) {
            saveEnabled.addSource(source, value -> saveEnabled.setValue(isFilled(firstInputVisible, firstText)
                    && isFilled(secondInputVisible, secondText) && isFilled(actionVisible, thirdText)));
        }
    }

    private static boolean isFilled(MutableLiveData<Boolean> shown, MutableLiveData<String> text) {
        // A field whose visibility is not TRUE counts as filled; a shown field needs text that
        // passes StringUtils.isNotEmpty. For example, with the first field shown holding "abc",
        // the second shown and empty, and the third hidden, the result is true && false && true,
        // so save stays disabled.
        return !Boolean.TRUE.equals(shown.getValue()) || StringUtils.isNotEmpty(text.getValue());
    }

    private static String shownText(MutableLiveData<Boolean> shown, MutableLiveData<String> text) {
        // A field counts as shown only when its flag is exactly TRUE. Otherwise null is passed,
        // whatever text the field holds.
        return Boolean.TRUE.equals(shown.getValue()) ? text.getValue() : null;
    }

    public MutableLiveData<String> getFirstText() {
        return firstText;
    }

    public MutableLiveData<String> getSecondText() {
        return secondText;
    }

    public MutableLiveData<String> getThirdText() {
        return thirdText;
    }

    public MutableLiveData<Boolean> isFirstInputVisible() {
        return firstInputVisible;
    }

    public MutableLiveData<Boolean> isSecondInputVisible() {
        return secondInputVisible;
    }

    public MutableLiveData<Boolean> isActionVisible() {
        return actionVisible;
    }

    public MutableLiveData<Boolean> isValid() {
        return valid;
    }

    public MutableLiveData<CharSequence> getMessage() {
        return message;
    }

    public MutableLiveData<String> getHint() {
        return hint;
    }

    public MediatorLiveData<Boolean> isSaveEnabled() {
        return saveEnabled;
    }

    public void save() {
        // Builds the result from the shown texts in field order, so the third text lands in the
        // pin slot. save does not check saveEnabled itself.
        onSave.accept(new AuthenticationResult(shownText(firstInputVisible, firstText),
                shownText(secondInputVisible, secondText), shownText(actionVisible, thirdText)));
    }
}
