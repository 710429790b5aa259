package com.norsatix.peandroid.ui.feedback;

import com.norsatix.peandroid.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Feedback workflow is the action that triggers the flow.
 */
public enum FeedbackWorkflow {

    /**
     * Codes travel as ints in fragment arguments, so each must be unique and stable. With a
     * duplicate, the later constant overwrites the earlier one in the lookup map.
     */
    GENERAL(0, "", R.string.feedback_workflow_general_message),

    ADD_ORDER(1, "addOrder", R.string.feedback_workflow_add_order_message);

    /**
     * Map to streamline the access to the workflows
     */
    private static final Map<Integer, FeedbackWorkflow> workflowsByCode = new HashMap<>();
    static {
        // Filled in values() order, so a repeated code keeps the last constant.
        for (FeedbackWorkflow workflow : FeedbackWorkflow.values()) {
            workflowsByCode.put(workflow.code, workflow);
        }
    }

    private final int code;
    private final String actionName;

    // String resource of the message shown as title
    private final int messageResId;

    FeedbackWorkflow(int code, String actionName, int messageResId) {
        this.code = code;
        this.actionName = actionName;
        this.messageResId = messageResId;
    }

    /**
     * Return workflow from code, {@code GENERAL} if code does not match any workflow.
     *
     * @param code Workflow code
     * @return Feedback workflow
     */
    public static FeedbackWorkflow fromCode(Integer code) {
        // A null code also yields GENERAL, since the map holds no null key.
        return workflowsByCode.getOrDefault(code, FeedbackWorkflow.GENERAL);
    }

    public int getCode() {
        return code;
    }

    public int getMessageResId() {
        return messageResId;
    }

    public String getActionName() {
        return actionName;
    }
}
