/*
 * Follows a feed setting from the settings screen to the backend and back to the feed. The test
 * logs in, builds the home activity from the intent the login activity started, and opens
 * Settings. It recreates that screen to simulate rotation, toggles the radiology row, saves, and
 * checks the backend snapshot. It then resumes home until the feed shows radiology alerts. The
 * finally block resets the setting through the app's own API client whether or not the assertions
 * pass.
 */
package com.norsatix.peandroid.ui.feedsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.Receiver;
import com.norsatix.peandroid.api.alerts.model.feed.PractAlert;
import com.norsatix.peandroid.api.setting.FeedSettingsApi;
import com.norsatix.peandroid.api.setting.model.FeedSettingCategory;
import com.norsatix.peandroid.api.setting.model.FeedSettingItem;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.login.LoginActivity;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import pe.seldator.PractAlertAdapter;

/**
 * More → Settings: alee turns the radiology category on (the screen turned once on the way), the
 * server keeps it and her feed shows radiology alerts when she is back on it.
 */
@RunWith(AppTestRunner.class)
public class FeedSettingsFragmentTest {

    @Test
    public void savedSettingsChangeWhatTheFeedShows() {
        LoginActivity login = Backend.login("alee", "Welcome1!").get();
        // The home activity is built by hand from the intent the login activity started, so the
        // test first waits until that intent exists.
        Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<PERootActivity> home = Robolectric.buildActivity(PERootActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        RecyclerView feed = home.get().findViewById(R.id.list_view);
        Backend.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        // Before any change the feed holds exactly these three types, which shows that radiology
        // starts switched off.
        assertEquals(Set.of("CIC", "LAB", "VITAL"), alertTypes(feed));

        Backend.more(home.get(), "Settings");
        // Pausing and stopping home mimics it going to the background behind Settings; the
        // restart, start and resume sequence later brings it back the way a user's return would.
        home.pause().stop();
        // Turned as a phone is turned, the screen comes back with its settings.
        PEContainerActivity screen = Robolectric.buildActivity(PEContainerActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().recreate().get();
        FeedSettingsFragment settings = (FeedSettingsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Backend.waitFor(() -> settings.settingsAdapter.getItemCount() > 0);
        // Save starts disabled and is expected to become enabled only after a change, as the later
        // assertion checks.
        assertFalse(settings.binding.toolbar.getActionButton().isEnabled());
        int radiology = IntStream.range(0, settings.settingsAdapter.getItemCount())
                .filter(i -> settings.settingsAdapter.getItems().get(i).getCategory() == FeedSettingCategory.RAD).findFirst().getAsInt();
        try {
            // There is no scroll here, so this needs the radiology row to already have a bound
            // view holder; without one, findViewHolderForAdapterPosition returns null.
            settings.binding.recyclerView.findViewHolderForAdapterPosition(radiology).itemView.performClick();
            assertTrue(settings.binding.toolbar.getActionButton().isEnabled());
            Backend.waitFor(() -> true);
            View row = settings.binding.recyclerView.findViewHolderForAdapterPosition(radiology).itemView;
            // The switch is read as the row's first child, so changing the order of views in the
            // row layout breaks this cast.
            assertTrue("the switch shows what Save sends", ((SwitchCompat) ((ViewGroup) row).getChildAt(0)).isChecked());
            settings.binding.toolbar.getActionButton().performClick();
            // The settings activity is expected to finish after saving, and the test waits for
            // that before reading the backend.
            Backend.waitFor(screen::isFinishing);
            assertTrue(savedOnServer("feed.enabled.radiology"));

            // Home is resumed in the same order it was paused, and the wait gives the feed time to
            // reload under the new setting.
            home.restart().start().resume();
            Backend.waitFor(() -> alertTypes(feed).equals(Set.of("CIC", "LAB", "VITAL", "RAD")));
        } finally {
            // Back as it was, for other tests that log in as this user.
            Receiver receiver = new Receiver();
            // Reads the current settings, turns off only the RAD entries and writes the whole list
            // back, so every other category keeps its saved value.
            List<FeedSettingItem> saved = receiver.<FeedSettingsApi.GetFeedsSetting.Response>send(new FeedSettingsApi.GetFeedsSetting()).getSettings();
            saved.stream().filter(s -> s.getCategory() == FeedSettingCategory.RAD).forEach(s -> s.setValue(false));
            receiver.send(new FeedSettingsApi.SetFeedsSetting(saved));
        }
    }

    private static boolean savedOnServer(String setting) {
        for (JsonElement user : Backend.server().snapshot().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("userName").getAsString().equals("alee")) {
                // The setting is looked up by key inside feedSettings; a missing key makes get
                // return null and getAsBoolean throw.
                return user.getAsJsonObject().getAsJsonObject("feedSettings").get(setting).getAsBoolean();
            }
        }
        // Reached only when no user in the snapshot has that user name.
        throw new AssertionError("no user alee");
    }

    private static Set<String> alertTypes(RecyclerView feed) {
        // Collects into a set, so only which types appear matters, not how many alerts or in what
        // order.
        return ((PractAlertAdapter) feed.getAdapter()).getItems().stream().map(PractAlert::getAlertType).collect(Collectors.toSet());
    }
}
