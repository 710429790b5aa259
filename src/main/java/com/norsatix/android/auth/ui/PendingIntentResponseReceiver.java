package com.norsatix.android.auth.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Target of the completion and cancel PendingIntents of the sign-in and sign-out flows. Passes the
 * result on as a local broadcast, with its action and extras, to the receiver AuthManager2
 * registered for the flow.
 */
public class PendingIntentResponseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The result's data URI is left out: the local receivers' filters match actions only, and
        // an intent with data would not match them.
        Intent result = new Intent(intent.getAction());
        result.putExtras(intent);
        LocalBroadcastManager.getInstance(context).sendBroadcast(result);
    }
}
