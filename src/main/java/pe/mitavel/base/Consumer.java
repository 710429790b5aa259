/*
 * Callback that takes one value and returns nothing.
 */
package pe.mitavel.base;

public interface Consumer<T> {

    void accept(T t);
}
