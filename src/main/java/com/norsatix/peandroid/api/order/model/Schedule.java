/*
 * Holds one order schedule as a Gson-mapped data object: each private field is filled from the
 * JSON key named in its @SerializedName. Every field is a boxed type or a String, so a key missing
 * from the payload leaves that field null. Almost all methods are plain getters and setters with
 * no checks, so any value, including null, passes through unchanged. getId derives a single
 * identity from the two schedule id fields, preferring orderScheduleId, and isIdEqual compares
 * against that identity for the Identifiable interface. hasValidDoseUOM is the only other derived
 * check; it reads the dose and quantity unit descriptions.
 */
package com.norsatix.peandroid.api.order.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import pe.obremex.Identifiable;

/**
 * A simple data model class for an order schedule.
 */
public class Schedule implements Identifiable<Integer>, IRetrofitDataObj {
    /**
     * These schedule-type constants hold the same integer codes as ScheduleType ONETIMEONLY (24),
     * EVERYDAY (1) and AS_REQUIRED (8), so ScheduleType.fromCode(SCHEDULE_TYPE_PRN) yields
     * AS_REQUIRED; changing a value on either side breaks that correspondence.
     */
    public static final int SCHEDULE_TYPE_ONE_TIME = 24;
    public static final int SCHEDULE_TYPE_EVERYDAY = 1;
    public static final int SCHEDULE_TYPE_PRN = 8;
    /**
     * End-date type codes run 1 to 3, but this class never reads them, so nothing here keeps
     * scheduleEndDateTypeId in that range; it may also be null.
     */
    public static final int SCHEDULE_ENDDATE_TYPE_DURATION = 1;
    public static final int SCHEDULE_ENDDATE_TYPE_SPECIFIC_DATE = 2;
    public static final int SCHEDULE_ENDDATE_TYPE_INDEFINITE = 3;
    /**
     * These are one-letter String codes, so matching them goes by String.equals and is
     * case-sensitive; this class checks no field against them.
     */
    public static final String SCHEDULE_PRN_TYPE_EVERY_MIN = "M";
    public static final String SCHEDULE_PRN_TYPE_EVERY_HOUR = "H";
    public static final String SCHEDULE_PRN_TYPE_AS_NEEDED = "P";
    public static final String SCHEDULE_PRN_TYPE_INTERVAL = "I";

