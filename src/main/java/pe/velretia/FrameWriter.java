/*
 * Declares the writing side of HTTP/2 framing: connection preface, settings, stream headers, data,
 * pings, resets, window updates and GOAWAY. flush pushes out the written frames, and close ends
 * the writer as a Closeable.
 */
package pe.velretia;

import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.internal.framed.Header;
import io.grpc.okhttp.internal.framed.Settings;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.Buffer;

public interface FrameWriter extends Closeable {

    void flush() throws IOException;

    /**
     * The frame's payload is byteCount bytes taken from the given okio Buffer.
     */
    void data(boolean outFinished, int streamId, Buffer source, int byteCount) throws IOException;

    void rstStream(int streamId, ErrorCode errorCode) throws IOException;

    void settings(Settings settings) throws IOException;

    void ping(boolean ack, int payload1, int payload2) throws IOException;

    /**
     * Unlike the reader's ByteString, the debug data here is a raw byte array.
     */
    void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

    int maxDataLength();

    void connectionPreface() throws IOException;

    void applySettings(Settings settings) throws IOException;

    void synStream(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<Header> headerBlock) throws IOException;
}
