package pe.seldator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.feed.model.FeedActionType;
import com.norsatix.peandroid.ui.patientchart.PatientChartFragment;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import pe.ixronor.AbstractResidentHeaderBinding;
import pe.ixronor.ListContainerBinding;
import pe.solrovan.UniqueKeys;

/**
 * The actions of the feed's cards, as jsmith taps them: each opens its screen for the card's resident.
 */
@RunWith(AppTestRunner.class)
public class AlertActionHandlerTest {
    private PERootActivity root;
    private RecyclerView list;

    @Before
    public void setUp() {
        root = Backend.home("jsmith", "Passw0rd!");
        list = root.findViewById(R.id.list_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void eachCardActionOpensItsScreenForTheCardsResident() {
        // Lab card 303 (Robert Chen's INR): its first button opens the report.
        header(303).headerContainer.getChildAt(0).performClick();
        Backend.waitForTexts(opened(), "Chen, Robert", "Prothrombin time / INR", "3.8 ");
        // CIC card 602: its assessment change opens the high-risk alert's detail.
        View change = nested(602, 0);
        change.performClick();
        Backend.waitForTexts(opened(), "Chen, Robert", "Shortness of breath at rest, SpO2 88%", "Kelly Thomas RN");
        // Radiology card 403 (Margaret Wilson's hip X-ray): a procedure, the file and the image.
        nested(403, 0).performClick();
        Backend.waitForTexts(opened(), "X-ray left hip, 2-3 views");
        ListContainerBinding rad = (ListContainerBinding) card(403).detailBinding;
        rad.statusContainer.performClick();
        opened();
        Backend.waitFor(() -> Backend.server().lastHeaders("service/pract/residents/1001/results/attachments/9403") != null);
        rad.emptyContainer.performClick();
        WebView image = opened().findViewById(R.id.web_view);
        assertEquals("https://pacs.demo.example/viewer?study=403", shadowOf(image).getLastLoadedUrl());
        // Vitals card 701 (Robert Chen's O2 saturation): the whole card opens the history.
        header(701).card.performClick();
        Backend.waitForTexts(opened(), "Chen, Robert", "O2 Saturation", "Below 90%");
        // No card offers the lab results list; its handler opens the resident's list all the same.
        ActionHandlerRegistry<com.norsatix.peandroid.api.alerts.model.feed.PractAlert, Bundle> handlers = new ActionHandlerRegistry<>();
        AlertActionHandler.registerActions(root, handlers);
        handlers.dispatch(FeedActionType.VIEW_LAB_RESULTS, card(303).item, new Bundle(), null);
        Backend.waitForTexts(opened(), "Chen, Robert");
        // New-patient card 801 (resident 1004): its button pushes the chart in place of the feed.
        header(801).headerContainer.getChildAt(0).performClick();
        until(() -> root.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof PatientChartFragment);
        Resident resident = (Resident) root.getSupportFragmentManager().findFragmentById(R.id.home_container)
                .getArguments().getSerializable(UniqueKeys.ARG_RESIDENT);
        assertEquals(1004, resident.getClientId().intValue());
        root.onBackPressed();
    }

    @Test
    public void aLabCardMarksItsReportReviewedAndUnreviewedOnTheServer() {
        for (boolean reviewed : new boolean[] {!reviewedOnServer("lab-303"), reviewedOnServer("lab-303")}) {
            String action = root.getString(reviewed ? R.string.feed_action_review_report : R.string.feed_action_unreview_report);
            String next = root.getString(reviewed ? R.string.feed_action_unreview_report : R.string.feed_action_review_report);
            assertEquals(action, ((TextView) header(303).headerContainer.getChildAt(1)).getText().toString());
            header(303).headerContainer.getChildAt(1).performClick();
            Backend.waitFor(() -> reviewedOnServer("lab-303") == reviewed
                    && next.contentEquals(((TextView) header(303).headerContainer.getChildAt(1)).getText()));
        }
    }

    private static boolean reviewedOnServer(String reportId) {
        JsonObject review = Backend.server().snapshot().getAsJsonObject("reportReviews").getAsJsonObject(reportId);
        return review != null && review.get("reviewed").getAsBoolean();
    }

    private PractAlertAdapter.AlertHolder card(int alertId) {
        PractAlertAdapter adapter = (PractAlertAdapter) list.getAdapter();
        int position = 0;
        while (adapter.getItems().get(position).getAlertId() != alertId) position++;
        final int at = position;
        list.scrollToPosition(at);
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        return (PractAlertAdapter.AlertHolder) list.findViewHolderForAdapterPosition(at);
    }

    private AbstractResidentHeaderBinding header(int alertId) {
        return (AbstractResidentHeaderBinding) card(alertId).binding;
    }

    /** A row of the card's inner list (an assessment change, a lab value or a procedure). */
    private View nested(int alertId, int row) {
        RecyclerView rows = ((ListContainerBinding) card(alertId).detailBinding).recyclerView;
        Backend.waitFor(() -> rows.findViewHolderForAdapterPosition(row) != null);
        return rows.findViewHolderForAdapterPosition(row).itemView;
    }

    /** The screen that the tap started, shown. */
    private View opened() {
        Backend.waitFor(() -> shadowOf(root).peekNextStartedActivity() != null);
        return Backend.started(root, PEContainerActivity.class).findViewById(android.R.id.content);
    }

    /**
     * Runs the main looper's tasks one by one until the condition holds: the chart keeps drawing
     * frames, so the looper never falls idle while it shows.
     */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }
}
