/*
 * Each summary row follows the same pattern: a visibility check on whether the facility's module
 * is enabled, and an enabled check on the facility's access level or report permission. The text
 * and icon methods return null when a row is not enabled. Lab rows read the alert level, radiology
 * rows only whether a date was sent, and vital rows take no resident and are not gated at all.
 * When a row is enabled, its text falls back to the no-results string for an empty date, and each
 * icon is either the right-arrow chevron or null.
 */
package pe.result;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.api.result.ResultApi;

import pe.text.StringUtils;
import pe.zenberix.OrderPermissions;

/**
 * Texts, icons and colors of the results summary (lab, radiology, vitals rows) from a resident's
 * result alerts. Alert levels are the ResultApi.ResultAlerts.Response ABNORMAL_LEVEL values.
 */
public class ResultAlertsAdapter {

    private final Context context;

    public ResultAlertsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Badge color of an alert level: abnormal or critical, otherwise transparent.
     */
    public static int getBadgeColor(int alert, Context context) {
        // The critical level is tested before the abnormal one; any other level, including no
        // result or access denied, maps to the transparent color.
        int colorId = alert == ResultApi.ResultAlerts.Response.ABNORMAL_LEVEL_AT_LEAST_ONE_CRITICAL ? R.color.badge_critical
                : alert == ResultApi.ResultAlerts.Response.ABNORMAL_LEVEL_AT_LEAST_ONE_ABNORMAL ? R.color.badge_abnormal
                : R.color.transparent;
        return ContextCompat.getColor(context, colorId);
    }

    public int alertColor(int alert) {
        return getBadgeColor(alert, context);
    }

    public int labVisibility(Resident resident) {
        return resident != null && OrderPermissions.isLabResultsModuleEnabled(resident.getFacId()) ? View.VISIBLE : View.GONE;
    }

    public boolean labEnabled(Resident resident) {
        return resident != null && OrderPermissions.hasLabResultsAccessLevel(resident.getFacId());
    }

    /**
     * The latest reported date, or the no-results text; nothing without access.
     */
    public String labText(String latestReportedDate, int alert, Resident resident) {
        // Two separate gates hide the text: the facility's lab access level, and the access-denied
        // level the server sent for this resident.
        if (!labEnabled(resident) || alert == ResultApi.ResultAlerts.Response.ABNORMAL_LEVEL_ACCESS_DENIED) {
            return null;
        }
        // A no-result level shows the no-results text even when a date was sent; any other level
        // shows the date, or that same text when the date is empty.
        return alert == ResultApi.ResultAlerts.Response.ABNORMAL_LEVEL_NO_RESULT ? noResults() : dateOrNoResults(latestReportedDate);
    }

    /**
     * The chevron shows only on a row that opens a list.
     */
    public Drawable labIcon(int alert, Resident resident) {
        // Any level numerically above the no-result level gets the chevron, so this depends on how
        // the ResultApi level constants are ordered.
        return labEnabled(resident) && alert > ResultApi.ResultAlerts.Response.ABNORMAL_LEVEL_NO_RESULT ? chevron() : null;
    }

    public int radiologyVisibility(Resident resident) {
        return resident != null && OrderPermissions.isRadiologyResultsModuleEnabled(resident.getFacId()) ? View.VISIBLE : View.GONE;
    }

    public boolean radiologyEnabled(Resident resident) {
        return resident != null && OrderPermissions.canViewRadiologyReport(resident.getFacId());
    }

    public String radiologyText(String latestReportedDate, Resident resident) {
        return radiologyEnabled(resident) ? dateOrNoResults(latestReportedDate) : null;
    }

    public Drawable radiologyIcon(String latestReportedDate, Resident resident) {
        // Radiology takes no alert level here, so a non-empty date is what marks a row with
        // results to open.
        return radiologyEnabled(resident) && StringUtils.isNotEmpty(latestReportedDate) ? chevron() : null;
    }

    public String vitalText(String latestReportedDate) {
        return dateOrNoResults(latestReportedDate);
    }

    public Drawable vitalIcon(int alert) {
        // Unlike the lab and radiology icons, this one has no permission check; only the alert
        // level decides.
        return alert > ResultApi.ResultAlerts.Response.ABNORMAL_LEVEL_NO_RESULT ? chevron() : null;
    }

    private String dateOrNoResults(String latestReportedDate) {
        return StringUtils.isNotEmpty(latestReportedDate) ? latestReportedDate : noResults();
    }

    /**
     * Resolved on each call through the stored context rather than cached.
     */
    private String noResults() {
        return context.getString(R.string.no_results_found);
    }

    private Drawable chevron() {
        return AppCompatResources.getDrawable(context, R.drawable.ic_right_arrow);
    }
}
