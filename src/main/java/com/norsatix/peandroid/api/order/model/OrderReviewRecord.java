/*
 * Gson data object for one review of an order. It names the reviewing physician by first and last
 * name with a designation, plus who the order is assigned to and when it was reviewed. All five
 * values are plain strings with matching getters and setters, and nothing is validated or parsed.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class OrderReviewRecord implements IRetrofitDataObj {

    @SerializedName("assignedToResident")
    private String  assignedToResident;

    @SerializedName("designation")
    private String  designation;

    @SerializedName("physicianFirstName")
    private String  physicianFirstName;

    @SerializedName("physicianLastName")
    private String  physicianLastName;

    /**
     * Stored as the raw string from the response with no date format applied, so callers receive
     * the text unparsed.
     */
    @SerializedName("reviewDate")
    private String  reviewDate;

    public String getAssignedToResident() {
        return assignedToResident;
    }

    public String getDesignation() {
        return designation;
    }

    public String getPhysicianFirstName() {
        return physicianFirstName;
    }

    public String getPhysicianLastName() {
        return physicianLastName;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public void setAssignedToResident(String assignedToResident) {
        this.assignedToResident = assignedToResident;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setPhysicianFirstName(String physicianFirstName) {
        this.physicianFirstName = physicianFirstName;
    }

    public void setPhysicianLastName(String physicianLastName) {
        this.physicianLastName = physicianLastName;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }
}
