package pe.fentanor;

/**
 * Framework-level interface defining read-write access to a temporal object.
 */
public interface Temporal extends TemporalAccessor {
  Temporal plus(long amountToAdd, DateSpec unit);
  Temporal minus(long amountToSubtract, DateSpec unit);
  /**
   * Gives a temporal with only this one field set to newValue.
   */
  Temporal withField(TemporalField field, long newValue);
  Temporal withAdjuster(TemporalAdjuster adjuster);
}
