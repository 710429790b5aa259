package pe.selvelin;

/**
 * Marker interface without members.
 */
public interface Marker {
}
