/*
 * Describes one facility as Gson parses it from JSON: a numeric id, a name, a next review date and
 * a time zone, with the last three kept as raw strings that this class never parses.
 */
package com.norsatix.peandroid.api.resident.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class Facility implements IRetrofitDataObj
{
    /**
     * A primitive int, so a missing facId key leaves it at 0 rather than null, and callers cannot
     * tell an absent id from an id of 0.
     */
    @SerializedName("facId")
    private int facId;
    @SerializedName("name")
    private String name;
    @SerializedName("nextReviewDate")
    private String nextReviewDate;
    @SerializedName("timeZone")
    private String timeZone;

    public int getFacId()
    {
        return facId;
    }

    public String getName()
    {
        return name;
    }

    public String getNextReviewDate()
    {
        return nextReviewDate;
    }

    public String getTimeZone()
    {
        return timeZone;
    }

    public void setFacId(int facId)
    {
        this.facId = facId;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNextReviewDate(String nextReviewDate)
    {
        this.nextReviewDate = nextReviewDate;
    }

    public void setTimeZone(String timeZone)
    {
        this.timeZone = timeZone;
    }
}
