/*
 * Carries one report row that Gson reads from JSON. It pairs numeric ids with display text: order
 * and category ids, report id and description, status id and description, and severity code and
 * description, plus provider, date and lab note text. Every field has a plain getter and setter,
 * with no derived values or checks.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class ReportDetail implements IRetrofitDataObj {

    /**
     * These Integer ids are boxed, so a key missing from the JSON leaves them null rather than
     * zero, and unboxing them without a check throws.
     */
    @SerializedName("physOrderId")
    private Integer physOrderId;

    @SerializedName("orderCategoryId")
    private Integer orderCategoryId;

    @SerializedName("reportId")
    private Integer reportId;

    @SerializedName("reportDescription")
    private String reportDescription;

    /**
     * Kept as the raw JSON string; this class does no date parsing or formatting.
     */
    @SerializedName("reportedDate")
    private String reportedDate;

    @SerializedName("provider")
    private String provider;

    @SerializedName("labNote")
    private String labNote;

    @SerializedName("categoryDesc")
    private String categoryDesc;

    /**
     * The numeric statusId and the text statusDesc are filled from separate keys, and each setter
     * changes only its own field.
     */
    @SerializedName("statusId")
    private Integer statusId;

    @SerializedName("statusDesc")
    private String statusDesc;

    /**
     * Like status, the severity code and its description are separate JSON keys with independent
     * setters.
     */
    @SerializedName("severityCode")
    private String severityCode;

    @SerializedName("severityDescription")
    private String severityDescription;

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public String getLabNote() {
        return labNote;
    }

    public Integer getOrderCategoryId() {
        return orderCategoryId;
    }

    public Integer getPhysOrderId() {
        return physOrderId;
    }

    public String getProvider() {
        return provider;
    }

    public String getReportDescription() {
        return reportDescription;
    }

    public Integer getReportId() {
        return reportId;
    }

    public String getReportedDate() {
        return reportedDate;
    }

    public String getSeverityCode() {
        return severityCode;
    }

    public String getSeverityDescription() {
        return severityDescription;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public void setLabNote(String labNote) {
        this.labNote = labNote;
    }

    public void setOrderCategoryId(Integer orderCategoryId) {
        this.orderCategoryId = orderCategoryId;
    }

    public void setPhysOrderId(Integer physOrderId) {
        this.physOrderId = physOrderId;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setReportDescription(String reportDescription) {
        this.reportDescription = reportDescription;
    }

    public void setReportId(Integer reportId) {
        this.reportId = reportId;
    }

    public void setReportedDate(String reportedDate) {
        this.reportedDate = reportedDate;
    }

    public void setSeverityCode(String severityCode) {
        this.severityCode = severityCode;
    }

    public void setSeverityDescription(String severityDescription) {
        this.severityDescription = severityDescription;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }
}
