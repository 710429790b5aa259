package pe.evtavia;

import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Holds the messaging instance it was built with; no callbacks are declared here.
 */
public final class MessagingTokenListener implements FirebaseInstanceIdInternal.NewTokenListener {
    public final FirebaseMessaging messaging;

    public MessagingTokenListener(FirebaseMessaging firebaseMessaging) {
        this.messaging = firebaseMessaging;
    }
}
