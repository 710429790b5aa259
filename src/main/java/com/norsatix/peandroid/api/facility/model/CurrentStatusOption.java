/*
 * Represents the status option nested in a brand tier configuration entry, read by Gson from JSON:
 * a name, a numeric status id and two Boolean flags.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class CurrentStatusOption implements IRetrofitDataObj {

    /**
     * enableOption and readonly are independent. Nothing here stops both being true, and either
     * may be null when its key was missing.
     */
    @SerializedName("enableOption")
    private Boolean enableOption;
    @SerializedName("name")
    private String name;
    @SerializedName("readonly")
    private Boolean readonly;
    /**
     * Integer, so a missing id reads as null rather than zero; unbox only after a check.
     */
    @SerializedName("statusId")
    private Integer statusId;

    public Boolean getEnableOption() {
        return enableOption;
    }

    public String getName() {
        return name;
    }

    public Boolean getReadonly() {
        return readonly;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setEnableOption(final Boolean enableOption) {
        this.enableOption = enableOption;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setReadonly(final Boolean readonly) {
        this.readonly = readonly;
    }

    public void setStatusId(final Integer statusId) {
        this.statusId = statusId;
    }

}
