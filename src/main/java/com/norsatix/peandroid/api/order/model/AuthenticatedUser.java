/*
 * Holds the credentials and device registration for a signed-in user, mapped to JSON by Gson; the
 * three-argument constructor fills the password and device fields, and the rest comes through
 * setters.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class AuthenticatedUser implements IRetrofitDataObj
{
    @SerializedName("deviceTokenId")
    private String deviceTokenId  = null;
    @SerializedName("deviceType")
    private String deviceType     = null;
    @SerializedName("password")
    private String password       = null;
    /**
     * physicalId is a boxed Integer here, while AuthenticationRequest keeps its physicalId as a
     * String, so a value moved between them needs converting.
     */
    @SerializedName("physicalId")
    private Integer physicalId    = null;
    @SerializedName("userName")
    private String userName       = null;

    public AuthenticatedUser()
    {
    }

    /**
     * recipientRegId goes into deviceTokenId and platform into deviceType; userName and physicalId
     * stay null until they are set.
     */
    public AuthenticatedUser(String password, String recipientRegId, String platform)
    {
        this.password = password;
        this.deviceTokenId = recipientRegId;
        this.deviceType = platform;
    }

    public String getDeviceTokenId()
    {
        return deviceTokenId;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public String getPassword()
    {
        return password;
    }

    public Integer getPhysicalId()
    {
        return physicalId;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setDeviceTokenId(String deviceTokenId)
    {
        this.deviceTokenId = deviceTokenId;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setPhysicalId(Integer physicalId)
    {
        this.physicalId = physicalId;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }
}
