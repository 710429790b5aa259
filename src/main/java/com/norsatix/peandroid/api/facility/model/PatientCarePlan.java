/*
 * Holds the care-plan settings nested inside a service configuration. Gson reads a flag, a numeric
 * id and a type string, each null when its key is absent.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class PatientCarePlan implements IRetrofitDataObj {
	@SerializedName("applicableToCareGivers")
	private Boolean applicableToCareGivers;
	/**
	 * This is an Integer, so a missing id is null rather than 0.
	 */
	@SerializedName("id")
	private Integer id;
	@SerializedName("type")
	private String type;

	public Boolean getApplicableToCareGivers() {
		return applicableToCareGivers;
	}

	public Integer getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public void setApplicableToCareGivers(Boolean applicableToCareGivers) {
		this.applicableToCareGivers = applicableToCareGivers;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

}
