package pe.mitavel.base;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

/**
 * Lets the user pick a date within optional bounds and, unless the helper is date-only, then the
 * time of day. The picked value goes to the listener under the caller's tag.
 */
public class DatePickerHelper {

    public interface DatePickerListener {
        void onDateSet(String tag, Date date);
    }

    public interface DateTimeListener {
        void onDateSet(String tag, OffsetDateTime dateTime);
    }

    private final Activity activity;
    private final boolean dateOnly;

    public DatePickerHelper(Activity activity, boolean dateOnly) {
        this.activity = activity;
        this.dateOnly = dateOnly;
    }

    /**
     * Starts from date, or from now when it is null. A null bound leaves that side open.
     */
    public void show(String tag, Date date, Date minDate, Date maxDate, DatePickerListener listener) {
        final Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            calendar.set(year, month, day);
            if (dateOnly) {
                listener.onDateSet(tag, calendar.getTime());
            } else {
                new TimePickerDialog(activity, (timeView, hour, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    listener.onDateSet(tag, calendar.getTime());
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity)).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTime());
        }
        dialog.show();
    }

    /**
     * The same for date-times: the picker shows and returns the wall time at the offset of date.
     */
    public void showDatePicker(String tag, OffsetDateTime date, OffsetDateTime minDate, OffsetDateTime maxDate,
                               DateTimeListener listener) {
        ZoneOffset offset = date != null ? date.getOffset() : OffsetDateTime.now().getOffset();
        show(tag, toDate(date, offset), toDate(minDate, offset), toDate(maxDate, offset), (pickedTag, picked) ->
                listener.onDateSet(pickedTag, LocalDateTime.ofInstant(DateTimeUtils.toInstant(picked), ZoneId.systemDefault()).atOffset(offset)));
    }

    private static Date toDate(OffsetDateTime dateTime, ZoneOffset offset) {
        return dateTime == null ? null : DateTimeUtils.toDate(dateTime.withOffsetSameInstant(offset).toLocalDateTime()
                .atZone(ZoneId.systemDefault()).toInstant());
    }
}