    /**
     * Standard-level schedule id; getId falls back to it only when orderScheduleId is null.
     */
    @SerializedName("stdOrderScheduleId")
    private Integer stdOrderScheduleId;
    /**
     * Takes precedence over stdOrderScheduleId in getId whenever it is non-null.
     */
    @SerializedName("orderScheduleId")
    private Integer orderScheduleId;
    /**
     * Per-weekday values are kept as raw Strings with no parsing or validation; a day absent from
     * the JSON stays null rather than taking a default.
     */
    @SerializedName("mon")
    private String mon;
    @SerializedName("tues")
    private String tues;
    @SerializedName("wed")
    private String wed;
    @SerializedName("thurs")
    private String thurs;
    @SerializedName("fri")
    private String fri;
    @SerializedName("sat")
    private String sat;
    @SerializedName("sun")
    private String sun;
    /**
     * Integer fields like this one are boxed, so an absent key stays null, and unboxing such a
     * value to int throws NullPointerException.
     */
    @SerializedName("xxhours")
    private Integer xxhours;
    @SerializedName("xxdays")
    private Integer xxdays;
    @SerializedName("daysOn")
    private Integer daysOn;
    @SerializedName("ldm")
    private String ldm;
    @SerializedName("xxmonths")
    private Integer xxmonths;
    @SerializedName("daysOff")
    private Integer daysOff;
    @SerializedName("repeatWeek")
    private Integer repeatWeek;
    @SerializedName("additionalDirections")
    private String additionalDirections;
    /**
     * Raw integer code; ScheduleType.fromCode converts it and returns UNDEFINED for null or for
     * any code that enum does not list, so 99 becomes UNDEFINED.
     */
    @SerializedName("scheduleType")
    private Integer scheduleType;
    @SerializedName("scheduleEndDateTypeId")
    private Integer scheduleEndDateTypeId;
    @SerializedName("scheduleDurationTypeId")
    private Integer scheduleDurationTypeId;
    @SerializedName("stdFreqId")
    private Integer stdFreqId;
    @SerializedName("stdFreqDesc")
    private String stdFreqDesc;
    @SerializedName("frequencyLabel")
    private String frequencyLabel;
    @SerializedName("stdFreqTimeLabel")
    private String stdFreqTimeLabel;
    @SerializedName("scheduleTemplate")
    private Integer scheduleTemplate;
    @SerializedName("administeredById")
    private Integer administeredById;
    @SerializedName("prnAdmin")
    private String prnAdmin;
    @SerializedName("prnAdminUnits")
    private String prnAdminUnits;
    @SerializedName("prnAdminValue")
    private Integer prnAdminValue;
    @SerializedName("needLocationOfAdmin")
    private String needLocationOfAdmin;
    @SerializedName("daysToContinue")
    private String daysToContinue;
    @SerializedName("monthsToContinue")
    private Integer monthsToContinue;
    @SerializedName("dateOfMonth")
    private Integer dateOfMonth;
    /**
     * The Boolean flags are tri-state: true, false, or null when the key is absent; using a null
     * one directly in an if condition throws NullPointerException on unboxing.
     */
    @SerializedName("reassessmentRequired")
    private Boolean reassessmentRequired;
    @SerializedName("personalizationRequired")
    private Boolean personalizationRequired;
    @SerializedName("indicationsForUse")
    private String indicationsForUse;
    /**
     * Second input to hasValidDoseUOM, which reaches it through getQuantityUomDesc.
     */
    @SerializedName("quantityUomDesc")
    private String quantityUomDesc;
    @SerializedName("quantityUomId")
    private Integer quantityUomId;
    @SerializedName("selfAdmin")
    private Boolean selfAdmin;
    @SerializedName("applyRemoveFlag")
    private Boolean applyRemoveFlag;
    @SerializedName("applyTo")
    private String applyTo;
    @SerializedName("relatedDiagnoses")
    private String relatedDiagnoses;
    /**
     * Read directly by hasValidDoseUOM, which passes when either this field or quantityUomDesc is
     * non-empty.
     */
    @SerializedName("doseUomDesc")
    private String doseUomDesc;
    @SerializedName("doseUomId")
    private Integer doseUomId;
    /**
     * Dose amounts are Strings, so this class enforces no numeric format or range on them.
     */
    @SerializedName("doseValue")
    private String doseValue;
    @SerializedName("alternateDoseValue")
    private String alternateDoseValue;
    @SerializedName("quantityPerDose")
    private String quantityPerDose;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("scheduleDuration")
    private Integer scheduleDuration;
    /**
     * Kept as a Long alongside the String startDate; the two come from separate JSON keys and are
     * never reconciled here, so setting one leaves the other unchanged.
     */
    @SerializedName("startDateObj")
    private Long startDateObj;
    /**
     * Like startDateObj, this value is independent of the String endDate.
     */
    @SerializedName("endDateObj")
    private Long endDateObj;
    @SerializedName("dateStart")
    private Integer dateStart;
    @SerializedName("dateStop")
    private Integer dateStop;
    @SerializedName("scheduleDirections")
    private String scheduleDirections;
    @SerializedName("endDate")
    private String endDate;
    /**
     * Set on its own and not derived from scheduleType, so the description and the code can
     * disagree.
     */
    @SerializedName("scheduleTypeDesc")
    private String scheduleTypeDesc;
    @SerializedName("scheduleEndDateTypeDesc")
    private String scheduleEndDateTypeDesc;
    @SerializedName("scheduleDurationTypeDesc")
    private String scheduleDurationTypeDesc;
    @SerializedName("scheduleTemplateDesc")
    private String scheduleTemplateDesc;
    @SerializedName("durationPeriod")
    private Integer durationPeriod;
    @SerializedName("daysDuration")
    private String daysDuration;
    /**
     * A String mapped from its own key, separate from the Integer dateOfMonth; the two fields are
     * never reconciled.
     */
    @SerializedName("dayOfMonth")
    private String dayOfMonth;
    @SerializedName("scheduleDoseDuration")
    private Integer scheduleDoseDuration;
    @SerializedName("untilFinished")
    private String untilFinished;
    @SerializedName("timeCode")
    private Integer timeCode;

