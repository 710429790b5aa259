/*
 * Keeps a session alive with a self-repeating heartbeat. Each "heart_beat" broadcast sends a
 * GlobalUOM request and schedules the next beat while the session is active, and cancels the
 * schedule once it is not. Broadcasts with any other action are ignored.
 */
package com.norsatix.peandroid.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norsatix.android.common.PccLog;
import com.norsatix.peandroid.api.order.OrderApi;

import pe.torranor.SessionState;
import pe.selrilin.HeartBeatScheduler;

public class HeartBeatReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = HeartBeatReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("heart_beat".equals(intent.getAction())) {
            if (SessionState.getInstance().isSessionActive()) {
                PccLog.debug(LOG_TAG, "sending heart beat...");
                new OrderApi.GlobalUOM().postRequestAsync();
                // Each beat schedules the next one, so without this call only a single beat would
                // fire.
                HeartBeatScheduler.scheduleHeartBeat();
            } else {
                PccLog.debug(LOG_TAG, "user session has expired, stopping heart beat");
                // Cancelling breaks the chain; nothing here restarts it, so a later session needs
                // the schedule started again elsewhere.
                HeartBeatScheduler.cancelHeartBeat();
            }
        }
    }
}
