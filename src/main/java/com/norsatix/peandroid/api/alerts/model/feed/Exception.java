/*
 * Holds one exception entry: a value, a comparison value with its date, their difference and a
 * description, each mapped from the JSON key in its @SerializedName. PractAlert keeps a list of
 * these in exceptions. Inside this package the simple name Exception means this class, not
 * java.lang.Exception, so code here that needs the standard type must write it fully qualified.
 */
package com.norsatix.peandroid.api.alerts.model.feed;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class Exception implements IRetrofitDataObj {

    @SerializedName("compareDate")
    private Long compareDate;
    @SerializedName("compareValue")
    private Double compareValue;
    @SerializedName("description")
    private String description;
    /**
     * Stored as received; nothing here computes it from value and compareValue.
     */
    @SerializedName("diffValue")
    private Double diffValue;
    @SerializedName("value")
    private Double value;

    public Long getCompareDate() {

        return compareDate;
    }

    public Double getCompareValue() {

        return compareValue;
    }

    public String getDescription() {

        return description;
    }

    public Double getDiffValue() {

        return diffValue;
    }

    public Double getValue() {

        return value;
    }

    public void setCompareDate(Long compareDate) {

        this.compareDate = compareDate;
    }

    public void setCompareValue(Double compareValue) {

        this.compareValue = compareValue;
    }

    public void setDescription(String description) {

        this.description = description;
    }

    public void setDiffValue(Double diffValue) {

        this.diffValue = diffValue;
    }

    public void setValue(Double value) {

        this.value = value;
    }
}
