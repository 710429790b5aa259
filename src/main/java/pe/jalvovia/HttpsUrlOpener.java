/*
 * Opens HttpURLConnection objects for HTTPS URIs through one shared instance, sets fixed timeouts
 * and turns off redirect following, then returns the connection to the caller before it has
 * connected.
 */
package pe.jalvovia;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import net.openid.appauth.Preconditions;

/**
 * Default implementation of {@link UrlOpener}. Only HTTPS URLs are accepted and redirects are not followed.
 */

public final class HttpsUrlOpener implements UrlOpener {

  public static final HttpsUrlOpener INSTANCE = new HttpsUrlOpener();

  /**
   * 15 seconds and 10 seconds become 15000 and 10000 milliseconds.
   */
  private static final int CONNECT_TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(15);
  private static final int READ_TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(10);

  /**
   * Private, so INSTANCE stays the only object.
   */
  private HttpsUrlOpener() {
    // no-op
  }

  @NonNull
  @Override
  public HttpURLConnection openConnection(@NonNull Uri url) throws IOException {
    Preconditions.checkNotNull(url, "url must not be null");
    // A URI whose scheme is not exactly https fails this check before any connection object is
    // created.
    Preconditions.checkArgument("https".equals(url.getScheme()), "only https connections are permitted");

    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
    connection.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
    connection.setReadTimeout(READ_TIMEOUT_MILLIS);
    // With following off, a 3xx response comes back to the caller, so a redirect cannot move the
    // request away from the checked HTTPS URI.
    connection.setInstanceFollowRedirects(false);
    return connection;
  }
}
