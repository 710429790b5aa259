/*
 * Drives OpenID Connect sign-in and sign-out through a browser tab, and falls back to a web view
 * for sign-in when no browser is installed. Both public entry points first make sure the stored
 * auth state holds a discovery configuration, fetching and saving one if it is absent, and then
 * run a continuation. Login builds an authorization-code request and starts a management activity.
 * The result comes back as a local broadcast to a one-shot receiver, which exchanges the code for
 * tokens. Logout refreshes tokens, runs a MobileSsoGrantRequest on a single-thread executor and
 * may then open the end-session page. Outcomes reach the caller only through the callback passed
 * in.
 */
package pe.velvafen;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.base.Strings;
import com.google.common.cache.CacheBuilder;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.norsatix.android.auth.AuthenticationType;
import com.norsatix.android.auth.PccAuthException;
import com.norsatix.android.auth.config.Configuration;
import com.norsatix.android.auth.pccapi.MobileSsoGrantRequest;
import com.norsatix.android.auth.ui.PendingIntentResponseReceiver;
import com.norsatix.android.auth.ui.SignOutManagementActivity;
import com.norsatix.android.auth.ui.WebViewAuthenticationActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.Preconditions;
import net.openid.appauth.TokenResponse;
import net.openid.appauth.browser.AnyBrowserMatcher;
import net.openid.appauth.browser.BrowserDescriptor;
import net.openid.appauth.browser.BrowserSelector;

import org.json.JSONObject;

import pe.zenbenor.ApiCallback;

public final class AuthManager2 {
    private static final String TAG = "e";
    /**
     * Holds the single shared instance, created by the first getInstance call.
     */
    private static final AtomicReference<AuthManager2> INSTANCE = new AtomicReference<>();
    /**
     * Bounded cache of prebuilt tab intents keyed by cacheKey (org:mrn), holding at most 5 entries
     * with eviction beyond that; startSsoLogin reads from it before building a new one.
     */
    private static final ConcurrentMap<String, CustomTabsIntent> tabCache;

    /**
     * Matches the response and cancel actions that the sign-out pending intents deliver;
     * LogoutReceiver is registered with this filter and SsoReceiver with ssoFilter.
     */
    private static final IntentFilter logoutFilter;
    private static final IntentFilter ssoFilter;

    /**
     * Persistent auth state store, read when requests are built and updated by the receivers as
     * results arrive.
     */
    private AuthManager authStore;
    private Context context;
    /**
     * Single-thread executor passed to the grant request in onTokensRefreshed.
     */
    private ListeningExecutorService executor;
    private AuthorizationService authService;
    private Configuration configuration;

    static {
        tabCache = CacheBuilder.newBuilder()
            .maximumSize(5)
            .concurrencyLevel(1)
            .<String, CustomTabsIntent>build()
            .asMap();

        logoutFilter = new IntentFilter();
        ssoFilter = new IntentFilter();

        logoutFilter.addAction("com.norsatix.android.auth.slo.RESPONSE");
        logoutFilter.addAction("com.norsatix.android.auth.slo.CANCEL");

        ssoFilter.addAction("com.norsatix.android.auth.sso.RESPONSE");
        ssoFilter.addAction("com.norsatix.android.auth.sso.CANCEL");
    }

    /**
     * Keeps the application context so the long-lived singleton holds no activity, and throws
     * RuntimeException on an invalid configuration before any service is created.
     */
    private AuthManager2(Context context) {
        this.context = context.getApplicationContext();
        this.authStore = AuthManager.getInstance(context);
        this.configuration = Configuration.getInstance(context);

        if (!configuration.isValid()) {
            throw new RuntimeException("Invalid configuration");
        }

        // The service uses the configuration's connection builder, the same one ensureDiscovery
        // passes to the discovery fetch.
        AppAuthConfiguration appAuthConfiguration =
            new AppAuthConfiguration.Builder()
                .setConnectionBuilder(configuration.getConnectionBuilder())
                .build();

        this.authService = new AuthorizationService(this.context, appAuthConfiguration);
        this.executor = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
    }

    /**
     * Returns the stored instance, or creates one from the given context on the first call; a
     * context passed on later calls is not used.
     */
    public static AuthManager2 getInstance(Context context) {
        AuthManager2 instance = INSTANCE.get();

        if (instance == null) {
            instance = new AuthManager2(context);
            INSTANCE.set(instance);
        }

        return instance;
    }

