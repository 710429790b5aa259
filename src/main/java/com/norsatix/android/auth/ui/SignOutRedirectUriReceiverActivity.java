/*
 * Receives the sign-out redirect URI as its intent data and passes it straight to
 * SignOutManagementActivity through newRedirectIntent. That method's flags route the URI to the
 * instance already waiting in the task. This activity then finishes inside onCreate. Its other
 * callbacks only pass through to the superclass.
 */
package com.norsatix.android.auth.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import com.appdynamics.eumagent.runtime.b;

import pe.instrumentation.InstrumentationFlag;

/**
 * An internal receiver for the redirect URI callback for the {@link
 * SignOutManagementActivity}. Delegates to the base {@link SignOutManagementActivity}
 * for processing the callback for the logout activity.
 */
public class SignOutRedirectUriReceiverActivity extends Activity {

    // Marks the shared instrumentation flag once this class is loaded
    static {
        try {
            // As in SignOutManagementActivity, any Throwable is swallowed so the class still
            // loads.
            if (!InstrumentationFlag.loaded) {
                InstrumentationFlag.loaded = true;
            }
        } catch (Throwable e) {}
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
    public void onCreate(Bundle savedInstanceState) {
        b.h(this, savedInstanceState);
        super.onCreate(savedInstanceState);

        // May be null if launched without data. In that case an existing SignOutManagementActivity
        // reports a cancel, and a new one finishes for lack of extras.
        Uri redirectUri = getIntent().getData();
        startActivity(SignOutManagementActivity.newRedirectIntent(this, redirectUri));
        // Finishing right after forwarding keeps this hop off the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        b.i(this);
        super.onDestroy();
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
