/*
 * Maps the numeric formulary type codes 1 through 5 to named constants.
 */
package com.norsatix.peandroid.api.formulary.model;

public enum FormularyType {
    PHARMACY(1),
    PAYER(2),
    FACILITY_FAVORITE(3),
    MEDICAL_PROFESSIONAL(4),
    COVERAGE(5);

    private final int code;

    FormularyType(int code) {
        this.code = code;
    }

    /**
     * Unknown codes such as 0 or 6 return null, so callers must check for null.
     */
    public static FormularyType fromCode(int code) {
        switch (code){
            case 1:
                return PHARMACY;
            case 2:
                return PAYER;
            case 3:
                return FACILITY_FAVORITE;
            case 4:
                return MEDICAL_PROFESSIONAL;
            case 5:
                return COVERAGE;
            default:
                return null;
        }
    }

    public static FormularyType fromNullableCode(Integer code) {
        // Checked first because passing a null Integer to fromCode would throw
        // NullPointerException on unboxing.
        if (code == null) {
            return null;
        }
        return fromCode(code);
    }

}
