/*
 * Detects whether the soft keyboard covers the screen by checking the root view on every global
 * layout pass, and tells registered listeners when that state flips. The layout listener stays
 * attached only while the listener set is non-empty: the first add attaches it and removing the
 * last listener detaches it.
 */
package pe.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashSet;
import java.util.Set;

/**
 * Helper class to detect if keyboard is visible or not
 */
public class KeyboardVisibilityDetector {

    private View rootView = null;

    private Set<KeyboardVisibilityListener> listeners = new HashSet<>();
    private boolean listening;
    /**
     * Created once in the constructor so that the same object can be removed later.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private float density;
    private boolean keyboardVisible;

    public KeyboardVisibilityDetector(final Context context, final Display display, final View view) {
        this.rootView = view;
        density = context.getResources().getDisplayMetrics().density;
        layoutListener = () -> KeyboardVisibilityDetector.this.checkKeyboardVisibility();
    }

    private void registerLayoutListener() {
        if (!listening && !listeners.isEmpty()) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            listening = true;
        }
    }

    private void unregisterLayoutListener() {
        if (listening && listeners.isEmpty()) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            listening = false;
        }
    }

    private void checkKeyboardVisibility() {
        boolean visible;
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // Example: a 1920-pixel root height with a visible frame from 80 to 1000 leaves 1000
        // pixels covered, which is 500 dp at density 2.0 and above the limit.
        int rootViewHeight = rootView.getRootView().getHeight();
        // Keyboard counts as visible when more than 100dp of the root view is covered
        visible = ((rootViewHeight - (rect.bottom - rect.top)) / density) > 100;
        if (!listeners.isEmpty() && keyboardVisible != visible) {
            keyboardVisible = visible;
            for (KeyboardVisibilityListener listener : listeners) {
                // Null listeners can be stored in the set, and they are skipped here.
                if (listener != null) {
                    listener.onVisibilityChanged(keyboardVisible);
                }
            }
        }
    }

    /**
     * A listener that is already in the set is not added a second time.
     */
    public void addListener(final KeyboardVisibilityListener listener) {
        listeners.add(listener);
        registerLayoutListener();
    }

    public void removeListener(final KeyboardVisibilityListener listener) {
        listeners.remove(listener);
        unregisterLayoutListener();
    }
}
