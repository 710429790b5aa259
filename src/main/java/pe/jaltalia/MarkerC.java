/*
 * Empty class with no fields or methods beyond the default constructor.
 */
package pe.jaltalia;

public class MarkerC {
}
