/*
 * Base fragment that registers its unsaved work with the host PEBaseActivity, using its own
 * hashCode as the work id. hostActivity is set in onCreate by casting getActivity(), so methods
 * that use it need a created fragment hosted by a PEBaseActivity. Results pass through a
 * ListStateStore built with queueing and auto-flush. Its "activityStack" condition is set true in
 * onResume and false in onSaveInstanceState. Fragment state is saved and restored through the
 * host's store, and fragments that implement ChildPagerHost get a child pager adapter.
 */
package com.norsatix.peandroid.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norsatix.android.ui.PccBaseFragment;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.uicomponent.speech.SpeechController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pe.solrovan.UniqueKeys;
import pe.solrino.CountedToggle;
import pe.mitavel.base.ChildPagerAdapter;
import pe.mitavel.base.ChildPagerHost;
import pe.mitavel.base.FragmentListener;
import pe.state.ListStateStore;

public class PEBaseFragment extends PccBaseFragment {
    protected PEBaseActivity hostActivity;
    protected FragmentListener pagerAdapter;
    private CountedToggle contextProvider;
    private String screenName;
    private boolean detailPane = false;
    private AttachListener attachListener;
    private final ListStateStore workflowOptions = new ListStateStore()
            .setQueueing(true)
            .setAutoFlush(true);

    /**
     * Chooses which unsaved-work dialog isScrollRestoreReady shows. It is separate from the work
     * registered with the host.
     */
    private boolean hasUnsavedChanges = false;

    public void clearUnsavedWork() {
        // Uses the same hashCode id as markUnsavedWork, so it removes only this instance's entry.
        hostActivity.removeUnsavedWork(this.hashCode());
    }

    public CountedToggle getFragmentContext() {
        // Built on first use with this fragment as its payload, and disabled in onDestroy.
        if (contextProvider == null) {
            contextProvider = new CountedToggle() {
                @Override
                public Object createPayload() {
                    return PEBaseFragment.this;
                }
            };
        }
        return contextProvider;
    }

    public String getScreenName() {
        return null;
    }

    public SpeechController getSpeechComponent() {
        // Delegates to the host, so all fragments of an activity share one speech component.
        return hostActivity.getSpeechComponent();
    }

    public Workflow getWorkflow() {
        return Workflow.NONE;
    }

    public void setHasUnsavedChanges(boolean hasUnsavedChanges) {
        this.hasUnsavedChanges = hasUnsavedChanges;
    }

    public boolean hasUnsavedWork() {
        return hostActivity.hasUnsavedWork(this.hashCode());
    }

