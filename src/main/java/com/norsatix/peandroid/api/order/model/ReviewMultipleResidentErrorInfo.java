/*
 * Holds error messages that Gson reads from JSON for one facility id, grouped under Integer keys
 * in clientOrderErrors.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;
import java.util.Map;

public class ReviewMultipleResidentErrorInfo implements IRetrofitDataObj {
    /**
     * Gson turns each JSON object key into an Integer, and each value is a list of message
     * strings.
     */
    @SerializedName("clientOrderErrors")
    private Map<Integer, List<String>> clientOrderErrors;

    @SerializedName("facId")
    private Integer facId;

    public Map<Integer, List<String>> getClientOrderErrors() {
        return clientOrderErrors;
    }

    public Integer getFacId() {
        return facId;
    }

    public void setClientOrderErrors(Map<Integer, List<String>> clientOrderErrors) {
        this.clientOrderErrors = clientOrderErrors;
    }

    public void setFacId(Integer facId) {
        this.facId = facId;
    }
}
