package pe.z0;

import com.optimizely.ab.event.internal.UserEvent;

/**
 * Implemented by EventDispatcher, which turns each UserEvent into a LogEvent.
 */
public interface NotificationListener {
    void onEvent(UserEvent event);
}
