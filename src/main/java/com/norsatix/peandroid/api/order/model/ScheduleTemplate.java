package com.norsatix.peandroid.api.order.model;

import java.util.Arrays;
import java.util.List;

public enum ScheduleTemplate {
    PRN(1, "PRN"),
    ROUTINE(2, "Routine"),
    TITRATION(3, "Titration"),
    ONE_TIME_ONLY(4, "One Time Only"),
    STAT(5, "Stat");

    /**
     * Returns a new fixed-size list in the order ROUTINE, PRN, ONE_TIME_ONLY; add or remove throws
     * UnsupportedOperationException. TITRATION and STAT are not included.
     */
    public static List<ScheduleTemplate> getDefaultTemplates() {
        return Arrays.asList(ROUTINE, PRN, ONE_TIME_ONLY);
    }

    /**
     * Returns the {@code ScheduleTemplate} for the provided code, or {@code null} if not found.
     *
     * @param code the integer code to look up
     * @return the matching {@code ScheduleTemplate}, or {@code null} if not found
     */
    public static ScheduleTemplate fromCode(final int code) {
        // Codes 1 to 5 are unique, so the first match is the only one.
        for (ScheduleTemplate value : ScheduleTemplate.values()) {
            if (code == value.getCode()) {
                return value;
            }

        }

        return null;
    }

    private final int code;
    private final String label;

    ScheduleTemplate(final int code, final String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
