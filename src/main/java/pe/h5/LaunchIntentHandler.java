/*
 * Applies launch-intent extras as runtime overrides for login URL, API URL, org code, SSO, feature
 * toggles and a reported SDK version. Processing stops early unless Flags declares a
 * RUN_WITH_EXTRA_ARGUMENTS field and the intent carries extras. After that, each value is read
 * with a default, logged, and written to the API config, app preferences, session state or feature
 * flags.
 */
package pe.h5;

import android.content.Context;
import android.content.Intent;

import com.norsatix.android.common.PccLog;

import pe.ixtero.ApiConfig;
import pe.torranor.FeatureFlags;
import pe.torranor.SessionState;
import pe.h2.Flags;
import pe.text.StringUtils;
import pe.braretro.AppPrefs;
import pe.qa.ExperimentRegistry;

public class LaunchIntentHandler {

  public void handleExtraData(Context context, Intent launchIntent) {
    try {
      // getDeclaredField throws NoSuchFieldException when the field is absent instead of returning
      // null, so the catch below handles the absent case.
      if (Flags.class.getDeclaredField("RUN_WITH_EXTRA_ARGUMENTS") == null) {
        return;
      }

      // Only used when the RUN_WITH_EXTRA_ARGUMENTS field is present.
      if (launchIntent == null || launchIntent.getExtras() == null) {
        return;
      }

    } catch (NoSuchFieldException ex) {
      return; // RUN_WITH_EXTRA_ARGUMENTS doesn't exist so return
    }

    // These singletons receive the overrides read from the extras.
    SessionState sessionState = SessionState.getInstance();
    ApiConfig apiConfig = ApiConfig.getInstance();
    AppPrefs prefs = AppPrefs.getInstance(context);

    // Login URL.
    String loginUrl = launchIntent.getStringExtra("loginUrl");

    // API URL.
    String apiUrl = launchIntent.getStringExtra("apiUrl");

    // Org code.
    String orgId = launchIntent.getStringExtra("orgCode");

    // SSO enabled.
    boolean isSsoEnabled = launchIntent.getBooleanExtra("ssoEnabled", prefs.isUseSso());

    // Security check.
    boolean isSecurityCheckEnabled = launchIntent.getBooleanExtra("enforceSecurityCheck", !Flags.disabled);

    // Feedback.
    boolean isFeedbackDisabled = launchIntent.getBooleanExtra("disableFeedback", false);

    // Version check.
    boolean disableVersionCheck = launchIntent.getBooleanExtra("disableVersionCheck", true);

    // Fake version.
    String fakeVersion = launchIntent.getStringExtra("fakeVersion");

    // Fakes and overrides are logged together at debug level before any of them take effect.
    PccLog.debug("handleExtraData: loginUrl=" + loginUrl +
        ", apiUrl" + apiUrl +
        ", orgCode=" + orgId +
        ", ssoEnabled=" + isSsoEnabled +
        ", enforceSecurityCheck=" + isSecurityCheckEnabled +
        ", disableFeedback=" + isFeedbackDisabled +
        ", disableVersionCheck=" + disableVersionCheck +
        ", fakeVersion=" + fakeVersion);

    if (loginUrl != null) {
      // Test mode and central login are switched off before the given URL becomes the root URL and
      // is saved to preferences.
      FeatureFlags.setLoginUrlOverridden(true);

      apiConfig.setTestMode(false);
      prefs.setCentralLoginEnabled(false);
      apiConfig.setPccRootUrl(loginUrl);
      prefs.setLoginUrl(loginUrl);
    }

    if (apiUrl != null) {
      apiConfig.setOpenApiUrl(apiUrl);
      prefs.setOpenApiUrl(apiUrl);
    }
    if (orgId != null) {
      // Applied only when an org code extra is present.
      sessionState.withHostName(orgId);
    }

    // These four apply whenever processing gets this far, even without the matching extras. SSO
    // falls back to the stored preference, so it is rewritten unchanged. Feedback stays enabled.
    // Because disableVersionCheck defaults to true, version checking is turned off unless the
    // extra explicitly says false.
    prefs.setUseSso(isSsoEnabled);
    FeatureFlags.setVerboseLogging(isSecurityCheckEnabled);
    FeatureFlags.setFeedbackEnabled(!isFeedbackDisabled);
    FeatureFlags.setVersionCheckEnabled(!disableVersionCheck);
    // A null or empty fakeVersion leaves the registry's SDK version untouched.
    if (StringUtils.isNotEmpty(fakeVersion)) {
      ExperimentRegistry.setSdkVersion(fakeVersion);
    }
  }
}
