package com.norsatix.peandroid.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsatix.android.network.api.PccRawBaseRequest;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.api.centrallogin.CentralLoginApi;
import com.norsatix.peandroid.api.facility.FacilityOpenApi;
import com.norsatix.peandroid.api.login.LoginApi;
import com.norsatix.peandroid.api.mav.MobileAppVersionApi;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.api.setting.FeedSettingsApi;
import com.sun.net.httpserver.Headers;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import pe.ixtero.ApiConfig;
import pe.torranor.SessionState;

/**
 * The app's requests against the stand-in server: where they go, what they carry, and how their
 * responses come back on the event bus.
 */
@RunWith(AppTestRunner.class)
public class PEBaseRequestTest {
    /** Another name of the stand-in server: the version service's fixed host. */
    private static final String MAV = "mav.vendor.example";

    private Receiver receiver;
    private LoginApi.Login.Response login;

    @Before
    public void setUp() {
        Backend.configure();
        receiver = new Receiver();
        login = receiver.send(new LoginApi.Login("jsmith", "Passw0rd!", "3.2.1"));
        assertTrue(login.isSuccess());
    }

    @Test
    public void eachServiceReachesTheBaseUrlItsAnnotationSelects() {
        ApiConfig api = ApiConfig.getInstance();
        assertEquals(MAV, hostReached(api::setPccRootUrl, new ResidentApi.RetrieveResidentList(0, 0), "service/pract/residents"));
        assertEquals(MAV, hostReached(api::setOpenApiUrl, new FacilityOpenApi.GetFacility(1, List.of()),
                "api/internal/preview1/orgs/1/facs/1"));
        assertEquals(MAV, hostReached(api::setCentralUrl, new CentralLoginApi.CentralLogin("DEMO"), "ws/getenvironment/DEMO"));
        // The version service keeps its own URL, path included, whatever the settings say.
        assertEquals(MAV, hostReached(url -> { }, new MobileAppVersionApi.ApplicationVersionInfo("3.2.1"),
                "prod/preview1/application-versions"));
    }

    @Test
    public void requestCarriesTheSessionHeaders() {
        assertTrue(receiver.send(new FeedSettingsApi.GetFeedsSetting()).isSuccess());
        Headers headers = Backend.server().lastHeaders("service/pract/users/settings");
        assertEquals(login.getSessionToken(), headers.getFirst("PCC-SESSION-TOKEN"));
        assertEquals(login.getSessionToken(), headers.getFirst("X-PCC-SESSION-TOKEN"));
        assertEquals("jsmith", headers.getFirst("X-PCC-User"));
        assertEquals(String.valueOf(login.getDefaultFacilityId()), headers.getFirst("X-PCC-FacId"));
    }

    @Test
    public void responseReachesOnlyTheReceiverThatSentIt() {
        Receiver other = new Receiver();
        FeedSettingsApi.GetFeedsSetting.Response response = receiver.send(new FeedSettingsApi.GetFeedsSetting());
        assertTrue(response.isSuccess());
        assertFalse(response.getSettings().isEmpty());
        assertFalse(other.responses.contains(response));
    }

    @Test
    public void failuresArriveAsStatuses() {
        // A reply whose status tells of a failure: a refused login.
        PccStatusResponse refused = receiver.send(new LoginApi.Login("jsmith", "wrong", "3.2.1"));
        assertFalse(refused.isSuccess());
        assertEquals("Login failed.", refused.status.messageDetails);
        // An HTTP error, its body read for the status: an unknown resident.
        PccStatusResponse unknown = receiver.send(new ResidentApi.ResidentDetail.ResidentDetailBuilder(999).build());
        assertEquals(404, unknown.httpStatusCode);
        assertEquals("Resident 999 was not found", unknown.status.message);
        // Without a session the request is not sent.
        SessionState.getInstance().clear();
        assertEquals(102, receiver.send(new FeedSettingsApi.GetFeedsSetting()).status.code);
    }

    /**
     * Points one base URL (through its setter) at the version service's host and the others at
     * localhost, sends the request and returns the host it reached.
     */
    private String hostReached(Consumer<String> setUrl, PccRawBaseRequest<?, ?> request, String path) {
        Backend.configure();
        ApiConfig.getInstance().setCentralUrl(Backend.URL);
        setUrl.accept("https://" + MAV);
        assertTrue(receiver.send(request).isSuccess());
        return Backend.server().lastHeaders(path).getFirst("Host");
    }
}
