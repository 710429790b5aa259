/*
 * Gson-mapped name/value pair for one feed subscription: name holds a FeedSettingCategory key and
 * value the subscribed flag. The category is re-derived from name on each call, and the selection
 * methods of OrderPredicates read and write value.
 */
package com.norsatix.peandroid.api.setting.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.Comparator;

import pe.mitavel.base.OrderPredicates;

/**
 * Feed notification setting item
 */
public class FeedSettingItem implements IRetrofitDataObj, OrderPredicates {
    @SerializedName("name")
    private String name;//FeedSettingCategory enum key
    @SerializedName("value")
    private Boolean value;//Subscribe status

    public FeedSettingItem() {
    }

    public FeedSettingItem(String name, Boolean value) {
        this.name = name;
        this.value = value;
    }

    public static FeedSettingItem getAllCategoryItem() {
        // Returns a new unsubscribed ALL item on each call.
        return new FeedSettingItem(FeedSettingCategory.ALL.getKey(), false);
    }

    public FeedSettingCategory getCategory() {
        return FeedSettingCategory.fromKey(name);
    }

    public String getName() {
        return name;
    }

    public Boolean getValue() {
        return value;
    }

    public Boolean hasCategory() {
        // False both for names with no matching category and for a null name, since both resolve
        // to UNKNOWN.
        return !getCategory().isUnknown();
    }

    @Override
    public boolean isSelected() {
        // A null value, as from a payload lacking "value", counts as not selected.
        return value != null && value;
    }

    public void setCategory(FeedSettingCategory category) {
        this.name = category.getKey();
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setSelected(boolean selected) {
        setValue(selected);
    }

    public void setValue(Boolean value) {
        this.value = value;
    }

    public abstract static class CategoryOrder {
        /**
         * Enum comparison follows declaration order, so ALL sorts first and UNKNOWN last. All
         * unrecognised names collapse into UNKNOWN and tie with each other.
         */
        public static final Comparator<FeedSettingItem> BY_CATEGORY = Comparator.comparing(FeedSettingItem::getCategory);
    }
}
