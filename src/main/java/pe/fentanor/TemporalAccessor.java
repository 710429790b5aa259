package pe.fentanor;

import org.threeten.bp.temporal.ValueRange;

/**
 * Framework-level interface defining read-only access to a temporal object.
 */
public interface TemporalAccessor {
  /**
   * TemporalQueries reads EPOCH_DAY and NANO_OF_DAY through getLong and other fields through get.
   */
  int get(TemporalField field);
  ValueRange range(TemporalField field);
  boolean isSupported(TemporalField field);
  long getLong(TemporalField field);
  <R> R query(TemporalQuery<R> query);
}
