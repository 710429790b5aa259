/*
 * Gson-mapped result category used singly or in lists by the ResultApi lab and radiology
 * responses. Each field comes from the JSON key named in its @SerializedName and stays null when
 * that key is missing.
 */
package com.norsatix.peandroid.api.result.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class Category implements IRetrofitDataObj
{

    @SerializedName("active")
    private Boolean active;

    /**
     * categoryDesc and categoryDescription are read from two different keys and kept apart.
     * Neither getter falls back to the other field when its own value is null.
     */
    @SerializedName("categoryCode")
    private String categoryCode;

    @SerializedName("categoryDesc")
    private String categoryDesc;

    @SerializedName("categoryDescription")
    private String categoryDescription;

    @SerializedName("categoryId")
    private Integer categoryId;

    @SerializedName("sequenceNumber")
    private Integer sequenceNumber;

    public Boolean getActive()
    {
        return active;
    }

    public String getCategoryCode()
    {
        return categoryCode;
    }

    public String getCategoryDesc()
    {
        return categoryDesc;
    }

    public String getCategoryDescription()
    {
        return categoryDescription;
    }

    public Integer getCategoryId()
    {
        return categoryId;
    }

    public Integer getSequenceNumber()
    {
        return sequenceNumber;
    }

    public void setActive(Boolean active)
    {
        this.active = active;
    }

    public void setCategoryCode(String categoryCode)
    {
        this.categoryCode = categoryCode;
    }

    public void setCategoryDesc(String categoryDesc)
    {
        this.categoryDesc = categoryDesc;
    }

    public void setCategoryDescription(String categoryDescription)
    {
        this.categoryDescription = categoryDescription;
    }

    public void setCategoryId(Integer categoryId)
    {
        this.categoryId = categoryId;
    }

    public void setSequenceNumber(Integer sequenceNumber)
    {
        this.sequenceNumber = sequenceNumber;
    }
}
