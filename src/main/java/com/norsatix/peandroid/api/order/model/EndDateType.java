/*
 * Lists the ways an order's end date can be given, each with a numeric code and a flag for whether
 * a user may pick it. A static map built at class load backs fromCode. filterForSchedule narrows a
 * server-supplied code-to-label map to the options that fit a schedule.
 */
package com.norsatix.peandroid.api.order.model;

import java.util.HashMap;
import java.util.Map;

public enum EndDateType {
    UNDEFINED(0, false),
    DURATION(1, true),
    SPECIFIC_DATE(2, true),
    INDEFINITE(3, true),
    DURATION_BY_ADMINISTRATION(5, false);

    private final Integer code;
    private final boolean selectable;
    private static final Map<Integer, EndDateType> codeMap = new HashMap<>();

    static {
        for (EndDateType type : values()) {
            codeMap.put(type.code, type);
        }
    }

    EndDateType(Integer code, boolean selectable) {
        this.code = code;
        this.selectable = selectable;
    }

    /**
     * Keeps a code only if its constant is selectable and reasonMap has a label for it. It then
     * drops INDEFINITE for one-time-only schedules and DURATION for every-X-month ones. For
     * reasonMap keys 0, 1, 2, 3 and 5 with a one-time schedule, the result holds only 1 and 2.
     * Keys that match no constant are dropped.
     */
    public static Map<Integer, String> filterForSchedule(ScheduleType scheduleType, Map<Integer, String> reasonMap) {
        Map<Integer, String> endDateTypeValues = new HashMap<>();
        for (EndDateType endDateType : values()) {
            if (!endDateType.selectable || !reasonMap.containsKey(endDateType.code)) {
                continue;
            }
            if (endDateType == EndDateType.INDEFINITE && scheduleType.isOneTimeOnly()) {
                continue;
            }
            if (endDateType == EndDateType.DURATION && scheduleType.isEveryXMonth()) {
                continue;
            }
            endDateTypeValues.put(endDateType.code, reasonMap.get(endDateType.code));
        }
        return endDateTypeValues;
    }

    /**
     * Both null and unknown codes, such as 4, map to UNDEFINED, so callers never get null.
     */
    public static EndDateType fromCode(Integer endDateTypeCode) {
        if (endDateTypeCode == null) {
            return UNDEFINED;
        }
        EndDateType endDateType = codeMap.get(endDateTypeCode);
        return endDateType == null ? UNDEFINED : endDateType;
    }

    public int getCode() {
        return code;
    }

    public boolean isIndefinite() {
        return this == INDEFINITE;
    }

    public boolean isDuration() {
        return this == DURATION;
    }

    public boolean isSpecificDate() {
        return this == SPECIFIC_DATE;
    }

    public boolean isSelectable() {
        return selectable;
    }
}
