/*
 * Groups Allergy entries under one category description and note, and sits between AllergyInfo and
 * Allergy in the parsed tree.
 */
package com.norsatix.peandroid.api.resident.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;

public class AllergyCategory implements IRetrofitDataObj
{
    /**
     * Null rather than empty when the JSON omits allergyList, so callers that iterate it must
     * check first; the getter returns the stored list itself, so changes made through it affect
     * this object.
     */
    @SerializedName("allergyList")
    private List<Allergy> allergyList;
    @SerializedName("categoryDescription")
    private String categoryDescription;
    @SerializedName("categoryNote")
    private String categoryNote;

    public List<Allergy> getAllergyList()
    {
        return allergyList;
    }

    public String getCategoryDescription()
    {
        return categoryDescription;
    }

    public String getCategoryNote()
    {
        return categoryNote;
    }

    public void setAllergyList(List<Allergy> allergyList)
    {
        this.allergyList = allergyList;
    }

    public void setCategoryDescription(String categoryDescription)
    {
        this.categoryDescription = categoryDescription;
    }

    public void setCategoryNote(String categoryNote)
    {
        this.categoryNote = categoryNote;
    }
}
