package common.authflow;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Helpers of the auth module: reading a whole stream as text, and running work on the main thread.
 */
public final class AuthUtils {

    private static final String TAG = AuthUtils.class.getSimpleName();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AuthUtils() {
    }

    /**
     * Reads the stream to its end as UTF-8 text and closes it. A null stream gives "", and a read
     * error gives the text read before it.
     */
    public static String readInputStream(InputStream in) {
        StringBuilder text = new StringBuilder();
        if (in == null) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            char[] buffer = new char[1024];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                text.append(buffer, 0, count);
            }
        } catch (IOException e) {
            Log.w(TAG, "Failed to read stream", e);
        }
        return text.toString();
    }

    /**
     * Posts the action to the main thread, also when called from it.
     */
    public static void runOnUiThread(Runnable action) {
        mainHandler.post(action);
    }
}
