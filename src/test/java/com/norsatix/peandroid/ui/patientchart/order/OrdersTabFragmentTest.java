/*
 * Opens a chart's orders tab and follows one order into its detail and then its administration
 * history, checking the texts at each step. The h2000dp qualifier gives a very tall screen, so the
 * lists lay out more of their rows at once. Order detail is shown in a pager, and the page helper
 * finds the page that holds the order's text.
 */
package com.norsatix.peandroid.ui.patientchart.order;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.patientchart.PatientChartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The chart's orders tab lists the resident's orders; a tap shows one's detail and its
 * administration history.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrdersTabFragmentTest {

    @Test
    public void listsTheOrdersAndATapShowsDetailAndHistory() {
        PERootActivity patients = Backend.patients("jsmith", "Passw0rd!");
        PatientChartFragment chart = Backend.openChart(patients, 1001);
        ((TabLayout) chart.getView().findViewById(R.id.patient_chart_tabs)).getTabAt(1).select();
        View orders = chart.getView().findViewById(R.id.order_list);
        Backend.waitForTexts(orders, "Metformin HCl 500 mg tablet", "Lisinopril 10 mg tablet");

        Backend.tapRow(orders, "Metformin HCl 500 mg tablet");
        // The pager may hold several pages at once, so the detail page is found by the order's
        // text rather than by position.
        View order = page(patients.findViewById(R.id.orders_pager), "Metformin HCl 500 mg tablet");
        Backend.waitForTexts(order, "Give 1 tablet by mouth two times a day with meals for diabetes mellitus");
        ((TabLayout) order.findViewById(R.id.order_detail_tab)).getTabAt(1).select();
        // The latest administration, and the progress note written with it.
        Backend.tapRow(order, "1 tablet");
        // These texts belong to the latest administration row and the progress note written with
        // it.
        Backend.waitForTexts(order, "Administered", "Kelly Thomas RN", "Metformin given with breakfast, tolerated well.");
    }

    /** The page of the order pager that shows this text, once there is one. */
    private static View page(ViewGroup pager, String text) {
        // Each check scans every child and keeps the last one that shows the text; the wait ends
        // once any child shows it.
        View[] page = new View[1];
        Backend.waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (Backend.texts(pager.getChildAt(i)).contains(text)) {
                    page[0] = pager.getChildAt(i);
                }
            }
            return page[0] != null;
        });
        return page[0];
    }
}
