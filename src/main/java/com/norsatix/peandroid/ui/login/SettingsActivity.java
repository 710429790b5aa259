/*
 * Extends the SSO settings screen with a certificate pinning switch and names license.txt as the
 * acknowledgement file. Flipping the switch to a value different from the current API
 * configuration asks for confirmation. Both answers save the settings and the chosen pinning
 * value, but only Yes restarts the app into LoginActivity.
 */
package com.norsatix.peandroid.ui.login;

import android.content.DialogInterface;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.norsatix.android.ui.settings.PccSsoSettingsActivity;
import com.norsatix.peandroid.R;

import pe.calnovan.ViewUtils;
import pe.ixtero.ApiConfig;
import pe.preferences.AppPreferences;
import pe.calnovan.PeStrings;

/**
 * Settings screen with the certificate pinning toggle.
 */

public class SettingsActivity extends PccSsoSettingsActivity {

    @Override
    protected String getAcknowledgeUrl() {
        return "license.txt";
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The switch is looked up by ID and skipped when the layout lacks it. Its state is set
        // before the listener is attached, so the initial value shows no dialog.
        final SwitchCompat certificateToggle = (SwitchCompat) findViewById
                (R.id.setting_certificate_pinning_switch);

        if (certificateToggle != null) {
            certificateToggle.setChecked(AppPreferences.getInstance().isPinningEnabled());
            certificateToggle.setOnCheckedChangeListener(this::onCertificatePinningToggled);
        }
    }

    private void onCertificateConfirmed(boolean enabled, DialogInterface dialog, int id) {
        applyCertificatePinning(enabled);
        PeStrings.restartApp(this, LoginActivity.class);
    }

    private void onCertificateCancelled(boolean enabled, DialogInterface dialog, int id) {
        applyCertificatePinning(enabled);
    }

    private void onCertificatePinningToggled(CompoundButton buttonView, boolean enabled) {
        final boolean currentlyEnabled = ApiConfig.getInstance().isPinningEnabled();
        // Toggling back to the configured value shows nothing.
        if (currentlyEnabled != enabled) {
            ViewUtils.createAlertDialog(this, getString(R.string.setting_certificate_pinning_header),
                    getString(R.string.setting_certificate_pinning_message),
                    getString(R.string.yes), getString(R.string.no),
                    (dialog, id) -> onCertificateConfirmed(enabled, dialog, id),
                    (dialog, id) -> onCertificateCancelled(enabled, dialog, id))
                    .show();
        }
    }

    private void applyCertificatePinning(boolean enabled) {
        // The base settings are saved first, then the pinning preference.
        super.saveSettings();
        AppPreferences.getInstance().setPinningEnabled(enabled);
    }
}
