/*
 * Implements SpeechController by binding to SpeechService, feeding it microphone audio from an
 * AudioRecognizer, and sending recognized text out to each registered Dictatable target. Each
 * target's DictationState holds its listening flags, listeners, regex patterns and a timeout
 * Runnable. The timeout Runnables are posted on a main-looper Handler created in connect(), so
 * connect() must run before anything that schedules or cancels a timeout. The recognizer exists
 * only between onServiceConnected and onServiceDisconnected; starting outside that window only
 * sets the listening flag. Microphone permission is requested whenever permissionGranted is false
 * and is remembered once granted.
 */
package com.norsatix.peandroid.ui.uicomponent.speech;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.norsatix.peandroid.speech.service.SpeechService;
import com.norsatix.peandroid.ui.PEBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pe.api.ApiClient;
import pe.audio.AudioRecognizer;
import pe.text.StringUtils;
import pe.zenberix.PermissionRequest;
import pe.sytanex.NamedToggle;

public class SpeechManager implements SpeechController {
    private final PEBaseActivity activity;
    private final Map<Dictatable, DictationState> requests;
    private final AudioRecognizer.Listener recognizerListener;
    private final SpeechService.ResultListener resultListener;

    private boolean permissionGranted;
    private AudioRecognizer recognizer;
    private SpeechService speechService;
    private Handler handler;
    private long dictationStartMillis;
    private ApiClient analytics;

    public SpeechManager(PEBaseActivity activity) {
        this.activity = activity;
        requests = new HashMap<>();
        // Forwards recognizer events to the service while bound: the sample rate once ready, each
        // audio chunk, and end of speech. Events that arrive with no service are dropped.
        recognizerListener = new AudioRecognizer.Listener() {
            @Override
            public void onReady() {
                if (speechService != null) {
                    speechService.setSampleRate(recognizer.getSampleRate());
                }
            }

            @Override
            public void onAudio(byte[] buffer, int count) {
                if (speechService != null) {
                    speechService.writeAudio(buffer, count);
                }
            }

            @Override
            public void onEndOfSpeech() {
                if (speechService != null) {
                    speechService.finishAudio();
                }
            }
        };
        // Kept as a field so disconnect removes the same listener instance that onServiceConnected
        // added.
        resultListener = this::onRecognizedText;
        permissionGranted = false;
    }

    /**
     * Removes only this target's pending timeout. It needs the handler created in connect().
     */
    private void cancelTimeout(Dictatable target) {
        final DictationState state = requests.get(target);
        if (state != null) {
            handler.removeCallbacks(state.timeoutRunnable);
        }
    }

    private void requestPermission(final Dictatable target, final Runnable action) {
        // On grant, the start action runs before the target's own permission listener is told. On
        // denial, only the listener is told and the action is dropped.
        new PermissionRequest(activity)
                .setRationale(true)
                .addPermission("android.permission.RECORD_AUDIO")
                .setCallback(new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onGranted(String permission) {
                        permissionGranted = true;
                        action.run();
                        DictationState state = requests.get(target);
                        if (state != null && state.permissionListener != null) {
                            state.permissionListener.onGranted(permission);
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        permissionGranted = false;
                        DictationState state = requests.get(target);
                        if (state != null && state.permissionListener != null) {
                            state.permissionListener.onDenied(permission);
                        }
                    }
                })
                .request();
    }

    /**
     * Restarts the countdown by removing any pending timeout first; a timeoutMillis of 0 disables
     * it. With 5000 ms, text at t=0 and again at t=3000 moves the timeout to t=8000.
     */
    private void scheduleTimeout(Dictatable target) {
        final DictationState state = requests.get(target);
        if (state != null) {
            handler.removeCallbacks(state.timeoutRunnable);
            if (state.timeoutMillis != 0) {
                handler.postDelayed(state.timeoutRunnable, state.timeoutMillis);
            }
        }
    }

    private void runWhenPermitted(final Dictatable target) {
        Runnable action = () -> startRecognizer(target);

        if (permissionGranted) {
            action.run();
        } else {
            requestPermission(target, action);
        }
    }

    /**
     * The recognizer keeps running while any dictatable target is listening or is in continuous
     * match mode, and stops only when none is. The calling target's timeout is cancelled in every
     * case.
     */
    private void stopIfIdle(Dictatable target) {
        cancelTimeout(target);

        for (Map.Entry<Dictatable, DictationState> entry : requests.entrySet()) {
            if (!entry.getKey().isDictatable()) continue;

            if (entry.getValue().listening || (entry.getValue().matchMode && entry.getValue().continuous)) {
                return;
            }
        }

        if (recognizer != null) {
            recognizer.stop();
        }
    }

    private void onRecognizedText(String text, boolean isFinal) {
        // A final result restarts the recognizer before anything is dispatched, even when the text
        // turns out to be empty.
        if (isFinal) {
            recognizer.restart();
        }
        if (StringUtils.isEmpty(text)) return;
        for (Map.Entry<Dictatable, DictationState> entry : requests.entrySet()) {
            if (!entry.getKey().isDictatable()) continue;

            NamedToggle toggle = null;
            DictationState state = entry.getValue();
            // Patterns are checked only on final text. Each NamedToggle name is compiled as a
            // regex and must match the whole text: for example, "note (\d+)" against "note 12"
            // matches with groups ["12"].
            if (isFinal && state.matchMode && state.matchListener != null) {
                for (Map.Entry<Integer, NamedToggle> pp : state.patterns.entrySet()) {
                    Matcher matcher = Pattern.compile(pp.getValue().getName()).matcher(text);
                    if (matcher.matches()) {
                        List<String> groups = new ArrayList<>();
                        for (int i = 1; i <= matcher.groupCount(); i++) {
                            groups.add(matcher.group(i));
                        }
                        // If several patterns match, each callback runs, and toggle ends up as the
                        // last match in ascending key order.
                        toggle = pp.getValue();
                        state.matchListener.onPatternMatched(pp.getKey(), pp.getValue(), matcher.group(0), groups);
                    }
                }
            }
            // An enabled toggle that matched keeps the text from the plain listener. A disabled
            // match, or no match, still passes the text through.
            if (entry.getValue().listening && entry.getValue().textListener != null
                    && (toggle == null || !toggle.isEnabled())) {
                entry.getValue().textListener.onText(text, isFinal);
            }
            // Each dictatable target's timeout restarts on any non-empty text, whether or not that
            // target is listening.
            scheduleTimeout(entry.getKey());
        }
    }

