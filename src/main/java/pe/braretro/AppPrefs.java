/*
 * Keeps the app's endpoint settings and single sign-on flags in a secure shared-preferences
 * subclass, reached through one process-wide instance. Each getter reads a fixed key, and the
 * three endpoint URL getters fall back to a build-dependent default from NetUtils. Setters write
 * the same keys and return the instance so calls can be chained.
 */
package pe.braretro;

import android.content.Context;

import com.norsatix.android.security.PccSecureSharedPreferences;

public class AppPrefs extends PccSecureSharedPreferences {

    private static AppPrefs instance;

    private AppPrefs(Context context) {
        super(context);
    }

    /**
     * Synchronized so that two threads cannot both see null and build two instances. Only the
     * first caller's context reaches the constructor; context arguments on later calls are
     * ignored.
     */
    public static synchronized AppPrefs getInstance(Context context) {
        if(instance == null) {
            instance = new AppPrefs(context);
        }
        return instance;
    }

    public String getAuthUrl() {
        // The default is computed on every read, so a debuggable build keeps getting its own
        // default until a value is stored under this key.
        return getString("pref_key_auth_url", NetUtils.getDefaultAuthUrl(context));
    }

    public String getCentralLoginUrl() {
        return getString("pref_key_central_login_url", NetUtils.getDefaultCentralLoginUrl(context));
    }
    public boolean isCentralLoginEnabled() {
        return getBoolean("pref_key_central_login_enabled", true);
    }
    public String getOpenApiUrl() {
        return getString("pref_key_open_api_url", NetUtils.getDefaultOpenApiUrl(context));
    }

    public String getLoginUrl() {
        return getString("pref_key_login_url");
    }

    public boolean isSupportSso() {
        return getBoolean("pref_key_support_sso");
    }

    public boolean isUseSso() {
        return getBoolean("pref_key_use_sso", true);
    }

    public AppPrefs setAuthUrl(String value) {
        putString("pref_key_auth_url", value);
        return this;
    }

    public AppPrefs setCentralLoginUrl(String value) {
        putString("pref_key_central_login_url", value);
        return this;
    }
    public AppPrefs setCentralLoginEnabled(boolean value) {
        putBoolean("pref_key_central_login_enabled", value);
        return this;
    }
    public AppPrefs setOpenApiUrl(String value) {
        putString("pref_key_open_api_url", value);
        return this;
    }

    public AppPrefs setLoginUrl(String value) {
        putString("pref_key_login_url", value);
        return this;
    }

    public AppPrefs setSupportSso(boolean value) {
        putBoolean("pref_key_support_sso", value);
        return this;
    }

    public AppPrefs setUseSso(boolean value) {
        putBoolean("pref_key_use_sso", value);
        return this;
    }
}
