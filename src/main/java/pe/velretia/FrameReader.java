/*
 * Declares a pull-style reader for HTTP/2 frames: each nextFrame call hands a decoded frame to the
 * matching Handler callback. Payloads use the framed ErrorCode, Header, HeadersMode and Settings
 * types from grpc-okhttp and okio's BufferedSource and ByteString.
 */
package pe.velretia;

import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.internal.framed.Header;
import io.grpc.okhttp.internal.framed.HeadersMode;
import io.grpc.okhttp.internal.framed.Settings;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.util.List;

import okio.BufferedSource;
import okio.ByteString;

public interface FrameReader extends Closeable {
    boolean nextFrame(Handler handler) throws IOException;

    interface Handler {
        /**
         * Data payloads are not copied into the call. The handler gets the source itself plus the
         * payload length.
         */
        void data(boolean inFinished, int streamId, BufferedSource source, int length) throws EOFException;

        void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<Header> headerBlock, HeadersMode headersMode);

        void rstStream(int streamId, ErrorCode errorCode);

        void settings(boolean clearPrevious, Settings settings);

        void ackSettings();

        /**
         * The two ints together hold the 8-byte opaque ping payload, and ack marks a reply.
         */
        void ping(boolean ack, int payload1, int payload2);

        void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteString debugData);

        void windowUpdate(int streamId, long windowSizeIncrement);

        void priority(int streamId, int streamDependency, int weight, boolean exclusive);

        void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders);
    }
}
