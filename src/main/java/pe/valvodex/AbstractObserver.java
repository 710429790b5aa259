/*
 * An abstract base for Observer implementations that adds no members of its own.
 */
package pe.valvodex;

public abstract class AbstractObserver<V> implements Observer<V> {

}
