/*
 * Gson wrapper for an order's interaction alert: an alert type code, a message and the list of
 * DrugInteractionOrderAlert entries, each filled from the matching JSON key.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;

public class DrugInteractionOrderAlertInfo implements IRetrofitDataObj {
    @SerializedName("alertType")
    private Integer alertType;
    /**
     * Stays null, not empty, when the JSON has no interactionsList key, and the getter hands back
     * this same list instance.
     */
    @SerializedName("interactionsList")
    private List<DrugInteractionOrderAlert> interactionsList;
    @SerializedName("message")
    private String message;

    public Integer getAlertType() {
        return alertType;
    }

    public List<DrugInteractionOrderAlert> getInteractionsList() {
        return interactionsList;
    }

    public String getMessage() {
        return message;
    }

    public void setAlertType(Integer alertType) {
        this.alertType = alertType;
    }

    public void setInteractionsList(List<DrugInteractionOrderAlert> interactionsList) {
        this.interactionsList = interactionsList;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
