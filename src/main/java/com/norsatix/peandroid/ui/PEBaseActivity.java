/*
 * Base activity for the app's screens. It keeps a session timeout on the shared handler from
 * PccBaseActivity and sends expiry and session errors through handleSessionResult, which records
 * the action on SessionState and passes it to a SessionTimeoutHandler. That handler is created in
 * onCreate and released in onDestroy. It also keeps a registry of unsaved work: a map from id to
 * message plus a stack of ids, where the confirmation dialog reads the top of the stack. Fragment
 * state is delegated to the FragmentStateStore singleton, server errors become messages, dialogs
 * or toasts, and one lazily built speech component is shared with fragments.
 */
package com.norsatix.peandroid.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norsatix.android.common.PccLog;
import com.norsatix.android.network.api.PccStatus;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.ui.PccBaseActivity;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.feedback.FeedbackResult;
import com.norsatix.peandroid.ui.feedback.FeedbackWorkflow;
import com.norsatix.peandroid.ui.uicomponent.speech.SpeechController;
import com.norsatix.peandroid.ui.uicomponent.speech.SpeechManager;

import java.util.HashMap;
import java.util.Stack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pe.torranor.FragmentStateStore;
import pe.torranor.SessionState;
import pe.dramenia.FeedbackManager;
import pe.dramenia.FeedbackOutcome;
import pe.dramenia.FeedbackRules;
import pe.solrino.CountedToggle;
import pe.navigation.ActivityStackListener;
import pe.zenberix.PermissionCallback;
import pe.session.SessionTimeoutHandler;
import pe.melrodor.AuthManager;
import pe.text.StringUtils;
import pe.braretro.TimedToken;

/**
 * Base activity that enables common activity functionality for all child activities.
 */
public class PEBaseActivity extends PccBaseActivity {
    private PermissionCallback permissionCallback;
    private SpeechController speechComponent;
    private CountedToggle contextProvider;
    private SessionTimeoutHandler sessionHandler;
    /**
     * Kept as one instance so that onDestroy can cancel exactly the timeout that was posted.
     */
    private final Runnable timeoutRunnable = this::onTimeout;
    /**
     * Maps a work id to the message shown in the unsaved-work dialog. An entry with an empty
     * message counts as work only when hasUnsavedWork is called with null.
     */
    protected HashMap<Integer, String> pendingWorkMessages = new HashMap<>();
    /**
     * Holds the order in which ids were first added. Each id appears at most once, and the top is
     * the one confirmUnsavedWork asks about.
     */
    protected Stack<Integer> pendingWorkIds = new Stack<>();
    /**
     * Shared singleton, so every activity reads and writes the same fragment state.
     */
    private final FragmentStateStore fragmentNavigator2 = FragmentStateStore.getInstance();

    @Override
    protected void restartSessionTimer() {
        // A TTL of zero or less turns the timer off. Nothing is posted or removed, so any timeout
        // posted earlier stays queued.
        if (sessionTimer.getTtlSeconds() > 0L) {
            sessionTimer.setTimestamp(System.currentTimeMillis());
            // The TTL is converted to milliseconds, so a TTL of 900 seconds gives a delay of
            // 900000 ms.
            long millis = sessionTimer.getTtlSeconds() * 1000L;
            // The null token clears every pending callback and message on the shared handler, not
            // only the earlier timeout. Afterwards exactly one timeout is queued.
            PccBaseActivity.handler.removeCallbacksAndMessages(null);
            PccBaseActivity.handler.postDelayed(timeoutRunnable, millis);
        }
    }

    private void onTimeout() {
        // Action 3 is the session result used for an expired timer.
        handleSessionResult(3, getString(R.string.timeout_title), getString(R.string.timeout_message));
    }

    public void removeFragment(Fragment fragment) {
        fragmentNavigator2.removeFragment(fragment);
    }

