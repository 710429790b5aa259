/*
 * Carries one allergy alert raised against an order as a Gson-mapped record, describing the
 * allergen, the reaction, its dates and its acknowledgement. It has only getters and setters with
 * no checks, so each field holds whatever the JSON or a caller put there, or null when absent.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class AllergyOrderAlert implements IRetrofitDataObj
{
    @SerializedName("acknowledgedBy")
    private String acknowledgedBy;
    /**
     * All dates here are plain Strings, so their format is whatever the JSON delivers, and nothing
     * in this class parses or compares them.
     */
    @SerializedName("acknowledgedDate")
    private String acknowledgedDate;
    @SerializedName("allergen")
    private String allergen;
    @SerializedName("allergyType")
    private String allergyType;
    @SerializedName("onsetDate")
    private String onsetDate;
    /**
     * pnId is the only numeric field and a boxed Integer, so reading it into an int when the key
     * was missing throws NullPointerException.
     */
    @SerializedName("pnId")
    private Integer pnId;
    @SerializedName("reactionType")
    private String reactionType;
    @SerializedName("resolvedDate")
    private String resolvedDate;
    /**
     * severity and status are free text; nothing here limits them to a fixed set of values.
     */
    @SerializedName("severity")
    private String severity;
    @SerializedName("status")
    private String status;
    /**
     * subReactionType is independent of reactionType here; setting one never changes the other.
     */
    @SerializedName("subReactionType")
    private String subReactionType;

    public String getAcknowledgedBy()
    {
        return acknowledgedBy;
    }

    public String getAcknowledgedDate()
    {
        return acknowledgedDate;
    }

    public String getAllergen()
    {
        return allergen;
    }

    public String getAllergyType()
    {
        return allergyType;
    }

    public String getOnsetDate()
    {
        return onsetDate;
    }

    public Integer getPnId()
    {
        return pnId;
    }

    public String getReactionType()
    {
        return reactionType;
    }

    public String getResolvedDate()
    {
        return resolvedDate;
    }

    public String getSeverity()
    {
        return severity;
    }

    public String getStatus()
    {
        return status;
    }

    public String getSubReactionType()
    {
        return subReactionType;
    }

    public void setAcknowledgedBy(String acknowledgedBy)
    {
        this.acknowledgedBy = acknowledgedBy;
    }

    public void setAcknowledgedDate(String acknowledgedDate)
    {
        this.acknowledgedDate = acknowledgedDate;
    }

    public void setAllergen(String allergen)
    {
        this.allergen = allergen;
    }

    public void setAllergyType(String allergyType)
    {
        this.allergyType = allergyType;
    }

    public void setOnsetDate(String onsetDate)
    {
        this.onsetDate = onsetDate;
    }

    public void setPnId(Integer pnId)
    {
        this.pnId = pnId;
    }

    public void setReactionType(String reactionType)
    {
        this.reactionType = reactionType;
    }

    public void setResolvedDate(String resolvedDate)
    {
        this.resolvedDate = resolvedDate;
    }

    public void setSeverity(String severity)
    {
        this.severity = severity;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setSubReactionType(String subReactionType)
    {
        this.subReactionType = subReactionType;
    }
}
