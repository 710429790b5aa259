package com.norsatix.android.network.api;

import com.norsatix.android.network.retrofit.IBusToRetro;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Runs the requests that postRequestAsync posts on the event bus, each on a background thread;
 * the request then posts its response on the bus.
 */
public final class RequestDispatcher {

    private static final RequestDispatcher instance = new RequestDispatcher();

    static synchronized void start() {
        if (!EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().register(instance);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRequest(IBusToRetro request) {
        request.postRequestSync();
    }
}
