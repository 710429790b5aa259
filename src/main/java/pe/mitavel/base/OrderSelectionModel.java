package pe.mitavel.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items some of which are selected: the adapters of orders to sign or review.
 */
public interface OrderSelectionModel<T> {

    ArrayList<T> getSelectedItems();

    void setItems(List<T> items);
}
