/*
 * Holds one entry of a report filter: Gson fills reportFilterItemId from the JSON key of the same
 * name, and leaves it null when that key is absent.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class Item implements IRetrofitDataObj {

	@SerializedName("reportFilterItemId")
	private Integer reportFilterItemId;

	public Integer getReportFilterItemId() {
		return reportFilterItemId;
	}

	public void setReportFilterItemId(Integer reportFilterItemId) {
		this.reportFilterItemId = reportFilterItemId;
	}

}