    /**
     * Builds an authorization-code request from the stored discovery configuration, so
     * ensureDiscovery must have saved one first or checkNotNull throws.
     */
    private AuthorizationRequest buildAuthRequest(
        String org,
        String username,
        boolean forceLogin,
        boolean forceNoSso) {
        Log.i(TAG, "Creating auth request for org: " + org);

        AuthorizationServiceConfiguration config = authStore.getAuthState().getAuthorizationServiceConfiguration();
        Preconditions.checkNotNull(config);

        AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(
            config,
            configuration.getClientId(),
            "code",
            configuration.getRedirectUri())
            .setScope(configuration.getScope());

        if (!TextUtils.isEmpty(username)) {
            builder.setLoginHint(username);
        }

        // Asks the server for a fresh login prompt when forced, or when the store's refreshing
        // flag is set; SsoReceiver sets that flag after a failed exchange or authorization.
        if (forceLogin || authStore.isRefreshing()) {
            builder.setPrompt("login");
        }

        Map<String, String> customParameters = new HashMap<>();
        customParameters.put("orgCode", org);

        // With single logout enabled and SSO not suppressed, the nonce is the device's ANDROID_ID
        // and so repeats across requests; otherwise each request gets a new random UUID.
        builder.setNonce((forceNoSso || !configuration.isSingleLogout())
            ? UUID.randomUUID().toString()
            : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

        builder.setAdditionalParameters(customParameters);

        return builder.build();
    }

    /**
     * Wraps an explicit broadcast to PendingIntentResponseReceiver carrying the given action. Both
     * actions use request code 0, so the action string keeps them apart, and FLAG_CANCEL_CURRENT
     * replaces an earlier intent with the same action.
     */
    private PendingIntent createPendingIntent(String action) {
        Intent intent = new Intent(action);
        intent.setClass(context, PendingIntentResponseReceiver.class);

        int flags = 0;
        // From API 31 a mutability flag is mandatory, and mutable lets the sender add result
        // extras to the broadcast.
        if (Build.VERSION.SDK_INT >= 31) {
            flags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
        } else {
            flags = PendingIntent.FLAG_CANCEL_CURRENT;
        }
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }

    /**
     * Starts from the service's tab builder for this URI and sets the app's toolbar color as the
     * default color scheme.
     */
    private CustomTabsIntent buildCustomTabsIntent(Uri uri) {
        CustomTabsIntent.Builder builder = authService.createCustomTabsIntentBuilder(uri);
        builder.setDefaultColorSchemeParams(
            new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(
                    ContextCompat.getColor(context, R.color.customTabToolbarColor))
                .build());

        return builder.build();
    }

    /**
     * Opens the end-session endpoint in a browser tab through a sign-out management activity, and
     * LogoutReceiver handles the outcome. A missing configuration or endpoint becomes a
     * NullPointerException, so the general catch reports it as an invalid discovery document.
     */
    @MainThread
    private void startFrontChannelLogout(final LogoutCallback callback) {
        final AuthState authState = authStore.getAuthState();

        try {
            if (authState.getAuthorizationServiceConfiguration() == null
                || authState.getAuthorizationServiceConfiguration().endSessionEndpoint == null) {
                throw new NullPointerException();
            }

            Uri endSession = authState.getAuthorizationServiceConfiguration().endSessionEndpoint
                .buildUpon()
                .build();

            // Example: with both URIs set, the URL becomes
            // endpoint?TargetResource=<success>&InErrorResource=<error>, and the builder encodes
            // each value.
            if (configuration.getSloSuccessUri() != null) {
                endSession = endSession.buildUpon()
                    .appendQueryParameter("TargetResource", configuration.getSloSuccessUri().toString())
                    .build();
            }

            if (configuration.getSloErrorUri() != null) {
                endSession = endSession.buildUpon()
                    .appendQueryParameter("InErrorResource", configuration.getSloErrorUri().toString())
                    .build();
            }

            CustomTabsIntent tabsIntent = buildCustomTabsIntent(endSession);
            Intent intent = prepareBrowserIntent(endSession, tabsIntent);

            intent.putExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, CustomTabsIntent.NO_TITLE);

            // Registered before the activity starts so the result broadcast is not missed; the
            // receiver removes itself on its first broadcast.
            LocalBroadcastManager.getInstance(context).registerReceiver(new LogoutReceiver(callback), logoutFilter);

            Intent managementIntent =
                SignOutManagementActivity.createSignOutIntent(
                    context,
                    intent,
                    createPendingIntent(
                        "com.norsatix.android.auth.slo.RESPONSE"),
                    createPendingIntent(
                        "com.norsatix.android.auth.slo.CANCEL"));

            managementIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(managementIntent);

        } catch (PccAuthException e) {
            // Reached when prepareBrowserIntent finds no browser; sign-out has no web view path.
            callback.onError(e);

        } catch (Exception e) {
            Log.d(TAG, "Exception caught during front channel log out", e);
            callback.onError(
                new PccAuthException(
                    AuthorizationException.fromTemplate(
                        AuthorizationException.GeneralErrors.INVALID_DISCOVERY_DOCUMENT,
                        e)));
        }
    }

