package pe.z0;

import pe.a1.InternalEvent;

/**
 * Implemented by EventDispatcher, which turns each InternalEvent into a LogEvent.
 */
public interface NotificationListener {
    void onEvent(InternalEvent event);
}
