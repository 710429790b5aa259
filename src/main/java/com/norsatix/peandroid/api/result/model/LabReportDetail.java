/*
 * Holds one lab result row filled by Gson from the ResultApi lab responses and derives display
 * text, severity and filters from it. Severity comes from passing abnormalityCode to
 * AbnormalityChecks. getAbnormalLevel, getNotesForDisplay and Predicates all build on isNormal,
 * isAbnormal and isCritical. The display helpers read app string resources through PEApplication,
 * so they need the application instance. The row also supports sorting and search through its id,
 * an index string taken from categoryDescription, and a joined search text.
 */
package com.norsatix.peandroid.api.result.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;

import java.util.function.Predicate;

import pe.abnormality.AbnormalityChecks;
import pe.galneno.SecondaryExcludeMarker;
import pe.mitavel.base.IndexedSortable;
import pe.zenberix.OrderPermissions;
import pe.ralmeno.Searchable;
import pe.text.StringUtils;
import pe.calnovan.ViewUtils;
import pe.calnovan.PeStrings;

public class LabReportDetail implements IndexedSortable<Integer>, Searchable, IRetrofitDataObj
{
    @SerializedName("abnormalityCode")
    private String abnormalityCode;

    @SerializedName("abnormalityDescription")
    private String abnormalityDescription;

    @SerializedName("abnormalityId")
    private Integer abnormalityId;

    @SecondaryExcludeMarker
    private String categoryDescription;

    @SerializedName("categoryId")
    private Integer categoryId;

    @SerializedName("conditionCode")
    private String conditionCode;

    @SerializedName("conditionDescription")
    private String conditionDescription;

    @SerializedName("conditionId")
    private Integer conditionId;

    /**
     * A non-null fileId by itself marks the row as having an attachment.
     */
    @SerializedName("fileId")
    private Integer fileId;

    @SerializedName("isResultTextual")
    private Boolean isResultTextual;

    @SerializedName("labReportDetailId")
    private Integer labReportDetailId;

    @SerializedName("labReportId")
    private Integer labReportId;

    @SerializedName("labTestId")
    private Integer labTestId;

    @SerializedName("loincCode")
    private String loincCode;

    /**
     * The JSON key matches this exact spelling, so changing the string stops Gson from filling the
     * flag that getNotesForDisplay reads.
     */
    @SerializedName("prevoiusResultAbnormal")
    private Boolean prevoiusResultAbnormal;

    @SerializedName("profileDescription")
    private String profileDescription;

    @SerializedName("refRange")
    private String refRange;

    @SerializedName("reportNotes")
    private String reportNotes;

    @SerializedName("reportedDate")
    private String reportedDate;

    /**
     * Both the raw and the formatted date arrive as strings from the server. Only the formatted
     * one goes into getSearchableContent.
     */
    @SerializedName("reportedDateFormated")
    private String reportedDateFormated;

    @SerializedName("reportingLabName")
    private String reportingLabName;

    @SerializedName("result")
    private String result;

    @SerializedName("resultDate")
    private String resultDate;

    @SerializedName("resultNotes")
    private String resultNotes;

    @SerializedName("resultOrderSourceId")
    private Integer resultOrderSourceId;

    @SerializedName("testDescription")
    private String testDescription;

    @SerializedName("units")
    private String units;

    /**
     * Lab result abnormal level.
     * 1 - normal
     * 2 - abnormal
     * 3 - critical
     */
    public int getAbnormalLevel()
    {
        // Checks run in rising severity and the first match wins, so a code accepted by several
        // checks gets the lowest level. A code that passes none falls through to 1, whereas
        // AbnormalityLevel.fromCode gives UNKNOWN for it.
        if (isNormal())
            return 1;
        if (isAbnormal())
            return 2;
        if (isCritical())
            return 3;

        // Unknown values default to normal
        return 1;
    }

    public String getAbnormalityCode()
    {
        return abnormalityCode;
    }

    public String getAbnormalityDescription()
    {
        return abnormalityDescription;
    }

    public Integer getAbnormalityId()
    {
        return abnormalityId;
    }

    public String getCategoryDescription()
    {
            return categoryDescription;
    }

    public Integer getCategoryId()
    {
        return categoryId;
    }

    public String getConditionCode()
    {
        return conditionCode;
    }

    public String getConditionDescription()
    {
        return conditionDescription;
    }

    public Integer getConditionId()
    {
        return conditionId;
    }

    public Integer getFileId()
    {
        return fileId;
    }

    @Override
    public Integer getId()
    {
        // The IndexedSortable id is labReportDetailId, not labReportId.
        return getLabReportDetailId();
    }

