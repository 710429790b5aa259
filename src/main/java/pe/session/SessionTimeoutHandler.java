package pe.session;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norsatix.android.ui.PccBaseActivity;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.login.LoginApi;
import com.norsatix.peandroid.api.notification.NotificationApi;
import com.norsatix.peandroid.ui.login.LoginActivity;

import pe.common.ActionRunner;
import pe.melrodor.AuthCallback;
import pe.melrodor.AuthManager;
import pe.selrilin.HeartBeatScheduler;
import pe.torranor.SessionState;

/**
 * Ends the session of a screen: on logout (result 0) and on timeout (3), after the message when one
 * is given, and when the session is found invalid. The session is closed on the server and here,
 * and the login screen opens, with the deep link that is still to be opened.
 */
public class SessionTimeoutHandler {
    private final PccBaseActivity activity;
    private Dialog dialog;

    public SessionTimeoutHandler(PccBaseActivity activity) {
        this.activity = activity;
    }

    public void handle(int result, String title, String message) {
        handle(result, title, message, null);
    }

    public void handle(int result, String title, String message, Bundle deepLinkArgs) {
        if (title == null && message == null) {
            endSession(deepLinkArgs);
            return;
        }
        release();
        dialog = activity.createAlertDialog(activity, title, message, activity.getString(R.string.ok), null,
                (d, which) -> endSession(deepLinkArgs), null);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * An expired session outside the login screen leads back to it.
     */
    public void invalidate(boolean expired) {
        if (expired && !(activity instanceof LoginActivity)) {
            endSession(null);
        }
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * The server requests read the session's ticket when they run, so the session is cleared only
     * after they are answered.
     */
    private void endSession(Bundle deepLinkArgs) {
        HeartBeatScheduler.cancelHeartBeat();
        if (!SessionState.getInstance().isLoggedIn()) {
            closeSession(deepLinkArgs);
            return;
        }
        activity.showProgress();
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> new Thread(() -> {
            if (task.isSuccessful()) {
                new NotificationApi.DeleteSubscription(task.getResult()).postRequestSync();
            }
            new LoginApi.Logout().postRequestSync();
            ActionRunner.runOnUiThread(() -> closeSession(deepLinkArgs));
        }).start());
    }

    private void closeSession(Bundle deepLinkArgs) {
        SessionState session = SessionState.getInstance();
        boolean sso = session.isSsoLogin();
        if (sso) {
            AuthManager auth = AuthManager.getInstance();
            String orgCode = auth.getOrgCode(), username = auth.getUsername();
            auth.unregisterSessionReceiver();
            // The login screen resets the sign-in configuration that the sign-out reads, so it
            // opens once the sign-out has ended. A failed one (no browser, /sloerror) still drops
            // the tokens and tells the other apps.
            auth.fetchSession(true, new AuthCallback() {
                @Override
                public void onAuthSuccess() {
                    openLogin(deepLinkArgs);
                }

                @Override
                public void onAuthFailure(Exception e) {
                    pe.velvafen.AuthManager.getInstance(activity).resetAuthState(false);
                    auth.broadcastLogout(orgCode, username);
                    openLogin(deepLinkArgs);
                }
            });
        }
        session.clear();
        activity.hideProgress();
        if (!sso) {
            openLogin(deepLinkArgs);
        }
    }

    private void openLogin(Bundle deepLinkArgs) {
        if (activity instanceof LoginActivity) {
            return;
        }
        Intent intent = new Intent(activity, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (deepLinkArgs != null) {
            intent.putExtra("extras_deep_link_args", deepLinkArgs);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
