/*
 * Gson data object describing why an action on one order failed. It carries the order's id,
 * description and direction text alongside a single error message and a list of messages. It holds
 * no logic: each getter returns the stored value, which Gson leaves null when the key is absent
 * from the response.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;

public class OrderActionErrorInfo implements IRetrofitDataObj {

    @SerializedName("physOrderId")
    private Integer physOrderId;

    @SerializedName("error")
    private String error;

    @SerializedName("orderDescription")
    private String orderDescription;

    @SerializedName("orderDirection")
    private String orderDirection;

    /**
     * Kept separately from error, and neither field is derived from the other, so either one, both
     * or neither may hold messages.
     */
    @SerializedName("errors")
    private List<String> errors;

    public String getError() {
        return error;
    }

    public List<String> getErrors() {
        return errors;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public String getOrderDirection() {
        return orderDirection;
    }

    public Integer getPhysOrderId() {
        return physOrderId;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public void setOrderDirection(String orderDirection) {
        this.orderDirection = orderDirection;
    }

    public void setPhysOrderId(Integer physOrderId) {
        this.physOrderId = physOrderId;
    }
}