    @Override
    public String getIndexString(int type)
    {
        // The type argument is ignored, so every index type gets the category description, and
        // null becomes an empty string.
        return StringUtils.nullToEmpty(categoryDescription);
    }

    /**
     * @return ref range for display
     */
    public String getLabRefRangeForDisplay()
    {
        // A null or empty refRange shows as "-" and null units as empty. With refRange "3.5-5.0"
        // and null units, the resource receives "3.5-5.0" and "", and ref_range_short_desc decides
        // the final layout.
        String category = StringUtils.isEmpty(refRange) ? "-" : refRange;
        return PEApplication.getInstance().getString(R.string.ref_range_short_desc, category, StringUtils.nullToEmpty(units));
    }

    public Integer getLabReportDetailId()
    {
        return labReportDetailId;
    }

    public Integer getLabReportId()
    {
        return labReportId;
    }

    public Integer getLabTestId()
    {
        return labTestId;
    }

    public String getLoincCode()
    {
        return loincCode;
    }

    /**
     * @return notes of for users
     */
    public String getNotesForDisplay()
    {
        // Only a normal current result whose previous result was flagged abnormal gets the
        // previous_record_has_exception text. An abnormal or critical result, or a flag that is
        // not true, gives an empty string.
        return isNormal() && ViewUtils.isTrue(prevoiusResultAbnormal)
                ? PEApplication.getInstance().getString(R.string.previous_record_has_exception)
                : "";
    }

    public Boolean getPrevoiusResultAbnormal()
    {
        return prevoiusResultAbnormal;
    }

    public String getProfileDescription()
    {
        return profileDescription;
    }

    public String getRefRange()
    {
        return refRange;
    }

    public String getReportNotes()
    {
        return reportNotes;
    }

    /**
     * The replacements act on the two-character text backslash-n and backslash-r, not on real
     * control characters. So text with backslash-r backslash-n between a and b becomes a, two line
     * breaks, then b.
     */
    public String getReportNotesForDisplay()
    {
        // Null stays null instead of becoming an empty string.
        if (reportNotes == null)
            return null;

        // Turn literal escape sequences into line breaks
        return reportNotes.replace("\\n", "\n").replace("\\r", "\n");
    }

    /**
     * For display purposes.  Returns the result with its units, or a dash when there is no result.
     */
    public String getReportValueForDisplay()
    {
        if (StringUtils.isNotEmpty(result))
        {
            // Null units are passed as an empty string, so result "5.2" with null units fills
            // lab_report_result_format with "5.2" and "".
            return PEApplication.getInstance().getString(R.string.lab_report_result_format, result, units == null ? "" : units);
        }
        else
        {
            return "-";
        }
    }

    public String getReportedDate()
    {
        return reportedDate;
    }

    public String getReportedDateFormated()
    {
        return reportedDateFormated;
    }

    public String getReportingLabName()
    {
        return reportingLabName;
    }

    public String getResult()
    {
        return result;
    }

    public String getResultDate()
    {
        return resultDate;
    }

    public String getResultNotes()
    {
        return resultNotes;
    }

    /**
     * Same null handling and escape replacement as getReportNotesForDisplay, applied to
     * resultNotes.
     */
    public String getResultNotesForDisplay()
    {
        if (resultNotes == null)
            return null;

        // Turn literal escape sequences into line breaks
        return resultNotes.replace("\\n", "\n").replace("\\r", "\n");
    }

    public Integer getResultOrderSourceId()
    {
        return resultOrderSourceId;
    }

    public Boolean getResultTextual()
    {
        return isResultTextual;
    }

    @Override
    public String getSearchableContent()
    {
        // Joins profile description, category description, formatted reported date and abnormality
        // code, in that order, with single spaces. Java string concatenation writes any null part
        // as the text null.
        return profileDescription + " " + categoryDescription + " " + reportedDateFormated + " " + abnormalityCode;
    }

    public String getTestDescription()
    {
        return testDescription;
    }

    public String getUnits()
    {
        return units;
    }

    /**
     * @return true if result contains attachments
     */
    public boolean hasAttachment()
    {
        return fileId != null;
    }

    /**
     * @return true if results contain notes or attachments
     */
    public boolean hasNotesOrFile()
    {
        // Unlike hasAttachment, this also counts report or result notes, but only when
        // StringUtils.isNotEmpty accepts them.
        return StringUtils.isNotEmpty(reportNotes) || StringUtils.isNotEmpty(resultNotes) || fileId != null;
    }

