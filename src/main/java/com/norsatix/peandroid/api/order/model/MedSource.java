/*
 * Lists medication sources with a code, a built-in English label and a selectable flag, and builds
 * the code-to-label map offered for selection.
 */
package com.norsatix.peandroid.api.order.model;

import java.util.HashMap;
import java.util.Map;

import pe.calnovan.CollectionUtils;

public enum MedSource {
    UNKNOWN(-1, "", false),
    PHARMACY(0, "Pharmacy", true),
    FAMILY_SUPPLIED(2, "Family Supplied", true),
    GOVERNMENT_STOCK(3, "Government Stock", true),
    MAIL_ORDER(8, "Mail Order", false),
    HOUSE_STOCK(9, "House Stock", true);

    private final int code;
    private final String label;
    private final boolean selectable;

    MedSource(int code, String label, boolean selectable) {
        this.code = code;
        this.label = label;
        this.selectable = selectable;
    }

    /**
     * Always yields exactly the four selectable sources: PHARMACY, FAMILY_SUPPLIED,
     * GOVERNMENT_STOCK and HOUSE_STOCK. A label from medSourceMap wins when present; otherwise the
     * built-in label is used. A map holding only {0: x, 8: y} gives 0 to x and codes 2, 3 and 9
     * their built-in labels, while 8 is dropped.
     */
    public static Map<Integer, String> buildDisplayMap(Map<Integer, String> medSourceMap) {
        Map<Integer, String> displayMap = new HashMap<>();
        for (MedSource medSource : values()) {
            if (!medSource.selectable) {
                continue;
            }
            if (CollectionUtils.isMapNotEmpty(medSourceMap) &&
                    medSourceMap.containsKey(medSource.code)) {
                displayMap.put(medSource.code, medSourceMap.get(medSource.code));
            } else {
                displayMap.put(medSource.code, medSource.label);
            }
        }
        return displayMap;
    }

    /**
     * The Integer is unboxed for the comparison; null and unknown codes both give UNKNOWN.
     */
    public static MedSource fromCode(Integer medSourceCode) {
        if (medSourceCode == null) {
            return UNKNOWN;
        }
        for (MedSource medSource : values()) {
            if (medSource.code == medSourceCode) {
                return medSource;
            }
        }
        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
