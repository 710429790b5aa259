/*
 * Logs in to the home screen and drives the bottom bar through the shadow dialogs. For Sign, it
 * waits until the item's badge dot appears once the dashboard arrives, opens its sheet, and checks
 * the row labels. It also checks that each row's start icon is a layered drawable carrying the
 * badge layer. For More, it opens the sheet, cancels it, waits for it to close, and clicks again,
 * expecting a new dialog with the three menu rows.
 */
package com.norsatix.peandroid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * The bottom bar's Sign item: its badge and its sub-menu's badges follow the server's dashboard.
 * Its More item opens its sheet again once that sheet is closed.
 */
@RunWith(AppTestRunner.class)
public class PEBottomBarActivityTest {

    @Test
    public void theSignBadgesShowTheServersDashboard() {
        // jsmith has orders to sign and order reviews due (stubs/server/data.json).
        PERootActivity home = Backend.home("jsmith", "Passw0rd!");
        View sign = home.findViewById(R.id.bb_sign);
        // The dashboard arrives asynchronously after login, so the badge becomes visible only
        // after a wait.
        Backend.waitFor(() -> sign.findViewById(R.id.badgeDot).getVisibility() == View.VISIBLE);
        sign.performClick();
        // getLatestDialog is null until the click shows a dialog, hence the null check before
        // isShowing.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The sheet's first child holds one TextView per row.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(
                com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0);
        assertEquals(List.of("Sign Orders", "Order Reviews"), Backend.texts(rows));
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Index 0 of the relative compound drawables is the start-side icon.
            Drawable icon = ((TextView) rows.getChildAt(i)).getCompoundDrawablesRelative()[0];
            assertTrue(icon instanceof LayerDrawable && ((LayerDrawable) icon).findDrawableByLayerId(R.id.ic_badge) != null);
        }
    }

    @Test
    public void moreOpensAgainAfterItsSheetIsClosed() {
        PERootActivity home = Backend.home("jsmith", "Passw0rd!");
        home.findViewById(R.id.bb_more).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        first.cancel();
        // The second click happens only after the first sheet has actually closed.
        Backend.waitFor(() -> !first.isShowing());
        home.findViewById(R.id.bb_more).performClick();
        // The identity check rules out the old dialog still being reported as the latest.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("Settings", "Feedback", "Log Out"), Backend.texts(ShadowDialog.getLatestDialog().findViewById(
                com.google.android.material.R.id.design_bottom_sheet)));
    }
}
