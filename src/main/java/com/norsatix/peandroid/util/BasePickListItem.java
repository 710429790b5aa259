package com.norsatix.peandroid.util;

import androidx.annotation.NonNull;

import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import pe.galneno.SecondaryExcludeMarker;
import pe.mitavel.base.OrderPredicates;
import pe.calnovan.PeStrings;

/**
 * Basic pick list item with an integer id and a name.
 */
public class BasePickListItem implements PickListAcceptable<Integer>, OrderPredicates {
    private final Integer itemId;
    private final String itemName;
    /**
     * The two flags are public fields, so writing them directly has the same effect as calling the
     * setters below.
     */
    @SecondaryExcludeMarker public boolean selectable;
    @SecondaryExcludeMarker public boolean selected;

    /**
     * New items start selectable but not selected.
     */
    public BasePickListItem(@NonNull Integer itemId, String itemName) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.selectable = true;
    }

    /**
     * Find an item by id
     *
     * @param list the items to search
     * @param id   the id of the item
     * @return the first matching item, or null if there is none
     */
    public static BasePickListItem findById(@NonNull List<BasePickListItem> list, final Integer id) {
        // Null elements are skipped, and a null id matches nothing because the comparison runs
        // from the item's own id.
        return list.stream()
                .filter(o -> matchesId(id, o))
                .findFirst()
                .orElse(null);
    }

    /**
     * Convert a map of ids to names into BasePickListItem
     *
     * @param map  ids mapped to names
     * @param sort whether to sort the result
     * @return list of BasePickListItem
     */
    public static List<BasePickListItem> toPickList(@NonNull Map<Integer, String> map, boolean sort) {
        // Without sorting, the order follows the map's own iteration order, so a HashMap gives no
        // fixed order.
        final List<BasePickListItem> list = map.entrySet().stream()
                .map(BasePickListItem::fromEntry)
                .collect(Collectors.toList());
        if (sort) {
            list.sort(PickListAcceptable.PickListComparators.NAME_COMPARATOR);
        }
        return list;
    }

    private static boolean matchesId(final Integer id, final BasePickListItem basePickListItem) {
        return basePickListItem != null && basePickListItem.getId().equals(id);
    }

    private static BasePickListItem fromEntry(final Map.Entry<Integer, String> entry) {
        return new BasePickListItem(entry.getKey(), entry.getValue());
    }

    @Override
    public Integer getId() {
        return itemId;
    }

    @Override
    public boolean isIdEqual(Integer otherId) {
        return PeStrings.equalsNullable(otherId, this.itemId);
    }

    @Override
    public String getIndexString(int sectionIndex) {
        // No section index is offered, so every section gets an empty string.
        return "";
    }

    @Override
    public String getName() {
        return itemName;
    }

    @Override
    public String getSearchableContent() {
        // Search matches on the name alone.
        return getName();
    }

    @Override
    public boolean isSelectable() {
        return this.selectable;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
