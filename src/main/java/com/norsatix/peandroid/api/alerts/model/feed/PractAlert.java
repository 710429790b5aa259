/*
 * Holds one feed alert about a resident as received from JSON, with each field bound to its key by
 * @SerializedName and with nested AssessmentChange, Exception, PreviousVital, RadiologyReport and
 * ReportDetailVO data. Beyond plain getters and setters it derives display values: an age and a
 * formatted birth date from dateOfBirthDate, a full name from the three name parts, and a
 * small-photo URL built from the login URL in AppPrefs plus clientId. It also builds a report id
 * whose prefix follows the FeedCategory of alertType. checkAndAddCurrentVitalToPreviousVitals
 * turns the alert's own reading into a PreviousVital and appends it to previousVitals in place, so
 * later readers of that list see the added entry.
 */
package com.norsatix.peandroid.api.alerts.model.feed;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.ui.feed.model.FeedCategory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pe.calnovan.DateUtils;
import pe.braretro.AppPrefs;
import pe.text.StringUtils;

public class PractAlert implements IRetrofitDataObj {

    @SerializedName("alertDescription")
    private String alertDescription;
    /**
     * Copied as the date of the vital built by getCurrentVital, then compared by equality with the
     * last PreviousVital date, so both must use the same unit.
     */
    @SerializedName("alertEffectiveDate")
    private Long alertEffectiveDate;
    /**
     * This is text delivered alongside alertEffectiveDate; nothing here keeps the two in step.
     */
    @SerializedName("alertEffectiveDateStr")
    private String alertEffectiveDateStr;
    @SerializedName("alertId")
    private Integer alertId;
    /**
     * getReportId reads this as a FeedCategory code, and only the LAB and RAD categories yield a
     * non-empty report id.
     */
    @SerializedName("alertType")
    private String alertType;
    /**
     * The list fields start empty, so their getters return an empty list rather than null unless a
     * setter or the incoming data puts another value in.
     */
    @SerializedName("assessmentChanges")
    private List<AssessmentChange> assessmentChanges = new ArrayList<>();
    @SerializedName("assessmentType")
    private String assessmentType;
    @SerializedName("attendingProvider")
    private String attendingProvider;
    @SerializedName("categories")
    private List<String> categories = new ArrayList<>();
    @SerializedName("censusStatus")
    private String censusStatus;
    @SerializedName("clientFacId")
    private Integer clientFacId;
    /**
     * Inserted into the resident photo URL path; a null id is formatted as the text null by
     * String.format.
     */
    @SerializedName("clientId")
    private Integer clientId;
    @SerializedName("clientIdNumber")
    private String clientIdNumber;
    /**
     * Passed to new Date(long), so it is read as milliseconds since the epoch. Null means no birth
     * date and selects the fallbacks in getAge and getFormattedDateOfBirth.
     */
    @SerializedName("dateOfBirthDate")
    private Long dateOfBirthDate;
    @SerializedName("diagnosisCode")
    private String diagnosisCode;
    @SerializedName("diagnosisDescription")
    private String diagnosisDescription;
    /**
     * Paired with value when the current reading is copied into a PreviousVital; it stays null
     * when the payload gives none.
     */
    @SerializedName("diastolicValue")
    private Double diastolicValue;
    /**
     * The element type is this package's Exception class, which the simple name resolves to ahead
     * of java.lang.Exception.
     */
    @SerializedName("exceptions")
    private List<Exception> exceptions = new ArrayList<>();
    @SerializedName("facilityName")
    private String facilityName;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("gender")
    private String gender;
    @SerializedName("labSeverityLevel")
    private String labSeverityLevel;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("middleName")
    private String middleName;
    @SerializedName("orderingProviderFirstName")
    private String orderingProviderFirstName;
    @SerializedName("orderingProviderLastName")
    private String orderingProviderLastName;
    @SerializedName("outpatient")
    private String outpatient;
    /**
     * Only smallPhoto is turned into a URL here; photo is returned as stored.
     */
    @SerializedName("photo")
    private String photo;
    @SerializedName("physicianFirstName")
    private String physicianFirstName;
    @SerializedName("physicianId")
    private Integer physicianId;
    @SerializedName("physicianLastName")
    private String physicianLastName;
    /**
     * This is the history that checkAndAddCurrentVitalToPreviousVitals may extend with the current
     * reading. The getter hands out this same list, so outside changes affect this object.
     */
    @SerializedName("previousVitals")
    private List<PreviousVital> previousVitals = new ArrayList<>();
    @SerializedName("radiologyReport")
    private RadiologyReport radiologyReport;
    @SerializedName("reportDetailVOS")
    private List<ReportDetailVO> reportDetailVOS = new ArrayList<>();
    @SerializedName("reportName")
    private String reportName;
    @SerializedName("reportingLab")
    private String reportingLab;
    @SerializedName("reviewed")
    private Boolean reviewed;
    @SerializedName("smallPhoto")
    private String smallPhoto;
    @SerializedName("status")
    private Integer status;
    @SerializedName("toLocation")
    private String toLocation;
    @SerializedName("toType")
    private String toType;
    @SerializedName("uom")
    private String uom;
    /**
     * Together with diastolicValue and alertEffectiveDate, this is the current reading that
     * getCurrentVital copies.
     */
    @SerializedName("value")
    private Double value;
    @SerializedName("version")
    private Integer version;
    @SerializedName("viewed")
    private Boolean viewed;
    @SerializedName("viewedDate")
    private Long viewedDate;
    @SerializedName("viewedDateStr")
    private String viewedDateStr;
    @SerializedName("vitalType")
    private String vitalType;
    @SerializedName("vitalTypeId")
    private Integer vitalTypeId;

