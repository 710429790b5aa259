/*
 * Holds a request body of a facility id and a map from integer keys to lists of integer ids, which
 * Gson writes under the JSON keys facId and clientOrders.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;
import java.util.Map;

public class SignOrderRequest implements IRetrofitDataObj {

    @SerializedName("facId")
    private int facId;

    @SerializedName("clientOrders")
    private Map<Integer, List<Integer>> clientOrders;

    /**
     * The map reference is kept as given, so changes the caller makes to it afterwards are visible
     * through getClientOrders.
     */
    public SignOrderRequest(int facId, Map<Integer, List<Integer>> clientOrders) {
        this.facId = facId;
        this.clientOrders = clientOrders;
    }

    public SignOrderRequest() {
    }

    public Map<Integer, List<Integer>> getClientOrders() {
        return clientOrders;
    }

    public int getFacId() {
        return facId;
    }

    public void setClientOrders(Map<Integer, List<Integer>> clientOrders) {
        this.clientOrders = clientOrders;
    }

    public void setFacId(int facId) {
        this.facId = facId;
    }
}
