/*
 * Wraps a diagnostic report and its resident for a list row, exposing display values and
 * forwarding accept and review-toggle actions to a ReportActions callback. Null Boolean fields of
 * the report are treated as false.
 */
package pe.ixmelio;

import com.norsatix.peandroid.api.diagnosticreports.model.DiagnosticReport;
import com.norsatix.peandroid.api.resident.model.Resident;

import pe.zenberix.OrderPermissions;
import pe.text.StringUtils;

public class DiagnosticReportItem {

    private final DiagnosticReport report;
    private final Resident resident;
    private final ReportActions callback;

    public DiagnosticReportItem(Resident resident,
                                DiagnosticReport report,
                                ReportActions callback) {

        this.resident = resident;
        this.report = report;
        this.callback = callback;
    }

    public String getReportName() {
        return StringUtils.nullToEmpty(report.getReportName());
    }

    public boolean isReportFile() {
        return report.getReportFile() != null && report.getReportFile();
    }

    /**
     * Access depends on the direction of the change. A reviewed report needs permission to mark it
     * unreviewed, and an unreviewed one needs permission to mark it reviewed, both checked for the
     * resident's facility. Example: a null reviewed flag becomes false, so
     * canMarkLabReportReviewed decides.
     */
    public boolean canAccessReport() {
        return (getReviewed() && OrderPermissions.canMarkLabReportUnreviewed(resident.getFacId())) ||
                (!getReviewed() && OrderPermissions.canMarkLabReportReviewed(resident.getFacId()));
    }


    public Boolean getReviewed() {
        return report.getReviewed() != null && report.getReviewed();
    }

    public void onAcceptClicked() {
        callback.onAccept();
    }

    public void onReviewToggled(boolean isChecked) {
        callback.onToggleReview(isChecked);
    }

    public interface ReportActions {
        void onAccept();

        void onToggleReview(boolean isChecked);
    }
}
