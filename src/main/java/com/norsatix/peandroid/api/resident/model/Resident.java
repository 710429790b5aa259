/*
 * Gson-mapped resident record from the practitioner API that also acts as a pick-list item and a
 * searchable entry. Most members simply hold server fields. The derived values start from
 * nextReviewDate: getNextReviewDateInDays turns it into a whole-day count in the facility time
 * zone, and three callers map that count to display text, a color and an edit permission.
 * getResidentDate fetches the resident's current time once, keeps the gap from the device clock in
 * timeOffset, and reuses it on later calls. Photo URLs combine the login URL with clientId. The
 * nested comparators and filters sort and select residents using the selectable and selected
 * flags, which a pick list sets, and the name, facility and status fields.
 */
package com.norsatix.peandroid.api.resident.model;

import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;

import pe.galneno.SecondaryExcludeMarker;
import pe.zenberix.OrderPermissions;
import pe.braretro.AppPrefs;
import pe.ralmeno.Searchable;
import pe.obremex.IndexEntry;
import pe.text.StringUtils;
import pe.calnovan.DateUtils;
import pe.calnovan.PeStrings;

/**
 * Pick-list identity is the Integer clientId, which getId returns and isIdEqual compares; getName
 * supplies the formatted full name as the label.
 */
public class Resident implements PickListAcceptable<Integer>, IRetrofitDataObj, Searchable {

    /**
     * Placeholders are filled in order by getResidentPhotoUrl: login URL, clientId, then photo
     * file name.
     */
    public static final String RESIDENT_PHOTO_URL = "%s/service/pract/residents/%s/photos/%s";
    public static final int TYPE_ONE_REVIEW = 5;
    public static final int TYPE_SIGN_ORDER = 3;
    public static final int TYPE_SIGN_ORDER_ONE_SIGNATURE = 4;
    public static final int TYPE_PATIENT = 1;
    public static final int TYPE_PICKLIST = 2;
    /**
     * Same literals that getOrderReviewBadgeColor compares reviewStatus against.
     */
    public static final String REVIEW_STATUS_DUE = "DUE";
    public static final String REVIEW_STATUS_OVERDUE = "OVERDUE";

    @SerializedName("age")
    private Integer age;

    @SerializedName("allergies")
    private String allergies;

    @SerializedName("allergiesHeaderText")
    private String allergiesHeaderText;

    @SerializedName("allergyList")
    private AllergyInfo allergyList;

    @SerializedName("allowOrderActions")
    private String allowOrderActions;

    @SerializedName("allowReview")
    private String allowReview;

    @SerializedName("bedDescription")
    private String bedDescription;

    @SerializedName("clientId")
    private Integer clientId;

    @SerializedName("clientIdNumber")
    private String clientIdNumber;

    @SerializedName("clientStatus")
    private String clientStatus;

    @SerializedName("codeStatus")
    private String codeStatus;

    @SerializedName("codeStatusList")
    private List<String> codeStatusList;

    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    @SerializedName("dateOfBirthDate")
    private String dateOfBirthDate;

    @SerializedName("dateOfBirthStr")
    private String dateOfBirthStr;

    @SerializedName("diagnosisList")
    private List<Diagnosis> diagnosisList;

    @SerializedName("diagnosticOrders")
    private List<Order> diagnosticOrders;

    @SerializedName("diet")
    private String diet;

    @SerializedName("dietList")
    private List<String> dietList;

    @SerializedName("dietOrderList")
    private List<Order> dietOrderList;

    @SerializedName("dischargeOrdersPendingSignatureCount")
    private Integer dischargeOrdersPendingSignatureCount;

    @SerializedName("dischargedOrders")
    private List<Order> dischargedOrders;

    @SerializedName("dueFlag")
    private Integer dueFlag;

    @SerializedName("encountersPendingSignatureCount")
    private Integer encountersPendingSignatureCount;

    @SerializedName("facId")
    private Integer facId;

    @SerializedName("facilityName")
    private String facilityName;

