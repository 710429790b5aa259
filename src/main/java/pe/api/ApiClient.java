package pe.api;

import android.util.Log;

/**
 * The plain stand-in for the analytics service, which the code doesn't name and which can't be had
 * here: the client that PEApplication hands out, which only logs the screens, events and errors
 * reported for the signed-in user while enabled.
 */
public class ApiClient {
    private static final String TAG = "Analytics";

    private boolean enabled;
    private String userId;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void trackScreen(String screenName) {
        report("screen", screenName, null, null, null);
    }

    public void trackEvent(String category, String action, String label, Number value) {
        report("event", category, action, label, value);
    }

    public void logEvent(String category, String action, String label, Number value) {
        report("event", category, action, label, value);
    }

    public void logError(String category, String action, String label, Number value) {
        report("error", category, action, label, value);
    }

    private void report(String kind, String category, String action, String label, Number value) {
        if (enabled) {
            Log.i(TAG, kind + " user=" + userId + " " + category + "/" + action + "/" + label + "/" + value);
        }
    }
}
