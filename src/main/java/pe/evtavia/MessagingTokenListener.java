package pe.evtavia;

import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Holds the messaging instance it was built with and hands each new token to the app's messaging
 * service (its onNewToken).
 */
public final class MessagingTokenListener implements FirebaseInstanceIdInternal.NewTokenListener {
    public final FirebaseMessaging messaging;

    public MessagingTokenListener(FirebaseMessaging firebaseMessaging) {
        this.messaging = firebaseMessaging;
    }

    @Override
    public void onNewToken(String token) {
        Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token);
        new FcmBroadcastProcessor(FirebaseApp.getInstance().getApplicationContext()).process(intent);
    }
}
