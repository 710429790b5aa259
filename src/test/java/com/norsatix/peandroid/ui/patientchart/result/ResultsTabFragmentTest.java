/*
 * Drives the Results screen for resident 1001 through the lab, lab report, radiology and vitals
 * paths, and checks what the lists and details show against the JSON snapshot the server holds.
 * Each test starts with results(), which fetches the resident, opens ResultsTabFragment in a
 * container activity and waits for its vitals date. It then taps a row and uses shown() to reach
 * the fragment that replaces it. Lists are read through their adapters (labRows, row) or their
 * bound rows (holder, click), and find() walks the view tree for widgets that are shown. Expected
 * values come from the same snapshot through latestLabs and reported, so they follow the server's
 * data rather than fixed numbers.
 */
package com.norsatix.peandroid.ui.patientchart.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.result.model.LabReportDetail;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.api.Receiver;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.api.resident.model.Vital;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowWebView;

import pe.adapters.SetupAdapters;
import pe.obremex.SectionIndexAdapter;
import pe.seldator.PractAlertAdapter;

/**
 * The chart's Results tab with Margaret Wilson's results on the stand-in server: labs, lab reports,
 * radiology, vitals and a result's file.
 */
@RunWith(AppTestRunner.class)
public class ResultsTabFragmentTest {
    /**
     * Client id of the resident that every test opens; latestLabs and the vitals check also filter
     * the snapshot by it.
     */
    private static final int WILSON = 1001;

    /**
     * Compares the whole lab list with the latest value of each test in the snapshot. It then
     * picks filter index 1 and expects only the tests whose latest value has an abnormalityCode
     * other than N.
     */
    @Test
    public void latestLabsListTheResidentsValuesAndTheAbnormalFilterNarrowsThem() {
        PEContainerActivity chart = results(Backend.home("jsmith", "Passw0rd!"), WILSON);
        // Her glucose of the last days is high and not yet reviewed: the labs row has the abnormal badge.
        assertEquals(new PorterDuffColorFilter(chart.getColor(R.color.badge_abnormal), PorterDuff.Mode.SRC_IN),
                ((ImageView) chart.findViewById(R.id.lab_result).findViewById(R.id.badge_icon)).getColorFilter());
        // shown() searches child fragment managers too, so it finds the list fragment wherever it
        // sits under LabTabFragment.
        chart.findViewById(R.id.lab_result).performClick();
        LabTabFragment labs = shown(chart, LabTabFragment.class);
        RecyclerView list = shown(chart, LabResultListFragment.class).getView().findViewById(R.id.lab_result_list);
        // Waiting for a non-empty map first keeps the equality check from running against an
        // adapter that has not loaded yet.
        Backend.waitFor(() -> !labRows(list).isEmpty());
        assertEquals(latestLabs(WILSON, l -> true), labRows(list));

        ((Spinner) labs.getView().findViewById(R.id.toolbar_filter)).setSelection(1);
        // The code is read from the latest entry only, so a test whose older value was abnormal
        // but whose latest is N is left out of the expected map.
        Map<String, String> abnormal = latestLabs(WILSON, l -> !l.get("abnormalityCode").getAsString().equals("N"));
        // Polled rather than asserted once, because the rows change only after the spinner
        // selection is handled.
        Backend.waitFor(() -> labRows(list).equals(abnormal));
    }