    /**
     * Example: org "A" with a null mrn gives "A:", and both null give ":".
     */
    private String cacheKey(@Nullable String org, @Nullable String mrn) {
        return Strings.nullToEmpty(org) + ":" + Strings.nullToEmpty(mrn);
    }

    /**
     * forceLogin and forceNoSso are both false here, so the prompt depends on the refreshing flag
     * and the nonce on the single-logout setting.
     */
    private void startSsoLogin(final String org, final String mrn, final SsoCallback callback) {
        final AuthorizationRequest request = buildAuthRequest(
            org,
            mrn,
            false,
            false);

        // Uses a cached tab intent for this org and mrn when present; otherwise builds one for the
        // request URI.
        CustomTabsIntent tabsIntent = tabCache.get(cacheKey(org, mrn));
        if (tabsIntent == null) {
            tabsIntent = buildCustomTabsIntent(request.toUri());
        }

        // Registered before either activity starts, because the browser path and the web view path
        // both deliver RESPONSE or CANCEL to this receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(new SsoReceiver(callback), ssoFilter);

        Intent intent;
        try {
            // Targets the tab intent at the selected browser and throws PccAuthException when none
            // exists, which leads to the catch below.
            intent = prepareBrowserIntent(request.toUri(), tabsIntent);

            // The management activity launches the browser intent and later fires the RESPONSE or
            // CANCEL pending intent.
            intent = AuthorizationManagementActivity.createStartIntent(
                context,
                request,
                intent,
                createPendingIntent("com.norsatix.android.auth.sso.RESPONSE"),
                createPendingIntent("com.norsatix.android.auth.sso.CANCEL"));
        } catch (PccAuthException e) {
            // No browser can serve the request, so it runs in the web view, which reports to the
            // same receiver.
            intent = WebViewAuthenticationActivity.createStartIntent(
                context,
                request,
                createPendingIntent("com.norsatix.android.auth.sso.RESPONSE"),
                createPendingIntent("com.norsatix.android.auth.sso.CANCEL"));
        }

        // NEW_TASK is required because the context here is the application context, not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Continues after the discovery fetch. A null configuration reports the given exception, or
     * NETWORK_ERROR if there is none. Otherwise it replaces the stored auth state with a fresh one
     * built from this configuration alone, so earlier tokens are dropped, and then runs the
     * action.
     */
    private void onDiscoveryFetched(
        final AuthAction action,
        AuthorizationServiceConfiguration configuration,
        AuthorizationException ex) {
        if (configuration == null) {
            Log.d(TAG, "Exception caught while fetching discovery doc", ex);
            action.onFailure(new PccAuthException(ex == null ? AuthorizationException.GeneralErrors.NETWORK_ERROR : ex));
            return;
        }

        authStore.saveAuthState(new AuthState(configuration));
        action.execute();
    }

    /**
     * Saves the state before checking the error, so a completed refresh is persisted even when an
     * error is reported. On success it runs the grant request, and its result decides between
     * front-channel logout and reporting completion.
     */
    private void onTokensRefreshed(
        final AuthState authState,
        final LogoutCallback callback,
        final boolean frontchannel,
        String accessToken,
        String idToken,
        final AuthorizationException ex) {
        authStore.saveAuthState(authState);

        if (ex != null) {
            Log.d(TAG, "Exception caught while refreshing tokens", ex);
            callback.onError(new PccAuthException(ex));
        } else {
            AuthenticationType authType = authStore.getAuthenticationType();

            // Front-channel logout follows only when frontchannel is false and the stored type is
            // PCC or EXTERNAL; logout always passes false, so the type alone decides there.
            final boolean frontChannelLogout = !frontchannel &&
                (authType == AuthenticationType.PCC || authType == AuthenticationType.EXTERNAL);

            MobileSsoGrantRequest.create(context).executeOnMainThread(
                executor,
                new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (frontChannelLogout) {
                            startFrontChannelLogout(callback);
                        } else {
                            // A null exception signals successful completion to LogoutCallback.
                            callback.onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Any grant request failure is wrapped with the fixed codes 3 and 10002
                        // and the underlying cause.
                        callback.onError(
                            new PccAuthException(
                                3,
                                10002,
                                "Error Revoking Token",
                                null,
                                null,
                                ex));
                    }
                });
        }
    }

