/*
 * Carries one administration-history entry that Gson reads from JSON, filling each field from the
 * key in its SerializedName annotation; the getters and setters pass values through unchanged. A
 * few methods derive display or status values from those raw strings. getAmountInfo joins the
 * amount and unit, and getInfoText joins the PRN marker, the apply/remove indicator and the
 * locations with semicolons. hasException, isFollowUpEffective and isPRNType compare fields
 * against the class constants. None of these methods caches or changes state, so each result
 * follows whatever the setters last stored.
 */
package com.norsatix.peandroid.api.resident.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import pe.text.StringUtils;

public class AdminHistory implements IRetrofitDataObj
{
    /**
     * Matched against followupResult in isFollowUpEffective; the comparison is exact and
     * case-sensitive, so a lowercase value or null gives false.
     */
    public static final String FOLLOW_UP_EFFECTIVE = "E";
    /**
     * Compared to scheduleType by isPRNType, hasException and getInfoText; because equals is
     * called on the constant, a null scheduleType is simply not PRN rather than an error.
     */
    public static final String PRN_TYPE = "PRN";
    public static final String CHART_CODE_SUCCESS = "0";

    /**
     * The string in each SerializedName must match the server's JSON key exactly; the Java field
     * can be renamed freely, but if the annotation value stops matching, the field stays null
     * after parsing.
     */
    @SerializedName("overdueFlag")
    private String overdueFlag;
    @SerializedName("scheduleType")
    private String scheduleType;
    @SerializedName("chartCodeLongDescription")
    private String chartCodeLongDescription;
    @SerializedName("chartCode")
    private String chartCode;
    /**
     * Each date arrives twice, as a raw field and a Str-suffixed field; this class stores both as
     * strings and never parses or converts between them, so callers choose whichever form they
     * need.
     */
    @SerializedName("scheduledDate")
    private String scheduledDate;
    @SerializedName("effectiveDate")
    private String effectiveDate;
    @SerializedName("performedDate")
    private String performedDate;
    @SerializedName("shiftDescription")
    private String shiftDescription;
    @SerializedName("performedBy")
    private String performedBy;
    /**
     * Boxed Integer and Boolean fields stay null when the JSON omits the key, so code that unboxes
     * getPnId or getHasProgressNote must check for null first.
     */
    @SerializedName("pnId")
    private Integer pnId;
    @SerializedName("hasProgressNote")
    private Boolean hasProgressNote;
    @SerializedName("followupDateStr")
    private String followupDateStr;
    @SerializedName("followupResult")
    private String followupResult;
    @SerializedName("followupEffectiveDateStr")
    private String followupEffectiveDateStr;
    @SerializedName("scheduledDateStr")
    private String scheduledDateStr;
    @SerializedName("effectiveDateStr")
    private String effectiveDateStr;
    @SerializedName("performedDateStr")
    private String performedDateStr;
    @SerializedName("struckOut")
    private String struckOut;
    @SerializedName("strikeoutReason")
    private String strikeoutReason;
    @SerializedName("strikeoutBy")
    private String strikeoutBy;
    @SerializedName("strikeoutDate")
    private String strikeoutDate;
    @SerializedName("strikeoutDateStr")
    private String strikeoutDateStr;
    @SerializedName("amountAdministered")
    private String amountAdministered;
    @SerializedName("administrationUnit")
    private String administrationUnit;
    @SerializedName("applyRemoveIndicator")
    private String applyRemoveIndicator;
    @SerializedName("adminLocations")
    private String adminLocations;

    public String getAdminLocations() {
        return adminLocations;
    }

    public String getAdministrationUnit()
    {
        return administrationUnit;
    }

    public String getAmountAdministered()
    {
        return amountAdministered;
    }

    /**
     * Returns "0" with no unit whenever StringUtils reports the amount empty; otherwise it appends
     * a space and the unit, e.g. amount "2" with unit "tab" gives "2 tab". The space is appended
     * even when the unit is null, since only the unit goes through nullToEmpty.
     */
    public String getAmountInfo()
    {
        if(StringUtils.isEmpty(amountAdministered))
        {
            return "0";
        }

        return amountAdministered
                + " "
                + StringUtils.nullToEmpty(administrationUnit);
    }

    public String getApplyRemoveIndicator()
    {
        return applyRemoveIndicator;
    }

    public String getChartCode()
    {
        return chartCode;
    }

    public String getChartCodeLongDescription()
    {
        return chartCodeLongDescription;
    }

    public String getEffectiveDate()
    {
        return effectiveDate;
    }

    public String getEffectiveDateStr()
    {
        return effectiveDateStr;
    }

    public String getFollowupDateStr()
    {
        return followupDateStr;
    }

    public String getFollowupEffectiveDateStr()
    {
        return followupEffectiveDateStr;
    }

    public String getFollowupResult()
    {
        return followupResult;
    }

    public Boolean getHasProgressNote()
    {
        return hasProgressNote;
    }

