package com.norsatix.peandroid.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.api.login.LoginApi;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.api.setting.FeedSettingsApi;
import com.norsatix.peandroid.api.setting.model.FeedSettingItem;

import java.util.List;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import pe.torranor.SessionState;

/**
 * Round trips of the app's requests through the stand-in server: what it answers comes from its
 * data, and what the app changes shows in later replies.
 */
@RunWith(AppTestRunner.class)
public class StandInServerTest {
    private Receiver receiver;

    @Before
    public void setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        Backend.configure();
        receiver = new Receiver();
    }

    @Test
    public void loginOpensASessionForTheUser() {
        LoginApi.Login.Response login = receiver.send(new LoginApi.Login("alee", "Welcome1!", "3.2.1"));
        assertTrue(login.isSuccess());
        assertEquals(Integer.valueOf(102), login.getUserId());
        assertEquals(login.getSessionToken(), SessionState.getInstance().getKey());
        assertTrue(receiver.send(new FeedSettingsApi.GetFeedsSetting()).isSuccess());
    }

    @Test
    public void residentListHoldsTheUsersResidents() {
        receiver.send(new LoginApi.Login("jsmith", "Passw0rd!", "3.2.1"));
        // jsmith's facilities hold residents 1001 to 1006 (in stubs/server/data.json); 1006 is discharged.
        assertEquals(Set.of(1001, 1002, 1003, 1004, 1005), clientIds(receiver.send(new ResidentApi.RetrieveResidentList(0, 0))));
        assertEquals(Set.of(1001, 1002, 1003, 1004, 1005, 1006), clientIds(receiver.send(new ResidentApi.RetrieveResidentList(1, 0))));
    }

    @Test
    public void savedFeedSettingShowsInTheNextReply() {
        receiver.send(new LoginApi.Login("alee", "Welcome1!", "3.2.1"));
        List<FeedSettingItem> settings = receiver.<FeedSettingsApi.GetFeedsSetting.Response>send(
                new FeedSettingsApi.GetFeedsSetting()).getSettings();
        FeedSettingItem vital = find(settings, "feed.enabled.vital");
        boolean was = vital.getValue();
        vital.setValue(!was);
        assertTrue(receiver.send(new FeedSettingsApi.SetFeedsSetting(settings)).isSuccess());
        List<FeedSettingItem> after = receiver.<FeedSettingsApi.GetFeedsSetting.Response>send(
                new FeedSettingsApi.GetFeedsSetting()).getSettings();
        assertEquals(!was, find(after, "feed.enabled.vital").getValue());
        // Back as it was, for other tests that log in as this user.
        vital.setValue(was);
        receiver.send(new FeedSettingsApi.SetFeedsSetting(settings));
    }

    private static Set<Integer> clientIds(ResidentApi.RetrieveResidentList.Response response) {
        Set<Integer> ids = new HashSet<>();
        for (Resident resident : response.getResidents()) ids.add(resident.getClientId());
        return ids;
    }

    private static FeedSettingItem find(List<FeedSettingItem> settings, String name) {
        for (FeedSettingItem item : settings) {
            if (name.equals(item.getName())) return item;
        }
        throw new AssertionError("no setting " + name);
    }
}
