package pe.dictation;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import pe.ui.SimpleTextWatcher;

/**
 * Writes dictated text into one attached field. Between begin and end, appended text goes to the
 * end of the field; a partial result stays replaceable until the next result comes or the user
 * edits the field, which keeps it as written. An edit made
 * by the user meanwhile is reported to the text listener.
 */
public class DictationInput {

    public interface TextListener {
        void onTextEdited(CharSequence text);
    }

    private EditText view;
    private TextListener textListener;
    private boolean active;
    private boolean appending;
    private int partialStart = -1;
    private int partialEnd = -1;

    private final TextWatcher watcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!appending) {
                partialStart = -1;
            }
            if (!appending && textListener != null) {
                textListener.onTextEdited(s);
            }
        }
    };

    public void attach(EditText view) {
        end();
        this.view = view;
    }

    public EditText getView() {
        return view;
    }

    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
    }

    public void begin() {
        if (view != null && !active) {
            active = true;
            partialStart = -1;
            view.addTextChangedListener(watcher);
        }
    }

    public void end() {
        if (active) {
            active = false;
            partialStart = -1;
            view.removeTextChangedListener(watcher);
        }
    }

    /**
     * Ignored outside begin and end.
     */
    public void append(String text, boolean partial) {
        if (!active) {
            return;
        }
        Editable editable = view.getText();
        int start = partialStart >= 0 ? partialStart : editable.length();
        appending = true;
        if (partialStart >= 0) {
            editable.replace(partialStart, partialEnd, text);
        } else {
            editable.append(text);
        }
        appending = false;
        partialStart = partial ? start : -1;
        partialEnd = start + text.length();
        view.setSelection(view.length());
    }
}
