/*
 * Captures the shadow AlarmManager, logs in, and treats the next scheduled alarm as the heartbeat.
 * Firing it has to produce a request to the units-of-measure path carrying the session token, and
 * a new alarm about one interval later. Once the looper clock has passed the session's TTL, firing
 * the saved beat leaves no alarm scheduled.
 */
package com.norsatix.peandroid.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Looper;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.sun.net.httpserver.Headers;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import pe.torranor.SessionState;

/**
 * The heartbeat that login schedules: each beat calls the server and schedules the next while the
 * session is active.
 */
@RunWith(AppTestRunner.class)
public class HeartBeatReceiverTest {
    /**
     * A request to this path is how the test recognises that a beat happened.
     */
    private static final String UOM = "service/pract/allUOM";
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        // Taken before each test so both tests read alarms from the same application's manager.
        alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    @Test
    public void beatCallsTheServerAndSchedulesTheNext() {
        Backend.home("jsmith", "Passw0rd!");
        // The headers object from before the beat is compared by identity, so any new request
        // counts, even if its headers are equal.
        Headers before = Backend.server().lastHeaders(UOM);
        // The heartbeat interval times 800, in milliseconds. An interval of 60 gives 48000.
        long interval = SessionState.getInstance().getHeartBeatInterval() * 800L;
        long start = System.currentTimeMillis();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Backend.waitFor(() -> Backend.server().lastHeaders(UOM) != before);
        assertEquals(SessionState.getInstance().getKey(), Backend.server().lastHeaders(UOM).getFirst("PCC-SESSION-TOKEN"));
        long next = alarms.peekNextScheduledAlarm().triggerAtTime;
        // The alarm is scheduled at some moment between start and now, so its trigger must be one
        // interval after a time within that window.
        assertTrue(next >= start + interval && next <= System.currentTimeMillis() + interval);
    }

    @Test
    public void beatAfterTheSessionTimedOutStopsTheHeartbeat() {
        Backend.home("jsmith", "Passw0rd!");
        ScheduledAlarm beat = alarms.peekNextScheduledAlarm();
        // Moves the main looper clock one second past the TTL and runs what falls due, so the
        // session has expired before the saved beat fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(SessionState.getInstance().getTtlSeconds() + 1));
        alarms.fireAlarm(beat);
        // Runs the work the beat posted to the main thread before checking that nothing was
        // rescheduled.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
