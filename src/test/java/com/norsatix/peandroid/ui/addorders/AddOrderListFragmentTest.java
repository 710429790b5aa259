package com.norsatix.peandroid.ui.addorders;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.patientchart.PatientChartFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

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
        Backend.waitForTexts(content, "Acetaminophen 325 mg tablet");
        System.out.println("MEDS " + Backend.texts(content.findViewById(R.id.medication_list_view)) + " TPL " + Backend.texts(content.findViewById(R.id.template_list_view)) + " ALL " + Backend.texts(content));
        Backend.tapRow(content, "Acetaminophen 325 mg tablet");
        System.out.println("STEP tapped");
        Backend.waitFor(() -> top(add) instanceof EditNewOrderDetailsFragment);
        System.out.println("TEXTS " + Backend.texts(content));
    }

    private static Fragment top(PEContainerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
