package pe.cydenex;

/**
 * Represents a supplier of results.
 * <br/>
 * <p>There is no requirement that a new or distinct result be returned each
 * time the supplier is invoked.</p>
 * <br/>
 * <p>This is a functional interface whose functional method is {@link #get()}.</p>
 * @param <T> the type of results supplied by this supplier
 */
public interface Supplier<T> {

    /**
     * Gets a result.
     * @return a result
     */
    T get();
}
