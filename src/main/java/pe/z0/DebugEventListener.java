/*
 * Implements LogEventListener by only writing each event's endpoint URL and request parameters to
 * the debug log, dispatching nothing.
 */
package pe.z0;

import com.optimizely.ab.event.LogEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DebugEventListener implements LogEventListener {

    private static final Logger logger = LoggerFactory.getLogger(DebugEventListener.class);

    @Override
    public void onLogEvent(LogEvent logEvent) {
        logger.debug("Called dispatchEvent with URL: {} and params: {}",
                logEvent.getEndpointUrl(), logEvent.getRequestParams());
    }
}
