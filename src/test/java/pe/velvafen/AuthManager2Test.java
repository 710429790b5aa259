package pe.velvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.auth.ui.SignOutManagementActivity;
import com.norsatix.android.auth.ui.SignOutRedirectUriReceiverActivity;
import com.norsatix.android.auth.ui.WebViewAuthenticationActivity;
import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.login.LoginActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pe.braretro.AppPrefs;
import pe.melrodor.AuthManager;

/**
 * Organisation (SSO) sign-in and sign-out against the stand-in sign-in server. The browser's part
 * (the sign-in form, following the server's redirects) is the test's.
 */
@RunWith(AppTestRunner.class)
public class AuthManager2Test {
    private Application app;
    private LoginActivity login;
    private ActivityController<WebViewAuthenticationActivity> web;

    @Before
    public void setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void tearDown() {
        Backend.endSession();
    }

    @Test
    public void ssoLoginReachesTheFeed() throws Exception {
        loginAs("jsmith", "Passw0rd!");
    }

    @Test
    public void cancelledSsoLoginStaysOnTheLoginScreen() {
        startSsoLogin();
        web.pause().stop();

        Backend.waitFor(() -> !login.getProgressDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.organization_group).getVisibility());
    }

    @Test
    public void ssoLogoutRevokesTheGrantsAndEndsOnSloSuccess() throws Exception {
        PERootActivity root = loginAs("alee", "Welcome1!");
        String token = AuthManager.getInstance().getIdToken();
        installBrowser();
        root.findViewById(R.id.bb_more).performClick();
        ArrayList<View> rows = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rows, "Log Out", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();

        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
                && SignOutManagementActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        ActivityController<SignOutManagementActivity> signOut =
                Robolectric.buildActivity(SignOutManagementActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Uri endSession = shadowOf(signOut.get()).getNextStartedActivity().getData();
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(location(endSession.toString())));
        assertEquals(SignOutRedirectUriReceiverActivity.class.getName(),
                app.getPackageManager().resolveActivity(redirect, 0).activityInfo.name);
        SignOutRedirectUriReceiverActivity receiver = Robolectric.buildActivity(SignOutRedirectUriReceiverActivity.class, redirect).setup().get();
        Intent back = shadowOf(receiver).getNextStartedActivity();
        assertEquals("/slosuccess", back.getData().getPath());
        signOut.pause().stop().newIntent(back).restart().resume();

        Backend.waitFor(() -> AuthManager.getInstance().getIdToken() == null);
        assertTrue(signOut.get().isFinishing());
        assertEquals("extras_action_logout", lastSessionBroadcast().getStringExtra("extras_action"));
        assertFalse("the grants are revoked", tokenAccepted("DEMO.alee", token));
    }

    private Intent lastSessionBroadcast() {
        Intent last = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.norsatix.sso.SSO_SESSION".equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    private void startSsoLogin() {
        Backend.configure();
        AppPrefs.getInstance(app).setUseSso(true).setAuthUrl(Backend.URL).commit();
        login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.organization_edittext)).setText("DEMO");
        login.findViewById(R.id.login_button).performClick();
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        web = Robolectric.buildActivity(WebViewAuthenticationActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /**
     * Signs in with the organisation code; the user answers the server's sign-in form in the web view.
     */
    private PERootActivity loginAs(String user, String password) throws Exception {
        startSsoLogin();
        WebView webView = web.get().findViewById(R.id.web_view);
        String redirect = location(shadowOf(webView).getLastLoadedUrl() + "&username=" + user + "&password=" + password);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
        web.pause().newIntent(shadowOf(web.get()).getNextStartedActivity()).resume();

        Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        PERootActivity root = Backend.started(login, PERootActivity.class);
        RecyclerView list = root.findViewById(R.id.list_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return root;
    }

    /**
     * A browser on the device, for the front-channel sign-out.
     */
    private void installBrowser() {
        PackageInfo browser = new PackageInfo();
        browser.packageName = "org.example.browser";
        browser.signatures = new Signature[]{new Signature("0102")};
        shadowOf(app.getPackageManager()).installPackage(browser);
        ComponentName activity = new ComponentName(browser.packageName, browser.packageName + ".Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        try {
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The redirect the server answers with, as the browser would follow it.
     */
    private static String location(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    private static boolean tokenAccepted(String username, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Backend.URL + "/service/pract/login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(("{\"username\":\"" + username + "\",\"accessToken\":\"" + token + "\"}").getBytes("UTF-8"));
        String body = new String(connection.getInputStream().readAllBytes(), "UTF-8");
        return !body.contains("INVALID_TOKEN");
    }
}
