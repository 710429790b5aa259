/*
 * Decides when to show an in-app feedback prompt for each workflow, shows it as a
 * FeedbackFragment, and carries submitted feedback to the feedback API over EventBus. showFeedback
 * records the workflow, checks the feature flag, the user and the workflow's rule, then registers
 * this object on the default bus. A FeedbackInfo event either sends feedback directly or registers
 * the user first and sends once registration succeeds. The send response is reposted as a
 * FeedbackOutcome, which updates the stored dismiss count and last feedback time for ADD_ORDER.
 * Counters live in AppPreferences, keyed by workflow code.
 */
package pe.dramenia;

import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.feedback.FeedbackApi;
import com.norsatix.peandroid.ui.feedback.FeedbackFragment;
import com.norsatix.peandroid.ui.feedback.FeedbackInfo;
import com.norsatix.peandroid.ui.feedback.FeedbackResult;
import com.norsatix.peandroid.ui.feedback.FeedbackUserInfo;
import com.norsatix.peandroid.ui.feedback.FeedbackWorkflow;

import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import pe.preferences.AppPreferences;
import pe.torranor.FeatureFlags;
import pe.torranor.SessionState;
import pe.solrino.SequenceGenerator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FeedbackManager {

	@VisibleForTesting
	public final int targetReceiverId = SequenceGenerator.getInstance().next();
	private final FeedbackUserInfo userInfo;
	private final Map<FeedbackWorkflow, FeedbackRule> rules;
	private FeedbackWorkflow workflow;
	private FeedbackInfo feedbackInfo;

	public FeedbackManager(final String userId, final boolean receiveMessages, final boolean feedbackRegistered, final Map<FeedbackWorkflow, FeedbackRule> rules) {
		this.userInfo = new FeedbackUserInfo(userId, receiveMessages, feedbackRegistered);
		this.workflow = FeedbackWorkflow.GENERAL;
		if (rules != null) {
			this.rules = rules;
		} else {
			// A null map falls back to the defaults, where GENERAL always shows and ADD_ORDER is
			// throttled.
			this.rules = FeedbackRules.createDefaultRules();
		}
	}

	private long getDismissCount(FeedbackWorkflow workflow) {
		return AppPreferences.getInstance().getDismissCount(workflow.getCode());
	}

	private long getLastFeedbackTime(FeedbackWorkflow workflow) {
		return AppPreferences.getInstance().getLastFeedbackTime(workflow.getCode());
	}

	private long getShownCount(FeedbackWorkflow workflow) {
		return AppPreferences.getInstance().getShownCount(workflow.getCode());
	}

	private long incrementShownCount(FeedbackWorkflow workflow) {
		final long count = getShownCount(workflow) + 1;

		setShownCount(workflow, count);

		return count;
	}

	private void handleFeedbackInfo(FeedbackInfo feedback) {
		if (userInfo == null || userInfo.isAnonymous())
			return;
		// Kept so onEventRegister can send it once registration succeeds. For anonymous users
		// nothing is sent and the stored info is left unchanged.
		feedbackInfo = feedback;
		if (!userInfo.isRequired()) {
			sendRegistration();
		}
		else {
			sendFeedback(feedback);
		}
	}

	private void setDismissCount(FeedbackWorkflow workflow, long count) {
		AppPreferences.getInstance().setDismissCount(workflow.getCode(), count);
	}

	private void setLastFeedbackTime(FeedbackWorkflow workflow, long lastFeedbackTime) {
		AppPreferences.getInstance().setLastFeedbackTime(workflow.getCode(), lastFeedbackTime);
	}

	private void setShownCount(FeedbackWorkflow workflow, long shownCount) {
		AppPreferences.getInstance().setShownCount(workflow.getCode(), shownCount);
	}

	public boolean isFeedbackEnabled() {
		return userInfo.isSubmittable();
	}

	@VisibleForTesting
	public String getSource() {
		return "PE";
	}

	@VisibleForTesting
	public String getDeviceType() {
		return PEApplication.getInstance().getString(R.string.device_type);
	}

	@VisibleForTesting
	public String getAppVersion() {
		return "3.2.1";
	}

	@VisibleForTesting
	public boolean shouldShowFeedback(FeedbackWorkflow workflow) {
		final FeedbackRule rule = rules.get(workflow);
		boolean result = false;
		if (rule != null) {
			if (rule.isDefaultRule()) {
				result = true;
			} else {
				// The shown count grows on every call, even when the result ends false. With the
				// default ADD_ORDER rule (max 2), the first two calls return false, and from the
				// third call on the cooldowns decide.
				if (incrementShownCount(workflow) > rule.getMaxShownCount()) {
					final long now = new Date().getTime();
					final long lastFeedback = getLastFeedbackTime(workflow);
					final long dismissCount = getDismissCount(workflow);
					// With no dismissals, the prompt shows once noDismissCooldown ms have passed
					// since the last send or dismiss. With dismissals, it shows only while the
					// count is below maxDismissCount and dismissCooldown has passed. Default
					// example: one dismissal 31 days ago gives 1 < 2 and 31 > 30 days, so the
					// result is true; a second dismissal blocks it until a SENT result resets the
					// count.
					if ((dismissCount == 0 && now - lastFeedback > rule.getNoDismissCooldown()) ||
						(dismissCount > 0 && dismissCount < rule.getMaxDismissCount() && now - lastFeedback > rule.getDismissCooldown())) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	public void sendRegistration() {
		new FeedbackApi.Register(userInfo.getValue(), false).setTargetReceiverId(targetReceiverId).postRequestAsync();
	}

	public void sendFeedback(final FeedbackInfo feedback) {
		new FeedbackApi.SendFeedback(feedback.getSourceId(), getDeviceType(), getAppVersion(), getSource(),
			feedback.getComment()).setTargetReceiverId(targetReceiverId).postRequestAsync();
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventFeedbackEvent(FeedbackOutcome feedback) {
		// Unregistering first ends this manager's subscription even when the outcome is null or
		// belongs to another workflow.
		EventBus.getDefault().unregister(this);
		if (feedback == null)
			return;

		// Only ADD_ORDER outcomes touch the counters. SENT resets dismissals to 0 and DISMISS adds
		// one, and both stamp the current time. ERROR changes nothing.
		if (FeedbackWorkflow.ADD_ORDER.equals(feedback.getWorkflow())) {
			final long now = new Date().getTime();

			long dismissCount;
			final FeedbackWorkflow workflow = feedback.getWorkflow();
			if (FeedbackResult.SENT.equals(feedback.getResult())) {
				dismissCount = 0;
				setDismissCount(workflow, dismissCount);
				setLastFeedbackTime(workflow, now);
			} else if (FeedbackResult.DISMISS.equals(feedback.getResult())) {
				dismissCount = getDismissCount(workflow) + 1;
				setDismissCount(workflow, dismissCount);
				setLastFeedbackTime(workflow, now);
			}
		}
		EventBus.getDefault().unregister(this);
	}

	// When we have received a FeedbackInfo object, we need to perform an action on it.
	// Action could be to send a feedback message immediately, or to do a registration followed by a feedback message.
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventFeedbackInfo(FeedbackInfo feedback) {
		handleFeedbackInfo(feedback);
	}


	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventRegister(FeedbackApi.Register.Response response) {
		// Drops responses to other managers' requests by comparing the tag set in
		// sendRegistration.
		if (!response.isTargetReceiverId(targetReceiverId)) {
			return;
		}
		if (response.isSuccess()) {
			// On success the session is flagged as sync pending and the feedback kept by
			// handleFeedbackInfo is sent; a failed registration sends nothing.
			SessionState.getInstance().withSyncPending(true);
			sendFeedback(feedbackInfo);
		}
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventSendFeedback(FeedbackApi.SendFeedback.Response response) {
		if (!response.isTargetReceiverId(targetReceiverId)) {
			return;
		}
		// Reports through the bus using the workflow set by the latest showFeedback call; an ERROR
		// result leaves the counters untouched.
		EventBus.getDefault().post(new FeedbackOutcome(workflow, response.isSuccess() ? FeedbackResult.SENT : FeedbackResult.ERROR));
	}

	public boolean showFeedback(FragmentManager fragmentManager, FeedbackWorkflow workflow) {
		// Stored before the checks, so the workflow changes even when nothing is shown.
		this.workflow = workflow;
		if (FeatureFlags.isFeedbackPopupEnabled() && isFeedbackEnabled() && shouldShowFeedback(workflow)) {
			// Guarded because EventBus throws when an already registered subscriber registers
			// again.
			if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
			final FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(FeedbackFragment.newInstance(workflow), "feedback");
			// Allows the fragment to be added even after the activity state was saved, at the cost
			// of losing it if that state is restored.
			transaction.commitAllowingStateLoss();
			return true;
		}
		return false;
	}
}
