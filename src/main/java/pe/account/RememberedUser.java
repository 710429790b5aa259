/*
 * Callers chain with, setUsername and save. The username is written under one fixed key.
 */
package pe.account;

import android.content.Context;

import com.norsatix.android.security.PccSecureSharedPreferences;
import com.norsatix.android.security.SensitiveObject;

/**
 * The username of the last successful login, kept in the encrypted preferences.
 */
public class RememberedUser extends PccSecureSharedPreferences {
    private RememberedUser(Context context) {
        super(context);
    }

    /**
     * Each call builds a new instance; none is cached.
     */
    public static RememberedUser with(Context context) {
        return new RememberedUser(context);
    }

    /**
     * Unwraps the sensitive value for putString and returns this so that save can follow.
     */
    public RememberedUser setUsername(SensitiveObject<String> username) {
        putString("pref_key_remembered_username", username.getValue());
        return this;
    }

    public void save() {
        commit();
    }
}
