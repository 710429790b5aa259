package com.norsatix.peandroid.ui.feedback;

/**
 * Result of a feedback workflow.
 */
public enum FeedbackResult {
    /**
     * Carried in FeedbackOutcome together with the workflow that triggered the flow.
     */
    NONE,
    DISMISS,    // User dismissed the feedback dialog
    SUBMIT,
    SENT,
    ERROR
}
