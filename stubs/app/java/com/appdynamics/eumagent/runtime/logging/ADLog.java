// Stand-in for the AppDynamics agent (com.appdynamics.eumagent.runtime), which is not served.
package com.appdynamics.eumagent.runtime.logging;

import android.util.Log;

public final class ADLog {

    public static void logAgentError(String message, Throwable error) {
        Log.e("AppDynamics", message, error);
    }
}
