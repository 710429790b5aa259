/*
 * Holds one schedule of a clinical order as a Gson-mapped data object, with each JSON key named by
 * @SerializedName, and decides whether the schedule is complete. A schedule can be built in three
 * ways: the Schedule constructor copies an existing schedule and turns its "Y" flags and end-date
 * text into typed values, the static factories build blank one-time, as-needed or routine drafts
 * with a fresh local id, and the empty constructor leaves every field null. Edits go through
 * setters and through updateScheduleType, updateEveryXValue, updateDay and setTopical, which clear
 * or normalize the fields that depend on each other. isComplete runs the general isValid checks
 * first and then the check for the schedule type. Most type-specific validators require their
 * field to be set for the matching type and to be null for every other type.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.api.medication.model.Medication;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

import pe.galneno.PrimaryExcludeMarker;
import pe.galneno.SecondaryExcludeMarker;
import pe.text.StringUtils;
import pe.obremex.Identifiable;
import pe.calnovan.ExcludeFromSerialization;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;

/**
 * Class representing a schedule for a clinical order
 */
public class NewClinicalOrderSchedule implements Identifiable<String>, IRetrofitDataObj {

    /**
     * Flag text that the Schedule constructor compares against the source schedule's day and
     * need-location values; only this exact string counts as true.
     */
    public static final String YES = "Y";

    /**
     * Shared counter for local ids handed out by the three factory methods. It starts at 1 and
     * getAndIncrement is atomic, so concurrent factory calls still get distinct values, and
     * numbers are never reused during the process.
     */
    @SecondaryExcludeMarker
    private static final AtomicInteger idGenerator = new AtomicInteger(1);

    @SerializedName("orderScheduleId")
    private Integer orderScheduleId = null;

    @SerializedName("scheduleTemplateId")
    private Integer scheduleTemplateId = null;

    @SerializedName("scheduleDirections")
    private String scheduleDirections = null;

    @SerializedName("alternateDoseValue")
    private String alternateDoseValue = null;

    @SerializedName("scheduleTypeId")
    private Integer scheduleTypeId = null;

    @SerializedName("timeCodeId")
    private Integer timeCodeId = null;

    @SerializedName("applyRemoveFlag")
    private Boolean applyRemoveFlag = null;

    @SerializedName("scheduleStartDateTime")
    private OffsetDateTime scheduleStartDateTime = null;

    @SerializedName("scheduleEndDateTypeId")
    private Integer scheduleEndDateTypeId = null;

    @SerializedName("scheduleEndDateTime")
    private OffsetDateTime scheduleEndDateTime = null;

    /**
     * Must be non-null whenever the end-date type is a duration, because isValidDurationPeriod
     * checks it.
     */
    @SerializedName("scheduleDurationTypeId")
    @ExcludeFromSerialization
    private Integer scheduleDurationTypeId = null;

    @SerializedName("scheduleDuration")
    private Integer scheduleDuration = null;

    @SerializedName("scheduleDoseDuration")
    private Integer scheduleDoseDuration = null;

    @SerializedName("indicationsForUse")
    private String indicationsForUse = null;

    @SerializedName("relatedDiagnoses")
    private String relatedDiagnoses = null;

    @SerializedName("additionalDirections")
    private String additionalDirections = null;

    @SerializedName("administeredById")
    private Integer administeredById = null;

    @SerializedName("prnAdmin")
    private String prnAdmin = null;

    @SerializedName("prnAdminValue")
    private Integer prnAdminValue = null;

    @SerializedName("prnAdminUnits")
    private String prnAdminUnits = null;

    /**
     * Stored and returned as the same list reference. No method here copies it or reads its
     * contents.
     */
    @SerializedName("adminTimeList")
    private List<Medication> adminTimeList = null;

    @SerializedName("quantityUomId")
    private Integer quantityUomId = null;

    @SerializedName("applyTo")
    private String applyTo = null;

    @SerializedName("needLocationOfAdmin")
    private Boolean needLocationOfAdmin = null;

    @SerializedName("stdFreqId")
    private Integer stdFreqId = null;

    @SerializedName("stdFreqTimeLabel")
    private String stdFreqTimeLabel = null;

    @SerializedName("xxDays")
    private Integer xxDays = null;

    @SerializedName("xxHours")
    private Integer xxHours = null;

    @SerializedName("xxMonths")
    private Integer xxMonths = null;

    @SerializedName("dateOfMonth")
    private Integer dateOfMonth = null;

    @SerializedName("repeatWeek")
    private Integer repeatWeek = null;

    @SerializedName("sun")
    private Boolean sun = null;

    @SerializedName("thurs")
    private Boolean thurs = null;

    @SerializedName("tues")
    private Boolean tues = null;

    @SerializedName("wed")
    private Boolean wed = null;

    @SerializedName("sat")
    private Boolean sat = null;

    @SerializedName("mon")
    private Boolean mon = null;

    @SerializedName("fri")
    private Boolean fri = null;

    @SerializedName("dateStart")
    private Integer dateStart = null;

    @SerializedName("dateStop")
    private Integer dateStop = null;

    @SerializedName("daysOff")
    private Integer daysOff = null;

    @SerializedName("daysOn")
    private Integer daysOn = null;

    @SerializedName("dayOfMonth")
    private String dayOfMonth = null;

    @SerializedName("frequencyLabel")
    private String frequencyLabel = null;

    @SerializedName("selfAdmin")
    private Boolean selfAdmin = null;

    @SerializedName("reassessmentRequired")
    private Boolean reassessmentRequired = null;

    @SerializedName("ldm")
    private String ldm = null;

    @SerializedName("monthsToContinue")
    private String monthsToContinue = null;

    @SerializedName("daysDuration")
    private String daysDuration = null;

    @SerializedName("daysToContinue")
    private String daysToContinue = null;

    @SerializedName("doseUomId")
    private Integer doseUomId = null;

