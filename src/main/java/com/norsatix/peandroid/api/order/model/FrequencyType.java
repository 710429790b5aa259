/*
 * Lists the order frequencies with their server codes, which do not follow declaration order, plus
 * two flags. reportable says whether the option may be offered, and intervalBased marks the longer
 * fixed-hour intervals. A code-to-constant map built at class load backs fromCode, and
 * filterReportable and isScheduled read the flags.
 */
package com.norsatix.peandroid.api.order.model;

import java.util.HashMap;
import java.util.Map;

public enum FrequencyType {
    UNKNOWN(-1, true),
    ONE_TIME_A_DAY(1, true),
    IN_THE_MORNING(2, true),
    IN_THE_AFTERNOON(3, true),
    IN_THE_EVENING(4, true),
    AT_BEDTIME(5, true),
    TWO_TIMES_A_DAY(6, true),
    THREE_TIMES_A_DAY(7, true),
    FOUR_TIMES_A_DAY(11, true),
    FIVE_TIMES_A_DAY(13, true),
    SIX_TIMES_A_DAY(45, true),
    BEFORE_MEALS(8, true),
    AFTER_MEALS(9, true),
    WITH_MEALS(10, true),
    BEFORE_MEALS_AND_AT_BEDTIME(12, true),
    AFTER_MEALS_AND_AT_BEDTIME(32, true),
    EVERY_MORNING_AND_AT_BEDTIME(33, true),
    EVERY_SHIFT(34, true),
    EVERY_DAY_SHIFT(35, true),
    EVERY_EVENING_SHIFT(36, true),
    EVERY_NIGHT_SHIFT(37, true),
    EVERY_DAY_AND_NIGHT_SHIFT(38, true),
    EVERY_DAY_AND_EVENING_SHIFT(39, true),
    EVERY_EVENING_AND_NIGHT_SHIFT(40, true),
    EVERY_HOUR(14, true),
    EVERY_2_HOURS(15, true),
    EVERY_3_HOURS(16, true),
    EVERY_4_HOURS(17, true),
    EVERY_5_HOURS(18, true, true),
    EVERY_6_HOURS(19, true),
    EVERY_8_HOURS(20, true),
    EVERY_10_HOURS(21, true, true),
    EVERY_12_HOURS(22, true),
    EVERY_16_HOURS(23, true, true),
    EVERY_18_HOURS(24, true, true),
    EVERY_24_HOURS(25, true, true),
    EVERY_30_HOURS(41, true, true),
    EVERY_36_HOURS(26, true, true),
    EVERY_48_HOURS(27, true, true),
    EVERY_60_HOURS(42, true, true),
    EVERY_72_HOURS(28, true, true),
    EVERY_96_HOURS(44, true, true),
    OTHER(29, true),
    AS_NEEDED(30, false),
    ONE_TIME_ONLY(31, false),
    STAT(43, false);

    private final Integer code;
    private final boolean reportable;
    private final boolean intervalBased;
    private static final Map<Integer, FrequencyType> codeMap = new HashMap<>();

    static {
        for (FrequencyType type : values()) {
            codeMap.put(type.code, type);
        }
    }

    /**
     * The two-argument form sets intervalBased to false, so only the constants given a third true
     * argument count as interval based.
     */
    FrequencyType(Integer code, boolean reportable) {
        this(code, reportable, false);
    }

    FrequencyType(Integer code, boolean reportable, boolean intervalBased) {
        this.code = code;
        this.reportable = reportable;
        this.intervalBased = intervalBased;
    }

    /**
     * Walks the constants, not the input map, so keys with no matching constant are dropped.
     * AS_NEEDED, ONE_TIME_ONLY and STAT, the only non-reportable constants, are dropped too. Input
     * {1:a, 30:b, 99:c} gives {1:a}.
     */
    public static Map<Integer, String> filterReportable(Map<Integer, String> frequencyMap) {
        Map<Integer, String> reportableFrequencies = new HashMap<>();
        for (FrequencyType frequencyType : values()) {
            if (!frequencyType.reportable || !frequencyMap.containsKey(frequencyType.code)) {
                continue;
            }
            reportableFrequencies.put(frequencyType.code, frequencyMap.get(frequencyType.code));
        }
        return reportableFrequencies;
    }

    /**
     * False for AS_NEEDED, ONE_TIME_ONLY and every interval-based constant such as EVERY_24_HOURS.
     * True for all others, including UNKNOWN, STAT, EVERY_HOUR through EVERY_4_HOURS,
     * EVERY_6_HOURS, EVERY_8_HOURS and EVERY_12_HOURS.
     */
    public boolean isScheduled() {
        return !(this == FrequencyType.AS_NEEDED || this == ONE_TIME_ONLY || isIntervalBased());
    }

    /**
     * A null or unmapped code returns UNKNOWN rather than null.
     */
    public static FrequencyType fromCode(Integer freqCode) {
        return codeMap.getOrDefault(freqCode, UNKNOWN);
    }

    public int getCode() {
        return code;
    }

    public boolean isIntervalBased() {
        return intervalBased;
    }

    public boolean isReportable() {
        return reportable;
    }

    /**
     * Covers only the two-to-six-times-a-day constants; ONE_TIME_A_DAY and the meal- or
     * shift-based options return false.
     */
    public boolean isMultipleDaily() {
        return this == TWO_TIMES_A_DAY || this == THREE_TIMES_A_DAY || this == FOUR_TIMES_A_DAY || this == FIVE_TIMES_A_DAY || this == SIX_TIMES_A_DAY;
    }
}
