package com.norsatix.peandroid.api.order.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import pe.calnovan.CollectionUtils;

/**
 * Enum class of days of the week
 */
public enum DayOfWeek {

    /**
     * Constants are declared in dayIndex order. fromIndex and getSelectedDayNames index values()
     * directly, so reordering the constants breaks both.
     */
    MONDAY(0, "Monday", "Mon"),
    TUESDAY(1, "Tuesday", "Tue"),
    WEDNESDAY(2, "Wednesday", "Wed"),
    THURSDAY(3, "Thursday", "Thu"),
    FRIDAY(4, "Friday", "Fri"),
    SATURDAY(5, "Saturday", "Sat"),
    SUNDAY(6, "Sunday", "Sun");

    private final Integer dayIndex; //0-based index
    private final String fullName;
    private final String shortName;

    DayOfWeek(Integer dayIndex, String fullName, String shortName) {
        this.dayIndex = dayIndex;
        this.fullName = fullName;
        this.shortName = shortName;
    }

    /**
     * Get a list of day names based on selected days and use short or long names
     * @param selectedDays selected days
     * @param useShortName use short names
     * @return list day names
     */
    public static List<String> getSelectedDayNames(Boolean[] selectedDays, boolean useShortName) {
        List<String> dayNameList = new ArrayList<>();

        // The array needs exactly seven entries, index 0 for Monday through 6 for Sunday. Any
        // other length gives an empty list, not an exception.
        if (CollectionUtils.isArrayEmpty(selectedDays) || selectedDays.length != DayOfWeek.values().length) {
            return dayNameList; //Invalid size, cannot convert days
        }

        for (DayOfWeek dayOfWeek : DayOfWeek.values()) {
            // A null entry counts as not selected, and the null check avoids unboxing null.
            if (selectedDays[dayOfWeek.dayIndex] != null && selectedDays[dayOfWeek.dayIndex]) {
                dayNameList.add(useShortName ? dayOfWeek.shortName : dayOfWeek.fullName);
            }
        }

        return dayNameList;
    }

    /**
     * Get day of week from index (bounds protected)
     * @param dayIndex 0-based day index
     * @return enum matched to day index, or null if out of range
     */
    public static DayOfWeek fromIndex(int dayIndex) {
        // Out-of-range values such as -1 or 7 return null, so callers must null-check the result.
        if (dayIndex >= 0 && dayIndex < DayOfWeek.values().length) {
            return DayOfWeek.values()[dayIndex];
        }
        return null;
    }

    /*
     *   Getters
     */

    public String getFullName() {
        return fullName;
    }

    public Integer getDayIndex() {
        return dayIndex;
    }

    public String getShortName() {
        return shortName;
    }

    /**
     * String concatenation, and any adapter that calls toString, shows the short name, e.g. "Mon".
     */
    @Override
    public @NonNull
    String toString() {
        return getShortName();
    }
}
