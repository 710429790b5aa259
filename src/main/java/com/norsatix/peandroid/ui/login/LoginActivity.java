/*
 * Runs sign-in for typed credentials and for organisation SSO by chaining asynchronous API
 * requests through event-bus handlers. A typed login or SSO success sends Login directly or, in
 * test mode, sends CentralLogin first; its reply sets the server and then sends Login. A
 * successful Login fetches the facility, then GlobalUOM, then completeLogin. An expired password
 * detours through ResetPasswordFragment and resumes at the facility fetch. Every request carries
 * the target receiver's sequence ID, and each handler drops replies that do not match. The
 * username and password fields carry credentials across these steps.
 */
package com.norsatix.peandroid.ui.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norsatix.android.network.api.PccStatus;
import com.norsatix.android.security.SensitiveObject;
import com.norsatix.android.sso.SsoLoginCancelledException;
import com.norsatix.android.ui.login.PccLoginSsoActivity;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.centrallogin.CentralLoginApi;
import com.norsatix.peandroid.api.facility.FacilityOpenApi;
import com.norsatix.peandroid.api.login.LoginApi;
import com.norsatix.peandroid.api.notification.NotificationApi;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.Jurisdiction;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.feed.FeedListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pe.account.RememberedUser;
import pe.api.ApiClient;
import pe.chooser.ChooserDialogBuilder;
import pe.chooser.StoreLink;
import pe.calnovan.AppVersionInfo;
import pe.torranor.FeatureFlags;
import pe.torranor.SessionState;
import pe.torranor.TimeZoneStore;
import pe.common.ActionRunner;
import pe.text.StringUtils;
import pe.solrovan.UniqueKeys;
import pe.deeplink.DeepLinkData;
import pe.deeplink.DeepLinkLauncher;
import pe.solrino.CountedToggle;
import pe.quarevex.FragmentNavigator;
import pe.selrilin.HeartBeatScheduler;
import pe.h5.LaunchIntentHandler;
import pe.ixtero.ApiConfig;
import pe.zenberix.PermissionCache;
import pe.session.SessionTimeoutHandler;
import pe.braretro.AppPrefs;
import pe.braretro.NetUtils;
import pe.braretro.TimedToken;
import pe.melrodor.AuthCallback;
import pe.melrodor.AuthManager;
import pe.calnovan.PeStrings;
import pe.mitavel.base.AppVersionChecker;

/**
 * Handles login through username password to obtain a session key.
 */

public class LoginActivity extends PccLoginSsoActivity {

    /**
     * Request codes that onActivityResult uses to tell the reset-password screen's result from the
     * settings screen's.
     */
    private static final int REQUEST_RESET_PASSWORD = 1;
    private static final int REQUEST_SETTINGS = 2;

    // this is set to true when executing on unsupported device
    // it will be used at the end of onCreate to call finish
    private boolean unsupportedDevice;

    /**
     * Hold the credentials between performLogin or SSO success and the later responses. The
     * password is reused by onEventCentralLogin, by the reset-password arguments and by
     * completeLogin. The username is what completeLogin remembers for non-SSO logins.
     */
    private final SensitiveObject<String> username = new SensitiveObject<>();
    private final SensitiveObject<String> password = new SensitiveObject<>();

    /**
     * Shared session singleton: the login steps write facility, permission and state data into it,
     * and createSessionTimer hands it out as the session timer.
     */
    private final SessionState session = SessionState.getInstance();

    /**
     * Created in onCreate and released in onDestroy; session results and invalidation are
     * forwarded to it.
     */
    private SessionTimeoutHandler uiNotifier;
    /**
     * Built from the launch intent in onCreate and replaced on each onNewIntent; openDeepLink
     * checks it against the role once login finishes.
     */
    private DeepLinkData intentHandler;

