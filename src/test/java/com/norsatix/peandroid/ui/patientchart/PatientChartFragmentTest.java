/*
 * Opens a resident's chart from My patients and checks what it shows in two layouts. In the phone
 * layout the chart is a fragment; in the two-pane tablet layout the tap starts a separate chart
 * activity. The order-review line's date is read from the server snapshot, so the expected text
 * follows the data.
 */
package com.norsatix.peandroid.ui.patientchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonElement;
import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PERootActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * A tap on a resident of My patients opens the chart: its header and the facts tab.
 */
@RunWith(AppTestRunner.class)
public class PatientChartFragmentTest {

    @Test
    public void aTapOpensTheChartWithTheHeaderAndFacts() {
        PatientChartFragment chart = Backend.openChart(Backend.patients("jsmith", "Passw0rd!"), 1001);
        // Texts with line breaks are the joined contents of one view, and the review line ends in
        // a newline.
        Backend.waitForTexts(chart.getView(), "Wilson, Margaret E", "Essential (primary) hypertension (I10)",
                "Type 2 diabetes mellitus without complications (E11.9)", "Drug\nPenicillin (Allergy)\n\nFood\nShellfish (Allergy)",
                "DNR\nNo hospital transfer", reviewDate(1001) + " reviewed by John Smith, MD\n");
        // The header's texts come in view order: the name first, then the date of birth, which is
        // checked only by its prefix.
        List<String> header = Backend.texts(Backend.find(chart.getView(), PatientInfoHeaderView.class));
        assertEquals("Wilson, Margaret E", header.get(0));
        assertTrue(header.get(1), header.get(1).startsWith("DOB: "));
    }

    /**
     * The sw600dp-land qualifier selects the tablet landscape layout, where the tap starts
     * PatientChartActivity instead of showing the chart beside the list.
     */
    @Test
    @Config(qualifiers = "sw600dp-land")
    public void inTwoPaneModeTheChartOpensInItsOwnScreen() {
        PERootActivity patients = Backend.patients("jsmith", "Passw0rd!");
        Backend.tapResident(patients, 1005);
        Backend.waitFor(() -> shadowOf(patients).peekNextStartedActivity() != null);
        PatientChartActivity chart = Backend.started(patients, PatientChartActivity.class);
        Backend.waitForTexts(chart.findViewById(android.R.id.content), "Brooks, Evelyn R", "Active\nCardiac diet\n2 g sodium",
                chart.getString(R.string.resident_fact_admission_date));
    }

    /** The date of an order review of the resident on the server. */
    private static String reviewDate(int clientId) {
        // The first review with a matching clientId wins, and a resident with no review fails the
        // test.
        for (JsonElement review : Backend.server().snapshot().getAsJsonArray("orderReviews")) {
            if (review.getAsJsonObject().get("clientId").getAsInt() == clientId) {
                return review.getAsJsonObject().get("reviewDate").getAsString();
            }
        }
        throw new AssertionError("no review of " + clientId);
    }
}
