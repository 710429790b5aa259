package pe.feedmodel;

/**
 * One item of a feed card's nested list with its 1-based index and the total count of items.
 */
public class AssessmentChangeHolder<T> {

    private final int total;
    private final int index;
    private final T item;

    public AssessmentChangeHolder(int total, int index, T item) {
        this.total = total;
        this.index = index;
        this.item = item;
    }

    public int getIndex() {
        return index;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalCount() {
        return total;
    }

    public int getCount() {
        return total;
    }

    public T getItem() {
        return item;
    }

    public T getCurrent() {
        return item;
    }

    public T getEntity() {
        return item;
    }
}
