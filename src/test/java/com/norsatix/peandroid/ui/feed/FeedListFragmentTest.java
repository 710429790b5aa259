/*
 * Drives the alert feed against the test backend. Each test logs in and waits until the feed list
 * has items, then compares the alert ids the feed adapter holds with the backend's stored alerts,
 * filtered and sorted newest first by effective date. feed() is the shared entry point: alertIds
 * reads the adapter that feed() waits for, so it must run first. The last test reads the
 * fragment's private tracker by reflection and checks that EventBus no longer has it registered
 * once the fragment is removed.
 */
package com.norsatix.peandroid.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.alerts.model.feed.PractAlert;
import com.norsatix.peandroid.api.setting.model.FeedSettingCategory;
import com.norsatix.peandroid.ui.PERootActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.IntStream;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;

import pe.seldator.FeedCategoryAdapter;
import pe.seldator.PractAlertAdapter;

/**
 * The alert feed after login: the server's alerts 30 at a time, and the category chips.
 */
@RunWith(AppTestRunner.class)
public class FeedListFragmentTest {

    @Test
    public void feedShowsTheServersAlertsAndTheNextPageOnScroll() {
        // jsmith works at both facilities, so every alert the server holds is his, newest first.
        List<Integer> expected = serverAlerts(a -> true);
        // The first page is 30 alerts, so this needs the server to hold at least 30; with fewer,
        // subList(0, 30) throws.
        RecyclerView list = feed("jsmith", "Passw0rd!");
        assertEquals(expected.subList(0, 30), alertIds(list));
        // Index 29 is the last item of the 30-item first page. The wait ends once the adapter
        // holds as many ids as the server, and the next assertion also checks their order.
        list.scrollToPosition(29);
        Backend.waitFor(() -> alertIds(list).size() == expected.size());
        assertEquals(expected, alertIds(list));
    }

    @Test
    public void aCategoryChipShowsOnlyItsAlerts() {
        RecyclerView list = feed("jsmith", "Passw0rd!");
        RecyclerView chips = list.getRootView().findViewById(R.id.recycler_view);
        FeedCategoryAdapter adapter = (FeedCategoryAdapter) chips.getAdapter();
        // Finds the adapter position of the LAB chip; getAsInt throws if no chip has that
        // category.
        int lab = IntStream.range(0, adapter.getItemCount())
                .filter(i -> adapter.getItems().get(i).getSetting().getCategory() == FeedSettingCategory.LAB).findFirst().getAsInt();
        // The chip row may not have laid out a view holder at that position, so the test scrolls
        // there and waits for the holder before clicking it.
        chips.scrollToPosition(lab);
        Backend.waitFor(() -> chips.findViewHolderForAdapterPosition(lab) != null);
        chips.findViewHolderForAdapterPosition(lab).itemView.performClick();
        List<Integer> labAlerts = serverAlerts(a -> a.get("alertType").getAsString().equals("LAB"));
        // This waits instead of asserting because the filtered list arrives asynchronously;
        // success means an exact, ordered match with the server's LAB alerts.
        Backend.waitFor(() -> alertIds(list).equals(labAlerts));
    }

    @Test
    public void aClosedFeedNoLongerListensForFeedResponses() throws Exception {
        PERootActivity root = (PERootActivity) feed("jsmith", "Passw0rd!").getContext();
        Fragment feed = root.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // newItemsTracker is private and is read by reflection, so renaming the field makes this
        // test fail with NoSuchFieldException.
        Field trackerField = FeedListFragment.class.getDeclaredField("newItemsTracker");
        trackerField.setAccessible(true);
        Object tracker = trackerField.get(feed);
        // commitNow removes the fragment synchronously, so the registration check below runs after
        // the fragment's teardown.
        root.getSupportFragmentManager().beginTransaction().remove(feed).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(tracker));
    }

    static RecyclerView feed(String user, String password) {
        PERootActivity root = Backend.home(user, password);
        RecyclerView list = root.findViewById(R.id.list_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Ids of the server's alerts that pass the test, newest first, as the feed lists them. */
    static List<Integer> serverAlerts(Predicate<JsonObject> test) {
        List<JsonObject> alerts = new ArrayList<>();
        Backend.server().snapshot().getAsJsonArray("alerts").forEach(a -> alerts.add(a.getAsJsonObject()));
        // Sorting is descending by alertEffectiveDate to match the feed's order; for example,
        // dates 100, 300, 200 yield the ids for 300, 200, 100. The stream sort is stable, so
        // alerts with equal dates keep their server order.
        return alerts.stream().filter(test).sorted(Comparator.comparing((JsonObject a) -> a.get("alertEffectiveDate").getAsLong()).reversed())
                .map(a -> a.get("alertId").getAsInt()).collect(Collectors.toList());
    }

    static List<Integer> alertIds(RecyclerView list) {
        // Reads the adapter's items rather than the visible rows, so items scrolled off screen
        // still count.
        return ((PractAlertAdapter) list.getAdapter()).getItems().stream().map(PractAlert::getAlertId).collect(Collectors.toList());
    }
}
