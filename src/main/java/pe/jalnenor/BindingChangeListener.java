/*
 * Callback that is told which view's bound text the user changed.
 */
package pe.jalnenor;

import android.view.View;

public interface BindingChangeListener {
    void onBindingChanged(View view);
}
