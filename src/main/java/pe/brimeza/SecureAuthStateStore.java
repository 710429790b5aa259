/*
 * Persists the authorization state as a JSON string under the "state" key in secure shared
 * preferences named "pcc_as_pref". Each instance owns its own lock, which serializes its reads and
 * writes. Separate instances have separate locks.
 */
package pe.brimeza;

import android.content.Context;
import android.util.Log;

import com.norsatix.android.security.PccSecureSharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import net.openid.appauth.AuthState;

import org.json.JSONException;

/**
 * Implementation of AuthStateStore that uses secure shared preferences to store the
 * authorization state.
 */
public class SecureAuthStateStore implements AuthStateStore {
    private static final String TAG = "b";

    private final PccSecureSharedPreferences prefs;
    private final ReentrantLock lock;

    public SecureAuthStateStore(final Context context) {
        // This anonymous subclass has an empty body and adds nothing to the preferences class.
        prefs = new PccSecureSharedPreferences(context, "pcc_as_pref") {
        };
        lock = new ReentrantLock();
    }

    @Override
    public AuthState getAuthState() {
        lock.lock();
        try {
            AuthState currentState;
            String stateJson = prefs.getString("state", null);
            if (stateJson == null) {
                currentState = new AuthState();
            } else {
                try {
                    currentState = AuthState.jsonDeserialize(stateJson);
                } catch (JSONException e) {
                    // The bad stored value stays in place until the next setAuthState replaces it.
                    Log.w(TAG, "Failed to deserialize stored auth state - discarding");
                    currentState = new AuthState();
                }
            }

            return currentState;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void setAuthState(AuthState authState) {
        lock.lock();
        try {
            if (authState == null) {
                // A null state writes null under the key instead of being serialized.
                prefs.putString("state", null);
            } else {
                prefs.putString("state", authState.jsonSerializeString());
            }

            // The commit happens while the lock is still held, so a read on this instance cannot
            // run between the put and the commit.
            prefs.commit();
        } finally {
            lock.unlock();
        }
    }
}
