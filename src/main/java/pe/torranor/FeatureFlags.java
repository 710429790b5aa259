/*
 * Process-wide switches held in one private instance and read and written through static methods,
 * so every caller sees the same values. Verbose logging starts as the opposite of Flags.disabled;
 * the field initializers set the other defaults.
 */
package pe.torranor;

import pe.h2.Flags;

public class FeatureFlags {

    private static final FeatureFlags INSTANCE = new FeatureFlags();

    /**
     * Read from Flags once, when the class is initialised; setVerboseLogging can change it
     * afterwards.
     */
    private boolean verboseLogging = !Flags.disabled;

    private boolean versionCheckEnabled = true;

    private boolean feedbackPopupEnabled = true;

    private boolean loadingIndicatorEnabled = true;

    /**
     * The login URL override starts off, while the version check, feedback popup and loading
     * indicator start on.
     */
    private boolean loginUrlOverridden = false;

    private FeatureFlags() {
    }

    public static boolean isVersionCheckEnabled() {
        return INSTANCE.versionCheckEnabled;
    }

    public static boolean isVerboseLogging() {
        return INSTANCE.verboseLogging;
    }

    public static boolean isLoginUrlOverridden() {
        return INSTANCE.loginUrlOverridden;
    }

    public static boolean isFeedbackPopupEnabled() {
        return INSTANCE.feedbackPopupEnabled;
    }

    public static boolean isLoadingIndicatorEnabled() {
        return INSTANCE.loadingIndicatorEnabled;
    }

    public static void setVersionCheckEnabled(boolean versionCheckEnabled) {
        INSTANCE.versionCheckEnabled = versionCheckEnabled;
    }

    public static void setVerboseLogging(boolean verboseLogging) {
        INSTANCE.verboseLogging = verboseLogging;
    }

    public static void setLoginUrlOverridden(boolean loginUrlOverridden) {
        INSTANCE.loginUrlOverridden = loginUrlOverridden;
    }

    /**
     * Sets the feedback popup flag that isFeedbackPopupEnabled reads.
     */
    public static void setFeedbackEnabled(boolean feedbackPopupEnabled) {
        INSTANCE.feedbackPopupEnabled = feedbackPopupEnabled;
    }
}
