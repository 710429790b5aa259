/*
 * Immutable pair of workflow and result posted on EventBus when feedback finishes; FeedbackManager
 * reads both to update the ADD_ORDER counters.
 */
package pe.dramenia;

import com.norsatix.peandroid.ui.feedback.FeedbackResult;
import com.norsatix.peandroid.ui.feedback.FeedbackWorkflow;

public class FeedbackOutcome {

	private final FeedbackWorkflow workflow;
	private final FeedbackResult result;

	public FeedbackOutcome(FeedbackWorkflow workflow, FeedbackResult result) {
		this.workflow = workflow;
		this.result = result;
	}

	public FeedbackResult getResult() {
		return result;
	}

	public FeedbackWorkflow getWorkflow() {
		return workflow;
	}
}
