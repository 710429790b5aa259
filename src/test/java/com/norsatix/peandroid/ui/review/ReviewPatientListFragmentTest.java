/*
 * Tests signing order reviews for two residents at once from home, and changing one resident's
 * next review date from the chart, each checked against the server's residents snapshot. The first
 * test ticks two rows by name, presses the action button and fills the credential dialog. It
 * passes once both residents' lastReviewDate differ from the values read at the start. The second
 * goes through the chart, the order list, the sign screen and a date picker, then waits for
 * nextReviewDate to equal the picked day in DAY format.
 */
package com.norsatix.peandroid.ui.review;

import static com.norsatix.peandroid.Backend.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.patientchart.PatientChartFragment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import pe.prinotix.FragmentReviewOrderListBinding;
import pe.prinotix.PatientChartBinding;
import pe.prinotix.ReviewPatientListBinding;
import pe.prinotix.ReviewSignBinding;

/**
 * Order reviews: several residents' reviews signed at once from the Sign menu (Chen 1002 and
 * Brooks 1005), and one resident's next review date changed from the chart (Wilson 1001).
 */
@RunWith(AppTestRunner.class)
public class ReviewPatientListFragmentTest {

    /**
     * The form in which the server's nextReviewDate is compared; Locale.US keeps the month
     * abbreviation in English under any default locale.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US);

    @Test
    public void reviewsOfTwoResidentsAreSignedWithOneSignature() {
        // The old dates are read first, so success means both changed, without the test knowing
        // the new value.
        String chen = resident(1002).get("lastReviewDate").getAsString();
        String brooks = resident(1005).get("lastReviewDate").getAsString();
        PERootActivity home = Backend.home("jsmith", "Passw0rd!");
        Backend.waitFor(() -> root(home).isEnabled());
        Backend.sign(home, "Order Reviews");
        Backend.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        PEContainerActivity reviews = Backend.started(home, PEContainerActivity.class);
        ReviewPatientListBinding list = DataBindingUtil.getBinding(top(reviews).getView());

        // Rows are searched among the list's attached children only, so each name must be on
        // screen without scrolling.
        for (String name : new String[] {"Chen", "Brooks"}) {
            Backend.waitFor(() -> row(list.recyclerView, name) != null);
            find(row(list.recyclerView, name), CheckBox.class).performClick();
        }
        Backend.waitFor(() -> true);
        list.actionButton.performClick();
        credentials("1234");

        Backend.waitFor(() -> !chen.equals(resident(1002).get("lastReviewDate").getAsString())
                && !brooks.equals(resident(1005).get("lastReviewDate").getAsString()));
    }

    @Test
    public void aChangedNextReviewDateIsKept() {
        PERootActivity patients = Backend.patients("jsmith", "Passw0rd!");
        PatientChartFragment chart = Backend.openChart(patients, 1001);
        ((PatientChartBinding) DataBindingUtil.getBinding(chart.getView())).chartAlerts.fabSecond.performClick();
        Backend.waitFor(() -> shadowOf(patients).peekNextStartedActivity() != null);
        PEContainerActivity review = Backend.started(patients, PEContainerActivity.class);
        Backend.waitFor(() -> top(review) instanceof ReviewOrderListFragment && top(review).getView() != null);
        FragmentReviewOrderListBinding orders = DataBindingUtil.getBinding(top(review).getView());
        orders.loadingContainer.performClick();
        Backend.waitFor(() -> top(review) instanceof ReviewSignFragment && top(review).getView() != null);

        ReviewSignBinding sign = DataBindingUtil.getBinding(top(review).getView());
        sign.summaryItem.performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Ten days ahead; DatePickerDialog months are zero-based, hence the minus one.
        LocalDate next = LocalDate.now().plusDays(10);
        picker.updateDate(next.getYear(), next.getMonthValue() - 1, next.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> true);
        sign.dateText.performClick();

        Backend.waitFor(() -> DAY.format(next).equals(resident(1001).get("nextReviewDate").getAsString()));
    }

    /** Fills the shown field of the credential dialog with this secret and confirms. */
    private static void credentials(String secret) {
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.password_edittext) != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.password_edittext);
        (field.isShown() ? field : (EditText) dialog.findViewById(R.id.device_token_edittext)).setText(secret);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static View root(PERootActivity home) {
        return home.findViewById(R.id.bb_sign);
    }

    private static Fragment top(PEContainerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The row of the list that shows a text containing this part. */
    private static View row(RecyclerView list, String part) {
        // Looks only at child views already laid out, not at every adapter position; returns null
        // when none match, which the callers' waits poll on.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Backend.texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(part))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Reads the current snapshot on every call, so a poll sees server changes; throws if no
     * resident has that id.
     */
    private static JsonObject resident(int clientId) {
        for (JsonElement resident : Backend.server().snapshot().getAsJsonArray("residents")) {
            if (resident.getAsJsonObject().get("clientId").getAsInt() == clientId) {
                return resident.getAsJsonObject();
            }
        }
        throw new AssertionError("no resident " + clientId);
    }
}
