/*
 * Holds one vital reading, with a value, an optional diastolicValue, a date and an abnormal flag,
 * plus a shared comparator that orders readings by date. PractAlert both receives lists of these
 * and builds one from its own current reading.
 */
package com.norsatix.peandroid.api.alerts.model.feed;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.Comparator;

public class PreviousVital implements IRetrofitDataObj {

    @SerializedName("abnormal")
    private Boolean abnormal;
    @SerializedName("date")
    private Long date;
    @SerializedName("diastolicValue")
    private Double diastolicValue;
    @SerializedName("value")
    private Double value;

    /**
     * This is only a static holder: being abstract it cannot be instantiated, and the comparator
     * is created when the holder class is first used. Comparing readings with a null date throws
     * NullPointerException.
     */
    public static abstract class ComparatorHolder {

        /** Ascending date comparator. */
        public static final Comparator<PreviousVital> dateComparator = Comparator.comparing(PreviousVital::getDate);
    }

    public Boolean getAbnormal() {

        return abnormal;
    }

    public Long getDate() {

        return date;
    }

    public Double getDiastolicValue() {

        return diastolicValue;
    }

    public Double getValue() {

        return value;
    }

    public void setAbnormal(Boolean abnormal) {

        this.abnormal = abnormal;
    }

    public void setDate(Long date) {

        this.date = date;
    }

    public void setDiastolicValue(Double diastolicValue) {

        this.diastolicValue = diastolicValue;
    }

    public void setValue(Double value) {

        this.value = value;
    }
}
