package pe.solrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.api.login.LoginApi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A screen's toggle, as PEBaseFragment and PEBaseActivity hold one: the screen gets the responses
 * to the requests it sent under its current receiver id, while the toggle is enabled.
 */
@RunWith(AppTestRunner.class)
public class CountedToggleTest {
    private final List<PccStatusResponse> received = new CopyOnWriteArrayList<>();
    private final CountedToggle toggle = new CountedToggle() {
        @Override
        public Object createPayload() {
            return CountedToggleTest.this;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PccStatusResponse response) {
        if (response.isTargetReceiverId(toggle.getReceiverId())) {
            received.add(response);
        }
    }

    @Before
    public void setUp() {
        Backend.configure();
    }

    @Test
    public void receivesResponsesToItsCurrentRequestsWhileEnabled() {
        toggle.setEnabled(true);
        Integer first = toggle.getReceiverId();
        login();
        Backend.waitFor(() -> received.size() == 1);
        PccStatusResponse late = received.get(0);

        toggle.setEnabled(false);
        EventBus.getDefault().post(late);
        assertEquals(1, received.size());

        // Enabled again, it has a new id: a late response to an earlier request is not its own.
        toggle.setEnabled(true);
        assertNotEquals(first, toggle.getReceiverId());
        EventBus.getDefault().post(late);
        assertEquals(1, received.size());
        login();
        Backend.waitFor(() -> received.size() == 2);
        toggle.setEnabled(false);
    }

    private void login() {
        new LoginApi.Login("jsmith", "Passw0rd!", "3.2.1").setTargetReceiverId(toggle.getReceiverId()).postRequestAsync();
    }
}
