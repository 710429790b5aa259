/*
 * Carries one feed alert's detail on top of the shared resident fields, and supplies the text the
 * Searchable filter matches against. with() builds a partial instance from a feed-list PractAlert.
 * It copies only the id, type, resident id and effective date, and turns the CICGRP type code into
 * CIC's code.
 */
package com.norsatix.peandroid.api.alerts.model.alert;

import com.google.gson.annotations.SerializedName;
import com.norsatix.peandroid.api.alerts.model.feed.PractAlert;
import com.norsatix.peandroid.ui.feed.model.FeedCategory;

import pe.ralmeno.Searchable;
import pe.text.StringUtils;

public class PractAlertVO extends BaseAlertDetail implements Searchable {

    @SerializedName("alertDescription")
    private String alertDescription;
    @SerializedName("alertId")
    private Integer alertId;
    @SerializedName("alertType")
    private String alertType;
    @SerializedName("labSeverityLevel")
    private String labSeverityLevel;
    @SerializedName("viewed")
    private Boolean viewed;
    @SerializedName("viewedDate")
    private Long viewedDate;
    @SerializedName("viewedDateStr")
    private String viewedDateStr;
    @SerializedName("vitalType")
    private String vitalType;

    public static PractAlertVO with(PractAlert practAlert) {
        PractAlertVO alert = new PractAlertVO();
        alert.alertId = practAlert.getAlertId();
        alert.alertType = practAlert.getAlertType();
        // Example: a type code that maps to CICGRP is stored as CIC's code; codes that map to any
        // other category are kept unchanged.
        if (FeedCategory.fromCode(alert.alertType) == FeedCategory.CICGRP) {
            alert.alertType = FeedCategory.CIC.getCode();
        }
        alert.setClientId(practAlert.getClientId());
        alert.setAlertEffectiveDate(practAlert.getAlertEffectiveDate());
        return alert;
    }

    public String getAlertDescription() {
        return alertDescription;
    }

    public Integer getAlertId() {
        return alertId;
    }

    public String getAlertType() {
        return alertType;
    }

    public String getLabSeverityLevel() {
        return labSeverityLevel;
    }

    @Override
    public String getSearchableContent() {
        // Joins name, facility, type and description with spaces, treating nulls as empty. An
        // alert built by with() has no names, facility or description, so its text is mostly its
        // type code.
        return getResidentFullName() + " " + StringUtils.nullToEmpty(getFacilityName()) + " " + StringUtils.nullToEmpty(alertType) + " " + StringUtils.nullToEmpty(alertDescription);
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

    public String getVitalType() {
        return vitalType;
    }

    public void setAlertDescription(String alertDescription) {
        this.alertDescription = alertDescription;
    }

    public void setAlertId(Integer alertId) {
        this.alertId = alertId;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public void setLabSeverityLevel(String labSeverityLevel) {
        this.labSeverityLevel = labSeverityLevel;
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

    public void setVitalType(String vitalType) {
        this.vitalType = vitalType;
    }
}
