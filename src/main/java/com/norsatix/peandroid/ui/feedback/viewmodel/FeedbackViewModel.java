package com.norsatix.peandroid.ui.feedback.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;
import com.norsatix.peandroid.ui.feedback.FeedbackResult;
import com.norsatix.peandroid.ui.feedback.FeedbackWorkflow;

import org.greenrobot.eventbus.EventBus;
import pe.dramenia.FeedbackOutcome;

/**
 * View model of the feedback dialog
 */
public class FeedbackViewModel extends AddOrderBaseViewModel {
    private final FeedbackWorkflow workflow;
    /**
     * Stays 5 until navigateToComment stores the chosen value. The comment step receives it as
     * sourceId.
     */
    private int visibleCount;
    /**
     * Once set, onDismissed posts nothing, so this step does not report DISMISS after moving on.
     */
    private boolean submitted;

    private final MutableLiveData<ViewActions> viewActions;

    public FeedbackViewModel(FeedbackWorkflow workflow) {
        this.workflow = workflow;
        this.visibleCount = 5;
        this.submitted = false;
        // View actions announced to the view
        this.viewActions = new MutableLiveData<>();
        this.viewActions.setValue(ViewActions.NONE);
        super.subscribeToBus();
    }

    /**
     * Publish view action to dismiss dialog
     */
    public void dismiss() {
        viewActions.postValue(ViewActions.DISMISS);
    }

    /**
     * Get title of the fragment
     */
    public String getTitle() {
        // Resolved on each call from the workflow's string resource.
        return PEApplication.getInstance().getString(workflow.getMessageResId());
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public MutableLiveData<ViewActions> getViewActions() {
        return viewActions;
    }

    public FeedbackWorkflow getWorkflow() {
        return workflow;
    }

    /**
     * Posts a dismiss result unless the user already moved on to the comment step
     */
    public void onDismissed() {
        if (!submitted) {
            EventBus.getDefault().post(new FeedbackOutcome(workflow, FeedbackResult.DISMISS));
        }
    }

    /**
     * Store the chosen value and continue to the comment step
     */
    public void navigateToComment(int visibleCount) {
        this.visibleCount = visibleCount;
        // Set before the action is posted. The fragment dismisses itself on NAVIGATE_COMMENT, and
        // onDismissed reads this flag.
        this.submitted = true;
        viewActions.postValue(ViewActions.NAVIGATE_COMMENT);
    }

    public enum ViewActions {
        NONE,
        DISMISS,
        NAVIGATE_COMMENT
    }
}
