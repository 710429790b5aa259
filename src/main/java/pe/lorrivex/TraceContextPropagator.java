/*
 * Converts an OpenCensus span context to and from one X-Cloud-Trace-Context header shaped
 * TRACEID/SPANID;o=FLAG. inject writes the 16-byte trace ID as 32 lowercase hex digits, the 8-byte
 * span ID as an unsigned decimal number, and o=1 or o=0 for the sampled bit. extract parses that
 * same layout back and always attaches an empty tracestate. TraceContextPropagatorFactory gives
 * other packages a way to obtain an instance.
 */
package pe.lorrivex;

import com.google.common.base.Preconditions;
import com.google.common.primitives.UnsignedLongs;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import io.opencensus.trace.SpanContext;
import io.opencensus.trace.SpanId;
import io.opencensus.trace.TraceId;
import io.opencensus.trace.TraceOptions;
import io.opencensus.trace.Tracestate;
import io.opencensus.trace.propagation.SpanContextParseException;
import io.opencensus.trace.propagation.TextFormat;

/** {@link TextFormat} for X-Cloud-Trace-Context. */
final class TraceContextPropagator extends TextFormat {
  static final List<String> TRACE_HEADER_NAMES =
          Collections.singletonList("X-Cloud-Trace-Context");
  static final TraceOptions SAMPLED_OPTIONS =
    TraceOptions.builder().setIsSampled(true).build();
  static final TraceOptions DEFAULT_OPTIONS = TraceOptions.DEFAULT;
  static final int FORMAT_VERSION = 3;
  private static final Tracestate DEFAULT_TRACE_STATE = Tracestate.builder().build();


  private static long spanIdToLong(SpanId spanId) {
    final int longByteNum = 8;

    // SpanId bytes fill the 8-byte buffer exactly and getLong reads them big-endian: seven zero
    // bytes then 01 give 1, and eight 0xff bytes give -1, which UnsignedLongs prints as
    // 18446744073709551615.
    ByteBuffer traceBuffer = ByteBuffer.allocate(longByteNum);
    traceBuffer.put(spanId.getBytes());
    return traceBuffer.getLong(0);
  }

  @Override
  public List<String> fields() {
    return TRACE_HEADER_NAMES;
  }

  @Override
  public <C> void inject(SpanContext spanContext, C carrier, TextFormat.Setter<C> setter) {
    Preconditions.checkNotNull(spanContext, "spanContext");
    Preconditions.checkNotNull(setter, "setter");
    Preconditions.checkNotNull(carrier, "carrier");

    StringBuilder headerBuilder = new StringBuilder();
    headerBuilder
      .append(spanContext.getTraceId().toLowerBase16())
      .append('/')
      .append(UnsignedLongs.toString(spanIdToLong(spanContext.getSpanId())))
      .append(";o=")
      .append(spanContext.getTraceOptions().isSampled() ? "1" : "0");
    setter.put(carrier, TRACE_HEADER_NAMES.get(0), headerBuilder.toString());
  }

  /** Reads back what inject writes: TRACE_ID/SPAN_ID[;o=OPTIONS]. */
  @Override
  public <C> SpanContext extract(C carrier, TextFormat.Getter<C> getter)
      throws SpanContextParseException {
    Preconditions.checkNotNull(carrier, "carrier");
    Preconditions.checkNotNull(getter, "getter");
    String header = getter.get(carrier, TRACE_HEADER_NAMES.get(0));
    // The slash must sit at index 32, right after a full 32-digit trace ID; a shorter or longer
    // trace ID is rejected here.
    if (header == null || header.indexOf('/') != 2 * TraceId.SIZE) {
      throw new SpanContextParseException("Missing or invalid " + TRACE_HEADER_NAMES.get(0));
    }
    try {
      int optionsPos = header.indexOf(";o=");
      String spanId = header.substring(2 * TraceId.SIZE + 1, optionsPos < 0 ? header.length() : optionsPos);
      // Without ;o= the span is not sampled; otherwise only bit 0 counts, so o=1 and o=3 are
      // sampled and o=0 and o=2 are not.
      boolean sampled = optionsPos >= 0 && (Integer.parseInt(header.substring(optionsPos + 3)) & 1) != 0;
      // putLong writes big-endian, the inverse of spanIdToLong, so the decimal span ID returns to
      // its original bytes.
      return SpanContext.create(
          TraceId.fromLowerBase16(header.substring(0, 2 * TraceId.SIZE)),
          SpanId.fromBytes(ByteBuffer.allocate(SpanId.SIZE).putLong(UnsignedLongs.parseUnsignedLong(spanId)).array()),
          sampled ? SAMPLED_OPTIONS : DEFAULT_OPTIONS,
          DEFAULT_TRACE_STATE);
    } catch (IllegalArgumentException e) {
      // NumberFormatException from either number and a bad hex trace ID are both
      // IllegalArgumentException, so every malformed value ends here.
      throw new SpanContextParseException("Invalid " + TRACE_HEADER_NAMES.get(0), e);
    }
  }
}
