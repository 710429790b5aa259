/*
 * Wraps an OAuth-style error as a checked exception, keeping its type, numeric code, error string,
 * description and URI as public fields. It is built either from explicit values or by copying an
 * AppAuth AuthorizationException.
 */
package com.norsatix.android.auth;

import android.net.Uri;

import androidx.annotation.Nullable;

import net.openid.appauth.AuthorizationException;

public class PccAuthException extends Exception {

  public final int type;

  public final int code;

  @Nullable public final String error;

  @Nullable public final String errorDescription;

  @Nullable public final Uri errorUri;


  public PccAuthException(int type, int code,
                          @Nullable String error,
                          @Nullable String errorDescription,
                          @Nullable Uri errorUri,
                          @Nullable Throwable cause) {
    // The description doubles as the exception message, so getMessage() is null when no
    // description is given.
    super(errorDescription, cause);
    this.type = type;
    this.code = code;
    this.error = error;
    this.errorDescription = errorDescription;
    this.errorUri = errorUri;
  }

  /**
   * Copies every public field of the AppAuth exception and reuses its description and cause, so
   * both constructors give the same shape.
   */
  public PccAuthException(AuthorizationException ex) {
    super(ex.errorDescription, ex.getCause());
    this.type = ex.type;
    this.code = ex.code;
    this.error = ex.error;
    this.errorDescription = ex.errorDescription;
    this.errorUri = ex.errorUri;
  }
}
