// Stand-in for the AppDynamics agent (com.appdynamics.eumagent.runtime), which is not served.
package com.appdynamics.eumagent.runtime;

import java.net.URL;

public final class a {

    /**
     * Starts tracking a request to url: here a tracker that records nothing.
     */
    public static HttpRequestTracker h(URL url) {
        return new HttpRequestTracker();
    }
}
