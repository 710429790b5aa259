/*
 * Checked exception carrying only a detail message, with no cause.
 */
package com.norsatix.android.security.safetynet.exception;

public class GoogleApiException extends Exception {
    public GoogleApiException(String detailMessage) {
        super(detailMessage);
    }
}
