/*
 * Checked exception with only a message; SsoLoginCancelledException extends it.
 */
package com.norsatix.android.sso;

public class SsoException extends Exception {
    public SsoException(String message) {
        super(message);
    }
}
