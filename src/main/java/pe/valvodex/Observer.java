/*
 * Receives a series of values, then either an error or completion.
 */
package pe.valvodex;

public interface Observer<V> {

    void onNext(V value);

    void onError(Throwable t);

    void onCompleted();
}
