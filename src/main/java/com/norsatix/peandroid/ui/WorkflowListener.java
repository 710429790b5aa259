package com.norsatix.peandroid.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norsatix.peandroid.PEApplication;

/**
 * LifecycleObserver that reports the creation and destruction of the observed lifecycle
 * for its workflow to the application's workflow registry.
 */
public class WorkflowListener implements LifecycleObserver {
    /**
     * One listener per observed lifecycle. Every enter on create is paired with an exit on
     * destroy.
     */
    private final Workflow workflow;

    public WorkflowListener(Workflow workflow) {
        this.workflow = workflow;
    }

    /**
     * An observer added after creation still receives ON_CREATE as a catch-up event, so enter is
     * not missed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        PEApplication.getInstance().getRegistry().enter(workflow);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        PEApplication.getInstance().getRegistry().exit(workflow);
    }
}