    /**
     * Time zone ID passed to TimeZone.getTimeZone for review-day arithmetic and formatting. An
     * unknown or empty ID makes that call fall back to GMT, so day counts are then taken in GMT.
     */
    @SerializedName("facilityTimeZone")
    private String facilityTimeZone;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("formattedFullName")
    private String formattedFullName;

    @SerializedName("gender")
    private String gender;

    @SerializedName("initialAdmissionDate")
    private Long initialAdmissionDate;

    @SerializedName("initialAdmissionDateStr")
    private String initialAdmissionDateStr;

    @SerializedName("labOrders")
    private List<Order> labOrders;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("lastReviewDate")
    private String lastReviewDate;

    @SerializedName("location")
    private String location;

    @SerializedName("middleName")
    private String middleName;

    /**
     * Parsed with the US pattern "MMM dd, yyyy"; any other shape makes the day count null, which
     * shows as unspecified.
     */
    @SerializedName("nextReviewDate")
    private String nextReviewDate;

    @SerializedName("orders")
    private List<Order> orders;

    @SerializedName("ordersCount")
    private Integer ordersCount;

    @SerializedName("ordersPendingSignatureCount")
    private Integer ordersPendingSignatureCount;

    @SerializedName("outpatient")
    private String outpatient;

    @SerializedName("photo")
    private String photo;

    @SerializedName("physicianCredentials")
    private String physicianCredentials;

    @SerializedName("physicianFirstName")
    private String physicianFirstName;

    @SerializedName("physicianFullName")
    private String physicianFullName;

    @SerializedName("physicianLastName")
    private String physicianLastName;

    @SerializedName("physicianUserId")
    private Integer physicianUserId;

    @SerializedName("primaryFacilityFormularyName")
    private String primaryFacilityFormularyName;

    @SerializedName("primaryPayerFormularyName")
    private String primaryPayerFormularyName;

    @SerializedName("primaryPayerName")
    private String primaryPayerName;

    @SerializedName("primaryPharmacyFormularyNameList")
    private List<String> primaryPharmacyFormularyNameList;

    @SerializedName("primaryPharmacyNameList")
    private List<String> primaryPharmacyNameList;

    @SerializedName("reentryAdmissionDate")
    private Long reentryAdmissionDate;

    @SerializedName("reentryAdmissionDateStr")
    private String reentryAdmissionDateStr;

    @SerializedName("regId")
    private Integer regId;

    @SerializedName("reviewStatus")
    private String reviewStatus;

    @SerializedName("roomDescription")
    private String roomDescription;

    @SerializedName("smallPhoto")
    private String smallPhoto;

    @SerializedName("ssnSin")
    private String ssnSin;

    @SerializedName("status")
    private Integer status;

    @SerializedName("suffix")
    private String suffix;

    @SerializedName("systemNextReviewDate")
    private String systemNextReviewDate;

    @SerializedName("title")
    private String title;

    @SerializedName("unitDescription")
    private String unitDescription;

    @SerializedName("vitalsList")
    private List<Vital> vitalsList;

    /**
     * Server time minus device time in milliseconds, null until getResidentDate gets a response or
     * a setter fills it.
     */
    @SecondaryExcludeMarker
    private Long timeOffset;

    /**
     * Zone ID read by getZoneId, separate from facilityTimeZone, which only the review-date
     * methods use.
     */
    @SecondaryExcludeMarker
    private String timeZoneName;
    /**
     * Set through the pick-list interface; bySelectableThenFacility, getIndexString case 5 and
     * bySelected all read these flags.
     */
    @SecondaryExcludeMarker
    private boolean selectable;
    @SecondaryExcludeMarker
    private boolean selected;

