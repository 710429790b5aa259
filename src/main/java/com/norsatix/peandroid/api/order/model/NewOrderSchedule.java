/*
 * Holds the wire form of one order schedule, sent with Gson names from SerializedName. The
 * converting constructor copies a NewClinicalOrderSchedule, moving the start and end times into
 * the caller's zone and writing them as dd-MM-yyyy HH:mm text. It turns the need-location flag
 * into "Y" or "N" and each weekday flag into "Y" or null; the remaining values are copied
 * unchanged, some under different names. NewOrder builds one of these per clinical schedule, and
 * everything after the constructor is a plain accessor.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

import pe.calnovan.ExcludeFromSerialization;
import pe.calnovan.ViewUtils;

public class NewOrderSchedule implements IRetrofitDataObj {
    @SerializedName("additionalDirections")
    private String additionalDirections;

    @SerializedName("alternateDoseValue")
    private String alternateDoseValue;

    @SerializedName("applyTo")
    private String applyTo;

    @SerializedName("dateOfMonth")
    private Integer dateOfMonth;

    /**
     * dateStart and dateStop are integers copied straight from the clinical schedule, separate
     * from the formatted startDate text.
     */
    @SerializedName("dateStart")
    private Integer dateStart;

    @SerializedName("dateStop")
    private Integer dateStop;

    @SerializedName("daysOff")
    private Integer daysOff;

    @SerializedName("daysOn")
    private Integer daysOn;

    @SerializedName("doseUomId")
    private Integer doseUomId;

    @SerializedName("doseValue")
    private String doseValue;

    /**
     * Formatted end time, or null when the clinical schedule had no end time.
     */
    @SerializedName("durationEndDate")
    private String durationEndDate;

    /**
     * Filled from getScheduleDuration.
     */
    @SerializedName("durationPeriod")
    private Integer durationPeriod;

    /**
     * Filled from getScheduleEndDateTypeId, the same end-type code NewCopyOrder.setupOrder checks
     * for a specific date.
     */
    @SerializedName("durationType")
    private Integer durationType;

    /**
     * Weekday fields, fri included, hold "Y" when that day is set and null otherwise, never "N".
     */
    @SerializedName("fri")
    private String fri;

    @SerializedName("indicationsForUse")
    private String indicationsForUse;

    @SerializedName("mon")
    private String mon;

    /**
     * Always "Y" or "N" when built by the converting constructor, unlike the weekday fields.
     */
    @SerializedName("needLocationOfAdmin")
    private String needLocationOfAdmin;

    @SerializedName("prnAdmin")
    private String prnAdmin;

    @SerializedName("prnAdminUnits")
    private String prnAdminUnits;

    @SerializedName("prnAdminValue")
    private Integer prnAdminValue;

    @SerializedName("quantityUomId")
    private Integer quantityUomId;

    @SerializedName("repeatWeek")
    private Integer repeatWeek;

    @SerializedName("sat")
    private String sat;

    @SerializedName("scheduleType")
    private Integer scheduleType;

    /**
     * Start time as zone-local text with no offset or seconds, or null when the clinical schedule
     * had none.
     */
    @SerializedName("startDate")
    private String startDate;

    @SerializedName("stdFreqId")
    private Integer stdFreqId;

    /**
     * Carries ExcludeFromSerialization besides its serialized name, the only field here with that
     * marker; the constructor still fills it from getStdFreqTimeLabel.
     */
    @ExcludeFromSerialization
    @SerializedName("stdFreqTimeLabel")
    private String stdFreqTimeLabel;

    /**
     * Filled from the clinical schedule's getOrderScheduleId.
     */
    @SerializedName("stdOrderScheduleId")
    private Integer stdOrderScheduleId;

    @SerializedName("sun")
    private String sun;

    @SerializedName("thurs")
    private String thurs;

    /**
     * Filled from getTimeCodeId.
     */
    @SerializedName("timeCode")
    private Integer timeCode;

    @SerializedName("tues")
    private String tues;

    @SerializedName("wed")
    private String wed;

    /**
     * xxdays, xxhours and xxmonths copy getXxDays, getXxHours and getXxMonths unchanged.
     */
    @SerializedName("xxdays")
    private Integer xxdays;

    @SerializedName("xxhours")
    private Integer xxhours;

    @SerializedName("xxmonths")
    private Integer xxmonths;

    /**
     * Leaves every field null until Gson or the setters fill them.
     */
    public NewOrderSchedule() {
        // For Gson
    }

    /**
     * zoneId decides the local clock time written for both start and end. Only the start and end
     * date-times are null-checked, so the clinical schedule itself must be non-null.
     */
    public NewOrderSchedule(NewClinicalOrderSchedule clinicalOrderSchedule, ZoneId zoneId) {
        additionalDirections = clinicalOrderSchedule.getAdditionalDirections();
        indicationsForUse = clinicalOrderSchedule.getIndicationsForUse();
        stdOrderScheduleId = clinicalOrderSchedule.getOrderScheduleId();
        if (clinicalOrderSchedule.getScheduleStartDateTime() != null) {
            // atZoneSameInstant keeps the instant and changes the clock: 14:30Z in a zone at
            // +02:00 is written with time 16:30, and 23:30Z there rolls to the next day at 01:30.
            // The pattern drops seconds and the offset.
            startDate = clinicalOrderSchedule.getScheduleStartDateTime().atZoneSameInstant(zoneId).toOffsetDateTime().format(
                DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm"));
        }
        doseValue = clinicalOrderSchedule.getDoseValue();
        alternateDoseValue = clinicalOrderSchedule.getAlternateDoseValue();
        prnAdmin = clinicalOrderSchedule.getPrnAdmin();
        prnAdminUnits = clinicalOrderSchedule.getPrnAdminUnits();
        prnAdminValue = clinicalOrderSchedule.getPrnAdminValue();
        durationPeriod = clinicalOrderSchedule.getScheduleDuration();
        if (clinicalOrderSchedule.getScheduleEndDateTime() != null) {
            // Uses the same conversion as the start time, so both strings share one zone and
            // format.
            durationEndDate = clinicalOrderSchedule.getScheduleEndDateTime().atZoneSameInstant(zoneId).toOffsetDateTime().format(
                DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm"));
        }
        durationType = clinicalOrderSchedule.getScheduleEndDateTypeId();
        applyTo = clinicalOrderSchedule.getApplyTo();
        doseUomId = clinicalOrderSchedule.getDoseUomId();
        quantityUomId = clinicalOrderSchedule.getQuantityUomId();
        // Any value that ViewUtils.isTrue doesn't report as true becomes "N".
        needLocationOfAdmin =
            ViewUtils.isTrue(clinicalOrderSchedule.getNeedLocationOfAdmin()) ? "Y" : "N";
        stdFreqId = clinicalOrderSchedule.getStdFreqId();
        stdFreqTimeLabel = clinicalOrderSchedule.getStdFreqTimeLabel();
        timeCode = clinicalOrderSchedule.getTimeCodeId();
        xxdays = clinicalOrderSchedule.getXxDays();
        xxhours = clinicalOrderSchedule.getXxHours();
        xxmonths = clinicalOrderSchedule.getXxMonths();
        dateOfMonth = clinicalOrderSchedule.getDateOfMonth();
        repeatWeek = clinicalOrderSchedule.getRepeatWeek();

        // Null rather than "N" for unset days, so in this object an unselected day and a missing
        // flag look the same.
        sun = ViewUtils.isTrue(clinicalOrderSchedule.getSun()) ? "Y" : null;
        thurs = ViewUtils.isTrue(clinicalOrderSchedule.getThurs()) ? "Y" : null;
        tues = ViewUtils.isTrue(clinicalOrderSchedule.getTues()) ? "Y" : null;
        wed = ViewUtils.isTrue(clinicalOrderSchedule.getWed()) ? "Y" : null;
        sat = ViewUtils.isTrue(clinicalOrderSchedule.getSat()) ? "Y" : null;
        mon = ViewUtils.isTrue(clinicalOrderSchedule.getMon()) ? "Y" : null;
        fri = ViewUtils.isTrue(clinicalOrderSchedule.getFri()) ? "Y" : null;

        dateStart = clinicalOrderSchedule.getDateStart();
        dateStop = clinicalOrderSchedule.getDateStop();
        daysOff = clinicalOrderSchedule.getDaysOff();
        daysOn = clinicalOrderSchedule.getDaysOn();
        // Filled from getScheduleTypeId.
        scheduleType = clinicalOrderSchedule.getScheduleTypeId();
    }

    public String getAdditionalDirections() {
        return additionalDirections;
    }

    public String getAlternateDoseValue() {
        return alternateDoseValue;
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

    public Integer getDaysOff() {
        return daysOff;
    }

    public Integer getDaysOn() {
        return daysOn;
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

    public Integer getDurationPeriod() {
        return durationPeriod;
    }

    public Integer getDurationType() {
        return durationType;
    }

    public String getFri() {
        return fri;
    }

    public String getIndicationsForUse() {
        return indicationsForUse;
    }

    public String getMon() {
        return mon;
    }

    public String getNeedLocationOfAdmin() {
        return needLocationOfAdmin;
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

    public Integer getQuantityUomId() {
        return quantityUomId;
    }

    public Integer getRepeatWeek() {
        return repeatWeek;
    }

    public String getSat() {
        return sat;
    }

    public Integer getScheduleType() {
        return scheduleType;
    }

    public String getStartDate() {
        return startDate;
    }

    public Integer getStdFreqId() {
        return stdFreqId;
    }

    public String getStdFreqTimeLabel() {
        return stdFreqTimeLabel;
    }

    public Integer getStdOrderScheduleId() {
        return stdOrderScheduleId;
    }

    /**
     * Returns "Y" or null when the object was built by the converting constructor.
     */
    public String getSun() {
        return sun;
    }

    public String getThurs() {
        return thurs;
    }

    public Integer getTimeCode() {
        return timeCode;
    }

    public String getTues() {
        return tues;
    }

    public String getWed() {
        return wed;
    }

    public Integer getXxdays() {
        return xxdays;
    }

    public Integer getXxhours() {
        return xxhours;
    }

    public Integer getXxmonths() {
        return xxmonths;
    }

    public void setAdditionalDirections(String additionalDirections) {
        this.additionalDirections = additionalDirections;
    }

    public void setAlternateDoseValue(String alternateDoseValue) {
        this.alternateDoseValue = alternateDoseValue;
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

    public void setDaysOff(Integer daysOff) {
        this.daysOff = daysOff;
    }

    public void setDaysOn(Integer daysOn) {
        this.daysOn = daysOn;
    }

    public void setDoseUomId(Integer doseUomId) {
        this.doseUomId = doseUomId;
    }

    public void setDoseValue(String doseValue) {
        this.doseValue = doseValue;
    }

    /**
     * Stored as given, with no check that it follows the dd-MM-yyyy HH:mm form the constructor
     * writes.
     */
    public void setDurationEndDate(String durationEndDate) {
        this.durationEndDate = durationEndDate;
    }

    public void setDurationPeriod(Integer durationPeriod) {
        this.durationPeriod = durationPeriod;
    }

    public void setDurationType(Integer durationType) {
        this.durationType = durationType;
    }

    public void setFri(String fri) {
        this.fri = fri;
    }

    public void setIndicationsForUse(String indicationsForUse) {
        this.indicationsForUse = indicationsForUse;
    }

    public void setMon(String mon) {
        this.mon = mon;
    }

    public void setNeedLocationOfAdmin(String needLocationOfAdmin) {
        this.needLocationOfAdmin = needLocationOfAdmin;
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

    public void setQuantityUomId(Integer quantityUomId) {
        this.quantityUomId = quantityUomId;
    }

    public void setRepeatWeek(Integer repeatWeek) {
        this.repeatWeek = repeatWeek;
    }

    public void setSat(String sat) {
        this.sat = sat;
    }

    public void setScheduleType(Integer scheduleType) {
        this.scheduleType = scheduleType;
    }

    /**
     * Stored as given, with no format or zone check against the constructor's dd-MM-yyyy HH:mm
     * text.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStdFreqId(Integer stdFreqId) {
        this.stdFreqId = stdFreqId;
    }

    public void setStdFreqTimeLabel(String stdFreqTimeLabel) {
        this.stdFreqTimeLabel = stdFreqTimeLabel;
    }

    public void setStdOrderScheduleId(Integer stdOrderScheduleId) {
        this.stdOrderScheduleId = stdOrderScheduleId;
    }

    /**
     * Accepts any text, including "N", which the converting constructor never writes for a
     * weekday.
     */
    public void setSun(String sun) {
        this.sun = sun;
    }

    public void setThurs(String thurs) {
        this.thurs = thurs;
    }

    public void setTimeCode(Integer timeCode) {
        this.timeCode = timeCode;
    }

    public void setTues(String tues) {
        this.tues = tues;
    }

    public void setWed(String wed) {
        this.wed = wed;
    }

    /**
     * No range check on these counts; values are stored exactly as passed.
     */
    public void setXxdays(Integer xxdays) {
        this.xxdays = xxdays;
    }

    public void setXxhours(Integer xxhours) {
        this.xxhours = xxhours;
    }

    public void setXxmonths(Integer xxmonths) {
        this.xxmonths = xxmonths;
    }
}
