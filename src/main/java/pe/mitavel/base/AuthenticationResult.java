package pe.mitavel.base;

import android.text.TextUtils;

/**
 * Credentials the user entered in a credential dialog: the first field (user name or id), the
 * second field (password) and a PIN. A value the dialog did not ask for is null.
 */
public class AuthenticationResult {
    private final String userName;
    private final String password;
    private final String pin;

    public AuthenticationResult(String userName, String password, String pin) {
        this.userName = userName;
        this.password = password;
        this.pin = pin;
    }

    public String getUserName() {
        return userName;
    }

    public String getUsername() {
        return userName;
    }

    public String getUserId() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getPin() {
        return pin;
    }

    /**
     * The secret entered in the second field.
     */
    public String getCredential() {
        return password;
    }

    /**
     * The first field, for a dialog that asked only for that one.
     */
    public String getFallbackCredential() {
        return userName;
    }

    /**
     * True once any credential was entered.
     */
    public boolean isAuthenticated() {
        return !TextUtils.isEmpty(userName) || !TextUtils.isEmpty(password) || !TextUtils.isEmpty(pin);
    }
}