    // Days from the given date (now if null) until the next review, counted in the facility's time zone.
    private Long getNextReviewDateInDays(Date date) {
        // An empty or null review date gives null, so callers treat it the same as an unparseable
        // one.
        if (StringUtils.isEmpty(nextReviewDate)) {
            return null;
        }
        try {
            if (date == null) {
                date = new Date();
            }
            // Both the reference date and the review date go through the same day-only pattern and
            // zone. Reformatting the reference date and parsing it back truncates it to midnight
            // in the facility zone, so the gap between the two dates is a whole number of days.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
            TimeZone timeZone = TimeZone.getTimeZone(StringUtils.nullToEmpty(facilityTimeZone));
            if (timeZone != null) {
                sdf.setTimeZone(timeZone);
            }
            // For example, a reference instant of Mar 03 at 18:00 becomes the string "Mar 03,
            // 2024" and parses back to midnight. A review date of "Mar 06, 2024" then lies three
            // days away.
            String currentDateStr = sdf.format(date);
            Date nextReviewDateObj = sdf.parse(nextReviewDate);
            Date currentDateObj = sdf.parse(currentDateStr);
            long timeBetween = DateUtils.getMillisBetween(nextReviewDateObj, currentDateObj);
            // Callers read the result as days ahead of the reference date: 0 is today, 1 is
            // tomorrow, -1 is yesterday.
            return -TimeUnit.MILLISECONDS.toDays(timeBetween);
        } catch (ParseException e) {
            // An unparseable review date returns null instead of throwing, and every caller treats
            // null as no date.
            return null;
        }
    }

    /**
     * True only when the review date parses and falls today or later in the facility zone. It is
     * false for an empty, unparseable or past date.
     */
    public boolean canChangeReviewDate(Date date) {
        Long nextReviewDateInDays = getNextReviewDateInDays(date);
        return nextReviewDateInDays != null && nextReviewDateInDays >= 0;
    }

    public Integer getAge() {
        return age;
    }

    public String getAllergies() {
        return allergies;
    }

    public String getAllergiesHeaderText() {
        return allergiesHeaderText;
    }

    public AllergyInfo getAllergyList() {
        return allergyList;
    }

    public String getAllowOrderActions() {
        return allowOrderActions;
    }

    public String getAllowReview() {
        return allowReview;
    }

    public String getBedDescription() {
        return bedDescription;
    }

    public Integer getClientId() {
        return clientId;
    }

    public String getClientIdNumber() {
        return clientIdNumber;
    }

    public String getClientStatus() {
        return clientStatus;
    }

    public String getCodeStatus() {
        return codeStatus;
    }

