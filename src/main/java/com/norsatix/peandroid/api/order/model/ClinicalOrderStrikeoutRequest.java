/*
 * Holds the four ids of an order strike-out request, which Gson writes to JSON under the keys in
 * each @SerializedName. Values come only from the four-argument constructor; the empty one leaves
 * all four null.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class ClinicalOrderStrikeoutRequest implements IRetrofitDataObj {

    @SerializedName("orderId")
    private Integer orderId;

    @SerializedName("reasonId")
    private Integer reasonId;

    @SerializedName("patientId")
    private Integer patientId;

    @SerializedName("adminOrderId")
    private Integer adminOrderId;

    /**
     * Basic Constructor
     */
    public ClinicalOrderStrikeoutRequest() {
    }

    /**
     * Arguments come in the order orderId, adminOrderId, reasonId, patientId, which differs from
     * the field order. All four are Integer, so swapped arguments still compile and send the wrong
     * ids.
     */
    public ClinicalOrderStrikeoutRequest(Integer orderId, Integer adminOrderId, Integer reasonId, Integer patientId) {
        this.orderId = orderId;
        this.reasonId = reasonId;
        this.patientId = patientId;
        this.adminOrderId = adminOrderId;
    }

    public Integer getAdminOrderId() {
        return adminOrderId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public Integer getPatientId() {
        return patientId;
    }

    public Integer getReasonId() {
        return reasonId;
    }
}
