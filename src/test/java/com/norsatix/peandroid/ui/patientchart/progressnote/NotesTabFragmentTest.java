package com.norsatix.peandroid.ui.patientchart.progressnote;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.patientchart.PatientChartFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import pe.prinotix.NotesTabBinding;

/**
 * The chart's Notes tab lists the resident's notes, newest first, under All, My and Drafts; a tap
 * on a note shows its sections.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NotesTabFragmentTest {

    @Test
    public void listsTheResidentsNotesInEachFilter() {
        NotesTabBinding tab = notesTab(Backend.openChart(Backend.patients("jsmith", "Passw0rd!"), 1001));
        waitForRows(tab.notesList, "Metformin given with breakfast", "Blood sugar 212 before lunch", "Reports left hip pain");

        tab.countText.performClick();
        waitForRows(tab.notesList, "Reports left hip pain");

        tab.subtitleText.performClick();
        waitForRows(tab.notesList, "Call the family about the hip X-ray");
    }

    @Test
    public void aNoteShowsItsSections() {
        PERootActivity patients = Backend.patients("jsmith", "Passw0rd!");
        NotesTabBinding tab = notesTab(Backend.openChart(patients, 1001));
        waitForRows(tab.notesList, "Metformin given with breakfast", "Blood sugar 212 before lunch", "Reports left hip pain");

        tapRow(tab.notesList, "Reports left hip pain");
        Backend.waitForTexts(patients.findViewById(android.R.id.content), "Subjective", "Reports left hip pain after a near-fall yesterday.",
                "Plan", "X-ray left hip. Acetaminophen PRN. Fall precautions.");
    }

    /**
     * Selects the chart's Notes tab and returns its binding.
     */
    static NotesTabBinding notesTab(PatientChartFragment chart) {
        ((TabLayout) chart.getView().findViewById(R.id.patient_chart_tabs)).getTabAt(3).select();
        View list = chart.getView().findViewById(R.id.notes_list);
        return DataBindingUtil.findBinding(list);
    }

    /**
     * Runs the main looper until the list shows exactly these notes, in this order (each given by
     * a part of its text); fails with what it shows.
     */
    static void waitForRows(RecyclerView list, String... expected) {
        try {
            Backend.waitFor(() -> matches(rows(list), expected));
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + rows(list), e);
        }
    }

    private static boolean matches(List<String> rows, String... expected) {
        if (rows.size() != expected.length) {
            return false;
        }
        for (int i = 0; i < expected.length; i++) {
            if (!rows.get(i).contains(expected[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * The texts of each row of the list, scrolled to in turn.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(String.join(" | ", Backend.texts(row(list, i))));
        }
        return rows;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? list : holder.itemView;
    }

    /**
     * Taps the row of the list whose text has this part.
     */
    static void tapRow(RecyclerView list, String part) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(part)) {
                row(list, i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row with " + part + " in " + rows);
    }
}
