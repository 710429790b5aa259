/*
 * Drives the add-order container activity, opened from a resident's chart, through its stack of
 * fragments as a user would. Each step waits until top() is the expected fragment, takes that
 * fragment's binding from its view, and presses views through click(). click() insists the view is
 * enabled and then runs the main looper. openAddOrders must run first, since it sets chart, add
 * and content, which every other helper reads. Results are checked in the server snapshot: each
 * test counts the resident's orders before signing and reads the new ones starting at that count.
 * The tall screen qualifier lets lists lay out all their rows, which the row-based helpers rely
 * on.
 */
package com.norsatix.peandroid.ui.addorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pe.ixronor.OrderDetailBinding;
import pe.ixronor.OrderDetailsBinding;
import pe.ixronor.SearchPharmacyBinding;
import pe.prinotix.AddOrderListBinding;
import pe.prinotix.DefaultValueBinding;
import pe.prinotix.EditNewOrderScheduleBinding;
import pe.prinotix.FragmentCopyOrderListBinding;
import pe.prinotix.PatientChartBinding;
import pe.prinotix.PharmacyListBindingBase;

/**
 * Discharge orders added from the chart's add-order menu and signed: a medication found by name with
 * a routine schedule and an order from a template, in a Canadian home whose e-prescribing asks the
 * prescriber's attestation (lgagnon's Tremblay, 1007), and an order copied from Brooks's orders (1005, whose orders name no pharmacy, so the copy asks
 * for one first). The screens are tall, so every list shows its rows.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AddOrderListFragmentTest {

    /**
     * Client ids of the residents whose orders the tests add and read back.
     */
    private static final int TREMBLAY = 1007;
    private static final int BROOKS = 1005;
    /**
     * Server descriptions of the medications. Search rows show longer text, built from these.
     */
    private static final String ACETAMINOPHEN = "Acetaminophen 325 mg tablet";
    private static final String FUROSEMIDE = "Furosemide 20 mg tablet";
    private static final String INSULIN = "Insulin glargine 100 unit/mL pen";
    private static final String OXYCODONE = "Oxycodone HCl 5 mg tablet";
    private static final String INSULIN_TEMPLATE = "Insulin glargine at bedtime";

    /**
     * Set by openAddOrders. The chart is kept so the orders tab can be checked once the add-order
     * screen has closed.
     */
    private PatientChartFragment chart;
    private PEContainerActivity add;
    private View content;

    @Test
    public void aRoutineMedicationAndATemplateOrderAreAttestedAndRefusedAWrongSignatureThenSigned() {
        openAddOrders("lgagnon", "Nord2024!", TREMBLAY, menu -> menu.fabFirst);
        // The medication row's text is the description followed by its form and strength.
        pickMedication("acetaminophen", ACETAMINOPHEN + " oral tablet 325 mg");

        addRoutineSchedule();
        // Read only after the schedule is added, because the details fragment has been shown again
        // by then.
        OrderDetailsBinding details = DataBindingUtil.getBinding(top().getView());
        tap(details.categoryChipSelector, "by mouth");
        choosePharmacyAndSave();

        // The list's icon starts another order, which returns to the medication search.
        click(((AddOrderListBinding) DataBindingUtil.getBinding(top().getView())).icon);
        pickMedication("insulin", INSULIN_TEMPLATE);
        // The template brings its own schedule, so no schedule step is needed here.
        Backend.waitForTexts(content, "Routine 1");
        choosePharmacyAndSave();
        // Opens the attestation step, then leaves it with back so the signing below is what
        // completes the orders.
        click(((AddOrderListBinding) DataBindingUtil.getBinding(top().getView())).singleLineItem);
        Backend.waitFor(() -> top() instanceof AttestationFragment);
        Backend.waitForTexts(content, "I attest that the quantity and refills are appropriate.");
        add.onBackPressed();
        Backend.waitFor(() -> top() instanceof AddOrderListFragment);

        int before = orders(TREMBLAY).size();
        // A wrong signature must show the authentication alert and must leave the server's order
        // count unchanged.
        sign("wrong");
        Backend.waitFor(() -> alertShows("Authentication failed. The user name or password is not correct."));
        assertEquals(before, orders(TREMBLAY).size());
        ShadowDialog.getLatestDialog().dismiss();

        sign("3579");
        // The two new orders are read at the count taken before signing, in the order they were
        // added.
        Backend.waitFor(() -> orders(TREMBLAY).size() == before + 2);
        JsonObject order = orders(TREMBLAY).get(before);
        assertEquals(ACETAMINOPHEN, order.get("description").getAsString());
        assertEquals("101", order.get("pharmacyId").getAsString());
        assertEquals(1, order.get("attestationId").getAsInt());
        // Every day (1), two times a day (6), at the facility's times for it.
        assertSchedule(order, 1, 6, "08:00, 20:00");
        JsonObject template = orders(TREMBLAY).get(before + 1);
        assertEquals(INSULIN, template.get("description").getAsString());
        assertEquals(2022, template.get("ddid").getAsInt());
        // Every day (1), at bedtime (5), at the template's bedtime pass time.
        assertSchedule(template, 1, 5, "21:00");
        // Also requires the add-order screen to finish after signing.
        showsOnTheDischargeOrders(ACETAMINOPHEN);
    }

    @Test
    public void anOrderCopiedFromTheResidentsOrdersNeedsAPharmacyAndIsSignedAsANewOrder() {
        openAddOrders("jsmith", "Passw0rd!", BROOKS, menu -> menu.fabThird);
        Backend.waitFor(() -> top() instanceof CopyOrderListFragment);
        // Ticks the furosemide row on the copy list.
        check(content, FUROSEMIDE);
        FragmentCopyOrderListBinding copy = DataBindingUtil.getBinding(top().getView());
        // The copied order names no pharmacy, so copying first shows the no-pharmacy alert instead
        // of proceeding.
        click(copy.copyButton);
        Backend.waitFor(() -> alertShows(add.getString(R.string.copy_order_no_pharmacy_msg)));
        ShadowDialog.getLatestDialog().dismiss();

        // The empty-state info link opens the default values screen, where a pharmacy can be set
        // for the copy.
        click(copy.emptyStateLoading.defaultValueInfo);
        Backend.waitFor(() -> top() instanceof DefaultValueFragment);
        click(((DefaultValueBinding) DataBindingUtil.getBinding(top().getView())).pharmacyLayout);
        Backend.waitFor(() -> top() instanceof SelectPharmacyFragment);
        searchPharmacy("maple", "Maple LTC Pharmacy");
        Backend.waitFor(() -> top() instanceof DefaultValueFragment);
        tap(content, add.getString(R.string.done));
        Backend.waitFor(() -> top() instanceof CopyOrderListFragment);
        // The binding is read again because the copy list has been shown anew after the default
        // values screen.
        click(((FragmentCopyOrderListBinding) DataBindingUtil.getBinding(top().getView())).copyButton);
        Backend.waitFor(() -> top() instanceof AddOrderListFragment);
        // The copy keeps the order's schedule, named after its template.
        Backend.tapRow(content, FUROSEMIDE);
        Backend.waitFor(() -> top() instanceof EditNewOrderDetailsFragment);
        Backend.waitForTexts(content, "Routine 1");
        add.onBackPressed();
        Backend.waitFor(() -> top() instanceof AddOrderListFragment);

        int before = orders(BROOKS).size();
        // Signs with this user's own signature.
        sign("1234");
        Backend.waitFor(() -> orders(BROOKS).size() > before);
        JsonObject order = orders(BROOKS).get(before);
        assertEquals(FUROSEMIDE, order.get("description").getAsString());
        assertEquals("101", order.get("pharmacyId").getAsString());
        showsOnTheDischargeOrders(FUROSEMIDE);
    }

    @Test
    public void aPrnTemplateOrderIsMarkedReadyToSignShowsItsDetailAndIsSignedWithPasswordAndPin() {
        // Wilson (1001); the oxycodone template is as needed, at most every 6 hours.
        openAddOrders("jsmith", "Passw0rd!", 1001, menu -> menu.fabSecond);
        pickMedication("oxycodone", "Oxycodone PRN severe pain");
        Backend.waitForTexts(content, "PRN 1");
        // secondaryButton saves the order as the template filled it, returning to the list.
        click(((OrderDetailsBinding) DataBindingUtil.getBinding(top().getView())).secondaryButton);
        Backend.waitFor(() -> top() instanceof AddOrderListFragment);

        click(((AddOrderListBinding) DataBindingUtil.getBinding(top().getView())).actionButton);
        Backend.waitFor(() -> top() instanceof SignNewOrdersListFragment);
        // Marks the order ready to sign, then goes back to the list to check the order's row.
        tap(content, add.getString(R.string.mark_ready_to_sign));
        add.onBackPressed();
        Backend.waitFor(() -> top() instanceof AddOrderListFragment);
        // The row shows the full text of the order, including the template's PRN limit.
        Backend.tapRow(content, OXYCODONE + ": Give 5 mg by mouth as needed every 6 hours for Pain");
        Backend.waitFor(() -> top() instanceof NewOrderDetailFragment);
        OrderDetailBinding detail = DataBindingUtil.getBinding(top().getView());
        // The detail must show the start and end date titles and the dose.
        Backend.waitForTexts(content, add.getString(R.string.start_date_title), add.getString(R.string.end_date_title), "20 milligram");
        // The notes and category sections stay hidden for this order.
        assertFalse(detail.notesDetail.isShown() || detail.categoryDetail.isShown());

        add.onBackPressed();
        Backend.waitFor(() -> top() instanceof AddOrderListFragment);
        int before = orders(1001).size();
        click(((AddOrderListBinding) DataBindingUtil.getBinding(top().getView())).actionButton);
        Backend.waitFor(() -> top() instanceof SignNewOrdersListFragment);
        tap(content, add.getString(R.string.sign_button_title));
        // A password field alone belongs to the simpler sign dialog. Waiting for the device token
        // field selects the dialog that asks for both password and PIN.
        Backend.waitFor(() -> isShown(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().findViewById(R.id.device_token_edittext) != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_edittext)).setText("Passw0rd!");
        ((EditText) dialog.findViewById(R.id.device_token_edittext)).setText("1234");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Backend.waitFor(() -> orders(1001).size() > before);
        JsonObject schedule = orders(1001).get(before).getAsJsonArray("schedules").get(0).getAsJsonObject();
        // Joins the three PRN fields. A limit of every 6 hours is stored as "I 6 H".
        assertEquals("I 6 H", schedule.get("prnAdmin").getAsString() + " " + schedule.get("prnAdminValue").getAsInt() + " " + schedule.get("prnAdminUnits").getAsString());
    }

    @Test
    public void theAlertBannerOfAMedicationWithAlertsOpensTheAlerts() {
        // Wilson (1001) is allergic to penicillin.
        openAddOrders("jsmith", "Passw0rd!", 1001, menu -> menu.fabFirst);
        pickMedication("amoxicillin", "Amoxicillin 500 mg capsule oral capsule 500 mg");
        OrderDetailsBinding details = DataBindingUtil.getBinding(top().getView());
        // The alert banner is laid out after the order's alerts load, so the test waits for it.
        Backend.waitFor(() -> details.contentLayout.isShown());
        click(details.contentLayout);
        // Clicking the banner switches the view switcher to the details layout.
        assertSame(details.detailsLayout, details.viewSwitcher.getCurrentView());
        Backend.waitForTexts(details.detailsLayout, "Penicillin");
    }

    /** Opens the resident's chart and, from its add-order menu, new orders or new or copied discharge orders. */
    private void openAddOrders(String user, String password, int clientId, Function<pe.solrovan.PatientChartBinding, View> item) {
        // Logs in and lands on the patient list, from which the chart is opened.
        PERootActivity patients = Backend.patients(user, password);
        chart = Backend.openChart(patients, clientId);
        PatientChartBinding binding = DataBindingUtil.getBinding(chart.getView());
        // The function picks which header button to press, so each test chooses its own entry
        // point.
        click(item.apply(binding.chartHeader));
        // The add-order screen is started by the patients activity, so the test waits for that
        // start and then takes the activity.
        Backend.waitFor(() -> shadowOf(patients).peekNextStartedActivity() != null);
        add = Backend.started(patients, PEContainerActivity.class);
        // Root for the text searches in every later step.
        content = add.findViewById(android.R.id.content);
    }

    /** On the medication search, searches by name and opens the row with this text: a medication or a template. */
    private void pickMedication(String search, String row) {
        Backend.waitFor(() -> top() instanceof SearchMedicationFragment);
        ((SearchView) content.findViewById(R.id.search_view)).setQuery(search, false);
        // Advances the main looper clock by 500 ms before looking for the row, so search work
        // posted with a shorter delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Backend.tapRow(content, row);
        Backend.waitFor(() -> top() instanceof EditNewOrderDetailsFragment);
    }

    /** Adds a routine schedule of 2 tablets every day, two times a day, for pain to the order being edited. */
    private void addRoutineSchedule() {
        // primaryButton opens the schedule-type pick list.
        click(((OrderDetailsBinding) DataBindingUtil.getBinding(top().getView())).primaryButton);
        Backend.waitFor(() -> isShown(ShadowDialog.getLatestDialog()));
        pick(ShadowDialog.getLatestDialog(), "Routine");
        Backend.waitFor(() -> top() instanceof EditNewOrderScheduleFragment);
        EditNewOrderScheduleBinding schedule = DataBindingUtil.getBinding(top().getView());
        type(schedule.unitInput, "2");
        tap(schedule.timeChips, "tablet");
        type(schedule.frequencyInput, "Pain");
        // resetButton must still be disabled at this point. It is the button clicked once the
        // chips below are chosen, which returns to the order details.
        assertEquals("save before type and frequency", false, schedule.resetButton.isEnabled());
        tap(schedule.monthChips, "Every day");
        tap(schedule.weekdayChips, "BID");
        click(schedule.resetButton);
        Backend.waitFor(() -> top() instanceof EditNewOrderDetailsFragment);
    }

    /** On the order's details, picks the pharmacy and saves the order to the list of new orders. */
    private void choosePharmacyAndSave() {
        // doseDetailView opens the pharmacy selection.
        click(((OrderDetailsBinding) DataBindingUtil.getBinding(top().getView())).doseDetailView);
        Backend.waitFor(() -> top() instanceof SelectPharmacyFragment);
        searchPharmacy("maple", "Maple LTC Pharmacy");
        Backend.waitFor(() -> top() instanceof EditNewOrderDetailsFragment);
        click(((OrderDetailsBinding) DataBindingUtil.getBinding(top().getView())).secondaryButton);
        Backend.waitFor(() -> top() instanceof AddOrderListFragment);
    }

    /** The order's one schedule on the server has this schedule type, frequency and administration times. */
    private static void assertSchedule(JsonObject order, int scheduleType, int frequency, String times) {
        // Exactly one schedule is expected, so the schedule read below is the only one.
        assertEquals(1, order.getAsJsonArray("schedules").size());
        JsonObject schedule = order.getAsJsonArray("schedules").get(0).getAsJsonObject();
        assertEquals(scheduleType, schedule.get("scheduleType").getAsInt());
        assertEquals(frequency, schedule.get("stdFreqId").getAsInt());
        assertEquals(times, schedule.get("stdFreqTimeLabel").getAsString());
    }

    /** On the pharmacy screen, searches the pharmacies by name and picks one. */
    private void searchPharmacy(String search, String name) {
        // Cast to the base binding type so this works whichever generated binding class backs the
        // pharmacy screen.
        click(((PharmacyListBindingBase) DataBindingUtil.getBinding(top().getView())).searchFloatingButton);
        Backend.waitFor(() -> top() instanceof SearchPharmacyFragment);
        SearchPharmacyBinding binding = DataBindingUtil.getBinding(top().getView());
        // The text is set directly and the search button pressed, instead of submitting from the
        // keyboard.
        binding.searchEditText.setText(search);
        click(binding.searchButton);
        Backend.waitFor(() -> top() instanceof PickListFragment);
        // Rows in the pharmacy pick list show the name after "Description: ".
        Backend.tapRow(content, "Description: " + name);
        // Done confirms the pick and returns to the screen that asked for it.
        tap(content, add.getString(R.string.done));
    }

    /** Taps the sign button and signs with this password. */
    private void sign(String password) {
        click(((AddOrderListBinding) DataBindingUtil.getBinding(top().getView())).actionButton);
        // Waits for a showing dialog that has a password field, so earlier dialogs do not satisfy
        // the wait.
        Backend.waitFor(() -> isShown(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().findViewById(R.id.password_edittext) != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.password_edittext)).setText(password);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Once the add-order screen has closed, the chart's orders tab lists the order among the discharge orders. */
    private void showsOnTheDischargeOrders(String description) {
        // After a successful sign the add-order screen finishes, and the chart shows again.
        Backend.waitFor(add::isFinishing);
        ((TabLayout) chart.getView().findViewById(R.id.patient_chart_tabs)).getTabAt(1).select();
        Spinner filter = chart.getView().findViewById(R.id.filter_spinner);
        // Waits until the filter spinner's adapter has been filled, with more than four entries.
        Backend.waitFor(() -> filter.getAdapter() != null && filter.getAdapter().getCount() > 4);
        // Selects the "Discharge" entry if present. If it is missing, the filter stays as it was
        // and the text wait below fails.
        for (int i = 0; i < filter.getAdapter().getCount(); i++) {
            if ("Discharge".equals(filter.getAdapter().getItem(i))) {
                filter.setSelection(i);
            }
        }
        Backend.waitForTexts(chart.getView(), description);
    }

    private Fragment top() {
        // The fragment in the container is the screen currently shown. Every step compares against
        // it.
        return add.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The resident's orders on the server. */
    private static List<JsonObject> orders(int clientId) {
        List<JsonObject> orders = new ArrayList<>();
        // Keeps the snapshot's order of orders, which the index-based reads in the tests rely on.
        for (JsonElement order : Backend.server().snapshot().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("clientId").getAsInt() == clientId) {
                orders.add(order.getAsJsonObject());
            }
        }
        return orders;
    }

    /** Whether an alert dialog shows this text. */
    private static boolean alertShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // instanceof also rejects a null dialog, so this can be polled before any dialog exists.
        return dialog instanceof AlertDialog && dialog.isShowing() && Backend.texts(dialog.getWindow().getDecorView()).contains(text);
    }

    private static boolean isShown(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /** Clicks a view the user can click: it must be enabled. */
    private static void click(View view) {
        // performClick runs the click listener even on a disabled view, so without this check a
        // test could press a button a user could not.
        assertEquals("enabled", true, view.isEnabled());
        view.performClick();
        // Runs the work the click posted, so the next step sees its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the item with this text in a pick-list dialog. */
    private static void pick(Dialog dialog, String text) {
        // Only rows that are laid out are child views, and position i is used as the item
        // position, so the row must lie among the first rows shown. The tall screen keeps every
        // row laid out.
        ListView list = dialog.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Backend.texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The error lists the texts that were found, to show what the dialog offered instead.
        throw new AssertionError("no " + text + " in " + Backend.texts(list));
    }

    /** Ticks the check box of the list row that shows this text. */
    private static void check(View root, String text) {
        Backend.waitFor(() -> find(root, text) != null);
        View row = find(root, text);
        // Climbs from the matching text to the row that sits directly in the RecyclerView, so the
        // check box found is the one in that row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(find(row, CheckBox.class));
    }

    /** Types into the editor of a text input. */
    private static void type(View input, String text) {
        ((TextView) input.findViewById(R.id.info_item_value)).setText(text);
        // Runs whatever the text change posted, for example the enabling of buttons.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view under root whose text is this. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            // Lists the texts under root so a failed tap shows what was on screen.
            throw new AssertionError("no " + text + " in " + Backend.texts(root));
        }
        click(view);
    }

    private static View find(View view, String text) {
        // Depth-first search for a shown TextView whose whole text equals the target. The first
        // match wins.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first view of the given class, without checking whether it is
     * shown.
     */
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
}
