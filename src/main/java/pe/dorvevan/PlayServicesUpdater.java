package pe.dorvevan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;

/**
 * Singleton that installs or updates the security provider through Play services.
 */
public class PlayServicesUpdater implements ProviderInstaller.ProviderInstallListener {
	private static PlayServicesUpdater instance;
	private static Activity activity;
	private boolean installRequested = false;

	private PlayServicesUpdater() {
	}

	/**
	 * Only the first call's activity is kept. Later calls return the same instance, still tied to
	 * that first activity.
	 */
	public static PlayServicesUpdater getInstance(Activity activity) {
		if (instance == null) {
			instance = new PlayServicesUpdater();
			PlayServicesUpdater.activity = activity;
		}

		return instance;
	}

	private void onInstallFailed() {
	}

	@Override
	public void onProviderInstalled() {
	}

	@Override
	public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
		if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
			// Show a dialog that attempts to resolve the error when the user taps it.
			final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					PlayServicesUpdater.this.onInstallFailed();
				}
			};

			// Request code sent with the error dialog. The dialog's result returns to the activity
			// under this code.
			final int errorDialogRequestCode = 10001;
			GooglePlayServicesUtil.showErrorDialogFragment(errorCode, activity, errorDialogRequestCode, cancelListener);
		} else {
			// Unrecoverable error.
			onInstallFailed();
		}
	}

	/**
	 * Installs or updates the provider for SSL. If the provider is successfully installed,
	 * the ProviderInstallListener's onProviderInstalled method will be called. If the provider
	 * cannot be installed/updated, the ProviderInstallListener's onProviderInstallFailed method
	 * will be called.
	 */
	public void installProvider() {
		// Acts only below API 21. On newer versions this does nothing and no listener method is
		// called.
		if (Build.VERSION.SDK_INT < 21) {
			ProviderInstaller.installIfNeededAsync(activity, instance);
		}
	}

	/**
	 * Runs a requested install at most once. The flag is cleared whether or not an install ran.
	 */
	public void completePendingInstall() {
		if (installRequested)
			installProvider();
		installRequested = false;
	}

	public void requestInstall() {
		installRequested = true;
	}
}
