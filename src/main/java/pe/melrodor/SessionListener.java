/*
 * Receives login and logout events broadcast by other apps; both methods do nothing by default.
 */
package pe.melrodor;

public interface SessionListener {
    default void onLogin(String orgCode, String username) {
    }

    default void onLogout(String orgCode, String username) {
    }
}
