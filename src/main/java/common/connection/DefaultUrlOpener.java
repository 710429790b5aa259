/*
 * Opens http and https connections through one shared instance. Each call builds a fresh
 * connection from the URI's string form, sets fixed timeouts and returns it without connecting.
 */
package common.connection;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import net.openid.appauth.Preconditions;

import pe.jalvovia.UrlOpener;

/**
 * The {@link UrlOpener} used when https is not required: http and https URLs are opened, and
 * redirects are not followed.
 */
public final class DefaultUrlOpener implements UrlOpener {

  public static final DefaultUrlOpener INSTANCE = new DefaultUrlOpener();

  /**
   * 15000 ms to wait for the connection and 10000 ms for each read.
   */
  private static final int CONNECT_TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(15);
  private static final int READ_TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(10);

  private DefaultUrlOpener() {
  }

  @NonNull
  @Override
  public HttpURLConnection openConnection(@NonNull Uri url) throws IOException {
    Preconditions.checkNotNull(url, "url must not be null");

    // The cast only holds for http and https; a URI with another scheme gets a different
    // connection type and throws ClassCastException.
    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
    connection.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
    connection.setReadTimeout(READ_TIMEOUT_MILLIS);
    // A 3xx reply reaches the caller as it is, and its Location is not followed.
    connection.setInstanceFollowRedirects(false);
    return connection;
  }
}
