/*
 * A marker interface that declares no methods.
 */
package pe.lorralin;

public interface ResponseMarker {
}
