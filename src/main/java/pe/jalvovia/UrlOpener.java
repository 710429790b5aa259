package pe.jalvovia;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Open a https connection.
 */
public interface UrlOpener {

    /**
     * Opens an {@link HttpURLConnection} for the given {@code url}.
     */
    @NonNull
    HttpURLConnection open(@NonNull Uri url) throws IOException;
}
