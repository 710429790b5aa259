package pe.jalvovia;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;

import net.openid.appauth.connectivity.ConnectionBuilder;

/**
 * Open a https connection.
 */
public interface UrlOpener extends ConnectionBuilder {

    /**
     * Opens an {@link HttpURLConnection} for the given {@code url}.
     */
    @NonNull
    HttpURLConnection openConnection(@NonNull Uri url) throws IOException;
}