    protected void hideKeyboard() {
        // When nothing has focus there is no window token, so the method returns without hiding
        // anything.
        InputMethodManager inputMethodManager = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = hostActivity.getCurrentFocus();
        if (view == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean isDetailPane() {
        return detailPane;
    }

    public boolean isTopOfStack() {
        int backStackEntryCount = getParentFragmentManager().getBackStackEntryCount();
        // && binds tighter than ||. The fragment is on top when the back stack is empty, or when
        // it has exactly one entry and this fragment sits in the detail container. For example, a
        // count of 1 with the home container id gives false.
        return backStackEntryCount == 0 || backStackEntryCount == 1 && getId() == R.id.detail_container;
    }

    public void markUnsavedWork(String workMessage) {
        // Calling again replaces the message but keeps this id's first position on the host's
        // stack.
        hostActivity.addUnsavedWork(this.hashCode(), workMessage);
    }

    public void postResult(int resultCode, Intent data) {
        // Unsaved work is cleared first, so the back navigation that delivers the result does not
        // prompt about this fragment again.
        clearUnsavedWork();
        workflowOptions.execute(() -> deliverResult(resultCode, data));
    }

    private void onDiscardConfirmed(DialogInterface dialog, int button) {
        // Discarding reports RESULT_CANCELED and then leaves the screen.
        returnResult(Activity.RESULT_CANCELED, null);
        hostActivity.exitOnBack();
    }

    private void deliverResult(int resultCode, Intent data) {
        finishWithResult(resultCode, data);
    }

    public void setPagerAdapter(FragmentListener adapter) {
        this.pagerAdapter = adapter;
    }

    void setAttachListener(AttachListener listener) {
        this.attachListener = listener;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void promptUnsavedWork() {
        hostActivity.promptUnsavedWork(hashCode());
    }

    public boolean canNavigateBack() {
        // && binds tighter than ||. Going back is allowed when the fragment is below the top, or
        // when it is hosted by a PEContainerActivity and is not the detail pane.
        return !isTopOfStack() || hostActivity instanceof PEContainerActivity && !isDetailPane();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (attachListener != null) {
            attachListener.onAttachChanged(this, true);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Throws ClassCastException if the fragment is hosted by any other activity type.
        this.hostActivity = (PEBaseActivity) getActivity();
        // A missing argument or flag means the fragment is not the detail pane.
        detailPane = getArguments() != null && getArguments().getBoolean(UniqueKeys.KEY_DETAIL_PANE, false);
        getLifecycle().addObserver(new WorkflowListener(getWorkflow()));

        if (this instanceof ChildPagerHost) {
            ChildPagerHost host = (ChildPagerHost) this;
            // A child restored after recreation already sits in the container, so it is handed the
            // same new adapter.
            pagerAdapter = new ChildPagerAdapter(getChildFragmentManager(), host.getChildContainerId());
            Fragment childFragment = getChildFragmentManager().findFragmentById(host.getChildContainerId());

            if (childFragment instanceof PEBaseFragment) {
                PEBaseFragment base = (PEBaseFragment) childFragment;
                base.setPagerAdapter(pagerAdapter);
            }

        }

        // Pending state is attached only when the saved bundle carries a state id.
        if (bundle != null && bundle.containsKey(UniqueKeys.KEY_FRAGMENT_STATE_ID)) {
            hostActivity.restoreFragment(this, bundle.getString(UniqueKeys.KEY_FRAGMENT_STATE_ID));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disabled so holders of the toggle stop using this destroyed fragment.
        if (contextProvider != null) {
            contextProvider.setEnabled(false);
        }
        // Drops this fragment's stored state and closes the host's dialogs.
        hostActivity.removeFragment(this);
        hostActivity.dismissDialogs();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (attachListener != null) {
            attachListener.onAttachChanged(this, false);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.ASYNC
    )
    public void onEvent(PEBaseFragment.EventMarker ignored) {
    }

    @Override
    public void onResume() {
        super.onResume();
        workflowOptions.setCondition("activityStack", Boolean.TRUE);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves state under the screenName field set by setScreenName, not under getScreenName(),
        // which returns null by default.
        hostActivity.saveFragmentState(this, bundle, screenName);
        workflowOptions.setCondition("activityStack", Boolean.FALSE);
    }

    @Override
    public void onStart() {
        super.onStart();
        String screenName = this.getScreenName();
        if (!TextUtils.isEmpty(screenName)) {
            PEApplication.getInstance().getApiClient().trackScreen(screenName);
        }
    }

    @Override
    public boolean isScrollRestoreReady() {
        hideKeyboard();
        if (hasUnsavedWork()) {
            if (hasUnsavedChanges) {
                hostActivity.confirmUnsavedWork((dialog, which) -> this.onDiscardConfirmed(dialog, which), null);
            } else {
                promptUnsavedWork();
            }
            return true;
        }
        return false;
    }

    private void finishWithResult(int resultCode, Intent data) {
        hostActivity.hideProgress();
        // With a target fragment, the stack is popped first and the result is then returned to
        // that fragment. Without one, the activity result is set before going back.
        if (getTargetFragment() != null) {
            hostActivity.onBackPressed();
            returnResult(resultCode, data);
        } else {
            hostActivity.setFragmentResult(resultCode, data);
            hostActivity.onBackPressed();
        }
    }

    interface AttachListener {
        /**
         * Called with true from onAttach and false from onDetach.
         */
        void onAttachChanged(Fragment fragment, boolean attached);
    }

    private interface EventMarker {
    }


}
