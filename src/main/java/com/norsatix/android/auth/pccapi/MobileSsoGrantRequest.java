/*
 * Builds an authenticated DELETE request to the PCC API's mobile SSO grants path for the current
 * user. The base URI and connection opener come from Configuration, and the user id and access
 * token come from AuthManager. create returns a plain PccApiRequest; this subclass adds only an
 * all-null constructor.
 */
package com.norsatix.android.auth.pccapi;

import android.content.Context;
import android.net.Uri;

import com.norsatix.android.auth.config.Configuration;

import pe.velvafen.AuthManager;

public class MobileSsoGrantRequest extends PccApiRequest {

  /**
   * Leaves every request field null; working requests come from create.
   */
  protected MobileSsoGrantRequest() {
    super(null, null, null, null, null, null);
  }

  public static PccApiRequest create(Context context) {
    AuthManager authManager = AuthManager.getInstance(context);
    Configuration config = Configuration.getInstance(context);
    int userId = authManager.getUserId();
    Uri uri = config.getPccApiBaseUri().buildUpon()
        .appendEncodedPath(String.format("api/internal/preview1/orgs/%s/mobilesso/grants", userId))
        .build();

    // No body is set, so performRequest sends "{}" because DELETE counts as a body method.
    PccApiRequest request = new PccApiRequest.RequestBuilder()
        .setMethod(PccApiRequest.Method.DELETE)
        .setConnectionFactory(config.getConnectionBuilder())
        .setUri(uri)
        .setAccessToken(authManager.getAccessToken())
        .build();

    return request;
  }

}
