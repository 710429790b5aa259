/*
 * Holds one radiology report line, filled from JSON by Gson, for screens that index, search and
 * sort such lines. Derived checks decide whether the line has a file or an image to open, and the
 * permission methods combine those checks with facility permissions looked up from a Resident. The
 * display getters turn escaped line-break text into real newlines, while the plain getters return
 * fields unchanged. The nested Sorters interface supplies comparators over category, sub-category
 * and procedure text, plus a default that combines all three.
 */
package com.norsatix.peandroid.api.result.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.api.resident.model.Resident;

import java.util.Comparator;

import pe.galneno.SecondaryExcludeMarker;
import pe.mitavel.base.IndexedSortable;
import pe.zenberix.OrderPermissions;
import pe.ralmeno.Searchable;
import pe.text.StringUtils;
import pe.calnovan.PeStrings;

/**
 * IndexedSortable identity is based on radiologyReportId, not radiologyReportDetailId, so matching
 * by id works at report level.
 */
public class RadiologyReportDetail implements IndexedSortable<Integer>, Searchable, IRetrofitDataObj
{
    @SerializedName("radiologyReportId")
    private Integer radiologyReportId;
    @SerializedName("feeScheduleHcpcsId")
    private Integer feeScheduleHcpcsId;
    @SerializedName("extFacId")
    private Integer extFacId;
    @SerializedName("radiologyReportDetailId")
    private Integer radiologyReportDetailId;
    @SerializedName("procedureDesc")
    private String procedureDesc;

    @SerializedName("categoryId")
    private Integer categoryId;
    @SecondaryExcludeMarker
    private String categoryDescription;
    @SerializedName("subCategoryId")
    private Integer subCategoryId;
    @SecondaryExcludeMarker
    private String subCategoryDescription;
    @SerializedName("conditionId")
    private Integer conditionId;
    @SerializedName("conditionCode")
    private String conditionCode;
    @SerializedName("conditionDescription")
    private String conditionDescription;

    @SerializedName("resultNotes")
    private String resultNotes;
    @SerializedName("interpretation")
    private String interpretation;

    @SerializedName("reportNotes")
    private String reportNotes;
    @SerializedName("reportedDate")
    private String reportedDate;
    @SerializedName("reportedDateStr")
    private String reportedDateStr;
    @SerializedName("examinationDate")
    private String examinationDate;
    @SerializedName("examinationDateStr")
    private String examinationDateStr;
    @SerializedName("reportingLab")
    private String reportingLab;

    /**
     * Kept as text; the value "-1" is treated as meaning no attachment by hasFileAttachment.
     */
    @SerializedName("fileId")
    private String fileId;
    @SerializedName("imageLinkUrl")
    private String imageLinkUrl;

    @SerializedName("resultOrderSourceId")
    private Integer resultOrderSourceId;

    public boolean hasAdditionalInfo()
    {
        // True if either a file or an image link is present; no permission is checked here, which
        // the hasView methods add on top.
        return hasFileAttachment() || hasImageUrl();
    }

    public boolean hasFileAttachment()
    {
        // Both null and the literal "-1" count as no file, so any other value, even an empty
        // string, counts as an attachment.
        return fileId != null && !fileId.equals("-1");
    }
    public boolean hasImageUrl()
    {
        return StringUtils.isNotEmpty(imageLinkUrl);
    }

    public boolean hasViewFilePermission(Resident resident)
    {
        // The resident must be non-null because its facility id is read first; the result is true
        // only when the facility allows radiology files and an attachment exists.
        return OrderPermissions.canViewRadiologyFile(resident.getFacId()) && hasFileAttachment();
    }
    public boolean hasViewImagePermission(Resident resident)
    {
        // Same pattern as the file check, but it uses the image permission and an image link
        // instead.
        return OrderPermissions.canViewRadiologyImage(resident.getFacId()) && hasImageUrl();
    }

    @Override
    public boolean isIdEqual(Integer id)
    {
        // A null id matches only a report whose id is 0; any other id is compared through
        // PeStrings.equalsNullable.
        return id == null ? radiologyReportId == 0 : PeStrings.equalsNullable(id, radiologyReportId);
    }

    @Override
    public Integer getId()
    {
        return radiologyReportId;
    }

    @Override
    public String getIndexString(int i)
    {
        // The index i is ignored, so every index position yields the category description, with
        // null passed through nullToEmpty.
        return StringUtils.nullToEmpty(categoryDescription);
    }

    public boolean isValidForDetail()
    {
        // Only the procedure text and the fee schedule id are required; every other field may be
        // null.
        return procedureDesc != null && feeScheduleHcpcsId != null;
    }

    /* =========== GETTERS =========== */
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

    public String getExaminationDate()
    {
        return examinationDate;
    }

    public String getExaminationDateStr()
    {
        return examinationDateStr;
    }

    public Integer getExtFacId()
    {
        return extFacId;
    }

    public Integer getFeeScheduleHcpcsId()
    {
        return feeScheduleHcpcsId;
    }

    public String getFileId()
    {
        return fileId;
    }

    public String getImageLinkUrl()
    {
        return imageLinkUrl;
    }

    public String getInterpretation()
    {
        return interpretation;
    }

    public String getProcedureDesc()
    {
        return procedureDesc;
    }

