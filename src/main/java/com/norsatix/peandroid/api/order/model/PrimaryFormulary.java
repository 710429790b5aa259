/*
 * Carries one formulary entry that Gson reads from JSON: its numeric id, its type id and its
 * description, each mapped by its SerializedName key, with only plain getters and setters.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class PrimaryFormulary implements IRetrofitDataObj {

    /**
     * Boxed Integer ids stay null when the JSON omits the key, so callers check them before
     * unboxing.
     */
    @SerializedName("formularyId")
    private Integer formularyId;

    @SerializedName("formularyDescription")
    private String formularyDescription;

    @SerializedName("formularyTypeId")
    private Integer formularyTypeId;

    public String getFormularyDescription() {
        return formularyDescription;
    }

    public Integer getFormularyId() {
        return formularyId;
    }

    public Integer getFormularyTypeId() {
        return formularyTypeId;
    }

    public void setFormularyDescription(String formularyDescription) {
        this.formularyDescription = formularyDescription;
    }

    public void setFormularyId(Integer formularyId) {
        this.formularyId = formularyId;
    }

    public void setFormularyTypeId(Integer formularyTypeId) {
        this.formularyTypeId = formularyTypeId;
    }
}
