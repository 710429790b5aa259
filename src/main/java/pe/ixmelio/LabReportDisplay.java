/*
 * Turns a diagnostic report into strings for a detail screen. It replaces null text with empty
 * text, maps enum and Boolean fields to localized string resources, and reformats timestamps.
 * Resources are looked up through the application instance, so that instance must exist when these
 * getters run.
 */
package pe.ixmelio;

import android.text.TextUtils;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.diagnosticreports.model.DiagnosticReport;

import pe.text.StringUtils;
import pe.calnovan.DateUtils;

public class LabReportDisplay {

    private final DiagnosticReport report;

    public LabReportDisplay(DiagnosticReport report) {
        super();
        this.report = report;
    }

    public String getAbnormalityText() {
        int rid;
        // Any level other than the three named cases gets the unknown text.
        switch (report.getAbnormalityLevel()) {
            case NORMAL:
                rid = R.string.lab_report_abnormality_normal;
                break;
            case ABNORMAL:
                rid = R.string.lab_report_abnormality_abnormal;
                break;
            case CRITICAL:
                rid = R.string.lab_report_abnormality_critical;
                break;
            default:
                rid = R.string.lab_report_abnormality_unknown;
                break;
        }
        return PEApplication.getInstance().getString(rid);
    }

    public String getCategories() {
        // Categories are joined with a comma and a space: ["Chemistry", "Hematology"] gives
        // "Chemistry, Hematology".
        return StringUtils.nullToEmpty(TextUtils.join(", ", report.getCategory()));
    }

    public String getEffectiveDate() {
        // Each date getter reads a timestamp in the getIsoUtcFormat form and rewrites it in the
        // getDayMonthYearTime24HourFormat form; DateUtils.reformatDate decides what happens to
        // input it cannot parse.
        return DateUtils.reformatDate(report.getEffectiveDateTime(), DateUtils.getIsoUtcFormat(), DateUtils.getDayMonthYearTime24HourFormat());
    }

    public String getOrderNumberText() {
        return StringUtils.nullToEmpty(report.getOrderNumber());
    }

    public String getProviderName() {
        // The last name and its comma appear only when the last name is non-empty. Last "Doe" and
        // first "Jan" give "Doe, Jan", no last name gives "Jan", and no first name gives "Doe, ".
        return (StringUtils.isNotEmpty(report.getProviderLastName()) ? report.getProviderLastName() + ", " : "") +
                StringUtils.nullToEmpty(report.getProviderFirstName());
    }

    public String getReceivedDate() {
        return DateUtils.reformatDate(report.getReceivedDate(), DateUtils.getIsoUtcFormat(), DateUtils.getDayMonthYearTime24HourFormat());
    }

    public String getIssuedDate() {
        return DateUtils.reformatDate(report.getIssuedDateTime(), DateUtils.getIsoUtcFormat(), DateUtils.getDayMonthYearTime24HourFormat());
    }


    public String getReportingLaboratory() {
        return StringUtils.nullToEmpty(report.getReportingLaboratory());
    }


    public String getReviewedText() {
        int rid = R.string.lab_report_detail_unreviewed;
        // A null reviewed flag counts as unreviewed.
        if (report.getReviewed() != null && report.getReviewed()) {
            rid = R.string.lab_report_detail_reviewed;
        }
        return PEApplication.getInstance().getString(rid);
    }

    public String getReviewedBy() {
        return StringUtils.nullToEmpty(report.getReviewedBy());
    }

    public String getReviewedDate() {
        return DateUtils.reformatDate(report.getReviewedDate(), DateUtils.getIsoUtcFormat(), DateUtils.getDayMonthYearTime24HourFormat());
    }

    public String getReportStatus() {
        return StringUtils.nullToEmpty(report.getReportStatus());
    }
}
