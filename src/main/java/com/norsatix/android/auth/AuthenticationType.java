/*
 * Lists four authentication kinds: PCC, external, biometric and unknown.
 */
package com.norsatix.android.auth;

public enum AuthenticationType {
  PCC, EXTERNAL, BIOMETRIC, UNKNOWN
}
