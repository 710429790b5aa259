/*
 * Subtype of SsoException, so handlers catching SsoException also catch it.
 */
package com.norsatix.android.sso;

public class SsoLoginCancelledException extends SsoException {
    public SsoLoginCancelledException(String message) {
        super(message);
    }
}