    /**
     * Kicks off the login request.
     */
    private void loginWithAppVersion(String username, String password) {
        // Unlike loginWithCredentials, this request also sends the literal version string. It is
        // used for typed passwords in performLogin and for the non-SSO branch after a central
        // login.
        new LoginApi.Login(username, password, "3.2.1")
                .setTargetReceiverId(getTargetReceiver().getSequenceId())
                .postRequestAsync();
    }

    /**
     * Used for SSO, where the password argument is the ID token from AuthManager.
     */
    private void loginWithCredentials(String username, String password) {
        new LoginApi.Login(username, password)
                .setTargetReceiverId(getTargetReceiver().getSequenceId())
                .postRequestAsync();
    }

    /**
     * Open deep link if it applies to the current role.
     */
    private void openDeepLink() {
        // The target is launched only when canOpen accepts the current role ID; otherwise the link
        // is dropped without notice.
        if (intentHandler.canOpen(session.getRoleId())) {
            DeepLinkLauncher.launch(this, intentHandler.getTarget());
        }
    }

    /**
     * Register the messaging token for notifications.
     */
    private void subscribeToNotifications() {
        // Token retrieval is asynchronous; the static callback posts a subscription only when the
        // task succeeds, and a failed task is ignored.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(LoginActivity::addSubscriptionIfSuccessful);
    }

    private void showLoginErrorDialog() {
        createAlertDialog(this, getString(R.string.login_error_title),
                getString(R.string.login_error_generic_message),
                getString(R.string.ok), null, null, null).show();
    }

    /**
     * Shown instead of the generic error dialog when a failure message is recognised by
     * PeStrings.isPinningError.
     */
    private void showCertificatePinningError() {
        createAlertDialog(this, getString(R.string.error_title),
                getString(R.string.certificate_pinning_error_message),
                getString(R.string.ok), null, null, null).show();
    }

    /**
     * Reached when the GlobalUOM response arrives, whatever its result. SSO logins remember the SSO login name; other logins remember the typed
     * username.
     */
    private void completeLogin() {
        // With SSO, the username field holds the qualified username, so the login name to remember
        // is read from AuthManager instead.
        final String validUsername = ssoEnabled
                ? AuthManager.getInstance().getLoginName()
                : username.getValue();
        RememberedUser.with(this).setUsername(new SensitiveObject<>(validUsername)).save();
        // Time zones and the permission cache are filled from the permissions currently held by
        // the session.
        TimeZoneStore.loadTimeZones(session.getFacilityPermissions());
        PermissionCache
                .getInstance()
                .load(session.getPermissions(), session.getFacilityPermissions());
        if (session.isFeatureActive()) {
            session.withSessionKey(password.getValue());
        }
        // Heartbeats start only after the session data is loaded, and showSessionDialog comes last
        // because it hands over to the base class.
        HeartBeatScheduler.scheduleHeartBeat();
        showSessionDialog();
    }

    private void configureSso() {
        // Passes the stored SSO and open API URLs together with the built-in defaults. Called in
        // onCreate and again after the settings screen returns, so AuthManager follows the stored
        // values.
        AuthManager.getInstance().configure(
                loginConfig.getAuthUrl(), loginConfig.getOpenApiUrl(),
                NetUtils.getDefaultAuthUrl(this), NetUtils.getDefaultOpenApiUrl(this));
    }

    /**
     * Loaded at the top of onCreate; isLoginAllowed, configureSso and onEventCentralLogin read or
     * write it, so none of them may run before onCreate.
     */
    private AppPrefs loginConfig;

    private void trackLoginSuccess() {
        // The login stores userAnalyticsEnabled as active and userAnalyticsUserId as the access
        // token.
        if (session.isActive()) {
            // Analytics are switched on only for an active session. The user ID is set only for a
            // non-empty access token, and the event is labelled SSO or Legacy Login from the
            // session flag.
            ApiClient apiClient = PEApplication.getInstance().getApiClient();
            apiClient.setEnabled(true);
            String userId = session.getAccessToken();
            if (!TextUtils.isEmpty(userId)) {
                apiClient.setUserId(userId);
            }
            apiClient.logEvent("Authentication", "Login Success",
                    session.isSsoLogin() ? "SSO" : "Legacy Login", null);
        }
    }

