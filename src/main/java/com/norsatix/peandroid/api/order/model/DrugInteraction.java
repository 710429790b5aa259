/*
 * Holds one drug-interaction alert for display. Gson fills it from JSON, or one of two
 * constructors copies description, directions and details from a RelatedDrugAlert or a
 * DrugInteractionOrderAlert and turns a 1 to 3 severity code into a localized label. Getters turn
 * null into an empty string, so callers can show fields without null checks. isLoaded reports
 * whether the two main text fields arrived.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.medicationalert.model.RelatedDrugAlert;

import pe.text.StringUtils;

public class DrugInteraction implements IRetrofitDataObj {
    @SerializedName("description")
    private String description;
    @SerializedName("directions")
    private String directions;
    @SerializedName("interactionDetails")
    private String interactionDetails;
    @SerializedName("severity")
    private String severity;

    public DrugInteraction() {

    }

    /**
     * A null alert leaves every field null, which the getters report as empty strings and isLoaded
     * as false. The early return on a null severity code skips only the label, so the text fields
     * are still copied.
     */
    public DrugInteraction(RelatedDrugAlert relatedDrugAlert) {
        if (relatedDrugAlert == null) {
            return;
        }
        description = relatedDrugAlert.getMedicationDescription();
        directions = relatedDrugAlert.getMedicationDirections();
        interactionDetails = relatedDrugAlert.getInteractionDetails();
        if (relatedDrugAlert.getSeverityCode() == null) {
            return;
        }
        // Integer codes 1, 2 and 3 pick the minor, moderate and severe labels from app resources
        // through the PEApplication singleton. Any other code leaves severity null, so code 4
        // makes getSeverity return an empty string.
        switch (relatedDrugAlert.getSeverityCode()) {
            case 1:
                severity = PEApplication.getInstance().getString(R.string.severity_minor);
                break;
            case 2:
                severity = PEApplication.getInstance().getString(R.string.severity_moderate);
                break;
            case 3:
                severity = PEApplication.getInstance().getString(R.string.severity_severe);
                break;
        }
    }

    public DrugInteraction(DrugInteractionOrderAlert drugInteractionOrderAlert) {
        if (drugInteractionOrderAlert == null) {
            return;
        }
        description = drugInteractionOrderAlert.getOrderDescription();
        directions = drugInteractionOrderAlert.getOrderDirections();
        interactionDetails = drugInteractionOrderAlert.getInteractionDetails();
        if (drugInteractionOrderAlert.getSeverity() == null) {
            return;
        }

        // Same mapping as the RelatedDrugAlert constructor, but here severity arrives as text, so
        // only the exact strings "1", "2" and "3" match; " 1" or "01" leave severity unset.
        switch (drugInteractionOrderAlert.getSeverity()) {
            case "1":
                severity = PEApplication.getInstance().getString(R.string.severity_minor);
                break;
            case "2":
                severity = PEApplication.getInstance().getString(R.string.severity_moderate);
                break;
            case "3":
                severity = PEApplication.getInstance().getString(R.string.severity_severe);
                break;
        }
    }

    public String getDescription() {
        return StringUtils.nullToEmpty(description);
    }

    public String getDirections() {
        return StringUtils.nullToEmpty(directions);
    }

    public String getInteractionDetails() {
        return StringUtils.nullToEmpty(interactionDetails);
    }

    public String getSeverity() {
        return StringUtils.nullToEmpty(severity);
    }

    /**
     * True only when description and directions are both non-empty; interactionDetails and
     * severity do not count.
     */
    public boolean isLoaded() {
        return (StringUtils.isNotEmpty(description))
                && (StringUtils.isNotEmpty(directions));
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }

    public void setInteractionDetails(String interactionDetails) {
        this.interactionDetails = interactionDetails;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }
}
