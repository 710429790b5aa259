package pe.mitavel.base;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Wraps a value in a {@link WeakReference} so the holder does not keep it alive.
 */
public class WeakValueHolder {

    /**
     * Starts cleared so that get never sees a null reference object.
     */
    private WeakReference<Object> ref = new WeakReference<>(null);

    /**
     * Holds the given value (null keeps a cleared reference).
     *
     * @param value The value to hold weakly.
     */
    public WeakValueHolder(Object value) {
        if (value != null) {
            ref = new WeakReference<>(value);
        }
    }

    /** Returns the held referent, or a throwaway object when it has been garbage collected. */
    public Object get() {
        Object val = ref.get();
        if (val == null) {
            // A fresh Object equals only itself, so a cleared holder compares unequal to
            // everything.
            val = new Object();
        }
        return val;
    }

    /** Compares the given object with the held referent. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof WeakValueHolder) {
            o = ((WeakValueHolder) o).get();
        }
        return this.get().equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes the referent, or zero once it has been cleared.
        return Objects.hashCode(ref.get());
    }
}
