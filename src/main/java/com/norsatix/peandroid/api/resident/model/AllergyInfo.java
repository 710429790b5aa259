/*
 * Forms the top of the allergy tree that Gson builds from JSON: a title plus a list of
 * AllergyCategory objects, each holding its own Allergy list. The category list is null if its key
 * is missing and is returned without copying.
 */
package com.norsatix.peandroid.api.resident.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;

public class AllergyInfo implements IRetrofitDataObj
{
    @SerializedName("allergyCategoryList")
    private List<AllergyCategory> allergyCategoryList;
    @SerializedName("title")
    private String title;

    public List<AllergyCategory> getAllergyCategoryList()
    {
        return allergyCategoryList;
    }

    public String getTitle()
    {
        return title;
    }

    public void setAllergyCategoryList(List<AllergyCategory> allergyCategoryList)
    {
        this.allergyCategoryList = allergyCategoryList;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
