/*
 * Throttling limits that FeedbackManager.shouldShowFeedback applies to one workflow. The
 * no-argument form marks a default rule that always allows showing and leaves every limit at 0.
 * The other form sets the shown-count threshold, the two cooldowns in milliseconds and the
 * dismissal cap.
 */
package pe.dramenia;

public class FeedbackRule {

	private long maxShownCount;
	private long noDismissCooldown;
	private long dismissCooldown;
	private long maxDismissCount;
	private boolean defaultRule;

	public FeedbackRule() {
		this.defaultRule = true;
	}

	public FeedbackRule(long maxShownCount, long noDismissCooldown,
						long dismissCooldown, long maxDismissCount) {
		this.defaultRule = false;
		this.maxShownCount = maxShownCount;
		this.noDismissCooldown = noDismissCooldown;
		this.dismissCooldown = dismissCooldown;
		this.maxDismissCount = maxDismissCount;
	}

	public long getDismissCooldown() {
		return dismissCooldown;
	}

	public long getNoDismissCooldown() {
		return noDismissCooldown;
	}

	public long getMaxDismissCount() {
		return maxDismissCount;
	}

	public long getMaxShownCount() {
		return maxShownCount;
	}

	public boolean isDefaultRule() {
		return defaultRule;
	}
}
