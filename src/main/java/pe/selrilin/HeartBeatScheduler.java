/*
 * Schedules and cancels a single wake-up alarm that broadcasts a "heart_beat" intent to
 * HeartBeatReceiver, using the application instance from PEApplication as the context. Each
 * scheduleHeartBeat call sets one exact alarm that fires once. cancelHeartBeat removes it by
 * building an equal PendingIntent. Both methods do nothing when no AlarmManager is returned.
 */
package pe.selrilin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.norsatix.android.common.PccLog;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.services.HeartBeatReceiver;

import pe.torranor.SessionState;

public class HeartBeatScheduler {

    private static final String TAG = "a";

    /**
     * Each call rebuilds the same action, component, request code 0 and flags, so the
     * PendingIntent in cancelHeartBeat matches the one scheduleHeartBeat registered and cancels
     * it.
     */
    private static PendingIntent createHeartBeatIntent() {
        return PendingIntent.getBroadcast(PEApplication.getInstance(), 0,
                new Intent("heart_beat", null, PEApplication.getInstance(), HeartBeatReceiver.class),
                PendingIntent.FLAG_IMMUTABLE);
    }

    public static void scheduleHeartBeat() {
        // next beat at 80% of the configured interval, in milliseconds
        long intervalMs = SessionState.getInstance().getHeartBeatInterval() * 800L;
        // With an interval of 60, intervalMs is 48000 and the log shows 48 seconds; integer
        // division truncates, so 900 ms is logged as 0.
        PccLog.debug(TAG, "scheduling next heart beat in " + intervalMs/1000L + " seconds");
        AlarmManager alarmManager = (AlarmManager) PEApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // RTC_WAKEUP counts from wall-clock time and wakes the device; setting an equal
            // PendingIntent again replaces the pending alarm rather than adding a second one.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + intervalMs, createHeartBeatIntent());
        }
    }

    public static void cancelHeartBeat() {

        PccLog.debug(TAG, "stopping heart beat service...");
        AlarmManager alarmManager = (AlarmManager) PEApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(createHeartBeatIntent());
        }
    }
}
