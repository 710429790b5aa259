/*
 * Holds twelve display terms for a facility, one string per kind of record such as admission, bed,
 * room and task, as Gson reads them from JSON. Every field is a plain string with no default, so a
 * key missing from the payload leaves that term null, and a caller that shows it must supply its
 * own fallback.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class FacilityTerms implements IRetrofitDataObj {

    @SerializedName("admission")
    private String admission;
    @SerializedName("assessment")
    private String assessment;
    @SerializedName("bed")
    private String bed;
    @SerializedName("discharge")
    private String discharge;
    /**
     * The facility term is a label string only; it has no link to the Facility object that holds
     * this instance.
     */
    @SerializedName("facility")
    private String facility;
    @SerializedName("focus")
    private String focus;
    @SerializedName("goal")
    private String goal;
    @SerializedName("intervention")
    private String intervention;
    /**
     * Like every term here it is a single string, null when its key is absent.
     */
    @SerializedName("kardex")
    private String kardex;
    @SerializedName("patient")
    private String patient;
    @SerializedName("room")
    private String room;
    @SerializedName("task")
    private String task;

    /**
     * Returns the stored string exactly as the JSON gave it, with no trimming or case change.
     */
    public String getAdmission() {
        return admission;
    }

    public String getAssessment() {
        return assessment;
    }

    public String getBed() {
        return bed;
    }

    public String getDischarge() {
        return discharge;
    }

    public String getFacility() {
        return facility;
    }

    public String getFocus() {
        return focus;
    }

    public String getGoal() {
        return goal;
    }

    public String getIntervention() {
        return intervention;
    }

    public String getKardex() {
        return kardex;
    }

    public String getPatient() {
        return patient;
    }

    public String getRoom() {
        return room;
    }

    public String getTask() {
        return task;
    }

    /**
     * Each setter replaces one term with no check, so null or empty text can be stored and is
     * returned as is by the matching getter.
     */
    public void setAdmission(final String admission) {
        this.admission = admission;
    }

    public void setAssessment(final String assessment) {
        this.assessment = assessment;
    }

    public void setBed(final String bed) {
        this.bed = bed;
    }

    public void setDischarge(final String discharge) {
        this.discharge = discharge;
    }

    public void setFacility(final String facility) {
        this.facility = facility;
    }

    public void setFocus(final String focus) {
        this.focus = focus;
    }

    public void setGoal(final String goal) {
        this.goal = goal;
    }

    public void setIntervention(final String intervention) {
        this.intervention = intervention;
    }

    public void setKardex(final String kardex) {
        this.kardex = kardex;
    }

    public void setPatient(final String patient) {
        this.patient = patient;
    }

    public void setRoom(final String room) {
        this.room = room;
    }

    public void setTask(final String task) {
        this.task = task;
    }

}
