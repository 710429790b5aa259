/*
 * Exposes a single string through getMethod.
 */
package pe.lorralin;

public interface MethodProvider {
    String getMethod();
}
