/*
 * Describes each jurisdiction by a country code and fixed rule flags that callers query through
 * the is-methods. The flags cover whether dispensing is limited, whether controlled or pharmacy
 * rules apply, and whether electronic or metric handling is used. fromCode picks the constant
 * whose code equals the given text.
 */
package com.norsatix.peandroid.api.order.model;

public enum Jurisdiction {
    /**
     * Constructor order is primary, code, restricted, dispenseLimited, controlled,
     * pharmacyRequired, electronic, metric. No constant sets restricted. Only CDN sets the
     * dispense, controlled and pharmacy flags, and only US sets electronic and metric.
     */
    US(true, "USA", false, false, false, false, true, true),
    CDN(false, "CAN", false, true, true, true, false, false),
    UNKNOWN(true, "UNKNOWN", false, false, false, false, false, false);

    private final boolean primary;
    private final String code;
    private final boolean restricted;
    private final boolean dispenseLimited;
    private final boolean controlled;
    private final boolean pharmacyRequired;
    private final boolean electronic;
    private final boolean metric;

    Jurisdiction(boolean primary, String code, boolean restricted, boolean dispenseLimited, boolean controlled, boolean pharmacyRequired, boolean electronic, boolean metric) {
        this.primary = primary;
        this.code = code;
        this.restricted = restricted;
        this.dispenseLimited = dispenseLimited;
        this.controlled = controlled;
        this.pharmacyRequired = pharmacyRequired;
        this.electronic = electronic;
        this.metric = metric;
    }

    /**
     * The match is exact and case-sensitive. Null or unmatched text falls back to US, so UNKNOWN
     * is returned only for the literal code UNKNOWN.
     */
    public static Jurisdiction fromCode(String code) {
        for (Jurisdiction jurisdiction : Jurisdiction.values()) {
            if (jurisdiction.code.equals(code)) {
                return jurisdiction;
            }
        }
        return US;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public boolean isCanadian() {
        return this == CDN;
    }

    public boolean isElectronic() {
        return electronic;
    }

    public boolean isUnitedStates() {
        return this == US;
    }

    public boolean isMetric() {
        return metric;
    }

    public boolean isControlled() {
        return controlled;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isDispenseLimited() {
        return dispenseLimited;
    }
}
