/*
 * Describes one contact type as Gson reads it from JSON: an id, a description, a standard type
 * string and two Boolean flags.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class ContactType implements IRetrofitDataObj {

    @SerializedName("description")
    private String description;
    /**
     * The Boolean flags are boxed, so each has three states: true, false, and null when the key
     * was absent. Unboxing null in a condition throws a NullPointerException.
     */
    @SerializedName("guarantor")
    private Boolean guarantor;
    @SerializedName("id")
    private Integer id;
    /**
     * The JSON key and the field keep the is prefix, so the accessors are getIsSurveyContact and
     * setIsSurveyContact. Because the annotation fixes the key, renaming the field alone leaves
     * the JSON mapping intact.
     */
    @SerializedName("isSurveyContact")
    private Boolean isSurveyContact;
    @SerializedName("standardContactType")
    private String standardContactType;

    public String getDescription() {
        return description;
    }

    public Boolean getGuarantor() {
        return guarantor;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsSurveyContact() {
        return isSurveyContact;
    }

    public String getStandardContactType() {
        return standardContactType;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setGuarantor(final Boolean guarantor) {
        this.guarantor = guarantor;
    }

    /**
     * No check is made here, so a duplicate or null id is stored as given.
     */
    public void setId(final Integer id) {
        this.id = id;
    }

    public void setIsSurveyContact(final Boolean isSurveyContact) {
        this.isSurveyContact = isSurveyContact;
    }

    public void setStandardContactType(final String standardContactType) {
        this.standardContactType = standardContactType;
    }

}
