/*
 * Describes one document category as Gson maps it: an id, a description, and a flag that tells
 * custom categories apart from others. Each field is null when its key is absent from the JSON.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class DocumentCategory implements IRetrofitDataObj {

    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private Integer id;
    /**
     * Boxed Boolean, so a category with no flag in the payload reads as null, not false.
     */
    @SerializedName("isCustom")
    private Boolean isCustom;

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsCustom() {
        return isCustom;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setIsCustom(final Boolean isCustom) {
        this.isCustom = isCustom;
    }

}
