/*
 * Groups the items of one report filter under its reportFilterId. Gson builds the items list from
 * the "items" JSON array.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;

public class ReportFilter implements IRetrofitDataObj {

	/**
	 * Null when the key is absent; the list is handed out by reference, not copied.
	 */
	@SerializedName("items")
	private List<Item> items = null;
	@SerializedName("reportFilterId")
	private Integer reportFilterId;

	public List<Item> getItems() {
		return items;
	}

	public Integer getReportFilterId() {
		return reportFilterId;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}

	public void setReportFilterId(Integer reportFilterId) {
		this.reportFilterId = reportFilterId;
	}

}
