/*
 * Holds an error payload mapped by Gson: a map from Integer keys to lists of per-order errors,
 * plus facId. The nested OrderError holds the error strings for one order along with its
 * description, direction and physOrderId. Both classes are plain holders whose getters and setters
 * perform no checks.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;
import java.util.Map;

public class SignOrderError implements IRetrofitDataObj {

    /**
     * JSON object keys are strings, and Gson converts them to the declared Integer keys; a missing
     * key leaves the map null rather than empty.
     */
    @SerializedName("clientOrderErrors")
    private Map<Integer, List<OrderError>> clientOrderErrors;

    /**
     * Primitive int, so an absent facId reads as 0 rather than null.
     */
    @SerializedName("facId")
    private int facId;

    public Map<Integer, List<OrderError>> getClientOrderErrors() {
        return clientOrderErrors;
    }

    public int getFacId() {
        return facId;
    }

    public void setClientOrderErrors(final Map<Integer, List<OrderError>> clientOrderErrors) {
        this.clientOrderErrors = clientOrderErrors;
    }

    public void setFacId(final int facId) {
        this.facId = facId;
    }

    public static class OrderError implements IRetrofitDataObj {

        /**
         * Null when the key is absent, not an empty list.
         */
        @SerializedName("errors")
        private List<String> errors;

        @SerializedName("orderDescription")
        private String orderDescription;

        @SerializedName("orderDirection")
        private String orderDirection;

        /**
         * Boxed, so unlike the outer facId it can be null.
         */
        @SerializedName("physOrderId")
        private Integer physOrderId;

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

        public void setErrors(final List<String> errors) {
            this.errors = errors;
        }

        public void setOrderDescription(final String orderDescription) {
            this.orderDescription = orderDescription;
        }

        public void setOrderDirection(final String orderDirection) {
            this.orderDirection = orderDirection;
        }

        public void setPhysOrderId(final Integer physOrderId) {
            this.physOrderId = physOrderId;
        }

    }
}
