package pe.torranor;

import pe.h2.Flags;

/**
 * Global switches in one instance. A setter affects all readers at once. Values are neither
 * persisted nor synchronized.
 */
public class FeatureFlags {

    private static final FeatureFlags INSTANCE = new FeatureFlags();

    /**
     * Defaults to the inverse of Flags.disabled as read at class load.
     */
    private boolean verboseLogging = !Flags.disabled;

    private boolean primaryEnabled = true;

    private boolean secondaryEnabled = true;

    /**
     * Optional starts off, while primary and secondary start on.
     */
    private boolean optionalEnabled = false;

    private FeatureFlags() {
    }

    public static boolean isPrimaryEnabled() {
        return INSTANCE.primaryEnabled;
    }

    public static boolean isVerboseLogging() {
        return INSTANCE.verboseLogging;
    }

    public static boolean isOptionalEnabled() {
        return INSTANCE.optionalEnabled;
    }

    public static boolean isSecondaryEnabled() {
        return INSTANCE.secondaryEnabled;
    }

    public static void setPrimaryEnabled(boolean primaryEnabled) {
        INSTANCE.primaryEnabled = primaryEnabled;
    }

    public static void setVerboseLogging(boolean verboseLogging) {
        INSTANCE.verboseLogging = verboseLogging;
    }

    public static void setOptionalEnabled(boolean optionalEnabled) {
        INSTANCE.optionalEnabled = optionalEnabled;
    }

    public static void setSecondaryEnabled(boolean secondaryEnabled) {
        INSTANCE.secondaryEnabled = secondaryEnabled;
    }
}
