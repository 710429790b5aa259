/*
 * STAND-IN for the speech recognition engine that SpeechService streams audio to. The real engine
 * is a recognition service outside this project that cannot be had here. This plain stand-in
 * recognises nothing: it takes the bytes of an utterance's audio as UTF-8 text, drops the zero
 * bytes (silence), and reports that text as one final result when the utterance is finished.
 * Under Robolectric the microphone's audio comes from ShadowAudioRecord.setSource, so a test
 * "speaks" a phrase by giving its bytes followed by silence.
 */
package com.norsatix.peandroid.speech.service;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class RecognitionEngine {

    public interface Callback {
        void onResult(String text, boolean isFinal);
    }

    private final Callback callback;
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();

    public RecognitionEngine(int sampleRate, Callback callback) {
        this.callback = callback;
    }

    public void write(byte[] data, int size) {
        for (int i = 0; i < size; i++) {
            if (data[i] != 0) {
                audio.write(data[i]);
            }
        }
    }

    public void finish() {
        callback.onResult(new String(audio.toByteArray(), StandardCharsets.UTF_8).trim(), true);
    }
}
