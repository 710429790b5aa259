/*
 * Holds one pain-assessment item, made of a category, a numeric point and a response text, filled
 * by Gson from JSON. Vital keeps a list of these in painAds. point is a boxed Integer, so it stays
 * null when its key is missing.
 */
package com.norsatix.peandroid.api.resident.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class PainAd implements IRetrofitDataObj
{
    @SerializedName("category")
    private String category;
    @SerializedName("point")
    private Integer point;
    @SerializedName("response")
    private String response;

    public String getCategory()
    {
        return category;
    }

    public Integer getPoint()
    {
        return point;
    }

    public String getResponse()
    {
        return response;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public void setPoint(Integer point)
    {
        this.point = point;
    }

    public void setResponse(String response)
    {
        this.response = response;
    }
}
