package pe.calnovan;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

import pe.preferences.AppPreferences;

public final class DateUtils {

    /**
     * @return true if date is on today, false else.
     *
     */
    public static boolean isToday(Date date) {
        // Fields are compared in the device's default time zone, so "today" depends on that zone.
        Calendar today = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(date.getTime());
        return today.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == other.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH)
                == other.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * @return true if the day after the given date is today, false else.
     *
     */
    public static boolean isTomorrow(Date date) {
        // Adds a calendar day, not 24 hours, so a daylight-saving change doesn't shift the day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return isToday(calendar.getTime());
    }


    /**
     * Returns the age of a person in years.
     *
     * @param birthDate the birth date of the person.
     * @return the age in years.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public static int getAgeInYears(Date birthDate) {
        // now is reused: today's fields are read first, then it is overwritten with the birth
        // date.
        GregorianCalendar now = new GregorianCalendar();
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        now.setTime(birthDate);
        // Example: today 10 Mar 2024 and born 15 Jun 1990 give 34, then 33, because June is still
        // ahead.
        int to = nowYear - now.get(Calendar.YEAR);
        int birthMonth = now.get(Calendar.MONTH);
        // birthday not reached yet this year
        if (nowMonth < birthMonth
                || (nowMonth == birthMonth && nowDay < now.get(Calendar.DAY_OF_MONTH))) {
            to--;
        }
        // A birth date in the future gives 0 rather than a negative age.
        return (to < 0 ? 0 : to);
    }

    public static String reformatDate(String dateStr,
                                      SimpleDateFormat srcFormat,
                                      SimpleDateFormat dstFormat) {
        // Empty input, a null format or an unparseable string all give "" rather than null.
        if (TextUtils.isEmpty(dateStr) || srcFormat == null || dstFormat == null) {
            return "";
        }
        try {
            Date date = srcFormat.parse(dateStr);
            return dstFormat.format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Returns the current time shifted by the offset stored in the app preferences.
     *
     * @return the shifted current time
     */
    public static Date getServerDate() {
        Date date = new Date();
        // The stored offset is in milliseconds and is added to device time; a positive value moves
        // the result ahead.
        long offset = AppPreferences.getInstance().getServerTimeOffset();
        Date newDate = new Date(date.getTime() + offset);
        return newDate;
    }

    /**
     * Each getter returns a new SimpleDateFormat. Instances are not thread-safe, so callers should
     * not share one across threads.
     */
    public static SimpleDateFormat getDefaultDateFormat() {
        return new SimpleDateFormat("MMM dd, yyyy h:mm aa", Locale.US);
    }

    public static Date parseDefaultDate(String dateStr) {
        // Parses with the 24-hour getDateTimeFormat pattern, not the 12-hour getDefaultDateFormat.
        return parseDate(dateStr, getDateTimeFormat());
    }

    public static Date parseDate(String dateStr, SimpleDateFormat dateFormat) {
        // Empty input, a null format or a parse failure give null.
        if (!TextUtils.isEmpty(dateStr) && dateFormat != null) {
            try {
                return dateFormat.parse(dateStr);
            } catch (ParseException e) {
                // Silently fail
            }
        }
        return null;
    }

