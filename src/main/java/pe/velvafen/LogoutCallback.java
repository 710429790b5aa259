/*
 * Receives the outcome of a logout, where a null exception means logout completed.
 */
package pe.velvafen;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.norsatix.android.auth.PccAuthException;

@MainThread
public interface LogoutCallback {
    void onError(@Nullable PccAuthException ex);
}
