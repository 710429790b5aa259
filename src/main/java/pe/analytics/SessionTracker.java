package pe.analytics;

import android.content.Context;
import android.util.Log;

/**
 * The analytics session of the signed-in user: reset at each login, then started for the user's
 * host, role and organisation.
 */
public class SessionTracker {
    private static final String TAG = "SessionTracker";

    private String session;

    public void reset(Context context) {
        session = null;
    }

    public void start(String hostName, Integer roleId, Integer orgId) {
        session = hostName + "/" + roleId + "/" + orgId;
        Log.i(TAG, "session " + session);
    }
}
