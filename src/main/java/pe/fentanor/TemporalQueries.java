package pe.fentanor;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQuery;

/**
 * Each accessor returns the same static instance on every call, so a query can be compared by
 * identity.
 */
public final class TemporalQueries {

    /**
     * A query for the chronology.
     */
    public static final TemporalQuery<org.threeten.bp.chrono.Chronology> chronoQuery() {
        return CHRONO_QUERY;
    }

    /**
     * A query for the precision of the date-time.
     */
    public static final TemporalQuery<DateSpec> precisionQuery() {
        return PRECISION_QUERY;
    }

    /**
     * A query for the zone-id.
     */
    public static final TemporalQuery<ZoneId> zoneIdQuery() {
        return ZONE_ID_QUERY;
    }

    /**
     * A query for the time-zone, falling back to the offset when no zone-id is present.
     */
    public static final TemporalQuery<ZoneId> zoneQuery() {
        return ZONE_QUERY;
    }

    /**
     * A query for {@link ZoneOffset} returning null if not found.
     */
    public static final TemporalQuery<ZoneOffset> offsetQuery() {
        return OFFSET_QUERY;
    }

    /**
     * A query for {@link LocalDate} returning null if not found.
     */
    public static final TemporalQuery<LocalDate> localDateQuery() {
        return LOCAL_DATE_QUERY;
    }

    /**
     * A query for {@link LocalTime} returning null if not found.
     */
    public static final TemporalQuery<LocalTime> localTimeQuery() {
        return LOCAL_TIME_QUERY;
    }

    /**
     * Returns the offset when {@code OFFSET_SECONDS} is supported, else null.
     */
    static final TemporalQuery<ZoneOffset> OFFSET_QUERY = new TemporalQuery<ZoneOffset>() {
        @Override
        public ZoneOffset queryFrom(TemporalAccessor temporal) {
            // Checking support first keeps get from being called on a temporal that has no offset.
            if (temporal.isSupported(ChronoField.OFFSET_SECONDS)) {
                // get returns the offset as an int number of seconds, which ofTotalSeconds takes
                // directly.
                return ZoneOffset.ofTotalSeconds(temporal.get(ChronoField.OFFSET_SECONDS));
            }
            return null;
        }
    };

    /**
     * Returns the zone-id, or the offset if no zone-id is available.
     */
    static final TemporalQuery<ZoneId> ZONE_QUERY = new TemporalQuery<ZoneId>() {
        @Override
        public ZoneId queryFrom(TemporalAccessor temporal) {
            // ZONE_ID_QUERY is declared further down, but it is only read when queryFrom runs,
            // after class initialization. A zone-id wins; the offset is consulted only when it is
            // null, and the result is null if OFFSET_SECONDS is also unsupported.
            ZoneId zone = temporal.query(ZONE_ID_QUERY);
            return (zone != null ? zone : temporal.query(OFFSET_QUERY));
        }
    };

    /**
     * Delegates to the temporal's own query handling.
     */
    static final TemporalQuery<ZoneId> ZONE_ID_QUERY = new TemporalQuery<ZoneId>() {
        @Override
        public ZoneId queryFrom(TemporalAccessor temporal) {
            // The temporal's query must answer this instance itself; passing it back to queryFrom
            // would recurse without end.
            return temporal.query(this);
        }
    };

    /**
     * Delegates to the temporal's own query handling.
     */
    static final TemporalQuery<DateSpec> PRECISION_QUERY = new TemporalQuery<DateSpec>() {
        @Override
        public DateSpec queryFrom(TemporalAccessor temporal) {
            // Same rule as ZONE_ID_QUERY: the temporal must answer this instance itself.
            return temporal.query(this);
        }
    };

    /**
     * Delegates to the temporal's own query handling.
     */
    static final TemporalQuery<org.threeten.bp.chrono.Chronology> CHRONO_QUERY = new TemporalQuery<org.threeten.bp.chrono.Chronology>() {
        @Override
        public org.threeten.bp.chrono.Chronology queryFrom(TemporalAccessor temporal) {
            // Same rule as ZONE_ID_QUERY: the temporal must answer this instance itself.
            return temporal.query(this);
        }
    };

    /**
     * Returns the date when {@code EPOCH_DAY} is supported, else null.
     */
    static final TemporalQuery<LocalDate> LOCAL_DATE_QUERY = new TemporalQuery<LocalDate>() {

        @Override
        public LocalDate queryFrom(TemporalAccessor temporal) {
            if (temporal.isSupported(ChronoField.EPOCH_DAY)) {
                // getLong is needed because EPOCH_DAY values can fall outside the int range.
                return LocalDate.ofEpochDay(temporal.getLong(ChronoField.EPOCH_DAY));
            }
            return null;
        }

    };

    /**
     * Returns the time when {@code NANO_OF_DAY} is supported, else null.
     */
    static final TemporalQuery<LocalTime> LOCAL_TIME_QUERY = new TemporalQuery<LocalTime>() {
        @Override
        public LocalTime queryFrom(TemporalAccessor temporal) {
            if (temporal.isSupported(ChronoField.NANO_OF_DAY)) {
                // NANO_OF_DAY reaches 86,399,999,999,999, far beyond an int; one hour alone is
                // 3,600,000,000,000.
                return LocalTime.ofNanoOfDay(temporal.getLong(ChronoField.NANO_OF_DAY));
            }
            return null;
        }

    };

}
