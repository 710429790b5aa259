/*
 * Wraps the result of an allergy check for an order: a numeric alert type, a message and the list
 * of AllergyOrderAlert entries, all filled by Gson or by the setters.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;

public class AllergyOrderAlertInfo implements IRetrofitDataObj
{
    @SerializedName("alertType")
    private Integer alertType;
    /**
     * The getter returns this same list object, so changes made through it show up here; the field
     * is null, not empty, when the key is absent.
     */
    @SerializedName("allergyAlerts")
    private List<AllergyOrderAlert> allergyAlerts;
    @SerializedName("message")
    private String message;

    public Integer getAlertType()
    {
        return alertType;
    }

    public List<AllergyOrderAlert> getAllergyAlerts()
    {
        return allergyAlerts;
    }

    public String getMessage()
    {
        return message;
    }

    public void setAlertType(Integer alertType)
    {
        this.alertType = alertType;
    }

    public void setAllergyAlerts(List<AllergyOrderAlert> allergyAlerts)
    {
        this.allergyAlerts = allergyAlerts;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }
}
