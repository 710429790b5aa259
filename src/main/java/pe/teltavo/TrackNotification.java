/*
 * Holds the event key, user id, attributes, event tags and log event of one track call as final
 * references, and renders them as text in toString.
 */
package pe.teltavo;

import com.optimizely.ab.event.LogEvent;

import java.util.Map;

/**
 * Notification body for track.
 */
public final class TrackNotification {
	private final String eventKey;
	private final String userId;
	private final Map<String, ?> attributes;
	private final Map<String, ?> eventTags;
	private final LogEvent event;

	/**
	 * Leaves all five fields null, and toString then prints each as null.
	 */
	TrackNotification() {
		this(null, null, null, null, null);
	}

	public TrackNotification(String eventKey, String userId, Map<String, ?> attributes, Map<String, ?> eventTags, LogEvent event) {
		this.eventKey = eventKey;
		this.userId = userId;
		this.attributes = attributes;
		this.eventTags = eventTags;
		this.event = event;
	}

	@Override
	public String toString() {
		// Key and user id are quoted, e.g. eventKey='buy', userId='u1', while the maps and the
		// event use their own toString.
		return "TrackNotification{" +
				"eventKey='" + eventKey + '\'' +
				", userId='" + userId + '\'' +
				", attributes=" + attributes +
				", eventTags=" + eventTags +
				", event=" + event +
				'}';
	}
}
