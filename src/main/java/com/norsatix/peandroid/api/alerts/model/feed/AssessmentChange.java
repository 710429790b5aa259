/*
 * Carries one assessment change as a plain data object. Each of its eight fields is filled from
 * the JSON key named in its @SerializedName annotation and is read or replaced through a matching
 * getter and setter. Nothing is checked or derived here, and no field has an initializer, so a key
 * missing from the payload leaves its field null. PractAlert keeps a list of these in
 * assessmentChanges.
 */
package com.norsatix.peandroid.api.alerts.model.feed;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class AssessmentChange implements IRetrofitDataObj {

    /**
     * Each annotation ties its field to an exact JSON key, so a field can be renamed only while
     * its annotation string stays the same.
     */
    @SerializedName("acknowledgedBy")
    private String acknowledgedBy;
    @SerializedName("alertDescription")
    private String alertDescription;
    @SerializedName("assessmentDescription")
    private String assessmentDescription;
    @SerializedName("assessmentType")
    private String assessmentType;
    /**
     * This is a boxed Integer, so an absent id reads as null, and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("highRiskAlertId")
    private Integer highRiskAlertId;
    /**
     * It has three states: true, false, or null when not supplied, so test it with
     * Boolean.TRUE.equals(...) rather than unboxing it in a condition.
     */
    @SerializedName("immediate")
    private Boolean immediate;
    @SerializedName("triggeringQuestion")
    private String triggeringQuestion;
    @SerializedName("triggeringResponse")
    private String triggeringResponse;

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

    public Boolean getImmediate() {

        return immediate;
    }

    public String getTriggeringQuestion() {

        return triggeringQuestion;
    }

    public String getTriggeringResponse() {

        return triggeringResponse;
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

    public void setImmediate(Boolean immediate) {

        this.immediate = immediate;
    }

    public void setTriggeringQuestion(String triggeringQuestion) {

        this.triggeringQuestion = triggeringQuestion;
    }

    public void setTriggeringResponse(String triggeringResponse) {

        this.triggeringResponse = triggeringResponse;
    }
}
