/*
 * Carries one facility's date-time as parsed from JSON, in two forms: the string dateTime and the
 * long dateTimeObj, neither of which is converted from the other here.
 */
package com.norsatix.peandroid.api.resident.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class FacilityDateTime implements IRetrofitDataObj
{
    @SerializedName("dateTime")
    private String dateTime;
    /**
     * As a primitive long this stays 0 when the key is absent, just as facId stays 0.
     */
    @SerializedName("dateTimeObj")
    private long dateTimeObj;
    @SerializedName("facId")
    private int facId;

    public String getDateTime()
    {
        return dateTime;
    }

    public long getDateTimeObj()
    {
        return dateTimeObj;
    }

    public int getFacId()
    {
        return facId;
    }

    public void setDateTime(String dateTime)
    {
        this.dateTime = dateTime;
    }

    public void setDateTimeObj(long dateTimeObj)
    {
        this.dateTimeObj = dateTimeObj;
    }

    public void setFacId(int facId)
    {
        this.facId = facId;
    }
}
