/*
 * Defines the contract between views that want dictation and the object that owns speech
 * recognition, with per-target state keyed by Dictatable. A target is registered first. Its
 * listener, timeout and permission callback are set afterwards, and startDictation and
 * stopDictation toggle its listening.
 */
package com.norsatix.peandroid.ui.uicomponent.speech;

import java.util.List;

import pe.api.ApiClient;
import pe.zenberix.PermissionRequest;
import pe.sytanex.NamedToggle;

public interface SpeechController {
    void connect();

    void disconnect();

    void setAnalytics(ApiClient analytics);

    void register(Dictatable target);

    boolean isActive(Dictatable target);

    void startDictation(Dictatable target);

    void setListener(Dictatable target, SpeechTextListener listener);

    void clearListener(Dictatable target);

    void stopDictation(Dictatable target);

    void unregister(Dictatable target);

    void setTimeout(Dictatable target, long timeoutMillis, TimeoutCallback callback);

    void setPermissionCallback(Dictatable target, PermissionRequest.PermissionCallback callback);

    interface Dictatable {
        boolean isDictatable();
    }

    interface SpeechTextListener {
        void onText(String text, boolean fullResult);
    }

    /**
     * Receives the pattern's key, its NamedToggle, the whole matched text and the captured groups
     * in order.
     */
    interface PatternMatchCallback {
        boolean onPatternMatched(Integer key, NamedToggle pattern, String original, List<String> groups);
    }

    interface TimeoutCallback {
        void onTimeout();
    }
}
