// Stand-in for the AppDynamics agent (com.appdynamics.eumagent.runtime), which is not served.
package com.appdynamics.eumagent.runtime;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ServerCorrelationHeaders {

    /**
     * The correlation headers to add to a request: none without the agent.
     */
    public static Map<String, List<String>> generate() {
        return Collections.emptyMap();
    }
}