    @SerializedName("doseValue")
    private String doseValue = null;

    @SerializedName("quantityPerDose")
    private Integer quantityPerDose = null;

    @SerializedName("untilFinished")
    private Boolean untilFinished = null;

    /**
     * This and the other description fields below are labels that sit next to their ids. Apart
     * from the constructor, which copies the template and UOM labels, only their setters and the
     * factories write them.
     */
    @SerializedName("scheduleTemplateDesc")
    @PrimaryExcludeMarker
    private String scheduleTemplateDesc = null;

    @SerializedName("scheduleTypeDesc")
    @PrimaryExcludeMarker
    private String scheduleTypeDesc = null;

    @SerializedName("stdFreqDesc")
    @PrimaryExcludeMarker
    private String stdFreqDesc = null;

    @SerializedName("timeCodeDesc")
    @PrimaryExcludeMarker
    private String timeCodeDesc = null;

    @SerializedName("scheduleEndDateTypeDesc")
    @PrimaryExcludeMarker
    private String scheduleEndDateTypeDesc = null;

    @SerializedName("scheduleDurationTypeDesc")
    @PrimaryExcludeMarker
    private String scheduleDurationTypeDesc = null;

    @SerializedName("doseUomDesc")
    @PrimaryExcludeMarker
    private String doseUomDesc = null;

    @SerializedName("quantityUomDesc")
    @PrimaryExcludeMarker
    private String quantityUomDesc = null;

    @SerializedName("lastAdministration")
    @PrimaryExcludeMarker
    private Administration lastAdministration = null;

    /**
     * Decides which way isValidApplyTo, isValidUom and isValidDoseValue go. Change it through
     * setTopical so that the dose and apply-to fields are cleared to match.
     */
    @ExcludeFromSerialization
    @SecondaryExcludeMarker
    private boolean isTopical;

    /**
     * Local id used by getId when there is no server orderScheduleId. The factories set it from
     * idGenerator. The Schedule constructor sets it to null because the copied orderScheduleId
     * identifies the schedule instead.
     */
    @SecondaryExcludeMarker
    private Integer internalId;

    /**
     * Deleted on local
     */
    @SecondaryExcludeMarker
    private boolean deleted;

    public NewClinicalOrderSchedule() {
    }

    /**
     * Copies a Schedule, turning "Y" strings into Booleans and end-date text into a UTC
     * OffsetDateTime. destZoneId is the zone in which the end-date text is read.
     * scheduleStartDateTime is always left null, so a specific-date schedule built here stays
     * incomplete until a start is set, because isValidDurationEndDate needs both ends.
     */
    public NewClinicalOrderSchedule(Schedule schedule, ZoneId destZoneId) {
        this.orderScheduleId = schedule.getId();
        this.scheduleStartDateTime = null;
        this.scheduleTemplateId = schedule.getScheduleTemplate();
        this.indicationsForUse = schedule.getIndicationsForUse();
        this.additionalDirections = schedule.getAdditionalDirections();
        this.prnAdmin = schedule.getPrnAdmin();
        this.prnAdminUnits = schedule.getPrnAdminUnits();
        // The same nullIfZero normalization is used for the date-of-month fields below and by
        // their setters, so the constructor and the UI edit path store these values the same way.
        this.prnAdminValue = ViewUtils.nullIfZero(schedule.getPrnAdminValue());
        this.doseValue = ViewUtils.formatDoubleStringOrDefault(schedule.getDoseValue(), null);
        this.scheduleDurationTypeId = schedule.getScheduleDurationTypeId();
        this.scheduleEndDateTypeId = schedule.getScheduleEndDateTypeId();
        this.applyTo = schedule.getApplyTo();
        this.scheduleTypeId = schedule.getScheduleType();
        // A null source value gives false, not null. Any text other than YES also gives false.
        this.needLocationOfAdmin = schedule.getNeedLocationOfAdmin() != null ? YES.equals(schedule.getNeedLocationOfAdmin()) : false;
        // Both end fields are cleared first so that at most one of them is filled below.
        // isValidDuration rejects a schedule that has both an end date and a duration.
        this.scheduleEndDateTime = null;
        this.scheduleDuration = null;
        EndDateType endDateType = EndDateType.fromCode(this.scheduleEndDateTypeId);
        // A duration end type copies only the duration. A specific-date end type is parsed only
        // when the text is non-blank. Any other end type leaves both fields null.
        if (endDateType.isDuration()) {
            this.scheduleDuration = schedule.getScheduleDuration();
        }
        else if (endDateType.isSpecificDate() && StringUtils.isNotBlank(schedule.getEndDate())) {
            // The text must match the pattern exactly: a three-letter English month abbreviation,
            // a two-digit day, a comma, a four-digit year and 24-hour time. Anything else makes
            // LocalDateTime.parse throw DateTimeParseException out of the constructor.
            LocalDateTime ldt = LocalDateTime.parse(schedule.getEndDate(), org.threeten.bp.format.DateTimeFormatter.ofPattern("MMM dd, yyyy HH:mm", Locale.US));
            // The wall-clock time is read in destZoneId and then moved to the same instant at UTC.
            // A zone two hours ahead of UTC therefore stores an 18:00 entry as 16:00Z.
            this.scheduleEndDateTime = ldt.atZone(destZoneId).withZoneSameInstant(ZoneOffset.UTC).toOffsetDateTime();
        }
        this.timeCodeId = schedule.getTimeCode();
        this.doseUomId = schedule.getDoseUomId();
        this.doseUomDesc = schedule.getDoseUomDesc();
        this.quantityUomId = schedule.getQuantityUomId();
        this.quantityUomDesc = schedule.getQuantityUomDesc();
        this.stdFreqId = schedule.getStdFreqId();
        this.stdFreqTimeLabel = schedule.getStdFreqTimeLabel();
        // Objects.equals allows a null source value, which gives false. Every day flag is
        // therefore non-null after construction.
        this.sun = Objects.equals(schedule.getSun(), YES);
        this.mon = Objects.equals(schedule.getMon(), YES);
        this.tues = Objects.equals(schedule.getTues(), YES);
        this.wed = Objects.equals(schedule.getWed(), YES);
        this.thurs = Objects.equals(schedule.getThurs(), YES);
        this.fri = Objects.equals(schedule.getFri(), YES);
        this.sat = Objects.equals(schedule.getSat(), YES);

        this.dateStart = ViewUtils.nullIfZero(schedule.getDateStart());
        this.dateStop = ViewUtils.nullIfZero(schedule.getDateStop());
        this.xxDays = schedule.getXxdays();
        this.xxHours = schedule.getXxhours();
        this.xxMonths = schedule.getXxmonths();
        this.dateOfMonth = ViewUtils.nullIfZero(schedule.getDateOfMonth());
        this.dayOfMonth = schedule.getDayOfMonth();
        this.daysOn = schedule.getDaysOn();
        this.daysOff = schedule.getDaysOff();
        this.repeatWeek = schedule.getRepeatWeek();
        this.scheduleDirections = schedule.getScheduleDirections();
        this.scheduleTemplateDesc = schedule.getScheduleTemplateDesc();

        this.internalId = null;
    }

