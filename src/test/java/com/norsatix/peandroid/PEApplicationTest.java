/*
 * Checks what the application sets up when Robolectric creates it from the manifest: the singleton
 * instance, the string resources, the app theme's colorPrimary, and the notification channel used
 * for pushes. It also checks that zone rules load for a zone that observes daylight saving, and
 * that feature flags answer from the datafile shipped with the app.
 */
package com.norsatix.peandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;

import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.zone.ZoneRulesProvider;

import pe.analytics.AnalyticsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PEApplicationTest {

    @Test
    public void startsFromTheManifestWithItsResourcesAndChannel() {
        Context context = RuntimeEnvironment.getApplication();
        // The singleton must be the very application Robolectric built, so it has to be set while
        // the application is being created.
        assertSame(context, PEApplication.getInstance());
        assertEquals("PE", PEApplication.getInstance().getString(R.string.app_name));

        TypedArray theme = context.obtainStyledAttributes(R.style.AppTheme,
                new int[]{com.google.android.material.R.attr.colorPrimary});
        // A non-null value means AppTheme, or a theme it inherits from, defines colorPrimary. The
        // TypedArray is recycled after use, as the API requires.
        assertNotNull(theme.peekValue(0));
        theme.recycle();

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // No notification has been posted yet, so the channel must have been created during
        // application start.
        assertNotNull(manager.getNotificationChannel("firebase_noti_id"));
    }

    @Test
    public void zoneRulesLoadFromTheShippedAsset() {
        ZonedDateTime winter = ZonedDateTime.of(2025, 1, 15, 12, 0, 0, 0, ZoneId.of("America/Chicago"));
        // One offset in winter and another six months later shows that real transition rules were
        // loaded, not a single fixed offset.
        assertEquals(ZoneOffset.ofHours(-6), winter.getOffset());
        assertEquals(ZoneOffset.ofHours(-5), winter.plusMonths(6).getOffset());
        assertTrue(ZoneRulesProvider.getAvailableZoneIds().contains("Europe/Paris"));
    }

    @Test
    public void theShippedDatafileDecidesTheFlags() {
        AnalyticsTracker flags = PEApplication.getInstance().getAnalyticsTracker();
        // Known keys answer true for the given numeric argument, and a key absent from the
        // datafile answers false.
        assertTrue(flags.hasPermission("addorder", 1));
        assertTrue(flags.isEnabled("cc_pe_android_dictation_port-794", 2));
        assertFalse(flags.isEnabled("not_in_the_datafile", 1));
    }
}
