/*
 * Holds one formulary entry, which Gson fills from the formulary response's data list. Its type id
 * can be turned into a FormularyType with fromNullableCode, and the contained flag arrives as text
 * that isContained reads as a boolean.
 */
package com.norsatix.peandroid.api.formulary.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class Formulary implements IRetrofitDataObj {

    @SerializedName("description")
    private String description;

    @SerializedName("formularyId")
    private Integer formularyId;

    /**
     * Numeric code; FormularyType.fromNullableCode maps 1 through 5 to constants and gives null
     * for null or any other value.
     */
    @SerializedName("formularyTypeId")
    private Integer formularyTypeId;

    @SerializedName("medicationSearchId")
    private Integer medicationSearchId;

    @SerializedName("isContained")
    private String isContained;

    public Formulary(){ }

    public String getDescription() {
        return description;
    }

    public Integer getFormularyId() {
        return formularyId;
    }

    public Integer getFormularyTypeId() {
        return formularyTypeId;
    }

    public String getIsContained() {
        return isContained;
    }

    public Integer getMedicationSearchId() {
        return medicationSearchId;
    }

    /**
     * Case-insensitive match on "Y": "y" or "Y" give true, while "N" or null give false, because
     * the literal is the receiver of equalsIgnoreCase.
     */
    public boolean isContained() {
        return "Y".equalsIgnoreCase(isContained);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormularyId(Integer formularyId) {
        this.formularyId = formularyId;
    }

    public void setFormularyTypeId(Integer formularyTypeId) {
        this.formularyTypeId = formularyTypeId;
    }

    public void setIsContained(String isContained) {
        this.isContained = isContained;
    }

    public void setMedicationSearchId(Integer medicationSearchId) {
        this.medicationSearchId = medicationSearchId;
    }

}
