/*
 * Decides whether to warn a user that the device has no secure screen lock, and builds that
 * warning. For each user, secure preferences keep the time the warning was last acknowledged and
 * the lock status seen on the previous call. A dialog is returned when the device is unsecured and
 * either the user has not acknowledged today or the status differs from the stored one. Otherwise
 * onAcknowledge runs at once and null is returned. Either way the current status is stored
 * afterwards.
 */
package pe.dorvevan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import com.norsatix.android.security.PccSecureSharedPreferences;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pe.common.ActionRunner;

/**
 * ScreenLockDialog
 * <p>
 *
 * Warning dialog shown while a screen lock is missing on the device.
 */
public class ScreenLockDialog {
	/**
	 * Returns null when no warning is needed; a returned dialog is not yet shown, so the caller
	 * must show it.
	 */
	public static Dialog showScreenLockWarning(Context context, String username, Runnable onAcknowledge, Runnable onLogout) {
		final boolean isSecure = isDeviceSecure(context);
		Dialog dialog = null;

		// Example: unsecured device, last acknowledged yesterday, so isWarnedToday is false and a
		// dialog is built. On the same day after acknowledging, with the stored status also
		// unsecured, no dialog is built and onAcknowledge runs.
		if (!isSecure && (!isWarnedToday(context, username, new Date()) || hasStatusChanged(context, username))) {
			dialog = buildScreenLockDialog(context, username, onAcknowledge, onLogout);
		} else {
			ActionRunner.execute(onAcknowledge);
		}
		// Stored after the decision so the next call's hasStatusChanged compares against this
		// call's status; isDeviceSecure is queried again here.
		storeLockStatus(context, username, isDeviceSecure(context));
		return dialog;
	}

	private static AlertDialog buildScreenLockDialog(final Context context, final String username, final Runnable onAcknowledge, Runnable onLogout) {
		final AlertDialog dialog = new AlertDialog.Builder(context)
			.setTitle(context.getString(StringIds.screen_lock_warning_title))
			.setMessage(context.getString(StringIds.screen_lock_warning_contents))
			.setNegativeButton(context.getString(StringIds.screen_lock_acknowledge_button), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Only the acknowledge button records the date. Choosing logout leaves the
					// timestamp as it was, so the warning appears again on the next call.
					recordAcknowledged(context, username, new Date());
					onAcknowledge.run();
				}
			})
			.setPositiveButton(StringIds.screen_lock_logout_button, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					onLogout.run();
				}
			})
			.create();
		// Not cancelable, so the user must pick one of the two buttons to close it.
		dialog.setCancelable(false);
		return dialog;
	}

	public static boolean isDeviceSecure(Context context) {
		boolean isSecured = true;
		// From Jelly Bean on, KeyguardManager answers. Older releases reach LockPatternUtils
		// through reflection, and any failure there counts as secured, so no warning is shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			final KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			isSecured = keyguardManager.isKeyguardSecure();
		} else {
			try {
				final Class<?> lpuClass = Class.forName("com.android.internal.widget.LockPatternUtils");
				final Constructor<?> lpuConstructor = lpuClass.getConstructor(Context.class);
				final Object lpU = lpuConstructor.newInstance(context);
				final Method methodIsSecured = lpuClass.getMethod("isSecure");
				isSecured = (boolean) methodIsSecured.invoke(lpU);
			} catch (Exception e) {
				isSecured = true;
			}
		}
		return isSecured;
	}

	private static boolean isSameDay(Date date1, Date date2) {
		// Dates are compared as yyyyMMdd strings in the default time zone, so 23:59 and 00:01 on
		// the next day count as different days.
		final SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		return fmt.format(date1).equals(fmt.format(date2));
	}

	private static boolean hasStatusChanged(Context context, String username) {
		final boolean isSecure = isDeviceSecure(context);
		final boolean storedScreenLockStatus = LockPrefs.getInstance(context).getStoredLockStatus(username);
		return storedScreenLockStatus != isSecure;
	}

	private static boolean isWarnedToday(Context context, String username, Date today) {
		final LockPrefs prefs = LockPrefs.getInstance(context);
		return ScreenLockDialog.isSameDay(new Date(prefs.getNotificationTimestamp(username)), today);
	}

	private static void recordAcknowledged(Context context, String username, Date today) {
		LockPrefs.getInstance(context).setNotificationTimestamp(username, today.getTime()).apply();
	}

	private static void storeLockStatus(Context context, String username, Boolean isSecure) {
		LockPrefs.getInstance(context).setStoredLockStatus(username, isSecure).apply();
	}

	private static class LockPrefs extends PccSecureSharedPreferences {
		private static LockPrefs instance;
		private LockPrefs(Context context) {
			super(context);
		}

		/**
		 * A single shared instance created with the first caller's context; contexts passed on
		 * later calls are ignored.
		 */
		public static synchronized LockPrefs getInstance(Context context) {
			if (instance == null) {
				instance = new LockPrefs(context);
			}
			return instance;
		}

		public long getNotificationTimestamp(String username) {
			// Keys carry the username, so each user has separate values. An unset timestamp reads
			// as 0, the epoch, which never matches today.
			return getLong("pref_key_notification_timestamp_" + username, 0L);
		}

		public boolean getStoredLockStatus(String username) {
			// An unset status reads as false, the same as an unsecured device, so the first check
			// on an unsecured device does not count as a change.
			return getBoolean("pref_key_stored_lock_screen_status_" + username, false);
		}

		public LockPrefs setStoredLockStatus(String username, Boolean isLocked) {
			putBoolean("pref_key_stored_lock_screen_status_" + username, isLocked);
			return this;
		}

		public LockPrefs setNotificationTimestamp(String username, Long time) {
			putLong("pref_key_notification_timestamp_" + username, time);
			return this;
		}
	}
}