    /**
     * Builds a fresh PreviousVital on each call from this alert's own value, diastolicValue and
     * alertEffectiveDate, and always flags it abnormal.
     */
    private PreviousVital getCurrentVital() {

        PreviousVital vital = new PreviousVital();
        vital.setValue(value);
        vital.setDiastolicValue(diastolicValue);
        vital.setAbnormal(Boolean.TRUE);
        vital.setDate(alertEffectiveDate);
        return vital;
    }

    /**
     * Joins the login URL from the AppPrefs instance, the clientId and the given file name. For a
     * login URL L, clientId 42 and file a.jpg, the result is
     * L/service/pract/residents/42/photos/a.jpg. The login URL is fetched on every call rather
     * than cached here.
     */
    private String getResidentPhotoUrl(String photoFileName) {

        AppPrefs pref = AppPrefs.getInstance(PEApplication.getInstance());

        return String.format("%s/service/pract/residents/%s/photos/%s", pref.getLoginUrl(), clientId, photoFileName);
    }

    /**
     * Appends the current reading only when history already exists and its last entry has a
     * different date, so an empty list stays empty. Only the last entry is compared, so an equal
     * date earlier in the list does not stop the append. A second call adds nothing, because the
     * appended entry is then last with the same date. Example: dates [100, 200] with
     * alertEffectiveDate 300 become [100, 200, 300], while 200 leaves the list as is.
     */
    public void checkAndAddCurrentVitalToPreviousVitals() {

        if (!previousVitals.isEmpty()) {

            PreviousVital finalVital = previousVitals.get(previousVitals.size() - 1);
            PreviousVital currentVital = getCurrentVital();
            // The last entry's date must be non-null, since equals is called on it. Long.equals
            // compares values, so two distinct Long objects holding 200 count as equal. A null
            // alertEffectiveDate is unequal to any non-null date and is appended.
            if (!finalVital.getDate().equals(currentVital.getDate())) {

                previousVitals.add(currentVital);
            }
        }
    }

    /**
     * An unknown birth date yields 0, not null, even though the return type is Integer.
     */
    public Integer getAge() {

        return dateOfBirthDate != null ? DateUtils.getAgeInYears(new Date(dateOfBirthDate)) : 0;
    }

    public String getAlertDescription() {

        return alertDescription;
    }

    public Long getAlertEffectiveDate() {

        return alertEffectiveDate;
    }

    public String getAlertEffectiveDateStr() {

        return alertEffectiveDateStr;
    }

    public Integer getAlertId() {

        return alertId;
    }

    public String getAlertType() {

        return alertType;
    }

    public List<AssessmentChange> getAssessmentChanges() {

        return assessmentChanges;
    }

    public String getAssessmentType() {

        return assessmentType;
    }

    public String getAttendingProvider() {

        return attendingProvider;
    }

    public List<String> getCategories() {

        return categories;
    }

    public String getCensusStatus() {

        return censusStatus;
    }

    public Integer getClientFacId() {

        return clientFacId;
    }

    public Integer getClientId() {

        return clientId;
    }

    public String getClientIdNumber() {

        return clientIdNumber;
    }

    public Long getDateOfBirthDate() {

        return dateOfBirthDate;
    }

    public String getDiagnosisCode() {

        return diagnosisCode;
    }

    public String getDiagnosisDescription() {

        return diagnosisDescription;
    }

    public Double getDiastolicValue() {

        return diastolicValue;
    }

    public List<Exception> getExceptions() {

        return exceptions;
    }

    public String getFacilityName() {

        return facilityName;
    }

