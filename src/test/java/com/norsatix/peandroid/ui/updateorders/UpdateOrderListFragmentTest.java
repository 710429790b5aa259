/*
 * Walks order 5006 through the update screens: tick its row, open the detail, give a reason, turn
 * on the end switch, enter 3, save, then sign. Between the save and the signing, a direct API call
 * discontinues order 5007, and the app's own discontinue of it must then be refused with the
 * server's message. A wrong secret must bring up the authentication-failed dialog and leave 5006's
 * statusCode at 1; the right one must bring it to 5 and store the reason and an end date. row()
 * scrolls through every adapter position, so orders off screen are found too.
 */
package com.norsatix.peandroid.ui.updateorders;

import static com.norsatix.peandroid.Backend.find;
import static com.norsatix.peandroid.Backend.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import com.norsatix.peandroid.api.Receiver;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.AuthenticationRequest;
import com.norsatix.peandroid.api.order.model.OrderAction;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.patientchart.PatientChartFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import pe.prinotix.PatientChartBinding;
import pe.prinotix.SignUpdateBinding;
import pe.prinotix.UpdateOrderDetailBinding;
import pe.prinotix.UpdateOrderListBinding;

/**
 * Putting an order on hold from the chart: the order picked on the update list, the hold's reason
 * and end, then the signature, which the server checks before the order is held. Uses Chen's
 * warfarin order (5006); his aspirin (5007), discontinued elsewhere meanwhile, can't be here.
 */
@RunWith(AppTestRunner.class)
public class UpdateOrderListFragmentTest {

    /**
     * Row texts are matched whole, so these must equal the full text of one view in the row.
     */
    private static final String ORDER = "Warfarin sodium 5 mg tablet";
    private static final String ASPIRIN = "Aspirin 81 mg delayed-release tablet";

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
        detail.switchControl.performClick();
        Backend.waitFor(() -> true);
        // With the switch on, the save title is not clickable until an end is given; entering 3 in
        // the single-line field makes it clickable again.
        assertFalse("a hold with an end is saved only once it has one", detail.titleText.isClickable());
        detail.singleLineInput.setItemValue("3");
        Backend.waitFor(() -> detail.titleText.isClickable());
        detail.titleText.performClick();
        // Saving must bring back the same list fragment instance, which must then report signable
        // orders before the signing starts.
        Backend.waitFor(() -> top(update) == list && list.isResumed());
        Backend.waitFor(() -> list.hasSignableOrders());

        // Meanwhile the aspirin, on hold on this list, is discontinued elsewhere: discontinuing it
        // here is refused, with the server's reason.
        new Receiver().send(new OrderApi.OrderActions(1002, new AuthenticationRequest("1234"),
                List.of(new OrderAction(5007, "DISCONTINUE", null, null, "Stopped elsewhere")), false));
        // The binding is read again from the resumed list's view before the aspirin row is ticked
        // and its discontinue detail opened through subHeaderText.
        UpdateOrderListBinding back = DataBindingUtil.getBinding(list.getView());
        Backend.waitFor(() -> row(back.orderList, ASPIRIN) != null);
        find(row(back.orderList, ASPIRIN), CheckBox.class).performClick();
        Backend.waitFor(() -> true);
        back.subHeaderText.performClick();
        Backend.waitFor(() -> top(update) instanceof UpdateOrderDetailFragment);
        UpdateOrderDetailBinding discontinue = DataBindingUtil.getBinding(top(update).getView());
        Backend.waitFor(() -> discontinue.titleText.isClickable());
        discontinue.titleText.performClick();
        // The refusal comes as an AlertDialog whose message is the server's text. It is dismissed,
        // then back returns to the list, and retryButton opens the sign screen.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && "Only an active or held order can be discontinued".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        ShadowDialog.getLatestDialog().dismiss();
        update.onBackPressed();
        Backend.waitFor(() -> top(update) == list && list.isResumed());
        listBinding.retryButton.performClick();
        Backend.waitFor(() -> top(update) instanceof SignUpdateFragment);

        SignUpdateBinding sign = DataBindingUtil.getBinding(top(update).getView());
        sign(sign, "wrong");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && update.getString(R.string.authentication_failed).equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
        // The wrong secret must leave the order's statusCode where it was, at 1.
        assertEquals(1, order(5006).get("statusCode").getAsInt());
        ShadowDialog.getLatestDialog().dismiss();

        sign(sign, "1234");
        // Only the right secret brings statusCode to 5, after which the hold's reason and end are
        // read from the server.
        Backend.waitFor(() -> order(5006).get("statusCode").getAsInt() == 5);
        assertEquals("Bleeding risk before procedure", order(5006).get("holdReason").getAsString());
        assertTrue(order(5006).has("holdEndDate"));
    }

    /** Opens the credential dialog from the sign screen and signs with this secret. */
    private static void sign(SignUpdateBinding sign, String secret) {
        // Keeping the latest dialog before the tap lets the wait tell the new credential dialog
        // from the earlier failure dialog, which can still be the latest one.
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
        // Scrolls to each position and idles the main looper so that its holder gets bound; with
        // no adapter set yet it returns null, which the callers' waits poll on.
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
