/*
 * Holds a facility's order settings: a default medication library, given as both a number and its
 * description, and three feature flags. Gson maps them from the JSON keys named in the
 * annotations. Every value is a wrapper type, so absent keys leave null.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class OrderConfiguration implements IRetrofitDataObj {
	/**
	 * The library number and its description are separate keys, and nothing here keeps them
	 * consistent with each other.
	 */
	@SerializedName("defaultMedicationLibrary")
	private Integer defaultMedicationLibrary;
	@SerializedName("defaultMedicationLibraryDescription")
	private String defaultMedicationLibraryDescription;
	/**
	 * The feature flags are nullable Booleans, so null, true and false are all possible values.
	 */
	@SerializedName("epcsEnabled")
	private Boolean epcsEnabled;
	@SerializedName("pdmpEnabled")
	private Boolean pdmpEnabled;
	@SerializedName("quantityAndRefillRequired")
	private Boolean quantityAndRefillRequired;

	public Integer getDefaultMedicationLibrary() {
		return defaultMedicationLibrary;
	}

	public String getDefaultMedicationLibraryDescription() {
		return defaultMedicationLibraryDescription;
	}

	/**
	 * Returns null rather than false when the response omitted the key, so unboxing it directly
	 * can throw NullPointerException.
	 */
	public Boolean getEpcsEnabled() {
		return epcsEnabled;
	}

	public Boolean getPdmpEnabled() {
		return pdmpEnabled;
	}

	public Boolean getQuantityAndRefillRequired() {
		return quantityAndRefillRequired;
	}

	public void setDefaultMedicationLibrary(Integer defaultMedicationLibrary) {
		this.defaultMedicationLibrary = defaultMedicationLibrary;
	}

	public void setDefaultMedicationLibraryDescription(String defaultMedicationLibraryDescription) {
		this.defaultMedicationLibraryDescription = defaultMedicationLibraryDescription;
	}

	public void setEpcsEnabled(Boolean epcsEnabled) {
		this.epcsEnabled = epcsEnabled;
	}

	public void setPdmpEnabled(Boolean pdmpEnabled) {
		this.pdmpEnabled = pdmpEnabled;
	}

	public void setQuantityAndRefillRequired(Boolean quantityAndRefillRequired) {
		this.quantityAndRefillRequired = quantityAndRefillRequired;
	}

}