    public String getFirstName() {

        return firstName;
    }

    /**
     * Returns an empty string when the birth date is missing; otherwise it formats the date with
     * the pattern from DateUtils.getMonthDayYearFormat().
     */
    public String getFormattedDateOfBirth() {

        String formattedDateOfBirth = "";
        if (dateOfBirthDate != null) {

            Date dateOfBirth = new Date(dateOfBirthDate);
            formattedDateOfBirth = DateUtils.getMonthDayYearFormat().format(dateOfBirth);
        }

        return formattedDateOfBirth;
    }

    public String getGender() {

        return gender;
    }

    public String getLabSeverityLevel() {

        return labSeverityLevel;
    }

    public String getLastName() {

        return lastName;
    }

    public String getMiddleName() {

        return middleName;
    }

    public String getOrderingProviderFirstName() {

        return orderingProviderFirstName;
    }

    public String getOrderingProviderLastName() {

        return orderingProviderLastName;
    }

    public String getOutpatient() {

        return outpatient;
    }

    public String getPhoto() {

        return photo;
    }

    public String getPhysicianFirstName() {

        return physicianFirstName;
    }

    public Integer getPhysicianId() {

        return physicianId;
    }

    public String getPhysicianLastName() {

        return physicianLastName;
    }

    public List<PreviousVital> getPreviousVitals() {

        return previousVitals;
    }

    public RadiologyReport getRadiologyReport() {

        return radiologyReport;
    }

    public List<ReportDetailVO> getReportDetailVOS() {

        return reportDetailVOS;
    }

    /**
     * FeedCategory.fromCode may run twice, once per branch. With alertId 17, a LAB code gives
     * lab-17, a RAD code gives img-17, and any other category gives an empty string. A null
     * alertId is concatenated as the text null, as in lab-null.
     */
    public String getReportId() {

        if (FeedCategory.fromCode(alertType) == FeedCategory.LAB) { // alertType represents category

            return "lab-" + alertId;
        } else if (FeedCategory.fromCode(alertType) == FeedCategory.RAD) {

            return "img-" + alertId;
        }

        return "";
    }

    public String getReportName() {

        return reportName;
    }

    public String getReportingLab() {

        return reportingLab;
    }

    /**
     * Joins the parts as last name, comma and space, first name, space, middle name, after
     * StringUtils.nullToEmpty. The separators are always added, so X, Y and Z give X, Y Z, and a
     * missing part still leaves its separator in place.
     */
    public String getResidentFullName() {

        String lastName = StringUtils.nullToEmpty(this.lastName);
        String firstName = StringUtils.nullToEmpty(this.firstName);
        String middleName = StringUtils.nullToEmpty(this.middleName);

        return lastName + ", " + firstName + " " + middleName;
    }

    public Boolean getReviewed() {

        return reviewed;
    }

    public String getSmallPhoto() {

        return smallPhoto;
    }

    /**
     * Returns null, not an empty string, when smallPhoto is empty by StringUtils.isEmpty;
     * otherwise it returns the resident photo URL for that file name.
     */
    public String getSmallPhotoUrl() {

        return StringUtils.isEmpty(smallPhoto) ? null : getResidentPhotoUrl(smallPhoto);
    }

    public Integer getStatus() {

        return status;
    }

    public String getToLocation() {

        return toLocation;
    }

    public String getToType() {

        return toType;
    }

    public String getUom() {

        return uom;
    }

    public Double getValue() {

        return value;
    }

    public Integer getVersion() {

        return version;
    }

    public Boolean getViewed() {

        return viewed;
    }

    public Long getViewedDate() {

        return viewedDate;
    }

    public String getViewedDateStr() {

        return viewedDateStr;
    }

    public String getVitalType() {

        return vitalType;
    }

    public Integer getVitalTypeId() {

        return vitalTypeId;
    }

    public void setAlertDescription(String alertDescription) {

        this.alertDescription = alertDescription;
    }

    public void setAlertEffectiveDate(Long alertEffectiveDate) {

        this.alertEffectiveDate = alertEffectiveDate;
    }

    public void setAlertEffectiveDateStr(String alertEffectiveDateStr) {

        this.alertEffectiveDateStr = alertEffectiveDateStr;
    }

    public void setAlertId(Integer alertId) {

        this.alertId = alertId;
    }

    public void setAlertType(String alertType) {

        this.alertType = alertType;
    }

    /**
     * List setters store the reference as given without copying, so later changes the caller makes
     * show through here.
     */
    public void setAssessmentChanges(List<AssessmentChange> assessmentChanges) {

        this.assessmentChanges = assessmentChanges;
    }