    public void removeUnsavedWork(Integer workHash) {
        if (pendingWorkMessages.containsKey(workHash)) {
            pendingWorkMessages.remove(workHash);
            // Because workHash is an Integer, Stack.remove(Object) is the overload chosen, so the
            // id is removed by value rather than treated as an index.
            pendingWorkIds.remove(workHash);
        }
    }

    /**
     * Returns the general error string when the response or its status is null. For local errors,
     * code 100 gives the no-connection text, 102 gives null, and any other code keeps the general
     * text. For server errors, messageDetails is preferred over message.
     */
    public String getErrorMessage(PccStatusResponse error) {
        String message = getString(R.string.error_general);
        if (error != null && error.status != null) {
            if (error.status.isLocalError()) {
                switch (error.status.code) {
                    case 100:
                        message = getString(R.string.no_internet_connection);
                        break;
                    case 102:
                        PccLog.debug("session expired, request aborted.");
                        // Null tells showErrorWithListener and showErrorToast to show nothing for
                        // an aborted request.
                        message = null;
                        break;
                }
            } else if (StringUtils.isNotEmpty(error.status.messageDetails)) {
                message = error.status.messageDetails;
            } else if (StringUtils.isNotEmpty(error.status.message)) {
                message = error.status.message;
            }
        }
        return message;
    }

    public CountedToggle getContextProvider() {
        // Built on first use with this activity as its payload, and disabled in onDestroy.
        if (contextProvider == null) {
            contextProvider = new CountedToggle() {
                @Override
                public Object createPayload() {
                    return PEBaseActivity.this;
                }
            };
        }
        return contextProvider;
    }

    @SuppressWarnings("unchecked")
    public <T> T getFragmentExtra(Fragment fragment, String property) {
        // Unchecked cast: a wrong T fails with ClassCastException where the caller uses the value,
        // not here.
        return (T) fragmentNavigator2.getState(fragment, property);
    }

    public Fragment getDetailFragment() {
        // May be null when nothing occupies the detail container.
        return getSupportFragmentManager().findFragmentById(getSecondaryContainerId());
    }

    public String getScreenName() {
        // Null makes onStart skip screen tracking. Subclasses return a name to have the screen
        // tracked.
        return null;
    }

    public SpeechController getSpeechComponent() {
        // Shares the activity lock with onDestroy, so a component is created, connected and given
        // analytics only once, and is never built while it is being disconnected.
        synchronized (this) {
            if (speechComponent == null) {
                speechComponent = new SpeechManager(this);
                speechComponent.connect();
                speechComponent.setAnalytics(PEApplication.getInstance().getApiClient());
            }
            return speechComponent;
        }
    }

    /**
     * The error must not be null, because its fields are read directly. If messageDetails is
     * present it becomes the body and message (or the error title) becomes the title. Otherwise
     * message (or the error title) is the body and there is no title.
     */
    public void showErrorDialog(PccStatusResponse error) {
        String message = null;
        String applicationError = null;
        if (error.status != null && !StringUtils.isEmpty(error.status.messageDetails)) {
            message = error.status.messageDetails;
        }
        if (error.status != null && !StringUtils.isEmpty(error.status.message)) {
            applicationError = error.status.message;
        } else {
            applicationError = getString(R.string.error_title);
        }
        if (message != null || applicationError != null) {
            String title = null;
            final String body;
            if (message == null) {
                body = applicationError;
            } else {
                title = applicationError;
                body = message;
            }
            // For 401 and 403 the title is replaced and the body is kept.
            if (error.httpStatusCode == 401 || error.httpStatusCode == 403) {
                // Authentication failure
                title = getString(R.string.authentication_failed);
            }
            // Status code 5 goes to session handling with action 0 instead of an alert.
            if (error.status != null && error.status.code == 5) {
                handleSessionResult(0, title, body);
            } else {
                Dialog alert = createAlertDialog(this, title, body, getString(R.string.ok), null, null, null);
                alert.show();
            }
        }
    }

