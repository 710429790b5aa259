/*
 * Carries one schedule of a clinical order as a plain data object that Gson fills from, or writes
 * to, JSON under the key named in each @SerializedName. Every field starts as null, and every
 * getter and setter only reads or stores its own field. A key missing from the JSON therefore
 * stays null, and nothing here checks that related fields agree. Counts and yes/no values use
 * boxed types, so null stays distinct from 0 or false, but callers must test for null before
 * unboxing.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.api.medication.model.Medication;

import java.util.List;

import org.threeten.bp.OffsetDateTime;

/**
 * It declares no constructor, so Gson and callers use the implicit no-argument one, which runs the
 * null initializers below.
 */
public class ClinicalOrderSchedule implements IRetrofitDataObj {

    /**
     * Integer rather than int, so an id missing from the JSON stays null instead of reading as 0.
     */
    @SerializedName("orderScheduleId")
    private Integer orderScheduleId = null;

    @SerializedName("scheduleTemplateId")
    private Integer scheduleTemplateId = null;

    @SerializedName("scheduleDirections")
    private String scheduleDirections = null;

    /**
     * Held as a String, like doseValue, so any arithmetic on it needs the caller to parse it and
     * handle null or non-numeric text first.
     */
    @SerializedName("alternateDoseValue")
    private String alternateDoseValue = null;

    @SerializedName("scheduleTypeId")
    private Integer scheduleTypeId = null;

    @SerializedName("timeCodeId")
    private Integer timeCodeId = null;

    @SerializedName("applyRemoveFlag")
    private Boolean applyRemoveFlag = null;

    /**
     * An OffsetDateTime carries its own offset, so showing it in a facility or device zone needs
     * an explicit conversion such as atZoneSameInstant, the call DrugAllergy uses for onset dates.
     */
    @SerializedName("scheduleStartDateTime")
    private OffsetDateTime scheduleStartDateTime = null;

    @SerializedName("scheduleEndDateTypeId")
    private Integer scheduleEndDateTypeId = null;

    /**
     * Sits beside durationEndDate, which is a plain String read from a different key; nothing here
     * derives either one from the other.
     */
    @SerializedName("scheduleEndDateTime")
    private OffsetDateTime scheduleEndDateTime = null;

    @SerializedName("scheduleDurationTypeId")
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
     * Stays null, not empty, when the key is missing; the getter and setter pass this list object
     * itself, never a copy.
     */
    @SerializedName("adminTimeList")
    private List<Medication> adminTimeList = null;

    @SerializedName("quantityUomId")
    private Integer quantityUomId = null;

    @SerializedName("durationPeriod")
    private Integer durationPeriod = null;

    @SerializedName("durationEndDate")
    private String durationEndDate = null;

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

    /**
     * The seven weekday flags are declared as sun, thurs, tues, wed, sat, mon, fri, which is not
     * calendar order. DayOfWeek.getSelectedDayNames needs a seven-item array indexed Monday 0
     * through Sunday 6, so a caller must build it as mon, tues, wed, thurs, fri, sat, sun. For
     * example, with mon and fri true and the rest null or false, short names give Mon and Fri; a
     * null flag counts as unselected there.
     */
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

    /**
     * monthsToContinue, daysDuration and daysToContinue are Strings, while scheduleDuration,
     * durationPeriod, xxDays, xxHours and xxMonths are Integers. Code that compares them must
     * parse the String ones first and handle null or non-numeric text.
     */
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
     * Each Desc field from here down has a matching Id field above (scheduleTemplateId,
     * scheduleTypeId, stdFreqId, timeCodeId, scheduleEndDateTypeId, scheduleDurationTypeId,
     * doseUomId, quantityUomId). Each pair is filled from separate JSON keys, and no code here
     * keeps the two in step.
     */
    @SerializedName("scheduleTemplateDesc")
    private String scheduleTemplateDesc = null;

    @SerializedName("scheduleTypeDesc")
    private String scheduleTypeDesc = null;

    @SerializedName("stdFreqDesc")
    private String stdFreqDesc = null;

    @SerializedName("timeCodeDesc")
    private String timeCodeDesc = null;

    @SerializedName("scheduleEndDateTypeDesc")
    private String scheduleEndDateTypeDesc = null;

    @SerializedName("scheduleDurationTypeDesc")
    private String scheduleDurationTypeDesc = null;

    @SerializedName("doseUomDesc")
    private String doseUomDesc = null;

    @SerializedName("quantityUomDesc")
    private String quantityUomDesc = null;

    /**
     * Gson fills this nested object from the lastAdministration JSON object; it stays null when
     * that key is absent or null.
     */
    @SerializedName("lastAdministration")
    private Administration lastAdministration = null;

