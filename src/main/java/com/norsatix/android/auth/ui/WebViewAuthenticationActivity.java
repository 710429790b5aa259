/*
 * Runs an OAuth authorization request inside a full-screen WebView instead of a browser.
 * createStartIntent passes the request as a JSON string with two optional PendingIntents. onCreate
 * sets up the view and restores state, and the first onResume loads the request URL.
 * AuthWebViewClient catches navigation to the redirect URI and restarts this activity with it.
 * onNewIntent makes that the current intent, and the next onResume turns it into an
 * AuthorizationResponse or an error. The result is sent, tagged with persistAuthState, before the
 * activity finishes. Leaving with back before a result is reported as a cancel from onStop.
 */
package com.norsatix.android.auth.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.appdynamics.eumagent.runtime.b;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.internal.Logger;

import org.json.JSONException;

import pe.velvafen.R;

/**
 * An activity which performs authorization using a full-screen web view.
 */
public class WebViewAuthenticationActivity extends AppCompatActivity {
    /**
     * These keys are used both for saved instance state and for launch extras.
     */
    private static final String STATE_AUTH_STARTED = "authStarted";
    private static final String STATE_AUTH_REQUEST = "authRequest";
    private static final String STATE_COMPLETE_INTENT = "completeIntent";
    private static final String STATE_CANCEL_INTENT = "cancelIntent";
    /**
     * Restored with a default of true and copied into every completion and cancel intent.
     */
    private static final String STATE_PERSIST_AUTH_STATE = "persist_auth_state";

    private AuthorizationRequest authRequest;
    private PendingIntent completeIntent;
    private PendingIntent cancelIntent;

    private WebView webView;
    private ProgressBar progressBar;

    /**
     * False means the next onResume loads the page; true means it processes the result.
     */
    private boolean authStarted = false;
    /**
     * Set once a result has been delivered, so onStop does not send a second, cancel result.
     */
    private boolean authFinished = false;
    private boolean persistAuthState = true;

