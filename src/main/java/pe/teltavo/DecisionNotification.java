/*
 * Bundles one decision's experiment, user id, attributes, variation and log event as final
 * references set once at construction.
 */
package pe.teltavo;

import com.optimizely.ab.config.Experiment;
import com.optimizely.ab.config.Variation;
import com.optimizely.ab.event.LogEvent;

import java.util.Map;

/**
 * Notification body for decisions.
 */
@Deprecated
public final class DecisionNotification {
	private final Experiment experiment;
	private final String userId;
	/**
	 * The map is stored as passed, so later changes made through the caller's reference show
	 * through here.
	 */
	private final Map<String,?> attributes;
	private final Variation variation;
	private final LogEvent logEvent;

	/**
	 * This package-private no-argument form leaves every field null.
	 */
	DecisionNotification() {
		this(null, null, null, null, null);
	}

	public DecisionNotification(Experiment experiment, String userId, Map<String, ?> attributes, Variation variation, LogEvent logEvent) {
		this.experiment = experiment;
		this.userId = userId;
		this.attributes = attributes;
		this.variation = variation;
		this.logEvent = logEvent;
	}

}
