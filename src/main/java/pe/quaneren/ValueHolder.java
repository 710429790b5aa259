/*
 * Pairs a value of type T with a ReasonCollector; both are set once in the constructor and only
 * read afterwards.
 */
package pe.quaneren;

public class ValueHolder<T> {

    private T value;
    private ReasonCollector collector;

    public ValueHolder(T value, ReasonCollector collector) {
        this.value = value;
        this.collector = collector;
    }

    public ReasonCollector getCollector() {
        return collector;
    }

    public T getValue() {
        return value;
    }
}
