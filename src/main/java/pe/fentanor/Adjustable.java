/*
 * Declares a single operation that takes a Temporal and returns a Temporal.
 */
package pe.fentanor;

public interface Adjustable {
  Temporal adjust(Temporal temporal);
}
