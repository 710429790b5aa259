/*
 * Links a String observable to any view that implements the text-binding interface, in both
 * directions. On the first bind, or when a different observable arrives, it swaps the stored
 * watcher for a new one that copies trimmed view text into the observable. It keeps the observable
 * and watcher as a pair in the view's tag, then pushes the current value into the view.
 */
package pe.jalnenor;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;

import androidx.databinding.BindingAdapter;

import com.norsatix.android.common.PccLog;
import com.norsatix.android.ui.twowaybinding.ObservableObject;

import pe.text.StringUtils;
import pe.ui.SimpleTextWatcher;
import com.norsatix.peandroid.R;

public class TextBindingAdapter {
    /**
     * Binds an observable text to a view implementing BindableTextView.
     */
    @BindingAdapter({"bindText", "bindTextChangeListener"})
    public static void bindText(final View view, final ObservableObject<String> observable, final BindingChangeListener listener) {
        if (!(view instanceof BindableTextView)) {
            PccLog.debug("not a IBindableTextView");
            return;
        }

        final BindableTextView bindable = (BindableTextView) view;
        Pair<ObservableObject<String>, TextWatcher> boundObservable =
                //noinspection unchecked
                (Pair<ObservableObject<String>, TextWatcher>) view.getTag(R.id.bound_observable);

        // A null observable leaves any earlier binding in place, and binding the same instance
        // again does nothing, so repeated binding passes don't stack watchers.
        if (observable != null && (boundObservable == null || boundObservable.first != observable)) {
            if (boundObservable != null) {
                bindable.removeTextChangedListener(boundObservable.second);
            }

            TextWatcher watcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Both sides are compared trimmed, so whitespace-only edits neither update the
                    // observable nor fire the listener: observable "abc" and view text "abc "
                    // count as equal.
                    String text = s.toString().trim();
                    final String observable_value = StringUtils.nullToEmpty(observable.get()).trim();

                    // If there is text change, set the observable value and raise and event.
                    if (!TextUtils.equals(observable_value, text)) {
                        observable.set(text);

                        if (listener != null) {
                            listener.onBindingChanged(view);
                        }
                    }
                }
            };

            view.setTag(R.id.bound_observable, new Pair<>(observable, watcher));
            bindable.addTextChangedListener(watcher);

            // This runs after the watcher is attached. If the view fires the watcher here, the
            // trimmed values match and nothing is written back.
            bindable.setBindingText(StringUtils.nullToEmpty(observable.get()));
        }
    }
}
