/*
 * Exercises order signing from the Sign menu against the test backend. Each test logs in, opens
 * Sign Orders and takes the started container activity. It then moves through the container's
 * fragments by clicking rows found by their text, and checks the results in the backend's order
 * records or recorded request headers. top() gives the fragment currently in the container, row()
 * finds a list row by text, and credentials() fills whichever credential field the dialog shows. A
 * wait comes before each lookup because fragments, lists and dialogs appear asynchronously, and
 * reading a list before it is bound returns null.
 */
package com.norsatix.peandroid.ui.lanmetro;

import static com.norsatix.peandroid.Backend.find;
import static com.norsatix.peandroid.Backend.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.order.OrderDetailPagerFragment;

import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import pe.lanmetro.LanmeTroFragmentBinding;
import pe.lanmetro.SingleOrderAdapter;
import pe.prinotix.OrderDetailPagerBinding;
import pe.prinotix.PatientOrdersListBinding;

/**
 * Signing orders from the Sign menu: alee's one order to sign (Jones's metabolic panel, 5014),
 * signed with her PIN, leaves the list, and the Sign item loses its badge.
 */
@RunWith(AppTestRunner.class)
public class LanmeTroFragmentTest {

    /**
     * row() matches by containment, so any row whose text includes this string is taken as the
     * order's row.
     */
    private static final String ORDER = "Basic metabolic panel";

    @Test
    public void signedOrdersAreSignedOnTheServerAndLeaveTheList() {
        PERootActivity home = Backend.home("alee", "Welcome1!");
        // The test uses this dot's visibility as its sign of pending orders: it must be shown
        // before signing and hidden after the return.
        View badge = home.findViewById(R.id.bb_sign).findViewById(R.id.badgeDot);
        Backend.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        Backend.sign(home, "Sign Orders");
        // Opening Sign Orders starts a new activity, so the test waits for its intent before
        // taking that activity.
        Backend.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        PEContainerActivity sign = Backend.started(home, PEContainerActivity.class);
        View content = sign.findViewById(android.R.id.content);

        Backend.waitFor(() -> row(content, "Jones") != null);
        row(content, "Jones").performClick();
        // Clicking a patient replaces the container's fragment, so the wait checks both the
        // fragment type and that the order's row is bound.
        Backend.waitFor(() -> top(sign) instanceof PatientOrdersListFragment && row(content, ORDER) != null);
        // Only the row's checkbox is clicked, which selects the order; the third test shows that
        // clicking an order row opens its details instead.
        find(row(content, ORDER), CheckBox.class).performClick();
        Backend.waitFor(() -> true);
        ((PatientOrdersListBinding) DataBindingUtil.getBinding(top(sign).getView())).button.performClick();
        // credentials() fills whichever of the two fields is shown, so this call works whether the
        // dialog asks for a password or a PIN.
        credentials("2468");

        // Polls the backend's order record until signed reads Y; the list is checked separately
        // below.
        Backend.waitFor(() -> "Y".equals(order(5014).get("signed").getAsString()));
        // Success means the container is back on LanmeTroFragment with a created view and no row
        // left for that patient.
        Backend.waitFor(() -> top(sign) instanceof LanmeTroFragment && top(sign).getView() != null && row(content, "Jones") == null);
        // The test expects statusCode 1 on the signed order.
        assertEquals(1, order(5014).get("statusCode").getAsInt());

        // Finishing the sign activity does not run home's lifecycle, so the test drives home from
        // pause through resume by hand before it expects the badge to hide.
        sign.finish();
        Instrumentation back = InstrumentationRegistry.getInstrumentation();
        back.callActivityOnPause(home);
        back.callActivityOnStop(home);
        back.callActivityOnRestart(home);
        back.callActivityOnStart(home);
        back.callActivityOnResume(home);
        Backend.waitFor(() -> badge.getVisibility() != View.VISIBLE);
    }

