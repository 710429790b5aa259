/*
 * Holds a set of Boolean switches, one per content source, that Gson reads from a facility's
 * content directory settings. Each switch is boxed, so it is true, false, or null when the payload
 * lacked that key. The class adds no default value and no combined check across them.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class ContentDirectoryConfiguration implements IRetrofitDataObj {

    /**
     * If a caller treats null as off, it should test with Boolean.TRUE.equals on the getter result
     * rather than unbox, which throws on null.
     */
    @SerializedName("canadianCareContent")
    private Boolean canadianCareContent;
    @SerializedName("clinicalStandardContent")
    private Boolean clinicalStandardContent;
    /**
     * The field name starts with a single lowercase letter, so the accessors are getEInteract and
     * setEInteract. The annotation keeps the JSON key fixed if the field is renamed.
     */
    @SerializedName("eInteract")
    private Boolean eInteract;
    @SerializedName("nursingAdvantage")
    private Boolean nursingAdvantage;
    @SerializedName("pccSkinAndWound")
    private Boolean pccSkinAndWound;
    @SerializedName("thinkResearch")
    private Boolean thinkResearch;
    @SerializedName("woundRounds")
    private Boolean woundRounds;

    public Boolean getCanadianCareContent() {
        return canadianCareContent;
    }

    public Boolean getClinicalStandardContent() {
        return clinicalStandardContent;
    }

    public Boolean getEInteract() {
        return eInteract;
    }

    public Boolean getNursingAdvantage() {
        return nursingAdvantage;
    }

    public Boolean getPccSkinAndWound() {
        return pccSkinAndWound;
    }

    public Boolean getThinkResearch() {
        return thinkResearch;
    }

    public Boolean getWoundRounds() {
        return woundRounds;
    }

    /**
     * Each setter replaces one switch and leaves the others unchanged; passing null returns that
     * switch to the absent state.
     */
    public void setCanadianCareContent(final Boolean canadianCareContent) {
        this.canadianCareContent = canadianCareContent;
    }

    public void setClinicalStandardContent(final Boolean clinicalStandardContent) {
        this.clinicalStandardContent = clinicalStandardContent;
    }

    public void setEInteract(final Boolean eInteract) {
        this.eInteract = eInteract;
    }

    public void setNursingAdvantage(final Boolean nursingAdvantage) {
        this.nursingAdvantage = nursingAdvantage;
    }

    public void setPccSkinAndWound(final Boolean pccSkinAndWound) {
        this.pccSkinAndWound = pccSkinAndWound;
    }

    public void setThinkResearch(final Boolean thinkResearch) {
        this.thinkResearch = thinkResearch;
    }

    public void setWoundRounds(final Boolean woundRounds) {
        this.woundRounds = woundRounds;
    }

}
