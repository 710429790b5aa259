/*
 * Pairs a warning text with a forSupply flag as a Gson-mapped record; forSupply is a boxed
 * Boolean, so it reads null, not false, when the key is missing.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class BlackBox implements IRetrofitDataObj
{
    @SerializedName("forSupply")
    private Boolean forSupply;
    @SerializedName("warning")
    private String warning;

    public Boolean getForSupply()
    {
        return forSupply;
    }

    public String getWarning()
    {
        return warning;
    }

    public void setForSupply(Boolean forSupply)
    {
        this.forSupply = forSupply;
    }

    public void setWarning(String warning)
    {
        this.warning = warning;
    }
}
