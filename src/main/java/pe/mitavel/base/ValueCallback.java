package pe.mitavel.base;

/**
 * Simple single-argument callback.
 */
public interface ValueCallback<T> {

    /** Accepts the delivered value. */
    void accept(T value);
}