    /**
     * Builds a semicolon-separated summary from up to three parts in fixed order: the literal PRN
     * when the schedule type is PRN, then the apply/remove indicator, then the admin locations,
     * skipping any empty part. Example: a PRN entry with indicator "A" and locations "L arm" gives
     * "PRN;A;L arm", a non-PRN entry with only locations gives "L arm", and all parts empty gives
     * an empty string.
     */
    public String getInfoText() {
        StringBuilder sb = new StringBuilder();
        if(PRN_TYPE.equals(scheduleType)) {
            sb.append(scheduleType);
        }

        if(StringUtils.isNotEmpty(applyRemoveIndicator)) {
            // A separator is written only when the builder already holds text, so the result never
            // starts with a semicolon or holds two in a row.
            if(sb.length() > 0) {
                sb.append(";");
            }
            sb.append(applyRemoveIndicator);
        }

        if(StringUtils.isNotEmpty(adminLocations)) {
            if(sb.length() > 0) {
                sb.append(";");
            }
            sb.append(adminLocations);
        }

        return sb.toString();
    }

    public String getOverdueFlag()
    {
        return overdueFlag;
    }

    public String getPerformedBy()
    {
        return performedBy;
    }

    public String getPerformedDate()
    {
        return performedDate;
    }

    public String getPerformedDateStr()
    {
        return performedDateStr;
    }

    public Integer getPnId()
    {
        return pnId;
    }

    public String getScheduleType()
    {
        return scheduleType;
    }

    public String getScheduledDate()
    {
        return scheduledDate;
    }

    public String getScheduledDateStr()
    {
        return scheduledDateStr;
    }

    public String getShiftDescription()
    {
        return shiftDescription;
    }

    public String getStrikeoutBy()
    {
        return strikeoutBy;
    }

    public String getStrikeoutDate()
    {
        return strikeoutDate;
    }

    public String getStrikeoutDateStr()
    {
        return strikeoutDateStr;
    }

    public String getStrikeoutReason()
    {
        return strikeoutReason;
    }

    public String getStruckOut()
    {
        return struckOut;
    }

    /**
     * True only when overdueFlag is exactly "Y" and the schedule is not PRN, so an overdue PRN
     * entry never counts as an exception; a null or lowercase flag gives false.
     */
    public boolean hasException() {
        return ("Y".equals(overdueFlag) && !PRN_TYPE.equals(scheduleType));
    }

    public boolean isFollowUpEffective()
    {
        return FOLLOW_UP_EFFECTIVE.equals(followupResult);
    }

    public boolean isPRNType() {
        return PRN_TYPE.equals(scheduleType);
    }

    public void setAdminLocations(String adminLocations) {
        this.adminLocations = adminLocations;
    }

    public void setAdministrationUnit(String administrationUnit)
    {
        this.administrationUnit = administrationUnit;
    }

    public void setAmountAdministered(String amountAdministered)
    {
        this.amountAdministered = amountAdministered;
    }

    public void setApplyRemoveIndicator(String applyRemoveIndicator)
    {
        this.applyRemoveIndicator = applyRemoveIndicator;
    }

    public void setChartCode(String chartCode)
    {
        this.chartCode = chartCode;
    }

    public void setChartCodeLongDescription(String chartCodeLongDescription)
    {
        this.chartCodeLongDescription = chartCodeLongDescription;
    }

    public void setEffectiveDate(String effectiveDate)
    {
        this.effectiveDate = effectiveDate;
    }

    public void setEffectiveDateStr(String effectiveDateStr)
    {
        this.effectiveDateStr = effectiveDateStr;
    }

    public void setFollowupDateStr(String followupDateStr)
    {
        this.followupDateStr = followupDateStr;
    }

    public void setFollowupEffectiveDateStr(String followupEffectiveDateStr)
    {
        this.followupEffectiveDateStr = followupEffectiveDateStr;
    }

    public void setFollowupResult(String followupResult)
    {
        this.followupResult = followupResult;
    }

    public void setHasProgressNote(Boolean hasProgressNote)
    {
        this.hasProgressNote = hasProgressNote;
    }

    public void setOverdueFlag(String overdueFlag)
    {
        this.overdueFlag = overdueFlag;
    }

    public void setPerformedBy(String performedBy)
    {
        this.performedBy = performedBy;
    }

    public void setPerformedDate(String performedDate)
    {
        this.performedDate = performedDate;
    }

    public void setPerformedDateStr(String performedDateStr)
    {
        this.performedDateStr = performedDateStr;
    }

    public void setPnId(Integer pnId)
    {
        this.pnId = pnId;
    }

    public void setScheduleType(String scheduleType)
    {
        this.scheduleType = scheduleType;
    }

    public void setScheduledDate(String scheduledDate)
    {
        this.scheduledDate = scheduledDate;
    }

    public void setScheduledDateStr(String scheduledDateStr)
    {
        this.scheduledDateStr = scheduledDateStr;
    }

    public void setShiftDescription(String shiftDescription)
    {
        this.shiftDescription = shiftDescription;
    }

    public void setStrikeoutBy(String strikeoutBy)
    {
        this.strikeoutBy = strikeoutBy;
    }

    public void setStrikeoutDate(String strikeoutDate)
    {
        this.strikeoutDate = strikeoutDate;
    }

    public void setStrikeoutDateStr(String strikeoutDateStr)
    {
        this.strikeoutDateStr = strikeoutDateStr;
    }

    public void setStrikeoutReason(String strikeoutReason)
    {
        this.strikeoutReason = strikeoutReason;
    }

    public void setStruckOut(String struckOut)
    {
        this.struckOut = struckOut;
    }
}