    /**
     * The getters from here on return the stored field directly with no default. Unlike
     * DrugAllergy's getters, nothing is substituted for a null or empty value.
     */
    public String getAdditionalDirections() {
        return additionalDirections;
    }

    /**
     * This is the same list object the schedule holds, so adding to or removing from the returned
     * list changes this schedule too.
     */
    public List<Medication> getAdminTimeList() {
        return adminTimeList;
    }

    public Integer getAdministeredById() {
        return administeredById;
    }

    public String getAlternateDoseValue() {
        return alternateDoseValue;
    }

    /**
     * Boolean getters such as this one return null when the key was absent. Using the result
     * directly in an if or with ! unboxes it and throws NullPointerException, so test with
     * Boolean.TRUE.equals or a null check.
     */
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

    /**
     * dayOfMonth is a String, while dateOfMonth just above is an Integer; they come from different
     * keys and are not kept in step.
     */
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

    public String getDoseUomDesc() {
        return doseUomDesc;
    }

    public Integer getDoseUomId() {
        return doseUomId;
    }

    public String getDoseValue() {
        return doseValue;
    }

    public String getDurationEndDate() {
        return durationEndDate;
    }

    /**
     * Assigning this Integer to an int unboxes it and throws NullPointerException when
     * durationPeriod was never filled; the same holds for every Integer getter here.
     */
    public Integer getDurationPeriod() {
        return durationPeriod;
    }

    public String getFrequencyLabel() {
        return frequencyLabel;
    }

    public Boolean getFri() {
        return fri;
    }

    public String getIndicationsForUse() {
        return indicationsForUse;
    }

    /**
     * Returns the held object itself, so changes made through it show up in this schedule.
     */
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

    /**
     * May be null when the JSON had no end, for example when the end was left open; callers
     * comparing dates must check for null first.
     */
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

    /**
     * The setters from here down store the given value as is. Null is accepted, nothing is checked
     * or copied, and no other field is updated alongside.
     */
    public void setAdditionalDirections(String additionalDirections) {
        this.additionalDirections = additionalDirections;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list show up in
     * this schedule.
     */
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
        this.dateOfMonth = dateOfMonth;
    }

    public void setDateStart(Integer dateStart) {
        this.dateStart = dateStart;
    }

    public void setDateStop(Integer dateStop) {
        this.dateStop = dateStop;
    }

    public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setDaysDuration(String daysDuration) {
        this.daysDuration = daysDuration;
    }

    public void setDaysOff(Integer daysOff) {
        this.daysOff = daysOff;
    }

    public void setDaysOn(Integer daysOn) {
        this.daysOn = daysOn;
    }

    public void setDaysToContinue(String daysToContinue) {
        this.daysToContinue = daysToContinue;
    }

    public void setDoseUomDesc(String doseUomDesc) {
        this.doseUomDesc = doseUomDesc;
    }

    public void setDoseUomId(Integer doseUomId) {
        this.doseUomId = doseUomId;
    }

    public void setDoseValue(String doseValue) {
        this.doseValue = doseValue;
    }

    public void setDurationEndDate(String durationEndDate) {
        this.durationEndDate = durationEndDate;
    }

    public void setDurationPeriod(Integer durationPeriod) {
        this.durationPeriod = durationPeriod;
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

    public void setScheduleDurationTypeDesc(String scheduleDurationTypeDesc) {
        this.scheduleDurationTypeDesc = scheduleDurationTypeDesc;
    }

    public void setScheduleDurationTypeId(Integer scheduleDurationTypeId) {
        this.scheduleDurationTypeId = scheduleDurationTypeId;
    }

    /**
     * No check ties the end to scheduleStartDateTime, so an end earlier than the start is stored
     * as given.
     */
    public void setScheduleEndDateTime(OffsetDateTime scheduleEndDateTime) {
        this.scheduleEndDateTime = scheduleEndDateTime;
    }

    public void setScheduleEndDateTypeDesc(String scheduleEndDateTypeDesc) {
        this.scheduleEndDateTypeDesc = scheduleEndDateTypeDesc;
    }

    /**
     * Changing the id leaves scheduleEndDateTypeDesc as it was; set both when the pair must match.
     */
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

    /**
     * As with the other Id setters, scheduleTypeDesc is not touched here.
     */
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

    /**
     * Each weekday setter changes only its own flag. The order in which these setters are called
     * has no bearing on the Monday-first array that DayOfWeek expects.
     */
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

    /**
     * Like the other counts, xxMonths is stored unchecked, so zero, negative or null values pass
     * through as given.
     */
    public void setXxMonths(Integer xxMonths) {
        this.xxMonths = xxMonths;
    }
}