    public List<String> getCodeStatusList() {
        return codeStatusList;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDateOfBirthDate() {
        return dateOfBirthDate;
    }

    public String getDateOfBirthStr() {
        return dateOfBirthStr;
    }

    public List<Diagnosis> getDiagnosisList() {
        return diagnosisList;
    }

    public List<Order> getDiagnosticOrders() {
        return diagnosticOrders;
    }

    public String getDiet() {
        return diet;
    }

    public List<String> getDietList() {
        return dietList;
    }

    public List<Order> getDietOrderList() {
        return dietOrderList;
    }

    public Integer getDischargeOrdersPendingSignatureCount() {
        return dischargeOrdersPendingSignatureCount;
    }

    public List<Order> getDischargedOrders() {
        return dischargedOrders;
    }

    public Integer getDueFlag() {
        return dueFlag;
    }

    public Integer getEncountersPendingSignatureCount() {
        return encountersPendingSignatureCount;
    }

    public Integer getFacId() {
        return facId;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public String getFacilityTimeZone() {
        return facilityTimeZone;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFormattedFullName() {
        return formattedFullName;
    }

    public String getGender() {
        return gender;
    }

    public Long getInitialAdmissionDate() {
        return initialAdmissionDate;
    }

    public String getInitialAdmissionDateStr() {
        return initialAdmissionDateStr;
    }

    public List<Order> getLabOrders() {
        return labOrders;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastReviewDate() {
        return lastReviewDate;
    }

    public String getLocation() {
        return location;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getNextReviewDate() {
        return nextReviewDate;
    }

    /**
     * Branches on the day count from getNextReviewDateInDays. It returns a string resource for
     * null, 0, 1 and -1, a weekday name for 2 to 7 days ahead, a count phrase for older dates, and
     * the raw string beyond a week.
     */
    public String getNextReviewDateForDisplay(Date date) {
        Long nextReviewDateInDays = getNextReviewDateInDays(date);
        if (nextReviewDateInDays == null) {
            return PEApplication.getInstance().getString(R.string.unspecified);
        } else if (nextReviewDateInDays == 0) {
            return PEApplication.getInstance().getString(R.string.today);
        } else if (nextReviewDateInDays == 1) {
            return PEApplication.getInstance().getString(R.string.tomorrow);
        } else if (nextReviewDateInDays > 1 && nextReviewDateInDays <= 7) {
            // Both formats use the facility zone so the weekday matches the day the count was
            // taken in. For example, 3 days ahead reformats the stored date to a name such as
            // "Friday".
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
            SimpleDateFormat dayOfWeek = new SimpleDateFormat("EEEE", Locale.US);
            TimeZone timeZone = TimeZone.getTimeZone(StringUtils.nullToEmpty(facilityTimeZone));
            if (timeZone != null) {
                sdf.setTimeZone(timeZone);
                dayOfWeek.setTimeZone(timeZone);
            }
            return DateUtils.reformatDate(nextReviewDate, sdf, dayOfWeek);
        } else if (nextReviewDateInDays == -1) {
            return PEApplication.getInstance().getString(R.string.yesterday);
        } else if (nextReviewDateInDays < -1) {
            // The count is negated for the resource argument. For example, -4 is passed as 4, the
            // number of days past due.
            return PEApplication.getInstance().getString(R.string.review_due_past, -nextReviewDateInDays);
        }
        // Only counts above 7 reach this line, and they show the stored date string unchanged.
        return nextReviewDate;
    }

    /**
     * Returns a color resource ID, not a resolved color; getReviewDateColor resolves its color
     * through ContextCompat. Any status other than the two literals, including null, gets
     * primaryText.
     */
    public int getOrderReviewBadgeColor() {
        return "DUE".equals(StringUtils.nullToEmpty(reviewStatus)) ? R.color.abnormal :
                "OVERDUE".equals(StringUtils.nullToEmpty(reviewStatus)) ? R.color.critical : R.color.primaryText;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public Integer getOrdersCount() {
        return ordersCount;
    }

    public Integer getOrdersPendingSignatureCount() {
        return ordersPendingSignatureCount;
    }

    public String getOutpatient() {
        return outpatient;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * The large photo needs a name containing a dot before a URL is built; otherwise the result is
     * null.
     */
    public String getPhotoUrl() {
        if (StringUtils.isNotEmpty(this.photo) && this.photo.contains(".")) {
            return getResidentPhotoUrl(this.photo);
        }
        return null;
    }

    public String getPhysicianCredentials() {
        return physicianCredentials;
    }

    public String getPhysicianFirstName() {
        return physicianFirstName;
    }

    /**
     * The server-supplied full name wins when it is non-empty. Otherwise first and last names are
     * joined with a space and trimmed, so a first name alone comes back with no trailing space,
     * and two nulls give an empty string.
     */
    public String getPhysicianFullName() {
        if (StringUtils.isNotEmpty(physicianFullName)) {
            return physicianFullName;
        } else {
            return (StringUtils.nullToEmpty(physicianFirstName) + " " + StringUtils.nullToEmpty(physicianLastName)).trim();
        }
    }

    public String getPhysicianLastName() {
        return physicianLastName;
    }

    public Integer getPhysicianUserId() {
        return physicianUserId;
    }

    public String getPrimaryFacilityFormularyName() {
        return primaryFacilityFormularyName;
    }

    public String getPrimaryPayerFormularyName() {
        return primaryPayerFormularyName;
    }

    public String getPrimaryPayerName() {
        return primaryPayerName;
    }

    public List<String> getPrimaryPharmacyFormularyNameList() {
        return primaryPharmacyFormularyNameList;
    }

    public List<String> getPrimaryPharmacyNameList() {
        return primaryPharmacyNameList;
    }

    public Long getReentryAdmissionDate() {
        return reentryAdmissionDate;
    }

    public String getReentryAdmissionDateStr() {
        return reentryAdmissionDateStr;
    }

    public Integer getRegId() {
        return regId;
    }

    // Asks the server for the resident's current time once and caches its offset from the local clock.
    public Date getResidentDate() {
        // Device time from DateUtils; it is the base for both the first offset and every later
        // shifted result.
        Date deviceDate = DateUtils.getServerDate();
        // With an offset cached, only the final line runs and no request is made, so only the
        // first call, or a call after setTimeOffset(null), reaches the server.
        if (timeOffset == null) {
            Date serverDate = null;
            try {
                ResidentApi.ResidentCurrentDateTime.Response response
                        = PeStrings.executeBlocking(new ResidentApi.ResidentCurrentDateTime(clientId));
                if (response != null) {
                    serverDate = DateUtils.getDateTimeFormat().parse(response.getDateTime());
                    // For example, server 10:05:00 and device 10:00:00 store +300000 ms. A later
                    // call at device time 11:00:00 then returns 11:05:00.
                    timeOffset = serverDate.getTime() - deviceDate.getTime();
                    return serverDate;
                }
            } catch (Exception ignored) {
            }
            return deviceDate;
        }
        return new Date(deviceDate.getTime() + timeOffset);
    }

    /**
     * Uses the device clock in the zone from getZoneId, without the cached server offset.
     */
    public OffsetDateTime getResidentDateTime() {
        return OffsetDateTime.now(getZoneId());
    }

    /**
     * Resolves an ARGB color. A past review gives critical, today through 7 days ahead gives
     * abnormal, and a null count or more than 7 days gives primaryText. For example, -2 days is
     * critical and 5 days is abnormal.
     */
    public int getReviewDateColor(Date date) {
        Long nextReviewDateInDays = getNextReviewDateInDays(date);
        if (nextReviewDateInDays != null && nextReviewDateInDays <= 7) {
            return nextReviewDateInDays < 0
                    ? ContextCompat.getColor(PEApplication.getInstance(), R.color.critical)
                    : ContextCompat.getColor(PEApplication.getInstance(), R.color.abnormal);
        }
        return ContextCompat.getColor(PEApplication.getInstance(), R.color.primaryText);
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public String getRoomDescription() {
        return roomDescription;
    }

    public String getSmallPhoto() {
        return smallPhoto;
    }

    public String getSmallPhotoUrl() {
        if (StringUtils.isNotEmpty(this.smallPhoto)) {
            return getResidentPhotoUrl(this.smallPhoto);
        }
        return null;
    }

    public String getSsnSin() {
        return ssnSin;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getSystemNextReviewDate() {
        return systemNextReviewDate;
    }

    public Long getTimeOffset() {
        return timeOffset;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    public String getTitle() {
        return title;
    }

    public String getUnitDescription() {
        return unitDescription;
    }

    public List<Vital> getVitalsList() {
        return vitalsList;
    }

    /**
     * An empty or null name falls back to the device default zone. A non-empty but unknown ID
     * makes ZoneId.of throw a DateTimeException.
     */
    public ZoneId getZoneId() {
        if (StringUtils.isNotEmpty(timeZoneName)) {
            return ZoneId.of(timeZoneName);
        }
        return ZoneId.systemDefault();
    }

    /**
     * A null count is treated as no pending orders.
     */
    public boolean hasPendingSignatureOrders() {
        return ordersPendingSignatureCount != null && ordersPendingSignatureCount > 0;
    }

    /**
     * Unboxes status, so status must be non-null; only 0 counts as active.
     */
    public boolean isActive() {
        return this.status.intValue() == 0;
    }

    @Override
    public boolean isIdEqual(Integer id) {
        // Null-aware comparison, so a null id matches a resident whose clientId is also null.
        return PeStrings.equalsNullable(id, clientId);
    }

    public boolean isOutpatient() {
        // Only the exact string "Y" marks an outpatient; null or any other value counts as
        // inpatient.
        return "Y".equals(outpatient);
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    public void setAllergiesHeaderText(String allergiesHeaderText) {
        this.allergiesHeaderText = allergiesHeaderText;
    }

    public void setAllergyList(AllergyInfo allergyList) {
        this.allergyList = allergyList;
    }

    public void setAllowOrderActions(String allowOrderActions) {
        this.allowOrderActions = allowOrderActions;
    }

    public void setAllowReview(String allowReview) {
        this.allowReview = allowReview;
    }

    public void setBedDescription(String bedDescription) {
        this.bedDescription = bedDescription;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public void setClientIdNumber(String clientIdNumber) {
        this.clientIdNumber = clientIdNumber;
    }

    public void setClientStatus(String clientStatus) {
        this.clientStatus = clientStatus;
    }

    public void setCodeStatus(String codeStatus) {
        this.codeStatus = codeStatus;
    }

    public void setCodeStatusList(List<String> codeStatusList) {
        this.codeStatusList = codeStatusList;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDateOfBirthDate(String dateOfBirthDate) {
        this.dateOfBirthDate = dateOfBirthDate;
    }

    public void setDateOfBirthStr(String dateOfBirthStr) {
        this.dateOfBirthStr = dateOfBirthStr;
    }

    public void setDiagnosisList(List<Diagnosis> diagnosisList) {
        this.diagnosisList = diagnosisList;
    }

    public void setDiagnosticOrders(List<Order> diagnosticOrders) {
        this.diagnosticOrders = diagnosticOrders;
    }

    public void setDiet(String diet) {
        this.diet = diet;
    }

    public void setDietList(List<String> dietList) {
        this.dietList = dietList;
    }

    public void setDietOrderList(List<Order> dietOrderList) {
        this.dietOrderList = dietOrderList;
    }

    public void setDischargeOrdersPendingSignatureCount(Integer dischargeOrdersPendingSignatureCount) {
        this.dischargeOrdersPendingSignatureCount = dischargeOrdersPendingSignatureCount;
    }

    public void setDischargedOrders(List<Order> dischargedOrders) {
        this.dischargedOrders = dischargedOrders;
    }

    public void setDueFlag(Integer dueFlag) {
        this.dueFlag = dueFlag;
    }

    public void setEncountersPendingSignatureCount(Integer encountersPendingSignatureCount) {
        this.encountersPendingSignatureCount = encountersPendingSignatureCount;
    }

    public void setFacId(Integer facId) {
        this.facId = facId;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public void setFacilityTimeZone(String facilityTimeZone) {
        this.facilityTimeZone = facilityTimeZone;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFormattedFullName(String formattedFullName) {
        this.formattedFullName = formattedFullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setInitialAdmissionDate(Long initialAdmissionDate) {
        this.initialAdmissionDate = initialAdmissionDate;
    }

    public void setInitialAdmissionDateStr(String initialAdmissionDateStr) {
        this.initialAdmissionDateStr = initialAdmissionDateStr;
    }

    public void setLabOrders(List<Order> labOrders) {
        this.labOrders = labOrders;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastReviewDate(String lastReviewDate) {
        this.lastReviewDate = lastReviewDate;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setNextReviewDate(String nextReviewDate) {
        this.nextReviewDate = nextReviewDate;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public void setOrdersCount(Integer ordersCount) {
        this.ordersCount = ordersCount;
    }

    public void setOrdersPendingSignatureCount(Integer ordersPendingSignatureCount) {
        this.ordersPendingSignatureCount = ordersPendingSignatureCount;
    }

    public void setOutpatient(String outpatient) {
        this.outpatient = outpatient;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhysicianCredentials(String physicianCredentials) {
        this.physicianCredentials = physicianCredentials;
    }

    public void setPhysicianFirstName(String physicianFirstName) {
        this.physicianFirstName = physicianFirstName;
    }

    public void setPhysicianFullName(String physicianFullName) {
        this.physicianFullName = physicianFullName;
    }

    public void setPhysicianLastName(String physicianLastName) {
        this.physicianLastName = physicianLastName;
    }

    public void setPhysicianUserId(Integer physicianUserId) {
        this.physicianUserId = physicianUserId;
    }

    public void setPrimaryFacilityFormularyName(String primaryFacilityFormularyName) {
        this.primaryFacilityFormularyName = primaryFacilityFormularyName;
    }

    public void setPrimaryPayerFormularyName(String primaryPayerFormularyName) {
        this.primaryPayerFormularyName = primaryPayerFormularyName;
    }

    public void setPrimaryPayerName(String primaryPayerName) {
        this.primaryPayerName = primaryPayerName;
    }

    public void setPrimaryPharmacyFormularyNameList(List<String> primaryPharmacyFormularyNameList) {
        this.primaryPharmacyFormularyNameList = primaryPharmacyFormularyNameList;
    }

    public void setPrimaryPharmacyNameList(List<String> primaryPharmacyNameList) {
        this.primaryPharmacyNameList = primaryPharmacyNameList;
    }

    public void setReentryAdmissionDate(Long reentryAdmissionDate) {
        this.reentryAdmissionDate = reentryAdmissionDate;
    }

    public void setReentryAdmissionDateStr(String reentryAdmissionDateStr) {
        this.reentryAdmissionDateStr = reentryAdmissionDateStr;
    }

    public void setRegId(Integer regId) {
        this.regId = regId;
    }

    @VisibleForTesting
    public void setResidentTimeOffset(Long timeOffset) {
        this.timeOffset = timeOffset;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setRoomDescription(String roomDescription) {
        this.roomDescription = roomDescription;
    }

    @Override
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSmallPhoto(String smallPhoto) {
        this.smallPhoto = smallPhoto;
    }

    public void setSsnSin(String ssnSin) {
        this.ssnSin = ssnSin;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setSystemNextReviewDate(String systemNextReviewDate) {
        this.systemNextReviewDate = systemNextReviewDate;
    }

    public void setTimeOffset(Long timeOffset) {
        this.timeOffset = timeOffset;
    }

    public void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnitDescription(String unitDescription) {
        this.unitDescription = unitDescription;
    }

    public void setVitalsList(List<Vital> vitalsList) {
        this.vitalsList = vitalsList;
    }

    /**
     * For example, login URL L, clientId 42 and file "a.jpg" give
     * L/service/pract/residents/42/photos/a.jpg.
     */
    private String getResidentPhotoUrl(String fileName) {
        return String.format(RESIDENT_PHOTO_URL,
                AppPrefs.getInstance(PEApplication.getInstance()).getLoginUrl(),
                clientId,
                fileName);
    }

    @Override
    public Integer getId() {
        return getClientId();
    }

    @Override
    public String getName() {
        return getFormattedFullName();
    }

    /**
     * Returns the section header for a sort mode. Mode 1 uses the first letter of the name, mode 3
     * the facility plus a time-zone label, and mode 5 the facility for selectable residents and a
     * shared "other" label for the rest. Any other mode gives the facility name.
     */
    @Override
    public String getIndexString(int sortBy) {
        switch (sortBy) {
            case 1:
                return IndexEntry.firstLetterUpper(formattedFullName);
            case 3:
                return StringUtils.nullToEmpty(facilityName) + " - " + PEApplication.getInstance().getString(R.string.time_zone, facilityTimeZone);
            case 5:
                return isSelectable() ?
                        StringUtils.nullToEmpty(facilityName) :
                        PEApplication.getInstance().getString(R.string.one_review_filter_option_other);
        }
        return StringUtils.nullToEmpty(facilityName);
    }

    @Override
    public String getSearchableContent() {
        // Joins name, facility and client ID number with spaces, and null parts become empty
        // strings, so a search matches any of the three.
        return StringUtils.nullToEmpty(formattedFullName) + " " + StringUtils.nullToEmpty(facilityName) + " " + StringUtils.nullToEmpty(clientIdNumber);
    }

    /**
     * Holds the static comparators; the class is never instantiated.
     */
    public abstract static class ResidentComparators {
        /**
         * Residents with a next review date sort before residents without one. When both or
         * neither have a date, the full name decides. Only whether a date is present matters, not
         * its value.
         */
        private static int compareReviewDateThenName(Resident resident, Resident other) {
            if (StringUtils.isEmpty(resident.nextReviewDate) && StringUtils.isEmpty(other.nextReviewDate)
                    || StringUtils.isNotEmpty(resident.nextReviewDate) && StringUtils.isNotEmpty(other.nextReviewDate)) {
                return PeStrings.compareNormalized(resident.formattedFullName, other.formattedFullName, true);
            } else if (!StringUtils.isEmpty(resident.nextReviewDate)) {
                return -1;
            }
            return 1;
        }

        /**
         * Unboxes getFacId, so every compared resident needs a non-null facility ID.
         */
        public static final Comparator<Resident> byFacilityId = Comparator.comparingInt(Resident::getFacId);

        public static final Comparator<Resident> byFullName = ResidentComparators::compareFullName;

        public static final Comparator<Resident> byFacilityAndName = ResidentComparators::compareFacilityAndName;

        public static final Comparator<Resident> bySelected = ResidentComparators::compareSelected;

        private static int compareSelected(Resident resident, Resident other) {
            // Selected residents sort first: a selected other against an unselected resident gives
            // 1, placing the resident after it.
            return (other.isSelected() ? 1 : 0) - (resident.isSelected() ? 1 : 0);
        }

        public static final Comparator<Resident> byReviewDateThenName = ResidentComparators::compareReviewDateThenName;

        public static final Comparator<Resident> bySelectableThenFacility = ResidentComparators::compareSelectableFacility;

        /**
         * Selectable residents come first. Non-selectable residents are ordered by name alone, and
         * selectable ones by facility and then by name. That last branch calls equals on
         * facilityName, so selectable residents need it set.
         */
        private static int compareSelectableFacility(Resident resident, Resident other) {
            if (resident.isSelectable() != other.isSelectable()) {
                return (other.isSelectable() ? 1 : 0) - (resident.isSelectable() ? 1 : 0);
            }

            if (!resident.isSelectable()) {
                return PeStrings.compareNormalized(resident.formattedFullName, other.formattedFullName, true);
            }

            if (!resident.facilityName.equals(other.facilityName)) {
                return PeStrings.compareNormalized(resident.facilityName, other.facilityName, false);
            } else {
                return PeStrings.compareNormalized(resident.formattedFullName, other.formattedFullName, true);
            }
        }

        private static int compareFacilityAndName(Resident  resident, Resident other) {
            int facilityCompare = PeStrings.compareNormalized(resident.facilityName, other.facilityName, false);
            int result = facilityCompare != 0
                    ? facilityCompare
                    : PeStrings.compareNormalized(resident.formattedFullName, other.formattedFullName, false);
            if(result != 0) {
                return result;
            }

            // clientId breaks ties, so two residents who share a facility and a name still compare
            // as different, which matters to sorted sets and maps.
            return resident.clientId - other.clientId;
        }

        private static int compareFullName(Resident resident, Resident other) {
            return PeStrings.compareNormalized(resident.formattedFullName, other.formattedFullName, true);
        }
    }

    /**
     * Reusable predicates for filtering resident lists; the combined ones build on active, so they
     * share its non-null status rule.
     */
    public static class ResidentFilters {
        public static final Predicate<Resident> all = ResidentFilters::matchAll;
        public static final Predicate<Resident> none = ResidentFilters::matchNone;
        public static final Predicate<Resident> active = Resident::isActive;
        /**
         * Uses isInpatient, the negation of isOutpatient, so a null outpatient flag counts as
         * inpatient here.
         */
        public static final Predicate<Resident> activeInpatient = active.and(ResidentFilters::isInpatient);
        public static final Predicate<Resident> activeOutpatient = active.and(Resident::isOutpatient);
        /**
         * Negation of active, so any non-zero status is inactive.
         */
        public static final Predicate<Resident> inactive = active.negate();

        public static final Predicate<Resident> withFacility = ResidentFilters::hasFacilityId;

        private static boolean matchAll(Resident resident) { return true; }

        private static boolean matchNone(Resident resident) { return false; }

        private static boolean isInpatient(Resident resident) { return !resident.isOutpatient(); }

        /**
         * Delegates to OrderPermissions.isOneSignatureFacilityEnabled with the resident's facId,
         * so the result depends on that check and not on whether facId is set.
         */
        private static boolean hasFacilityId(Resident resident) {
            return OrderPermissions.isOneSignatureFacilityEnabled(resident.facId);
        }
    }
}
