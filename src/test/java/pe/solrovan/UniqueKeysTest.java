package pe.solrovan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A value written under one key name arrives where it is read under another.
 */
@RunWith(AppTestRunner.class)
public class UniqueKeysTest {

    @Test
    public void theTabLoginOpensIsTheTabTheRootScreenSelects() {
        LoginActivity login = Backend.login("jsmith", "Passw0rd!").get();
        Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent afterLogin = shadowOf(login).peekNextStartedActivity();
        PERootActivity home = Backend.started(login, PERootActivity.class);
        home.findViewById(R.id.bb_patients).performClick();
        ActivityController<PERootActivity> patients = Robolectric.buildActivity(PERootActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        assertTrue(patients.get().findViewById(R.id.bb_patients).isSelected());

        // The root screen (singleTop) on the Patients tab gets the login's intent: it shows the feeds tab.
        patients.newIntent(afterLogin);
        assertTrue(patients.get().findViewById(R.id.bb_feeds).isSelected());
        assertFalse(patients.get().findViewById(R.id.bb_patients).isSelected());
    }
}
