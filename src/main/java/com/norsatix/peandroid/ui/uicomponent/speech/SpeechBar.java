/*
 * Adds a microphone toggle bar that dictates speech into whichever EditText in a container has
 * focus, using a SpeechController for a single Dictatable target. Styled attributes decide whether
 * dictation is enabled and how long the timeout is. bind() must run before any mic tap, focus
 * change or lifecycle event, because those paths use controller and target without null checks.
 * Recognized text arrives through the listener set on resume and is appended into DictationInput
 * on the UI thread. The controller's timeout and a permission denial both end listening through
 * stopListening.
 */
package com.norsatix.peandroid.ui.uicomponent.speech;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.norsatix.peandroid.R;

import pe.common.ActionRunner;
import pe.dictation.DictationInput;
import pe.zenberix.PermissionRequest;
import pe.calnovan.ViewUtils;

/**
 * bind() registers this view as a lifecycle observer, so the text listener is set on every resume
 * and cleared on every pause.
 */
public class SpeechBar extends LinearLayout implements LifecycleObserver {
    private DictationInput dictation = new DictationInput();
    private SpeechController.Dictatable target;
    private SpeechController controller;
    private ImageSwitcher micIndicator;
    private boolean dictationEnabled;
    private int timeoutMillis;

    public SpeechBar(Context context) {
        super(context);
        setupView(context, null);
    }

    public SpeechBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView(context, attrs);
    }

    public SpeechBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context, attrs);
    }

    private void setupView(final Context context, AttributeSet attrs) {
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SpeechBar, 0, 0);
        try {
            // These values are read before inflating so the mic visibility below follows the
            // attribute. The defaults are dictation off and a 5000 ms timeout. The TypedArray is
            // recycled in finally even if a read throws.
            dictationEnabled = styledAttributes.getBoolean(1, false);
            timeoutMillis = styledAttributes.getInt(0, 5000);
        } finally {
            styledAttributes.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.view_speech_bar, this, true);
        micIndicator = findViewById(R.id.mic_indicator);
        // The ImageSwitcher needs a factory to create its child ImageViews before setImageResource
        // can be used on it.
        micIndicator.setFactory(() -> createImageView(context));
        if (!dictationEnabled) {
            micIndicator.setVisibility(GONE);
        } else {
            micIndicator.setVisibility(VISIBLE);
            micIndicator.setImageResource(R.drawable.ic_mic_on);
            com.appdynamics.eumagent.runtime.b.x(micIndicator, this::onMicClicked);
        }

        dictation = new DictationInput();
        dictation.setTextListener(this::onPartialResult);
    }

    private static View createImageView(final Context context) {
        return new ImageView(context);
    }

    private void onMicClicked(View view) {
        // The controller's per-target listening flag decides whether this tap stops or starts
        // dictation.
        if (controller.isActive(target)) {
            stopListening();
        } else {
            startListening();
        }
    }

    /**
     * Any text callback from DictationInput ends the current listening session and resets the mic
     * icon.
     */
    private void onPartialResult(CharSequence text) {
        stopListening();
    }

    private void appendText(String text, boolean isFinal) {
        // A leading space keeps consecutive results from running together. isFinal is inverted
        // before being handed to DictationInput as its second argument.
        dictation.append(" " + text, !isFinal);
    }

    private void onRecognized(String text, boolean isFinal) {
        // The append goes through ActionRunner.runOnUiThread, so the EditText is changed only on
        // the UI thread, whatever thread delivers the result.
        ActionRunner.runOnUiThread(() -> appendText(text, isFinal));
    }

    /**
     * Any active dictation is stopped before the new field is attached. A field that loses focus
     * is not attached, and its icon and tint are reset to the not-recording state.
     */
    private void onFocusChanged(View view, boolean focused) {
        if (controller.isActive(target)) {
            controller.stopDictation(target);
            dictation.end();
        }
        if (focused) {
            // The cast holds because setupDictatableViews attaches this handler only to EditText
            // children.
            dictation.attach((EditText) view);
        }
        updateMicIcon((TextView) view, false);
    }

    private void updateMicIcon(TextView editText, boolean recording) {
        if (editText == null) return;

        // Priority order: red while recording, the primary color if the field is focused,
        // otherwise the primary text color.
        final int colorRes = recording ? R.color.red
                : editText.hasFocus() ? R.color.primaryColor : R.color.primaryText;
        ViewUtils.setBackgroundTint(editText, editText.getResources().getColor(colorRes));
        micIndicator.setImageDrawable(null);
        micIndicator.setImageResource(recording ? R.drawable.ic_mic_off : R.drawable.ic_mic_on);
    }

    private void startListening() {
        // The controller is asked to start before DictationInput begins. SpeechManager may first
        // show a microphone permission prompt, yet the icon already shows recording.
        controller.startDictation(target);
        dictation.begin();
        updateMicIcon(dictation.getView(), true);
    }

    private void stopListening() {
        // Also serves as the timeout callback and the permission-denied action, so every way of
        // ending returns the icon, the controller and DictationInput to idle.
        updateMicIcon(dictation.getView(), false);
        controller.stopDictation(target);
        dictation.end();
    }

    /**
     * The timeout and permission callback are stored only if the target is already registered with
     * the controller; SpeechManager ignores both for unknown targets.
     */
    public void bind(SpeechController controller, SpeechController.Dictatable target, LifecycleOwner lifecycleOwner) {
        this.controller = controller;
        this.target = target;
        lifecycleOwner.getLifecycle().addObserver(this);
        // timeoutMillis is read at this point, so setTimeout calls made after bind never reach the
        // controller.
        this.controller.setTimeout(this.target, this.timeoutMillis, this::stopListening);
        this.controller.setPermissionCallback(this.target, new PermissionRequest.PermissionCallback() {
            @Override
            public void onGranted(String permission) {
                // Do nothing
            }

            @Override
            public void onDenied(String permission) {
                stopListening();
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        controller.setListener(target, this::onRecognized);
    }

    /**
     * Although named onStop, this runs on ON_PAUSE, so recognized text stops reaching this bar
     * while it is paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onStop() {
        controller.clearListener(target);
    }

    public void setTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setupDictatableViews(ViewGroup view) {
        // With dictation disabled, no focus handlers are attached, so DictationInput is never
        // attached to any field.
        if (!dictationEnabled) return;

        for (EditText editText : ViewUtils.findChildrenOfType(view, EditText.class)) {
            com.appdynamics.eumagent.runtime.b.y(editText, this::onFocusChanged);
        }
    }
}
