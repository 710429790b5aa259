/*
 * Maps integer schedule codes to enum constants, each carrying its code and a flag for whether it
 * counts as recurring. A static map built once from values() gives direct lookup in fromCode,
 * which turns null or unknown codes into UNDEFINED rather than returning null.
 * filterRecurringValues uses the recurring flags to keep only those entries of a code-keyed map
 * whose codes belong to recurring types. The instance predicates test identity against one
 * constant or a small set, and several reach the same answer under different names.
 */
package com.norsatix.peandroid.api.order.model;

import java.util.HashMap;
import java.util.Map;

public enum ScheduleType {
    /**
     * UNDEFINED carries a null code, so BY_CODE holds it under a null key; fromCode reaches it
     * instead through its explicit null and not-found branches.
     */
    UNDEFINED(null, false),
    CALENDAR(0, false),
    EVERYDAY(1, true), // every day
    EVERYXXDAY(2, true), // every x day
    DAYOFWEEK(3, true), // day of week
    MONTHRANGE(4, false),
    ALTERNATE(5, false),
    DAYSONOFF(6, true), // days on / off
    EVERYXXMONTH(7, false), // monthly interval
    AS_REQUIRED(8, false),
    COMPLEX(9, false),
    MONTHLY(10, false),
    TIMERANGE(20, false),
    QSHIFT(30, false),
    POC_SCHEDULE_MONTHDURATION(11, false),
    MONTHDURATION(17, false),
    EVERYXXHOURS(18, false),
    EVERYODDDAYS(19, true),
    EVERYEVENDAYS(21, true),
    SPECIFICDAYSMONTH(22, true), // specific day of month
    EVERYOTHERDAY(23, true),
    ONETIMEONLY(24, false),
    EVERYXMONTH(25, true), // monthly interval
    STAT(26, false),
    EVERYDAY_QSHIFT(31, false), // every day
    EVERYXXDAY_QSHIFT(32, false), // every x day
    DAYOFWEEK_QSHIFT(33, false), // day of week
    EVERYXXMONTH_QSHIFT(37, false), // monthly interval
    UNSCHEDULED(40, false); // unscheduled

    /**
     * Codes must stay unique across constants, because put overwrites and a repeated code would
     * make fromCode return only the later constant.
     */
    private static final Map<Integer, ScheduleType> BY_CODE;

    static {
        BY_CODE = new HashMap<>();

        final ScheduleType[] types = ScheduleType.values();
        for (final ScheduleType value : types) {
            BY_CODE.put(value.code, value);
        }
    }

    /**
     * For example, 24 gives ONETIMEONLY, while 99 and null both give UNDEFINED; the result is
     * never null.
     */
    public static ScheduleType fromCode(Integer code) {
        if (code == null) {
            return ScheduleType.UNDEFINED;
        }

        ScheduleType type = BY_CODE.get(code);

        if (type == null) {
            type = ScheduleType.UNDEFINED;
        }

        return type;
    }

    /**
     * Iterates the enum rather than the input, so the result holds only keys that are codes of
     * recurring types. For example, {1:a, 8:b, 99:c} yields {1:a}, because AS_REQUIRED is not
     * recurring and 99 is no code. A null values map throws NullPointerException.
     */
    public static Map<Integer, String> filterRecurringValues(Map<Integer, String> values) {
        Map<Integer, String> recurringValueMap = new HashMap<>();
        for (ScheduleType type : ScheduleType.values()) {
            if (type != null && type.isRecurring()) {
                if (values.containsKey(type.code)) {
                    recurringValueMap.put(type.code, values.get(type.code));
                }
            }
        }
        return recurringValueMap;
    }

    private final Integer code;
    private final boolean recurring;

    ScheduleType(final Integer code, final boolean recurring) {
        this.code = code;
        this.recurring = recurring;
    }

    public Integer getCode() {
        return code;
    }

    public boolean isEveryXMonth() {
        return this == EVERYXMONTH;
    }

    public boolean isOneTimeOnly() {
        return this == ONETIMEONLY;
    }

    public boolean isAsRequired() {
        return this == AS_REQUIRED;
    }

    /**
     * True for every type other than AS_REQUIRED and ONETIMEONLY, including UNDEFINED.
     */
    public boolean isScheduledRoutine() {
        return !(isAsRequired() || isOneTimeOnly());
    }

    public boolean isRecurring() {
        return recurring;
    }

    public boolean isMonthlyInterval() {
        return isEveryXMonth();
    }

    public boolean isSpecificDaysOfMonth(){
        return this == SPECIFICDAYSMONTH;
    }

    /**
     * Covers both the plain and the QSHIFT variant, whereas the recurring flag is true only for
     * DAYOFWEEK.
     */
    public boolean isDayOfWeek(){
        return this == DAYOFWEEK || this == DAYOFWEEK_QSHIFT;
    }

    public boolean isSpecificDaysMonth() {
        return this == SPECIFICDAYSMONTH;
    }

    public boolean isDaysOnOff() {
        return this == DAYSONOFF;
    }

    public boolean isDaysOnOffOrMonthly() {
        return this == DAYSONOFF || isEveryXMonth();
    }

    public boolean isDayOfWeekSchedule() {
        return isDayOfWeek();
    }

    public boolean isDaysOnOffType(){
        return this == DAYSONOFF;
    }

    public boolean isEveryXxDayOrMonth() {
        return this == EVERYXXDAY || isEveryXMonth();
    }

    public boolean isNotOneTimeOrPrn(){
        return (this != ONETIMEONLY && this != AS_REQUIRED);
    }

    public boolean isEveryXxDay() {
        return this == EVERYXXDAY;
    }

    public boolean isEveryXMonthType(){
        return isEveryXMonth();
    }
}