    /**
     * Builds a new one-time-only draft. Its end type is duration, which satisfies
     * isOnetimeComplete's non-indefinite rule, but isValidDurationPeriod stays false until
     * scheduleDurationTypeId and a duration are set. The blank strings for directions, applyTo and
     * time label mean non-topical apply-to validation can pass.
     */
    public static NewClinicalOrderSchedule getOneTimeOnlySchedule() {
        NewClinicalOrderSchedule schedule = new NewClinicalOrderSchedule();
        ScheduleTemplate template = ScheduleTemplate.ONE_TIME_ONLY;
        schedule.scheduleTemplateId = template.getCode();
        schedule.scheduleTemplateDesc = template.getLabel();
        schedule.setStdFreqId(FrequencyType.ONE_TIME_ONLY.getCode());
        schedule.scheduleTypeId = ScheduleType.ONETIMEONLY.getCode();
        schedule.needLocationOfAdmin = Boolean.FALSE;
        schedule.setScheduleEndDateTypeId(EndDateType.DURATION.getCode());
        schedule.additionalDirections = "";
        schedule.applyTo = "";
        schedule.stdFreqTimeLabel = "";
        // Each factory call takes the next counter value, so the first draft gets id "i1", the
        // next "i2", and so on.
        schedule.internalId = idGenerator.getAndIncrement();
        return schedule;
    }

    /**
     * Builds a new as-needed draft with an indefinite end. isPrnComplete still fails until
     * prnAdmin is set to "I" or "P", and for "I" until a non-zero value with units "H" or "M" is
     * set.
     */
    public static NewClinicalOrderSchedule getPRNSchedule() {
        NewClinicalOrderSchedule schedule = new NewClinicalOrderSchedule();
        ScheduleTemplate template = ScheduleTemplate.PRN;
        schedule.scheduleTemplateId = template.getCode();
        schedule.scheduleTemplateDesc = template.getLabel();
        schedule.setStdFreqId(FrequencyType.AS_NEEDED.getCode());
        schedule.scheduleTypeId = ScheduleType.AS_REQUIRED.getCode();
        schedule.needLocationOfAdmin = Boolean.FALSE;
        schedule.setScheduleEndDateTypeId(EndDateType.INDEFINITE.getCode());
        schedule.additionalDirections = "";
        schedule.applyTo = "";
        schedule.stdFreqTimeLabel = "";
        schedule.internalId = idGenerator.getAndIncrement();
        return schedule;
    }

    /**
     * Builds a new routine draft. Unlike the other factories it sets neither stdFreqId nor
     * scheduleTypeId, so isComplete returns false until both a frequency and a schedule type are
     * chosen.
     */
    public static NewClinicalOrderSchedule getRoutineSchedule() {
        NewClinicalOrderSchedule schedule = new NewClinicalOrderSchedule();
        ScheduleTemplate template = ScheduleTemplate.ROUTINE;
        schedule.scheduleTemplateId = template.getCode();
        schedule.scheduleTemplateDesc = template.getLabel();
        schedule.needLocationOfAdmin = Boolean.FALSE;
        schedule.setScheduleEndDateTypeId(EndDateType.INDEFINITE.getCode());
        schedule.additionalDirections = "";
        schedule.applyTo = "";
        schedule.stdFreqTimeLabel = "";
        schedule.internalId = idGenerator.getAndIncrement();
        return schedule;
    }

    public String getAdditionalDirections() {
        return additionalDirections;
    }

    public List<Medication> getAdminTimeList() {
        return adminTimeList;
    }

    public Integer getAdministeredById() {
        return administeredById;
    }

    public String getAlternateDoseValue() {
        return alternateDoseValue;
    }

    public Boolean getApplyRemoveFlag() {
        return applyRemoveFlag;
    }

    public String getApplyTo() {
        return applyTo;
    }

    public Integer getDateOfMonth() {
        return dateOfMonth;
    }

    public Integer getDateStart() {
        return dateStart;
    }

    public Integer getDateStop() {
        return dateStop;
    }

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    public String getDaysDuration() {
        return daysDuration;
    }

    public Integer getDaysOff() {
        return daysOff;
    }

    public Integer getDaysOn() {
        return daysOn;
    }

    public String getDaysToContinue() {
        return daysToContinue;
    }

    /**
     * Get dose UOM description if available, otherwise get the quantity UOM description
     */
    public String getDoseQuantityUomDesc() {
        // The fallback can itself be null. isBlank treats null and whitespace-only dose text
        // alike.
        return StringUtils.isBlank(doseUomDesc) ? quantityUomDesc : doseUomDesc;
    }

