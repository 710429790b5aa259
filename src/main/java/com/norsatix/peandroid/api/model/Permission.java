/*
 * Carries one named permission value tied to a facility id, with Gson mapping each field by its
 * serialized name.
 */
package com.norsatix.peandroid.api.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class Permission implements IRetrofitDataObj {

    @SerializedName("facId")
    private Integer facId;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    /**
     * Leaves every field null, ready for Gson to fill.
     */
    public Permission() {
    }

    /**
     * The int facId is boxed into the Integer field, so an object built here never has a null
     * facId.
     */
    public Permission(int facId, String name, String value) {
        this.facId = facId;
        this.name = name;
        this.value = value;
    }

    public Integer getFacId() {
        return facId;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setFacId(Integer facId) {
        this.facId = facId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
