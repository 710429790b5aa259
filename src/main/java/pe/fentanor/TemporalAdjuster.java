package pe.fentanor;

/**
 * Adjusts a temporal object.
 */
public interface TemporalAdjuster {
  /**
   * May hand back the very object it was given, as DayOfWeekAdjuster does on a match.
   */
  Temporal adjustInto(Temporal temporal);
}