    public String getDoseUomDesc() {
        return doseUomDesc;
    }

    public Integer getDoseUomId() {
        return doseUomId;
    }

    public String getDoseValue() {
        return doseValue;
    }

    public String getDurationPeriodStr() {
        // The guard returns null, not the text "null", when no duration is set. For example, 14
        // becomes "14".
        return scheduleDuration == null ? null : String.valueOf(scheduleDuration);
    }

    /**
     * Reads the "every X" number from the field that matches the schedule type: days, repeat weeks
     * or months. Types matching none of these give null. updateEveryXValue writes the same three
     * fields.
     */
    public Integer getEveryXValue() {
        ScheduleType type = ScheduleType.fromCode(this.scheduleTypeId);
        if (type.isEveryXxDay())
            return this.xxDays;
        else if (type.isDayOfWeekSchedule())
            return this.repeatWeek;
        else if (type.isEveryXMonthType())
            return this.xxMonths;
        else
            return null;
    }

    public String getFrequencyLabel() {
        return frequencyLabel;
    }

    public Boolean getFri() {
        return fri;
    }

    @Override
    public String getId() {
        // The prefix keeps server ids and local ids apart. orderScheduleId 42 gives "s42". A draft
        // with internal id 3 and no server id gives "i3".
        return (orderScheduleId != null ? "s" + orderScheduleId : "i" + internalId);
    }

    public String getIndicationsForUse() {
        return indicationsForUse;
    }

    public Integer getInternalId() {
        return internalId;
    }

    public Administration getLastAdministration() {
        return lastAdministration;
    }

    public String getLdm() {
        return ldm;
    }

    public Boolean getMon() {
        return mon;
    }

    public String getMonthsToContinue() {
        return monthsToContinue;
    }

    public Boolean getNeedLocationOfAdmin() {
        return needLocationOfAdmin;
    }

    public Integer getOrderScheduleId() {
        return orderScheduleId;
    }

    public String getPrnAdmin() {
        return prnAdmin;
    }

    public String getPrnAdminUnits() {
        return prnAdminUnits;
    }

    public Integer getPrnAdminValue() {
        return prnAdminValue;
    }

    public Integer getQuantityPerDose() {
        return quantityPerDose;
    }

    public String getQuantityUomDesc() {
        return quantityUomDesc;
    }

    public Integer getQuantityUomId() {
        return quantityUomId;
    }

    public Boolean getReassessmentRequired() {
        return reassessmentRequired;
    }

    public String getRelatedDiagnoses() {
        return relatedDiagnoses;
    }

    public Integer getRepeatWeek() {
        return repeatWeek;
    }

    public Boolean getSat() {
        return sat;
    }

    public String getScheduleDirections() {
        return scheduleDirections;
    }

    public Integer getScheduleDoseDuration() {
        return scheduleDoseDuration;
    }

    public Integer getScheduleDuration() {
        return scheduleDuration;
    }

    public String getScheduleDurationTypeDesc() {
        return scheduleDurationTypeDesc;
    }

    public Integer getScheduleDurationTypeId() {
        return scheduleDurationTypeId;
    }

    public OffsetDateTime getScheduleEndDateTime() {
        return scheduleEndDateTime;
    }

    public String getScheduleEndDateTypeDesc() {
        return scheduleEndDateTypeDesc;
    }

    public Integer getScheduleEndDateTypeId() {
        return scheduleEndDateTypeId;
    }

    public OffsetDateTime getScheduleStartDateTime() {
        return scheduleStartDateTime;
    }

    public String getScheduleTemplateDesc() {
        return scheduleTemplateDesc;
    }

    public Integer getScheduleTemplateId() {
        return scheduleTemplateId;
    }

    public String getScheduleTypeDesc() {
        return scheduleTypeDesc;
    }

    public Integer getScheduleTypeId() {
        return scheduleTypeId;
    }

    public Boolean[] getSelectedDaysOfWeekFlag() {
        // Returns a new array each time, ordered Monday first (index 0) to Sunday (index 6).
        // Writing into it does not change the fields, and its elements can be null.
        return new Boolean[] { mon, tues, wed, thurs, fri, sat, sun };
    }

    public Boolean getSelfAdmin() {
        return selfAdmin;
    }

    public String getStdFreqDesc() {
        return stdFreqDesc;
    }

    public Integer getStdFreqId() {
        return stdFreqId;
    }

    public String getStdFreqTimeLabel() {
        return stdFreqTimeLabel;
    }

    public Boolean getSun() {
        return sun;
    }

    public Boolean getThurs() {
        return thurs;
    }

    public String getTimeCodeDesc() {
        return timeCodeDesc;
    }

    public Integer getTimeCodeId() {
        return timeCodeId;
    }

    public Boolean getTues() {
        return tues;
    }

    public Boolean getUntilFinished() {
        return untilFinished;
    }

    public Integer getUomId() {
        // Dose UOM wins over quantity UOM. For example, dose null and quantity 7 gives 7, and dose
        // 2 and quantity 7 gives 2.
        if (doseUomId != null)
            return doseUomId;
        if (quantityUomId != null)
            return quantityUomId;
        return null;
    }

    public Boolean getWed() {
        return wed;
    }

    public Integer getXxDays() {
        return xxDays;
    }

    public Integer getXxHours() {
        return xxHours;
    }

    public Integer getXxMonths() {
        return xxMonths;
    }

    private boolean isValidDate(Integer dateOfMonth) {
        // Accepts values that isInRange places in 1..29, or exactly 99. It is shared by the
        // date-of-month, date-start and date-stop validators.
        return ViewUtils.isInRange(dateOfMonth, 1, 29) || ViewUtils.unboxInt(dateOfMonth) == 99;
    }

    public boolean hasSelectedDaysOfWeek() {
        Boolean[] list = getSelectedDaysOfWeekFlag();
        for (Boolean next : list) {
            // Both null and FALSE count as not selected, so resetDaysOfWeek() and
            // resetDaysOfWeek(false) leave a schedule with no selected days.
            if (next != null && next)
                return true;
        }
        return false;
    }

