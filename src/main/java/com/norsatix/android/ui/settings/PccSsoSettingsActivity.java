/*
 * Fills the form from AppPrefs on creation, and on save writes every field back in one commit and
 * hands the same values to the caller through setResult before finishing. One server field serves
 * two stored URLs: the central switch chooses whether it shows and saves the central login URL or
 * the plain login URL. Subclasses name the asset shown by the acknowledgements dialog.
 */
package com.norsatix.android.ui.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.norsatix.peandroid.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import pe.braretro.AppPrefs;

/**
 * Server settings: the server URL, central (test) mode, the open API URL and SSO. Saving stores
 * them and returns them to the login screen as extras.
 */
public abstract class PccSsoSettingsActivity extends AppCompatActivity {
    private EditText serverField;
    private EditText openApiField;
    private SwitchCompat centralSwitch;
    private SwitchCompat ssoSwitch;

    /**
     * The asset shown as the acknowledgements.
     */
    protected abstract String getAcknowledgeUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcc_settings);
        initViews();
    }

    protected void initViews() {
        AppPrefs prefs = AppPrefs.getInstance(this);
        serverField = findViewById(R.id.setting_server_url);
        openApiField = findViewById(R.id.setting_open_api_url);
        centralSwitch = findViewById(R.id.setting_central_switch);
        ssoSwitch = findViewById(R.id.setting_sso_switch);
        boolean central = prefs.isCentralLoginEnabled();
        centralSwitch.setChecked(central);
        // The field is filled only here. Flipping the switch later does not refill it, so the
        // typed text is saved under whichever URL the switch selects at save time.
        serverField.setText(central ? prefs.getCentralLoginUrl() : prefs.getLoginUrl());
        openApiField.setText(prefs.getOpenApiUrl());
        ssoSwitch.setChecked(prefs.isUseSso());
        findViewById(R.id.setting_save_button).setOnClickListener(v -> {
            // saveSettings sets the result before finish, so the caller receives the extras.
            saveSettings();
            finish();
        });
        findViewById(R.id.setting_acknowledge).setOnClickListener(v -> showAcknowledgements());
    }

    protected void saveSettings() {
        boolean central = centralSwitch.isChecked();
        String server = serverField.getText().toString().trim();
        String openApiUrl = openApiField.getText().toString().trim();
        AppPrefs prefs = AppPrefs.getInstance(this);
        // These setters chain, and nothing is written until commit below.
        prefs.setCentralLoginEnabled(central).setOpenApiUrl(openApiUrl).setUseSso(ssoSwitch.isChecked());
        if (central) {
            prefs.setCentralLoginUrl(server);
        } else {
            prefs.setLoginUrl(server);
        }
        prefs.commit();
        // The caller reads these keys, so renaming one means changing the login side too.
        setResult(RESULT_OK, new Intent()
                .putExtra("extra_central", central)
                .putExtra("extra_url", server)
                .putExtra("extra_open_api_url", openApiUrl)
                .putExtra("extra_sso_enabled", ssoSwitch.isChecked()));
    }

    private void showAcknowledgements() {
        String text;
        // try-with-resources closes the asset stream whether or not the read succeeds.
        try (InputStream in = getAssets().open(getAcknowledgeUrl())) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable asset shows the exception message in the dialog.
            text = e.getMessage();
        }
        new AlertDialog.Builder(this).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }
}
