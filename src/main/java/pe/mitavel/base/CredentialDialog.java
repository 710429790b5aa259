/*
 * Builds a credential prompt whose password and device-token fields can each be shown or hidden,
 * and reports the entered values to a listener. The constructor inflates the layout and wires the
 * listeners. The OK button is disabled when the dialog shows, and a shared text watcher enables it
 * only once every shown field is non-empty. Both the OK button and the keyboard's done action on
 * the last shown field read both fields, clear them, and deliver values for the shown fields, with
 * null for hidden ones. Callers obtain the built dialog through getDialog and show it themselves.
 */
package pe.mitavel.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.norsatix.peandroid.R;

import pe.ui.SimpleTextWatcher;

/**
 * Simple dialog made to prompt the user with a password and device token.
 * Each field can be shown or hidden.
 */
public class CredentialDialog {

    /** Callback; either argument is null when its field is not shown. */
    public interface CredentialListener {
        void onCredentials(String password, String token);
    }

    /**
     * Receives the entered values, with null in place of any hidden field.
     */
    private final CredentialListener listener;
    /**
     * Assigned once at the end of the constructor; the text watcher and onEditorAction both reach
     * the OK button and dismissal through it.
     */
    private AlertDialog dialog;

    /**
     * @param context The context used to build the dialog
     * @param showPassword Determine set visibility, in case of not showing should not pass on credentials.
     * @param showDeviceToken Whether the device token field is shown to the user
     * @param listener Receives the entered credentials
     */
    public CredentialDialog(Context context, final boolean showPassword, final boolean showDeviceToken, CredentialListener listener) {
        this.listener = listener;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View credentialsView = LayoutInflater.from(context).inflate(R.layout.credential_dialog, null, false);
        builder.setView(credentialsView);


        final View passwordLayout = credentialsView.findViewById(R.id.password_container);
        final View deviceTokenLayout = credentialsView.findViewById(R.id.device_token_container);

        passwordLayout.setVisibility(showPassword ? View.VISIBLE : View.GONE);
        deviceTokenLayout.setVisibility(showDeviceToken ? View.VISIBLE : View.GONE);

        final TextView passwordEditText =  credentialsView.findViewById(R.id.password_edittext);
        final TextView deviceTokenEditText =  credentialsView.findViewById(R.id.device_token_edittext);

        // Captures the views and visibility flags so onEditorAction can validate and submit
        // without extra fields on the class.
        TextView.OnEditorActionListener enterListener = (view, actionId, keyEvent) -> this.onEditorAction(passwordEditText, deviceTokenEditText, showPassword, showDeviceToken, view, actionId, keyEvent);

        // The done action is handled only on the last visible field: the token field when it is
        // shown, otherwise the password field.
        if(!showDeviceToken) {
            passwordEditText.setOnEditorActionListener(enterListener);
        }
        else {
            deviceTokenEditText.setOnEditorActionListener(enterListener);
        }

        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // A hidden field never blocks OK; for example, with only the password shown and
                // "a" typed, the token's emptiness is ignored and OK is enabled.
                boolean enableOK = (!showPassword || (passwordEditText.length() != 0)) &&
                                    (!showDeviceToken || (deviceTokenEditText.length() != 0));
                dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(enableOK);
            }
        };

        passwordEditText.addTextChangedListener(textWatcher);
        deviceTokenEditText.addTextChangedListener(textWatcher);


        builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> this.onConfirm(passwordEditText, deviceTokenEditText, showPassword, showDeviceToken, dialogInterface, i));
        builder.setNegativeButton(R.string.cancel, null);
        builder.setCancelable(false);

        dialog = builder.create();
        // The fields start empty, so OK starts disabled; afterTextChanged is what enables it
        // later.
        dialog.setOnShowListener(CredentialDialog::disableOkButton);

        Window window = dialog.getWindow();
        // Asks for the soft keyboard to open with the dialog so the user can type immediately.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // handles pressing enter on the password field when it is not last in sequence.
        if(showPassword && showDeviceToken)
        {
            passwordEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
    }

    private boolean onEditorAction(TextView passwordEditText, TextView deviceTokenEditText, boolean showPassword, boolean showDeviceToken, TextView view, int actionId, KeyEvent keyEvent) {
        // Any other action is still consumed, since the method always returns true.
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            String passwd = String.valueOf(passwordEditText.getText());
            String deviceToken= String.valueOf(deviceTokenEditText.getText());
            // The fields are cleared before validation, so an incomplete submit wipes both fields;
            // the clearing also fires the text watcher, which disables OK again.
            passwordEditText.setText(null);
            deviceTokenEditText.setText(null);
            // check credentials
            if((showPassword && passwd.isEmpty()) || (showDeviceToken && deviceToken.isEmpty())) {
                return true;
            }
            listener.onCredentials(showPassword ? passwd : null, showDeviceToken ? deviceToken : null);
            // Unlike the positive button, an editor action does not close the dialog on its own,
            // so it is dismissed here.
            dialog.dismiss();
        }
        return true;
    }

    private void onConfirm(TextView passwordEditText, TextView deviceTokenEditText, boolean showPassword, boolean showDeviceToken, DialogInterface dialogInterface, int i) {
        String passwd = String.valueOf(passwordEditText.getText());
        String deviceToken= String.valueOf(deviceTokenEditText.getText());
        passwordEditText.setText(null);
        deviceTokenEditText.setText(null);
        // Returning here skips the callback, but the positive button still closes the dialog
        // afterwards.
        if((showPassword && passwd.isEmpty()) || (showDeviceToken && deviceToken.isEmpty())) {
            return;
        }
        listener.onCredentials(showPassword ? passwd : null, showDeviceToken ? deviceToken : null);
    }

    /**
     * Runs as the show listener, when the positive button exists and can be disabled.
     */
    private static void disableOkButton(DialogInterface dialogInterface) {
        AlertDialog dialog = (AlertDialog) dialogInterface;
        Button ok = dialog.getButton(Dialog.BUTTON_POSITIVE);
        ok.setEnabled(false);
    }

    public Dialog getDialog(){
        return this.dialog;
    }
}
