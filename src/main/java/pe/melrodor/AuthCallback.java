/*
 * Callbacks for the outcome of an authentication request; both methods do nothing by default.
 */
package pe.melrodor;

public interface AuthCallback {
    default void onAuthSuccess() {
    }

    default void onAuthFailure(Exception e) {
    }
}
