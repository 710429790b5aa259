package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

/**
 * An order signed in an order review, with the status code it had.
 */
public class ReviewOrder implements IRetrofitDataObj {

    @SerializedName("orderId")
    private Integer orderId;

    @SerializedName("statusCode")
    private Integer statusCode;

    public ReviewOrder(Integer orderId, Integer statusCode) {
        this.orderId = orderId;
        this.statusCode = statusCode;
    }
}
