package pe.analytics;

import android.content.Context;
import android.util.Log;

/**
 * The plain stand-in for the analytics service's session, which the code doesn't name and which
 * can't be had here: the signed-in user's session, reset at each login, then started (and only
 * logged) for the user's host, role and organisation.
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