    public boolean hasUnsavedWork(Integer workHash) {
        // With null the question is whether any work is registered. With an id it is true only if
        // that id has a non-empty message.
        if (workHash == null) {
            return !pendingWorkMessages.isEmpty();
        }
        return pendingWorkMessages.containsKey(workHash) ? !StringUtils.isEmpty(pendingWorkMessages.get(workHash)) : false;
    }

    public void resetState() {
        // Open dialogs are dismissed first, then action 0 is applied with no title or message.
        dismissDialogs();
        handleSessionResult(0, null, null);
    }

    private static void invokeListener(DialogInterface.OnClickListener listener, DialogInterface dialog, int button) {
        if (listener != null) {
            listener.onClick(dialog, button);
        }
    }

    public void setFragmentArguments(Fragment fragment, Bundle args) {
        fragmentNavigator2.restoreFromBundle(fragment, args);
    }

    public void setFragmentValue(Fragment fragment, String property, Object value) {
        fragmentNavigator2.putState(fragment, property, value);
    }

    public void addUnsavedWork(Integer workHash, String workMessage) {
        // Re-adding an id replaces its message but keeps its first stack position. For example,
        // add(7,"a"), add(9,"b"), add(7,"c") leaves the stack as [7,9], the top as 9 and the
        // message for 7 as "c".
        pendingWorkMessages.put(workHash, workMessage);
        if (!pendingWorkIds.contains(workHash)) {
            pendingWorkIds.push(workHash);
        }
    }

    public void showFeedbackWorkflow(FeedbackWorkflow workflow) {
        final Handler handler = new Handler(getMainLooper());
        // The dialog opens 500 ms later on the main thread.
        handler.postDelayed(() -> showFeedbackDialog(workflow), 500L);
    }

    private void showFeedbackDialog(FeedbackWorkflow workflow) {
        // A new manager is built on each call from the current SessionState locale, read-only and
        // sync flags.
        new FeedbackManager(
                SessionState.getInstance().getLocale(),
                SessionState.getInstance().isReadOnly(),
                SessionState.getInstance().isSyncPending(),
                FeedbackRules.createDefaultRules())
                .showFeedback(getSupportFragmentManager(), workflow);
    }

    @Override
    protected int getContainerId() {
        return R.id.home_container;
    }

    public void restoreFragment(Fragment fragment, String stateId) {
        fragmentNavigator2.attachPending(fragment, stateId);
    }

    public void saveFragmentState(Fragment fragment, Bundle outState, String stateId) {
        fragmentNavigator2.saveToBundle(this, fragment, outState, stateId);
    }

    @Override
    protected int getSecondaryContainerId() {
        return R.id.detail_container;
    }

