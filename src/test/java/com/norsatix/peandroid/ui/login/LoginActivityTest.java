/*
 * Exercises the login screen against the test server: a good and a bad password, a forced password
 * change, a server URL saved in Settings, the rooted-device warning and the minimum-version check.
 * Robolectric does not run the activities the login screen starts, so the tests build each one
 * from its captured intent and pass its result back with receiveResult. Each path that succeeds
 * ends in assertFeedShown, which waits for the started root activity's list to fill.
 */
package com.norsatix.peandroid.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.PERootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import pe.dorvevan.StringIds;
import pe.ixtero.ApiConfig;
import stubs.server.ServerData;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    @Test
    public void validLoginReachesTheFeed() {
        assertFeedShown(Backend.login("jsmith", "Passw0rd!").get());
    }

    @Test
    public void wrongPasswordShowsTheLoginError() {
        LoginActivity login = Backend.login("jsmith", "wrong").get();
        // A wrong password must show the generic message under the login error title and start no
        // next activity.
        assertEquals(login.getString(R.string.login_error_generic_message),
                shadowOf(dialog(login.getString(R.string.login_error_title))).getMessage().toString());
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void expiredPasswordIsChangedThenTheFeedOpens() {
        LoginActivity login = Backend.login("mbrown", "OldPass1!").get();
        // An expired password makes the login screen start the reset screen for a result instead
        // of opening the feed.
        Backend.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent reset = shadowOf(login).getNextStartedActivityForResult().intent;
        // Pops the same start from the plain started queue, so the later peek in assertFeedShown
        // finds the feed and not this reset screen.
        shadowOf(login).getNextStartedActivity();
        // The reset screen is built from the captured intent, because Robolectric does not launch
        // it.
        PEContainerActivity container = Robolectric.buildActivity(PEContainerActivity.class, reset).setup().get();
        ((EditText) container.findViewById(R.id.new_password)).setText("New2!");
        ((EditText) container.findViewById(R.id.confirm_password)).setText("New2!");
        // The test waits until the toolbar's action button is clickable before each press.
        Backend.waitFor(() -> actionButton(container).isClickable());
        actionButton(container).performClick();
        AlertDialog refusal = dialog(container.getString(R.string.error_title));
        // 'New2!' has five characters, so the length rule refuses it with this message.
        assertEquals("The new password must have at least 8 characters.", shadowOf(refusal).getMessage().toString());
        refusal.dismiss();
        ((EditText) container.findViewById(R.id.new_password)).setText("NewPass2!");
        ((EditText) container.findViewById(R.id.confirm_password)).setText("NewPass2!");
        Backend.waitFor(() -> actionButton(container).isClickable());
        actionButton(container).performClick();
        Backend.waitFor(container::isFinishing);
        // Hands the reset screen's result code and intent back to the login screen, which must
        // then open the feed.
        shadowOf(login).receiveResult(reset, shadowOf(container).getResultCode(), shadowOf(container).getResultIntent());
        assertFeedShown(login);
    }

    @Test
    public void savedSettingsAreWhatTheNextLoginUses() {
        Backend.configure();
        // An unusable root URL is set first, so only the URL saved in Settings can make the login
        // succeed.
        ApiConfig.getInstance().setPccRootUrl("https://invalid");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.settings_button).performClick();
        Intent open = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        ((EditText) settings.findViewById(R.id.setting_server_url)).setText(Backend.URL);
        settings.findViewById(R.id.setting_save_button).performClick();
        // The Settings result is handed back the same way before the login fields are filled.
        shadowOf(login).receiveResult(open, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

        ((EditText) login.findViewById(R.id.email_edittext)).setText("alee");
        ((EditText) login.findViewById(R.id.password_edittext)).setText("Welcome1!");
        login.findViewById(R.id.login_button).performClick();
        assertFeedShown(login);
    }

    @Test
    public void rootedDeviceIsWarnedAtStart() {
        Backend.configure();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AlertDialog warning = dialog(login.getString(StringIds.root_warning_dialog_title));
        // Taking the negative button must close the warning and leave the login screen open.
        warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Backend.waitFor(() -> !warning.isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void incompatibleVersionClosesTheLoginScreen() {
        // The returned previous value is restored in the finally block, so later tests see the
        // original minimum version.
        String minimum = ServerData.set(Backend.server(), "version", "minimumVersion", "9.0.0");
        try {
            Backend.configure();
            // Quit, and Update once it has opened the store: neither leaves the screen to log in from.
            for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
                // A fresh login screen is built for each button, because each press finishes the
                // screen its dialog was shown on.
                LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
                AlertDialog dialog = dialog(login.getString(R.string.mav_update_dialog_title_not_compatible));
                dialog.getButton(button).performClick();
                Backend.waitFor(login::isFinishing);
            }
        } finally {
            ServerData.set(Backend.server(), "version", "minimumVersion", minimum);
        }
    }

    /**
     * The dialog with this title, once showing (the root warning shows at every start here too).
     */
    private static AlertDialog dialog(String title) {
        // A one-element array carries the match out of the lambda. Of all shown dialogs, the last
        // one that is still showing and has the title is kept.
        AlertDialog[] found = new AlertDialog[1];
        Backend.waitFor(() -> {
            for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (shown instanceof AlertDialog && shown.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) shown).getTitle()))) {
                    found[0] = (AlertDialog) shown;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static TextView actionButton(Activity activity) {
        // The action button is reached through the custom toolbar's getter, not by a view id.
        return ((com.norsatix.android.ui.uicomponent.PccToolbar) activity.findViewById(R.id.toolbar_actionbar))
                .getActionButton();
    }

    private static void assertFeedShown(LoginActivity login) {
        // The feed counts as shown once the root activity has started and its list adapter holds
        // at least one row.
        Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        PERootActivity root = Backend.started(login, PERootActivity.class);
        RecyclerView list = root.findViewById(R.id.list_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }
}