    /**
     * The general checks run in a fixed order and the first failure returns false. The
     * type-specific completeness check runs only after all of them pass. Schedule types outside
     * one-time, as-needed and routine always return false.
     */
    public boolean isComplete() {
        if (!isValidFrequencyType())
            return false;
        if (!isValidIndicationForUse())
            return false;
        if (!isValidApplyTo())
            return false;
        if (!isValidUom())
            return false;
        if (!isValidDoseValue())
            return false;
        if (!isValidDuration())
            return false;
        ScheduleType type = ScheduleType.fromCode(this.scheduleTypeId);
        if (type.isOneTimeOnly()) {
            return isOnetimeComplete();
        }
        else if (type.isAsRequired()) {
            return isPrnComplete();
        }
        else if (type.isScheduledRoutine()) {
            return isRoutineComplete();
        }
        return false;
    }

    public boolean isDeleted() {
        return deleted;
    }

    @Override
    public boolean isIdEqual(String id) {
        // Compares this schedule's "s"/"i" id with the given one through
        // PeStrings.equalsNormalized, not plain String.equals.
        return PeStrings.equalsNormalized(getId(), id);
    }

    public boolean isOnetimeComplete() {
        // One-time schedules need the one-time frequency and any end type except indefinite. The
        // factory's duration end type meets the second rule.
        if (FrequencyType.fromCode(this.stdFreqId) != FrequencyType.ONE_TIME_ONLY)
            return false;
        return !EndDateType.fromCode(this.scheduleEndDateTypeId).isIndefinite();
    }

    public boolean isPrnComplete() {
        if (FrequencyType.fromCode(this.stdFreqId) != FrequencyType.AS_NEEDED)
            return false;
        // Only the two codes "I" and "P" are accepted. "P" needs nothing more, while "I" also
        // needs a value and units.
        if (!"I".equals(prnAdmin) && !"P".equals(prnAdmin))
            return false;
        if ("I".equals(prnAdmin)) {
           // The null check runs before unboxing, so a missing value returns false rather than
           // throwing. For example, "I" with value 4 and units "H" passes, and "I" with value 0
           // fails.
           return prnAdminValue != null && prnAdminValue != 0 && ("H".equals(prnAdminUnits) || "M".equals(prnAdminUnits));
        }
        return true;
    }

    /**
     * Interval timer schedules are valid when all values have been specified.
     */
    public boolean isRoutineComplete() {
        ScheduleType type = ScheduleType.fromCode(this.scheduleTypeId);
        // The every-X-hours type returns true here, before any of the field checks below, so
        // xxHours is not examined on this path.
        if (type == ScheduleType.EVERYXXHOURS)
            return true;
        // After the recurring check, each validator below requires its field to be set for
        // matching types and to be null otherwise. A value left over from another type therefore
        // fails here; updateScheduleType clears those values when the type changes.
        if (!type.isRecurring())
            return false;
        if (!isValidDaysOn())
            return false;
        if (!isValidDaysOff())
            return false;
        if (!isValidDateStart())
            return false;
        if (!isValidDateStop())
            return false;
        if (!isValidDaysOfWeek())
            return false;
        if (!isValidXxDays())
            return false;
        if (!isValidXxMonths())
            return false;
        return isValidDateOfMonth();
    }

    public boolean isTopical() {
        return isTopical;
    }

    public boolean isValidApplyTo() {
        // && binds tighter than ||. Topical schedules need a non-blank applyTo, and non-topical
        // ones need it blank.
        return isTopical && StringUtils.isNotBlank(applyTo) || !isTopical && StringUtils.isBlank(applyTo);
    }

    public boolean isValidDateOfMonth() {
        ScheduleType type = ScheduleType.fromCode(this.scheduleTypeId);
        if (type.isMonthlyInterval())
            return isValidDate(dateOfMonth);
        // Monthly-interval types need a valid date. Every other type needs dateOfMonth to be null.
        return dateOfMonth == null;
    }

    public boolean isValidDateStart() {
        ScheduleType type = ScheduleType.fromCode(this.scheduleTypeId);
        if (type.isSpecificDaysMonth())
            return isValidDate(dateStart);
        // Only types reporting isSpecificDaysMonth may carry a start date. All others need it
        // null.
        return dateStart == null;

    }

    public boolean isValidDateStop() {
        ScheduleType type = ScheduleType.fromCode(this.scheduleTypeId);
        if (type.isSpecificDaysOfMonth())
            return (isValidDate(dateStop) && ViewUtils.unboxInt(dateStart) <= ViewUtils.unboxInt(dateStop));
        return (dateStop == null);

    }

    public boolean isValidDaysOfWeek() {
        ScheduleType type = ScheduleType.fromCode(this.scheduleTypeId);
        if (type.isDayOfWeek()) {
            return hasSelectedDaysOfWeek();
        }
        // Types that are not day-of-week must have no day selected. A stray TRUE flag makes them
        // invalid.
        return !hasSelectedDaysOfWeek();
    }

    public boolean isValidDaysOff() {
        ScheduleType type = ScheduleType.fromCode(scheduleTypeId);
        if (type.isDaysOnOff()) {
            // Days-on/off schedules need an off count in 1..99. Other types need it null.
            return ViewUtils.isInRange(daysOff, 1, 99);
        }
        return daysOff == null;
    }

    public boolean isValidDaysOn() {
        ScheduleType type = ScheduleType.fromCode(scheduleTypeId);
        // DAYSONOFF and the two every-X-month codes get their own range checks. Any other type,
        // including one that passes isDaysOnOffOrMonthly but is none of those three, needs daysOn
        // to be null.
        if (type.isDaysOnOffOrMonthly()) {
            if (type == ScheduleType.DAYSONOFF) {
                return isValidDaysOnForDaysOnOff();
            }
            else if (type == ScheduleType.EVERYXMONTH || type == ScheduleType.EVERYXXMONTH_QSHIFT) {
                return isValidDaysOnForEveryXMonths();
            }
        }
        return daysOn == null;
    }

