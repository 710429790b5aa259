/*
 * Gson model of one interaction entry on an order, read from the JSON keys named in each
 * annotation. Values are returned as they are, so any getter can yield null when its key is
 * absent. DrugInteraction's constructor reads description, directions, interaction details and
 * severity from it; the acknowledgement fields and orderStatus are only carried.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class DrugInteractionOrderAlert implements IRetrofitDataObj {
    /**
     * Both acknowledgement fields are plain strings with no parsing here, so the date format is
     * whatever the server sends.
     */
    @SerializedName("acknowledgedBy")
    private String acknowledgedBy;
    @SerializedName("acknowledgedDate")
    private String acknowledgedDate;
    @SerializedName("interactionDetails")
    private String interactionDetails;
    @SerializedName("orderDescription")
    private String orderDescription;
    @SerializedName("orderDirections")
    private String orderDirections;
    @SerializedName("orderStatus")
    private String orderStatus;
    /**
     * Severity arrives as text; DrugInteraction turns only "1", "2" and "3" into labels and
     * ignores other values.
     */
    @SerializedName("severity")
    private String severity;

    public String getAcknowledgedBy() {
        return acknowledgedBy;
    }

    public String getAcknowledgedDate() {
        return acknowledgedDate;
    }

    public String getInteractionDetails() {
        return interactionDetails;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public String getOrderDirections() {
        return orderDirections;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getSeverity() {
        return severity;
    }

    public void setAcknowledgedBy(String acknowledgedBy) {
        this.acknowledgedBy = acknowledgedBy;
    }

    public void setAcknowledgedDate(String acknowledgedDate) {
        this.acknowledgedDate = acknowledgedDate;
    }

    public void setInteractionDetails(String interactionDetails) {
        this.interactionDetails = interactionDetails;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public void setOrderDirections(String orderDirections) {
        this.orderDirections = orderDirections;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }
}