    public static SimpleDateFormat getDayMonthYearTimeFormat() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
    }

    /**
     * Advances the date by the given number of days.
     *
     * @param date     the date.
     * @param numdays  the number of days.
     *
     * @return         the new date advanced by the given number of days.
     *
     */
    public static Date addDays(Date date, long numdays) {
        // Adds fixed 24-hour blocks; a negative numdays moves the date back.
        return new Date(date.getTime() + TimeUnit.DAYS.toMillis(numdays));
    }

    public static DateTimeFormatter getThreeTenFormatter() {
        return DateTimeFormatter.ofPattern("MMM dd, yyyy HH:mm",
                   Locale.US);
    }

    /**
     * Returns the difference in milliseconds between the two given dates
     * (the second date minus the first date).
     *
     * @param d1        the first date.
     * @param d2        the second date.
     *
     * @return          the difference in milliseconds between the two given dates.
     *
     */
    public static long getMillisBetween(Date d1, Date d2) {
        // Equals d2.getTime() - d1.getTime(), and is positive when d2 is later.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(d1.getTime());
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(d2.getTime());
        return cal2.getTimeInMillis() - cal1.getTimeInMillis();
    }

    public static SimpleDateFormat getEasternTimeFormat() {
        SimpleDateFormat easternDateTimeFormatter = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss",
                                                                         Locale.US);
        // Fixed to New York time whatever the device zone, with daylight saving applied.
        easternDateTimeFormatter.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        return easternDateTimeFormatter;
    }

    public static SimpleDateFormat getTime12HourFormat(){
        return new SimpleDateFormat("h:mm aa", Locale.US);
    }

    public static SimpleDateFormat getMonthDayFormat() {
        return new SimpleDateFormat("MMM dd", Locale.US);
    }

    public static SimpleDateFormat getDayMonthYearTime24HourFormat(){
        return new SimpleDateFormat("dd/MM/yyyy H:mm", Locale.US);
    }

    public static SimpleDateFormat getMonthDayYearFormat(){
        return new SimpleDateFormat("MMM dd, yyyy", Locale.US);
    }

    public static SimpleDateFormat getDateTimeFormat(){
        return new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.US);
    }

    public static SimpleDateFormat getMonthDayYearShortTimeFormat() {
        return new SimpleDateFormat("MMM dd, yyyy h:mm", Locale.US);
    }

    public static SimpleDateFormat getShortDateTimeFormat() {
        return new SimpleDateFormat("MM/dd/yy h:mm", Locale.US);
    }

    public static SimpleDateFormat getMonthYearFormat(){
        return new SimpleDateFormat("MMM yyyy", Locale.US);
    }

    public static SimpleDateFormat getIsoOffsetFormat() {
        // ZZZ writes an RFC 822 offset such as -0500, with no colon.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.US);
    }

    public static SimpleDateFormat getIsoDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    public static OffsetDateTime getNowUtc() {
        return OffsetDateTime.now(ZoneOffset.UTC);
    }

    /**
     * Returns an ISO-8601 UTC format with milliseconds.
     */
    public static SimpleDateFormat getIsoUtcFormat() {
        // 'Z' is a literal, so the zone must be set to UTC for that suffix to hold.
        SimpleDateFormat result = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        result.setTimeZone(TimeZone.getTimeZone("UTC"));
        return result;
    }

    /**
     * Checks if two dates are within the same month
     *
     * @param d1        the first date
     * @param d2        the second date
     *
     * @return          true if they are the same month, false else
     */
    public static boolean isSameMonth(Date d1, Date d2) {
        // Month and year are compared together, so the same month in different years does not
        // match; the default zone applies.
        SimpleDateFormat sdfmt = new SimpleDateFormat("MMM yyyy", Locale.US);
        return sdfmt.format(d1).equals(sdfmt.format(d2));
    }

    /**
     * Checks if the date is within the current year
     *
     * @param d         the date to check
     * @return          true if date is in current year
     */
    public static boolean isSameYear(Date d) {
        SimpleDateFormat sdfmt = new SimpleDateFormat("yyyy", Locale.US);
        // The year is checked against the current device time in the default zone.
        return sdfmt.format(d).equals(sdfmt.format(new Date()));
    }

    /**
     * Returns true if date and date time are the same day.
     * Time is ignored for the comparison.
     */
    public static boolean isSameDay(Date date, Date dateTime) {
        // The yyyyMMdd strings match only for the same calendar day in the default zone.
        SimpleDateFormat sdfmt = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return sdfmt.format(date).equals(sdfmt.format(dateTime));
    }
}
