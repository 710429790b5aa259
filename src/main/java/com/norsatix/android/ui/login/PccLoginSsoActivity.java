package com.norsatix.android.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norsatix.android.ui.PccBaseActivity;
import com.norsatix.peandroid.R;

import pe.braretro.AppPrefs;
import pe.braretro.NetUtils;
import pe.dorvevan.RootWarningDialog;

/**
 * Login screen: username and password, or an organisation code when SSO is on, a log-in button and
 * a settings entry. Subclasses run the login itself through the hooks below.
 */
public abstract class PccLoginSsoActivity extends PccBaseActivity {
    private EditText usernameField;
    private EditText passwordField;
    private EditText organizationField;

    protected abstract void applyOrientation();

    /**
     * Runs when the login form is shown, e.g. for the version check.
     */
    protected abstract void onFallback();

    protected abstract boolean isLoginAllowed();

    protected abstract boolean isSsoMode();

    protected abstract boolean isSsoEnabled();

    protected abstract boolean hasStoredCredentials(String username, String password);

    protected abstract void performLogin(String username, String password);

    protected abstract void performOrganizationLogin(String organizationCode);

    protected abstract void openSettings();

    protected abstract void startLogin();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyOrientation();
        setContentView(R.layout.activity_pcc_login);
        usernameField = findViewById(R.id.email_edittext);
        passwordField = findViewById(R.id.password_edittext);
        organizationField = findViewById(R.id.organization_edittext);
        findViewById(R.id.login_button).setOnClickListener(v -> onLoginClicked());
        findViewById(R.id.settings_button).setOnClickListener(v -> openSettings());
        onSettingsUpdated();
        routeStart();
        onFallback();
    }

    /**
     * The start's security check: a rooted device gets the root warning (LoginActivity runs this
     * only while the security check is enforced). A session that is still valid goes on without
     * the form.
     */
    protected void routeStart() {
        if (RootWarningDialog.isRooted(this)) {
            RootWarningDialog.buildRootWarningDialog(this).show();
        }
        if (isSsoEnabled()) {
            startLogin();
        }
    }

    /**
     * The session is ready: the login goes on to the app.
     */
    protected void showSessionDialog() {
        hideProgress();
        startLogin();
    }

    /**
     * Shows the organisation code in SSO mode, otherwise the username and password.
     */
    protected void onSettingsUpdated() {
        boolean sso = isSsoMode();
        findViewById(R.id.credentials_group).setVisibility(sso ? View.GONE : View.VISIBLE);
        findViewById(R.id.organization_group).setVisibility(sso ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty SSO URL setting falls back to the default one.
     */
    protected void resetDefaultSsoUrl() {
        AppPrefs prefs = AppPrefs.getInstance(this);
        if (TextUtils.isEmpty(prefs.getAuthUrl())) {
            prefs.setAuthUrl(NetUtils.getDefaultAuthUrl(this)).commit();
        }
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected int getSecondaryContainerId() {
        return 0;
    }

    private void onLoginClicked() {
        hideKeyboard();
        if (!isLoginAllowed()) {
            showShortToastById(R.string.login_error_settings);
            openSettings();
            return;
        }
        if (isSsoMode()) {
            String organizationCode = organizationField.getText().toString().trim();
            if (organizationCode.isEmpty()) {
                organizationField.setError(getString(R.string.login_error_empty_organization));
            } else {
                performOrganizationLogin(organizationCode);
            }
            return;
        }
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString();
        if ((username.isEmpty() || password.isEmpty()) && !hasStoredCredentials(username, password)) {
            (username.isEmpty() ? usernameField : passwordField)
                    .setError(getString(R.string.login_error_empty_credentials));
        } else {
            performLogin(username, password);
        }
    }
}