    public boolean isValidDaysOnForDaysOnOff() {
        // Same 1..99 range as the off count in isValidDaysOff.
        return ViewUtils.isInRange(daysOn, 1, 99);
    }

    // For everyXmonth schedule type, check days on to span the number of months
    public boolean isValidDaysOnForEveryXMonths() {
        // With no month count the cap falls back to 999 months, so the upper bound is 28 * 999 =
        // 27972 days. With xxMonths 3 the bound is 84 days, so daysOn 90 fails.
        int monthDuration = xxMonths == null ? 999 : xxMonths;
        return ViewUtils.isInRange(daysOn, 1, 28 * monthDuration);
    }

    public boolean isValidDoseValue() {
        // Topical schedules must have a dose that parses to zero, and non-topical ones a non-zero
        // dose. setTopical(true) clears doseValue for the topical case.
        return isTopical && ViewUtils.parseDouble(doseValue) == 0 || !isTopical && ViewUtils.parseDouble(doseValue) != 0.0;
    }

    public boolean isValidDuration() {
        // A missing end type always fails. After that, each end type has its own rule: indefinite
        // allows neither an end date nor a duration, duration needs a valid period, and specific
        // date needs a valid end date.
        if (scheduleEndDateTypeId == null)
            return false;
        if (EndDateType.fromCode(scheduleEndDateTypeId).isIndefinite() && (scheduleEndDateTime != null || scheduleDuration != null))
            return false;
        if (EndDateType.fromCode(scheduleEndDateTypeId).isDuration() && !isValidDurationPeriod())
            return false;
        return !(EndDateType.fromCode(scheduleEndDateTypeId).isSpecificDate() && !isValidDurationEndDate());
    }

    public boolean isValidDurationEndDate() {
        if (EndDateType.fromCode(scheduleEndDateTypeId).isSpecificDate()) {
            // Needs no duration, both start and end set, and a start strictly before the end.
            // Equal instants fail here, although validateEndDate leaves them in place.
            return !(scheduleDuration != null || scheduleStartDateTime == null || scheduleEndDateTime == null || !scheduleStartDateTime.isBefore(scheduleEndDateTime));
        }
        return true;
    }

    public boolean isValidDurationPeriod() {
        // Non-duration types pass. Duration types need no end date, a duration type id, and a
        // duration that isInRange accepts for 1..1000, so 0 or null fails.
        return !EndDateType.fromCode(scheduleEndDateTypeId).isDuration() || (scheduleEndDateTime == null && scheduleDurationTypeId != null && ViewUtils.isInRange(this.scheduleDuration, 1, 1000));
    }

    public boolean isValidFrequencyType() {
        // The id must be non-null and either reportable or one of the two special frequencies used
        // by the one-time and as-needed factories.
        return stdFreqId != null && (FrequencyType.fromCode(stdFreqId).isReportable() ||
                FrequencyType.fromCode(stdFreqId) == FrequencyType.ONE_TIME_ONLY ||
                FrequencyType.fromCode(stdFreqId) == FrequencyType.AS_NEEDED);
    }

    public boolean isValidIndicationForUse() {
        return !StringUtils.isBlank(indicationsForUse);
    }

    public boolean isValidUom() {
        // Topical schedules must have no UOM ids at all. Non-topical schedules need at least one
        // of the two, matching the fallback in getUomId.
        return isTopical && doseUomId == null && quantityUomId == null || !isTopical && (doseUomId != null || quantityUomId != null);
    }

    public boolean isValidXxDays() {
        ScheduleType type = ScheduleType.fromCode(this.scheduleTypeId);
        if (type.isEveryXxDay()) {
            // Every-X-days schedules need a count in 1..999. Other types need it null.
            return ViewUtils.isInRange(xxDays, 1, 999);
        }
        return xxDays == null;
    }

    public boolean isValidXxMonths() {
        ScheduleType type = ScheduleType.fromCode(this.scheduleTypeId);
        if (type.isEveryXMonthType()) {
            // Every-X-months types need a count in 1..999. The same value caps daysOn in
            // isValidDaysOnForEveryXMonths.
            return ViewUtils.isInRange(xxMonths, 1, 999);
        }
        return xxMonths == null;
    }

    public boolean isValidXxWeeks() {
        // Only updateEveryXValue calls this check. Day-of-week schedules need a repeat week in
        // 1..4, and updateScheduleType sets it to 1 as the default.
        ScheduleType type = ScheduleType.fromCode(this.scheduleTypeId);
        if (type.isDayOfWeekSchedule())
            return ViewUtils.isInRange(repeatWeek, 1, 4);
        return repeatWeek == null;
    }

    public void resetDaysOfWeek() {
        // Clears all seven day flags to null, as updateScheduleType does on a type change.
        resetDaysOfWeek(null);
    }

    /**
     * Sets all seven day flags to the same value. Passing TRUE selects every day, and FALSE or
     * null selects none.
     */
    public void resetDaysOfWeek(Boolean value) {
        this.mon = value;
        this.tues = value;
        this.wed = value;
        this.thurs = value;
        this.fri = value;
        this.sat = value;
        this.sun = value;
    }

    public void setAdditionalDirections(String additionalDirections) {
        this.additionalDirections = additionalDirections;
    }

    public void setAdminTimeList(List<Medication> adminTimeList) {
        this.adminTimeList = adminTimeList;
    }

    public void setAdministeredById(Integer administeredById) {
        this.administeredById = administeredById;
    }

    public void setAlternateDoseValue(String alternateDoseValue) {
        this.alternateDoseValue = alternateDoseValue;
    }

