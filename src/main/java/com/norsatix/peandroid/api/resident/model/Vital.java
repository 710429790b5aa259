/*
 * Holds one vital-sign reading that Gson parses from JSON and turns into display text. vitalType
 * selects one of the TYPE constants, and getVitalTitleForDisplay uses it to choose a
 * string-resource format from the application instance. That format receives the reading's value,
 * the diastolic value for blood pressure, and the short unit. getAbnormalLevel reduces the
 * exception field to a level of 3 or 1. Both methods read only fields, so they reflect what the
 * setters last stored.
 */
package com.norsatix.peandroid.api.resident.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;

import java.util.List;

import pe.text.StringUtils;

public class Vital implements IRetrofitDataObj
{
    /**
     * Values compared with vitalType; only TYPE_PAIN and TYPE_BP get their own formatting in
     * getVitalTitleForDisplay, and every other value, listed here or not, takes the default path.
     */
    public static final int TYPE_WT = 1;
    public static final int TYPE_RESP = 2;
    public static final int TYPE_BP = 3;
    public static final int TYPE_TEMP = 5;
    public static final int TYPE_PLUSE = 6;
    public static final int TYPE_BS = 7;
    public static final int TYPE_OS = 9;
    public static final int TYPE_PAIN = 10;

    @SerializedName("value")
    private String value;
    @SerializedName("exception")
    private String exception;
    @SerializedName("vitalType")
    private Integer vitalType;
    @SerializedName("dystolicValue")
    private String dystolicValue;
    @SerializedName("shortVitalDescription")
    private String shortVitalDescription;
    @SerializedName("uom")
    private String uom;
    @SerializedName("shortUom")
    private String shortUom;
    @SerializedName("vitalDescription")
    private String vitalDescription;
    @SerializedName("dateString")
    private String dateString;
    @SerializedName("date")
    private String date;
    @SerializedName("painAds")
    private List<PainAd> painAds;

    /**
     * Returns 3 when exception holds any text and 1 when it is null or empty, per
     * TextUtils.isEmpty; no other level is produced here.
     */
    public int getAbnormalLevel() {
        return !TextUtils.isEmpty(exception) ? 3 : 1;
    }

    public String getDate()
    {
        return date;
    }

    public String getDateString()
    {
        return dateString;
    }

    public String getDystolicValue()
    {
        return dystolicValue;
    }

    public String getException()
    {
        return exception;
    }

    public List<PainAd> getPainAds()
    {
        return painAds;
    }

    public String getShortUom()
    {
        return shortUom;
    }

    public String getShortVitalDescription()
    {
        return shortVitalDescription;
    }

    public String getUom()
    {
        return uom;
    }

    public String getValue()
    {
        return value;
    }

    public String getVitalDescription()
    {
        return vitalDescription;
    }

    /**
     * vitalType must be set before this is called, because switching on a null Integer unboxes it
     * and throws NullPointerException.
     */
    public String getVitalTitleForDisplay()
    {
        // This local shadows the field, which is why the field is always read as this.value below.
        String value;

        switch(vitalType)
        {
            case TYPE_PAIN:
                // Only whether painAds is null chooses the format, so an empty list still selects
                // the with-painAds string; either way the format receives just the value.
                int id = (painAds != null) ?
                        R.string.pain_value_w_painads_format :
                        R.string.pain_value_wo_painads_format;

                value = PEApplication.getInstance().getString(
                        id,
                        this.value);
                break;

            // Blood pressure returns directly with its own title format instead of breaking out of
            // the switch, so the shared history_vital_title_format below is never applied to it;
            // the diastolic value and the unit pass through nullToEmpty first.
            case TYPE_BP:
                value = PEApplication.getInstance().getString(
                        R.string.blood_pressure_value_format,
                        this.value,
                        StringUtils.nullToEmpty(dystolicValue));

                return PEApplication.getInstance().getString(
                        R.string.history_vital_bp_title_format,
                        value,
                        StringUtils.nullToEmpty(shortUom));
            default:
                value = this.value;
                break;
        }

        return PEApplication.getInstance().getString(R.string.history_vital_title_format,
                value,
                StringUtils.nullToEmpty(shortUom));

    }

    public Integer getVitalType()
    {
        return vitalType;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setDateString(String dateString)
    {
        this.dateString = dateString;
    }

    public void setDystolicValue(String dystolicValue)
    {
        this.dystolicValue = dystolicValue;
    }

    public void setException(String exception)
    {
        this.exception = exception;
    }

    public void setPainAds(List<PainAd> painAds)
    {
        this.painAds = painAds;
    }

    public void setShortUom(String shortUom)
    {
        this.shortUom = shortUom;
    }

    public void setShortVitalDescription(String shortVitalDescription)
    {
        this.shortVitalDescription = shortVitalDescription;
    }

    public void setUom(String uom)
    {
        this.uom = uom;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public void setVitalDescription(String vitalDescription)
    {
        this.vitalDescription = vitalDescription;
    }

    public void setVitalType(Integer vitalType)
    {
        this.vitalType = vitalType;
    }
}
