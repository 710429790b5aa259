package pe.fentanor;

/**
 * A unit used to add to or subtract from {@link Temporal} objects.
 */
public interface DateSpec {
  /**
   * Used as the unit argument of Temporal.plus and minus.
   */
  public boolean isLeapYear();

  /**
   * Applies this unit with the given value to the specified temporal object.
   * @param temporal  the target object, not null
   * @return the resulting object
   */
  <R extends Temporal> R adjustInto(R temporal, long newValue);
}
