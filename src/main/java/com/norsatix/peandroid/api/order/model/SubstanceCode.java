/*
 * Holds a substance code as two strings, a long maxDurationAllowed and three boolean flags, each
 * under the JSON key of the same spelling, including codeDefaulIfNull; every getter returns its
 * field as stored and every setter overwrites it.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class SubstanceCode implements IRetrofitDataObj {

    @SerializedName("code")
    private String code;

    @SerializedName("codeDefaulIfNull")
    private String codeDefaulIfNull;

    /**
     * Being a primitive long, maxDurationAllowed reads 0 when the JSON omits it, so a missing
     * value cannot be told apart from a zero.
     */
    @SerializedName("maxDurationAllowed")
    private long maxDurationAllowed;

    /**
     * The three flags are separate booleans and nothing here ties narcoticLevel2 or
     * narcoticLevel3or4 to narcotic, so any mix can be set.
     */
    @SerializedName("narcotic")
    private boolean narcotic;

    @SerializedName("narcoticLevel2")
    private boolean narcoticLevel2;

    @SerializedName("narcoticLevel3or4")
    private boolean narcoticLevel3or4;

    public String getCode() {
        return code;
    }

    public String getCodeDefaulIfNull() {
        return codeDefaulIfNull;
    }

    public long getMaxDurationAllowed() {
        return maxDurationAllowed;
    }

    public boolean isNarcotic() {
        return narcotic;
    }

    public boolean isNarcoticLevel2() {
        return narcoticLevel2;
    }

    public boolean isNarcoticLevel3or4() {
        return narcoticLevel3or4;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeDefaulIfNull(String codeDefaulIfNull) {
        this.codeDefaulIfNull = codeDefaulIfNull;
    }

    public void setMaxDurationAllowed(long maxDurationAllowed) {
        this.maxDurationAllowed = maxDurationAllowed;
    }

    public void setNarcotic(boolean narcotic) {
        this.narcotic = narcotic;
    }

    public void setNarcoticLevel2(boolean narcoticLevel2) {
        this.narcoticLevel2 = narcoticLevel2;
    }

    public void setNarcoticLevel3or4(boolean narcoticLevel3or4) {
        this.narcoticLevel3or4 = narcoticLevel3or4;
    }
}
