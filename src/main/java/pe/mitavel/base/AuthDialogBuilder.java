package pe.mitavel.base;

import android.app.Activity;
import android.app.Dialog;

/**
 * Builds the credential dialog for signing. Method one asks for the first credential field, method
 * two for the second; the entered values reach the callback as an AuthenticationResult.
 */
public class AuthDialogBuilder {
    private final Activity activity;
    private boolean authMethodOne;
    private boolean authMethodTwo;
    private boolean cancelable;
    private Consumer<AuthenticationResult> onAuthenticated;

    public AuthDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public AuthDialogBuilder setAuthMethodOne(boolean authMethodOne) {
        this.authMethodOne = authMethodOne;
        return this;
    }

    public AuthDialogBuilder setAuthMethodTwo(boolean authMethodTwo) {
        this.authMethodTwo = authMethodTwo;
        return this;
    }

    public AuthDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AuthDialogBuilder setOnAuthenticated(Consumer<AuthenticationResult> onAuthenticated) {
        this.onAuthenticated = onAuthenticated;
        return this;
    }

    public Dialog build() {
        Dialog dialog = new CredentialDialog(activity, authMethodOne, authMethodTwo,
                (first, second) -> onAuthenticated.accept(new AuthenticationResult(first, second, null))).getDialog();
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
