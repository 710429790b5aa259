/*
 * Wraps a string id and a name read from JSON so they can appear in a pick list through
 * PickListAcceptable, together with a selected flag that has no SerializedName and changes only
 * through setSelected.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;

import pe.galneno.SecondaryExcludeMarker;
import pe.text.StringUtils;

public class Type implements PickListAcceptable<String>, IRetrofitDataObj {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SecondaryExcludeMarker
    private boolean selected;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isIdEqual(String id) {
        // The argument must pass StringUtils.isNotEmpty before equals is called on it. An
        // argument that fails never matches, even when this.id is the same value.
        return StringUtils.isNotEmpty(id) && id.equals(this.id);
    }

    /**
     * A null or empty id stored here is never matched by isIdEqual, since the argument must be
     * non-empty and equal to it.
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns an empty string whatever the value of i.
     */
    @Override
    public String getIndexString(int i) {
        return "";
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
