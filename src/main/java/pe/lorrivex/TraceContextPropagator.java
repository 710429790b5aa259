package pe.lorrivex;

import com.google.common.base.Preconditions;
import com.google.common.primitives.UnsignedLongs;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import pe.propagation.HeaderFormat;
import pe.tracing.TraceContext;
import pe.tracing.TraceFlags;
import pe.tracing.TraceIdentifier;
import pe.tracing.TraceState;

/** {@link HeaderFormat} for X-Cloud-Trace-Context. */
final class TraceContextPropagator extends HeaderFormat {
  static final List<String> TRACE_HEADER_NAMES =
          Collections.singletonList("X-Cloud-Trace-Context");
  static final TraceFlags SAMPLED_OPTIONS =
    TraceFlags.builder().setSampled(true).build();
  static final TraceFlags DEFAULT_OPTIONS = TraceFlags.DEFAULT;
  static final int FORMAT_VERSION = 3;
  private static final TraceState DEFAULT_TRACE_STATE = TraceState.builder().build();


  private static long traceIdToLong(TraceIdentifier traceId) {
    final int longByteNum = 8;

    ByteBuffer traceBuffer = ByteBuffer.allocate(longByteNum);
    traceBuffer.put(traceId.getBytes());
    return traceBuffer.getLong(0);
  }

  @Override
  public <C> void inject(TraceContext spanContext, C carrier, HeaderFormat.Setter<C> setter) {
    Preconditions.checkNotNull(spanContext, "spanContext");
    Preconditions.checkNotNull(setter, "setter");
    Preconditions.checkNotNull(carrier, "carrier");

    StringBuilder headerBuilder = new StringBuilder();
    headerBuilder
      .append(spanContext.getSpanId().toHex())
      .append('/')
      .append(UnsignedLongs.toString(traceIdToLong(spanContext.getTraceId())))
      .append(";o=")
      .append(spanContext.getOptions().isSampled() ? "1" : "0");
    setter.put(carrier, TRACE_HEADER_NAMES.get(0), headerBuilder.toString());
  }
}
