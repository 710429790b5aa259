/*
 * Pairs a feed setting with a mutable selected flag, the unit that FeedCategoryList selects and
 * toggles. The nested comparator orders items by the setting's category using
 * FeedSettingCategory's natural ordering.
 */
package com.norsatix.peandroid.ui.feed.model;

import com.norsatix.peandroid.api.setting.model.FeedSettingCategory;
import com.norsatix.peandroid.api.setting.model.FeedSettingItem;

import java.io.Serializable;
import java.util.Comparator;

import pe.mitavel.base.OrderPredicates;

public class FeedCategoryItem implements OrderPredicates, Serializable {
    private final FeedSettingItem setting;
    private boolean selected;

    public FeedCategoryItem(FeedSettingItem setting, boolean selected) {
        this.setting = setting;
        this.selected = selected;
    }

    public FeedSettingItem getSetting() {
        return setting;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public abstract static class FeedCategoryItemComparators {
        /**
         * Keys are compared directly, so sorting throws NullPointerException if any item's
         * category is null.
         */
        public static final Comparator<FeedCategoryItem> BY_CATEGORY =
                Comparator.comparing(FeedCategoryItemComparators::getCategory);

        private static FeedSettingCategory getCategory(FeedCategoryItem item) {
            return item.setting.getCategory();
        }
    }
}