    public String getProcedureNotes()
    {
        // Interpretation comes first, then resultNotes on a new line only when resultNotes is not
        // empty. For example, interpretation "A" and resultNotes "B" give "A", a newline, then
        // "B". Afterwards, every literal backslash-n or backslash-r pair in the text becomes a
        // real newline character.
        return (StringUtils.nullToEmpty(interpretation) + (StringUtils.isEmpty(resultNotes) ? "" : ("\n" + resultNotes)))
                .replace("\\n", "\n").replace("\\r", "\n");
    }

    public Integer getRadiologyReportDetailId()
    {
        return radiologyReportDetailId;
    }

    public Integer getRadiologyReportId()
    {
        return radiologyReportId;
    }

    public String getReportNotes()
    {
        return reportNotes;
    }
    public String getReportNotesForDisplay()
    {
        // Null gives an empty string; otherwise the same escape-to-newline conversion as
        // getProcedureNotes is applied, while getReportNotes still returns the raw text.
        return reportNotes == null? "" : reportNotes.replace("\\n", "\n").replace("\\r", "\n");
    }

    public String getReportedDate()
    {
        return reportedDate;
    }

    public String getReportedDateStr()
    {
        return reportedDateStr;
    }

    public String getReportingLab()
    {
        return reportingLab;
    }

    public String getResultNotes()
    {
        return resultNotes;
    }

    @Override
    public String getSearchableContent()
    {
        // Search matches against procedure, category and reported-date text joined by single
        // spaces, so other fields such as notes are not searchable.
        return procedureDesc + " " + categoryDescription + " " + reportedDateStr;
    }

    public String getSubCategoryDescription()
    {
        return subCategoryDescription;
    }

    public Integer getSubCategoryId()
    {
        return subCategoryId;
    }

    public Integer getResultOrderSourceId()
    {
        return resultOrderSourceId;
    }

    /* =========== SETTERS =========== */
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

    public void setExaminationDate(String examinationDate)
    {
        this.examinationDate = examinationDate;
    }

    public void setExaminationDateStr(String examinationDateStr)
    {
        this.examinationDateStr = examinationDateStr;
    }

    public void setExtFacId(Integer extFacId)
    {
        this.extFacId = extFacId;
    }

    public void setFeeScheduleHcpcsId(Integer feeScheduleHcpcsId)
    {
        this.feeScheduleHcpcsId = feeScheduleHcpcsId;
    }

    public void setFileId(String fileId)
    {
        this.fileId = fileId;
    }

    public void setImageLinkUrl(String imageLinkUrl)
    {
        this.imageLinkUrl = imageLinkUrl;
    }

    public void setInterpretation(String interpretation)
    {
        this.interpretation = interpretation;
    }

    public void setProcedureDesc(String procedureDesc)
    {
        this.procedureDesc = procedureDesc;
    }

    public void setRadiologyReportDetailId(Integer radiologyReportDetailId)
    {
        this.radiologyReportDetailId = radiologyReportDetailId;
    }

    public void setRadiologyReportId(Integer radiologyReportId)
    {
        this.radiologyReportId = radiologyReportId;
    }

    public void setReportNotes(String reportNotes)
    {
        this.reportNotes = reportNotes;
    }

    public void setReportedDate(String reportedDate)
    {
        this.reportedDate = reportedDate;
    }

    public void setReportedDateStr(String reportedDateStr)
    {
        this.reportedDateStr = reportedDateStr;
    }

    public void setReportingLab(String reportingLab)
    {
        this.reportingLab = reportingLab;
    }

    public void setResultNotes(String resultNotes)
    {
        this.resultNotes = resultNotes;
    }

    public void setResultOrderSourceId(Integer resultOrderSourceId)
    {
        this.resultOrderSourceId = resultOrderSourceId;
    }

    public void setSubCategoryDescription(String subCategoryDescription)
    {
        this.subCategoryDescription = subCategoryDescription;
    }

    public void setSubCategoryId(Integer subCategoryId)
    {
        this.subCategoryId = subCategoryId;
    }

    /* =========== INTERFACES =========== */
    public interface  Sorters
    {
        /**
         * Interface fields are implicitly public static final, so these comparators are shared
         * constants; they read the private fields directly, which the nesting allows.
         */
        Comparator<RadiologyReportDetail> categoryOrder = Sorters::compareCategory;
        Comparator<RadiologyReportDetail> subCategoryOrder = Sorters::compareSubCategory;
        Comparator<RadiologyReportDetail> procedureOrder = Sorters::compareProcedure;
        /**
         * Passed in the order category, then sub-category, then procedure, which is the key order
         * of the default sort.
         */
        Comparator<RadiologyReportDetail> defaultOrder = PeStrings.chainComparators(
                categoryOrder,
                subCategoryOrder,
                procedureOrder
        );

        /* =========== PRIVATE HELPERS =========== */
        private static int compareSubCategory(RadiologyReportDetail rad1, RadiologyReportDetail rad2)
        {
            // The third argument is false here and in the two comparators below, so all three
            // comparisons go through the same normalization.
            return PeStrings.compareNormalized(rad1.subCategoryDescription, rad2.subCategoryDescription, false);
        }

        private static int compareCategory(RadiologyReportDetail rad1, RadiologyReportDetail rad2)
        {
            return PeStrings.compareNormalized(rad1.categoryDescription, rad2.categoryDescription, false);
        }

        private static int compareProcedure(RadiologyReportDetail rad1, RadiologyReportDetail rad2)
        {
            return PeStrings.compareNormalized(rad1.procedureDesc, rad2.procedureDesc, false);
        }
    }
}
