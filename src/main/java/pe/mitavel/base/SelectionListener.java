package pe.mitavel.base;

/**
 * Callback receiver for adapter item selection/deselection.
 *
 * @param <T> Type of the selected item
 */
public interface SelectionListener<T> {
    /**
     * Called when an item is selected or unselected.
     *
     * @param item The item.
     * @param selected Indicates whether the given item was selected or not.
     */
    void onSelectionChanged(T item, boolean selected);
}
