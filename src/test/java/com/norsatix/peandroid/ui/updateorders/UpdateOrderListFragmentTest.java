package com.norsatix.peandroid.ui.updateorders;

import static com.norsatix.peandroid.Backend.find;
import static com.norsatix.peandroid.Backend.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.patientchart.PatientChartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import pe.prinotix.PatientChartBinding;
import pe.prinotix.SignUpdateBinding;
import pe.prinotix.UpdateOrderDetailBinding;
import pe.prinotix.UpdateOrderListBinding;

/**
 * Putting an order on hold from the chart: the order picked on the update list, the hold's reason,
 * then the signature, which the server checks before the order is held. Uses Chen's warfarin
 * order (5006).
 */
@RunWith(AppTestRunner.class)
public class UpdateOrderListFragmentTest {

    private static final String ORDER = "Warfarin sodium 5 mg tablet";

    @Test
    public void aHoldIsRefusedWithAWrongSignatureAndMadeWithTheRightOne() {
        PERootActivity patients = Backend.patients("jsmith", "Passw0rd!");
        PatientChartFragment chart = Backend.openChart(patients, 1002);
        ((PatientChartBinding) DataBindingUtil.getBinding(chart.getView())).chartAlerts.fabFourth.performClick();
        Backend.waitFor(() -> shadowOf(patients).peekNextStartedActivity() != null);
        PEContainerActivity update = Backend.started(patients, PEContainerActivity.class);

        UpdateOrderListFragment list = (UpdateOrderListFragment) top(update);
        UpdateOrderListBinding listBinding = DataBindingUtil.getBinding(list.getView());
        Backend.waitFor(() -> row(listBinding.orderList, ORDER) != null);
        // No action is picked yet, so the row shows no action's dates or reason.
        assertFalse(Backend.texts(row(listBinding.orderList, ORDER)).toString(),
                Backend.texts(row(listBinding.orderList, ORDER)).stream().anyMatch(t -> t.startsWith("null")));
        find(row(listBinding.orderList, ORDER), CheckBox.class).performClick();
        Backend.waitFor(() -> true);
        listBinding.dateText.performClick();
        Backend.waitFor(() -> top(update) instanceof UpdateOrderDetailFragment);

        UpdateOrderDetailBinding detail = DataBindingUtil.getBinding(top(update).getView());
        Backend.waitFor(() -> detail.titleText.isClickable());
        detail.noteInput.setItemValue("Bleeding risk before procedure");
        detail.titleText.performClick();
        Backend.waitFor(() -> top(update) == list && list.isResumed());
        Backend.waitFor(() -> list.hasSignableOrders());
        listBinding.retryButton.performClick();
        Backend.waitFor(() -> top(update) instanceof SignUpdateFragment);

        SignUpdateBinding sign = DataBindingUtil.getBinding(top(update).getView());
        sign(sign, "wrong");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && update.getString(R.string.authentication_failed).equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
        assertEquals(1, order(5006).get("statusCode").getAsInt());
        ShadowDialog.getLatestDialog().dismiss();

        sign(sign, "1234");
        Backend.waitFor(() -> order(5006).get("statusCode").getAsInt() == 5);
        assertEquals("Bleeding risk before procedure", order(5006).get("holdReason").getAsString());
    }

    /** Opens the credential dialog from the sign screen and signs with this secret. */
    private static void sign(SignUpdateBinding sign, String secret) {
        Dialog before = ShadowDialog.getLatestDialog();
        sign.subtitleView.performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.password_edittext);
        (field.isShown() ? field : (EditText) dialog.findViewById(R.id.device_token_edittext)).setText(secret);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static Fragment top(PEContainerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The row of the list that shows this text, scrolled to. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && Backend.texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }
}