    /**
     * jsmith's e-prescribed controlled substance (Chen's oxycodone, 5030) goes through the summary:
     * marked ready to sign there, then signed with his password and PIN.
     */
    @Test
    public void aControlledSubstanceIsMarkedInTheSummaryAndSignedWithPasswordAndPin() {
        PERootActivity home = Backend.home("jsmith", "Passw0rd!");
        Backend.sign(home, "Sign Orders");
        Backend.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        PEContainerActivity sign = Backend.started(home, PEContainerActivity.class);
        View content = sign.findViewById(android.R.id.content);

        Backend.waitFor(() -> row(content, "Chen") != null);
        row(content, "Chen").performClick();
        Backend.waitFor(() -> top(sign) instanceof PatientOrdersListFragment && top(sign).getView() != null);
        RecyclerView orders = ((PatientOrdersListBinding) DataBindingUtil.getBinding(top(sign).getView())).recycler;
        Backend.waitFor(() -> orders.getAdapter().getItemCount() > 0);
        // The order may lie below the visible rows, so the test finds its adapter index by order
        // id and scrolls there; indexOf gives -1 if 5030 is not listed.
        orders.scrollToPosition(((SingleOrderAdapter) orders.getAdapter()).getItems().stream().map(Order::getOrderId).collect(Collectors.toList()).indexOf(5030));
        Backend.waitFor(() -> row(content, "Oxycodone") != null);
        find(row(content, "Oxycodone"), CheckBox.class).performClick();
        Backend.waitFor(() -> true);
        ((PatientOrdersListBinding) DataBindingUtil.getBinding(top(sign).getView())).button.performClick();

        // Here the selection leads to the summary fragment, and the wait also needs the order's
        // row to be bound there before its mark button is clicked.
        Backend.waitFor(() -> top(sign) instanceof LanmeTroSummaryFragment && row(content, "Oxycodone") != null);
        row(content, "Oxycodone").findViewById(R.id.mark_btn).performClick();
        // Waits until the backend records the mark and hasUnmarkedRts() returns false, so Sign is
        // pressed only with nothing left unmarked.
        Backend.waitFor(() -> order(5030).has("markedToSign") && !((LanmeTroSummaryFragment) top(sign)).hasUnmarkedRts());
        sign.findViewById(R.id.sign_btn).performClick();
        // The wait requires the device token field to be visible, so both the password and the
        // token are entered into a dialog that shows the two fields.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.device_token_edittext).isShown());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_edittext)).setText("Passw0rd!");
        ((EditText) dialog.findViewById(R.id.device_token_edittext)).setText("1234");
        // The positive button confirms the dialog with both values.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Backend.waitFor(() -> "Y".equals(order(5030).get("signed").getAsString()));
        Backend.waitFor(() -> top(sign) instanceof LanmeTroFragment);
        assertEquals(1, order(5030).get("statusCode").getAsInt());
    }

    /**
     * jsmith opens Chen's and Price's orders together under one signature and pages through their
     * details: each order asks the server for its alerts under its own resident.
     */
    @Test
    public void inOneSignatureEachPagedOrderIsShownForItsOwnResident() {
        PERootActivity home = Backend.home("jsmith", "Passw0rd!");
        Backend.sign(home, "Sign Orders");
        Backend.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        PEContainerActivity sign = Backend.started(home, PEContainerActivity.class);
        View content = sign.findViewById(android.R.id.content);

        Backend.waitFor(() -> row(content, "Chen") != null && row(content, "Price") != null);
        // Checking two patients on the first list sends both into one signature; clicking a
        // patient row would open only that patient.
        find(row(content, "Price"), CheckBox.class).performClick();
        find(row(content, "Chen"), CheckBox.class).performClick();
        Backend.waitFor(() -> true);
        ((LanmeTroFragmentBinding) DataBindingUtil.getBinding(top(sign).getView())).submitButton.performClick();
        Backend.waitFor(() -> top(sign) instanceof PatientOrdersListFragment && row(content, "Albuterol") != null);
        row(content, "Albuterol").performClick();
        Backend.waitFor(() -> top(sign) instanceof OrderDetailPagerFragment && top(sign).getView() != null);
        ViewPager pager = ((OrderDetailPagerBinding) DataBindingUtil.getBinding(top(sign).getView())).ordersPager;
        // Each page is selected in turn with a wait after it, so every paged order's detail can
        // request its alerts before the headers are checked.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            Backend.waitFor(() -> true);
        }
        // Each order with the other resident: Price (1006) has 5017, Chen (1002) the rest.
        Map<Integer, Integer> elsewhere = Map.of(5017, 1002, 5008, 1006, 5030, 1006, 5018, 1006);
        // For each order, no request may be recorded under the other resident's path; a path that
        // was never requested gives null here.
        elsewhere.forEach((order, resident) -> assertNull("order " + order + " asked for under another resident",
                Backend.server().lastHeaders("service/pract/residents/" + resident + "/orders/" + order + "/alerts")));
        // This positive check shows the pager did make at least this request under the right
        // resident, so the null checks above cannot pass just because nothing was requested.
        assertNotNull(Backend.server().lastHeaders("service/pract/residents/1002/orders/5008/alerts"));
    }

    /** Fills the shown field of the credential dialog with this secret and confirms. */
    private static void credentials(String secret) {
        // Waits until the dialog is showing and contains a password field; that field can exist
        // without being shown, hence the choice below.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.password_edittext) != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.password_edittext);
        (field.isShown() ? field : (EditText) dialog.findViewById(R.id.device_token_edittext)).setText(secret);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static Fragment top(PEContainerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The row of a list under this view that shows a text containing this part. */
    private static View row(View view, String part) {
        // Depth-first search of the view tree; the loop condition stops at views that are not
        // groups, so a leaf view returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // Inside a RecyclerView each direct child is treated as a row and matched on any text
            // it contains, without descending further; outside a RecyclerView the search recurses
            // into the child.
            View found = view instanceof RecyclerView
                    ? (Backend.texts(child).stream().anyMatch(t -> t.contains(part)) ? child : null) : row(child, part);
            // The first match in child order wins, so when two rows contain the text, the one laid
            // out first is returned.
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