    public void setPermissionCallback(PermissionCallback callback) {
        permissionCallback = callback;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration option) {
        super.onConfigurationChanged(option);
        // Rebuilds the activity so its layout and resources are loaded for the new configuration.
        recreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation comes from a resource, so it can differ by device configuration, and it
        // is set before the base onCreate runs.
        setRequestedOrientation(getResources().getInteger(R.integer.default_orientation));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_pane);
        // handleSessionResult and onSessionInvalid use this handler, so they must not run before
        // onCreate.
        sessionHandler = new SessionTimeoutHandler(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Taken under the same lock as getSpeechComponent, so a component created concurrently is
        // still disconnected.
        synchronized (this) {
            if (speechComponent != null) {
                speechComponent.disconnect();
            }
        }
        if (contextProvider != null) {
            contextProvider.setEnabled(false);
        }
        // Removes only this activity's timeout, leaving other work on the shared handler alone.
        PccBaseActivity.handler.removeCallbacks(timeoutRunnable);
        sessionHandler.release();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventSendFeedback(FeedbackOutcome result) {
        // Results other than SUBMIT are ignored.
        if (result.getResult().equals(FeedbackResult.SUBMIT)) {
            showFeedbackWorkflow(result.getWorkflow());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first permission and its result are forwarded. Empty arrays, which a cancelled
        // request produces, are skipped.
        if (permissionCallback != null && permissions.length != 0 && grantResults.length != 0) {
            permissionCallback.onPermissionResult(requestCode, permissions[0], grantResults[0]);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Installed again on each resume, so the session listener refers to the activity in the
        // foreground.
        AuthManager.getInstance().setSessionListener(new ActivityStackListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        String screenName = getScreenName();
        if (!StringUtils.isEmpty(screenName)) {
            PEApplication.getInstance().getApiClient().trackScreen(screenName);
        }
    }

    @Override
    @NonNull
    public TimedToken createSessionTimer() {
        // The session timer is the SessionState singleton, so all activities share one TTL and
        // timestamp.
        return SessionState.getInstance();
    }

    public void setFragmentResult(int resultCode, Intent data) {
        setResult(resultCode, data);
    }

    public void showError(PccStatusResponse error) {
        showErrorWithListener(error, null);
    }

    public void showErrorWithListener(PccStatusResponse error, DialogInterface.OnClickListener listener) {
        String message = this.getErrorMessage(error);
        if (message != null) {
            Dialog alert = createAlertDialog(this, getString(R.string.error_title), message, getString(R.string.ok), null, listener, null);
            if (listener != null) {
                // With a listener, the dialog cannot be dismissed by Back or an outside tap, so it
                // closes only through its button.
                alert.setCancelable(false);
            }
            alert.show();
        }
    }

    public void showErrorToast(PccStatusResponse error) {
        String message = this.getErrorMessage(error);
        if (message != null) {
            showLongToast(message);
        }
    }

    @Override
    public void showKeyboard(View view) {
        if (view != null) {
            view.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // The keyboard is forced open for the view that just received focus.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }

    public void confirmUnsavedWork(DialogInterface.OnClickListener onAccept, DialogInterface.OnClickListener onDecline) {
        // Only the top id is offered. When there is no work, no dialog is shown and neither
        // listener runs.
        if (!pendingWorkMessages.isEmpty()) {
            Integer workId = pendingWorkIds.peek();
            showUnsavedWorkDialog(workId, onAccept, onDecline);
        }
    }

    public void showUnsavedWorkDialog(Integer workId, final DialogInterface.OnClickListener onAccept, final DialogInterface.OnClickListener onDecline) {
        // Yes removes the entry and then calls onAccept. No only calls onDecline, and the entry
        // stays registered.
        Dialog alert = createAlertDialog(
                this, getString(R.string.unsaved_work),
                pendingWorkMessages.get(workId),
                getString(R.string.yes), getString(R.string.no),
                (dialog, button) -> {
                    confirmDiscardWork(workId, onAccept, dialog, button);
                },
                (dialog, button) -> {
                    invokeListener(onDecline, dialog, button);
                });
        alert.show();
    }

    public void promptUnsavedWork(Integer workId) {
        // Accepting discards this id's work and then leaves the screen through exitOnBack.
        showUnsavedWorkDialog(workId, (dialog, button) -> onBackConfirmed(dialog, button), null);
    }

    private void confirmDiscardWork(Integer workId, DialogInterface.OnClickListener listener, DialogInterface dialog, int button) {
        removeUnsavedWork(workId);
        if (listener != null) {
            listener.onClick(dialog, button);
        }
    }

    private void onBackConfirmed(DialogInterface dialog, int button) {
        exitOnBack();
    }

    @Override
    public void handleSessionResult(int action, String title, String message) {
        // The action is recorded on the session and the keyboard hidden before the handler acts.
        SessionState.getInstance().setState(action);
        hideKeyboard();
        sessionHandler.handle(action, title, message);
    }

    @Override
    public void onSessionInvalid() {
        // Passes true to the timeout handler when the base class reports an invalid session.
        sessionHandler.invalidate(true);
    }
}