    /**
     * Hardens the WebView against vulnerable settings.
     */
    private void configureWebSettings(WebSettings webSettings) {
        // JavaScript stays on for the authorization pages; the settings after it restrict other
        // features.
        webSettings.setJavaScriptEnabled(true);

        // Protect against content:
        webSettings.setAllowContentAccess(false);

        // Protect against file:
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Clear cookies
        CookieManager.getInstance().removeAllCookies(null);

        // Disable potentially harmful features
        webSettings.setGeolocationEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // setSafeBrowsingEnabled exists only from API 26 (O).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
        }
    }

    private static Intent newBaseIntent(Context context) {
        return new Intent(context, WebViewAuthenticationActivity.class);
    }

    /**
     * The extras use the saved-state keys, which onCreate reads on first launch.
     */
    public static Intent createStartIntent(Context context,
                                           AuthorizationRequest authRequest,
                                           PendingIntent completeIntent,
                                           PendingIntent cancelIntent) {
        Intent intent = newBaseIntent(context);
        // The request travels as a JSON string, and restoreState parses it back.
        intent.putExtra(STATE_AUTH_REQUEST, authRequest.jsonSerializeString());
        intent.putExtra(STATE_COMPLETE_INTENT, completeIntent);
        intent.putExtra(STATE_CANCEL_INTENT, cancelIntent);
        return intent;
    }

    private Intent newRedirectIntent(Context context, Uri redirectUri) {
        Intent intent = newBaseIntent(context);
        intent.setData(redirectUri);
        // Same routing as in SignOutManagementActivity: the redirect reaches the running instance
        // through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Validates the response contained in the post auth redirect, and uses this to
     * build the result intent.
     */
    private Intent buildResultIntent(@Nullable Uri responseUri) {
        // For example, cb?error=access_denied becomes the OAuth error from the redirect, and a
        // null URI becomes NETWORK_ERROR.
        if (responseUri == null || responseUri.getQueryParameterNames().contains("error")) {
            AuthorizationException ex = responseUri != null
                    ? AuthorizationException.fromOAuthRedirect(responseUri)
                    : AuthorizationException.GeneralErrors.NETWORK_ERROR;
            return ex.toIntent();
        }

        AuthorizationResponse authResponse = new AuthorizationResponse.Builder(authRequest)
                .fromUri(responseUri)
                .build();

        String responseState = authResponse.state;
        String requestState = authRequest.state;
        // Request "abc" with response "abc" passes; request "abc" with response null or "xyz"
        // fails; request null with response "abc" fails; both null passes.
        if ((requestState == null && responseState != null)
                || (requestState != null && !requestState.equals(responseState))) {
            Logger.warn("State returned in authorization"
                    + " response (%s) does not match state from request (%s) - discarding response",
                    authResponse.state,
                    authRequest.state);
            return AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH.toIntent();
        }

        return authResponse.toIntent();
    }

    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Logger.warn("No stored state - unable to handle response");
            finish();
            return;
        }

        try {
            authRequest = AuthorizationRequest.jsonDeserialize(savedInstanceState.getString(STATE_AUTH_REQUEST, ""));
        } catch (JSONException ex) {
            // A parse failure is only logged, and authRequest keeps its earlier value.
            Logger.error("Failed to deserialize auth request object");
        }
        authStarted = savedInstanceState.getBoolean(STATE_AUTH_STARTED, false);
        completeIntent = savedInstanceState.getParcelable(STATE_COMPLETE_INTENT);
        cancelIntent = savedInstanceState.getParcelable(STATE_CANCEL_INTENT);
        // Defaults to true when the key is absent, as in the launch extras.
        persistAuthState = savedInstanceState.getBoolean(STATE_PERSIST_AUTH_STATE, true);
    }

    private void handleCancel() {
        Logger.debug("Authentication flow canceled by user");
        Intent cancelIntent = AuthorizationException.fromTemplate(
                AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW,
                null
        ).toIntent();

        cancelIntent.putExtra(STATE_PERSIST_AUTH_STATE, persistAuthState);

        if (this.cancelIntent != null) {
            try {
                this.cancelIntent.send(this, 0, cancelIntent);
            } catch (PendingIntent.CanceledException ex) {
                Logger.error("Failed to send cancel intent", ex);
            }
        } else {
            setResult(RESULT_CANCELED, cancelIntent);
            Logger.debug("No cancel intent set - will return to previous activity");
        }
    }

    private void handleCompletion() {
        Uri responseUri = getIntent().getData();
        Intent completionIntent = buildResultIntent(responseUri);
        completionIntent.setData(responseUri);
        completionIntent.putExtra(STATE_PERSIST_AUTH_STATE, persistAuthState);
        if (completeIntent != null) {
            Logger.debug("Authentication complete - invoking completion intent");
            try {
                completeIntent.send(this, 0, completionIntent);
            } catch (PendingIntent.CanceledException ex) {
                Logger.error("Failed to send completion intent", ex);
            }
        } else {
            setResult(RESULT_OK, completionIntent);
        }
    }

    private boolean isDebuggable(Context context) {
        // FLAG_DEBUGGABLE reflects the application's debuggable setting.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_authentication_activity);

        progressBar = findViewById(R.id.progress);

        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new AuthWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        // The settings are applied before any page loads; the first load happens in onResume.
        configureWebSettings(webView.getSettings());

        restoreState(savedInstanceState == null
                ? getIntent().getExtras()
                : savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume reads getIntent().getData(), so the redirect intent must replace the launch
        // intent.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!authStarted) {
            WebView authWebView = webView;
            // toUri builds the authorization endpoint URL with the request parameters in its
            // query.
            String authRequestUri = authRequest.toUri().toString();
            b.e(authWebView);
            authWebView.loadUrl(authRequestUri);

            authStarted = true;
        } else {
            Uri responseData = getIntent().getData();
            if (responseData != null) {
                handleCompletion();
            } else {
                handleCancel();
            }
            // Set before finish so that onStop, which then sees isFinishing, does not report a
            // cancel.
            authFinished = true;
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_AUTH_STARTED, authStarted);
        // Serialized again so it round-trips through restoreState.
        outState.putString(STATE_AUTH_REQUEST, authRequest.jsonSerializeString());
        outState.putParcelable(STATE_COMPLETE_INTENT, completeIntent);
        outState.putParcelable(STATE_CANCEL_INTENT, cancelIntent);
        outState.putBoolean(STATE_PERSIST_AUTH_STATE, persistAuthState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing (back) before the flow has finished is reported as a cancel. A stop that keeps
        // the activity (another app, a rotation) leaves that to the next onResume.
        if (!authFinished && isFinishing()) {
            handleCancel();
        }
    }

    /**
     * A WebViewClient specifically for the auth request and auth response pages.
     * This client intercepts the auth redirect URI and hands it back to this activity.
     */
    private class AuthWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every new page shows the bar again unless it is GONE, which turns it off for good.
            if (progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Debuggable builds may proceed despite SSL errors
            if (isDebuggable(WebViewAuthenticationActivity.this)) {
                handler.proceed();
            } else {
                // The default WebViewClient handling cancels the load.
                super.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
            if (urlStr == null || !urlStr.startsWith(authRequest.redirectUri.toString())) {
                return false;
            }

            // got the redirect, deliver it to this activity as a new intent
            startActivity(newRedirectIntent(
                    WebViewAuthenticationActivity.this,
                    Uri.parse(urlStr)));
            // Returning true stops the WebView from loading the redirect URL itself.
            return true;
        }
    }

    private class ProgressChromeClient extends WebChromeClient {

        private void hideProgressBar() {
            // INVISIBLE rather than GONE, so the next onPageStarted shows the bar again.
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (progressBar.getVisibility() == View.GONE) {
                return;
            }

            progressBar.setProgress(progress);
            if (progress == 100) {
                // Hides the bar 200 ms after the page reaches 100 percent.
                progressBar.postDelayed(this::hideProgressBar, 200);
            }
        }
    }
}