    /**
     * @return true if can view file
     */
    public boolean hasViewFilePermission(Resident resident)
    {
        // The permission check runs first and short-circuits, so hasAttachment is consulted only
        // when OrderPermissions.canViewRadiologyFile accepts the resident's facility. resident
        // must be non-null, because getFacId is called on it.
        return OrderPermissions.canViewRadiologyFile(resident.getFacId()) && hasAttachment();
    }

    /**
     * isNormal, isAbnormal and isCritical each pass abnormalityCode straight to AbnormalityChecks
     * and keep no state, so setAbnormalityCode changes every derived severity at once.
     */
    public boolean isAbnormal()
    {
        return AbnormalityChecks.isAbnormal(abnormalityCode);
    }

    public boolean isCritical()
    {
        return AbnormalityChecks.isCritical(abnormalityCode);
    }

    @Override
    public boolean isIdEqual(Integer id)
    {
        // A non-null id is compared with PeStrings.equalsNullable, while a null id matches only a
        // detail id of 0.
        return id == null? labReportDetailId == 0: PeStrings.equalsNullable(id, labReportDetailId);
    }

    public boolean isNormal()
    {
        return AbnormalityChecks.isNormal(abnormalityCode);
    }

    public void setAbnormalityCode(String abnormalityCode)
    {
        this.abnormalityCode = abnormalityCode;
    }

    public void setAbnormalityDescription(String abnormalityDescription)
    {
        this.abnormalityDescription = abnormalityDescription;
    }

    public void setAbnormalityId(Integer abnormalityId)
    {
        this.abnormalityId = abnormalityId;
    }

    public void setCategoryDescription(String categoryDescription)
    {
            this.categoryDescription = categoryDescription;
    }

    public void setCategoryId(Integer categoryId)
    {
        this.categoryId = categoryId;
    }

    public void setConditionCode(String conditionCode)
    {
        this.conditionCode = conditionCode;
    }

    public void setConditionDescription(String conditionDescription)
    {
        this.conditionDescription = conditionDescription;
    }

    public void setConditionId(Integer conditionId)
    {
        this.conditionId = conditionId;
    }

    public void setFileId(Integer fileId)
    {
        this.fileId = fileId;
    }

    public void setLabReportDetailId(Integer labReportDetailId)
    {
        this.labReportDetailId = labReportDetailId;
    }

    public void setLabReportId(Integer labReportId)
    {
        this.labReportId = labReportId;
    }

    public void setLabTestId(Integer labTestId)
    {
        this.labTestId = labTestId;
    }

    public void setLoincCode(String loincCode)
    {
        this.loincCode = loincCode;
    }

    public void setPrevoiusResultAbnormal(Boolean prevoiusResultAbnormal)
    {
        this.prevoiusResultAbnormal = prevoiusResultAbnormal;
    }

    public void setProfileDescription(String profileDescription)
    {
        this.profileDescription = profileDescription;
    }

    public void setRefRange(String refRange)
    {
        this.refRange = refRange;
    }

    public void setReportNotes(String reportNotes)
    {
        this.reportNotes = reportNotes;
    }

    public void setReportedDate(String reportedDate)
    {
        this.reportedDate = reportedDate;
    }

    public void setReportedDateFormated(String reportedDateFormated)
    {
        this.reportedDateFormated = reportedDateFormated;
    }

    public void setReportingLabName(String reportingLabName)
    {
        this.reportingLabName = reportingLabName;
    }

    public void setResult(String result)
    {
        this.result = result;
    }

    public void setResultDate(String resultDate)
    {
        this.resultDate = resultDate;
    }

    public void setResultNotes(String resultNotes)
    {
        this.resultNotes = resultNotes;
    }

    public void setResultOrderSourceId(Integer resultOrderSourceId)
    {
        this.resultOrderSourceId = resultOrderSourceId;
    }

    public void setResultTextual(Boolean resultTextual)
    {
        isResultTextual = resultTextual;
    }

    public void setTestDescription(String testDescription)
    {
        this.testDescription = testDescription;
    }

    public void setUnits(String units)
    {
        this.units = units;
    }

    /**
     * Shared filters over detail rows. any keeps every row, and abnormal and critical keep rows
     * that pass the matching check. abnormalOrCritical keeps a row that passes either, so every
     * filter except any drops rows with normal or unmatched codes.
     */
    public static class Predicates
    {
        public static final Predicate<LabReportDetail> any              = labReportDetail -> true;
        public static final Predicate<LabReportDetail> abnormal         = LabReportDetail::isAbnormal;
        public static final Predicate<LabReportDetail> critical         = LabReportDetail::isCritical;
        public static final Predicate<LabReportDetail> abnormalOrCritical = abnormal.or(critical);
    }
}
