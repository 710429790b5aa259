/*
 * Logs in and checks the My patients list as the toolbar spinner's filter changes, covering the
 * default residents, the inactive ones, and the all-patients search entered through the action
 * bar's search view. Backend.names gives the shown names in list order, so each expected list is
 * compared in that order.
 */
package com.norsatix.peandroid.ui.mypatients;

import static com.norsatix.peandroid.Backend.names;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PERootActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * My patients: the user's residents, narrowed by the status filter; and the search of all
 * patients on the server, offered to a user without provider access (alee in the data).
 */
@RunWith(AppTestRunner.class)
public class MyPatientsFragmentTest {

    @Test
    public void listsTheResidentsAndTheStatusFilterNarrowsThem() {
        PERootActivity patients = Backend.patients("jsmith", "Passw0rd!");
        RecyclerView list = patients.findViewById(R.id.patient_list_view);
        assertEquals(List.of("Brooks, Evelyn R", "Chen, Robert", "Wilson, Margaret E"), names(list));
        ((Spinner) patients.findViewById(R.id.toolbar_filter)).setSelection(MyPatientsFragment.STATUS_FILTER_INACTIVE);
        // The list reloads after the selection, so the test waits for the single inactive resident
        // rather than asserting at once.
        Backend.waitFor(() -> names(list).equals(List.of("Price, Walter J")));
    }

    @Test
    public void allPatientSearchFindsAResidentByName() {
        PERootActivity patients = Backend.patients("alee", "Welcome1!");
        RecyclerView list = patients.findViewById(R.id.patient_list_view);
        ((Spinner) patients.findViewById(R.id.toolbar_filter)).setSelection(MyPatientsFragment.STATUS_FILTER_ALL_PATIENTS);
        // The all-patients filter shows nothing until a search is typed; waiting for the empty
        // list keeps the later check from seeing the residents list.
        Backend.waitFor(() -> names(list).isEmpty());
        patients.findViewById(androidx.appcompat.R.id.search_button).performClick();
        ((EditText) patients.findViewById(androidx.appcompat.R.id.search_src_text)).setText("garcia");
        Backend.waitFor(() -> names(list).equals(List.of("Garcia, Dorothy M")));
    }
}
