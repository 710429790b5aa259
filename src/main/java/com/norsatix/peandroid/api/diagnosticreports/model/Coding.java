/*
 * Holds one coding as Gson maps it from the JSON fields "code" and "display". A field missing from
 * the reply stays null, and nothing here sets either value.
 */
package com.norsatix.peandroid.api.diagnosticreports.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

/**
 * An abnormality code with its display text.
 */
public class Coding implements IRetrofitDataObj {

    @SerializedName("code")
    private String code;

    @SerializedName("display")
    private String display;

    public String getCode() {
        return code;
    }

    public String getDisplay() {
        return display;
    }
}
