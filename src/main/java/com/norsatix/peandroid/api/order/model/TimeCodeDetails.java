/*
 * Holds one detail row for a time code: a pass time, a shift description and a shift id, each kept
 * as a String under the JSON key of the same name. None of them is parsed or checked here, so
 * passTime stays whatever text the JSON held.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class TimeCodeDetails implements IRetrofitDataObj {
    @SerializedName("passTime")
    private String passTime;
    @SerializedName("shiftDescription")
    private String shiftDescription;
    @SerializedName("stdShiftId")
    private String stdShiftId;

    public String getPassTime() {
        return passTime;
    }

    public String getShiftDescription() {
        return shiftDescription;
    }

    public String getStdShiftId() {
        return stdShiftId;
    }

    public void setPassTime(String passTime) {
        this.passTime = passTime;
    }

    public void setShiftDescription(String shiftDescription) {
        this.shiftDescription = shiftDescription;
    }

    public void setStdShiftId(String stdShiftId) {
        this.stdShiftId = stdShiftId;
    }
}
