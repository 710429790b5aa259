/*
 * Holds one custom assessment scheduling entry that Gson maps from JSON, with each key bound to
 * the field named in its annotation. A key missing from the payload leaves its field null.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class AssessmentsWithCustomScheduling implements IRetrofitDataObj {

    /**
     * Both fields are boxed Integers. Check for null before unboxing to int, or a
     * NullPointerException follows.
     */
    @SerializedName("defaultFrequency")
    private Integer defaultFrequency;
    @SerializedName("templateAssessId")
    private Integer templateAssessId;

    public Integer getDefaultFrequency() {
        return defaultFrequency;
    }

    public Integer getTemplateAssessId() {
        return templateAssessId;
    }

    /**
     * Stores the value as given, with no range check, so zero, negative or null frequencies are
     * kept unchanged.
     */
    public void setDefaultFrequency(final Integer defaultFrequency) {
        this.defaultFrequency = defaultFrequency;
    }

    public void setTemplateAssessId(final Integer templateAssessId) {
        this.templateAssessId = templateAssessId;
    }

}
