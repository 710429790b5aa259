/*
 * Maps category code strings to enum constants, each carrying a display-name string resource and a
 * color resource. fromCode looks codes up in a table built once when the class loads, falling back
 * to UNKNOWN.
 */
package com.norsatix.peandroid.ui.feed.model;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.norsatix.peandroid.R;

import java.util.HashMap;
import java.util.Map;

public enum FeedCategory {
    /**
     * Codes are not always the constant names: NEW_PATIENT uses "NEWPATIENT" and TRANSFER_OUT uses
     * "TOPATIENT". Lookups by code must therefore go through fromCode rather than valueOf.
     */
    CIC("CIC", R.string.feed_type_cic, R.color.feed_cic),
    CICGRP("CICGRP", R.string.feed_type_cicgrp, R.color.feed_cicgrp),
    RAD("RAD", R.string.feed_type_rad, R.color.feed_rad),
    LAB("LAB", R.string.feed_type_lab, R.color.feed_lab),
    NEW_PATIENT("NEWPATIENT", R.string.feed_type_new_patient, R.color.feed_new_patient),
    VITAL("VITAL", R.string.feed_type_vital, R.color.feed_vital),
    TRANSFER_OUT("TOPATIENT", R.string.feed_type_transfer_out, R.color.feed_transfer_out),
    UNKNOWN("UNKNOWN", R.string.feed_type_unknown, R.color.feed_unknown);

    /**
     * Filled in the static block below, which runs after the constants exist, so values() is
     * complete there.
     */
    private static final Map<String, FeedCategory> BY_CODE = new HashMap<>();

    static {
        for (FeedCategory category : values()) {
            BY_CODE.put(category.code, category);
        }
    }

    String code;
    @StringRes
    int nameResId;
    @ColorRes
    int colorResId;

    /**
     * Constructor.
     * @param code Code
     * @param nameResId Name resource ID
     * @param colorResId Color resource ID
     */
    FeedCategory(String code, @StringRes int nameResId, @ColorRes int colorResId) {
        this.code = code;
        this.nameResId = nameResId;
        this.colorResId = colorResId;
    }

    public static FeedCategory fromCode(String code) {
        // Unrecognised codes, including null and case variants such as "lab", return UNKNOWN
        // rather than null.
        return BY_CODE.getOrDefault(code, UNKNOWN);
    }

    public String getCode() {
        return code;
    }

    @ColorRes
    public int getColorResId() {
        return colorResId;
    }

    @StringRes
    public int getNameResId() {
        return nameResId;
    }
}