    public void setAssessmentType(String assessmentType) {

        this.assessmentType = assessmentType;
    }

    public void setAttendingProvider(String attendingProvider) {

        this.attendingProvider = attendingProvider;
    }

    public void setCategories(List<String> categories) {

        this.categories = categories;
    }

    public void setCensusStatus(String censusStatus) {

        this.censusStatus = censusStatus;
    }

    public void setClientFacId(Integer clientFacId) {

        this.clientFacId = clientFacId;
    }

    public void setClientId(Integer clientId) {

        this.clientId = clientId;
    }

    public void setClientIdNumber(String clientIdNumber) {

        this.clientIdNumber = clientIdNumber;
    }

    public void setDateOfBirthDate(Long dateOfBirthDate) {

        this.dateOfBirthDate = dateOfBirthDate;
    }

    public void setDiagnosisCode(String diagnosisCode) {

        this.diagnosisCode = diagnosisCode;
    }

    public void setDiagnosisDescription(String diagnosisDescription) {

        this.diagnosisDescription = diagnosisDescription;
    }

    public void setDiastolicValue(Double diastolicValue) {

        this.diastolicValue = diastolicValue;
    }

    public void setExceptions(List<Exception> exceptions) {

        this.exceptions = exceptions;
    }

    public void setFacilityName(String facilityName) {

        this.facilityName = facilityName;
    }

    public void setFirstName(String firstName) {

        this.firstName = firstName;
    }

    public void setGender(String gender) {

        this.gender = gender;
    }

    public void setLabSeverityLevel(String labSeverityLevel) {

        this.labSeverityLevel = labSeverityLevel;
    }

    public void setLastName(String lastName) {

        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {

        this.middleName = middleName;
    }

    public void setOrderingProviderFirstName(String orderingProviderFirstName) {

        this.orderingProviderFirstName = orderingProviderFirstName;
    }

    public void setOrderingProviderLastName(String orderingProviderLastName) {

        this.orderingProviderLastName = orderingProviderLastName;
    }

    public void setOutpatient(String outpatient) {

        this.outpatient = outpatient;
    }

    public void setPhoto(String photo) {

        this.photo = photo;
    }

    public void setPhysicianFirstName(String physicianFirstName) {

        this.physicianFirstName = physicianFirstName;
    }

    public void setPhysicianId(Integer physicianId) {

        this.physicianId = physicianId;
    }

    public void setPhysicianLastName(String physicianLastName) {

        this.physicianLastName = physicianLastName;
    }

    /**
     * Replaces the history list as given; a null list makes
     * checkAndAddCurrentVitalToPreviousVitals throw NullPointerException at its isEmpty call.
     */
    public void setPreviousVitals(List<PreviousVital> previousVitals) {

        this.previousVitals = previousVitals;
    }

    /**
     * Replacing the report leaves this alert's own reportingLab unchanged, because the two
     * reportingLab fields are separate.
     */
    public void setRadiologyReport(RadiologyReport radiologyReport) {
        this.radiologyReport = radiologyReport;
    }

    public void setReportDetailVOS(List<ReportDetailVO> reportDetailVOS) {

        this.reportDetailVOS = reportDetailVOS;
    }

    public void setReportName(String reportName) {

        this.reportName = reportName;
    }

    public void setReportingLab(String reportingLab) {

        this.reportingLab = reportingLab;
    }

    public void setReviewed(Boolean reviewed) {

        this.reviewed = reviewed;
    }

    public void setSmallPhoto(String smallPhoto) {

        this.smallPhoto = smallPhoto;
    }

    public void setStatus(Integer status) {

        this.status = status;
    }

    public void setToLocation(String toLocation) {

        this.toLocation = toLocation;
    }

    public void setToType(String toType) {

        this.toType = toType;
    }

    public void setUom(String uom) {

        this.uom = uom;
    }

    /**
     * Changing value, diastolicValue or alertEffectiveDate changes what the next
     * checkAndAddCurrentVitalToPreviousVitals call compares and appends.
     */
    public void setValue(Double value) {

        this.value = value;
    }

    public void setVersion(Integer version) {

        this.version = version;
    }

    public void setViewed(Boolean viewed) {

        this.viewed = viewed;
    }

    public void setViewedDate(Long viewedDate) {

        this.viewedDate = viewedDate;
    }

    public void setViewedDateStr(String viewedDateStr) {

        this.viewedDateStr = viewedDateStr;
    }

    public void setVitalType(String vitalType) {

        this.vitalType = vitalType;
    }

    public void setVitalTypeId(Integer vitalTypeId) {

        this.vitalTypeId = vitalTypeId;
    }
}
