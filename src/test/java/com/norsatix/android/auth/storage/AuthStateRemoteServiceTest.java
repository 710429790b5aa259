/*
 * Robolectric test that auth state written through RemoteAuthStateStore survives the recreation of
 * the bound AuthStateRemoteService. It binds a service instance by hand through the shadow
 * application, writes the state and reads it back from a background thread. It then replays the
 * last started-service intent into a fresh instance with the redelivery flag, binds that instance
 * instead and reads again, comparing serialized JSON each time.
 */
package com.norsatix.android.auth.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationServiceConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pe.brimeza.AuthServiceConnection;
import pe.brimeza.RemoteAuthStateStore;

@RunWith(AppTestRunner.class)
public class AuthStateRemoteServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The store that MEMORY_STICKY storage uses writes the state to the bound service and reads it
     * back; a service started again after its process was killed gets it from the redelivered intent.
     */
    @Test
    public void storedAuthStateComesBack() {
        // Only the two endpoints are set. Comparing jsonSerializeString checks the whole state
        // rather than object identity.
        AuthState state = new AuthState(new AuthorizationServiceConfiguration(
                Uri.parse(Backend.URL + "/as/authorization.oauth2"), Uri.parse(Backend.URL + "/as/token.oauth2")));
        bind(Robolectric.setupService(AuthStateRemoteService.class));
        RemoteAuthStateStore store = new RemoteAuthStateStore();
        store.setAuthState(state);
        assertEquals(state.jsonSerializeString(), read(store).jsonSerializeString());

        List<Intent> started = shadowOf(app).getAllStartedServices();
        // The intent started last is replayed, as the system would redeliver it after killing the
        // process.
        Intent redelivered = started.get(started.size() - 1);
        AuthStateRemoteService restarted = Robolectric.setupService(AuthStateRemoteService.class);
        restarted.onStartCommand(redelivered, Service.START_FLAG_REDELIVERY, 2);
        bind(restarted);
        assertEquals(state.jsonSerializeString(), read(store).jsonSerializeString());
    }

    private void bind(AuthStateRemoteService service) {
        Intent intent = new Intent(app, AuthStateRemoteService.class);
        // Robolectric does not bind real services, so the shadow is told which binder to hand over
        // for this component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AuthStateRemoteService.class), service.onBind(intent));
        app.bindService(intent, AuthServiceConnection.getInstance(), Context.BIND_AUTO_CREATE);
        // The connection is reported through the main looper, which waitFor idles until isBound
        // holds.
        Backend.waitFor(() -> AuthServiceConnection.getInstance().isBound());
    }

    /**
     * Reads as a background thread does: the service answers on the main thread.
     */
    private static AuthState read(RemoteAuthStateStore store) {
        AtomicReference<AuthState> read = new AtomicReference<>();
        // The worker thread calls getAuthState while the test thread keeps idling the main looper
        // inside waitFor.
        new Thread(() -> read.set(store.getAuthState())).start();
        // A null result never ends the wait, so it fails as timed out after the 20 seconds that
        // waitFor allows.
        Backend.waitFor(() -> read.get() != null);
        return read.get();
    }
}
