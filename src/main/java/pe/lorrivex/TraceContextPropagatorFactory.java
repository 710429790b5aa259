/*
 * Returns a new package-private propagator instance on each call.
 */
package pe.lorrivex;

import io.opencensus.trace.propagation.TextFormat;

public class TraceContextPropagatorFactory {

  public static TextFormat create() {
    return new TraceContextPropagator();
  }
}
