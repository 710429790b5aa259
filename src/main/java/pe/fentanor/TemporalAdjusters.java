package pe.fentanor;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalAdjuster;

/**
 * Day-of-week adjusters for {@link Temporal} objects.
 */
public final class TemporalAdjusters {

    /**
     * Returns a day-of-week adjuster in mode 0. A date that already falls on the
     * given day-of-week is returned unchanged.
     *
     * @param dayOfWeek the day-of-week to adjust to, not null
     * @return the adjuster, not null
     */
    public static TemporalAdjuster previousOrSame(DayOfWeek dayOfWeek) {
        return new DayOfWeekAdjuster(0, dayOfWeek);
    }

    /**
     * Returns a day-of-week adjuster in mode 1. A date that already falls on the
     * given day-of-week is returned unchanged.
     *
     * @param dayOfWeek the day-of-week to adjust to, not null
     * @return the adjuster, not null
     */
    public static TemporalAdjuster nextOrSame(DayOfWeek dayOfWeek) {
        return new DayOfWeekAdjuster(1, dayOfWeek);
    }

    /**
     * Implementation of the day of week adjusters.
     */
    private static final class DayOfWeekAdjuster implements TemporalAdjuster {

        // The lowest bit selects the direction; modes below 2 keep a date that already matches.
        private final int mode;
        /**
         * ISO day-of-week value, 1 for Monday through 7 for Sunday.
         */
        private final int dayValue;

        private DayOfWeekAdjuster(int mode, DayOfWeek dayOfWeek) {
            Jdk8Methods.requireNonNull(dayOfWeek, "dayOfWeek");
            this.mode = mode;
            // Kept as the int value so it compares directly with DAY_OF_WEEK.
            this.dayValue = dayOfWeek.getValue();
        }

        @Override
        public Temporal adjustInto(Temporal temporal) {
            int dow = temporal.get(ChronoField.DAY_OF_WEEK);
            // Modes 0 and 1 return a date that already matches unchanged; higher modes always move
            // it.
            if (mode < 2 && dow == dayValue) {
                return temporal;
            }
            // Even modes subtract days and odd modes add them.
            if ((mode & 1) == 0) {
                // The difference lies in -6..6, so the step taken is always 1 to 7 days; a
                // negative difference gives its negation, otherwise 7 minus it.
                int daysDiff = dayValue - dow;
                return temporal.minus(daysDiff >= 0 ? 7 - daysDiff : -daysDiff, ChronoUnit.DAYS);
            } else {
                int daysDiff = dow - dayValue;
                return temporal.plus(daysDiff >= 0 ? 7 - daysDiff : -daysDiff, ChronoUnit.DAYS);
            }
        }
    }

}
