/*
 * An abstract observer base that adds nothing to AbstractObserver.
 */
package pe.valvodex;

public abstract class SimpleObserver<V> extends AbstractObserver<V> {
}