    /**
     * Resolves identity by preference: orderScheduleId if set, else stdOrderScheduleId, else null.
     * For example, orderScheduleId 12 with stdOrderScheduleId 7 gives 12, while stdOrderScheduleId
     * 7 alone gives 7.
     */
    @Override
    public Integer getId() {
        if(this.orderScheduleId != null){
            return this.orderScheduleId;
        }else if(this.stdOrderScheduleId != null){
            return this.stdOrderScheduleId;
        }
        // Reached only when both ids are null, so a schedule holding neither id has no identity.
        return null;
    }

    /**
     * Returns false whenever getId is null, even for a null argument, so two schedules without ids
     * never match. Otherwise Integer.equals compares by value, so id 12 matches a getId of 12.
     */
    @Override
    public boolean isIdEqual(Integer id) {
        return getId() != null && getId().equals(id);
    }

    /**
     * Returns the raw field, unlike getId, which prefers orderScheduleId when that is set.
     */
    public Integer getStdOrderScheduleId() {
        return stdOrderScheduleId;
    }

    public Integer getOrderScheduleId() {
        return orderScheduleId;
    }

    public String getMon() {
        return mon;
    }

    public String getTues() {
        return tues;
    }

    public String getWed() {
        return wed;
    }

    public String getThurs() {
        return thurs;
    }

    public String getFri() {
        return fri;
    }

    public String getSat() {
        return sat;
    }

    public String getSun() {
        return sun;
    }

    public Integer getXxhours() {
        return xxhours;
    }

    public Integer getXxdays() {
        return xxdays;
    }

    public Integer getDaysOn() {
        return daysOn;
    }

    public String getLdm() {
        return ldm;
    }

    public Integer getXxmonths() {
        return xxmonths;
    }

    public Integer getDaysOff() {
        return daysOff;
    }

    public Integer getRepeatWeek() {
        return repeatWeek;
    }

    public String getAdditionalDirections() {
        return additionalDirections;
    }

    /**
     * Returns the raw code, which may be null; ScheduleType.fromCode turns it into the enum.
     */
    public Integer getScheduleType() {
        return scheduleType;
    }

    public Integer getScheduleEndDateTypeId() {
        return scheduleEndDateTypeId;
    }

    public Integer getScheduleDurationTypeId() {
        return scheduleDurationTypeId;
    }

    public Integer getStdFreqId() {
        return stdFreqId;
    }

    public String getStdFreqDesc() {
        return stdFreqDesc;
    }

    public String getFrequencyLabel() {
        return frequencyLabel;
    }

    public String getStdFreqTimeLabel() {
        return stdFreqTimeLabel;
    }

    public Integer getScheduleTemplate() {
        return scheduleTemplate;
    }

