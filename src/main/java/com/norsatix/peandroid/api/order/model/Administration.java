/*
 * Holds one administration record that Gson reads from or writes to JSON, mapping each key named
 * in @SerializedName to a field, with plain getters and setters that do no checks or conversion.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import org.threeten.bp.OffsetDateTime;

public class Administration implements IRetrofitDataObj
{
    @SerializedName("administeredAmount")
    private String administeredAmount           = null;
    @SerializedName("administeredBy")
    private String administeredBy               = null;
    /**
     * This is the only typed timestamp here; the amount and the person who gave it stay as free
     * text in Strings, and nothing in this class parses or validates them.
     */
    @SerializedName("administeredDateTime")
    private OffsetDateTime administeredDateTime = null;
    @SerializedName("code")
    private String code                         = null;
    @SerializedName("codeDescription")
    private String codeDescription              = null;
    /**
     * Boxed, so it has three states: true, false, or null when the key was missing or set to null;
     * unboxing a null value into a boolean throws NullPointerException.
     */
    @SerializedName("unableToAdminister")
    private Boolean unableToAdminister          = null;

    public String getAdministeredAmount()
    {
        return administeredAmount;
    }

    public String getAdministeredBy()
    {
        return administeredBy;
    }

    public OffsetDateTime getAdministeredDateTime()
    {
        return administeredDateTime;
    }

    public String getCode()
    {
        return code;
    }

    public String getCodeDescription()
    {
        return codeDescription;
    }

    public Boolean getUnableToAdminister()
    {
        return unableToAdminister;
    }

    public void setAdministeredAmount(String administeredAmount)
    {
        this.administeredAmount = administeredAmount;
    }

    public void setAdministeredBy(String administeredBy)
    {
        this.administeredBy = administeredBy;
    }

    public void setAdministeredDateTime(OffsetDateTime administeredDateTime)
    {
        this.administeredDateTime = administeredDateTime;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setCodeDescription(String codeDescription)
    {
        this.codeDescription = codeDescription;
    }

    public void setUnableToAdminister(Boolean unableToAdminister)
    {
        this.unableToAdminister = unableToAdminister;
    }
}
