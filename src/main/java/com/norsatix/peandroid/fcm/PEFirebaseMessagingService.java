/*
 * Turns incoming FCM data pushes into system notifications on the "firebase_noti_id" channel.
 * Tapping a notification opens PEDeepLinkActivity with the payload's deep link arguments.
 * registerNotificationChannel creates that channel on API 26+, and it has to exist before a post
 * there can appear on those versions. Refreshed tokens are sent to the server subscription call,
 * but only once a login URL is stored.
 */
package com.norsatix.peandroid.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norsatix.android.common.PccLog;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.notification.NotificationApi;
import com.norsatix.peandroid.ui.PEDeepLinkActivity;

import java.util.Iterator;
import java.util.Map;

import pe.braretro.AppPrefs;
import pe.push.PushPayload;
import pe.text.StringUtils;

public class PEFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = PEFirebaseMessagingService.class.getSimpleName();

    /**
     * Static and Context-based, so it can run without an instance of this service.
     */
    public static void registerNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PccLog.debug("registerNotiChannel for API 26+");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // This id must match the one given to the builder in onMessageReceived. Once a channel
            // exists, the system keeps its sound, light and vibration settings, so edits here
            // reach only installs where the channel was not yet created.
            NotificationChannel channel = new NotificationChannel("firebase_noti_id",
                    context.getString(R.string.noti_firebase_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            channel.enableLights(true);
            channel.setLightColor(ContextCompat.getColor(context, R.color.darkPrimaryColorIcon));
            channel.setSound(notificationSound, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            channel.enableVibration(true);
            // Alternating off/on durations in milliseconds: wait 100, vibrate 200, wait 300,
            // vibrate 400.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400});
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void subscribeToken(String token) {
        //no login url stored yet, nothing to subscribe to
        if (TextUtils.isEmpty(AppPrefs.getInstance(this).getLoginUrl())) return;
        // Fire-and-forget; the token is not stored here, so a failed post is not retried by this
        // class.
        new NotificationApi.AddSubscription(token).postRequestAsync();
    }

    /**
     * Builds and shows a notification from the push data
     *
     * @param remoteMessage notification data
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        PccLog.debug(TAG, "push received");
        Map<String, String> dataMap = remoteMessage.getData();
        // An empty data map is only logged; no notification is built.
        if (dataMap.isEmpty()) {
            PccLog.debug(TAG, "push data empty!");
        } else {
            PccLog.debug(TAG, "push data: " + dataMap);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }

            //Open PEDeepLinkActivity to handle the deep link
            Intent intent = new Intent(this, PEDeepLinkActivity.class);
            PushPayload data = new PushPayload(dataMap);
            // The deep link arguments travel under "extras_deep_link_args", the key the activity
            // side has to use.
            intent.putExtra("extras_deep_link_args", data.getDeepLinkArgs());
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            // Request code 0 with FLAG_UPDATE_CURRENT means each push overwrites the extras of the
            // one existing pending intent. FLAG_IMMUTABLE is required when targeting API 31+.
            PendingIntent contentIntent = PendingIntent.getActivities(this, 0, new Intent[]{intent},
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            //Get message text from notification
            String message = dataMap.get("message");
            if (StringUtils.isEmpty(message)) {
                message = dataMap.get("default");
            }
            if (StringUtils.isEmpty(message)) {
                // Last fallback when both "message" and "default" are empty. The map is non-empty
                // in this branch, so next() cannot throw, but the value chosen depends on the
                // map's iteration order and may itself be empty.
                Iterator<String> i = dataMap.values().iterator();
                message = i.next();
            }

            // The notification is posted with the fixed id 0, so each push replaces the previous
            // notification instead of stacking.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "firebase_noti_id");
            //expand notification to see details
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);

            // Without a title, only the message text is set and the expanded view has no custom
            // title.
            if (data.hasTitle()) {
                String title = data.getTitle();
                bigTextStyle.setBigContentTitle(title);
                notificationBuilder.setContentTitle(title);
            }

            // setSound and setLights take effect only below API 26; on newer versions the
            // channel's settings apply. The lights show 1000 ms on and 3000 ms off.
            notificationBuilder.setSmallIcon(R.drawable.icon_push_small)
                    .setContentText(message)
                    .setAutoCancel(true)   //Automatically cancel notification on click
                    .setSound(notificationSound)
                    .setColor(ContextCompat.getColor(this, R.color.pushBackground))
                    .setLights(ContextCompat.getColor(this, R.color.darkPrimaryColorIcon), 1000, 3000)
                    .setContentIntent(contentIntent)
                    .setStyle(bigTextStyle);

            //Add as notification
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        PccLog.debug(TAG, "Refreshed token");

        // Runs after the base call, so a new token is pushed to the server as soon as FCM issues
        // it, provided a login URL exists.
        subscribeToken(token);
    }
}
