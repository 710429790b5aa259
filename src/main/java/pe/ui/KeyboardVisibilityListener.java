package pe.ui;

/**
 * Listener to be notified when keyboard is visible
 */
public interface KeyboardVisibilityListener {

    /**
     * Notified when keyboard visibility change
     */
    void onVisibilityChanged(boolean visible);
}
