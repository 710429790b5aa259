/*
 * Pairs a reason id and text read from JSON with a selected flag, and offers them to pick lists
 * through PickListAcceptable, where the id serves as getId and the text as getName.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;

import pe.galneno.SecondaryExcludeMarker;
import pe.calnovan.PeStrings;

public class StrikeoutReason implements PickListAcceptable<Integer>, IRetrofitDataObj {

    @SerializedName("strikeoutReasonId")
    private Integer strikeoutReasonId;

    @SerializedName("strikeoutReasonText")
    private String strikeoutReasonText;

    /**
     * selected has no SerializedName, starts false on a new object and changes only through
     * setSelected.
     */
    @SecondaryExcludeMarker
    private boolean selected;

    public Integer getStrikeoutReasonId() {
        return strikeoutReasonId;
    }

    public String getStrikeoutReasonText() {
        return strikeoutReasonText;
    }

    public void setStrikeoutReasonId(Integer strikeoutReasonId) {
        this.strikeoutReasonId = strikeoutReasonId;
    }

    public void setStrikeoutReasonText(String strikeoutReasonText) {
        this.strikeoutReasonText = strikeoutReasonText;
    }

    @Override
    public Integer getId() {
        return getStrikeoutReasonId();
    }

    @Override
    public boolean isIdEqual(Integer id) {
            // The comparison is left to PeStrings.equalsNullable, with the argument first and the
            // stored id second.
            return PeStrings.equalsNullable(id, getId());
    }

    @Override
    public String getName() {
        return strikeoutReasonText;
    }

    @Override
    public String getIndexString(int option) {
        // Returns an empty string for every option value.
        return "";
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
