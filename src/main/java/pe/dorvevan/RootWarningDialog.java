/*
 * Builds a non-cancelable root warning dialog and runs root detection. Quit wipes app data and
 * kills the process. Continue stays disabled until the user ticks the accept-risk checkbox in the
 * inflated layout. sendReport hands the API key and callback to SafetyNetAttestor and starts
 * attestation.
 */
package pe.dorvevan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.norsatix.peandroid.R;

import pe.draravo.AttestationCallback;
import pe.draravo.SafetyNetAttestor;

public final class RootWarningDialog {
	public static Dialog buildRootWarningDialog(final Activity activity) {
		final View view = View.inflate(activity, LayoutIds.root_warning_dialog, null);
		final CheckBox riskCheckBox = view.findViewById(R.id.accept_risk_checkbox);

		final AlertDialog dialog = new AlertDialog.Builder(activity)
			.setTitle(StringIds.root_warning_dialog_title)
			.setMessage(StringIds.root_warning_dialog_content)
			.setView(view)
			.setCancelable(false)
			.setPositiveButton(StringIds.root_warning_quit, (aDialog, which) -> quitApp(activity, aDialog, which))
			.setNegativeButton(StringIds.root_warning_continue, null)
			.create();

		// Dialog buttons exist only once the dialog is shown, so Continue is disabled from the
		// show listener rather than right after create(). Before that, getButton can return null,
		// hence the null check in disableContinueButton.
		dialog.setOnShowListener(aVoid -> disableContinueButton(dialog, aVoid));

		// Ticking enables Continue and unticking disables it again. toggleContinueButton has no
		// null check and relies on the dialog already being shown when the box is clicked.
		riskCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> toggleContinueButton(dialog, compoundButton, isChecked));

		return dialog;
	}

	public static boolean isRooted(Context context) {
		final com.scottyab.rootbeer.RootBeer rootDetector = new com.scottyab.rootbeer.RootBeer(context);
		// On an emulator the result is false without running any check. Otherwise the || chain
		// stops at the first check that reports root, so later checks run only when every earlier
		// one returned false.
		return !RootUtils.isEmulator(context) ?
			rootDetector.detectRootManagementApps()
				|| rootDetector.detectPotentiallyDangerousApps()
				|| rootDetector.checkForBinary("su")
				|| rootDetector.checkForBinary("busybox")
				|| rootDetector.checkForDangerousProps()
				|| rootDetector.checkForRWPaths()
				|| rootDetector.detectTestKeys()
				|| rootDetector.checkSuExists()
				|| rootDetector.checkForRootNative()
			: false;
	}

	private static void quitApp(Activity activity, DialogInterface dialog, int which) {
		// Data is cleared before the kill because nothing runs after killProcess; the clear result
		// is not checked.
		RootUtils.clearAppData(activity);
		Process.killProcess(Process.myPid());
	}

	private static void disableContinueButton(final AlertDialog dialog, DialogInterface aVoid) {
		final Button continueButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		if (continueButton != null)
			continueButton.setEnabled(false);
	}

	private static void toggleContinueButton(final AlertDialog dialog, CompoundButton compoundButton, boolean isChecked) {
		final Button continueButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		continueButton.setEnabled(isChecked);
	}

	public static void sendReport(Context context, String apiKey, AttestationCallback callback) {
		final SafetyNetAttestor attestor = new SafetyNetAttestor(context, callback, apiKey);
		attestor.attest();
	}
}
