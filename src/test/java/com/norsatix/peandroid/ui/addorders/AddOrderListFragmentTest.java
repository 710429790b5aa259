package com.norsatix.peandroid.ui.addorders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.patientchart.PatientChartFragment;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pe.ixronor.OrderDetailsBinding;
import pe.ixronor.SearchPharmacyBinding;
import pe.prinotix.AddOrderListBinding;
import pe.prinotix.EditNewOrderScheduleBinding;
import pe.prinotix.FragmentCopyOrderListBinding;
import pe.prinotix.PatientChartBinding;
import pe.prinotix.PharmacyListBindingBase;

/**
 * Adding discharge orders from the chart's add-order menu and signing them. Uses Brooks (1005),
 * whose orders other tests leave alone.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AddOrderListFragmentTest {

    private static final int BROOKS = 1005;
    private static final String ACETAMINOPHEN = "Acetaminophen 325 mg tablet";
    private static final String FUROSEMIDE = "Furosemide 20 mg tablet";

    private PERootActivity patients;
    private PatientChartFragment chart;
    private PEContainerActivity add;
    private View content;

    @Before
    public void setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void tearDown() {
        Backend.endSession();
    }

    @Test
    public void aMedicationFoundByNameWithScheduleAndPharmacyIsSignedAsANewOrder() {
        openAddOrders(true);
        Backend.waitFor(() -> top() instanceof SearchMedicationFragment);
        ((SearchView) content.findViewById(R.id.search_view)).setQuery("acetaminophen", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Backend.waitForTexts(content, ACETAMINOPHEN + " oral tablet 325 mg");
        Backend.tapRow(content, ACETAMINOPHEN + " oral tablet 325 mg");
        Backend.waitFor(() -> top() instanceof EditNewOrderDetailsFragment);

        OrderDetailsBinding details = DataBindingUtil.getBinding(top().getView());
        addPrnSchedule(details);
        details = DataBindingUtil.getBinding(top().getView());
        System.out.println("EDIT2 " + Backend.texts(content));
        type(details.instructionsInput, "30");
        tap(details.scheduleChipSelector, "tablet");
        tap(details.categoryChipSelector, "by mouth");
        selectPharmacy(details, "maple", "Maple LTC Pharmacy");
        details = DataBindingUtil.getBinding(top().getView());
        System.out.println("EDIT3 " + Backend.texts(content) + " save " + details.secondaryButton.isEnabled());
        details.secondaryButton.performClick();
        Backend.waitFor(() -> top() instanceof AddOrderListFragment);
        System.out.println("LIST " + Backend.texts(content));

        int before = orders().size();
        sign("wrong");
        Backend.waitFor(() -> alertShows("Authentication Failed"));
        System.out.println("WRONG " + Backend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertEquals(before, orders().size());

        ShadowDialog.getLatestDialog().dismiss();
        sign("1234");
        Backend.waitFor(() -> orders().size() > before);
        JsonObject order = orders().get(orders().size() - 1);
        System.out.println("ORDER " + order);
        Backend.waitFor(add::isFinishing);
        ((TabLayout) chart.getView().findViewById(R.id.patient_chart_tabs)).getTabAt(1).select();
        Spinner filter = chart.getView().findViewById(R.id.filter_spinner);
        Backend.waitFor(() -> filter.getAdapter() != null && filter.getAdapter().getCount() > 4);
        for (int i = 0; i < filter.getAdapter().getCount(); i++) {
            if ("Discharge".equals(filter.getAdapter().getItem(i))) {
                filter.setSelection(i);
            }
        }
        Backend.waitForTexts(chart.getView().findViewById(R.id.order_list), ACETAMINOPHEN);
    }

    @Test
    public void anOrderCopiedFromTheResidentsOrdersIsSignedAsANewOrder() {
        openAddOrders(false);
        Backend.waitFor(() -> top() instanceof CopyOrderListFragment);
        System.out.println("COPY " + Backend.texts(content));
        check(content, FUROSEMIDE);
        FragmentCopyOrderListBinding copy = DataBindingUtil.getBinding(top().getView());
        System.out.println("COPY2 " + Backend.texts(content) + " " + copy.copyButton.isEnabled());
        copy.copyButton.performClick();
        Backend.waitFor(() -> top() instanceof AddOrderListFragment);
        Backend.waitFor(() -> !Backend.texts(content).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("CLIST " + Backend.texts(content));

        int before = orders().size();
        sign("1234");
        Backend.waitFor(() -> orders().size() > before);
        System.out.println("CORDER " + orders().get(orders().size() - 1));
    }

    /** Opens the chart of Brooks and, from its add-order menu, the new or the copied discharge orders. */
    private void openAddOrders(boolean medication) {
        patients = Backend.patients("jsmith", "Passw0rd!");
        chart = Backend.openChart(patients, BROOKS);
        PatientChartBinding binding = DataBindingUtil.getBinding(chart.getView());
        (medication ? binding.chartHeader.fabFirst : binding.chartHeader.fabThird).performClick();
        Backend.waitFor(() -> shadowOf(patients).peekNextStartedActivity() != null);
        add = Backend.started(patients, PEContainerActivity.class);
        content = add.findViewById(android.R.id.content);
    }

    /** Adds a PRN schedule of 2 tablets for pain to the order being edited. */
    private void addPrnSchedule(OrderDetailsBinding details) {
        details.primaryButton.performClick();
        Backend.waitFor(() -> isShown(ShadowDialog.getLatestDialog()));
        pick(ShadowDialog.getLatestDialog(), "PRN");
        Backend.waitFor(() -> top() instanceof EditNewOrderScheduleFragment);
        EditNewOrderScheduleBinding schedule = DataBindingUtil.getBinding(top().getView());
        type(schedule.unitInput, "2");
        tap(schedule.timeChips, "tablet");
        schedule.routeInput.performClick();
        type(schedule.frequencyInput, "Pain");
        schedule.resetButton.performClick();
        Backend.waitFor(() -> top() instanceof EditNewOrderDetailsFragment);
    }

    /** Searches the pharmacies by name and picks one. */
    private void selectPharmacy(OrderDetailsBinding details, String search, String name) {
        details.doseDetailView.performClick();
        Backend.waitFor(() -> top() instanceof SelectPharmacyFragment);
        ((PharmacyListBindingBase) DataBindingUtil.getBinding(top().getView())).searchFloatingButton.performClick();
        Backend.waitFor(() -> top() instanceof SearchPharmacyFragment);
        SearchPharmacyBinding binding = DataBindingUtil.getBinding(top().getView());
        binding.searchEditText.setText(search);
        binding.searchButton.performClick();
        Backend.waitFor(() -> top() instanceof PickListFragment);
        Backend.tapRow(content, "Description: " + name);
        tap(content, "Done");
        Backend.waitFor(() -> top() instanceof EditNewOrderDetailsFragment);
    }

    /** Taps the sign button and signs with this password. */
    private void sign(String password) {
        AddOrderListBinding list = DataBindingUtil.getBinding(top().getView());
        System.out.println("SIGN enabled " + list.actionButton.isEnabled());
        list.actionButton.performClick();
        Backend.waitFor(() -> isShown(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().findViewById(R.id.password_edittext) != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.password_edittext)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment top() {
        return add.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Whether an alert dialog shows this text. */
    private static boolean alertShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() && Backend.texts(dialog.getWindow().getDecorView()).contains(text);
    }

    private static boolean isShown(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /** Brooks's orders on the server. */
    private static List<JsonObject> orders() {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement order : Backend.server().snapshot().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("clientId").getAsInt() == BROOKS) {
                orders.add(order.getAsJsonObject());
            }
        }
        return orders;
    }

    /** Picks the item with this text in a pick-list dialog. */
    private static void pick(Dialog dialog, String text) {
        ListView list = dialog.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Backend.texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + Backend.texts(list));
    }

    /** Ticks the check box of the list row that shows this text. */
    private static void check(View root, String text) {
        Backend.waitFor(() -> find(root, text) != null);
        View row = find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        find(row, CheckBox.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types into the editor of a text input. */
    private static void type(View input, String text) {
        ((TextView) input.findViewById(R.id.info_item_value)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view under root whose text is this. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + Backend.texts(root));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
