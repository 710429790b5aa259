/*
 * Opens a companion app and hands over the user's current session in encrypted intent extras, or
 * offers its store listing when it cannot be launched. The public entry point first shows a
 * one-time notice, and confirming it runs the same launch-or-install check used on later calls.
 * Launching requires the companion to be installed, to match this app's signature SHA-1 string and
 * to be at least version 1.2.0. Session, server and optional resident fields are then gathered
 * into keyed parameters and encrypted with a seed from the key provider. The seed is wrapped with
 * the companion's public key.
 */
package pe.rentalix;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.norsatix.android.security.provider.KeyProvider;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;

import java.security.PublicKey;
import java.util.Arrays;

import pe.torranor.SessionState;
import pe.braretro.AppPrefs;
import pe.common.ActionRunner;
import pe.crypto.Encryptor;
import pe.crypto.KeyWrapper;
import pe.calnovan.PeStrings;
import pe.request.RequestParams;
import pe.chooser.ChooserDialogBuilder;
import pe.chooser.StoreLink;
import pe.preferences.AppPreferences;

/**
 * Hands the user over to the app at com.norsatix.scandroid, passing the current session in
 * encrypted intent extras. If that app cannot be launched, it offers the store instead.
 */
public class SecureConversationLauncher {

    /**
     * Supplies the package manager, strings, dialogs and startActivity for every step.
     */
    private final PEBaseActivity activity;

    public SecureConversationLauncher(PEBaseActivity activity) {
        this.activity = activity;
    }

    private boolean isScandroidVersionOk() {
        boolean versionOk;
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo("com.norsatix.scandroid", 0);
            // Any installed version name that compares at or above "1.2.0" passes; a package that
            // is not found counts as failing.
            versionOk = PeStrings.compareVersions(packageInfo.versionName, "1.2.0") >= 0;
        } catch (PackageManager.NameNotFoundException e) {
            versionOk = false;
        }
        return versionOk;
    }

    private boolean isSameSignature() {
        String sig1 = PeStrings.getSignatureSha1(activity.getPackageManager(), activity.getPackageName());
        String sig2 = PeStrings.getSignatureSha1(activity.getPackageManager(), "com.norsatix.scandroid");
        // Both strings must exist and match; a null string for this app fails the check even when
        // the other is null too.
        return sig1 != null && sig1.equals(sig2);
    }

    /**
     * The dialog and button arguments are unused; confirming simply continues into the
     * launch-or-install check.
     */
    private void onDiscontinueConfirmed(Resident resident, DialogInterface dialog, int which) {
        launchOrPromptInstall(resident);
    }

    private void launchWithSession(Intent intent, @Nullable Resident resident) {

        Context appContext = activity.getApplicationContext();
        AppPrefs prefs = AppPrefs.getInstance(appContext);
        PublicKey scPublicKey = KeyProvider.fetchPublicKey(appContext, "com.norsatix.scandroid");
        byte[] seed = KeyProvider.getSeed();

        // Without the companion's public key or a seed, the intent is started with no session
        // extras at all.
        if (scPublicKey != null && seed != null) {
            RequestParams params = new RequestParams();
            SessionState session = SessionState.getInstance();

            // 01 - Start Page
            params.put("01", resident != null ? "2" : "1");

            // 02 - Session Key
            params.put("02", session.getKey());

            // 03 - User Identifier
            params.put("03", session.getUserIdentifier());

            // 04 - HMac
            params.put("04", session.getSessionKey());

            // 05 - Timestamp
            params.put("05", session.getTimestamp());

            // 06 - Application
            params.put("06", String.valueOf(session.getApplicationCode()));

            // 07 - Calling Application Package
            params.put("07", "com.norsatix.peandroid");

            // 10 - Login URL
            params.put("10",
                    prefs.getLoginUrl());

            // 08 - Calling Application
            params.put("08",
                    appContext.getString(R.string.app_name));

            // 09 - Calling Application Short Name
            params.put("09",
                    appContext.getString(R.string.app_short_name));

            // Resident fields are added only for a resident-specific launch, which is also when
            // start page "2" is sent.
            if (resident != null) {
                // 103 - FacID of the Resident
                params.put("103", String.valueOf(resident.getFacId()));

                // 102 - Resident Full Name
                params.put("102", resident.getFormattedFullName());

                // 100 - Resident ClientId
                params.put("100", String.valueOf(resident.getClientId()));

                // 101 - Resident ClientIdNumber
                params.put("101", resident.getClientIdNumber());
            }

            // 11 - Provider Portal Name
            params.put("11",
                    "patient");

            // 12 - 2 way SSL
            params.put("12",
                    Boolean.toString(SessionState.getInstance().isTwoWaySsl()));

            // 13 - Open Api Url
            params.put("13",
                    prefs.getOpenApiUrl());

            // 14 - Auth Url
            params.put("14",
                    prefs.getAuthUrl());

            // Encrypt the params to pass to the SC Application
            String encryptedParams = Encryptor.encrypt(seed, params.encode());

            // Wrap the encryption key
            String keyWrap = KeyWrapper.wrap(scPublicKey, seed);

            // Attach encrypted params and the wrapped key
            intent.putExtra("111", encryptedParams);
            // Only the wrapped form of the seed travels in the intent, next to the encrypted
            // parameters.
            intent.putExtra("222", keyWrap);
        }

        // Starts the companion in a new task, clearing any task it already had. The launch and the
        // analytics event happen whether or not session extras were attached.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // Zero for both resources turns off the transition animation.
        activity.overridePendingTransition(0, 0);

        // Send Analytics Event
        PEApplication.getInstance().getApiClient()
                .logEvent("Secure Conversations", "Secure Conversations", null, null);
    }

    public boolean launchOrPromptInstall(@Nullable Resident resident) {
        // Returns true only when a launch was attempted. The conditions short-circuit, so the
        // signature and version lookups run only for an installed package.
        if (ActionRunner.isPackageInstalled(activity, "com.norsatix.scandroid") &&
                isSameSignature() &&
                isScandroidVersionOk()) {

            launchWithSession(activity.getPackageManager().getLaunchIntentForPackage("com.norsatix.scandroid"), resident);
            return true;
        } else {
            // Offers the store listing both through the market: scheme and through the web URL,
            // and the chooser dialog lets the user pick.
            ChooserDialogBuilder builder = new ChooserDialogBuilder(activity)
                    .setLinks(Arrays.asList(
                            new StoreLink("market://details?id=", "com.norsatix.scandroid"),
                            new StoreLink("https://play.google.com/store/apps/details?id=", "com.norsatix.scandroid")));
            builder.setMessage(activity.getString(R.string.app_download_message,
                    activity.getString(R.string.sc_app_name))).show();
            // False tells callers the companion was not opened and the store prompt was shown
            // instead.
            return false;
        }
    }

    public void startSecureConversations(final Resident resident) {
        // The stored flag is set right after the notice is shown, not on confirmation. If the
        // notice closes without confirmation, nothing launches, and later calls still skip the
        // notice and go straight to the launch-or-install check.
        if (!AppPreferences.getInstance().hasShownScDiscontinuePrompt()) {
            PEBaseActivity activity = this.activity;
            activity.createAlertDialog(this.activity,
                    activity.getString(R.string.sc_discontinue_prompt_title),
                    activity.getString(R.string.sc_discontinue_prompt_message),
                    activity.getString(R.string.ok),
                    null,
                    (dialog, which) -> onDiscontinueConfirmed(resident, dialog, which),
                    null).show();

            AppPreferences.getInstance().setScDiscontinuePromptShown(true);
        } else {
            launchOrPromptInstall(resident);
        }
    }
}
