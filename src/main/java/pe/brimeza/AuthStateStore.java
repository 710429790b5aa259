package pe.brimeza;

import net.openid.appauth.AuthState;

/**
 * Interface for objects that need to have read/write access to the current authorization state.
 */
public interface AuthStateStore {
    /**
     * Both implementations here return a new AuthState instead of null when none is available.
     */
    AuthState getAuthState();

    void setAuthState(AuthState state);
}
