/*
 * Holds a facility's service-documentation settings: four timing periods, several feature flags, a
 * nested care-plan object and a list of standard responses. Gson builds the nested PatientCarePlan
 * from a JSON object and the StandardResponse list from a JSON array. All scalars are wrapper
 * types, so a missing key yields null. The class stores values without interpreting or checking
 * them.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;

public class ServiceConfiguration implements IRetrofitDataObj {

	/**
	 * The four periods are nullable Integers. No unit or ordering between them is enforced here,
	 * so any comparison happens in the calling code.
	 */
	@SerializedName("allowDocumentationPeriod")
	private Integer allowDocumentationPeriod;
	@SerializedName("dueNowPeriod")
	private Integer dueNowPeriod;
	/**
	 * The field keeps the "is" prefix so the accessors become getIsBatchUpdateEnabled and
	 * setIsBatchUpdateEnabled. Gson reads the field directly, so those accessor names do not
	 * affect the JSON.
	 */
	@SerializedName("isBatchUpdateEnabled")
	private Boolean isBatchUpdateEnabled;
	@SerializedName("lateEntryPeriod")
	private Integer lateEntryPeriod;
	@SerializedName("overduePeriod")
	private Integer overduePeriod;
	/**
	 * Null when the response has no "patientCarePlan" object, so any chained call like
	 * getPatientCarePlan().getId() needs a null check first.
	 */
	@SerializedName("patientCarePlan")
	private PatientCarePlan patientCarePlan;
	@SerializedName("standardBehaviorTrackingLevel")
	private String standardBehaviorTrackingLevel;
	/**
	 * Each array element is turned into a StandardResponse. A missing key leaves null, while []
	 * gives an empty list.
	 */
	@SerializedName("standardResponses")
	private List<StandardResponse> standardResponses = null;
	@SerializedName("timeTracking")
	private Boolean timeTracking;
	@SerializedName("trackUnscheduledTasks")
	private Boolean trackUnscheduledTasks;

	public Integer getAllowDocumentationPeriod() {
		return allowDocumentationPeriod;
	}

	public Integer getDueNowPeriod() {
		return dueNowPeriod;
	}

	/**
	 * Returns the wrapper; null means the key was absent, not false.
	 */
	public Boolean getIsBatchUpdateEnabled() {
		return isBatchUpdateEnabled;
	}

	public Integer getLateEntryPeriod() {
		return lateEntryPeriod;
	}

	public Integer getOverduePeriod() {
		return overduePeriod;
	}

	public PatientCarePlan getPatientCarePlan() {
		return patientCarePlan;
	}

	public String getStandardBehaviorTrackingLevel() {
		return standardBehaviorTrackingLevel;
	}

	public List<StandardResponse> getStandardResponses() {
		return standardResponses;
	}

	public Boolean getTimeTracking() {
		return timeTracking;
	}

	public Boolean getTrackUnscheduledTasks() {
		return trackUnscheduledTasks;
	}

	public void setAllowDocumentationPeriod(Integer allowDocumentationPeriod) {
		this.allowDocumentationPeriod = allowDocumentationPeriod;
	}

	public void setDueNowPeriod(Integer dueNowPeriod) {
		this.dueNowPeriod = dueNowPeriod;
	}

	public void setIsBatchUpdateEnabled(Boolean isBatchUpdateEnabled) {
		this.isBatchUpdateEnabled = isBatchUpdateEnabled;
	}

	public void setLateEntryPeriod(Integer lateEntryPeriod) {
		this.lateEntryPeriod = lateEntryPeriod;
	}

	public void setOverduePeriod(Integer overduePeriod) {
		this.overduePeriod = overduePeriod;
	}

	public void setPatientCarePlan(PatientCarePlan patientCarePlan) {
		this.patientCarePlan = patientCarePlan;
	}

	public void setStandardBehaviorTrackingLevel(String standardBehaviorTrackingLevel) {
		this.standardBehaviorTrackingLevel = standardBehaviorTrackingLevel;
	}

	public void setStandardResponses(List<StandardResponse> standardResponses) {
		this.standardResponses = standardResponses;
	}

	public void setTimeTracking(Boolean timeTracking) {
		this.timeTracking = timeTracking;
	}

	public void setTrackUnscheduledTasks(Boolean trackUnscheduledTasks) {
		this.trackUnscheduledTasks = trackUnscheduledTasks;
	}

}
