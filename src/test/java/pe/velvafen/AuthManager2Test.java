package pe.velvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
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

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void ssoLoginReachesTheFeed() throws Exception {
        loginInWebView("jsmith", "Passw0rd!");
    }

    @Test
    public void cancelledSsoLoginStaysOnTheLoginScreen() {
        startSsoLogin("DEMO");
        ActivityController<WebViewAuthenticationActivity> web =
                Robolectric.buildActivity(WebViewAuthenticationActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The user backs out of the sign-in page.
        web.get().finish();
        web.pause().stop();

        Backend.waitFor(() -> !login.getProgressDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull("a cancel is not shown as an error", ShadowToast.getLatestToast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.organization_group).getVisibility());
    }

    @Test
    public void switchingAppsDuringSsoSignInCancelsOnceOnTheReturn() {
        startSsoLogin("DEMO");
        ActivityController<WebViewAuthenticationActivity> web =
                Robolectric.buildActivity(WebViewAuthenticationActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        web.pause().stop();
        assertEquals(0, cancels());
        web.restart().resume();
        Backend.waitFor(() -> !login.getProgressDialog().isShowing());
        assertEquals(1, cancels());
    }

    private long cancels() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.norsatix.android.auth.sso.CANCEL".equals(i.getAction())).count();
    }

    @Test
    public void ssoLogoutRevokesTheGrantsAndEndsOnSloSuccess() throws Exception {
        PERootActivity root = loginInBrowser("alee", "Welcome1!");
        String token = AuthManager.getInstance().getIdToken();
        Backend.more(root, "Log Out");

        ActivityController<SignOutManagementActivity> signOut =
                Robolectric.buildActivity(SignOutManagementActivity.class, started(SignOutManagementActivity.class)).setup();
        Intent page = shadowOf(signOut.get()).getNextStartedActivity();
        Intent redirect = browse(page, location(page.getDataString()), SignOutRedirectUriReceiverActivity.class);
        assertEquals("/slosuccess", redirect.getData().getPath());
        signOut.pause().stop().newIntent(redirect).restart().resume();

        Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup();
        assertNull(AuthManager.getInstance().getIdToken());
        assertTrue(signOut.get().isFinishing());
        assertEquals("extras_action_logout", lastSessionBroadcast().getStringExtra("extras_action"));
        assertFalse("the grants are revoked", tokenAccepted("DEMO.alee", token));
    }

    /**
     * Without a browser the sign-out page can't open: the tokens, revoked, are dropped all the same,
     * and the other apps are told.
     */
    @Test
    public void ssoLogoutWithoutABrowserDropsTheTokensAndTellsTheOtherApps() throws Exception {
        PERootActivity root = loginInWebView("jsmith", "Passw0rd!");
        String token = AuthManager.getInstance().getIdToken();
        Backend.more(root, "Log Out");

        Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup();
        assertEquals("extras_action_logout", lastSessionBroadcast().getStringExtra("extras_action"));
        assertEquals("jsmith", lastSessionBroadcast().getStringExtra("extras_username"));
        assertNull(AuthManager.getInstance().getIdToken());
        assertFalse("the grants are revoked", tokenAccepted("DEMO.jsmith", token));
    }

    /**
     * An organisation login typed for one user but signed in as another asks for a new sign-in
     * once, then says the account is not the one typed.
     */
    @Test
    public void ssoSignedInAsAnotherUserIsRefusedAfterOneRetry() throws Exception {
        startSsoLogin("DEMO.jsmith");
        signInInWebView(shadowOf(app).getNextStartedActivity(), "alee", "Welcome1!");
        signInInWebView(started(WebViewAuthenticationActivity.class), "alee", "Welcome1!");

        Backend.waitFor(() -> login.getString(R.string.invalid_org_user_message).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Another app of the SSO session signs out: the session ends here too; this app's own
     * broadcasts are not taken for another app's.
     */
    @Test
    public void logoutInAnotherAppEndsTheSession() throws Exception {
        PERootActivity root = loginInWebView("jsmith", "Passw0rd!");
        app.sendBroadcast(sessionLogout(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the session's heartbeat goes on", shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());

        app.sendBroadcast(sessionLogout("com.norsatix.scandroid"));
        Backend.waitFor(() -> shadowOf(root).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent sessionLogout(String packageName) {
        return new Intent("com.norsatix.sso.SSO_SESSION")
                .putExtra("extras_action", "extras_action_logout")
                .putExtra("extras_package_name", packageName)
                .putExtra("extras_org_code", "DEMO")
                .putExtra("extras_username", "jsmith");
    }

    /**
     * Waits for the app to start an activity of the given type, passing over the others it starts;
     * a login screen passed over is created then, before the main thread's next task, as Android
     * creates it.
     */
    private static Intent started(Class<? extends Activity> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                String name = next.getComponent() == null ? null : next.getComponent().getClassName();
                if (type.getName().equals(name)) {
                    return next;
                } else if (LoginActivity.class.getName().equals(name)) {
                    Robolectric.buildActivity(LoginActivity.class, next).setup();
                }
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        throw new AssertionError("timed out");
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

    /**
     * Opens the login screen in SSO mode and sends the organisation (code, or code.user); returns
     * once the sign-in screen (the browser's or the web view) is asked for.
     */
    private void startSsoLogin(String organization) {
        Backend.configure();
        AppPrefs.getInstance(app).setUseSso(true).setAuthUrl(Backend.URL).commit();
        login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.organization_edittext)).setText(organization);
        login.findViewById(R.id.login_button).performClick();
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    /**
     * Without a browser (none under Robolectric) the sign-in page opens in the app's web view, which
     * catches the server's redirect.
     */
    private PERootActivity loginInWebView(String user, String password) throws Exception {
        startSsoLogin("DEMO");
        signInInWebView(shadowOf(app).getNextStartedActivity(), user, password);
        return feed();
    }

    /**
     * The web view that this intent opens shows the sign-in page; the user signs in there.
     */
    private static void signInInWebView(Intent intent, String user, String password) throws Exception {
        ActivityController<WebViewAuthenticationActivity> web =
                Robolectric.buildActivity(WebViewAuthenticationActivity.class, intent).setup();
        WebView webView = web.get().findViewById(R.id.web_view);
        String redirect = signIn(shadowOf(webView).getLastLoadedUrl(), user, password);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
        web.pause().newIntent(shadowOf(web.get()).getNextStartedActivity()).resume();
    }

    /**
     * With a browser on the device, AppAuth's activity opens the sign-in page in it, and the
     * server's redirect comes back through the app's redirect activity.
     */
    private PERootActivity loginInBrowser(String user, String password) throws Exception {
        installBrowser();
        startSsoLogin("DEMO");
        ActivityController<AuthorizationManagementActivity> auth =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Intent page = shadowOf(auth.get()).getNextStartedActivity();
        Intent redirect = browse(page, signIn(page.getDataString(), user, password), RedirectUriReceiverActivity.class);
        auth.pause().stop().newIntent(redirect).restart().resume();
        return feed();
    }

    private PERootActivity feed() {
        Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        PERootActivity root = Backend.started(login, PERootActivity.class);
        RecyclerView list = root.findViewById(R.id.list_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return root;
    }

    /**
     * The browser follows the server's redirect to the app: the activity the redirect resolves to
     * runs and hands the result on; returns the intent it starts.
     */
    private Intent browse(Intent page, String location, Class<? extends Activity> receiver) {
        assertEquals("org.example.browser", page.getPackage());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(receiver.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        return shadowOf(Robolectric.buildActivity(receiver, view).setup().get()).getNextStartedActivity();
    }

    /**
     * The user answers the server's sign-in form; returns the redirect the server then sends.
     */
    private static String signIn(String page, String user, String password) throws Exception {
        return location(page + "&username=" + user + "&password=" + password);
    }

    /**
     * A browser on the device (a package whose activity views http and https pages).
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
