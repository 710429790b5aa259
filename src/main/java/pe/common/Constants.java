package pe.common;

/**
 * Argument keys shared between screens.
 */
public final class Constants {

    // The PractAlertVO shown by AlertDetailFragment.
    public static final String EXTRA_ALERT = "extra_alert";

    private Constants() {
    }
}