    /**
     * Runs the action at once when a discovery configuration is stored; otherwise fetches the
     * document asynchronously and continues in onDiscoveryFetched.
     */
    private void ensureDiscovery(final AuthAction action) {
        if (authStore.getAuthState().getAuthorizationServiceConfiguration() == null) {
            AuthorizationServiceConfiguration.fetchFromUrl(configuration.getDiscoveryUri(),
                (serviceConfig, ex) ->
                    onDiscoveryFetched(action, serviceConfig, ex),
                    configuration.getConnectionBuilder()
                );
        } else {
            action.execute();
        }
    }

    /**
     * Mutates and returns the tab intent's own Intent, so a cached tab intent is retargeted to the
     * new URL on each call. AnyBrowserMatcher accepts any browser, so the exception is thrown only
     * when the selector finds none installed.
     */
    private Intent prepareBrowserIntent(Uri destinationUrl, CustomTabsIntent introTabsIntent) throws PccAuthException {
        Intent intent = introTabsIntent.intent;

        BrowserDescriptor browser = BrowserSelector.select(context, AnyBrowserMatcher.INSTANCE);

        if (browser == null) {
            Log.d(TAG, "No Browser Found");
            throw new PccAuthException(
                AuthorizationException.fromOAuthTemplate(
                    AuthorizationException.AuthorizationRequestErrors.CLIENT_ERROR,
                    "Browser Activity Not Found",
                    null,
                    null));
        }
        intent.setPackage(browser.packageName);
        intent.setData(destinationUrl);
        return intent;
    }


    /**
     * AppAuth refreshes tokens only if they need it, then passes the result to onTokensRefreshed
     * together with the same AuthState object, which is saved there.
     */
    private void performTokenRefresh(final LogoutCallback callback, final boolean frontchannel) {
        final AuthState authState = authStore.getAuthState();
        authState.performActionWithFreshTokens(
            authService,
            (accessToken, idToken, ex) -> onTokensRefreshed(
                authState,
                callback,
                frontchannel,
                accessToken,
                idToken,
                ex));
    }

    /*
     *  ================ Public Functions ================
     */

    public void logout(final LogoutCallback callback) {
        // Runs discovery, then token refresh, then the grant request and possibly front-channel
        // logout; each outcome reaches callback.onError, where null means success.
        ensureDiscovery(new AuthAction() {
            @Override
            public void onFailure(PccAuthException ex) {
                callback.onError(ex);
            }

            @Override
            public void execute() {
                performTokenRefresh(callback, false);
            }
        });
    }

    /**
     * A discovery failure is reported as onResult with null tokens; otherwise startSsoLogin runs,
     * and SsoReceiver delivers the result.
     */
    public void login(
        @Nullable final String org,
        @Nullable final String mrn,
        final SsoCallback callback) {
        ensureDiscovery(new AuthAction() {
            @Override
            public void execute() {
                startSsoLogin(
                    org,
                    mrn,
                    callback);
            }

            @Override
            public void onFailure(PccAuthException ex) {
                callback.onResult(
                    null,
                    null,
                    ex);
            }
        });
    }

    /*
     *  ================ Inner Classes ================
     */

    private interface AuthAction {
        /**
         * Continuation that ensureDiscovery runs once a discovery configuration is stored.
         */
        void execute();

        /**
         * Called with the wrapped error when the discovery fetch fails.
         */
        void onFailure(PccAuthException ex);
    }

    /**
     * One-shot receiver for a single sign-out attempt; it unregisters on its first broadcast, so
     * each attempt registers a new one.
     */
    private class LogoutReceiver extends BroadcastReceiver {
        private final LogoutCallback listener;

        LogoutReceiver(LogoutCallback callback) {
            this.listener = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);

