/*
 * Feeds a data message straight into the messaging service and reads the resulting notification
 * from the shadow NotificationManager. It then follows the notification's tap intent into
 * PEDeepLinkActivity. With no session, that activity forwards to login, and logging in with the
 * forwarded intent ends on the sign-orders screen. The second test checks that a new token reaches
 * the server's subscriptions only after a login URL is stored in the app preferences.
 */
package com.norsatix.peandroid.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.PEDeepLinkActivity;
import com.norsatix.peandroid.ui.lanmetro.LanmeTroFragment;
import com.norsatix.peandroid.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pe.braretro.AppPrefs;

/**
 * Push: a message from Firebase becomes a notification whose tap leads to its deep link, and a new
 * token is registered with the server.
 */
@RunWith(AppTestRunner.class)
public class PEFirebaseMessagingServiceTest {

    @Test
    public void pushTapOpensTheSignOrdersScreenAfterLogin() {
        Backend.configure();
        // Calls onMessageReceived on a service built by Robolectric, so no Firebase connection is
        // involved. The message carries only data keys.
        Robolectric.setupService(PEFirebaseMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("pe@fcm.googleapis.com")
                        .addData("type", "signOrder")
                        .addData("message", "You have orders to sign")
                        .build());
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Takes the first notification the shadow has recorded. This test posts only this one.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's channel id has to name a channel that was actually registered.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("You have orders to sign", notification.extras.getString(Notification.EXTRA_TEXT));

        // The shadow PendingIntent keeps the intent a tap would send, so the test can start from
        // exactly what the user would start from.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntents()[0];
        PEDeepLinkActivity link = Robolectric.buildActivity(PEDeepLinkActivity.class, tap).create().get();
        // With no session yet, the deep-link screen starts LoginActivity. getNextStartedActivity
        // removes that intent from the queue.
        Intent toLogin = shadowOf(link).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Logging in with the forwarded intent keeps the deep-link extras, which decide where
        // login leads.
        LoginActivity login = Backend.login(toLogin, "jsmith", "Passw0rd!").get();
        // Login starts its next screen only after the server answers, so the test waits before
        // reading it.
        Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        PEContainerActivity signOrders = Backend.started(login, PEContainerActivity.class);
        assertTrue(signOrders.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LanmeTroFragment);
    }

    @Test
    public void newTokenIsRegisteredOnlyWhenALoginUrlIsStored() {
        Backend.home("jsmith", "Passw0rd!");
        PEFirebaseMessagingService service = Robolectric.setupService(PEFirebaseMessagingService.class);
        // commit() writes synchronously, so the empty URL is stored before onNewToken reads it.
        AppPrefs.getInstance(service).setLoginUrl("").commit();
        service.onNewToken("token-before-url");
        AppPrefs.getInstance(service).setLoginUrl(Backend.URL).commit();
        service.onNewToken("token-h9");
        // Waits for the later token. The earlier token is checked only once the later one has been
        // registered.
        Backend.waitFor(() -> hasSubscription("token-h9"));
        assertFalse(hasSubscription("token-before-url"));
    }

    private static boolean hasSubscription(String endpoint) {
        // Searches the subscriptions text for the token in quotes, so "token-h9" would not match
        // inside "token-h90".
        return String.valueOf(Backend.server().snapshot().get("subscriptions")).contains("\"" + endpoint + "\"");
    }
}
