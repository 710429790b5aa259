/*
 * Base activity adding a session inactivity timeout, fragment navigation, dialog tracking, toasts
 * and keyboard helpers. onCreate builds a non-cancelable progress dialog, takes the session token
 * from the subclass and picks a navigator: two containers on tablets unless legacy navigation is
 * on, otherwise one. onStart checks the token and each user interaction restarts a delayed
 * runnable, which after the token's TTL reports state 3 through handleSessionResult. Dialogs
 * created or added here are collected so onDestroy can dismiss them. Subclasses supply container
 * ids, the token and the session callbacks.
 */
package com.norsatix.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import pe.quarevex.BackStackNavigator;
import pe.quarevex.FragmentNavigator;
import pe.quarevex.SingleContainerNavigator;
import pe.braretro.TimedToken;
import pe.ui.KeyboardVisibilityDetector;
import pe.ui.KeyboardVisibilityListener;
import pe.ui.ProgressDialogFactory;
import pe.calnovan.ViewUtils;

public abstract class PccBaseActivity extends AppCompatActivity {
    /**
     * Static, so shared by all instances of every subclass; removeCallbacksAndMessages(null) in
     * one activity also drops pending posts from others.
     */
    protected static Handler handler = new Handler();

    protected ProgressDialogFactory progressDialog;
    protected TimedToken sessionTimer;
    /**
     * Kept until dismissDialogs dismisses and clears them.
     */
    List<Dialog> dialogs = new ArrayList<>();
    private KeyboardVisibilityDetector keyboardDetector;
    private FragmentNavigator fragmentNavigator;
    private boolean timeoutEnabled = true;
    /**
     * Final so the same instance is posted and later removed in onDestroy.
     */
    private final Runnable timeoutRunnable = () -> PccBaseActivity.this.onTimeout();

