/*
 * Logs in to the home screen and ends the session in two ways. The first lets the main looper
 * clock pass the TTL and accepts the timeout dialog. The second taps Log Out in the More sheet.
 * The session key is saved beforehand, and assertLoginOpened checks the common outcome:
 * LoginActivity started, the home screen finishing, the local session logged out, and the server
 * no longer holding that key. Another test shows that user interaction restarts the TTL countdown.
 */
package com.norsatix.peandroid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.login.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import pe.torranor.SessionState;

/**
 * The session ends on timeout and on logout: back to the login screen, with the server's session closed.
 */
@RunWith(AppTestRunner.class)
public class SessionEndTest {

    @Test
    public void idleSessionTimesOutToTheLoginScreen() {
        PERootActivity root = Backend.home("jsmith", "Passw0rd!");
        String ticket = SessionState.getInstance().getKey();
        // One second past the TTL is enough for the timeout to fire and its dialog to show.
        idle(SessionState.getInstance().getTtlSeconds() + 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is compared against the resource string, so changing that text does not
        // break the test.
        assertEquals(root.getString(R.string.timeout_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLoginOpened(root, ticket);
    }

    @Test
    public void touchPushesTheTimeoutBack() {
        PERootActivity root = Backend.home("jsmith", "Passw0rd!");
        long ttl = SessionState.getInstance().getTtlSeconds();
        // With a TTL of 600, the clock goes to 590, the touch restarts the timer, and 20 more
        // seconds is only 20 since the touch, so the session is still active. Another 600 makes
        // 620 since the touch, so it is inactive.
        idle(ttl - 10);
        root.onUserInteraction();
        idle(20);
        assertTrue(SessionState.getInstance().isSessionActive());
        idle(ttl);
        assertFalse(SessionState.getInstance().isSessionActive());
    }

    @Test
    public void logoutReturnsToTheLoginScreenAndEndsTheServerSession() {
        PERootActivity root = Backend.home("jsmith", "Passw0rd!");
        String ticket = SessionState.getInstance().getKey();
        root.findViewById(R.id.bb_more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ArrayList<View> rows = new ArrayList<>();
        // Rows are found by their visible text anywhere in the sheet's window, and the first match
        // is tapped.
        sheet.getWindow().getDecorView().findViewsWithText(rows, "Log Out", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        assertLoginOpened(root, ticket);
        // Logout must also cancel the heartbeat alarm.
        assertNull(shadowOf(root.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }

    private static void idle(long seconds) {
        // Advances the main looper clock and runs every task that falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void assertLoginOpened(PERootActivity root, String ticket) {
        // The next activity starts only after logout work completes, so the test waits before
        // reading it.
        Backend.waitFor(() -> shadowOf(root).peekNextStartedActivity() != null);
        Intent next = shadowOf(root).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(root.isFinishing());
        assertFalse(SessionState.getInstance().isLoggedIn());
        // The server closes the session asynchronously, so the test waits for that instead of
        // checking once.
        Backend.waitFor(() -> !Backend.server().hasSession(ticket));
    }
}
