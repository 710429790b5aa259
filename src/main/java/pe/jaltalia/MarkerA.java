/*
 * Empty marker interface with no members; implementing it adds no behavior.
 */
package pe.jaltalia;

public interface MarkerA {
}
