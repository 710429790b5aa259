/*
 * Drives the strike-out flow through the UI against the test server. It opens a resident's chart,
 * opens the sign list from the alerts button, taps the order and presses strike out, then picks a
 * reason and signs in the password dialog. The order's status is read from the server snapshot to
 * show that a refused signature leaves the order alone and an accepted one changes it. Each helper
 * waits on Robolectric's latest dialog, so a dialog must be dismissed or replaced before the next
 * helper looks for its own.
 */
package com.norsatix.peandroid.ui.lanmetro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonElement;
import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.patientchart.PatientChartFragment;

import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import pe.prinotix.PatientChartBinding;

/**
 * Striking out an order from its detail on the chart's sign list: the reason, then the signature,
 * which the server checks before the order is struck out. Uses Chen's albuterol order (5008).
 */
@RunWith(AppTestRunner.class)
public class StrikeOutOrderFragmentTest {

    private static final String ORDER = "Albuterol sulfate HFA 90 mcg/actuation inhaler";

    @Test
    public void aWrongSignatureIsRefusedAndTheRightOneStrikesTheOrderOut() {
        PERootActivity patients = Backend.patients("jsmith", "Passw0rd!");
        PatientChartFragment chart = Backend.openChart(patients, 1002);
        PatientChartBinding binding = DataBindingUtil.getBinding(chart.getView());
        binding.chartAlerts.fabThird.performClick();
        // The sign list opens as a separate activity, so it is picked up on the next line only
        // after this wait sees the start queued.
        Backend.waitFor(() -> shadowOf(patients).peekNextStartedActivity() != null);
        PEContainerActivity sign = Backend.started(patients, PEContainerActivity.class);
        View content = sign.findViewById(android.R.id.content);
        Backend.tapRow(content, ORDER);
        // The strike-out button only appears once the order detail is up, so both its presence and
        // its visibility are checked before the click.
        Backend.waitFor(() -> sign.findViewById(R.id.strikeout_button) != null && sign.findViewById(R.id.strikeout_button).isShown());
        sign.findViewById(R.id.strikeout_button).performClick();

        sign("wrong", content);
        // Matching on the error title keeps the wait from returning the password dialog, which was
        // the latest dialog a moment before.
        Dialog error = dialog(d -> d instanceof AlertDialog
                && sign.getString(R.string.error_title).equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())));
        // After the refused signature, the order's status on the server must still read 10.
        assertEquals(10, status(5008));

        // Dismissing the error first lets the next sign call find the password dialog as the
        // latest one.
        error.dismiss();
        sign("1234", content);
        // The status is waited for rather than asserted, since the accepted signature only moves
        // it to 4 once the request has gone through.
        Backend.waitFor(() -> status(5008) == 4);
    }

    /** Picks a reason and signs with this password in the dialog that asks for it. */
    private static void sign(String password, View content) {
        Backend.tapRow(content, "Entered In Error");
        // The reason tap brings up the password dialog, which is recognised by its password field
        // rather than by a title.
        AlertDialog dialog = (AlertDialog) dialog(d -> d.findViewById(R.id.password_edittext) != null);
        ((EditText) dialog.findViewById(R.id.password_edittext)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The dialog shown last, once it is one of these. */
    private static Dialog dialog(Predicate<Dialog> which) {
        // The latest dialog is read again on every check, so a dialog that replaces another during
        // the wait is tested in its turn.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && which.test(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }

    private static int status(int orderId) {
        // Scans the snapshot's orders array for the orderId and returns the first match's
        // statusCode. A missing id fails the test with an AssertionError instead of returning a
        // default.
        for (JsonElement order : Backend.server().snapshot().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("orderId").getAsInt() == orderId) {
                return order.getAsJsonObject().get("statusCode").getAsInt();
            }
        }
        throw new AssertionError("no order " + orderId);
    }
}
