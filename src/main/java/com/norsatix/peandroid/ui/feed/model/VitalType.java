package com.norsatix.peandroid.ui.feed.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.norsatix.peandroid.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Codes 4 and 8 have no constant. They, like any other unlisted code, resolve to UNKNOWN.
 */
public enum VitalType {
    WEIGHT(1, R.string.vital_type_weight, R.drawable.ic_weight),
    RESPIRATORY_RATE(2, R.string.vital_type_respiratory_rate, R.drawable.ic_respiratory),
    BLOOD_PRESSURE(3, R.string.vital_type_blood_pressure, R.drawable.ic_blood_pressure),
    TEMPERATURE(5, R.string.vital_type_temperature, R.drawable.ic_temperature),
    PULSE(6, R.string.vital_type_pulse, R.drawable.ic_pulse),
    BLOOD_SUGAR(7, R.string.vital_type_blood_sugar, R.drawable.ic_blood_sugar),
    OXYGEN_SATURATION(9, R.string.vital_type_oxygen_saturation, R.drawable.ic_o2_saturation),
    PAIN_LEVEL(10, R.string.vital_type_pain_level, R.drawable.ic_pain_level),
    /**
     * UNKNOWN is keyed by -1, so fromCode(-1) returns it as well. It shows the empty drawable.
     */
    UNKNOWN(-1, R.string.vital_type_unknown, R.drawable.empty);

    /**
     * Keys are boxed Integers. Lookup uses equals, so any Integer with the same value matches.
     */
    private static final Map<Integer, VitalType> BY_CODE = new HashMap<>();

    static {
        for (VitalType vitalType : values()) {
            BY_CODE.put(vitalType.code, vitalType);
        }
    }

    private final Integer code;
    @StringRes
    private final int labelResId;
    @DrawableRes
    private final int iconResId;

    /**
     * Constructor.
     * @param code Code
     * @param labelResId Label resource ID
     * @param iconResId Icon resource ID
     */
    VitalType(Integer code, @StringRes int labelResId, @DrawableRes int iconResId) {
        this.code = code;
        this.labelResId = labelResId;
        this.iconResId = iconResId;
    }

    /**
     * Gets a VitalType by code.
     * @param code Code
     * @return VitalType
     */
    public static VitalType fromCode(Integer code) {
        return BY_CODE.getOrDefault(code, UNKNOWN);
    }

    /**
     * Gets the vital label resource ID.
     * @return Label resource ID
     */
    @StringRes
    public int getLabelResId() {
        return labelResId;
    }

    /**
     * Gets the vital icon resource ID.
     * @return Icon resource ID
     */
    @DrawableRes
    public int getIconResId() {
        return iconResId;
    }
}
