/*
 * A closeable response that a ConnectionFactory returns. It offers a success flag, an optional
 * encoding, a raw input stream, and line reads that may return null or throw IOException.
 */
package pe.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface Response2 extends Closeable {
    @Nullable
    String getEncoding();

    @NonNull
    InputStream getInputStream();

    boolean isSuccessful();

    @Nullable
    String readLine() throws IOException;
}
