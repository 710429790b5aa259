/*
 * Models one diagnostic report as Gson fills it from a JSON payload, with string dates, nullable
 * Boolean flags and lists of categories, notes and test sets. The report's abnormality level is
 * derived bottom-up: each Result yields a code, TestSet keeps the highest level among its results,
 * and DiagnosticReport keeps the highest among its test sets. The is* checks and the nested filter
 * predicates build on that derived level. The searchable text joins a few fields into one string
 * for the Searchable contract.
 */
package com.norsatix.peandroid.api.diagnosticreports.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.api.result.model.AbnormalityLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import pe.ralmeno.Searchable;
import pe.calnovan.DateUtils;
import pe.calnovan.PeStrings;

public class DiagnosticReport implements Searchable, IRetrofitDataObj {

    @SerializedName("effectiveDateTime")
    private String effectiveDateTime;

    @SerializedName("issuedDateTime")
    private String issuedDateTime;

    @SerializedName("orderNumber")
    private String orderNumber;

    @SerializedName("performingLaboratory")
    private String performingLaboratory;

    @SerializedName("providerFirstName")
    private String providerFirstName;

    @SerializedName("providerLastName")
    private String providerLastName;

    @SerializedName("receivedDate")
    private String receivedDate;

    @SerializedName("reportFile")
    private Boolean reportFile;

    @SerializedName("reportId")
    private String reportId;

    @SerializedName("reportName")
    private String reportName;

    @SerializedName("reportStatus")
    private String reportStatus;

    @SerializedName("reportType")
    private String reportType;

    @SerializedName("reportingLaboratory")
    private String reportingLaboratory;

    @SerializedName("reviewed")
    private Boolean reviewed;

    @SerializedName("reviewedBy")
    private String reviewedBy;

    @SerializedName("reviewedDate")
    private String reviewedDate;

    /**
     * The list fields start as empty lists, so a newly constructed report can be iterated without
     * null checks.
     */
    @SerializedName("category")
    private List<String> category = new ArrayList<>();

    @SerializedName("testSet")
    private List<TestSet> testSet = new ArrayList<>();

    @SerializedName("notes")
    private List<String> notes = new ArrayList<>();

    /**
     * Starts at UNKNOWN and keeps whichever test-set level has the higher ordinal, so the enum's
     * declaration order decides which level wins. With no test sets the result stays UNKNOWN. Each
     * call walks every test set and every result again, so callers that test several levels repeat
     * that work.
     */
    public AbnormalityLevel getAbnormalityLevel() {
        AbnormalityLevel al = AbnormalityLevel.UNKNOWN;
        for (TestSet ts : getTestSet()) {
            AbnormalityLevel alTs = ts.getAbnormalityLevel();
            if (alTs.ordinal() > al.ordinal()) {
                al = alTs;
            }
        }
        return al;
    }

    public List<String> getCategory() {
        return category;
    }

    public String getEffectiveDateTime() {
        return effectiveDateTime;
    }

    /**
     * Converts the raw effective date from the ISO UTC pattern to the display date-time pattern,
     * both supplied by DateUtils; the raw string is left unchanged.
     */
    public String getFormattedEffectiveDateTime() {
        return DateUtils.reformatDate(effectiveDateTime,
                DateUtils.getIsoUtcFormat(),
                DateUtils.getDateTimeFormat());
    }

    public String getIssuedDateTime() {
        return issuedDateTime;
    }

