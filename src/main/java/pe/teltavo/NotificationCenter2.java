package pe.teltavo;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotificationCenter2<T> {
    private static final Logger logger = LoggerFactory.getLogger(NotificationCenter2.class);
    /**
     * Insertion order means listeners are notified in the order added; iterating must hold this
     * map's lock.
     */
    private final Map<Integer, NotificationListener<T>> listeners = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * Passing one counter to several centers makes them draw ids from one sequence.
     */
    private final AtomicInteger nextId;

    public NotificationCenter2() {
        this(new AtomicInteger());
    }

    public NotificationCenter2(AtomicInteger nextId) {
        this.nextId = nextId;
    }

    /**
     * Add a {@link NotificationListener}.
     *
     * @param notificationListener the listener to add.
     * @return an id number which is used to associate a callback with a notification listener.
     * -1 if the listener was not added because it was already added.
     */
    public int addListener(NotificationListener<T> notificationListener) {
        synchronized (listeners) {
            for (NotificationListener<T> l : listeners.values()) {
                // Duplicates are found with equals, not identity.
                if (l.equals(notificationListener)) {
                    logger.warn("Notification listener was already added");
                    return -1;
                }
            }
        }

        // A fresh counter gives 1 first, so real ids never equal the -1 duplicate marker.
        int id = nextId.incrementAndGet();
        listeners.put(id, notificationListener);

        return id;
    }

    /**
     * Send a notification event.
     *
     * @param notificationBody - the data be sent along as part of the event.
     */
    public void sendNotification(T notificationBody) {
        synchronized (listeners) {
            for (Map.Entry<Integer, NotificationListener<T>> listener : listeners.entrySet()) {
                // One failing listener does not stop the rest from being notified.
                try {
                    listener.getValue().onNotification(notificationBody);
                } catch (Exception ex) {
                    logger.warn("Catching exception sending notification for class: {}, handler: {}", notificationBody.getClass(), listener.getKey());
                }
            }
        }
    }

    public int listenerCount() {
        return listeners.size();
    }
}
