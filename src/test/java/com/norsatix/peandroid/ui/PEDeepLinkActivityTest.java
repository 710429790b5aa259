/*
 * tap() builds the intent a notification carries, with a bundle of type and roleId, and drives
 * PEDeepLinkActivity as far as a device would. A role id matching the session opens the container
 * on LanmeTroFragment. Any other role id shows a confirmation dialog. Accepting it starts
 * LoginActivity with the same link arguments and ends the server session.
 */
package com.norsatix.peandroid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.lanmetro.LanmeTroFragment;
import com.norsatix.peandroid.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import pe.torranor.SessionState;

/**
 * A notification's deep link tapped while logged in (alee's session is active).
 */
@RunWith(AppTestRunner.class)
public class PEDeepLinkActivityTest {

    @Test
    public void linkForThisAccountOpensSignOrders() {
        Backend.home("alee", "Welcome1!");
        // Uses the session's own role id so the link matches the logged-in account.
        PEDeepLinkActivity link = tap(String.valueOf(SessionState.getInstance().getRoleId()));
        PEContainerActivity signOrders = Backend.started(link, PEContainerActivity.class);
        assertTrue(signOrders.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LanmeTroFragment);
    }

    @Test
    public void linkForAnotherAccountLogsOutAfterConfirmingAndKeepsTheLink() {
        Backend.home("alee", "Welcome1!");
        // The session key is saved now because logout clears it, and it is needed later to look up
        // the server session.
        String ticket = SessionState.getInstance().getKey();
        // "99" is used as a role id that differs from the session's.
        PEDeepLinkActivity link = tap("99");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Login is started only after the logout has run, so the test waits for it.
        Backend.waitFor(() -> shadowOf(link).peekNextStartedActivity() != null);
        Intent login = shadowOf(link).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The link arguments travel on under the same extra key, so login can open the link
        // afterwards.
        assertEquals("99", login.getBundleExtra("extras_deep_link_args").getString("roleId"));
        // The server drops the session asynchronously, hence the wait.
        Backend.waitFor(() -> !Backend.server().hasSession(ticket));
    }

    private static PEDeepLinkActivity tap(String roleId) {
        Bundle args = new Bundle();
        args.putString("type", "signOrder");
        args.putString("roleId", roleId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PEDeepLinkActivity.class)
                .putExtra("extras_deep_link_args", args);
        // As on a device, a screen that finishes in onCreate is not started.
        ActivityController<PEDeepLinkActivity> controller = Robolectric.buildActivity(PEDeepLinkActivity.class, intent).create();
        // If create() already finished the activity, for example by forwarding it, start and
        // resume are skipped. Otherwise the activity is brought to resumed so its dialog can show.
        return controller.get().isFinishing() ? controller.get() : controller.start().resume().get();
    }
}
