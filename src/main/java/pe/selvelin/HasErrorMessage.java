/*
 * Contract for objects that can report an error message as a string.
 */
package pe.selvelin;

public interface HasErrorMessage {
    abstract String getErrorMessage();
}
