/*
 * Reads the app's auth settings from the raw JSON resource named auth_config, checks them and
 * exposes them through getters. The constructor runs loadConfiguration, which parses the JSON and
 * then fills the fields in order: client id, scope, the two HTTP URIs, three app URIs that must
 * each be handled by an activity in this package, then the option flags. The first failing step
 * throws InvalidConfigurationException, which the constructor records instead of rethrowing, so
 * later fields keep Java defaults (null or false) and isValid reports false. One instance is
 * shared through a weak reference.
 */
package com.norsatix.android.auth.config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import common.authflow.AuthUtils;
import common.connection.DefaultUrlOpener;
import pe.jalvovia.HttpsUrlOpener;
import pe.jalvovia.UrlOpener;

public final class Configuration {

  /**
   * Holds the shared instance weakly, so once no caller keeps it, the next getInstance builds a
   * new one and reads the resource again.
   */
  private static WeakReference<Configuration> instance = new WeakReference<>(null);

  /**
   * Stays null when loading succeeds; otherwise it holds the message of the first validation
   * failure.
   */
  private String configurationError;

  private JSONObject config;

  private final Context context;

  private final Resources resources;

  private String clientId;

  private String scope;

  private Uri authorizationServerUri;

  private Uri redirectUri;

  private Uri sloSuccessUri;

  private Uri sloErrorUri;

  private Uri pccApiBaseUri;

  private boolean httpsRequired;

  private AuthStateStorageOption authStateStorageOption;

  private boolean singleLogout;

  /**
   * Validation failures are logged and stored rather than thrown, so construction still returns an
   * object that callers must check with isValid.
   */
  private Configuration(Context context) {
    this.context = context;
    this.resources = context.getResources();

    try {
      loadConfiguration();
    } catch (InvalidConfigurationException ex) {
      this.configurationError = ex.getMessage();
      Log.w("Configuration", this.configurationError);
    }
  }

  private Uri buildAppUri(String path) {
    return Uri.parse("app://" + this.context.getPackageName() + path);
  }

  /**
   * Splits on commas together with any surrounding whitespace, e.g. "openid, profile ,openid"
   * gives openid and profile, joined by a single space.
   */
  private String buildScope() throws InvalidConfigurationException {
    String scopeList = getRequiredString("authorization_scope");
    List<String> scopes = Arrays.asList(scopeList.split("\\s*,\\s*"));
    // Removes duplicate scopes.
    HashSet<String> uniqueScopes = new HashSet<>(scopes);
    // HashSet iteration order is unspecified, so the joined scopes need not keep the order written
    // in the configuration.
    return TextUtils.join(" ", uniqueScopes);
  }

  /**
   * Looks for activities in this package that accept a browsable VIEW intent for the URI; the
   * manifest must declare a matching intent filter, or loading fails here.
   */
  private void checkUriHandled(Uri uri) throws InvalidConfigurationException {
    PackageManager pm = this.context.getPackageManager();
    Intent intent = new Intent();
    intent.setPackage(this.context.getPackageName());
    intent.setAction(Intent.ACTION_VIEW);
    intent.addCategory(Intent.CATEGORY_BROWSABLE);
    intent.setData(uri);
    if (pm.queryIntentActivities(intent, 0).isEmpty()) {
      throw new Configuration.InvalidConfigurationException(
          "uri: " + uri.toString() + " is not handled by any activity in this app! ");
    }
  }

  /**
   * When a live instance exists, the given context is ignored and the cached object is returned.
   */
  public static Configuration getInstance(Context context) {
    Configuration cfg = instance.get();
    if (cfg == null) {
      cfg = new Configuration(context);
      instance = new WeakReference<>(cfg);
    }

    return cfg;
  }

  /**
   * Missing and whitespace-only values both count as absent, because getConfigString returns null
   * for either.
   */
  @NonNull
  private String getRequiredString(String propName) throws InvalidConfigurationException {
    String value = getConfigString(propName);
    if (value == null) {
      throw new InvalidConfigurationException(propName
          + " is required but not specified in the configuration");
    }

    return value;
  }

  /**
   * A missing resource makes getIdentifier return 0 and openRawResource throw
   * Resources.NotFoundException, which is not caught here and leaves the constructor.
   */
  private void loadConfiguration() throws InvalidConfigurationException {
    try {
      int configResId = this.resources.getIdentifier(
          "auth_config", "raw", this.context.getPackageName());
      InputStream configInputStream = this.resources.openRawResource(configResId);
      String configContents = AuthUtils.readInputStream(configInputStream);
      this.config = new JSONObject(configContents);
    } catch (JSONException ex) {
      throw new InvalidConfigurationException("Unable to parse configuration: " + ex.getMessage());
    }

    // Unlike the URIs and scope, client_id is not required, so a missing or blank value leaves it
    // null.
    clientId = getConfigString("client_id");
    scope = buildScope();
    authorizationServerUri = getHttpUri("authorization_server_uri");
    pccApiBaseUri = getHttpUri("pccapi_base_uri");
    redirectUri = buildAppUri("/oauth2redirect");
    sloSuccessUri = buildAppUri("/slosuccess");
    sloErrorUri = buildAppUri("/sloerror");

    // Each check can throw, which skips the option flags read below.
    checkUriHandled(redirectUri);
    checkUriHandled(sloSuccessUri);
    checkUriHandled(sloErrorUri);

    // Defaults to true when the key is absent.
    httpsRequired = config.optBoolean("https_required", true);
    // Falls back to MEMORY when the key is missing, blank or names no constant.
    authStateStorageOption = getEnumOption(
        "auth_storage_option",
        AuthStateStorageOption.class,
        AuthStateStorageOption.MEMORY);
    singleLogout = config.optBoolean("single_logout", true);
  }

