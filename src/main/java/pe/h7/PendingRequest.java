/*
 * Represents a request whose body is written through an okio Sink and which can be aborted.
 */
package pe.h7;

import okio.Sink;

public interface PendingRequest {
    Sink body();
    void abort();
}
