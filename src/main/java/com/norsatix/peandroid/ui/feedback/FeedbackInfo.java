/*
 * Carries one feedback comment with its workflow and source id as a serializable value; the
 * constructor sets all three fields, and the getters expose the comment and source id.
 */
package com.norsatix.peandroid.ui.feedback;

import java.io.Serializable;

public class FeedbackInfo implements Serializable {
    FeedbackWorkflow workflow;
    int sourceId;
    String comment;

    public FeedbackInfo(FeedbackWorkflow workflow, int sourceId, String comment) {
        this.workflow = workflow;
        this.sourceId = sourceId;
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public int getSourceId() {
        return sourceId;
    }
}
