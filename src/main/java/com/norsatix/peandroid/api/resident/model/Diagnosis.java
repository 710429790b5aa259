/*
 * Holds one diagnosis entry that Gson fills from JSON: onset date, classification, rank, code and
 * description. All are kept as strings and pass through the getters and setters unchanged.
 */
package com.norsatix.peandroid.api.resident.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class Diagnosis implements IRetrofitDataObj
{
    /**
     * Expected rank values for comparison against getRank; setRank does not check against them, so
     * any string can be stored, or null when the key is absent.
     */
    public static final String PRIMARY_RANK = "Primary";
    public static final String ADDITIONAL_RANK = "Additional";

    @SerializedName("onsetDate")
    private String onsetDate;
    @SerializedName("classification")
    private String classification;
    @SerializedName("rank")
    private String rank;
    @SerializedName("code")
    private String code;
    @SerializedName("description")
    private String description;

    public String getClassification()
    {
        return classification;
    }

    public String getCode()
    {
        return code;
    }

    public String getDescription()
    {
        return description;
    }

    public String getOnsetDate()
    {
        return onsetDate;
    }

    public String getRank()
    {
        return rank;
    }

    public void setClassification(String classification)
    {
        this.classification = classification;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setOnsetDate(String onsetDate)
    {
        this.onsetDate = onsetDate;
    }

    public void setRank(String rank)
    {
        this.rank = rank;
    }
}
