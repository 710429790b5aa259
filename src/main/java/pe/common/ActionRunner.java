package pe.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Device queries and running of actions on the main thread.
 */
public class ActionRunner {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // The device's ANDROID_ID; null when the device has none.
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // A device without an ANDROID_ID cannot be identified to the server, so it is not supported.
    public static boolean isDeviceSupported(Context context) {
        return getDeviceId(context) != null;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Posts the action to the main thread, also when called from it.
    public static void runOnUiThread(Runnable action) {
        mainHandler.post(action);
    }

    // Runs the action now, on the calling thread; a null action does nothing.
    public static void execute(Runnable action) {
        if (action != null) {
            action.run();
        }
    }
}