    /**
     * Wipe out security-sensitive fields after login.
     */
    private void clearCredentialFields() {
        EditText email_edit =
                (EditText) findViewById(R.id.email_edittext);
        EditText pwd_edit =
                (EditText) findViewById(R.id.password_edittext);
        // Passing null empties both fields, so the typed credentials do not stay on screen after
        // login.
        email_edit.setText(null);
        pwd_edit.setText(null);
    }

    /**
     * Fetch the current facility with its order configuration.
     */
    private void fetchFacility() {

        // Only the orderConfiguration include is requested; the reply reaches onEventGetFacility,
        // which continues with fetchGlobalUom.
        new FacilityOpenApi.GetFacility(
                SessionState.getInstance().getFacilityId(),
                Collections.singletonList("orderConfiguration"))
                .setTargetReceiverId(getTargetReceiver().getSequenceId())
                .postRequestAsync();
    }

    private void fetchGlobalUom() {
        // The reply reaches onEventGlobalUOM, which calls completeLogin whether or not this
        // request succeeds.
        new OrderApi.GlobalUOM()
                .setTargetReceiverId(getTargetReceiver().getSequenceId())
                .postRequestAsync();
    }

    private void centralLogin(String orgCode) {
        // The reply reaches onEventCentralLogin, which stores the returned server before the
        // actual Login is sent.
        new CentralLoginApi.CentralLogin(orgCode)
                .setTargetReceiverId(getTargetReceiver().getSequenceId())
                .postRequestAsync();
    }

    @Override
    protected void onFallback() {
        // The version check runs only when the feature flag allows it; its callback builds the
        // update dialog from the compatibility and latest-version results.
        if (FeatureFlags.isVersionCheckEnabled()) {
            final AppVersionChecker checker = new AppVersionChecker();
            checker.checkVersion((compatible, latest) -> showUpdateDialog(checker, compatible, latest));
        }
    }

    @Override
    protected void applyOrientation() {
        // The orientation comes from an integer resource, so it can differ per resource
        // configuration.
        setRequestedOrientation(getResources().getInteger(R.integer.login_orientation));
    }

    @Override
    protected void showSessionDialog() {
        // State 5 is set before the base dialog only when verbose logging is off; startLogin sets
        // the same value unconditionally.
        if (!FeatureFlags.isVerboseLogging()) {
            session.setState(5);
        }
        super.showSessionDialog();
    }

    @Override
    protected void openSettings() {
        // The result is handled in onActivityResult under REQUEST_SETTINGS, where the returned
        // extras replace the API configuration.
        startActivityForResult(new Intent(this, SettingsActivity.class), REQUEST_SETTINGS);
    }

    @Override
    protected void performOrganizationLogin(String organizationCode) {
        showProgress();
        // On success, the qualified username is kept for completeLogin. In test mode the org code
        // goes to central login first; otherwise Login is sent directly with the ID token as the
        // password.
        AuthManager.getInstance().loginWithOrg(organizationCode, true, new AuthCallback() {
            @Override
            public void onAuthSuccess() {
                username.setValue(AuthManager.getInstance().getQualifiedUsername());
                if (ApiConfig.getInstance().isTestMode()) {
                    centralLogin(AuthManager.getInstance().getOrgCode());
                } else {
                    loginWithCredentials(
                            AuthManager.getInstance().getQualifiedUsername(),
                            AuthManager.getInstance().getIdToken());
                }
            }

            @Override
            public void onAuthFailure(Exception exception) {
                // Progress is hidden for every failure before the cases are sorted. Cancellation
                // shows nothing, and a pinning message in the cause shows the pinning dialog. Any
                // other non-empty message becomes a toast; otherwise the error title is shown as a
                // toast.
                hideProgress();

                if (exception instanceof SsoLoginCancelledException) {
                    // Do nothing, the user closed the login screen
                } else if (exception != null && exception.getCause() != null &&
                        PeStrings.isPinningError(exception.getCause().getMessage())) {
                    showCertificatePinningError();
                } else if (exception != null && StringUtils.isNotEmpty(exception.getMessage())) {
                    showShortToast(exception.getMessage());
                } else {
                    showShortToastById(R.string.login_error_title);
                }
            }
        });
    }

