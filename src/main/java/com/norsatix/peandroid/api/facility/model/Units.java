/*
 * Holds the measurement unit labels a facility uses for each vital sign. Every value is a String
 * taken as is from the JSON key named in its annotation. Nothing here parses, converts or checks
 * these labels, and a label is null when its key is absent.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class Units implements IRetrofitDataObj {
	/**
	 * Blood pressure uses a single label string like the others, so any split into two readings
	 * happens outside this class.
	 */
	@SerializedName("bloodPressure")
	private String bloodPressure;
	@SerializedName("bloodSugar")
	private String bloodSugar;
	@SerializedName("heartRate")
	private String heartRate;
	@SerializedName("height")
	private String height;
	@SerializedName("oxygenSaturation")
	private String oxygenSaturation;
	@SerializedName("respirations")
	private String respirations;
	@SerializedName("temperature")
	private String temperature;
	@SerializedName("weight")
	private String weight;

	/**
	 * Each getter returns the stored string unchanged. Callers that display it should handle null
	 * for a missing key.
	 */
	public String getBloodPressure() {
		return bloodPressure;
	}

	public String getBloodSugar() {
		return bloodSugar;
	}

	public String getHeartRate() {
		return heartRate;
	}

	public String getHeight() {
		return height;
	}

	public String getOxygenSaturation() {
		return oxygenSaturation;
	}

	public String getRespirations() {
		return respirations;
	}

	public String getTemperature() {
		return temperature;
	}

	public String getWeight() {
		return weight;
	}

	public void setBloodPressure(String bloodPressure) {
		this.bloodPressure = bloodPressure;
	}

	public void setBloodSugar(String bloodSugar) {
		this.bloodSugar = bloodSugar;
	}

	public void setHeartRate(String heartRate) {
		this.heartRate = heartRate;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setOxygenSaturation(String oxygenSaturation) {
		this.oxygenSaturation = oxygenSaturation;
	}

	public void setRespirations(String respirations) {
		this.respirations = respirations;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

}
