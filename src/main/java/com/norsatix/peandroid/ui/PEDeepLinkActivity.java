/*
 * Receives deep-link intents and decides whether to act on them now or to send the user to log in.
 * handleIntent builds DeepLinkData and clears the session state unless the session is logged in,
 * active and not timed out. It then either launches the link, after a yes/no prompt when the role
 * requires one, or opens LoginActivity with the link args. Confirming the prompt passes result 0
 * and the link args to SessionTimeoutHandler; declining marks the link dismissed and finishes.
 */
package com.norsatix.peandroid.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norsatix.android.ui.PccBaseActivity;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.deeplink.DeepLinkType;
import com.norsatix.peandroid.ui.login.LoginActivity;

import pe.torranor.SessionState;
import pe.deeplink.DeepLinkData;
import pe.deeplink.DeepLinkLauncher;
import pe.session.SessionTimeoutHandler;
import pe.braretro.TimedToken;

public class PEDeepLinkActivity extends PccBaseActivity {
    private DeepLinkData deepLinkData;
    private SessionState sessionState;
    private SessionTimeoutHandler timeoutHandler;

    // --------------------------------------------------------------------------------------------
    // region Init
    // --------------------------------------------------------------------------------------------
    private void handleIntent(final Intent intent) {
        // The flag comes from the activity's own intent even when onNewIntent passes a newer one.
        // A relaunch from history builds DeepLinkData from null.
        final boolean fromLauncher = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
        // ignore the intent when the activity is relaunched from history
        deepLinkData = new DeepLinkData(fromLauncher ? null : intent);
        // Must be assigned before isSessionReady runs below.
        sessionState = SessionState.getInstance();
        timeoutHandler = new SessionTimeoutHandler(this);

        if (!isSessionReady()) {
            sessionState.clear();
        }

        // display deeplink confirmation dialog if needed
        if (isSessionReady() && deepLinkData.isValid() && !deepLinkData.isDismissed()) {
            final Integer roleId = sessionState.getRoleId();
            // The role decides whether a prompt is needed; without one, the link launches at once.
            final boolean showPrompt = deepLinkData.requiresConfirmation(roleId);

            if (showPrompt) {
                showConfirmDialog();
            } else {
                launchDeepLink();
            }
        } else {
            openLogin(deepLinkData);
        }
    }

    @Override
    protected int getContainerId() {
        // Returns 0 because this activity pushes no fragments.
        return 0;
    }

    @Override
    protected int getSecondaryContainerId() {
        return 0;
    }

    // --------------------------------------------------------------------------------------------
    // endregion
    // region LifeCycle
    // --------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(final Bundle instanceState) {
        super.onCreate(instanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private boolean isSessionReady() {
        return sessionState.isLoggedIn() && !sessionState.isTimedOut() && sessionState.isActive();
    }

    // --------------------------------------------------------------------------------------------
    // endregion
    // region Event Handlers
    // --------------------------------------------------------------------------------------------
    private void onConfirmed(DialogInterface dialog, int which) {
        dismissDialogs();
        getProgressDialog().show();
        // Reports result 0 with no token or session id, which hands the link args to
        // timeoutHandler.handle.
        handleSessionResult(0, null, null);
    }

    private void onDeclined(DialogInterface dialog, int which) {
        deepLinkData.setDismissed(true);
        finish();
    }

    private void showConfirmDialog() {
        final DeepLinkType type = deepLinkData.getType();
        String message;

        if (deepLinkData.hasDetail()) {
            // The detailed prompt shows both the host name and the link detail; otherwise only the
            // host name is shown.
            message = getString(type.getDetailedPromptRes(), sessionState.getHostName(), deepLinkData.getDetail());
        } else {
            message = getString(type.getPromptRes(), sessionState.getHostName());
        }

        createAlertDialog(this, null, message, getString(R.string.yes), getString(R.string.no), this::onConfirmed,
            this::onDeclined).show();
    }

    private void openLogin(DeepLinkData deepLinkData) {
        final Intent intent = new Intent(this, LoginActivity.class);

        if (deepLinkData != null) {
            // The args are read from the field, which handleIntent set to the same object that is
            // passed in.
            intent.putExtra("extras_deep_link_args", this.deepLinkData.getArgs());
        }

        // With CLEAR_TOP, an existing LoginActivity in the task is brought forward and the
        // activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void launchDeepLink() {
        // A role that cannot open the link gets no launch, but the activity still finishes.
        if (deepLinkData.canOpen(sessionState.getRoleId())) {
            DeepLinkLauncher.launch(this, deepLinkData.getType());
        }

        finish();
    }

    // --------------------------------------------------------------------------------------------
    // endregion
    // region Timer Overrides
    // --------------------------------------------------------------------------------------------
    @NonNull
    @Override
    public TimedToken createSessionTimer() {
        // The SessionState singleton itself serves as the session timer token.
        return SessionState.getInstance();
    }

    @Override
    public void handleSessionResult(int result, String accessToken, String sessionId) {
        // Stores the result in the session state, then lets the timeout handler act on it with the
        // link args.
        sessionState.setState(result);
        timeoutHandler.handle(result, null, null, deepLinkData.getArgs());
    }

    @Override
    public void onSessionInvalid() {
        timeoutHandler.invalidate(true);
    }

}
