/*
 * Holds the state of the comment step of feedback: the comment text, as mutable LiveData for the
 * layout binding, and the view actions the fragment observes. The workflow and source id given at
 * construction pass unchanged into the FeedbackInfo that submitFeedback posts on the default
 * EventBus, so subscribers get one event per call.
 */
package com.norsatix.peandroid.ui.feedback.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;
import com.norsatix.peandroid.ui.feedback.FeedbackInfo;
import com.norsatix.peandroid.ui.feedback.FeedbackWorkflow;

import org.greenrobot.eventbus.EventBus;
import pe.text.StringUtils;

public class FeedbackCommentViewModel extends AddOrderBaseViewModel {
    private final FeedbackWorkflow workflow;
    private final int sourceId;
    private final MutableLiveData<String> commentText;
    private final MutableLiveData<ViewActions> viewActions;

    public FeedbackCommentViewModel(FeedbackWorkflow workflow, int sourceId) {
        this.workflow = workflow;
        this.sourceId = sourceId;

        this.commentText = new MutableLiveData<>();
        // Starts as an empty string rather than null, so the bound field shows no text before the
        // user types.
        this.commentText.setValue("");

        // View actions announced to the view
        this.viewActions = new MutableLiveData<>();
        this.viewActions.setValue(ViewActions.NONE);
        super.subscribeToBus();
    }

    /**
     * Publish view action to dismiss dialog
     */
    public void dismiss() {
        // postValue may be called from any thread; the fragment's observer receives DISMISS later,
        // on the main thread.
        viewActions.postValue(ViewActions.DISMISS);
    }

    public MutableLiveData<String> getCommentText() {
        return commentText;
    }

    public MutableLiveData<ViewActions> getViewActions() {
        return viewActions;
    }

    /**
     * Post feedback info to eventbus
     */
    public void submitFeedback() {
        // trimToEmpty turns a null comment into "" and strips edge whitespace, so "  late  " is
        // sent as "late"; FeedbackCommentFragment calls this on each dismissal not caused by a
        // configuration change.
        EventBus.getDefault().post(
                new FeedbackInfo(workflow, sourceId,
                        StringUtils.trimToEmpty(commentText.getValue())));
    }

    public enum ViewActions {
        NONE,
        DISMISS,
        SEND_FEEDBACK
    }
}