    /**
     * Opens the Glucose row and expects two history entries, both flagged H, with 198 before 181.
     * The detail must repeat 198, and the attached file must load into a WebView as plain text
     * containing the line with value, range and flag.
     */
    @Test
    public void aTestsHistoryAndDetailShowItsAbnormalityLevelAndItsFileOpensAsText() {
        PEContainerActivity chart = results(Backend.home("jsmith", "Passw0rd!"), WILSON);
        chart.findViewById(R.id.lab_result).performClick();
        RecyclerView list = shown(chart, LabResultListFragment.class).getView().findViewById(R.id.lab_result_list);
        Backend.waitFor(() -> !labRows(list).isEmpty());
        // row() looks only at item rows (view type 0) and takes the first whose description is
        // exactly Glucose; getAsInt throws if there is none.
        click(list, row(list, item -> "Glucose".equals(((LabReportDetail) item).getTestDescription())));

        RecyclerView history = shown(chart, LabHistoryListFragment.class).getView().findViewById(R.id.lab_result_list);
        // Positions 0 and 1 are checked in that order below, so the list must put 198 before 181.
        Backend.waitFor(() -> history.getAdapter().getItemCount() == 2);
        // Each history holder's view has the ResultInfoItemView as its first child, hence the cast
        // of getChildAt(0).
        assertAbnormal((ResultInfoItemView) ((ViewGroup) holder(history, 0)).getChildAt(0), "198 mg/dL");
        assertAbnormal((ResultInfoItemView) ((ViewGroup) holder(history, 1)).getChildAt(0), "181 mg/dL");

        click(history, 0);
        View detail = shown(chart, LabTestDetailFragment.class).getView();
        assertAbnormal(find(detail, ResultInfoItemView.class, v -> true), "198 mg/dL");

        // The file link is taken to be the first shown RelativeLayout in the detail that has a
        // click listener, so another clickable RelativeLayout earlier in the tree would change
        // what is tapped.
        find(detail, RelativeLayout.class, View::hasOnClickListeners).performClick();
        // The file opens in a second PEContainerActivity started from the chart; its WebView's
        // last loadDataWithBaseURL call carries the mime type and text checked below.
        PEContainerActivity file = Backend.started(chart, PEContainerActivity.class);
        ShadowWebView web = shadowOf((WebView) file.findViewById(R.id.web_view));
        Backend.waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        assertEquals("text/plain", web.getLastLoadDataWithBaseURL().mimeType);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("Glucose 198 mg/dL (70-99) H"));
    }

    /**
     * Loads the home feed before opening the chart so that, after the report is marked reviewed,
     * the feed card with alert id 302 can be checked as well as the server's reportReviews entry.
     */
    @Test
    public void aLabReportMarkedReviewedIsReviewedOnTheServerAndOnTheFeedCard() {
        PERootActivity home = Backend.home("jsmith", "Passw0rd!");
        RecyclerView feed = home.findViewById(R.id.list_view);
        Backend.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        PEContainerActivity chart = results(home, WILSON);
        chart.findViewById(R.id.lab_result).performClick();
        LabTabFragment labs = shown(chart, LabTabFragment.class);
        ((TabLayout) labs.getView().findViewById(R.id.lab_result_tab)).getTabAt(1).select();
        RecyclerView reports = shown(chart, LabReportListFragment.class).getView().findViewById(R.id.lab_report_list);
        Backend.waitFor(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() > 0);
        DiagnosticReportAdapter adapter = (DiagnosticReportAdapter) reports.getAdapter();
        // Position of report lab-302 found by id; getAsInt throws NoSuchElementException if the
        // list lacks it.
        click(reports, IntStream.range(0, adapter.getItemCount())
                .filter(i -> "lab-302".equals(adapter.getItem(i).getReportId()))
                .findFirst().getAsInt());

        View report = shown(chart, LabReportTabFragment.class).getView();
        String review = chart.getString(R.string.report_review_report);
        // The review button appears once the report has loaded. Its label changing to the unreview
        // text marks the request as done, and only then is the snapshot read.
        Backend.waitFor(() -> find(report, Button.class, b -> review.contentEquals(b.getText())) != null);
        find(report, Button.class, b -> review.contentEquals(b.getText())).performClick();

        String unreview = chart.getString(R.string.report_unreview_report);
        Backend.waitFor(() -> find(report, Button.class, b -> unreview.contentEquals(b.getText())) != null);
        // The server keeps reviews under reportReviews, keyed by report id.
        JsonObject saved = Backend.server().snapshot().getAsJsonObject("reportReviews").getAsJsonObject("lab-302");
        assertTrue(saved.get("reviewed").getAsBoolean());

        // This adapter belongs to the home activity the chart was started from, so the check shows
        // the review reached that earlier screen too.
        PractAlertAdapter cards = (PractAlertAdapter) feed.getAdapter();
        int card = IntStream.range(0, cards.getItemCount()).filter(i -> cards.getItems().get(i).getAlertId() == 302).findFirst().getAsInt();
        assertTrue(cards.getItems().get(card).getReviewed());
        String unreviewAction = chart.getString(R.string.feed_action_unreview_report);
        // The card's holder must be bound before its action text can be found, hence the scroll
        // and the wait for the holder.
        feed.scrollToPosition(card);
        Backend.waitFor(() -> feed.findViewHolderForAdapterPosition(card) != null
                && find(feed.findViewHolderForAdapterPosition(card).itemView, TextView.class, t -> unreviewAction.contentEquals(t.getText())) != null);
    }

    /**
     * Opens the first radiology item, expects exactly one history entry and checks that its detail
     * shows the procedure text.
     */
    @Test
    public void radiologyShowsTheProceduresHistoryAndItsDetail() {
        PEContainerActivity chart = results(Backend.home("jsmith", "Passw0rd!"), WILSON);
        chart.findViewById(R.id.radio_result).performClick();
        RecyclerView list = shown(chart, RadiologyResultListFragment.class).getView().findViewById(R.id.radiology_result_list);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A predicate that always holds picks the first item row, skipping any rows of other view
        // types.
        click(list, row(list, item -> true));

        RecyclerView history = shown(chart, RadiologyHistoryListFragment.class).getView().findViewById(R.id.radiology_history_list);
        Backend.waitFor(() -> history.getAdapter().getItemCount() == 1);
        click(history, 0);
        View detail = shown(chart, RadiologyDetailFragment.class).getView();
        Backend.waitForTexts(detail, "X-ray left hip, 2-3 views");
    }

    /**
     * Compares the set of vital types shown with those the snapshot holds for the resident, then
     * opens the pain row and its single entry, whose detail must show the PAINAD score and the
     * facial expression item.
     */
    @Test
    public void vitalsShowAVitalsHistoryAndItsPainAdDetail() {
        PEContainerActivity chart = results(Backend.home("jsmith", "Passw0rd!"), WILSON);
        chart.findViewById(R.id.vitals_result).performClick();
        VitalResultListFragment vitals = shown(chart, VitalResultListFragment.class);
        RecyclerView list = vitals.getView().findViewById(R.id.vital_result_list);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        SetupAdapters adapter = (SetupAdapters) list.getAdapter();
        // One row for each kind of vital the server holds for her.
        Set<Integer> types = new TreeSet<>();
        // A TreeSet on both sides makes the compare ignore order and repeats: three readings of
        // one type count as one type.
        Backend.server().snapshot().getAsJsonArray("vitals").forEach(v -> {
            if (v.getAsJsonObject().get("clientId").getAsInt() == WILSON) types.add(v.getAsJsonObject().get("vitalType").getAsInt());
        });
        assertEquals(types, adapter.getItems().stream().map(Vital::getVitalType).collect(Collectors.toCollection(TreeSet::new)));
        // Position of the first row whose type is Vital.TYPE_PAIN; getAsInt throws if there is
        // none.
        click(list, IntStream.range(0, adapter.getItemCount()).filter(i -> adapter.getItem(i).getVitalType() == Vital.TYPE_PAIN).findFirst().getAsInt());

        RecyclerView history = shown(chart, VitalHistoryListFragment.class).getView().findViewById(R.id.vital_history_list);
        Backend.waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        click(history, 0);
        View detail = shown(chart, VitalPainADDetailFragment.class).getView();
        Backend.waitForTexts(detail, "4 (PAINAD)", "Facial expression:", "Sad, frightened, frown (1)");
    }

    // ------------------------------------------------------------------ steps

    /**
     * Opens the resident's Results tab as the chart hosts it, in a container screen started from
     * the feed, once it shows the resident's result alerts.
     */
    static PEContainerActivity results(PERootActivity home, int clientId) {
        Resident resident = new Receiver().<ResidentApi.ResidentDetail.Response>send(
                new ResidentApi.ResidentDetail.ResidentDetailBuilder(clientId).build()).getResident();
        // The resident is fetched with a direct API call. The fragment built by createInstance is
        // used only for its arguments, which go to openActivity together with the fragment class.
        home.openActivity(home, PEContainerActivity.class, ResultsTabFragment.class, ResultsTabFragment.createInstance(resident).getArguments());
        PEContainerActivity chart = Backend.started(home, PEContainerActivity.class);
        TextView vitalsDate = shown(chart, ResultsTabFragment.class).getView().findViewById(R.id.vitals_result).findViewById(R.id.info_item_value);
        // The vitals date becoming visible is the sign that the tab has loaded, so callers can tap
        // rows as soon as this returns.
        Backend.waitFor(() -> vitalsDate.getVisibility() == View.VISIBLE);
        return chart;
    }

    /** The resident's latest value of each lab test, by test name, as the server holds them. */
    static Map<String, String> latestLabs(int clientId, Predicate<JsonObject> test) {
        // Holds the newest entry per test name while the snapshot is scanned; the result is
        // re-sorted by name at the end.
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        Backend.server().snapshot().getAsJsonArray("labResults").forEach(e -> {
            JsonObject l = e.getAsJsonObject();
            String name = l.get("testDescription").getAsString();
            // Replaces the kept entry only when the new one is strictly later, so on equal report
            // times the first one seen stays. Example: Glucose 181 and then a later Glucose 198
            // leave 198.
            if (l.get("clientId").getAsInt() == clientId && (!latest.containsKey(name) || reported(latest.get(name)).isBefore(reported(l)))) {
                latest.put(name, l);
            }
        });
        // The filter runs after the newest entry is picked, so a test whose newest value fails it
        // is dropped rather than replaced by an older value; names are already unique, so the
        // merge function never decides anything.
        return latest.values().stream().filter(test).collect(Collectors.toMap(l -> l.get("testDescription").getAsString(),
                l -> l.get("result").getAsString(), (a, b) -> a, java.util.TreeMap::new));
    }

    static LocalDateTime reported(JsonObject lab) {
        // Locale.US keeps the month abbreviation parsing under any default locale; text in another
        // format throws DateTimeParseException.
        return LocalDateTime.parse(lab.get("reportedDate").getAsString(), DateTimeFormatter.ofPattern("MMM dd, yyyy HH:mm", Locale.US));
    }

    /** The lab rows the list shows: test name to value. */
    static Map<String, String> labRows(RecyclerView list) {
        // Returns a TreeMap so it equals latestLabs's result whatever the list order; with no
        // adapter it returns an empty map, which the callers' waits treat as not loaded.
        SectionIndexAdapter<?, ?> adapter = (SectionIndexAdapter<?, ?>) list.getAdapter();
        Map<String, String> rows = new java.util.TreeMap<>();
        if (adapter == null) return rows;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Only view type 0 holds a LabReportDetail; rows of other types are skipped.
            if (adapter.getItemViewType(i) == 0) {
                LabReportDetail d = (LabReportDetail) adapter.getItem(i);
                // A test name shown twice keeps its last value, since put replaces the earlier
                // one.
                rows.put(d.getTestDescription(), d.getResult());
            }
        }
        return rows;
    }

    static int row(RecyclerView list, Predicate<Object> test) {
        SectionIndexAdapter<?, ?> adapter = (SectionIndexAdapter<?, ?>) list.getAdapter();
        return IntStream.range(0, adapter.getItemCount()).filter(i -> adapter.getItemViewType(i) == 0 && test.test(adapter.getItem(i)))
                .findFirst().getAsInt();
    }

    /**
     * Passes only if the title, once trimmed, is exactly the value, is drawn in the abnormal color
     * and the status abbreviation reads H.
     */
    static void assertAbnormal(ResultInfoItemView row, String value) {
        TextView title = row.findViewById(R.id.info_item_title);
        assertEquals(value, title.getText().toString().trim());
        assertEquals(row.getContext().getColor(R.color.abnormal), title.getCurrentTextColor());
        assertEquals("H", ((TextView) row.findViewById(R.id.status_abbr)).getText().toString());
    }

    static View holder(RecyclerView list, int position) {
        // Scrolling makes the RecyclerView bind that position; a position off screen has no
        // holder, and the wait would never end.
        list.scrollToPosition(position);
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(RecyclerView list, int position) {
        holder(list, position).performClick();
    }

    /** The resumed fragment of that type, once the activity shows it. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        Backend.waitFor(() -> search(activity.getSupportFragmentManager(), type) != null);
        return search(activity.getSupportFragmentManager(), type);
    }

    static <T extends Fragment> T search(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            // A fragment counts only once it is resumed and has a view, so one being replaced or
            // not yet created is passed over. The search goes depth-first, and only into added
            // fragments.
            if (type.isInstance(f) && f.isResumed() && f.getView() != null) return type.cast(f);
            T child = f.isAdded() ? search(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    static <T extends View> T find(View view, Class<T> type, Predicate<T> test) {
        // Only shown views can match, so hidden copies of a widget are skipped; children are
        // searched in order and the first match wins.
        if (type.isInstance(view) && view.isShown() && test.test(type.cast(view))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }
}