            // A cancel always reports an error, and SERVER_ERROR is used when the intent carries
            // no exception.
            if ("com.norsatix.android.auth.slo.CANCEL".equals(intent.getAction())) {
                AuthorizationException ex = AuthorizationException.fromIntent(intent);
                if (ex == null) {
                    ex = AuthorizationException.GeneralErrors.SERVER_ERROR;
                }
                listener.onError(new PccAuthException(ex));
            } else if ("com.norsatix.android.auth.slo.RESPONSE".equals(intent.getAction())) {
                AuthorizationException ex = AuthorizationException.fromIntent(intent);
                if (ex == null) {
                    // On success the stored auth state is reset with false before success is
                    // reported as onError(null).
                    authStore.resetAuthState(false);
                    listener.onError(null);
                } else {
                    listener.onError(new PccAuthException(ex));
                }
            }
        }
    }

    /**
     * One-shot receiver for a single sign-in attempt that turns the broadcast result into tokens
     * or an error for the SsoCallback.
     */
    private class SsoReceiver extends BroadcastReceiver {
        private final SsoCallback callback;

        SsoReceiver(SsoCallback callback) {
            this.callback = callback;
        }

        /**
         * With persistence on, the token response is merged into the store and the stored state
         * decides success. Otherwise an AuthState built from this response and token alone
         * decides, and nothing is saved.
         */
        private void onTokenExchanged(
            boolean persistenceEnabled,
            AuthorizationResponse reponse,
            TokenResponse token,
            AuthorizationException ex2) {
            AuthState res;

            if (persistenceEnabled) {
                authStore.updateTokenResponse(token, ex2);
                res = authStore.getAuthState();
            } else {
                res = new AuthState(reponse, token, ex2);
            }

            // The refreshing flag follows the outcome when persisting: it is cleared on success
            // and set on failure, which makes the next request prompt for login.
            if (res.isAuthorized()) {
                if (persistenceEnabled) {
                    authStore.setRefreshing(false);
                }

                callback.onResult(res.getAccessToken(), res.getIdToken(), null);
            } else {
                if (persistenceEnabled) {
                    authStore.setRefreshing(true);
                }

                // Without a token exception, a generic OTHER token error with a fixed message is
                // reported.
                callback.onResult(
                    null,
                    null,
                    new PccAuthException(
                        ex2 == null
                            ? AuthorizationException.fromOAuthTemplate(
                            AuthorizationException.TokenRequestErrors.OTHER,
                            "Error Exchanging Auth Code for Token",
                            null,
                            null)
                            : ex2));
            }
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            // Unregistering first keeps a later broadcast from reaching this receiver a second
            // time.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);

            if ("com.norsatix.android.auth.sso.CANCEL"
                .equals(intent.getAction())) {

                // A cancel carries no tokens; SERVER_ERROR is used when the intent holds no
                // exception.
                AuthorizationException ex = AuthorizationException.fromIntent(intent);

                if (ex == null) {
                    ex = AuthorizationException.GeneralErrors.SERVER_ERROR;
                }

                callback.onResult(null, null, new PccAuthException(ex));

            } else if ("com.norsatix.android.auth.sso.RESPONSE"
                .equals(intent.getAction())) {

                AuthorizationResponse authResponse = AuthorizationResponse.fromIntent(intent);
                AuthorizationException ex2 = AuthorizationException.fromIntent(intent);
                // Persistence defaults to true when the extra is absent.
                boolean persist = intent.getBooleanExtra("persist_auth_state", true);

                // Stores the authorization result only when there is a response or an error to
                // store.
                if (persist && (authResponse != null || ex2 != null)) {
                    authStore.updateAuthorization(authResponse, ex2);
                }

                // The token exchange runs only when the response and its authorization code are
                // present. Otherwise the flow fails and the flag is set.
                if (authResponse != null && authResponse.authorizationCode != null) {
                    // The exchange runs asynchronously and finishes in onTokenExchanged with the
                    // same persist choice.
                    authService.performTokenRequest(
                        authResponse.createTokenExchangeRequest(),
                        (token, tokenException) -> onTokenExchanged(persist, authResponse, token, tokenException));
                } else {
                    if (persist) {
                        authStore.setRefreshing(true);
                    }
                    callback.onResult(null, null,
                        new PccAuthException(
                            ex2 == null
                                ? AuthorizationException.fromOAuthTemplate(AuthorizationException.AuthorizationRequestErrors.OTHER, "Authorization Error",
                                null, null)
                                : ex2));
                }
            }
        }
    }
}
