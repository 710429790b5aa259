/*
 * Holds one diagnosis recorded for a client, pairing its code and description with a numeric id,
 * filled by Gson from the JSON keys or by the setters with no checks.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class ClientDiagnosis implements IRetrofitDataObj
{
    /**
     * Boxed Integer, so it is null until JSON or setClientDiagnosisId supplies it.
     */
    @SerializedName("clientDiagnosisId")
    private Integer clientDiagnosisId;
    @SerializedName("code")
    private String code;
    @SerializedName("description")
    private String description;

    public Integer getClientDiagnosisId()
    {
        return clientDiagnosisId;
    }

    public String getCode()
    {
        return code;
    }

    public String getDescription()
    {
        return description;
    }

    public void setClientDiagnosisId(Integer clientDiagnosisId)
    {
        this.clientDiagnosisId = clientDiagnosisId;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
}
