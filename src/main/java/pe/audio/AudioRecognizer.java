package pe.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Records the microphone as 16-bit mono PCM and splits it into utterances for the speech service.
 * An utterance starts with the first loud buffer (onReady, then onAudio for each buffer) and ends
 * after two seconds of silence, after thirty seconds of speech, or on stop (onEndOfSpeech).
 * Listener calls come from the recording thread.
 */
public class AudioRecognizer {
    private static final int[] SAMPLE_RATES = {16000, 11025, 22050, 44100};
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final int AMPLITUDE_THRESHOLD = 1500;
    private static final int SILENCE_MILLIS = 2000;
    private static final int MAX_SPEECH_MILLIS = 30000;

    public interface Listener {
        void onReady();

        void onAudio(byte[] buffer, int count);

        void onEndOfSpeech();
    }

    private final Listener listener;
    private Recording recording;
    private int sampleRate;

    public AudioRecognizer(Listener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing while already recording or when no sample rate can be recorded.
     */
    public synchronized void start() {
        if (recording != null) {
            return;
        }
        for (int rate : SAMPLE_RATES) {
            int bufferSize = AudioRecord.getMinBufferSize(rate, CHANNEL, ENCODING);
            if (bufferSize <= 0) {
                continue;
            }
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, CHANNEL, ENCODING, bufferSize);
            if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                sampleRate = rate;
                recording = new Recording(record, new byte[bufferSize], rate);
                record.startRecording();
                new Thread(recording, "AudioRecognizer").start();
                return;
            }
            record.release();
        }
    }

    /**
     * Returns at once; the recording thread ends the current utterance and releases the
     * microphone.
     */
    public synchronized void stop() {
        if (recording != null) {
            recording.cancelled = true;
            recording = null;
        }
    }

    /**
     * Starts a fresh recording, but only while recording.
     */
    public synchronized void restart() {
        if (recording != null) {
            stop();
            start();
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    private static boolean isLoud(byte[] buffer, int count) {
        for (int i = 0; i + 1 < count; i += 2) {
            int sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            if (Math.abs(sample) > AMPLITUDE_THRESHOLD) {
                return true;
            }
        }
        return false;
    }

    private class Recording implements Runnable {
        private final AudioRecord record;
        private final byte[] buffer;
        private final int rate;
        private volatile boolean cancelled;

        Recording(AudioRecord record, byte[] buffer, int rate) {
            this.record = record;
            this.buffer = buffer;
            this.rate = rate;
        }

        @Override
        public void run() {
            // Lengths are counted in samples of the recorded audio, two bytes each.
            final long silenceLimit = (long) rate * SILENCE_MILLIS / 1000;
            final long speechLimit = (long) rate * MAX_SPEECH_MILLIS / 1000;
            boolean speaking = false;
            long spoken = 0;
            long silent = 0;
            while (!cancelled) {
                int count = record.read(buffer, 0, buffer.length);
                if (count < 0) {
                    break;
                }
                boolean loud = isLoud(buffer, count);
                if (!speaking) {
                    if (!loud) {
                        continue;
                    }
                    speaking = true;
                    spoken = 0;
                    silent = 0;
                    listener.onReady();
                }
                listener.onAudio(buffer, count);
                spoken += count / 2;
                silent = loud ? 0 : silent + count / 2;
                if (silent >= silenceLimit || spoken >= speechLimit) {
                    speaking = false;
                    listener.onEndOfSpeech();
                }
            }
            if (speaking) {
                listener.onEndOfSpeech();
            }
            record.stop();
            record.release();
        }
    }
}
