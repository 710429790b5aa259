/*
 * Carries one alert's type code and message text from JSON keys alertType and message. Both stay
 * null when absent, and the class adds no logic beyond plain getters and setters.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

@SuppressWarnings("unused")
public class OverdoseOrderAlert implements IRetrofitDataObj {

    @SerializedName("alertType")
    private Integer alertType;

    @SerializedName("message")
    private String message;

    public Integer getAlertType() {
        return alertType;
    }

    public String getMessage() {
        return message;
    }

    public void setAlertType(Integer alertType) {
        this.alertType = alertType;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