    public Integer getAdministeredById() {
        return administeredById;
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

    public String getNeedLocationOfAdmin() {
        return needLocationOfAdmin;
    }

    public String getDaysToContinue() {
        return daysToContinue;
    }

    public Integer getMonthsToContinue() {
        return monthsToContinue;
    }

    public Integer getDateOfMonth() {
        return dateOfMonth;
    }

    public Boolean getReassessmentRequired() {
        return reassessmentRequired;
    }

    public Boolean getPersonalizationRequired() {
        return personalizationRequired;
    }

    public String getIndicationsForUse() {
        return indicationsForUse;
    }

    public String getQuantityUomDesc() {
        return quantityUomDesc;
    }

    public Integer getQuantityUomId() {
        return quantityUomId;
    }

    public Boolean getSelfAdmin() {
        return selfAdmin;
    }

    public Boolean getApplyRemoveFlag() {
        return applyRemoveFlag;
    }

    public String getApplyTo() {
        return applyTo;
    }

    public String getRelatedDiagnoses() {
        return relatedDiagnoses;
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

    public String getAlternateDoseValue() {
        return alternateDoseValue;
    }

    public String getQuantityPerDose() {
        return quantityPerDose;
    }

    public String getStartDate() {
        return startDate;
    }

    public Integer getScheduleDuration() {
        return scheduleDuration;
    }

    public Long getStartDateObj() {
        return startDateObj;
    }

    public Long getEndDateObj() {
        return endDateObj;
    }

    public Integer getDateStart() {
        return dateStart;
    }

    public Integer getDateStop() {
        return dateStop;
    }

    public String getScheduleDirections() {
        return scheduleDirections;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getScheduleTypeDesc() {
        return scheduleTypeDesc;
    }

    public String getScheduleEndDateTypeDesc() {
        return scheduleEndDateTypeDesc;
    }

    public String getScheduleDurationTypeDesc() {
        return scheduleDurationTypeDesc;
    }

    public String getScheduleTemplateDesc() {
        return scheduleTemplateDesc;
    }

    public Integer getDurationPeriod() {
        return durationPeriod;
    }

    public String getDaysDuration() {
        return daysDuration;
    }

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    public Integer getScheduleDoseDuration() {
        return scheduleDoseDuration;
    }

    public String getUntilFinished() {
        return untilFinished;
    }

    public Integer getTimeCode() {
        return timeCode;
    }

    /**
     * Changes the result of getId only while orderScheduleId is null.
     */
    public void setStdOrderScheduleId(Integer stdOrderScheduleId) {
        this.stdOrderScheduleId = stdOrderScheduleId;
    }

    /**
     * A non-null value overrides stdOrderScheduleId in getId; setting null makes getId fall back
     * to stdOrderScheduleId.
     */
    public void setOrderScheduleId(Integer orderScheduleId) {
        this.orderScheduleId = orderScheduleId;
    }

    public void setMon(String mon) {
        this.mon = mon;
    }

    public void setTues(String tues) {
        this.tues = tues;
    }

    public void setWed(String wed) {
        this.wed = wed;
    }

    public void setThurs(String thurs) {
        this.thurs = thurs;
    }

    public void setFri(String fri) {
        this.fri = fri;
    }

    public void setSat(String sat) {
        this.sat = sat;
    }

    public void setSun(String sun) {
        this.sun = sun;
    }

    public void setXxhours(Integer xxhours) {
        this.xxhours = xxhours;
    }

    public void setXxdays(Integer xxdays) {
        this.xxdays = xxdays;
    }

    public void setDaysOn(Integer daysOn) {
        this.daysOn = daysOn;
    }

    public void setLdm(String ldm) {
        this.ldm = ldm;
    }

    public void setXxmonths(Integer xxmonths) {
        this.xxmonths = xxmonths;
    }

    public void setDaysOff(Integer daysOff) {
        this.daysOff = daysOff;
    }

    public void setRepeatWeek(Integer repeatWeek) {
        this.repeatWeek = repeatWeek;
    }

    public void setAdditionalDirections(String additionalDirections) {
        this.additionalDirections = additionalDirections;
    }

    /**
     * Stores any code unchecked; an unknown value becomes ScheduleType.UNDEFINED only when passed
     * through fromCode.
     */
    public void setScheduleType(Integer scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setScheduleEndDateTypeId(Integer scheduleEndDateTypeId) {
        this.scheduleEndDateTypeId = scheduleEndDateTypeId;
    }

    public void setScheduleDurationTypeId(Integer scheduleDurationTypeId) {
        this.scheduleDurationTypeId = scheduleDurationTypeId;
    }

    public void setStdFreqId(Integer stdFreqId) {
        this.stdFreqId = stdFreqId;
    }

    public void setStdFreqDesc(String stdFreqDesc) {
        this.stdFreqDesc = stdFreqDesc;
    }

    public void setFrequencyLabel(String frequencyLabel) {
        this.frequencyLabel = frequencyLabel;
    }

    public void setStdFreqTimeLabel(String stdFreqTimeLabel) {
        this.stdFreqTimeLabel = stdFreqTimeLabel;
    }

    public void setScheduleTemplate(Integer scheduleTemplate) {
        this.scheduleTemplate = scheduleTemplate;
    }

    public void setAdministeredById(Integer administeredById) {
        this.administeredById = administeredById;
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

    public void setNeedLocationOfAdmin(String needLocationOfAdmin) {
        this.needLocationOfAdmin = needLocationOfAdmin;
    }

    public void setDaysToContinue(String daysToContinue) {
        this.daysToContinue = daysToContinue;
    }

    public void setMonthsToContinue(Integer monthsToContinue) {
        this.monthsToContinue = monthsToContinue;
    }

    public void setDateOfMonth(Integer dateOfMonth) {
        this.dateOfMonth = dateOfMonth;
    }

    public void setReassessmentRequired(Boolean reassessmentRequired) {
        this.reassessmentRequired = reassessmentRequired;
    }

    public void setPersonalizationRequired(Boolean personalizationRequired) {
        this.personalizationRequired = personalizationRequired;
    }

    public void setIndicationsForUse(String indicationsForUse) {
        this.indicationsForUse = indicationsForUse;
    }

    /**
     * Changing this can flip the result of hasValidDoseUOM.
     */
    public void setQuantityUomDesc(String quantityUomDesc) {
        this.quantityUomDesc = quantityUomDesc;
    }

    public void setQuantityUomId(Integer quantityUomId) {
        this.quantityUomId = quantityUomId;
    }

    public void setSelfAdmin(Boolean selfAdmin) {
        this.selfAdmin = selfAdmin;
    }

    public void setApplyRemoveFlag(Boolean applyRemoveFlag) {
        this.applyRemoveFlag = applyRemoveFlag;
    }

    public void setApplyTo(String applyTo) {
        this.applyTo = applyTo;
    }

    public void setRelatedDiagnoses(String relatedDiagnoses) {
        this.relatedDiagnoses = relatedDiagnoses;
    }

    /**
     * Together with setQuantityUomDesc, decides the result of hasValidDoseUOM.
     */
    public void setDoseUomDesc(String doseUomDesc) {
        this.doseUomDesc = doseUomDesc;
    }

    public void setDoseUomId(Integer doseUomId) {
        this.doseUomId = doseUomId;
    }

    public void setDoseValue(String doseValue) {
        this.doseValue = doseValue;
    }

    public void setAlternateDoseValue(String alternateDoseValue) {
        this.alternateDoseValue = alternateDoseValue;
    }

    public void setQuantityPerDose(String quantityPerDose) {
        this.quantityPerDose = quantityPerDose;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setScheduleDuration(Integer scheduleDuration) {
        this.scheduleDuration = scheduleDuration;
    }

    /**
     * Does not update the String startDate.
     */
    public void setStartDateObj(Long startDateObj) {
        this.startDateObj = startDateObj;
    }

    public void setEndDateObj(Long endDateObj) {
        this.endDateObj = endDateObj;
    }

    public void setDateStart(Integer dateStart) {
        this.dateStart = dateStart;
    }

    public void setDateStop(Integer dateStop) {
        this.dateStop = dateStop;
    }

    public void setScheduleDirections(String scheduleDirections) {
        this.scheduleDirections = scheduleDirections;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Does not touch scheduleType, so a caller changing the type must set this description
     * separately.
     */
    public void setScheduleTypeDesc(String scheduleTypeDesc) {
        this.scheduleTypeDesc = scheduleTypeDesc;
    }

    public void setScheduleEndDateTypeDesc(String scheduleEndDateTypeDesc) {
        this.scheduleEndDateTypeDesc = scheduleEndDateTypeDesc;
    }

    public void setScheduleDurationTypeDesc(String scheduleDurationTypeDesc) {
        this.scheduleDurationTypeDesc = scheduleDurationTypeDesc;
    }

    public void setScheduleTemplateDesc(String scheduleTemplateDesc) {
        this.scheduleTemplateDesc = scheduleTemplateDesc;
    }

    public void setDurationPeriod(Integer durationPeriod) {
        this.durationPeriod = durationPeriod;
    }

    public void setDaysDuration(String daysDuration) {
        this.daysDuration = daysDuration;
    }

    public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setScheduleDoseDuration(Integer scheduleDoseDuration) {
        this.scheduleDoseDuration = scheduleDoseDuration;
    }

    public void setUntilFinished(String untilFinished) {
        this.untilFinished = untilFinished;
    }

    public void setTimeCode(Integer timeCode) {
        this.timeCode = timeCode;
    }

    /**
     * TextUtils.isEmpty treats null and "" as empty, so the result is true when at least one of
     * the two unit descriptions has a character. For example, doseUomDesc null with
     * quantityUomDesc "mg" gives true, both "" gives false, and " " counts as present because
     * whitespace is not trimmed.
     */
    public boolean hasValidDoseUOM(){
        return !TextUtils.isEmpty(doseUomDesc) || !TextUtils.isEmpty(getQuantityUomDesc());
    }
}
