package pe.fentanor;

import java.util.Map;

import org.threeten.bp.format.ResolverStyle;
import org.threeten.bp.temporal.ValueRange;

/**
 * Field contract for the pe temporal types. Date-based and time-based are separate checks, so one
 * field could report both or neither. range gives the outer bounds of valid values; rangeRefinedBy
 * may give tighter bounds for one temporal. adjustInto keeps the caller's temporal type through R.
 */
public interface TemporalField {
  /**
   * Checks if the field is date-based.
   */
  boolean isDateBased();
  /**
   * Checks if the field is time-based.
   */
  boolean isTimeBased();
  /**
   * Gets the range of valid values for this field.
   *
   * @return the range, never null
   */
  public ValueRange range();
  /**
   * Checks if this field is supported by the given temporal.
   *
   * @param temporal  the temporal to check
   * @return true if supported
   */
  boolean isSupportedBy(TemporalAccessor temporal);
  /**
   * Gets the range of valid values for this field, refined by the given temporal.
   *
   * @param temporal  the temporal
   * @return the range
   */
  public ValueRange rangeRefinedBy(TemporalAccessor temporal);
  /**
   * Resolves this field from the given field values.
   *
   * @param fieldValues  the map of field-values
   * @param partialTemporal  the temporal object being resolved
   * @param resolverStyle  the requested type of resolve
   * @return the resolved temporal
   */
  TemporalAccessor resolve(Map<TemporalField, Long> fieldValues, TemporalAccessor partialTemporal, ResolverStyle resolverStyle);

  /**
   * Gets the value of this field from the given temporal.
   *
   * @param temporal  the temporal to get the value from
   * @return the value
   */
  long getFrom(TemporalAccessor temporal);
  /**
   * Returns the given temporal with this field set to the new value.
   *
   * @param <R>  the type of the temporal
   * @param temporal  the temporal to adjust
   * @param newValue  the new value of the field
   * @return the adjusted temporal
   */
  <R extends Temporal> R adjustInto(R temporal, long newValue);

}
