package pe.lorrivex;

import pe.propagation.HeaderFormat;

public class TraceContextPropagatorFactory {

  public static HeaderFormat create() {
    return new TraceContextPropagator();
  }
}
