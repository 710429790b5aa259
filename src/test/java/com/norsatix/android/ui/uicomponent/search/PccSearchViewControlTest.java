package com.norsatix.android.ui.uicomponent.search;

import static com.norsatix.peandroid.Backend.names;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PERootActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The search box of a list screen (My Patients) filters the list as the user types.
 */
@RunWith(AppTestRunner.class)
public class PccSearchViewControlTest {

    @Test
    public void typingFiltersTheListAndClearingRestoresIt() {
        PERootActivity patients = Backend.patients("jsmith", "Passw0rd!");
        RecyclerView list = patients.findViewById(R.id.patient_list_view);
        List<String> all = names(list);
        patients.findViewById(androidx.appcompat.R.id.search_button).performClick();
        EditText query = patients.findViewById(androidx.appcompat.R.id.search_src_text);
        // Every word must occur in the name, facility or id, inside a word, in any case.
        query.setText("GARET wil");
        Backend.waitFor(() -> names(list).equals(List.of("Wilson, Margaret E")));
        query.setText("");
        Backend.waitFor(() -> names(list).equals(all));
    }
}
