/*
 * Singleton that controls sign-in state by delegating to the velvafen AuthManager and
 * AuthManager2, and shares login and logout events with other apps through a permission-protected
 * broadcast. init must run first, because the other methods read the stored application context.
 * Logins go through loginWithOrg, whose result arrives through a lambda in handleOrgCheckResult;
 * that method may start one retry login, guarded by the ssoRetried flag, before reporting to the
 * AuthCallback. Incoming session broadcasts reach SessionReceiver, are filtered by sender package
 * and action in handleSessionBroadcast, and are passed to the current SessionListener.
 */
package pe.melrodor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.norsatix.android.auth.PccAuthException;
import com.norsatix.android.auth.config.Configuration;
import com.norsatix.android.common.PccLog;
import com.norsatix.android.sso.AuthType;
import com.norsatix.android.sso.SsoLoginCancelledException;

import java.security.InvalidParameterException;

import pe.velvafen.AuthJwtUtils;
import pe.velvafen.AuthManager2;
import pe.calnovan.AppVersionInfo;

/**
 * Central class to control authentication.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class AuthManager {

    // Public only so tests can reach it; register and unregister must use this same object, since
    // Android matches receivers by identity.
    @VisibleForTesting
    public BroadcastReceiver sessionReceiver = new SessionReceiver();

    // Application context saved by init; it is null until init runs, so the methods that use it
    // fail before then.
    private Context context;
    // True once handleOrgCheckResult has started its single retry login for a mismatched account;
    // cleared by resetRetry at construction, at each loginWithOrg and at each fetchSession result.
    private boolean ssoRetried;
    // Never null: it starts as a no-op listener, and setSessionListener swaps null for a new no-op
    // one.
    private SessionListener sessionListener = new NoOpSessionListener();

    private AuthManager() {
        resetRetry();
    }

    // Compares a login name with the signed-in account, ignoring case. A name with a dot must
    // match both the org code and the username parsed from it; a name without a dot, such as org1,
    // matches only when it equals the current org code.
    private boolean isCurrentAccount(String name) {
        if (name.contains(".")) {
            return AppVersionInfo.parseOrgCode(name).equalsIgnoreCase(getOrgCode())
                    && AppVersionInfo.parseUsername(name).equalsIgnoreCase(getUsername());
        }

        return name.equalsIgnoreCase(getOrgCode());
    }

    // Validates a URL for use as a server address: it must be hierarchical and absolute and carry
    // no user info, query or fragment. For example, a URL ending in ?x=1 is rejected for its
    // query. Each failure is an InvalidParameterException naming the input.
    private Uri parseValidUri(String urlString) {
        Uri url;
        try {
            url = Uri.parse(urlString);
        } catch (Exception ex) {
            throw new InvalidParameterException(urlString + " could not be parsed");
        }

        if (!url.isHierarchical() || !url.isAbsolute()) {
            throw new InvalidParameterException(urlString + " must be hierarchical and absolute");
        }
        if (!TextUtils.isEmpty(url.getEncodedUserInfo())) {
            throw new InvalidParameterException(urlString + " must not have user info");
        }
        if (!TextUtils.isEmpty(url.getEncodedQuery())) {
            throw new InvalidParameterException(urlString + " must not have query parameters");
        }
        if (!TextUtils.isEmpty(url.getEncodedFragment())) {
            throw new InvalidParameterException(urlString + " must not have a fragment");
        }
        return url;
    }

    // Adds a scheme check on top of parseValidUri, so only http and https pass; a hierarchical
    // absolute URL with another scheme, such as ftp, still throws.
    private Uri parseHttpUri(String urlString) {
        Uri url = parseValidUri(urlString);
        String scheme = url.getScheme();
        if (TextUtils.isEmpty(scheme) || !("http".equals(scheme) || "https".equals(scheme))) {
            throw new InvalidParameterException(urlString + " must have an http or https scheme");
        }
        return url;
    }

    // Returns the one shared instance, built when SingletonHolder is first initialised; callers
    // must still call init before using it.
    public static AuthManager getInstance() {
        return SingletonHolder.instance;
    }

    // Unlike parseHttpUri this does no validation: the fallback is used only if Uri.parse throws,
    // and the fallback itself is parsed unchecked.
    private Uri parseUriOrFallback(String urlString, String fallbackString) {
        Uri uri;
        try {
            uri = Uri.parse(urlString);
        } catch (Exception ex) {
            uri = Uri.parse(fallbackString);
        }
        return uri;
    }

    // Broadcasts sent by this same package are dropped, so the app does not react to its own
    // events. A broadcast whose action is neither login nor logout is ignored.
    private void handleSessionBroadcast(Context context, Intent intent) {
        SessionExtras extras = new SessionExtras(intent.getExtras());
        // Ignore broadcasts from the current app
        if (context.getPackageName().equals(extras.getPackageName())) {
            return;
        }
        if (extras.isLogin()) {
            sessionListener.onLogin(extras.getOrgCode(), extras.getUsername());
        } else if (extras.isLogout()) {
            sessionListener.onLogout(extras.getOrgCode(), extras.getUsername());
        }
    }

    // Result handler for the logout call in fetchSession. The retry flag is cleared first in every
    // case; on success the callback runs before the optional logout broadcast, which carries the
    // org code and username captured before the call.
    private void handleLoginResult(AuthCallback callback, boolean broadcast, String orgCode, String username, PccAuthException ex) {
        resetRetry();
        if (ex == null) {
            callback.onAuthSuccess();
            if (broadcast) {
                broadcastLogout(orgCode, username);
            }
        } else {
            callback.onAuthFailure(ex);
        }
    }

    // Result handler for loginWithOrg. With no error, a PCC login for a named account that does
    // not match the signed-in one retries once: the first mismatch starts a new login, and if that
    // also mismatches, ssoRetried is already true and the callback gets InvalidParameterException.
    // Any other success calls onAuthSuccess and may broadcast the login.
    private void handleOrgCheckResult(AuthCallback callback, String name, boolean broadcast, String orgCode, String username, PccAuthException pccAuthException) {
        boolean hasError = pccAuthException != null;
        // Refreshing is set to whether an error occurred; the retry branch turns it on again while
        // the second login runs.
        pe.velvafen.AuthManager.getInstance(context).setRefreshing(hasError);
        Exception ex = null;
        if (hasError) {
            // Only this exact message counts as a cancellation and becomes
            // SsoLoginCancelledException with a localised message; any other error goes to the
            // callback as it is, and the early return skips the shared failure report below.
            if ("User cancelled flow".equals(pccAuthException.getMessage())) {
                ex = new SsoLoginCancelledException(context.getString(R.string.user_cancelled_message));
            } else {
                callback.onAuthFailure(pccAuthException);
                return;
            }
        } else if (getAuthType() == AuthType.PCC && name != null && !isCurrentAccount(name)) {
            if (!ssoRetried) {
                pe.velvafen.AuthManager.getInstance(context).setRefreshing(true);
                loginWithOrg(name, broadcast, callback);
                // Set after loginWithOrg, which resets it for a new login, so the retry counts.
                ssoRetried = true;
            } else {
                ex = new InvalidParameterException(context.getString(R.string.invalid_org_user_message));
            }
        } else {
            callback.onAuthSuccess();
            if (broadcast) {
                // The broadcast uses the stored org code and username, not the values passed in
                // with the login result.
                broadcastLogin(getOrgCode(), getUsername());
            }
        }
        // The cancellation and second-mismatch paths both report here, once each.
        if (ex != null) {
            callback.onAuthFailure(ex);
        }
    }

    // Makes the next mismatched login in handleOrgCheckResult eligible for its one retry again.
    public void resetRetry() {
        ssoRetried = false;
    }

    // Android throws IllegalArgumentException for a receiver that is not registered, so calling
    // this twice or before registering has no effect.
    public void unregisterSessionReceiver() {
        try {
            context.unregisterReceiver(sessionReceiver);
        } catch (IllegalArgumentException ignore) {
        }
    }

    // Sets the authorization server URI and the API base URI, then resets the stored auth state.
    // The auth URL must pass parseHttpUri; if it does not, the fallback is checked the same way,
    // and a bad fallback throws InvalidParameterException to the caller. The redirect URL, used as
    // the API base, falls back only when Uri.parse throws.
    public void configure(String authUrl, String redirectUrl, String authFallback, String redirectFallback) {
        Configuration configuration = Configuration.getInstance(context);
        Uri uri;
        try {
            uri = parseHttpUri(authUrl);
        } catch (InvalidParameterException e) {
            PccLog.debug("cannot get auth uri", e);
            uri = parseHttpUri(authFallback);
        }
        configuration.setAuthorizationServerUri(uri);

        configuration.setPccApiBaseUri(parseUriOrFallback(redirectUrl, redirectFallback));

        pe.velvafen.AuthManager.getInstance(context).resetAuthState(true);
    }

    // Returns the token that the velvafen AuthManager reports as its access token.
    public String getIdToken() {
        return pe.velvafen.AuthManager.getInstance(context).getAccessToken();
    }

    // Reads the subject claim from that token; any exception while fetching or decoding the token
    // gives null instead of an error.
    public String getSubject() {
        String token;
        String subject;
        try {
            token = getIdToken();
            subject = AuthJwtUtils.getClaim(token, "subject");
        } catch (Exception ignore) {
            return null;
        }
        return subject;
    }

    // Maps the velvafen manager's authentication type to the SSO AuthType case by case; any value
    // without a case becomes UNKNOWN.
    public AuthType getAuthType() {
        AuthType authType;
        switch (pe.velvafen.AuthManager.getInstance(context).getAuthenticationType()) {
            case PCC:
                authType = AuthType.PCC;
                break;
            case EXTERNAL:
                authType = AuthType.EXTERNAL;
                break;
            case BIOMETRIC:
                authType = AuthType.BIOMETRIC;
                break;
            default:
                authType = AuthType.UNKNOWN;
        }
        return authType;
    }

    // Builds the name that identifies the login: PCC gives org.username; EXTERNAL gives
    // org.subject when the token has a subject, else org.username; every other type gives the org
    // code alone. With org code org1 and subject s1, an external login yields org1.s1.
    public String getLoginName() {
        String name;
        AuthType authType = getAuthType();
        switch (authType) {
            case PCC:
                name = getQualifiedUsername();
                break;
            case EXTERNAL:
                // getSubject decodes the token on each call, so it runs twice when a subject is
                // present.
                if (TextUtils.isEmpty(getSubject())) {
                    name = getQualifiedUsername();
                } else {
                    name = getOrgCode() + "." + getSubject();
                }
                break;
            default:
                name = getOrgCode();
        }
        return name;
    }

    // Joins org code and username with a dot, the dotted form that isCurrentAccount recognises; a
    // null part appears as the text null.
    public String getQualifiedUsername() {
        return getOrgCode() + "." + getUsername();
    }

    public String getOrgCode() {
        return pe.velvafen.AuthManager.getInstance(context).getOrgCode();
    }

    // Returns the user domain value held by the velvafen manager.
    public String getUsername() {
        return pe.velvafen.AuthManager.getInstance(context).getUserDomain();
    }

    // Keeps the application context instead of the one passed in, so the long-lived singleton does
    // not hold an activity, and creates the AuthManager2 instance with it.
    public void init(Context context) {
        this.context = context.getApplicationContext();
        AuthManager2.getInstance(this.context);
    }

    // Tags the event with this app's package, so this app's own SessionReceiver ignores it.
    public void broadcastLogin(String orgCode, String username) {
        SessionExtras extras = new SessionExtras();
        extras.setPackageName(context.getPackageName())
                .setLoginAction()
                .setOrgCode(orgCode)
                .setUsername(username);
        broadcastSession(extras);
    }

    public void broadcastLogout(String orgCode, String username) {
        SessionExtras extras = new SessionExtras();
        extras.setPackageName(context.getPackageName())
                .setLogoutAction()
                .setOrgCode(orgCode)
                .setUsername(username);
        broadcastSession(extras);
    }

    // Sent with a receiver permission, so only apps holding that permission receive the event.
    public void broadcastSession(SessionExtras extras) {
        Intent intent = new Intent("com.norsatix.sso.SSO_SESSION");
        intent.putExtras(extras.getBundle());
        context.sendBroadcast(intent, "com.norsatix.permission.SSO_SESSION");
    }

    public void registerSessionReceiver() {
        // Only senders that hold the permission can reach this receiver. The senders are other
        // apps, so from API 26 it is registered as exported (required from API 34).
        if (Build.VERSION.SDK_INT >= 26) {
            context.registerReceiver(sessionReceiver, new IntentFilter("com.norsatix.sso.SSO_SESSION"),
                    "com.norsatix.permission.SSO_SESSION", null, Context.RECEIVER_EXPORTED);
            return;
        }
        context.registerReceiver(
                sessionReceiver,
                new IntentFilter("com.norsatix.sso.SSO_SESSION"),
                "com.norsatix.permission.SSO_SESSION",
                null);
    }

    // Replaces any earlier listener; null restores a no-op one.
    public void setSessionListener(SessionListener sessionListener) {
        this.sessionListener = sessionListener == null ? new NoOpSessionListener() : sessionListener;
    }

    // Logs out through AuthManager2 and reports through handleLoginResult. The org code and
    // username are read before the call, so the logout broadcast names the account as it was at
    // the start.
    public void fetchSession(boolean broadcast, AuthCallback callback) {
        String orgCode = getOrgCode();
        String username = getUsername();
        AuthManager2.getInstance(context).logout((ex) -> handleLoginResult(callback, broadcast, orgCode, username, ex));
    }

    /**
     * Perform login with the provided org code.
     *
     * @param name      qualified username
     * @param broadcast whether to broadcast the login on success
     * @param callback  receives the result of the login
     */
    public void loginWithOrg(@Nullable String name, boolean broadcast, @NonNull AuthCallback callback) {
        String orgCode;
        String trimmedName = null;
        // The org code is parsed from the trimmed name, and the login call gets the trimmed name. A
        // null name sends null for both.
        if (name != null) {
            trimmedName = name.trim();
            orgCode = AppVersionInfo.parseOrgCode(trimmedName);
        } else {
            orgCode = null;
        }

        // Cleared before the login call, so each new request starts with its one retry available.
        resetRetry();
        // The callback gets the trimmed name for the account comparison.
        AuthManager2.getInstance(context).login(orgCode, trimmedName, (o, u, pccAuthException) -> handleOrgCheckResult(callback, name == null ? null : name.trim(), broadcast, o, u, pccAuthException));
    }

    // The instance is built when the JVM first initialises this holder class, which happens on the
    // first getInstance call.
    private static class SingletonHolder {
        private static final AuthManager instance = new AuthManager();
    }

    // Inherits the default methods, so both events are ignored.
    private class NoOpSessionListener implements SessionListener {
    }

    // The action is checked again, so only the session action is handled even if other intents
    // reach this receiver.
    private class SessionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.norsatix.sso.SSO_SESSION".equals(intent.getAction())) {
                handleSessionBroadcast(context, intent);
            }
        }
    }
}
