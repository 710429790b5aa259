package pe.calnovan;

import androidx.annotation.NonNull;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.NewClinicalOrderSchedule;
import com.norsatix.peandroid.util.BasePickListItem;

import java.util.ArrayList;
import java.util.List;

public class OrderScheduleUtils {

    /**
     * Cleans the 'Template Id' and 'Schedule Id' values from provided string, as well as values from the Edit Order response
     *
     * @param str -- original string
     * @return -- cleaned string
     */
    public static String cleanScheduleText(String str) {
        if (str != null) {
            // Strips bracketed ids, which may be negative, e.g. "TEMPLATE ID:[-12]". The match is
            // case-sensitive.
            str = str.replaceAll("TEMPLATE ID:\\[-?\\d*]", "");
            str = str.replaceAll("Schedule Id:\\[-?\\d*]", "");

            // The resource string is used as a regular expression, so regex characters in it keep
            // their special meaning.
            str = str.replaceAll(PEApplication.getInstance().getString(R.string.edit_order_validation_regex_error_msg), "");
            // Every " , " and " - " is removed, not only those next to stripped ids, e.g. "A - B"
            // becomes "AB".
            str = str.replaceAll(" , ", "");
            str = str.replaceAll(" - ", "");
            return str.trim();
        }

        return null;
    }

    /**
     * Formats a day-of-month value for display; 99 maps to the last-day-of-month label
     *
     * @param dayOfMonth -- original value from API
     * @return formatted display value, or null if invalid
     */
    public static String formatDayOfMonth(Integer dayOfMonth) {
        if (dayOfMonth == null) {
            return null;
        }

        // Only 1 to 28 are shown as numbers and 99 maps to the last-day label; anything else,
        // including 29 to 31, gives null.
        if (dayOfMonth > 0 && dayOfMonth < 29) {
            return dayOfMonth.toString();
        } else if (dayOfMonth == 99) {
            return PEApplication.getInstance().getString(R.string.edit_new_order_schedule_last_day);
        } else {
            return null;
        }
    }

    /**
     * Build a List of selectable Days with a min and/or max value where only subset of items may be selected
     *
     * @param minDay (optional) the min day available for selection in the list
     * @param maxDay (optional) the maximum day available for selection in the list
     * @return a list of Day choices for a picklist
     */
    public static List<BasePickListItem> buildDayPickList(Integer minDay, Integer maxDay, boolean showAllItems) {
        // A null minimum starts at 1. A null or 99 maximum stops numbered days at 28 and offers
        // the last-day item (99).
        boolean showLastDayOfMonth;
        if (minDay == null) {
            minDay = 1;
        }
        if (maxDay == null || maxDay == 99){
            showLastDayOfMonth = true;
            maxDay = 28;
        } else {
            showLastDayOfMonth = false;
        }
        List<BasePickListItem> options = new ArrayList<>();
        for (int i=1; i<=28; i++) {
            BasePickListItem item = new BasePickListItem(i, String.valueOf(i));
            // With showAllItems, every day is listed and days outside the range are unselectable;
            // otherwise only in-range days are listed.
            if (showAllItems) {
                options.add(item);
                if (i < minDay || i > maxDay) {
                    item.setSelectable(false);
                }
            } else {
                if (i >= minDay && i <= maxDay) {
                    options.add(item);
                }
            }
        }
        // Example: minDay 5, maxDay 10 without showAllItems gives days 5 to 10 and no last-day
        // item; with showAllItems, the last-day item is listed but unselectable.
        if (showLastDayOfMonth || showAllItems) {
            BasePickListItem item = new BasePickListItem(99, PEApplication.getInstance().getString(R.string.edit_new_order_schedule_last_day));
            if (!showLastDayOfMonth) {
                item.setSelectable(false);
            }
            options.add(item);
        }
        return options;
    }

    /**
     * Fetches the display value for the PRN administration flag; 'P' = the PRN label, 'I' = the admin value
     *
     * @param newSchedule source value from order
     * @return the display value of PRN status
     */
    public static String formatPrnAdmin(@NonNull NewClinicalOrderSchedule newSchedule) {

        String prnAdmin = newSchedule.getPrnAdmin();
        Integer prnValue = newSchedule.getPrnAdminValue();

        // Any other code gives null; "I" with no value gives "".
        if ("P".equals(prnAdmin)) {
            return PEApplication.getInstance().getString(R.string.edit_new_order_schedule_prn);
        } else if ("I".equals(prnAdmin)) {
            return (prnValue != null) ? String.valueOf(prnValue) : "";
        } else {
            return null;
        }
    }
}
