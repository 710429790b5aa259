package com.norsatix.peandroid.ui.addorders;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.patientchart.PatientChartFragment;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;

import pe.ixronor.OrderDetailsBinding;
import pe.prinotix.PharmacyListBindingBase;
import pe.ixronor.SearchPharmacyBinding;
import pe.prinotix.AddOrderListBinding;
import pe.prinotix.EditNewOrderScheduleBinding;
import pe.prinotix.PatientChartBinding;

/**
 * Adding orders from the chart: a medication searched by name, given a schedule and a pharmacy,
 * then signed. Uses Brooks (1005).
 */
@RunWith(AppTestRunner.class)
public class AddOrderListFragmentTest {

    private static final int BROOKS = 1005;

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
        PERootActivity patients = Backend.patients("jsmith", "Passw0rd!");
        PatientChartFragment chart = Backend.openChart(patients, BROOKS);
        System.out.println("STEP chart");
        PatientChartBinding binding = DataBindingUtil.getBinding(chart.getView());
        binding.chartHeader.fabSecond.performClick();
        Backend.waitFor(() -> shadowOf(patients).peekNextStartedActivity() != null);
        System.out.println("STEP started");
        PEContainerActivity add = Backend.started(patients, PEContainerActivity.class);
        System.out.println("STEP container");
        View content = add.findViewById(android.R.id.content);

        Backend.waitFor(() -> top(add) instanceof SearchMedicationFragment);
        ((SearchView) content.findViewById(R.id.search_view)).setQuery("acetaminophen", false);
        System.out.println("STEP query set");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("STEP idled");
        Backend.tapRow(content, "Acetaminophen 325 mg tablet oral tablet 325 mg");
        System.out.println("STEP tapped");
        Backend.waitFor(() -> top(add) instanceof EditNewOrderDetailsFragment);
        System.out.println("EDIT " + Backend.texts(content));
        OrderDetailsBinding details = DataBindingUtil.getBinding(top(add).getView());
        details.primaryButton.performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        System.out.println("DIALOG " + Backend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        pick(ShadowDialog.getLatestDialog(), "PRN");
        Backend.waitFor(() -> top(add) instanceof EditNewOrderScheduleFragment);
        System.out.println("SCHEDULE " + Backend.texts(content));
        EditNewOrderScheduleBinding schedule = DataBindingUtil.getBinding(top(add).getView());
        type(schedule.unitInput, "2");
        tap(schedule.timeChips, "tablet");
        schedule.routeInput.performClick();
        type(schedule.frequencyInput, "Pain");
        System.out.println("SCHEDULE FILLED " + Backend.texts(content));
        schedule.resetButton.performClick();
        Backend.waitFor(() -> top(add) instanceof EditNewOrderDetailsFragment);
        System.out.println("EDIT2 " + Backend.texts(content));
        details = DataBindingUtil.getBinding(top(add).getView());
        details.doseDetailView.performClick();
        Backend.waitFor(() -> top(add) instanceof SelectPharmacyFragment);
        System.out.println("SELECT " + Backend.texts(content));
        ((PharmacyListBindingBase) DataBindingUtil.getBinding(top(add).getView())).searchFloatingButton.performClick();
        Backend.waitFor(() -> top(add) instanceof SearchPharmacyFragment);
        SearchPharmacyBinding search = DataBindingUtil.getBinding(top(add).getView());
        search.searchEditText.setText("lakeside");
        search.searchButton.performClick();
        Backend.waitFor(() -> top(add) instanceof PickListFragment);
        System.out.println("PHARMACIES " + Backend.texts(content));
        Backend.tapRow(content, "Description: Lakeside Drug");
        System.out.println("PICKED " + Backend.texts(content));
        tap(content, "Done");
        Backend.waitFor(() -> top(add) instanceof EditNewOrderDetailsFragment);
        System.out.println("EDIT3 " + Backend.texts(content));
        details = DataBindingUtil.getBinding(top(add).getView());
        System.out.println("SAVE enabled " + details.secondaryButton.isEnabled());
        details.secondaryButton.performClick();
        Backend.waitFor(() -> top(add) instanceof AddOrderListFragment);
        System.out.println("LIST " + Backend.texts(content));
        AddOrderListBinding list = DataBindingUtil.getBinding(top(add).getView());
        System.out.println("SIGN enabled " + list.actionButton.isEnabled());
        list.actionButton.performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.password_edittext) != null);
        AlertDialog credentials = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) credentials.findViewById(R.id.password_edittext)).setText("1234");
        credentials.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> Backend.server().snapshot().getAsJsonArray("orders").size() > 18);
        System.out.println("AFTER " + Backend.texts(content) + " " + Backend.server().snapshot().getAsJsonArray("orders").get(18));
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

    private static Fragment top(PEContainerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