    /**
     * Raises the toast by the window's top offset on screen, e.g. a window top at y=200 and a
     * default offset of 100 give yOffset 300 above the bottom.
     */
    private void makeToast(String msg, int length) {
        int padding = 0;
        // peekDecorView is null before the decor view exists, so padding stays 0 without forcing
        // its creation.
        if (getWindow() != null && getWindow().peekDecorView() != null) {
            int[] location = new int[2];
            getWindow().getDecorView().getLocationOnScreen(location);
            padding = location[1];
        }

        Toast toast = Toast.makeText(this, msg, length);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, padding + toast.getYOffset());
        toast.show();
    }

    private void onTimeout() {
        // Passes state 3 with no result code or message; the subclass decides what it means.
        handleSessionResult(3, null, null);
    }

    /**
     * Like openActivityForResult, openFragment and popAllFragments, this needs fragmentNavigator,
     * which initNavigator sets in onCreate; calling earlier throws NullPointerException.
     */
    public void openActivity(Context context, Class<?> activityClass, Class<?> routerActivity, Bundle bundle) {
        fragmentNavigator.startActivityNewTask(context, activityClass, routerActivity, bundle);
    }

    public void openActivityForResult(Context context,
                                      Class<?> cc,
                                      Class<?> rr,
                                      Bundle bundle,
                                      Integer requestCode) {
        fragmentNavigator.startActivityWithFlags(context, cc, rr, bundle, requestCode);
    }

    public void openFragment(Fragment fragment, Class<?> cc, Class<?> rr, Bundle bundle, int requestCode) {
        fragmentNavigator.startActivityForResult(fragment, cc, rr, bundle, requestCode);
    }

    public AlertDialog createAlertDialog(Context context,
                                         String title,
                                         String msg,
                                         String positive,
                                         String negative,
                                         DialogInterface.OnClickListener onClickPositive,
                                         DialogInterface.OnClickListener onClickNegative) {
        AlertDialog dialog = ViewUtils.createAlertDialog(context, title, msg,
                positive, negative, onClickPositive, onClickNegative);
        // Tracked so dismissDialogs closes it when the activity is destroyed.
        dialogs.add(dialog);
        return dialog;
    }

    public void showProgress() {
        // Does nothing before onCreate creates the dialog or while it is already showing.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showLongToastById(int resId) {
        makeToast(getResources().getString(resId), Toast.LENGTH_LONG);
    }

    public void showLongToast(String msg) {
        makeToast(msg, Toast.LENGTH_LONG);
    }

    public void pushFragment(Fragment fragment) {
        pushFragment(fragment, 0);
    }

    /**
     * Returns silently when there is no navigator; the keyboard is hidden before navigating. The
     * one-argument form passes pane 0.
     */
    public void pushFragment(Fragment fragment, int targetPane) {
        if (fragmentNavigator == null) {
            return;
        }
        hideKeyboard();
        fragmentNavigator.navigateTo(fragment, targetPane);
    }

    public void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, 0);
    }

    public void replaceFragment(Fragment fragment, int destPaneIndex) {
        if (fragmentNavigator == null) {
            return;
        }

        hideKeyboard();
        fragmentNavigator.navigateWithOptions(fragment, destPaneIndex);
    }

    protected abstract int getContainerId();

    protected abstract int getSecondaryContainerId();

    public void showShortToastById(int resId) {
        makeToast(getResources().getString(resId), Toast.LENGTH_SHORT);
    }

    public void showShortToast(String msg) {
        makeToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Acts only for a positive TTL: stamps now, drops pending posts and schedules the timeout,
     * e.g. a TTL of 300 s posts after 300000 ms. Since interactions call this again, the timeout
     * fires only after a full TTL with no interaction; 1000L makes the product a long.
     */
    protected void restartSessionTimer() {
        if (sessionTimer.getTtlSeconds() > 0) {
            sessionTimer.setTimestamp(System.currentTimeMillis());
            final long delay = sessionTimer.getTtlSeconds() * 1000L;
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(timeoutRunnable, delay);
        }
    }

    /**
     * No-op until initOverlay has created the detector; removeOverlayItem behaves the same.
     */
    public void addOverlayItem(KeyboardVisibilityListener listener) {
        if (keyboardDetector == null) {
            return;
        }
        keyboardDetector.addListener(listener);
    }

    public void addDialog(Dialog dialog) {
        dialogs.add(dialog);
    }

    @Override
    public void onBackPressed() {
        // With a null navigator or a base fragment present, the press is swallowed rather than
        // passed on.
        if (fragmentNavigator != null && !fragmentNavigator.hasBaseFragment()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = ProgressDialogFactory.create(this);
        progressDialog.setCancelable(false);

        // Order matters: onStart uses sessionTimer, and initNavigator calls the abstract container
        // id getters, which must work before the subclass's own onCreate body runs.
        sessionTimer = createSessionTimer();
        initNavigator();
        disableAutofill(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only this instance's runnable, then closes tracked dialogs.
        handler.removeCallbacks(timeoutRunnable);
        dismissDialogs();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (timeoutEnabled) {
            // A valid, fresh token restarts the timer; otherwise the token is reset, pending posts
            // are dropped and the subclass is told via onSessionInvalid. With timeouts disabled,
            // only pending posts are dropped.
            if (sessionTimer.isValid() && sessionTimer.isFresh()) {
                restartSessionTimer();
            } else {
                sessionTimer.reset();
                handler.removeCallbacksAndMessages(null);
                onSessionInvalid();
            }
        } else {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Needs validity only, not freshness, unlike the check in onStart.
        if (timeoutEnabled && sessionTimer.isValid()) {
            restartSessionTimer();
        }
    }

    @NonNull
    public abstract TimedToken createSessionTimer();

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // Without a focused view there is no window token, so nothing is hidden.
        if (view != null) {
            InputMethodManager iMM = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            iMM.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void initOverlay(View target) {
        Display display = getWindowManager().getDefaultDisplay();
        // Enables addOverlayItem and removeOverlayItem, which are no-ops before this.
        keyboardDetector = new KeyboardVisibilityDetector(this, display, target);
    }

    public void initNavigator() {
        // The two-container navigator is used only on tablets when legacy navigation is off.
        if (!isLegacyNavigation() && ViewUtils.isTablet()) {
            fragmentNavigator = new BackStackNavigator(getSupportFragmentManager(),
                    getContainerId(), getSecondaryContainerId());
        } else {
            fragmentNavigator = new SingleContainerNavigator(getSupportFragmentManager(),
                    getContainerId());
        }
    }

    public void showKeyboard(View view) {
        if (view == null) {
            return;
        }

        InputMethodManager iMM = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        iMM.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    protected boolean isLegacyNavigation() {
        return false;
    }

    /**
     * True only on the tablet, non-legacy path chosen in initNavigator.
     */
    public boolean isMultiPane() {
        return fragmentNavigator instanceof BackStackNavigator;
    }

    protected void disableAutofill(Activity activity) {
        // The autofill call exists from API 26 (O); earlier versions return here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Excludes the decor view and all its descendants from autofill.
        activity.getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    /**
     * Calls super directly, bypassing the hasBaseFragment check in this class's onBackPressed.
     */
    public void exitOnBack() {
        hideKeyboard();
        super.onBackPressed();
    }

    public abstract void handleSessionResult(int sessionState, String resultCode, String resultMessage);

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void dismissDialogs() {
        // Skips null and hidden dialogs; the list is emptied afterwards in every case.
        for (Dialog d : dialogs) {
            if (d != null && d.isShowing()) {
                d.dismiss();
            }
        }
        dialogs.clear();
    }

    public abstract void onSessionInvalid();

    /**
     * Read in onStart and onUserInteraction; disabling does not cancel a timeout already posted
     * until the next onStart.
     */
    protected void setTimeoutEnabled(boolean timeoutEnabled) {
        this.timeoutEnabled = timeoutEnabled;
    }

    public void removeOverlayItem(KeyboardVisibilityListener listener) {
        if (keyboardDetector == null) {
            return;
        }

        keyboardDetector.removeListener(listener);
    }

    public Dialog getProgressDialog() {
        return progressDialog;
    }

    public void popAllFragments() {
        fragmentNavigator.clearBackStack();
    }
}
