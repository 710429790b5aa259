/*
 * Holds a time code's description, type string, frequency id, count and a list of TimeCodeDetails
 * entries, each mapped to the JSON key of the same name; each accessor only reads or replaces one
 * field.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;

public class TimeCodeDescription implements IRetrofitDataObj {
    @SerializedName("description")
    private String description;
    /**
     * details is returned and stored by reference, not copied, so edits to the list are shared
     * with whoever holds it.
     */
    @SerializedName("details")
    private List<TimeCodeDetails> details;
    @SerializedName("phoStdTimeType")
    private String phoStdTimeType;
    /**
     * stdFrequencyId and timeCount are boxed Integers that stay null when absent from the JSON;
     * unboxing them without a check throws NullPointerException.
     */
    @SerializedName("stdFrequencyId")
    private Integer stdFrequencyId;
    @SerializedName("timeCount")
    private Integer timeCount;

    public String getDescription() {
        return description;
    }

    public List<TimeCodeDetails> getDetails() {
        return details;
    }

    public String getPhoStdTimeType() {
        return phoStdTimeType;
    }

    public Integer getStdFrequencyId() {
        return stdFrequencyId;
    }

    public Integer getTimeCount() {
        return timeCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetails(List<TimeCodeDetails> details) {
        this.details = details;
    }

    public void setPhoStdTimeType(String phoStdTimeType) {
        this.phoStdTimeType = phoStdTimeType;
    }

    public void setStdFrequencyId(Integer stdFrequencyId) {
        this.stdFrequencyId = stdFrequencyId;
    }

    public void setTimeCount(Integer timeCount) {
        this.timeCount = timeCount;
    }
}
