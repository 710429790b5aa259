package com.norsatix.peandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PEApplicationTest {

    @Test
    public void startsFromTheManifestWithItsResourcesAndChannel() {
        Context context = RuntimeEnvironment.getApplication();
        assertSame(context, PEApplication.getInstance());
        assertEquals("PE", PEApplication.getInstance().getString(R.string.app_name));

        TypedArray theme = context.obtainStyledAttributes(R.style.AppTheme,
                new int[]{com.google.android.material.R.attr.colorPrimary});
        assertNotNull(theme.peekValue(0));
        theme.recycle();

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("firebase_noti_id"));
    }
}
