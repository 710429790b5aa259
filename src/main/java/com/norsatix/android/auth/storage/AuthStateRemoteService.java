/*
 * Keeps a single auth state string in memory and serves it to other components through a Messenger
 * binder. A set request stores the string from the message's data bundle and starts the service
 * with an intent carrying the same string. Because onStartCommand returns START_REDELIVER_INTENT,
 * a restart after the process is killed hands those intents back, and onStartCommand restores the
 * field from them. A get request is answered through the sender's replyTo Messenger. Every binder
 * wraps one handler, so all clients read and write the same field.
 */
package com.norsatix.android.auth.storage;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class AuthStateRemoteService
    extends Service
{
    private static final String TAG = AuthStateRemoteService.class.getSimpleName();

    /**
     * Key for the auth state string in message data bundles and in the self-start intent extras.
     */
    private static final String PCC_SSO_AUTH_STATE = "pcc_sso_auth_state";
    /**
     * Values of Message.what, which clients must match; code 2 is only ever sent by this service,
     * never handled.
     */
    private static final int MSG_GET_AUTH_STATE_REQUEST = 1;
    private static final int MSG_GET_AUTH_STATE_RESPONSE = 2;
    private static final int MSG_SET_AUTH_STATE_REQUEST = 3;

    private final Messenger messenger;

    @Nullable
    private String authState = null;

    public AuthStateRemoteService() {
        // The no-argument Handler binds to the looper of the thread that constructs the service,
        // so messages are handled one at a time and access to authState is serialized.
        messenger = new Messenger(new IncomingHandler(this));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand called!");

        // Pull out existing or new auth state, if available
        if (((flags & START_FLAG_REDELIVERY) != 0) && intent.hasExtra(PCC_SSO_AUTH_STATE)) {
            authState = intent.getStringExtra(PCC_SSO_AUTH_STATE);
            Log.d(TAG, "AuthState exists");
        }
        // Makes the system restart the service after a kill and redeliver its start intents, which
        // is how the stored state survives.
        return START_REDELIVER_INTENT;
    }

    /**
     * Message codes other than the set and get requests are ignored.
     */
    private void processMessage(Message msg) {
        switch (msg.what) {
            case MSG_SET_AUTH_STATE_REQUEST:
                // Unpack the auth state data
                authState = msg.getData().getString(PCC_SSO_AUTH_STATE);
                // Persist the data in case of service kill, and since we pass
                // this data around in simple EXTRAS bundles
                Intent intent = new Intent(this, AuthStateRemoteService.class);
                intent.putExtra(PCC_SSO_AUTH_STATE, authState);
                // Starting the service keeps it running after clients unbind, and queues this
                // intent for redelivery.
                startService(intent);
                break;

            case MSG_GET_AUTH_STATE_REQUEST: {
                // With no stored state the reply carries no bundle, so the client finds the key
                // missing.
                Bundle data = null;
                if (authState != null) {
                    data = new Bundle();
                    data.putString(PCC_SSO_AUTH_STATE, authState);
                }
                // Reuse the arg1 and arg2 from the original incoming
                // message which may carry necessary client-specified
                // context data
                Message reply = Message.obtain(null, MSG_GET_AUTH_STATE_RESPONSE, msg.arg1, msg.arg2);
                reply.setData(data);
                try {
                    // Clients must set replyTo on get requests.
                    msg.replyTo.send(reply);
                } catch (RemoteException e) {
                    // A client that has gone away raises RemoteException, which is printed; the
                    // service keeps running.
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Static, with only a weak reference to the service, so the handler reachable from the binder
     * does not keep a destroyed service alive.
     */
    static class IncomingHandler extends Handler {
        private final WeakReference<AuthStateRemoteService> serviceRef;

        IncomingHandler(AuthStateRemoteService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "Message " + msg.what + " received, id: " + msg.arg2);
            // Null once the service has been collected; the message is then logged and dropped.
            AuthStateRemoteService service = serviceRef.get();
            if (service == null) {
                Log.d(TAG, "service has terminated!");
            } else {
                service.processMessage(msg);
            }
        }
    }
}
