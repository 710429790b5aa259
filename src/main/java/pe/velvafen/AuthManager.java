/*
 * Keeps one process-wide OpenID AuthState for the app, lazily loaded from a store chosen by
 * configuration and cached in memory. Reads go through getAuthState, and writes go through
 * saveAuthState, which updates the store and then the cache. Both update methods apply an AppAuth
 * response to the cached state and save it. The user-facing accessors decode claims from the
 * current access token through AuthJwtUtils.
 */
package pe.velvafen;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Strings;
import com.norsatix.android.auth.AuthenticationType;
import com.norsatix.android.auth.config.Configuration;
import com.norsatix.android.auth.storage.AuthStateRemoteService;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenResponse;

import pe.brimeza.AuthServiceConnection;
import pe.brimeza.AuthStateStore;
import pe.brimeza.RemoteAuthStateStore;
import pe.brimeza.SecureAuthStateStore;

public class AuthManager {
    private static final String tag = AuthManager.class.getSimpleName();
    /**
     * Holds the single instance; creation is serialised by the synchronized getInstance.
     */
    private static final AtomicReference<AuthManager> instance = new AtomicReference<>(null);

    private final AtomicBoolean refreshing;
    private final AtomicReference<String> pendingUsername;
    private final AuthStateStore storage;
    /**
     * Empty until the first getAuthState call loads it from storage.
     */
    private final AtomicReference<AuthState> authState;

    @AnyThread
    public static synchronized AuthManager getInstance(final Context context) {
        AuthManager authManager = instance.get();
        if (authManager == null) {
            // The application context is stored so the singleton holds the app-wide context rather
            // than the caller's.
            authManager = new AuthManager(context.getApplicationContext());
            instance.set(authManager);
        }
        return authManager;
    }

    private String getIdTokenClaim(String claim) {
        String accessToken = getAccessToken();
        if(!TextUtils.isEmpty(accessToken)) {
            // Claims are read from the access token's payload; with no token, every claim is null.
            return AuthJwtUtils.getClaim(accessToken, claim);
        } else {
            return null;
        }
    }

    private AuthManager(final Context context) {
        this.refreshing = new AtomicBoolean(false);
        this.pendingUsername = new AtomicReference<>(null);
        this.authState = new AtomicReference<>();

        final Configuration.AuthStateStorageOption option = Configuration.getInstance(context).getAuthStateStorageOption();
        Log.d(tag, "AuthState storage: " + option.name());
        switch (option) {
        case SHARED_PREF:
            this.storage = new SecureAuthStateStore(context);
            break;
        case MEMORY_STICKY:
            this.storage = new RemoteAuthStateStore();
            // The store reads and writes through this binding; until it connects they are dropped.
            context.bindService(new Intent(context, AuthStateRemoteService.class), AuthServiceConnection.getInstance(), Context.BIND_AUTO_CREATE);
            break;
        default:
            // With no store, the state lives only in memory, and every load yields a new empty
            // AuthState.
            this.storage = null;
            break;
        }
    }

    @AnyThread
    @NonNull
    private AuthState loadAuthState() {
        // The storage field is final and set once in the constructor, so this check gives the same
        // answer for the whole lifetime.
        return this.storage == null ? new AuthState() : this.storage.getAuthState();
    }

    @AnyThread
    private void saveToStorage(@Nullable final AuthState authState) {
        if (this.storage != null) {
            this.storage.setAuthState(authState);
        }
    }

    public void resetAuthState(final boolean wipeUsername) {
        // Keeps the service configuration unless wipeUsername is set or there is none; the pending
        // username is always cleared.
        final AuthorizationServiceConfiguration currentIdToken = this.getAuthState().getAuthorizationServiceConfiguration();
        saveAuthState(currentIdToken == null || wipeUsername ? new AuthState() : new AuthState(currentIdToken));
        pendingUsername.set(null);
    }

    @Nullable
    public String getAccessToken() {
        return getAuthState().getAccessToken();
    }

    public AuthenticationType getAuthenticationType() {
        String authTypeString = Strings.nullToEmpty(getIdTokenClaim("authType"));
        switch (authTypeString) {
            case "pcc":
                return AuthenticationType.PCC;

            case "external":
                return AuthenticationType.EXTERNAL;

            case "biometric":
                return AuthenticationType.BIOMETRIC;

            default:
                return AuthenticationType.UNKNOWN;
        }
    }

    @AnyThread
    @NonNull
    AuthState getAuthState() {
        if(this.authState.get() == null) {
            final AuthState loaded = this.loadAuthState();
            // When two threads load concurrently, only one result is cached. The thread that loses
            // the compareAndSet discards its copy and returns the cached one.
            if(this.authState.compareAndSet(null, loaded)) {
                return loaded;
            }
        }
        return this.authState.get();
    }

    @Nullable
    public String getOrgCode() {
        return getIdTokenClaim("orgCode");
    }

    public int getUserId() {
        String username = getIdTokenClaim("username");
        // The text before the first dot is parsed as the id: "123.west" gives 123, and "123" gives
        // 123. A non-numeric prefix throws NumberFormatException, and a missing claim gives -1.
        return username != null ? Integer.parseInt(username.split("\\.")[0]) : -1;
    }

    @Nullable
    public String getUserDomain() {
        String username = getIdTokenClaim("username");
        if(username != null && username.indexOf('.') >= 0) {
            // Returns everything after the first dot, so "123.west.x" gives "west.x". A username
            // without a dot gives null.
            return username.substring(username.indexOf('.') + 1);
        }
        return null;
    }

    @AnyThread
    @NonNull
    AuthState saveAuthState(@NonNull final AuthState authState) {
        // Writes the store first and then the cache; with no store, only the cache changes.
        this.saveToStorage(authState);
        this.authState.set(authState);
        return authState;
    }

    public boolean isRefreshing() {
        return refreshing.get();
    }

    /**
     * A plain flag that only callers set; nothing in this class changes it after construction.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing.set(refreshing);
    }

    @AnyThread
    @NonNull
    AuthState updateAuthorization(@Nullable AuthorizationResponse response, @Nullable AuthorizationException ex) {
        final AuthState authState = this.getAuthState();
        // AppAuth's update modifies the cached AuthState in place, so the change is visible in
        // memory before saveAuthState persists it.
        authState.update(response, ex);
        return this.saveAuthState(authState);
    }

    @AnyThread
    @NonNull
    AuthState updateTokenResponse(@Nullable final TokenResponse response, @Nullable final AuthorizationException ex) {
        final AuthState authState = this.getAuthState();
        authState.update(response, ex);
        final AuthState updatedAuthState = this.saveAuthState(authState);
        // pendingUsername changes only when the ID token is non-null; a null keeps the previous value.
        if (updatedAuthState.getIdToken() != null) {
            this.pendingUsername.set(updatedAuthState.getIdToken());
        }
        return updatedAuthState;
    }
}
