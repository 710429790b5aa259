/*
 * Lets a view accept bound text and expose text-change watchers for two-way binding.
 */
package pe.jalnenor;

import android.text.TextWatcher;

public interface BindableTextView {
    void setBindingText(CharSequence text);

    void addTextChangedListener(TextWatcher textWatcher);

    void removeTextChangedListener(TextWatcher textWatcher);
}
