/*
 * Reads the reply of an HttpURLConnection. The constructor fetches the status code once and keeps
 * either the body or the error stream, so every later call works on that one stream, and close
 * shuts it before disconnecting.
 */
package pe.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * The reply of an opened connection: its body, or its error body when the code is not 2xx.
 */
class UrlConnectionResponse implements Response2 {

    private final HttpURLConnection connection;
    private final int code;
    private final InputStream inputStream;
    private BufferedReader reader;

    UrlConnectionResponse(HttpURLConnection connection) throws IOException {
        this.connection = connection;
        this.code = connection.getResponseCode();
        InputStream body = isSuccessful() ? connection.getInputStream() : connection.getErrorStream();
        // A missing stream, such as an error with no error body, becomes an empty one, so
        // getInputStream is never null and readLine returns null at once.
        this.inputStream = body != null ? body : new ByteArrayInputStream(new byte[0]);
    }

    @Nullable
    @Override
    public String getEncoding() {
        return connection.getContentEncoding();
    }

    @NonNull
    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    @Nullable
    @Override
    public String readLine() throws IOException {
        if (reader == null) {
            // The reader is kept across calls because it reads ahead; a new reader for each line
            // would drop the text it had already buffered.
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        }
        return reader.readLine();
    }

    @Override
    public void close() throws IOException {
        inputStream.close();
        connection.disconnect();
    }
}
