package pe.mitavel.base;

import java.util.function.Predicate;

/**
 * An item of a list that can be selected: residents, orders, pick-list and feed items.
 */
public interface OrderPredicates {
    boolean isSelected();

    default boolean isSelectable() {
        return true;
    }

    default void setSelected(boolean selected) {
    }

    default void setSelectable(boolean selectable) {
    }

    /**
     * Reviewable: the item can be selected for review; signable: it is selected.
     */
    interface ActionPredicates {
        Predicate<OrderPredicates> reviewable = OrderPredicates::isSelectable;
        Predicate<OrderPredicates> signable = OrderPredicates::isSelected;
    }
}
