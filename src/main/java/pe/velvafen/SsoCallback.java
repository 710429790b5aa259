/*
 * Receives the outcome of a login: tokens on success, or null tokens with an exception on failure.
 */
package pe.velvafen;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.norsatix.android.auth.PccAuthException;

@MainThread
public interface SsoCallback {
    void onResult(
        @Nullable String accessToken,
        @Nullable String idToken,
        @Nullable PccAuthException ex);
}
