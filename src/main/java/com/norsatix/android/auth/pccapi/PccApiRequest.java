/*
 * Sends one HTTP request to the PCC API and turns the response into a JSONObject. Requests are
 * assembled with RequestBuilder and run through executeAsync, which submits performRequest to a
 * ListeningExecutorService and delivers the result or failure to an ApiCallback on a chosen
 * executor. performRequest opens the connection through a UrlOpener, adds an auth header, writes a
 * JSON body for body-carrying methods, then checks the status before parsing.
 */
package com.norsatix.android.auth.pccapi;

import android.net.Uri;
import android.util.Log;

import com.appdynamics.eumagent.runtime.b;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.norsatix.android.auth.PccAuthException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import pe.zenbenor.ApiCallback;
import common.authflow.AuthUtils;
import pe.jalvovia.UrlOpener;

/**
 * Http invoker for the api
 *
 */
public class PccApiRequest {

  private static final String TAG = PccApiRequest.class.getSimpleName();

  /**
   * Supported http methods
   */
  public enum Method {
    POST,
    PUT,
    PATCH,
    GET,
    DELETE,
    HEAD
  }

  private Uri uri;

  private Method method;

  private String accessToken;

  private UrlOpener connectionFactory;

  private String sessionToken;

  private Map<String, Object> body;

  PccApiRequest(Uri uri,
                Method method,
                String accessToken,
                UrlOpener connectionFactory,
                Map<String, Object> body,
                String sessionToken) {
    this.uri = uri;
    this.method = method;
    this.accessToken = accessToken;
    this.body = body;
    this.connectionFactory = connectionFactory;
    this.sessionToken = sessionToken;
  }

  /**
   * DELETE is grouped with POST, PUT and PATCH, so it also gets a JSON body; GET and HEAD never
   * do.
   */
  private boolean requiresBody() {
    switch (method) {
      case POST:
      case PUT:
      case PATCH:
      case DELETE:
        return true;
      default:
        return false;
    }
  }

  private JSONObject performRequest() throws PccAuthException, IOException, JSONException {
    HttpURLConnection conn = connectionFactory.openConnection(uri);
    conn.setRequestMethod(method.name());

    // A bearer access token takes precedence; the session token header is sent only without one,
    // and neither is sent when both are null.
    if (accessToken != null) {
      conn.setRequestProperty("Authorization", "Bearer " + accessToken);
    } else if (sessionToken != null) {
      conn.setRequestProperty("PCC-SESSION-TOKEN", sessionToken);
    }

    conn.setUseCaches(false);

    if (requiresBody()) {
      conn.setDoOutput(true);
      conn.setRequestProperty("Content-Type", "application/json");

      // A missing body is sent as "{}", so body methods always carry valid JSON.
      if (body == null) {
        body = Collections.emptyMap();
      }
      b.u(conn);
      OutputStream write;
      try {
        write = conn.getOutputStream();
        b.w(conn);
      } catch (IOException ex) {
        b.f(conn, ex);
        throw ex;
      }
      writeBody(write, new JSONObject(body).toString());
    }

    b.u(conn);
    int code;
    try {
      code = conn.getResponseCode();
      b.v(conn);
    } catch (IOException ex) {
      b.f(conn, ex);
      throw ex;
    }

    // Any status outside 200–299, such as 404, throws with the raw response text as the error
    // field, type 3 and code 10002.
    if (code < 200 || code >= 300) {
      String response = AuthUtils.readInputStream(b.c(conn));
      throw new PccAuthException(3, 10002, response, null, null, null);
    }

    String response = AuthUtils.readInputStream(b.d(conn));
    // An empty response, such as from a 204, parses as an empty object; a non-JSON response throws
    // JSONException, which reaches onFailure.
    return new JSONObject(Strings.isNullOrEmpty(response) ? "{}" : response);
  }

  /**
   * Closing the writer also closes the connection's output stream, which completes the body before
   * the response code is read. Android's default charset is UTF-8.
   */
  private void writeBody(OutputStream out, String msg) throws IOException {
    BufferedWriter writer = new BufferedWriter(
        new OutputStreamWriter(out, Charset.defaultCharset().name()));
    writer.write(msg);
    writer.flush();
    writer.close();
  }

  /**
   * Same as executeAsync, with callbacks posted to the UI thread.
   */
  public void executeOnMainThread(ListeningExecutorService service, final ApiCallback callback) {
    executeAsync(service, callback, MainThreadExecutor.INSTANCE);
  }

  /**
   * performRequest runs on a service thread, and the callback runs on the given executor. Any
   * PccAuthException, IOException or JSONException ends up in callback.onError. No future is
   * returned, so the caller cannot cancel the request.
   */
  public void executeAsync(final ListeningExecutorService service, final ApiCallback callback,
                           Executor executor) {
    FutureCallback<JSONObject> futureCallback = new FutureCallback<JSONObject>() {

      @Override
      public void onSuccess(JSONObject result) {
        Log.d(TAG, TAG + " success: " + (result == null ? "" : result.toString()));
        callback.onSuccess(result);
      }

      @Override
      public void onFailure(Throwable t) {
        Log.d(TAG, "error", t);
        callback.onError(t);
      }
    };

    Futures.addCallback(
        service.submit(()-> performRequest()),
        futureCallback, executor);
  }

  /**
   * Setters are package-private, so only code in this package can build requests.
   */
  public static class RequestBuilder {

    private Uri uri;

    private Method method;

    private String accessToken;

    private UrlOpener connectionFactory;

    private String sessionToken;

    private Map<String, Object> body;

    RequestBuilder setMethod(Method method) {
      this.method = method;
      return this;
    }

    RequestBuilder setUri(Uri uri) {
      this.uri = uri;
      return this;
    }

    RequestBuilder setAccessToken(String accessToken) {
      this.accessToken = accessToken;
      return this;
    }

    RequestBuilder setConnectionFactory(UrlOpener connectionFactory) {
      this.connectionFactory = connectionFactory;
      return this;
    }

    /**
     * No field is checked here, so a missing URI, method or connection factory shows up only when
     * performRequest runs.
     */
    PccApiRequest build() {
      return new PccApiRequest(uri, method, accessToken, connectionFactory,
          body == null ? null : Collections.unmodifiableMap(body), sessionToken);
    }

  }

}
