/*
 * Carries one census action code record that Gson reads from JSON, pairing a numeric id with three
 * free-form strings. No field is checked or derived, so each value is whatever the payload held,
 * or null when its key was absent.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class CensusActionCode implements IRetrofitDataObj {

    @SerializedName("actionCode")
    private String actionCode;
    /**
     * actionType and standardActionType are separate strings with no link kept between them;
     * setting one never updates the other.
     */
    @SerializedName("actionType")
    private String actionType;
    @SerializedName("id")
    private Integer id;
    @SerializedName("standardActionType")
    private String standardActionType;

    public String getActionCode() {
        return actionCode;
    }

    public String getActionType() {
        return actionType;
    }

    public Integer getId() {
        return id;
    }

    public String getStandardActionType() {
        return standardActionType;
    }

    public void setActionCode(final String actionCode) {
        this.actionCode = actionCode;
    }

    public void setActionType(final String actionType) {
        this.actionType = actionType;
    }

    /**
     * Accepts any Integer, including null, without validation.
     */
    public void setId(final Integer id) {
        this.id = id;
    }

    public void setStandardActionType(final String standardActionType) {
        this.standardActionType = standardActionType;
    }

}
