package pe.ixleza;

/**
 * Start/stop callbacks with empty default implementations.
 */
public interface Lifecycle2 {
    /**
     * Both are no-ops, so implementers override only the callbacks they need.
     */
    default void onStart() { }
    default void onStop() { }
}
