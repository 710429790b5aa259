package com.norsatix.peandroid.ui.feed.model;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.norsatix.peandroid.R;

import java.util.HashMap;
import java.util.Map;

public enum LabSeverityLevel {
    /**
     * Codes match the constant names, but parsing still goes through fromCode so that unknown
     * values fall back.
     */
    NORMAL("NORMAL", R.color.lab_severity_level_normal, R.string.lab_severity_level_normal),
    ABNORMAL("ABNORMAL", R.color.lab_severity_level_abnormal, R.string.lab_severity_level_abnormal),
    CRITICAL("CRITICAL", R.color.lab_severity_level_critical, R.string.lab_severity_level_critical),
    UNKNOWN("UNKNOWN", R.color.lab_severity_level_unknown, R.string.lab_severity_level_unknown);

    /**
     * Filled once when the class loads. A duplicate code would replace the earlier entry.
     */
    private static final Map<String, LabSeverityLevel> BY_CODE = new HashMap<>();

    static {
        for (LabSeverityLevel category : values()) {
            BY_CODE.put(category.code, category);
        }
    }

    String code;
    @ColorRes
    int colorResId;
    @StringRes
    int labelResId;

    /**
     * Constructor.
     * @param code Code
     * @param colorResId Color resource ID
     * @param labelResId Label resource ID
     */
    LabSeverityLevel(String code, @ColorRes int colorResId, @StringRes int labelResId) {
        this.code = code;
        this.colorResId = colorResId;
        this.labelResId = labelResId;
    }

    /**
     * A null, unrecognised or differently cased code gives UNKNOWN instead of null or an
     * exception.
     */
    public static LabSeverityLevel fromCode(String code) {
        return BY_CODE.getOrDefault(code, UNKNOWN);
    }

    /**
     * Gets the resource ID for the lab severity level color.
     * @return Color resource ID
     */
    @ColorRes
    public int getColorResId() {
        return colorResId;
    }

    /**
     * Gets the resource ID for the lab severity level label.
     * @return Label resource ID
     */
    @StringRes
    public int getLabelResId() {
        return labelResId;
    }
}
