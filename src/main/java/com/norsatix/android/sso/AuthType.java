/*
 * Enumerates authentication kinds, each tagged with a fixed integer code.
 */
package com.norsatix.android.sso;

public enum AuthType {
    UNKNOWN(0),
    PCC(1),
    EXTERNAL(2),
    BIOMETRIC(3);

    private int code;

    AuthType(int i) {
        code = i;
    }
}
