package com.norsatix.peandroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.login.LoginActivity;
import com.norsatix.peandroid.ui.patientchart.PatientChartFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import pe.braretro.AppPrefs;
import pe.ixtero.ApiConfig;
import pe.residents.ResidentAdapter;
import pe.torranor.SessionState;
import stubs.server.ServerData;
import stubs.server.StubServer;

/**
 * The stand-in server for the tests, the app's settings pointed at it, and the steps a user takes
 * to log in.
 */
public final class Backend {
    public static final String URL = "https://localhost";

    private Backend() {
    }

    public static StubServer server() {
        return ServerData.shared();
    }

    /**
     * What AppTestRunner runs around each test: before it, a device that has an id (the app refuses
     * one without); after it, the end of the session (endSession).
     */
    public static TestRule eachTest() {
        return new ExternalResource() {
            @Override
            protected void before() {
                Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                        Settings.Secure.ANDROID_ID, "device-1");
            }

            @Override
            protected void after() {
                endSession();
            }
        };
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
        return login(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), username, password);
    }

    /**
     * Opens the login screen with the given intent and logs in with the form.
     */
    public static ActivityController<LoginActivity> login(Intent intent, String username, String password) {
        configure();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.email_edittext)).setText(username);
        ((EditText) activity.findViewById(R.id.password_edittext)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        return controller;
    }

    /**
     * Logs in from the launcher and returns the root screen it opens (the feed).
     */
    public static PERootActivity home(String username, String password) {
        LoginActivity login = login(username, password).get();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return started(login, PERootActivity.class);
    }

    /**
     * Logs in and opens the Patients tab from the bottom bar; returns that screen once its list shows.
     */
    public static PERootActivity patients(String username, String password) {
        PERootActivity home = home(username, password);
        home.findViewById(R.id.bb_patients).performClick();
        PERootActivity patients = started(home, PERootActivity.class);
        RecyclerView list = patients.findViewById(R.id.patient_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return patients;
    }

    /**
     * On the Patients tab, taps the row of the resident with this client id.
     */
    public static void tapResident(PERootActivity patients, int clientId) {
        RecyclerView list = patients.findViewById(R.id.patient_list_view);
        ResidentAdapter adapter = (ResidentAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 0 && adapter.getItem(i).getClientId() == clientId) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no resident " + clientId + " on the list");
    }

    /**
     * Taps the resident on the Patients tab and returns the chart it opens (one pane: pushed).
     */
    public static PatientChartFragment openChart(PERootActivity patients, int clientId) {
        tapResident(patients, clientId);
        waitFor(() -> patients.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof PatientChartFragment);
        return (PatientChartFragment) patients.getSupportFragmentManager().findFragmentById(R.id.home_container);
    }

    /**
     * The texts of the text views shown under the given view.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Taps the row of a list under the given view that shows this text, once there is one.
     */
    public static void tapRow(View view, String text) {
        waitFor(() -> row(view, text) != null);
        row(view, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                View found = view instanceof RecyclerView ? (texts(child).contains(text) ? child : null) : row(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The first view of this type in the given view's tree (the view itself included), or null.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The names on a residents list's rows, headers left out.
     */
    public static List<String> names(RecyclerView list) {
        ResidentAdapter adapter = (ResidentAdapter) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 0) {
                names.add(adapter.getItem(i).getFormattedFullName());
            }
        }
        return names;
    }

    /**
     * The order with this id as the server holds it now.
     */
    public static JsonObject order(int orderId) {
        for (JsonElement order : server().snapshot().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("orderId").getAsInt() == orderId) {
                return order.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderId);
    }

    /**
     * Runs the main looper until each of these texts is part of a text the view shows; fails with
     * what it shows.
     */
    public static void waitForTexts(View view, String... expected) {
        try {
            waitFor(() -> List.of(expected).stream().allMatch(e -> texts(view).stream().anyMatch(t -> t.contains(e))));
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + texts(view), e);
        }
    }

    /**
     * Opens the bottom bar's More sheet and taps the option with this title.
     */
    public static void more(PERootActivity root, String option) {
        sheet(root, R.id.bb_more, option);
    }

    /**
     * Opens the bottom bar's Sign sheet and taps the option with this title.
     */
    public static void sign(PERootActivity root, String option) {
        sheet(root, R.id.bb_sign, option);
    }

    private static void sheet(PERootActivity root, int item, String option) {
        root.findViewById(item).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(
                com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (option.contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                rows.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clears the app's session at the end of a test, while its application is still up: the
     * image client that the session's reset shuts down unregisters from the application that
     * made it, which a later test's application would not know.
     */
    public static void endSession() {
        SessionState.getInstance().clear();
        shadowOf(Looper.getMainLooper()).idle();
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
