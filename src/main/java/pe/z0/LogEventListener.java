/*
 * Callback that receives each built LogEvent; EventDispatcher catches and logs any exception it
 * throws.
 */
package pe.z0;

import com.optimizely.ab.event.LogEvent;

public interface LogEventListener {
    void onLogEvent(LogEvent logEvent);
}
