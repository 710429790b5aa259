package com.norsatix.peandroid.ui;

/**
 * Workflows reported through the WorkflowListener.
 */
public enum Workflow {
    /**
     * Values passed to the workflow registry's enter and exit.
     */
    NONE,

    SIGN
}
