/*
 * Runs a sign-out flow as two visits to one activity instance. createSignOutIntent packs the
 * intent to launch and two optional PendingIntents. The first onResume launches that intent and
 * sets signOutStarted. The redirect later comes back through newRedirectIntent, and onNewIntent
 * makes it the current intent. The next onResume then reports completion if the intent carries a
 * URI, or cancellation if it does not, and finishes. The four fields are saved and restored so the
 * flow survives recreation while the external page is in front. Results go to the PendingIntents
 * when given, otherwise to setResult.
 */
package com.norsatix.android.auth.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.appdynamics.eumagent.runtime.b;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.internal.Logger;

import pe.instrumentation.InstrumentationFlag;

/**
 * Manages the various activities involved in the sign out flow. Handles the
 * following activities:
 *
 * <ul>
 *     <li>Sign Out</li>
 *     <li>Handles the redirect URI callback</li>
 * </ul>
 *
 */
public class SignOutManagementActivity extends Activity {

    /**
     * The EXTRA_ values equal the STATE_ values, so restoreState can read the launch extras and
     * saved state with the same keys.
     */
    private static final String EXTRA_SIGN_OUT_INTENT = "signOutIntent";
    private static final String EXTRA_COMPLETE_INTENT = "completeIntent";
    private static final String EXTRA_CANCEL_INTENT = "cancelIntent";

    private static final String STATE_SIGN_OUT_INTENT = "signOutIntent";
    private static final String STATE_SIGN_OUT_STARTED = "signOutStarted";
    private static final String STATE_COMPLETE_INTENT = "completeIntent";
    private static final String STATE_CANCEL_INTENT = "cancelIntent";

    private Intent signOutIntent;
    /**
     * Distinguishes the first resume, which launches the sign-out, from the resume on return,
     * which reports the outcome; it is saved so recreation does not launch the sign-out again.
     */
    private boolean signOutStarted = false;
    /**
     * Both PendingIntents are optional; when null the result goes through setResult instead.
     */
    private PendingIntent completeIntent;
    private PendingIntent cancelIntent;

    // Marks the shared instrumentation flag once this class is loaded
    static {
        try {
            // Any Throwable, including a failure to load InstrumentationFlag, is swallowed so that
            // this class still loads.
            if (!InstrumentationFlag.loaded) {
                InstrumentationFlag.loaded = true;
            }
        } catch (Throwable e) {}
    }

    private static Intent newBaseIntent(Context context) {
        return new Intent(context, SignOutManagementActivity.class);
    }

    public static Intent newRedirectIntent(Context context, Uri redirectUri) {
        Intent intent = newBaseIntent(context);
        intent.setData(redirectUri);
        // SINGLE_TOP with CLEAR_TOP removes activities above an existing instance and delivers the
        // URI to it through onNewIntent. A fresh instance would find no extras and finish at once.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * authIntent is launched unchanged on the first onResume; either PendingIntent may be null.
     */
    public static Intent createSignOutIntent(Context context,
                                             Intent authIntent,
                                             PendingIntent completeIntent,
                                             PendingIntent cancelIntent) {

        Intent intent = newBaseIntent(context);

        intent.putExtra(EXTRA_SIGN_OUT_INTENT, authIntent);
        intent.putExtra(EXTRA_COMPLETE_INTENT, completeIntent);
        intent.putExtra(EXTRA_CANCEL_INTENT, cancelIntent);
        return intent;
    }

    /**
     * Validates the response contained in the post logout redirect, and uses this to
     * build the result intent.
     */
    private Intent buildResultIntent(@Nullable Uri responseUri) {

        if (responseUri == null || !"/slosuccess".equals(responseUri.getPath())) {
            return AuthorizationException.fromOAuthTemplate(AuthorizationException.AuthorizationRequestErrors.OTHER,
                    "No Active Session",
                    null,
                    null).toIntent();
        }

        return new Intent();
    }

    private void restoreState(@Nullable Bundle savedInstanceState) {
        // restore the sign out state from the saved instance state or
        // from the extras of the launcher intent
        if (savedInstanceState == null) {
            // Reached when there is neither saved state nor launch extras; finishing inside
            // onCreate skips onStart and onResume, so the unset fields are never used.
            Logger.warn("No stored state - unable to handle response");
            finish();
            return;
        }

        signOutIntent = savedInstanceState.getParcelable(STATE_SIGN_OUT_INTENT);
        // Launch extras never hold this key, so the first launch starts at false.
        signOutStarted = savedInstanceState.getBoolean(STATE_SIGN_OUT_STARTED, false);
        completeIntent = savedInstanceState.getParcelable(STATE_COMPLETE_INTENT);
        cancelIntent = savedInstanceState.getParcelable(STATE_CANCEL_INTENT);
    }

    private void handleCancel() {
        Logger.debug("Sign out flow canceled by user");
        // This local data intent shadows the PendingIntent field of the same name, which is used
        // below through this.
        Intent cancelIntent = AuthorizationException.fromTemplate(
                AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW,
                null
        ).toIntent();

        if (this.cancelIntent != null) {
            try {
                // The error extras are filled into the PendingIntent. A canceled PendingIntent is
                // only logged, and onResume still finishes.
                this.cancelIntent.send(this, 0, cancelIntent);
            } catch (PendingIntent.CanceledException ex) {
                Logger.error("Failed to send cancel intent", ex);
            }
        } else {
            // Reaches a caller that used startActivityForResult.
            setResult(RESULT_CANCELED, cancelIntent);
            Logger.debug("No cancel intent set - will return to previous activity");
        }
    }

    private void handleCompletion() {
        Uri responseUri = getIntent().getData();
        Intent completionIntent = buildResultIntent(responseUri);
        // The raw redirect URI is attached to both success and error results.
        completionIntent.setData(responseUri);
        if (completeIntent != null) {
            Logger.debug("Sign Out complete - invoking completion intent");
            try {
                completeIntent.send(this, 0, completionIntent);
            } catch (PendingIntent.CanceledException ex) {
                Logger.error("Failed to send completion intent", ex);
            }
        } else {
            setResult(RESULT_OK, completionIntent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        b.a(this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        b.g(this, configuration);
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        b.h(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState == null
                ? getIntent().getExtras()
                : savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        b.i(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume reads getIntent().getData(). Without this call it would still see the launch
        // intent, which has no data, and report a cancel.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        b.k(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        b.l(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        b.m(this);
        super.onResume();
        if (!signOutStarted) {
            startActivity(signOutIntent);
            signOutStarted = true;
        } else {
            // Data here means the redirect arrived through newRedirectIntent; no data means the
            // user came back some other way, such as pressing back.
            Uri responseData = getIntent().getData();
            if (responseData != null) {
                handleCompletion();
            } else {
                handleCancel();
            }
            // Finishing after either outcome means each instance runs only one flow.
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a process kill while the sign-out page is in front restores the flow at
        // its second step.
        outState.putBoolean(STATE_SIGN_OUT_STARTED, signOutStarted);
        outState.putParcelable(STATE_SIGN_OUT_INTENT, signOutIntent);
        outState.putParcelable(STATE_COMPLETE_INTENT, completeIntent);
        outState.putParcelable(STATE_CANCEL_INTENT, cancelIntent);
    }

    @Override
    protected void onStart() {
        b.n(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        b.p(this);
        super.onStop();
    }
}
