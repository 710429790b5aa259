/*
 * Declares a query that extracts a value of type R from a TemporalAccessor.
 */
package pe.fentanor;

public interface TemporalQuery<R> {
  R queryFrom(TemporalAccessor temporal);
}