    @Override
    protected void routeStart() {
        // When the flag is off, the base routing is skipped entirely.
        if (FeatureFlags.isVerboseLogging()) {
            super.routeStart();
        }
    }

    @Override
    protected boolean isSsoMode() {
        // Reports the field set from preferences in onCreate and from the settings result, not the
        // value computed by isSsoEnabled.
        return ssoEnabled;
    }

    @Override
    protected boolean isSsoEnabled() {
        // Derived from whether the session's access token passes the ticket check, independent of
        // the ssoEnabled field.
        return session.isTicketValid(session.getAccessToken());
    }

    /**
     * Login should be allowed if either:
     * - SSO is disabled and valid urls
     * - SSO is enabled, and valid SSO url and
     *   - If Central Login enabled, and valid central login and open API urls
     *   - If Central Login not enabled, and valid PIP and open API urls
     */
    @Override
    protected boolean isLoginAllowed() {
        // Example: SSO on with an invalid auth URL fails here at once. With central login on, only
        // the central login URL is checked, and with it off only the login URL. The open API URL
        // must be valid in every case.
        if (loginConfig.isUseSso() && !NetUtils.isValidUrl(loginConfig.getAuthUrl(), true)) {
            return false;
        }

        if (loginConfig.isCentralLoginEnabled() &&
                !NetUtils.isValidUrl(loginConfig.getCentralLoginUrl(), false)) {
            return false;
        }

        if (!loginConfig.isCentralLoginEnabled() &&
                !NetUtils.isValidUrl(loginConfig.getLoginUrl(), false)) {
            return false;
        }

        return NetUtils.isValidUrl(loginConfig.getOpenApiUrl(), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_RESET_PASSWORD) {

            // Login goes on (facility, GlobalUOM, completeLogin) only when the reset screen returns
            // OK and resetting is allowed. Cancelling or any other result posts a logout.
            if (resultCode == Activity.RESULT_OK && session.canResetPassword()) {
                fetchFacility();
            } else {
                // The logout request is posted without a target receiver ID.
                new LoginApi.Logout().postRequestAsync();
            }
        } else if (requestCode == REQUEST_SETTINGS &&
                resultCode == Activity.RESULT_OK && data != null) {
            // Missing extras fall back to defaults: central defaults to true, which also turns
            // test mode on, and SSO defaults to true.
            final boolean central = data.getBooleanExtra("extra_central", true);

            ApiConfig.getInstance().setTestMode(central);
            final String server = data.getStringExtra("extra_url");

            if (central) {
                // An empty server falls back to the built-in central login URL in central mode, or
                // to the fixed literal for the root URL otherwise.
                ApiConfig.getInstance()
                        .setCentralUrl(StringUtils.isEmpty(server)
                                ? NetUtils.getDefaultCentralLoginUrl(this) : server);
            } else {
                ApiConfig.getInstance().setPccRootUrl(
                        StringUtils.isEmpty(server) ? "https://invalid" : server);
            }

            final String openApiUrl = data.getStringExtra("extra_open_api_url");
            // The open API URL is taken as given, with no fallback when the extra is missing.
            ApiConfig.getInstance().setOpenApiUrl(openApiUrl);
            ssoEnabled = data.getBooleanExtra("extra_sso_enabled", true);
            onSettingsUpdated();

            // SSO URLs are reapplied last, after the new settings are in place.
            configureSso();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences and AuthManager are set up before configureSso, which reads both; ssoEnabled
        // is copied from preferences only after resetDefaultSsoUrl.
        loginConfig = AppPrefs.getInstance(this);
        AuthManager.getInstance().init(PEApplication.getInstance());
        configureSso();
        new LaunchIntentHandler().handleExtraData(this, getIntent());
        resetDefaultSsoUrl();
        ssoEnabled = loginConfig.isUseSso();

        // The receiver is created and enabled before any request is made, so responses tagged with
        // its sequence ID are accepted.
        getTargetReceiver().setEnabled(true);
        uiNotifier = new SessionTimeoutHandler(this);
        final int launchFlags = getIntent().getFlags();
        // A relaunch from the recents list carries the original intent; using null then keeps an
        // old notification deep link from opening again.
        final boolean launchedFromHistory = (launchFlags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
        final Intent PENotificationIntent = launchedFromHistory ? null : getIntent();
        intentHandler = new DeepLinkData(PENotificationIntent);
        // The device check is recorded before super.onCreate, but finish is deferred until after
        // it, so the base class still completes its creation.
        if (!ActionRunner.isDeviceSupported(this)) {
            unsupportedDevice = true;
        }
        super.onCreate(savedInstanceState);
        if (unsupportedDevice) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check avoids getTargetReceiver, which would create a new holder only to disable
        // it.
        if (targetReceiverHolder != null) {
            targetReceiverHolder.setEnabled(false);
        }
        // uiNotifier is created unconditionally in onCreate, so it is non-null here.
        uiNotifier.release();
        hideProgress();
    }

    /**
     * Delivered on a background thread, so the failure path switches to the UI thread; the success
     * path only posts further requests.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventCentralLogin(CentralLoginApi.CentralLogin.Response response) {
        if (!response.isTargetReceiverId(getTargetReceiver().getSequenceId())) {
            return;
        }

        if (response.isSuccess()) {
            // The returned server becomes both the stored login URL and the root URL for the
            // following Login request. With SSO, the ID token is sent as the password.
            loginConfig.setLoginUrl(response.getServer())
                    .commit();
            ApiConfig.getInstance().setPccRootUrl(response.getServer());
            if (ssoEnabled) {
                loginWithCredentials(username.getValue(),
                        AuthManager.getInstance().getIdToken());
            } else {
                loginWithAppVersion(username.getValue(), password.getValue());
            }
        } else {
            ActionRunner.runOnUiThread(() -> handleCentralLoginFailure(response));
        }
    }

    /**
     * Also delivered off the main thread. The jurisdiction comes from the facility's billing style
     * country code before GlobalUOM is requested.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventGetFacility(FacilityOpenApi.GetFacility.ResponseAdapter response) {
        if (!response.isTargetReceiverId(getTargetReceiver().getSequenceId())) {
            return;
        }

        if (response.isSuccess()) {
            // Facility Billing Style
            SessionState.getInstance().setJurisdiction(
                    Jurisdiction.fromCode(response.getFacility().getBillingStyleCountry()));
            fetchGlobalUom();
        } else {
            ActionRunner.runOnUiThread(() -> handleFacilityFailure());
        }
    }

    /**
     * Runs on the UI thread; a null status falls through to the generic login error dialog.
     */
    private void handleCentralLoginFailure(CentralLoginApi.CentralLogin.Response response) {
        hideProgress();

        final PccStatus status = response.status;

        if (status != null && PeStrings.isPinningError(status.message)) {
            showCertificatePinningError();
        } else {
            showLoginErrorDialog();
        }
    }

    private void handleFacilityFailure() {
        hideProgress();
        showLoginErrorDialog();
    }

    /**
     * Delivered on the main thread. A failed response or a null GlobalUOM only skips the facility
     * names, and login still completes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGlobalUOM(OrderApi.GlobalUOM.Response response) {
        if (!getTargetReceiver().getSequenceId().equals(response.getTargetReceiverId())) {
            return;
        }

        if (response.isSuccess() && response.getGlobalUOM() != null) {
            session.setFacilityNames(response.getGlobalUOM());
        }
        completeLogin();
    }

    @Override
    public @NonNull
    TimedToken createSessionTimer() {
        // The session singleton itself serves as the timer, so timeout state lives with the rest
        // of the session.
        return session;
    }

    /**
     * Completes the login process.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginApi.Login.Response response) {
        if (!response.isTargetReceiverId(getTargetReceiver().getSequenceId())) {
            return;
        }

        // The SSO flag and session receiver are set only for SSO logins, and timeout tracking
        // starts before the facility fetch.
        if (response.isSuccess()) {
            if (ssoEnabled) {
                session.setSsoLogin(true);
                AuthManager.getInstance().registerSessionReceiver();
            }
            setTimeoutEnabled(true);
            fetchFacility();
        } else if ("PASSWORD_EXPIRED".equals(response.getResponseCode()) && session
                .canResetPassword()) {
            // Password expired and can reset, prompt to do so
            hideProgress();
            // The reset screen gets the expired password as its argument, which locks its
            // current-password field and uses that value as the old password. The result comes
            // back under REQUEST_RESET_PASSWORD.
            final Intent intent = new Intent(this, PEContainerActivity.class);
            intent.putExtra(FragmentNavigator.getExtraFragmentClassKey(), ResetPasswordFragment.class);
            intent.putExtras(ResetPasswordFragment.createArguments(
                    password.getValue()));
            startActivityForResult(intent, REQUEST_RESET_PASSWORD);
        } else {
            hideProgress();

            // Handle network or server errors
            final PccStatus status = response.status;

            // Any other failure shows an error dialog. It logs the failure with the SSO or legacy
            // label, read before session.clear empties the session.
            if (status != null && PeStrings.isPinningError(status.message)) {
                showCertificatePinningError();
            } else {
                showLoginErrorDialog();
            }
            PEApplication.getInstance().getApiClient()
                    .logError("Authentication", "Login Unsuccessful",
                            session.isSsoLogin() ? "SSO" : "Legacy Login", null);
            session.clear();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later intent replaces the one from onCreate, so openDeepLink uses the latest deep
        // link.
        intentHandler = new DeepLinkData(intent);
    }

    @Override
    public void handleSessionResult(int resultCode, String key, String data) {
        // The result code is stored in the session before the notifier acts on it.
        session.setState(resultCode);
        uiNotifier.handle(resultCode, key, data);
    }

    @Override
    protected boolean hasStoredCredentials(String username, String password) {
        // Always false, whatever the arguments, so stored credentials are never reported.
        return false;
    }

    @Override
    protected void startLogin() {
        // The session tracker is reset on every start. Tracking, notifications, the feed screen,
        // field clearing and a new tracker session happen only on supported devices. The deep link
        // and finish run in every case.
        session.setState(5);
        PEApplication.getInstance().getSessionTracker().reset(PEApplication.getInstance());

        if (!unsupportedDevice) {
            trackLoginSuccess();
            subscribeToNotifications();
            openFeeds();
            clearCredentialFields();

            PEApplication.getInstance().getSessionTracker().start(SessionState.getInstance().getHostName(),
                    SessionState.getInstance().getRoleId(), SessionState.getInstance().getOrgId());
        }

        // Opens deep link if set
        openDeepLink();

        finish();
    }

    @Override
    public void onSessionInvalid() {
        // Timeout tracking is switched off before the notifier is told the session is invalid.
        setTimeoutEnabled(false);
        uiNotifier.invalidate(true);
    }

    @Override
    protected void performLogin(String username, String password) {
        // In test mode the org code is parsed from the stored username and sent to central login
        // first; otherwise Login goes out at once with the typed values.
        showProgress();

        this.username.setValue(username);
        this.password.setValue(password);

        if (ApiConfig.getInstance().isTestMode()) {
            centralLogin(AppVersionInfo.parseOrgCode(this.username.getValue()));
        } else {
            loginWithAppVersion(username, password);
        }
    }

    /**
     * A retained {@code Holder} of the activity. It will receive API
     * responses only when the holder's sequence ID
     * matches the request object's. Any response whose request ID doesn't
     * match will be ignored.
     */
    public CountedToggle getTargetReceiver() {
        // Created lazily and kept in a field, so every request and handler sees the same sequence
        // ID; the payload is this activity.
        if (targetReceiverHolder == null) {
            targetReceiverHolder = new CountedToggle() {
                @Override
                public Object createPayload() {
                    return LoginActivity.this;
                }
            };
        }
        return targetReceiverHolder;
    }

    private CountedToggle targetReceiverHolder;
    /**
     * Set in onCreate from preferences and by the settings result. It decides which credentials
     * follow a central login and which username completeLogin stores.
     */
    private boolean ssoEnabled;

    private void showUpdateDialog(AppVersionChecker versionChecker, boolean
            compatibilityCheckPassed, boolean latestVersion) {
        String appName = "com.norsatix.peandroid".replace(".qa", "");
        ChooserDialogBuilder builder = new ChooserDialogBuilder(this);
        List<StoreLink> storeLinks = new ArrayList<>();
        // Two links to the same package are offered, one with the market scheme and one with the
        // web address.
        StoreLink link = new StoreLink("market://details?id=", appName);
        StoreLink link2 = new StoreLink("https://play.google" +
                ".com/store/apps/details?id=", appName);
        storeLinks.addAll(Arrays.asList(link, link2));
        builder.setLinks(storeLinks);
        ChooserDialogBuilder chooserDialogBuilder = null;
        // A failed compatibility check shows a mandatory dialog whose negative button finishes
        // this screen. Otherwise a dialog with a later option appears only when latestVersion is
        // true, and with neither case no dialog is shown.
        if (!compatibilityCheckPassed) {
            chooserDialogBuilder = builder
                    .setTitle(getString(R.string.mav_update_dialog_title_not_compatible))
                    .setMessage(getString(R.string.mav_update_dialog_message_not_compatible))
                    .setPositiveButton(getString(R.string.mav_update_dialog_positive_button_not_compatible))
                    .setNegativeButton(getString(R.string.mav_update_dialog_negative_button_not_compatible))
                    .setNegativeListener(this::exitApp)
                    .setMandatory(true);
        } else if (latestVersion) {
            chooserDialogBuilder = builder
                    .setTitle(getString(R.string.mav_update_dialog_title_not_latest))
                    .setMessage(getString(R.string.mav_update_dialog_message_not_latest))
                    .setPositiveButton(getString(R.string.mav_update_dialog_positive_button_not_latest))
                    .setNegativeButton(getString(R.string.mav_update_dialog_negative_button_not_latest))
                    .setNegativeListener((dialog, which) -> onUpdateLaterClicked(versionChecker, dialog, which));
        }
        if (chooserDialogBuilder != null) {
            chooserDialogBuilder.show();
        }
    }


    private void exitApp(DialogInterface dialog, int which) {
        finish();
    }

    private static void onUpdateLaterClicked(AppVersionChecker versionChecker, DialogInterface
            dialog, int which) {
        // Choosing later records the check time in the checker.
        versionChecker.recordCheckTime();
    }

    private static void addSubscriptionIfSuccessful(Task<String> task) {
        if (task.isSuccessful()) {
            String regId = task.getResult();
            new NotificationApi.AddSubscription(regId).postRequestAsync();
        }
    }

    private void openFeeds() {
        final Bundle bundle = new Bundle();
        // The bundle selects the feeds tab and marks the screen as root and as opened after login;
        // the activity starts in a new task.
        bundle.putInt(UniqueKeys.SELECTED_TAB_KEY, R.id.bb_feeds);
        bundle.putBoolean(UniqueKeys.ROOT_SCREEN_KEY, true);
        bundle.putBoolean(UniqueKeys.AFTER_LOGIN_KEY, true);
        openActivityForResult(this, PERootActivity.class, FeedListFragment.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
