/*
 * Enumerates the duration units with their numeric codes. A code-to-constant map is built once
 * when the class loads, and getCode unboxes the stored Integer code.
 */
package com.norsatix.peandroid.api.order.model;

import java.util.HashMap;
import java.util.Map;

public enum DurationType {
    UNDEFINED(0, false),
    DAY(1, true),
    WEEK(2, true),
    MONTH(3, true);

    private final Integer code;
    private final boolean selectable;
    private static final Map<Integer, DurationType> codeMap = new HashMap<>();

    static {
        for (DurationType durationType : values()) {
            codeMap.put(durationType.code, durationType);
        }
    }

    DurationType(Integer code, boolean selectable) {
        this.code = code;
        this.selectable = selectable;
    }

    public int getCode() {
        return code;
    }
}
