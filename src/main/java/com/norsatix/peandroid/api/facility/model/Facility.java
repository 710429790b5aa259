/*
 * Models a whole facility as one Gson-mapped object and is the root that holds several other
 * classes of this package. It carries address and contact strings, numeric ids for the facility
 * and its organization, Boolean feature flags, nested configuration objects and lists of per-item
 * entries. Gson fills each field from the JSON key in its annotation and leaves null any field
 * whose key is missing. Getters return stored references and setters keep what they are given, so
 * nested objects and lists are shared, not copied, between this object and its callers.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;

public class Facility implements IRetrofitDataObj {

    /**
     * Every Boolean flag in this class is boxed, so each may be null when its key is missing, and
     * unboxing null in an if statement throws a NullPointerException.
     */
    @SerializedName("active")
    private Boolean active;
    /**
     * The address parts are separate raw strings. Nothing here joins, trims or formats them, so a
     * caller building a full address must handle a null second line.
     */
    @SerializedName("addressLine1")
    private String addressLine1;
    @SerializedName("addressLine2")
    private String addressLine2;
    /**
     * The null initializer matches Java's default. An absent key leaves the getter returning null,
     * not an empty list, and the same holds for the other two list fields.
     */
    @SerializedName("assessmentsWithCustomScheduling")
    private List<AssessmentsWithCustomScheduling> assessmentsWithCustomScheduling = null;
    /**
     * An Integer, so a missing count reads as null rather than zero.
     */
    @SerializedName("bedCount")
    private Integer bedCount;
    @SerializedName("billingStyleCountry")
    private String billingStyleCountry;
    @SerializedName("city")
    private String city;
    /**
     * Nested object mapped by ClinicalConfiguration, which in turn holds its own nested units and
     * progress note objects.
     */
    @SerializedName("clinicalConfiguration")
    private ClinicalConfiguration clinicalConfiguration;
    /**
     * Each entry in this list carries its own nested CurrentStatusOption, so reaching a status
     * name takes two null checks: one on the list and one on the entry's option.
     */
    @SerializedName("contentDirectoryBrandTierConfiguration")
    private List<ContentDirectoryBrandTierConfiguration> contentDirectoryBrandTierConfiguration = null;
    /**
     * Per-source Boolean switches, held apart from the brand tier list above. This class does not
     * check that the two agree.
     */
    @SerializedName("contentDirectoryConfiguration")
    private ContentDirectoryConfiguration contentDirectoryConfiguration;
    @SerializedName("country")
    private String country;
    @SerializedName("emailAddress")
    private String emailAddress;
    @SerializedName("environment")
    private String environment;
    @SerializedName("episodeOfCareEnabled")
    private Boolean episodeOfCareEnabled;
    /**
     * facId and orgId are the numeric ids. facilityCode, facilityName, orgName and orgUuid are
     * separate strings, and orgUuid is kept unparsed.
     */
    @SerializedName("facId")
    private Integer facId;
    @SerializedName("facilityCode")
    private String facilityCode;
    @SerializedName("facilityName")
    private String facilityName;
    /**
     * Nested FacilityTerms holds twelve strings, one per kind of record.
     */
    @SerializedName("facilityTerms")
    private FacilityTerms facilityTerms;
    @SerializedName("fax")
    private String fax;
    /**
     * Like the other nested configuration objects in this class, it is mapped by its own class and
     * is null when its key is absent from the JSON.
     */
    @SerializedName("generalConfiguration")
    private GeneralConfiguration generalConfiguration;
    @SerializedName("headOffice")
    private Boolean headOffice;
    @SerializedName("healthType")
    private String healthType;
    /**
     * These three flags keep the is prefix in both the JSON key and the accessor names, so the
     * getters read getIsOmpiEnabled, getIsTrackingHiePrivacyConsent and getIsUploadEnabled.
     */
    @SerializedName("isOmpiEnabled")
    private Boolean isOmpiEnabled;
    @SerializedName("isTrackingHiePrivacyConsent")
    private Boolean isTrackingHiePrivacyConsent;
    @SerializedName("isUploadEnabled")
    private Boolean isUploadEnabled;
    @SerializedName("lineOfBusiness")
    private LineOfBusiness lineOfBusiness;
    @SerializedName("orderAdministrationConfiguration")
    private OrderAdministrationConfiguration orderAdministrationConfiguration;
    @SerializedName("orderConfiguration")
    private OrderConfiguration orderConfiguration;
    @SerializedName("orgId")
    private Integer orgId;
    @SerializedName("orgName")
    private String orgName;
    @SerializedName("orgUuid")
    private String orgUuid;
    @SerializedName("phone")
    private String phone;
    @SerializedName("pickList")
    private PickList pickList;
    @SerializedName("postalCode")
    private String postalCode;
    /**
     * Holds ReportFilter entries exactly as the JSON listed them; no sorting or removal of
     * duplicates happens here.
     */
    @SerializedName("reportFilters")
    private List<ReportFilter> reportFilters = null;
    @SerializedName("serviceConfiguration")
    private ServiceConfiguration serviceConfiguration;
    @SerializedName("state")
    private String state;
    /**
     * Kept as the raw string from JSON; no time zone lookup or check happens in this class.
     */
    @SerializedName("timeZone")
    private String timeZone;

    public Boolean getActive() {
        return active;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    /**
     * Returns the list the field holds, so a caller that adds or removes entries changes this
     * object's state.
     */
    public List<AssessmentsWithCustomScheduling> getAssessmentsWithCustomScheduling() {
        return assessmentsWithCustomScheduling;
    }

    public Integer getBedCount() {
        return bedCount;
    }

    public String getBillingStyleCountry() {
        return billingStyleCountry;
    }

    public String getCity() {
        return city;
    }

    public ClinicalConfiguration getClinicalConfiguration() {
        return clinicalConfiguration;
    }

    /**
     * Same sharing as the other list getters. Entries come back in the order the JSON listed them.
     */
    public List<ContentDirectoryBrandTierConfiguration> getContentDirectoryBrandTierConfiguration() {
        return contentDirectoryBrandTierConfiguration;
    }

    public ContentDirectoryConfiguration getContentDirectoryConfiguration() {
        return contentDirectoryConfiguration;
    }

    public String getCountry() {
        return country;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getEnvironment() {
        return environment;
    }

    public Boolean getEpisodeOfCareEnabled() {
        return episodeOfCareEnabled;
    }

    public Integer getFacId() {
        return facId;
    }

    public String getFacilityCode() {
        return facilityCode;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public FacilityTerms getFacilityTerms() {
        return facilityTerms;
    }

    public String getFax() {
        return fax;
    }

    public GeneralConfiguration getGeneralConfiguration() {
        return generalConfiguration;
    }

    public Boolean getHeadOffice() {
        return headOffice;
    }

    public String getHealthType() {
        return healthType;
    }

    public Boolean getIsOmpiEnabled() {
        return isOmpiEnabled;
    }

    public Boolean getIsTrackingHiePrivacyConsent() {
        return isTrackingHiePrivacyConsent;
    }

    public Boolean getIsUploadEnabled() {
        return isUploadEnabled;
    }

    public LineOfBusiness getLineOfBusiness() {
        return lineOfBusiness;
    }

    public OrderAdministrationConfiguration getOrderAdministrationConfiguration() {
        return orderAdministrationConfiguration;
    }

    public OrderConfiguration getOrderConfiguration() {
        return orderConfiguration;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgUuid() {
        return orgUuid;
    }

    public String getPhone() {
        return phone;
    }

    public PickList getPickList() {
        return pickList;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public List<ReportFilter> getReportFilters() {
        return reportFilters;
    }

    public ServiceConfiguration getServiceConfiguration() {
        return serviceConfiguration;
    }

    public String getState() {
        return state;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setActive(final Boolean active) {
        this.active = active;
    }

    public void setAddressLine1(final String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(final String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    /**
     * Stores the caller's list reference, so the caller's later edits show here. Passing null
     * makes the getter return null again.
     */
    public void setAssessmentsWithCustomScheduling(final List<AssessmentsWithCustomScheduling> assessmentsWithCustomScheduling) {
        this.assessmentsWithCustomScheduling = assessmentsWithCustomScheduling;
    }

    /**
     * No range check is made, so a negative, zero or null count is stored as given.
     */
    public void setBedCount(final Integer bedCount) {
        this.bedCount = bedCount;
    }

    public void setBillingStyleCountry(final String billingStyleCountry) {
        this.billingStyleCountry = billingStyleCountry;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public void setClinicalConfiguration(final ClinicalConfiguration clinicalConfiguration) {
        this.clinicalConfiguration = clinicalConfiguration;
    }

    public void setContentDirectoryBrandTierConfiguration(final List<ContentDirectoryBrandTierConfiguration> contentDirectoryBrandTierConfiguration) {
        this.contentDirectoryBrandTierConfiguration = contentDirectoryBrandTierConfiguration;
    }

    public void setContentDirectoryConfiguration(final ContentDirectoryConfiguration contentDirectoryConfiguration) {
        this.contentDirectoryConfiguration = contentDirectoryConfiguration;
    }

    public void setCountry(final String country) {
        this.country = country;
    }

    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEnvironment(final String environment) {
        this.environment = environment;
    }

    public void setEpisodeOfCareEnabled(final Boolean episodeOfCareEnabled) {
        this.episodeOfCareEnabled = episodeOfCareEnabled;
    }

    /**
     * Accepts any Integer, including null, and checks no id against orgId or any other field.
     */
    public void setFacId(final Integer facId) {
        this.facId = facId;
    }

    public void setFacilityCode(final String facilityCode) {
        this.facilityCode = facilityCode;
    }

    public void setFacilityName(final String facilityName) {
        this.facilityName = facilityName;
    }

    public void setFacilityTerms(final FacilityTerms facilityTerms) {
        this.facilityTerms = facilityTerms;
    }

    public void setFax(final String fax) {
        this.fax = fax;
    }

    public void setGeneralConfiguration(final GeneralConfiguration generalConfiguration) {
        this.generalConfiguration = generalConfiguration;
    }

    public void setHeadOffice(final Boolean headOffice) {
        this.headOffice = headOffice;
    }

    public void setHealthType(final String healthType) {
        this.healthType = healthType;
    }

    public void setIsOmpiEnabled(final Boolean isOmpiEnabled) {
        this.isOmpiEnabled = isOmpiEnabled;
    }

    public void setIsTrackingHiePrivacyConsent(final Boolean isTrackingHiePrivacyConsent) {
        this.isTrackingHiePrivacyConsent = isTrackingHiePrivacyConsent;
    }

    public void setIsUploadEnabled(final Boolean isUploadEnabled) {
        this.isUploadEnabled = isUploadEnabled;
    }

    public void setLineOfBusiness(final LineOfBusiness lineOfBusiness) {
        this.lineOfBusiness = lineOfBusiness;
    }

    public void setOrderAdministrationConfiguration(final OrderAdministrationConfiguration orderAdministrationConfiguration) {
        this.orderAdministrationConfiguration = orderAdministrationConfiguration;
    }

    public void setOrderConfiguration(final OrderConfiguration orderConfiguration) {
        this.orderConfiguration = orderConfiguration;
    }

    public void setOrgId(final Integer orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(final String orgName) {
        this.orgName = orgName;
    }

    public void setOrgUuid(final String orgUuid) {
        this.orgUuid = orgUuid;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public void setPickList(final PickList pickList) {
        this.pickList = pickList;
    }

    public void setPostalCode(final String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Keeps the given list by reference, as the other list setters do.
     */
    public void setReportFilters(final List<ReportFilter> reportFilters) {
        this.reportFilters = reportFilters;
    }

    public void setServiceConfiguration(final ServiceConfiguration serviceConfiguration) {
        this.serviceConfiguration = serviceConfiguration;
    }

    public void setState(final String state) {
        this.state = state;
    }

    /**
     * Stores the string unchanged, so an unknown zone name is accepted here and surfaces only
     * where a caller parses it.
     */
    public void setTimeZone(final String timeZone) {
        this.timeZone = timeZone;
    }

}
