/*
 * Holds shared Boolean constants; disabled is false.
 */
package pe.h2;

/**
 * Build-wide boolean flags.
 */
public final class Flags {

  public static final Boolean   disabled        = false;

  /**
   * Takes the value of disabled, so it is false as well.
   */
  public static final Boolean   defaultDisabled = disabled;
}
