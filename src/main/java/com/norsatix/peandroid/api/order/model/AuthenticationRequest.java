/*
 * Builds the body of an authentication call, a password with an optional physical id and device
 * token, which Gson serializes under the keys named in @SerializedName.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class AuthenticationRequest implements IRetrofitDataObj
{
    @SerializedName("deviceToken")
    private String deviceToken = null;
    @SerializedName("password")
    private String password    = null;
    @SerializedName("physicalId")
    private String physicalId  = null;

    public AuthenticationRequest()
    {
    }

    /**
     * The arguments come in the order password, physicalId, deviceToken; all three are Strings, so
     * passing two of them in swapped positions still compiles.
     */
    public AuthenticationRequest(String password, String physicalId, String deviceToken)
    {
        this.password = password;
        this.physicalId = physicalId;
        this.deviceToken = deviceToken;
    }

    /**
     * Leaves physicalId and deviceToken null, so unless the Gson instance serializes nulls, those
     * keys are left out of the JSON.
     */
    public AuthenticationRequest(String password)
    {
        this.password = password;
    }

    public String getDeviceToken()
    {
        return deviceToken;
    }

    public String getPassword()
    {
        return password;
    }

    public String getPhysicalId()
    {
        return physicalId;
    }

    public void setDeviceToken(String deviceToken)
    {
        this.deviceToken = deviceToken;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setPhysicalId(String physicalId)
    {
        this.physicalId = physicalId;
    }
}
