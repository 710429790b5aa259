package com.norsatix.peandroid.api;

import com.norsatix.android.network.api.PccRawBaseRequest;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.Backend;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pe.solrino.CountedToggle;

/**
 * A receiver on the event bus as the screens hold one: enabled, it keeps the responses meant for it.
 */
public class Receiver extends CountedToggle {
    public final List<PccStatusResponse> responses = new CopyOnWriteArrayList<>();

    public Receiver() {
        setEnabled(true);
    }

    @Override
    public Object createPayload() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PccStatusResponse response) {
        if (response.isTargetReceiverId(getReceiverId())) {
            responses.add(response);
        }
    }

    /**
     * Posts the request as the screens do and returns the response that reaches this receiver.
     */
    @SuppressWarnings("unchecked")
    public <T extends PccStatusResponse> T send(PccRawBaseRequest<?, ?> request) {
        int before = responses.size();
        request.setTargetReceiverId(getReceiverId()).postRequestAsync();
        Backend.waitFor(() -> responses.size() > before);
        return (T) responses.get(before);
    }
}
