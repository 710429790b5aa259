package pe.dramenia;

import com.norsatix.peandroid.ui.feedback.FeedbackWorkflow;

import java.util.EnumMap;
import java.util.Map;

/**
 * FeedbackRules
 * <p>
 * Custom rules to show App Feedback Popup
 */
public class FeedbackRules {

	/**
	 * GENERAL always shows. ADD_ORDER shows from the third check on, once the cooldown has passed,
	 * and stops after two dismissals.
	 */
	public static Map<FeedbackWorkflow, FeedbackRule> createDefaultRules() {
		final Map<FeedbackWorkflow, FeedbackRule> result = new EnumMap<FeedbackWorkflow, FeedbackRule>(FeedbackWorkflow.class);

		result.put(FeedbackWorkflow.GENERAL, new FeedbackRule());
		// Cooldowns of 90 and 30 days in milliseconds
		result.put(FeedbackWorkflow.ADD_ORDER, new FeedbackRule(2, 7776000000L, 2592000000L, 2));

		return result;
	}
}
