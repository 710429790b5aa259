/*
 * Represents a city and its state as a pick-list entry; the name doubles as the id used for
 * matching, and selected holds the entry's pick-list state.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;

import pe.galneno.SecondaryExcludeMarker;
import pe.text.StringUtils;

public class City implements PickListAcceptable<String>, IRetrofitDataObj
{
    @SerializedName("name")
    private String name;
    @SecondaryExcludeMarker
    private boolean selected;
    @SerializedName("state")
    private String state;

    @Override
    public String getId()
    {
        return getName();
    }

    @Override
    public String getIndexString(int index)
    {
        // Always returns an empty string, whatever the index.
        return "";
    }

    @Override
    public String getName()
    {
        return name;
    }

    public String getState()
    {
        return state;
    }

    @Override
    public boolean isIdEqual(String id)
    {
        // An id that StringUtils.isEmpty rejects never matches; otherwise the match is exact and
        // case-sensitive, so "Austin" does not match "austin".
        return (!StringUtils.isEmpty(id) && id.equals(name));
    }

    @Override
    public boolean isSelected()
    {
        return selected;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public void setState(String state)
    {
        this.state = state;
    }
}
