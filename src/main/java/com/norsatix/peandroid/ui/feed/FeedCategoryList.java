/*
 * Holds the feed's category filter entries and their selection flags, with an "all" entry that
 * controls the others. populateFromSettings builds the list with only that entry selected.
 * selectItemAt either selects it alone or clears it and toggles another entry.
 * selectPrimaryCategory falls back to it when nothing is selected. The list is one mutable field
 * shared by reference through getItems and setItems, so callers see and cause changes directly.
 */
package com.norsatix.peandroid.ui.feed;

import com.norsatix.peandroid.api.setting.model.FeedSettingItem;
import com.norsatix.peandroid.ui.feed.model.FeedCategoryItem;

import java.util.ArrayList;
import java.util.List;

import pe.io.StreamUtils;

public class FeedCategoryList {

    /**
     * setItems replaces this wholesale, so it may be the caller's own list rather than this
     * ArrayList.
     */
    private List<FeedCategoryItem> mItems = new ArrayList<>();

    FeedCategoryList() {
    }

    public void clear() {
        mItems.clear();
    }

    /**
     * Returns 0 when nothing is selected, the same value as when the first entry is selected.
     */
    public int getSelectedIndex() {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).isSelected()) {
                return i;
            }
        }

        return 0;
    }

    List<FeedCategoryItem> getItems() {
        return mItems;
    }

    /**
     * An empty list and a one-entry list both yield 0.
     */
    public int getLastIndex() {
        return mItems.isEmpty() ? 0 : mItems.size() - 1;
    }

    /**
     * Selects the first "all" entry only when it is unselected and no other entry is selected, and
     * returns the count of selected entries found. So 0 means it was just selected or nothing
     * happened; with two others selected it returns 2 and leaves the "all" entry off.
     */
    public int selectPrimaryCategory() {
        if (mItems.isEmpty()) {
            return 0;
        }

        FeedCategoryItem primary = mItems.stream()
                .filter(FeedCategoryList::isPrimaryCategory)
                .findFirst()
                .orElse(null);

        if (primary != null && !primary.isSelected()) {
            int selectedCount = 0;
            for (FeedCategoryItem item : mItems) {
                if (item.isSelected()) {
                    selectedCount++;
                }
            }

            primary.setSelected(selectedCount == 0);

            return selectedCount;
        }

        return 0;
    }

    private static boolean isPrimaryCategory(FeedCategoryItem item) {
        return item.getSetting().getCategory().isAll();
    }

    public boolean isSecondarySelected() {
        FeedCategoryItem secondary = mItems.stream()
                .filter(FeedCategoryList::isSecondaryCategory)
                .findFirst()
                .orElse(null);

        return secondary != null && secondary.isSelected();
    }

    private static boolean isSecondaryCategory(FeedCategoryItem item) {
        return item.getSetting().getCategory().isAll();
    }

    /**
     * Rebuilds from scratch, keeping only settings whose value is true and that have a category.
     * All of them start unselected beside the selected "all" entry, and the final sort by category
     * decides where that entry lands.
     */
    public void populateFromSettings(List<FeedSettingItem> settings) {
        // Populate the category list.
        mItems.clear();

        // Add a primary category item.
        mItems.add(new FeedCategoryItem(FeedSettingItem.getAllCategoryItem(), true));

        // Add the remaining category items.
        for (FeedSettingItem item : settings) {
            if (item.getValue() && item.hasCategory()) {
                mItems.add(new FeedCategoryItem(item, false));
            }
        }

        mItems.sort(FeedCategoryItem.FeedCategoryItemComparators.BY_CATEGORY);
    }

    public void setItems(List<FeedCategoryItem> items, boolean cloneItems) {
        if (items == null) {
            items = new ArrayList<>();
        } else if (cloneItems) {
            // Without cloning, later selection changes write into the caller's item objects.
            items = StreamUtils.deepCopy(items);
        }

        mItems = items;
    }

    /**
     * Positions at or past the end are ignored.
     */
    public void selectItemAt(int position) {
        if (position >= mItems.size()) {
            return;
        }

        FeedCategoryItem item = mItems.get(position);

        // Choosing the "all" entry clears every other selection.
        if (item.getSetting().getCategory().isAll()) {
            for (FeedCategoryItem category : mItems) {
                category.setSelected(false);
            }

            item.setSelected(true);
        } else {
            FeedCategoryItem secondary = mItems.stream()
                    .filter(FeedCategoryList::isTertiaryCategory)
                    .findFirst()
                    .orElse(null);

            // If the list has no "all" entry, picking an ordinary entry changes nothing.
            if (secondary != null) {
                secondary.setSelected(false);
                // Toggles, so picking a selected entry again deselects it, which can leave no
                // entry selected.
                item.setSelected(!item.isSelected());
            }
        }
    }

    private static boolean isTertiaryCategory(FeedCategoryItem item) {
        return item.getSetting().getCategory().isAll();
    }
}