    public void setApplyRemoveFlag(Boolean applyRemoveFlag) {
        this.applyRemoveFlag = applyRemoveFlag;
    }

    public void setApplyTo(String applyTo) {
        this.applyTo = applyTo;
    }

    public void setDateOfMonth(Integer dateOfMonth) {
        // Uses the same normalization as the constructor for this value. The start and stop
        // setters below do the same.
        this.dateOfMonth = ViewUtils.nullIfZero(dateOfMonth);
    }

    public void setDateStart(Integer dateStart) {
        this.dateStart = ViewUtils.nullIfZero(dateStart);
    }

    public void setDateStop(Integer dateStop) {
        this.dateStop = ViewUtils.nullIfZero(dateStop);
    }

    public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setDaysDuration(String daysDuration) {
        this.daysDuration = daysDuration;
    }

    public void setDaysOff(Integer daysOff) {
        // Stores the value as given. The String overload below parses UI text. A bare null literal
        // argument does not compile because it fits both overloads, so cast it to Integer or
        // String.
        this.daysOff = daysOff;
    }

    public void setDaysOff(String text) {
        // Blank text becomes null instead of being parsed. Non-blank text goes through
        // ViewUtils.parseInt. The daysOn and scheduleDuration String overloads work the same way.
        this.daysOff = StringUtils.isBlank(text) ? null : ViewUtils.parseInt(text);
    }

    public void setDaysOn(Integer daysOn) {
        this.daysOn = daysOn;
    }

    public void setDaysOn(String text) {
        this.daysOn = StringUtils.isBlank(text) ? null : ViewUtils.parseInt(text);
    }

