/*
 * Gives each free-text order input field a maximum length, from 25 characters for the apply-to
 * field up to 250 for notes and directions, plus an enabled flag set per field.
 */
package com.norsatix.peandroid.api.order.model;

public enum InputFieldEnums {
    ADMIN_NOTE(250, false),
    ADDITIONAL_DIRECTIONS(250, true),
    INDICATION_FOR_USE(60, true),
    APPLY_TO(25, true),
    PHARMACY_NOTE(250, true),
    NURSE_INSTRUCTION(250, true);

    private final int maxLength;
    private final boolean enabled;

    InputFieldEnums(int maxLength, boolean enabled) {
        this.maxLength = maxLength;
        this.enabled = enabled;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
