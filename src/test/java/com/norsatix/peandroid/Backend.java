package com.norsatix.peandroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.norsatix.peandroid.ui.login.LoginActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pe.braretro.AppPrefs;
import pe.ixtero.ApiConfig;
import stubs.server.StubServer;

/**
 * The stand-in server for the tests (one per JVM, on port 443, where the version service's fixed
 * host points through stubs/server/hosts), the app's settings pointed at it, and the steps a user
 * takes to log in.
 */
public final class Backend {
    public static final String URL = "https://localhost";
    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            StubServer.trustInThisJvm();
            server = StubServer.start(443);
        }
        return server;
    }

    /**
     * Points the app at the stand-in server, as the settings screen saves it.
     */
    public static void configure() {
        server();
        ApiConfig.getInstance().setTestMode(false);
        ApiConfig.getInstance().setPccRootUrl(URL);
        ApiConfig.getInstance().setOpenApiUrl(URL);
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setUseSso(false).commit();
    }

    /**
     * Starts the launcher and logs in with the form; returns the login screen's controller.
     */
    public static ActivityController<LoginActivity> login(String username, String password) {
        configure();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.email_edittext)).setText(username);
        ((EditText) activity.findViewById(R.id.password_edittext)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        return controller;
    }

    /**
     * Runs the main looper until the condition holds, as the app's background requests answer.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity that the given one started last, created and resumed.
     */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
