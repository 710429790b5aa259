package com.norsatix.peandroid.speech.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bound service that streams microphone audio to the speech recognition engine and hands the
 * recognised text to its listeners. Each utterance starts with setSampleRate, carries its audio
 * through writeAudio and ends with finishAudio.
 */
public class SpeechService extends Service {

    /**
     * Receives recognised text; isFinal is false for an interim guess that a later result
     * replaces.
     */
    public interface ResultListener {
        void onSpeechRecognized(String text, boolean isFinal);
    }

    private final IBinder binder = new SpeechBinder();
    private final List<ResultListener> listeners = new CopyOnWriteArrayList<>();
    private RecognitionEngine engine;

    public static SpeechService fromBinder(IBinder binder) {
        return ((SpeechBinder) binder).getService();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        finishAudio();
        listeners.clear();
        super.onDestroy();
    }

    public void addResultListener(ResultListener listener) {
        listeners.add(listener);
    }

    public void removeResultListener(ResultListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts a new recognition stream for audio at this rate; a stream still open is finished
     * first.
     */
    public synchronized void setSampleRate(int sampleRate) {
        finishAudio();
        engine = new RecognitionEngine(sampleRate, this::dispatch);
    }

    public synchronized void writeAudio(byte[] data, int size) {
        if (engine != null) {
            engine.write(data, size);
        }
    }

    public synchronized void finishAudio() {
        if (engine != null) {
            RecognitionEngine finished = engine;
            engine = null;
            finished.finish();
        }
    }

    private void dispatch(String text, boolean isFinal) {
        for (ResultListener listener : listeners) {
            listener.onSpeechRecognized(text, isFinal);
        }
    }

    private class SpeechBinder extends Binder {
        SpeechService getService() {
            return SpeechService.this;
        }
    }
}
