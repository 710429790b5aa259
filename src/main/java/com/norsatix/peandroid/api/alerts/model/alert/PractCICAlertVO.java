/*
 * Gson target for the highRiskAlertSummary object returned by the high-risk alert detail endpoint.
 * It adds assessment, trigger and acknowledgement fields to the shared resident fields.
 * HighRiskAlertDetails.Response hands it out as the single entry of its alert list. Its
 * alertDescription and viewed fields are its own and not shared with PractAlertVO, so code
 * handling both kinds must call each type's getters.
 */
package com.norsatix.peandroid.api.alerts.model.alert;

import com.google.gson.annotations.SerializedName;

public class PractCICAlertVO extends BaseAlertDetail {

    @SerializedName("acknowledgedBy")
    private String acknowledgedBy;
    @SerializedName("alertDescription")
    private String alertDescription;
    @SerializedName("assessmentDescription")
    private String assessmentDescription;
    @SerializedName("assessmentType")
    private String assessmentType;
    /**
     * The detail request is addressed by an id like this one together with the resident's
     * clientId.
     */
    @SerializedName("highRiskAlertId")
    private Integer highRiskAlertId;
    @SerializedName("triggeringQuestion")
    private String triggeringQuestion;
    /**
     * Paired with triggeringQuestion: the question and the answer stored with the alert, kept as
     * plain strings.
     */
    @SerializedName("triggeringResponse")
    private String triggeringResponse;
    @SerializedName("viewed")
    private Boolean viewed;
    /**
     * Viewed time in epoch milliseconds, stored beside its preformatted string; either may be
     * absent, and neither is derived from the other here.
     */
    @SerializedName("viewedDate")
    private Long viewedDate;
    @SerializedName("viewedDateStr")
    private String viewedDateStr;

    public String getAcknowledgedBy() {
        return acknowledgedBy;
    }

    public String getAlertDescription() {
        return alertDescription;
    }

    public String getAssessmentDescription() {
        return assessmentDescription;
    }

    public String getAssessmentType() {
        return assessmentType;
    }

    public Integer getHighRiskAlertId() {
        return highRiskAlertId;
    }

    public String getTriggeringQuestion() {
        return triggeringQuestion;
    }

    public String getTriggeringResponse() {
        return triggeringResponse;
    }

    public Boolean getViewed() {
        return viewed;
    }

    public Long getViewedDate() {
        return viewedDate;
    }

    public String getViewedDateStr() {
        return viewedDateStr;
    }

    public void setAcknowledgedBy(String acknowledgedBy) {
        this.acknowledgedBy = acknowledgedBy;
    }

    public void setAlertDescription(String alertDescription) {
        this.alertDescription = alertDescription;
    }

    public void setAssessmentDescription(String assessmentDescription) {
        this.assessmentDescription = assessmentDescription;
    }

    public void setAssessmentType(String assessmentType) {
        this.assessmentType = assessmentType;
    }

    public void setHighRiskAlertId(Integer highRiskAlertId) {
        this.highRiskAlertId = highRiskAlertId;
    }

    public void setTriggeringQuestion(String triggeringQuestion) {
        this.triggeringQuestion = triggeringQuestion;
    }

    public void setTriggeringResponse(String triggeringResponse) {
        this.triggeringResponse = triggeringResponse;
    }

    public void setViewed(Boolean viewed) {
        this.viewed = viewed;
    }

    public void setViewedDate(Long viewedDate) {
        this.viewedDate = viewedDate;
    }

    public void setViewedDateStr(String viewedDateStr) {
        this.viewedDateStr = viewedDateStr;
    }
}
