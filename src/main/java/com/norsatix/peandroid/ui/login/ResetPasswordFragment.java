/*
 * Shows a change-password form and posts ChangePassword once the new password is confirmed.
 * Passing the expired password as the argument switches to expired mode. That mode adds a notice
 * dialog on create, a different title, and a locked current-password field whose value comes from
 * the argument. The Done button is styled and made clickable only while all three values are
 * non-empty after trimming, rechecked on every text change. Requests and responses are matched
 * through the fragment context's sequence ID, and success posts RESULT_OK to the host.
 */
package com.norsatix.peandroid.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.network.api.PccStatus;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.login.LoginApi;
import com.norsatix.peandroid.ui.PEBaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pe.torranor.SessionState;
import pe.solrovan.AbstractChangePasswordBinding;
import pe.solrovan.UniqueKeys;
import pe.ui.SimpleTextWatcher;
import pe.calnovan.PeStrings;

/**
 * Handle changing password.
 */
public class ResetPasswordFragment extends PEBaseFragment {

    /**
     * Set in onCreateView; every helper reads the views through it, so they must run after
     * inflation.
     */
    private AbstractChangePasswordBinding binding;

    /**
     * Taken from the toolbar in setupToolbar, which therefore has to run before any
     * setSubmitEnabled call from the input setup.
     */
    private TextView actionButton;

    /**
     * Non-null only when created with an expired password; it then replaces the current-password
     * field's text as the old password.
     */
    private String expiredPassword = null;

    private void setupInputWatchers() {
        // Update the done button status whenever text is updated
        final SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit in any of the three fields re-evaluates the whole form.
                setSubmitEnabled(isFormFilled());
            }
        };

        binding.currentPassword.addTextChangedListener(textWatcher);
        binding.newPassword.addTextChangedListener(textWatcher);
        binding.confirmPassword.addTextChangedListener(textWatcher);

        if (expiredPassword != null) {
            // The field is filled with blank filler and loses its key listener, so it cannot be
            // typed in; focus moves to the new password.
            binding.currentPassword.setText("                ");
            binding.currentPassword.setKeyListener(null);
            binding.newPassword.requestFocus();
        }

        setSubmitEnabled(false);
    }

    private void setupToolbar() {
        final PccToolbar toolbar = binding.toolbar;

        // The title depends on expiredPassword, so onCreate must have read the arguments first.
        toolbar.setup(hostActivity, true,
                getString(expiredPassword != null
                        ? R.string.expired_title : R.string.change_password_title),
                true, R.drawable.ic_clear_white_24dp)
                .showActionButton(true)
                .setActionButtonText(getString(R.string.done))
                .setActionButtonClickListener(this::onDoneClicked)
                .setNavigationOnClickListener(this::onNavigateBack);

        actionButton = toolbar.getActionButton();

        // Done button in toolbar should be disabled at launch
        // enable it only when all fields have values
        setSubmitEnabled(false);
    }

    private void onDoneClicked(View view) {
        submitPasswordChange();
    }

    private void onNavigateBack(View view) {
        hostActivity.exitOnBack();
    }

    /**
     * A null password leaves the fragment in plain change-password mode, since expiredPassword is
     * then null.
     */
    public static Bundle createArguments(String password) {
        final Bundle args = new Bundle();
        args.putString(UniqueKeys.PASSWORD_KEY, password);
        return args;
    }

    private void submitPasswordChange() {
        final String oldPassword = (expiredPassword != null) ?
                expiredPassword : binding.currentPassword.getText().toString().trim();
        final String newPassword = binding.newPassword.getText().toString().trim();
        final String confirmPassword = binding.confirmPassword.getText().toString().trim();

        // Values are compared after trimming, so " abc" and "abc " match. On a mismatch both new
        // fields are cleared and an error dialog is shown without sending a request.
        if (!newPassword.equals(confirmPassword)) {
            binding.newPassword.setText("");
            binding.confirmPassword.setText("");
            binding.newPassword.requestFocus();

            hostActivity.createAlertDialog(hostActivity,
                    getString(R.string.error_title), getString(R.string.error_password_match),
                    getString(R.string.ok), null, null, null)
                    .show();
        } else {
            // An empty old password sends nothing and shows no message.
            if (!TextUtils.isEmpty(oldPassword)) {
                hostActivity.showProgress();

                new LoginApi.ChangePassword(oldPassword, newPassword)
                        .setTargetReceiverId(getFragmentContext().getSequenceId())
                        .postRequestAsync();
            }
        }
    }

    private void setSubmitEnabled(boolean enabled) {
        // Disabled means a lighter text colour and not clickable; nothing else guards the click.
        actionButton.setTextColor(ContextCompat.getColor(getContext(),
                (enabled ? R.color.white : R.color.lightPrimaryColor)));

        actionButton.setClickable(enabled);
    }

    @Override
    public String getScreenName() {
        return "Reset Password";
    }

    public boolean isFormFilled() {
        final String oldPassword = (expiredPassword != null) ?
                expiredPassword : binding.currentPassword.getText().toString().trim();
        final String newPassword = binding.newPassword.getText().toString().trim();
        final String confirmPassword = binding.confirmPassword.getText().toString().trim();

        // In expired mode the argument is checked instead of the locked field's filler text.
        return !TextUtils.isEmpty(oldPassword) &&
                !TextUtils.isEmpty(newPassword) &&
                !TextUtils.isEmpty(confirmPassword);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment context is enabled here, before onCreateView can lead to any request tagged
        // with its sequence ID.
        getFragmentContext().setEnabled(true);

        // getArguments must be non-null, as createArguments provides; the notice dialog appears
        // only in expired mode.
        expiredPassword = getArguments().getString(UniqueKeys.PASSWORD_KEY);
        if (expiredPassword != null) {
            hostActivity.createAlertDialog(hostActivity,
                    getString(R.string.expired_title), getString(R.string.expired_description),
                    getString(R.string.ok), null, null, null)
                    .show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_reset_password, container, false);

        // setupToolbar must come first because it assigns actionButton, which setupInputWatchers
        // uses through setSubmitEnabled.
        setupToolbar();
        setupInputWatchers();

        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangePassword(LoginApi.ChangePassword.Response response) {
        if (!response.isTargetReceiverId(getFragmentContext().getSequenceId())) {
            return;
        }

        // Handle change password response
        hostActivity.hideProgress();

        if (response.isSuccess()) {
            if (SessionState.getInstance().isRequired()) {
                // For expired password scenario, update the status to non-expired to
                // start attempting login with updated password without expired notification.
                SessionState.getInstance().withStatus("success");
            }

            hostActivity.showShortToastById(R.string.success_password_change);
            // RESULT_OK reaches the host, and LoginActivity then continues with the facility
            // fetch.
            postResult(Activity.RESULT_OK, null);
        } else {
            // Assumes rawData is a PccStatus. Its messageDetails is capitalised when non-empty,
            // otherwise the generic change error is shown, and the form stays open.
            hostActivity.createAlertDialog(hostActivity,
                    getString(R.string.error_title),
                    (!TextUtils.isEmpty(((PccStatus) response.rawData).messageDetails)) ?
                            PeStrings.capitalize(((PccStatus) response.rawData).messageDetails) :
                            getString(R.string.error_password_change),
                    getString(R.string.ok), null, null, null)
                    .show();
        }
    }

}
