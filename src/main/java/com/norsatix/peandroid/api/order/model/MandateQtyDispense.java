/*
 * Maps a nullable mandate-quantity-dispense code to its rule: null means the rule does not apply,
 * and 0, 1 and 2 select the other constants.
 */
package com.norsatix.peandroid.api.order.model;

public enum MandateQtyDispense {
    NOT_NEEDED(null),
    DO_NOT_MANDATE(0),
    TOTAL_AUTH_QTY_ONLY(1),
    MANDATE_ALL(2);

    private final Integer code;

    MandateQtyDispense(Integer code) {
        this.code = code;
    }

    /**
     * Null gives NOT_NEEDED, but a non-null code outside 0 to 2, such as 7, falls back to
     * DO_NOT_MANDATE rather than NOT_NEEDED.
     */
    public static MandateQtyDispense fromCode(Integer code) {
        if (code == null) {
            return NOT_NEEDED;
        }
        for (MandateQtyDispense mandateQtyDispense : values()) {
            if (code.equals(mandateQtyDispense.code)) {
                return mandateQtyDispense;
            }
        }
        return DO_NOT_MANDATE;
    }

    public boolean isMandateAll() {
        return this == MANDATE_ALL;
    }

    public boolean isNeeded() {
        return this != NOT_NEEDED;
    }

    public boolean isTotalAuthQtyOnly() {
        return this == TOTAL_AUTH_QTY_ONLY;
    }
}
