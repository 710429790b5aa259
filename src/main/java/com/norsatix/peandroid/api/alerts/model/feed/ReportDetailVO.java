/*
 * Holds one diagnostic result row read from JSON: description, flag, reference range, result,
 * status, units and a boxed sub value. The parentResultDescription field has no SerializedName and
 * carries SecondaryExcludeMarker, so it is filled through its setter rather than named in the JSON
 * mapping. The helper methods build display text and simple presence checks from the raw fields
 * without changing them.
 */
package com.norsatix.peandroid.api.alerts.model.feed;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import pe.galneno.SecondaryExcludeMarker;
import pe.text.StringUtils;

public class ReportDetailVO implements IRetrofitDataObj {
    @SerializedName("description")
    private String description;

    @SerializedName("flag")
    private String flag;

    @SecondaryExcludeMarker
    private String parentResultDescription;

    @SerializedName("referenceRange")
    private String referenceRange;

    @SerializedName("result")
    private String result;

    @SerializedName("status")
    private String status;

    @SerializedName("sub")
    private Boolean sub;

    @SerializedName("units")
    private String units;

    public String getDescription() {
        return this.description;
    }

    public String getFlag() {
        return this.flag;
    }

    public String getParentResultDescription() {
        return this.parentResultDescription;
    }

    public String getReferenceRange() {
        return this.referenceRange;
    }

    public String getResult() {
        return this.result;
    }

    /**
     * A single space always sits between the two parts, so the result is never empty; result "5.2"
     * with units "mg/dL" gives "5.2 mg/dL".
     */
    public String getResultWithUnits() {
        return StringUtils.nullToEmpty(this.result) + " " + StringUtils.nullToEmpty(this.units);
    }

    public String getStatus() {
        return this.status;
    }

    public Boolean getSub() {
        return this.sub;
    }

    public String getUnits() {
        return this.units;
    }

    /**
     * Returns a boxed Boolean, but it is built from a primitive check, so it is never null.
     */
    public Boolean hasParentResultDescription() {
        return StringUtils.isNotEmpty(this.parentResultDescription);
    }

    /**
     * Only null counts as missing, so empty strings pass; description, referenceRange and sub are
     * not checked.
     */
    public Boolean isLabDataComplete() {
        return this.result != null && this.units != null && this.status != null && this.flag != null;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setParentResultDescription(String parentResultDescription) {
        this.parentResultDescription = parentResultDescription;
    }

    public void setReferenceRange(String referenceRange) {
        this.referenceRange = referenceRange;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSub(Boolean sub) {
        this.sub = sub;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
