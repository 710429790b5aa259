package com.norsatix.peandroid.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PERootActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
    }

    @Test
    public void validLoginReachesTheFeed() {
        LoginActivity login = Backend.login("jsmith", "Passw0rd!").get();
        Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        PERootActivity root = Backend.started(login, PERootActivity.class);
        RecyclerView list = root.findViewById(R.id.list_view);
        assertNotNull(list);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }
}