    private DictationState createState(Dictatable key) {
        return new DictationState(key);
    }

    private void startRecognizer(Dictatable target) {
        // Without a connected service there is no recognizer, so nothing starts and no timeout is
        // scheduled.
        if (recognizer != null) {
            recognizer.start();
            scheduleTimeout(target);
        }
    }

    @Override
    public void connect() {
        activity.bindService(new Intent(activity, SpeechService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
        // The handler is created here, so timeout scheduling and disconnect depend on connect
        // having run first.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void disconnect() {
        if (recognizer != null) {
            recognizer.stop();
        }
        // Drops every pending timeout Runnable so none fires after disconnect.
        handler.removeCallbacksAndMessages(null);
        if (speechService != null) {
            speechService.removeResultListener(resultListener);
        }
        activity.unbindService(serviceConnection);
    }

    @Override
    public boolean isActive(Dictatable target) {
        final DictationState state = requests.get(target);
        return state != null && state.listening;
    }

    @Override
    public void setListener(Dictatable target, SpeechTextListener listener) {
        final DictationState state = requests.get(target);
        if (listener != null && state != null) {
            state.textListener = listener;
        }
    }

    @Override
    public void clearListener(Dictatable target) {
        final DictationState state = requests.get(target);
        if (state != null) {
            state.textListener = null;
        }
    }

    @Override
    public void register(Dictatable target) {
        // Registering a target that already exists keeps its state and callbacks.
        requests.computeIfAbsent(target, this::createState);
    }

    @Override
    public void unregister(Dictatable target) {
        final DictationState state = requests.remove(target);
        // handler is null-checked because unregister can run before connect.
        if (state != null && handler != null) {
            handler.removeCallbacks(state.timeoutRunnable);
        }
    }

    @Override
    public void setPermissionCallback(Dictatable target, PermissionRequest.PermissionCallback callback) {
        final DictationState state = requests.get(target);
        if (state != null) {
            cancelTimeout(target);
            state.permissionListener = callback;
        }
    }

    @Override
    public void setTimeout(Dictatable target, long duration, TimeoutCallback callback) {
        final DictationState state = requests.get(target);
        if (state != null) {
            cancelTimeout(target);
            state.timeoutMillis = duration;
            state.timeoutCallback = callback;
        }
    }

    @Override
    public void setAnalytics(ApiClient analytics) {
        this.analytics = analytics;
    }


    @Override
    public void startDictation(Dictatable target) {
        // The flag is set right after the start request, so isActive reports true even while a
        // permission prompt is still pending.
        runWhenPermitted(target);
        final DictationState state = requests.get(target);
        if (state != null) {
            state.listening = true;
        }
        // A single start time is shared by all targets, so the reported duration runs from the
        // most recent start of any target.
        dictationStartMillis = System.currentTimeMillis();
    }

    @Override
    public void stopDictation(Dictatable target) {
        final DictationState state = requests.get(target);
        if (state != null) {
            state.listening = false;
        }
        stopIfIdle(target);
        if (analytics != null) {
            // The elapsed milliseconds are cast to int and then divided by 1000 with truncation,
            // so 4500 ms reports "Duration 4 sec".
            analytics.trackEvent("Notes", "Dictate",
                    String.format(Locale.US, "Duration %d sec", (int) (System.currentTimeMillis() - dictationStartMillis) / 1000), null);
        }
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The recognizer is created only once the binding supplies SpeechService, so its audio
            // always has a service to go to.
            speechService = SpeechService.fromBinder(binder);
            speechService.addResultListener(resultListener);
            recognizer = new AudioRecognizer(recognizerListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            speechService = null;
            recognizer = null;
        }
    };

    /**
     * SpeechManager reads and writes these fields directly. A new state starts with listening off
     * and timeoutMillis 0, which means no timeout until setTimeout is called.
     */
    class DictationState {
        private boolean listening;
        private boolean continuous;
        private boolean matchMode;

        private long timeoutMillis;
        private SortedMap<Integer, NamedToggle> patterns;
        private SpeechTextListener textListener;
        private PatternMatchCallback matchListener;
        private TimeoutCallback timeoutCallback;
        private PermissionRequest.PermissionCallback permissionListener;
        private final Runnable timeoutRunnable;

        DictationState(Dictatable target) {
            // The Runnable is created once per state so that handler.removeCallbacks can later
            // find the same instance.
            timeoutRunnable = () -> onTimeout(target);
        }

        /**
         * Stops the target through the normal stopDictation path, including the analytics event,
         * then notifies the owner's timeout callback.
         */
        private void onTimeout(Dictatable target) {
            stopDictation(target);
            if (timeoutCallback != null) {
                timeoutCallback.onTimeout();
            }
        }
    }
}
