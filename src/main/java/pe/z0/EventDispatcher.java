package pe.z0;

import com.optimizely.ab.event.LogEvent;
import com.optimizely.ab.notification.NotificationCenter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.optimizely.ab.event.internal.UserEvent;
import com.optimizely.ab.event.internal.EventFactory;

/**
 * Given a {@link UserEvent}, the listener will create a {@link LogEvent} for the
 * event, send it to the notification center if one is set, and dispatch it to the
 * given {@link LogEventListener}.
 */
public class EventDispatcher implements NotificationListener {

    private static final Logger logger = LoggerFactory.getLogger(EventDispatcher.class);
    private final LogEventListener listener;
    private final NotificationCenter notificationCenter;

    /**
     * notificationCenter may be null to skip notifications; listener is used without a null check.
     */
    public EventDispatcher(LogEventListener listener, NotificationCenter notificationCenter){
        this.listener = listener;
        this.notificationCenter = notificationCenter;
    }

    @Override
    public void onEvent(UserEvent internalEvent) {
        LogEvent event = EventFactory.createLogEvent(internalEvent);

        // The notification center is told before the listener, and failures here or in mapping are
        // not caught, so they reach the caller.
        if (notificationCenter != null) {
            notificationCenter.send(event);
        }

        // A listener failure is only logged, so the caller goes on as if dispatch succeeded.
        try {
            listener.onLogEvent(event);
        } catch (Exception e) {
            logger.error("Error dispatching event: {}", event, e);
        }
    }
}
