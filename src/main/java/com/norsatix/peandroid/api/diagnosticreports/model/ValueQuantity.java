/*
 * Holds a measured value and its unit text as two separate strings. The value stays a string, so
 * callers have to parse it themselves.
 */
package com.norsatix.peandroid.api.diagnosticreports.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class ValueQuantity implements IRetrofitDataObj {

    @SerializedName("unitText")
    private String unitText;

    @SerializedName("value")
    private String value;

    public String getUnitText() {
        return unitText;
    }

    public String getValue() {
        return value;
    }

    public void setUnitText(String unitText) {
        this.unitText = unitText;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