    public List<String> getNotes() {
        return notes;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPerformingLaboratory() {
        return performingLaboratory;
    }

    public String getProviderFirstName() {
        return providerFirstName;
    }

    public String getProviderLastName() {
        return providerLastName;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public Boolean getReportFile() {
        return reportFile;
    }

    public String getReportId() {
        return reportId;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReportStatus() {
        return reportStatus;
    }

    public String getReportType() {
        return reportType;
    }

    public String getReportingLaboratory() {
        return reportingLaboratory;
    }

    public Boolean getReviewed() {
        return reviewed;
    }

    public String getReviewedBy() {
        return reviewedBy;
    }

    public String getReviewedDate() {
        return reviewedDate;
    }

    @Override
    public String getSearchableContent() {
        // Joins the parts with no separators, and a null Boolean counts as false. For example,
        // name "CBC", status "final", reviewed true and reportFile null give "CBCfinalreviewed",
        // while reviewed null would give "CBCfinalunreviewed".
        return "" +
                (getReportName()                  == null ? "" : getReportName())  +
                (getReportStatus()                == null ? "" : getReportStatus())+
                ((getReviewed()   != null && getReviewed())              ? "reviewed"   : "unreviewed") +
                ((getReportFile() != null && getReportFile())            ? "attachments"   : "");
    }

    public List<TestSet> getTestSet() {
        return testSet;
    }

    /**
     * Matches the derived level exactly, so a CRITICAL report is not abnormal here; use the
     * abnormalOrCritical filter to match both.
     */
    public boolean isAbnormal() {
        return getAbnormalityLevel() == AbnormalityLevel.ABNORMAL;
    }

    public boolean isCritical() {
        return getAbnormalityLevel() == AbnormalityLevel.CRITICAL;
    }

    public boolean isNormal() {
        return getAbnormalityLevel() == AbnormalityLevel.NORMAL;
    }

    /**
     * When PeStrings.isListEmpty reports the input empty, a fresh ArrayList is stored instead, so
     * getCategory keeps returning a usable list.
     */
    public void setCategory(List<String> category) {
        this.category = PeStrings.isListEmpty(category) ? new ArrayList<>() : category;
    }

    public void setEffectiveDateTime(String effectiveDateTime) {
        this.effectiveDateTime = effectiveDateTime;
    }

    public void setIssuedDateTime(String issuedDateTime) {
        this.issuedDateTime = issuedDateTime;
    }

    /**
     * Stores the argument as given, without the empty-list replacement that setCategory and
     * setTestSet apply.
     */
    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPerformingLaboratory(String performingLaboratory) {
        this.performingLaboratory = performingLaboratory;
    }

    public void setProviderFirstName(String providerFirstName) {
        this.providerFirstName = providerFirstName;
    }

    public void setProviderLastName(String providerLastName) {
        this.providerLastName = providerLastName;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

    public void setReportFile(Boolean reportFile) {
        this.reportFile = reportFile;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReportStatus(String reportStatus) {
        this.reportStatus = reportStatus;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setReportingLaboratory(String reportingLaboratory) {
        this.reportingLaboratory = reportingLaboratory;
    }

    public void setReviewed(Boolean reviewed) {
        this.reviewed = reviewed;
    }

    public void setReviewedBy(String reviewedBy) {
        this.reviewedBy = reviewedBy;
    }

    public void setReviewedDate(String reviewedDate) {
        this.reviewedDate = reviewedDate;
    }

    /**
     * As with categories, empty input is swapped for a new list, so getAbnormalityLevel can
     * iterate the result directly.
     */
    public void setTestSet(List<TestSet> testSet) {
        this.testSet = PeStrings.isListEmpty(testSet) ? new ArrayList<>() : testSet;
    }

    /**
     * The class is abstract and holds only static predicates, so it serves as a namespace for list
     * filters and is never instantiated.
     */
    public abstract static class DiagnosticReportFilters {

        public static final Predicate<DiagnosticReport> all = report -> true;
        public static final Predicate<DiagnosticReport> abnormal =  report -> report.isAbnormal();
        public static final Predicate<DiagnosticReport> critical =  report -> report.isCritical();
        /**
         * Combines the two exact-match predicates with or, so a report passes when its single
         * derived level is either ABNORMAL or CRITICAL.
         */
        public static final Predicate<DiagnosticReport> abnormalOrCritical =  abnormal.or(critical);
    }
}