  public AuthStateStorageOption getAuthStateStorageOption() {
    return authStateStorageOption;
  }

  @NonNull
  public String getClientId() {
    return clientId;
  }

  /**
   * org.json's optString returns an empty string for a missing key, so that case falls back
   * through the emptiness check. Enum.valueOf is case-sensitive: "SHARED_PREF" matches, while
   * "shared_pref" throws and yields the default.
   */
  @Nullable
  <T extends Enum<T>> T getEnumOption(String propName, Class<T> enumClass, T defaultValue) {
    String value = config.optString(propName);
    if (value == null) {
      return defaultValue;
    }

    value = value.trim();
    if (TextUtils.isEmpty(value)) {
      return defaultValue;
    }

    try {
      return Enum.valueOf(enumClass, value);
    } catch (Exception ex) {
      return defaultValue;
    }
  }

  /**
   * Trims the value and returns null for a missing or blank property, so callers only need a null
   * check.
   */
  @Nullable
  String getConfigString(String propName) {
    String value = config.optString(propName);
    if (value == null) {
      return null;
    }

    value = value.trim();
    if (TextUtils.isEmpty(value)) {
      return null;
    }

    return value;
  }

  /**
   * Picks the opener by the https_required flag each time it is called.
   */
  public UrlOpener getConnectionBuilder() {
    return isHttpsRequired() ? HttpsUrlOpener.INSTANCE : DefaultUrlOpener.INSTANCE;
  }

  @NonNull
  public Uri getDiscoveryUri() {
    return authorizationServerUri.buildUpon().appendPath(".well-known")
        .appendPath("openid-configuration")
        .build();
  }

  @NonNull
  public Uri getPccApiBaseUri() {
    return pccApiBaseUri;
  }

  @NonNull
  public Uri getRedirectUri() {
    return redirectUri;
  }

  @NonNull
  Uri parseHierarchicalUri(String propName) throws InvalidConfigurationException {
    String value = getRequiredString(propName);
    Uri uri;
    try {
      uri = Uri.parse(value);
    } catch (Exception ex) {
      throw new InvalidConfigurationException(propName + " could not be parsed", ex);
    }

    if (!uri.isHierarchical() || !uri.isAbsolute()) {
      throw new InvalidConfigurationException(propName + " must be hierarchical and absolute");
    }

    if (!TextUtils.isEmpty(uri.getEncodedUserInfo())) {
      throw new InvalidConfigurationException(propName + " must not have user info");
    }

    if (!TextUtils.isEmpty(uri.getEncodedQuery())) {
      throw new InvalidConfigurationException(propName + " must not have query parameters");
    }

    if (!TextUtils.isEmpty(uri.getEncodedFragment())) {
      throw new InvalidConfigurationException(propName + " must not have a fragment");
    }

    return uri;
  }

  Uri getHttpUri(String propName) throws InvalidConfigurationException {
    Uri uri = parseHierarchicalUri(propName);
    String scheme = uri.getScheme();
    if (TextUtils.isEmpty(scheme)
        || (!"http".equals(scheme) && !"https".equals(scheme))) {
      throw new InvalidConfigurationException(propName + " must have an http or https scheme");
    }

    return uri;
  }

  @NonNull
  public String getScope() {
    return scope;
  }

  @Nullable
  public Uri getSloErrorUri() {
    return sloErrorUri;
  }

  @Nullable
  public Uri getSloSuccessUri() {
    return sloSuccessUri;
  }

  public boolean isHttpsRequired() {
    return httpsRequired;
  }

  public boolean isSingleLogout() {
    return singleLogout;
  }

  /**
   * False whenever any loading step threw; getters may then return null or default values.
   */
  public boolean isValid() {
    return configurationError == null;
  }

  /**
   * Overrides the loaded value on the shared instance without the scheme and shape checks that
   * getHttpUri applies.
   */
  public void setAuthorizationServerUri(Uri authorizationServerUri) {
    this.authorizationServerUri = authorizationServerUri;
  }


  public void setPccApiBaseUri(Uri pccApiBaseUri) {
    this.pccApiBaseUri = pccApiBaseUri;
  }

  public enum AuthStateStorageOption {
    MEMORY,
    MEMORY_STICKY,
    SHARED_PREF
  }

  /**
   * Package-private constructors mean only code in this package can raise it.
   */
  public static final class InvalidConfigurationException extends Exception {
    InvalidConfigurationException(String message, Throwable cause) {
      super(message, cause);
    }

    InvalidConfigurationException(String message) {
      super(message);
    }
  }
}
