package com.norsatix.peandroid.ui.patientchart.order;

import android.provider.Settings;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.patientchart.PatientChartFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The chart's orders tab lists the resident's orders; a tap shows one's detail and its
 * administration history.
 */
@RunWith(AppTestRunner.class)
public class OrdersTabFragmentTest {

    @Before
    public void setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void tearDown() {
        Backend.endSession();
    }

    @Test
    public void listsTheOrdersAndATapShowsDetailAndHistory() {
        PERootActivity patients = Backend.patients("jsmith", "Passw0rd!");
        PatientChartFragment chart = Backend.openChart(patients, 1001);
        ((TabLayout) chart.getView().findViewById(R.id.patient_chart_tabs)).getTabAt(1).select();
        View orders = chart.getView().findViewById(R.id.order_list);
        Backend.waitForTexts(orders, "Metformin HCl 500 mg tablet", "Lisinopril 10 mg tablet", "CBC with differential");

        Backend.tapRow(orders, "Metformin HCl 500 mg tablet");
        View content = patients.findViewById(android.R.id.content);
        Backend.waitForTexts(content, "Give 1 tablet by mouth two times a day with meals for diabetes mellitus");
        ((TabLayout) content.findViewById(R.id.order_detail_tab)).getTabAt(1).select();
        Backend.waitForTexts(content, "Kelly Thomas RN", "Refused");
    }
}
