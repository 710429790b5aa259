/*
 * Gson-bound model of one order-template suggestion, the element type of templateSuggestions in
 * the medication search response. Fields map to the JSON keys named in SerializedName, start null
 * and stay null when a key is absent. The accessors read or write them without checks.
 */
package com.norsatix.peandroid.api.medication.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

@SuppressWarnings({"unused", "WeakerAccess"})
public class OrderTemplateSuggestion implements IRetrofitDataObj {

    // getActive() returns this boxed value directly, so a missing key yields null rather than
    // false, and unboxing it in a condition throws NullPointerException.
    @SerializedName("active") private Boolean active = null;
    @SerializedName("ddid") private Integer ddid = null;
    @SerializedName("description") private String description = null;
    @SerializedName("drugName") private String drugName = null;
    // Nullable like every field here, so code that looks up a template by this id must handle a
    // suggestion that arrived without one.
    @SerializedName("templateId") private Integer templateId = null;
    @SerializedName("templateName") private String templateName = null;

    public Boolean getActive() {
        return active;
    }

    public Integer getDdid() {
        return ddid;
    }

    public String getDescription() {
        return description;
    }

    public String getDrugName() {
        return drugName;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setDdid(Integer ddid) {
        this.ddid = ddid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

}
