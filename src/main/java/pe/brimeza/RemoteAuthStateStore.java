/*
 * Reads and writes the authorization state through the shared AuthServiceConnection, carrying it
 * as JSON under the "pcc_sso_auth_state" key of a message bundle. Reads send a message with what
 * set to 1 and block for the reply. Writes send what set to 3 and do not wait. Both only log when
 * the connection is not bound.
 */
package pe.brimeza;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import net.openid.appauth.AuthState;

import org.json.JSONException;

/**
 * Implementation of an AuthStateStore that communicates with the bound remote auth service.
 */
public class RemoteAuthStateStore implements AuthStateStore {
    private static final String TAG = "c";
    private final AuthServiceConnection service;

    public RemoteAuthStateStore() {
        service = AuthServiceConnection.getInstance();
    }

    @Override
    public AuthState getAuthState() {
        AuthState currentState = null;
        if (service.isBound()) {
            Bundle responseData = null;
            try {
                // sendAndWait has no timeout, so this blocks the calling thread until the service
                // replies, disconnects or the thread is interrupted.
                responseData = service.sendAndWait(Message.obtain(null, 1));
            } catch (RemoteException e) {
                Log.e(TAG, "error occurred while communicating with remote service", e);
            } catch (InterruptedException e) {
                Log.e(TAG, "communication with remote service interrupted", e);
                // Restores the interrupt flag so code above this call can still see the
                // interruption.
                Thread.currentThread().interrupt();
            }

            // A reply without the key, a failed send or a parse error all leave currentState null.
            if (responseData != null && responseData.containsKey("pcc_sso_auth_state")) {
                String authStateJson = responseData.getString("pcc_sso_auth_state");
                try {
                    currentState = AuthState.jsonDeserialize(authStateJson == null ? "" : authStateJson);
                } catch (JSONException e) {
                    Log.e(TAG, "invalid auth state", e);
                }
            }
        } else {
            Log.d(TAG, "service not connected when trying to read");
        }

        // Still need a valid state to start with
        if (currentState == null) {
            return new AuthState();
        }

        return currentState;
    }

    @Override
    public void setAuthState(AuthState authState) {
        if (service.isBound()) {
            // The write is sent without waiting for any reply, so this returns before the service
            // has handled it.
            Message msg = Message.obtain(null, 3);
            Bundle data = new Bundle();
            data.putString("pcc_sso_auth_state", authState.jsonSerializeString());
            msg.setData(data);
            try {
                service.send(msg);
            } catch (RemoteException e) {
                Log.e(TAG, "error occurred while communicating with remote service", e);
            }
        } else {
            Log.d(TAG, "service not connected when trying to write");
        }
    }
}
