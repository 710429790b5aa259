/*
 * Restricts one wrapped TextView: it turns off keyboard suggestions, blocks text selection and
 * copying, and asks the keyboard to hide the microphone key, with each method working on its own.
 */
package pe.ui;

import android.graphics.Typeface;
import android.text.InputType;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

public class TextFieldRestrictions {

    private TextView textView;

    public TextFieldRestrictions(final TextView textView) {
        this.textView = textView;
    }

    public void disableSuggestions() {
        // Only editable fields, or views rendered in a layout editor, have their input type
        // changed.
        if (textView instanceof EditText || textView.isInEditMode()) {
            // Adds the no-suggestions flag and clears auto-correct and auto-complete, keeping all
            // other bits.
            int inputType = textView.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            inputType &= ~InputType.TYPE_TEXT_FLAG_AUTO_CORRECT;
            inputType &= ~InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;

            // No variation set: use the visible-password variation and keep the current typeface
            if ((inputType & 0xf0) == 0) {
                // setInputType can replace the typeface for a password variation, so the current
                // typeface is read first and restored afterwards.
                Typeface typeface = textView.getTypeface();
                textView.setInputType(inputType | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                textView.setTypeface(typeface);
            }

            else {
                textView.setInputType(inputType);
            }

        }
    }

    public void disableTextSelection() {
        // Blocks the selection action mode so the text can't be copied
        textView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
                // Returning false stops the selection action mode from starting.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(final ActionMode mode) {

            }
        });

        textView.setTextIsSelectable(false);
        textView.setLongClickable(false);
    }

    public void disableMicrophoneKey() {
        // A private IME option string, whose effect depends on the keyboard in use.
        textView.setPrivateImeOptions("noMicrophoneKey");
    }
}
