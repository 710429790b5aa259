/*
 * Describes one standard response option: a code, a description and two flags that mark which
 * kinds of question it applies to. Gson fills every field from the JSON keys named in the
 * annotations.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class StandardResponse implements IRetrofitDataObj {
	/**
	 * Both code and description are plain strings that may be null, and nothing here checks that
	 * codes are unique across a list.
	 */
	@SerializedName("code")
	private String code;
	@SerializedName("description")
	private String description;
	/**
	 * The two flags are independent nullable Booleans, so one response may apply to both kinds of
	 * question, either one, or neither.
	 */
	@SerializedName("isResponseForFollowUpQuestions")
	private Boolean isResponseForFollowUpQuestions;
	@SerializedName("isResponseForMDSQuestions")
	private Boolean isResponseForMDSQuestions;

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public Boolean getIsResponseForFollowUpQuestions() {
		return isResponseForFollowUpQuestions;
	}

	public Boolean getIsResponseForMDSQuestions() {
		return isResponseForMDSQuestions;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIsResponseForFollowUpQuestions(Boolean isResponseForFollowUpQuestions) {
		this.isResponseForFollowUpQuestions = isResponseForFollowUpQuestions;
	}

	public void setIsResponseForMDSQuestions(Boolean isResponseForMDSQuestions) {
		this.isResponseForMDSQuestions = isResponseForMDSQuestions;
	}

}
