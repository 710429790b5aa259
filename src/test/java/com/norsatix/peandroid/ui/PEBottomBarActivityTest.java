package com.norsatix.peandroid.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.uicomponent.MenuItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class PEBottomBarActivityTest {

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

    private static void rows(View v, String indent) {
        if (v instanceof TextView) System.out.println("DUMP row " + indent + ((TextView) v).getText() + " icon=" + ((TextView) v).getCompoundDrawablesRelative()[0]);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rows(((ViewGroup) v).getChildAt(i), indent + " ");
    }

    @Test
    public void explore() {
        for (String[] u : new String[][] {{"jsmith", "Passw0rd!"}, {"alee", "Welcome1!"}}) {
            PERootActivity root = Backend.home(u[0], u[1]);
            Backend.waitFor(() -> Backend.server() != null);
            for (int i = 0; i < 50; i++) Backend.waitFor(() -> true);
            MenuItemView sign = root.findViewById(R.id.bb_sign);
            System.out.println("DUMP " + u[0] + " sign enabled=" + sign.isEnabled() + " dot=" + sign.findViewById(R.id.badgeDot).getVisibility());
            sign.performClick();
            Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog d = ShadowDialog.getLatestDialog();
            rows(d.getWindow().getDecorView(), "");
            d.dismiss();
            root.findViewById(R.id.bb_more).performClick();
            Backend.waitFor(() -> ShadowDialog.getLatestDialog() != d);
            rows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "");
            ShadowDialog.getLatestDialog().dismiss();
            Backend.endSession();
        }
    }
}
