/*
 * Two device helpers used by RootWarningDialog: wiping the app's own data before the process is
 * killed, and a coarse emulator check. From KitKat on, clearAppData delegates to ActivityManager.
 * On older releases it deletes each entry of the app data directory in turn.
 */
package pe.dorvevan;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.norsatix.android.common.PccLog;

import java.io.File;

import pe.io.StreamUtils;

public final class RootUtils {
	public static boolean clearAppData(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
		else {
			final File cacheDir = context.getCacheDir();
			// The app data directory is taken as the cache directory's parent, so every entry
			// beside the cache, and the cache itself, is visited.
			final File appDir = new File(cacheDir.getParent());
			boolean success = true;

			if (appDir.exists()) {
				for (String filePath : appDir.list()) {
					// NEVER delete this directory
					if ("lib".equals(filePath))
						continue;

					final File file = new File(appDir, filePath);
					final boolean deleted = StreamUtils.deleteRecursively(file);
					PccLog.debug("File /data/data/APP_PACKAGE/" + filePath + (deleted ? " deleted" : " fail to delete"));
					// Deletion goes on after a failure, but a single failed entry makes the whole
					// result false.
					success &= deleted;
				}
			}

			return success;
		}
	}

	public static boolean isEmulator(Context context) {
		final String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");

		// Returns true for either SDK product name or when no android_id is set; isRooted then
		// skips every root check.
		return "sdk".equals(Build.PRODUCT) || "google_sdk".equals(Build.PRODUCT) || androidId == null;
	}
}
