/*
 * Opens a URL string as a Response2; it is meant for worker threads and may throw IOException.
 */
package pe.net;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;

public interface ConnectionFactory {

    @WorkerThread
    @NonNull
    Response2 open(@NonNull String encodedUrl) throws IOException;
}
