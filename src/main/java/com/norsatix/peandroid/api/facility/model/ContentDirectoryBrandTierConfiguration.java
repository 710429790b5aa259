/*
 * Models one brand and tier configuration entry that Facility holds in a list, with Gson filling
 * each field from the matching JSON key. Besides the brand name, description and tier, it carries
 * a current value and a source value, an enabled flag with who and when for enabling and
 * disabling, a revision stamp, and a nested status option object. The class keeps no rule tying
 * the flag to the stamps, so each field reflects only its own key in the payload.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class ContentDirectoryBrandTierConfiguration implements IRetrofitDataObj {

    @SerializedName("brandDescription")
    private String brandDescription;
    @SerializedName("brandName")
    private String brandName;
    /**
     * confValue and sourceConfValue are both raw strings, and this class never compares or
     * converts between them.
     */
    @SerializedName("confValue")
    private String confValue;
    /**
     * Nested object mapped by CurrentStatusOption. It is null when the key is absent, so chained
     * calls need a null check first.
     */
    @SerializedName("currentStatusOption")
    private CurrentStatusOption currentStatusOption;
    @SerializedName("disabledBy")
    private String disabledBy;
    /**
     * All dates here stay as the raw JSON strings, unparsed, so any format check or conversion
     * falls to the caller.
     */
    @SerializedName("disabledDate")
    private String disabledDate;
    /**
     * Boxed, so null is possible alongside true and false. Boolean.TRUE.equals(getEnabled()) reads
     * null as false without throwing.
     */
    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("enabledBy")
    private String enabledBy;
    @SerializedName("enabledDate")
    private String enabledDate;
    @SerializedName("revisionBy")
    private String revisionBy;
    /**
     * revisionBy and revisionDate are set independently; setting one leaves the other untouched.
     */
    @SerializedName("revisionDate")
    private String revisionDate;
    @SerializedName("sourceConfValue")
    private String sourceConfValue;
    @SerializedName("tier")
    private String tier;

    public String getBrandDescription() {
        return brandDescription;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getConfValue() {
        return confValue;
    }

    public CurrentStatusOption getCurrentStatusOption() {
        return currentStatusOption;
    }

    public String getDisabledBy() {
        return disabledBy;
    }

    public String getDisabledDate() {
        return disabledDate;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getEnabledBy() {
        return enabledBy;
    }

    public String getEnabledDate() {
        return enabledDate;
    }

    public String getRevisionBy() {
        return revisionBy;
    }

    public String getRevisionDate() {
        return revisionDate;
    }

    public String getSourceConfValue() {
        return sourceConfValue;
    }

    public String getTier() {
        return tier;
    }

    public void setBrandDescription(final String brandDescription) {
        this.brandDescription = brandDescription;
    }

    public void setBrandName(final String brandName) {
        this.brandName = brandName;
    }

    public void setConfValue(final String confValue) {
        this.confValue = confValue;
    }

    public void setCurrentStatusOption(final CurrentStatusOption currentStatusOption) {
        this.currentStatusOption = currentStatusOption;
    }

    public void setDisabledBy(final String disabledBy) {
        this.disabledBy = disabledBy;
    }

    public void setDisabledDate(final String disabledDate) {
        this.disabledDate = disabledDate;
    }

    /**
     * Changing the flag does not touch enabledBy, enabledDate, disabledBy or disabledDate, so
     * callers must set those themselves if they are meant to match.
     */
    public void setEnabled(final Boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnabledBy(final String enabledBy) {
        this.enabledBy = enabledBy;
    }

    public void setEnabledDate(final String enabledDate) {
        this.enabledDate = enabledDate;
    }

    public void setRevisionBy(final String revisionBy) {
        this.revisionBy = revisionBy;
    }

    public void setRevisionDate(final String revisionDate) {
        this.revisionDate = revisionDate;
    }

    public void setSourceConfValue(final String sourceConfValue) {
        this.sourceConfValue = sourceConfValue;
    }

    public void setTier(final String tier) {
        this.tier = tier;
    }

}
