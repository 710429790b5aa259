/*
 * Plain Gson data object for one result sub-category: its id, code, description and active flag,
 * each read and written through a getter and setter.
 */
package com.norsatix.peandroid.api.result.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class SubCategory implements IRetrofitDataObj
{
    /**
     * Boxed Boolean, so a response without this key leaves it null rather than false, and callers
     * that unbox it need to handle null.
     */
    @SerializedName("active")
    private Boolean active;
    @SerializedName("subCategoryCode")
    private String subCategoryCode;
    @SerializedName("subCategoryDesc")
    private String subCategoryDesc;
    @SerializedName("subCategoryId")
    private Integer subCategoryId;

    /* =========== GETTERS =========== */
    public Boolean getActive()
    {
        return active;
    }

    public String getSubCategoryCode()
    {
        return subCategoryCode;
    }

    public String getSubCategoryDesc()
    {
        return subCategoryDesc;
    }

    public Integer getSubCategoryId()
    {
        return subCategoryId;
    }

    /* =========== SETTERS =========== */
    public void setActive(Boolean active)
    {
        this.active = active;
    }

    public void setSubCategoryCode(String subCategoryCode)
    {
        this.subCategoryCode = subCategoryCode;
    }

    public void setSubCategoryDesc(String subCategoryDesc)
    {
        this.subCategoryDesc = subCategoryDesc;
    }

    public void setSubCategoryId(Integer subCategoryId)
    {
        this.subCategoryId = subCategoryId;
    }
}
