/*
 * Opens a GET HttpURLConnection for the URL, connects it, and wraps it in a UrlConnectionResponse.
 */
package pe.net;

import androidx.annotation.NonNull;

import com.appdynamics.eumagent.runtime.b;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlConnectionFactory implements ConnectionFactory {

    @Override
    @NonNull
    public Response2 open(@NonNull String url) throws IOException {
        // A malformed string fails here with MalformedURLException, which is an IOException. A URL
        // whose scheme does not yield an HttpURLConnection fails the cast.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        b.u(connection);
        try {
            connection.connect();
            b.w(connection);
        } catch (IOException e) {
            // The failure is passed to b.f and then rethrown unchanged, so callers still receive
            // the original IOException.
            b.f(connection, e);
            throw e;
        }

        return new UrlConnectionResponse(connection);
    }
}