    public void setDaysToContinue(String daysToContinue) {
        this.daysToContinue = daysToContinue;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDoseUomDesc(String doseUomDesc) {
        this.doseUomDesc = doseUomDesc;
    }

    public void setDoseUomId(Integer doseUomId) {
        this.doseUomId = doseUomId;
    }

    public void setDoseValue(String value) {
        // Normalizes through the same formatter as the constructor, with null as the default.
        this.doseValue = ViewUtils.formatDoubleStringOrDefault(value, null);
    }

    public void setFrequencyLabel(String frequencyLabel) {
        this.frequencyLabel = frequencyLabel;
    }

    public void setFri(Boolean fri) {
        this.fri = fri;
    }

    public void setIndicationsForUse(String indicationsForUse) {
        this.indicationsForUse = indicationsForUse;
    }

    public void setInternalId(Integer internalId) {
        this.internalId = internalId;
    }

    public void setLastAdministration(Administration lastAdministration) {
        this.lastAdministration = lastAdministration;
    }

    public void setLdm(String ldm) {
        this.ldm = ldm;
    }

    public void setMon(Boolean mon) {
        this.mon = mon;
    }

    public void setMonthsToContinue(String monthsToContinue) {
        this.monthsToContinue = monthsToContinue;
    }

    public void setNeedLocationOfAdmin(Boolean needLocationOfAdmin) {
        this.needLocationOfAdmin = needLocationOfAdmin;
    }

    public void setOrderScheduleId(Integer orderScheduleId) {
        this.orderScheduleId = orderScheduleId;
    }

    public void setPrnAdmin(String prnAdmin) {
        this.prnAdmin = prnAdmin;
    }

    public void setPrnAdminUnits(String prnAdminUnits) {
        this.prnAdminUnits = prnAdminUnits;
    }

    public void setPrnAdminValue(Integer prnAdminValue) {
        this.prnAdminValue = prnAdminValue;
    }

    public void setQuantityPerDose(Integer quantityPerDose) {
        this.quantityPerDose = quantityPerDose;
    }

    public void setQuantityUomDesc(String quantityUomDesc) {
        this.quantityUomDesc = quantityUomDesc;
    }

    public void setQuantityUomId(Integer quantityUomId) {
        this.quantityUomId = quantityUomId;
    }

    public void setReassessmentRequired(Boolean reassessmentRequired) {
        this.reassessmentRequired = reassessmentRequired;
    }

    public void setRelatedDiagnoses(String relatedDiagnoses) {
        this.relatedDiagnoses = relatedDiagnoses;
    }

    public void setRepeatWeek(Integer repeatWeek) {
        this.repeatWeek = repeatWeek;
    }

    public void setSat(Boolean sat) {
        this.sat = sat;
    }

    public void setScheduleDirections(String scheduleDirections) {
        this.scheduleDirections = scheduleDirections;
    }

    public void setScheduleDoseDuration(Integer scheduleDoseDuration) {
        this.scheduleDoseDuration = scheduleDoseDuration;
    }

    public void setScheduleDuration(Integer scheduleDuration) {
        this.scheduleDuration = scheduleDuration;
    }

    public void setScheduleDuration(String text) {
        this.scheduleDuration = StringUtils.isBlank(text) ? null : ViewUtils.parseInt(text);
    }

    public void setScheduleDurationTypeDesc(String scheduleDurationTypeDesc) {
        this.scheduleDurationTypeDesc = scheduleDurationTypeDesc;
    }

    public void setScheduleDurationTypeId(Integer scheduleDurationTypeId) {
        this.scheduleDurationTypeId = scheduleDurationTypeId;
    }

    public void setScheduleEndDateTime(OffsetDateTime scheduleEndDateTime) {
        this.scheduleEndDateTime = scheduleEndDateTime;
    }

    public void setScheduleEndDateTypeDesc(String scheduleEndDateTypeDesc) {
        this.scheduleEndDateTypeDesc = scheduleEndDateTypeDesc;
    }

    public void setScheduleEndDateTypeId(Integer scheduleEndDateTypeId) {
        this.scheduleEndDateTypeId = scheduleEndDateTypeId;
    }

    public void setScheduleStartDateTime(OffsetDateTime scheduleStartDateTime) {
        this.scheduleStartDateTime = scheduleStartDateTime;
    }

    public void setScheduleTemplateDesc(String scheduleTemplateDesc) {
        this.scheduleTemplateDesc = scheduleTemplateDesc;
    }

    public void setScheduleTemplateId(Integer scheduleTemplateId) {
        this.scheduleTemplateId = scheduleTemplateId;
    }

    public void setScheduleTypeDesc(String scheduleTypeDesc) {
        this.scheduleTypeDesc = scheduleTypeDesc;
    }

    public void setScheduleTypeId(Integer scheduleTypeId) {
        this.scheduleTypeId = scheduleTypeId;
    }

    public void setSelfAdmin(Boolean selfAdmin) {
        this.selfAdmin = selfAdmin;
    }

    public void setStdFreqDesc(String stdFreqDesc) {
        this.stdFreqDesc = stdFreqDesc;
    }

    public void setStdFreqId(Integer stdFreqId) {
        this.stdFreqId = stdFreqId;
    }

    public void setStdFreqTimeLabel(String stdFreqTimeLabel) {
        this.stdFreqTimeLabel = stdFreqTimeLabel;
    }

    public void setSun(Boolean sun) {
        this.sun = sun;
    }

    public void setThurs(Boolean thurs) {
        this.thurs = thurs;
    }

    public void setTimeCodeDesc(String timeCodeDesc) {
        this.timeCodeDesc = timeCodeDesc;
    }

    public void setTimeCodeId(Integer timeCodeId) {
        this.timeCodeId = timeCodeId;
    }

    /**
     * Turning topical on clears both UOM ids and the dose value, which isValidUom and
     * isValidDoseValue require for topical schedules. Turning it off clears a non-blank applyTo,
     * which the non-topical branch of isValidApplyTo requires. None of the setters called here
     * read isTopical, so assigning the flag last does not change their effect.
     */
    public void setTopical(boolean isTopical) {
        if (isTopical) {
            setQuantityUomId(null);
            setDoseUomId(null);
            setDoseValue(null);
        }
        else if (StringUtils.isNotBlank(getApplyTo())) {
            setApplyTo(null);
        }
        this.isTopical = isTopical;
    }

    public void setTues(Boolean tues) {
        this.tues = tues;
    }

    public void setUntilFinished(Boolean untilFinished) {
        this.untilFinished = untilFinished;
    }

    public void setWed(Boolean wed) {
        this.wed = wed;
    }

    public void setXxDays(Integer xxDays) {
        this.xxDays = xxDays;
    }

    public void setXxHours(Integer xxHours) {
        this.xxHours = xxHours;
    }

    public void setXxMonths(Integer xxMonths) {
        this.xxMonths = xxMonths;
    }

    /**
     * Only turns a day on. It never clears a flag, and the other days keep their values. Because
     * the switch runs on an enum, a null argument throws NullPointerException, and a constant not
     * listed is ignored.
     */
    public void updateDay(DayOfWeek sourceDay) {
        switch (sourceDay) {
            case MONDAY:
                this.mon = Boolean.TRUE;
                break;

            case TUESDAY:
                this.tues = Boolean.TRUE;
                break;

            case WEDNESDAY:
                this.wed = Boolean.TRUE;
                break;

            case THURSDAY:
                this.thurs = Boolean.TRUE;
                break;

            case FRIDAY:
                this.fri = Boolean.TRUE;
                break;

            case SATURDAY:
                this.sat = Boolean.TRUE;
                break;

            case SUNDAY:
                this.sun = Boolean.TRUE;
                break;
        }
    }

    /**
     * Writes the number into the field that matches the schedule type and returns whether that
     * field now validates. The value is stored even when it is invalid; for example, a day-of-week
     * schedule given 5 keeps repeatWeek 5 and returns false. Types matching none of the branches
     * change nothing and return false.
     */
    public boolean updateEveryXValue(Integer everyXValue) {
        ScheduleType type = ScheduleType.fromCode(this.scheduleTypeId);
        boolean result = false;
        // Applies the same nullIfZero normalization as the date setters before the value is
        // stored.
        Integer value = ViewUtils.nullIfZero(everyXValue);
        if (type.isEveryXMonthType()) {
            this.xxMonths = value;
            result = isValidXxMonths();
        }
        else if (type.isDayOfWeekSchedule()) {
            this.repeatWeek = value;
            result = isValidXxWeeks();
        }
        else if (type.isEveryXxDay()) {
            this.xxDays = value;
            result = isValidXxDays();
        }
        return result;
    }

    public void updateScheduleType(Integer scheduleTypeId) {
        ScheduleType newType = ScheduleType.fromCode(scheduleTypeId);
        ScheduleType oldType = ScheduleType.fromCode(this.scheduleTypeId);
        // Only reset fields when selected schedule type is different from current one
        if (oldType != newType) {
            resetDaysOfWeek();
            this.xxMonths = null;
            this.daysOff = null;
            this.daysOn = null;
            this.dateOfMonth = null;
            this.dateStart = null;
            this.dateStop = null;
            this.xxDays = null;
            this.xxHours = null;
            // Day-of-week schedules start with a repeat week of 1, which is inside the 1..4 range
            // that isValidXxWeeks checks. All other types get null.
            this.repeatWeek = newType.isDayOfWeekSchedule() ? 1 : null;
            this.scheduleTypeId = scheduleTypeId;
        }
    }

    /**
     * Clear the end date time field if the start date time is after the end date time.
     */
    public void validateEndDate() {
        // Runs only for the specific-date end type and only when both ends are set. Equal start
        // and end are left in place, although isValidDurationEndDate still rejects them because it
        // needs start strictly before end.
        if (EndDateType.fromCode(scheduleEndDateTypeId).isSpecificDate() && scheduleStartDateTime != null && scheduleEndDateTime != null &&
                scheduleStartDateTime.isAfter(scheduleEndDateTime)) {
            this.scheduleEndDateTime = null;
        }
    }
}
