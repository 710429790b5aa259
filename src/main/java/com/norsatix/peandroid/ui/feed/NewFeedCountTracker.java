/*
 * Asks the alerts API in the background for feeds since a given time and reports how many came
 * back for this tracker's categories. The constructor registers with the default event bus and
 * tags each request with a receiver id. The response handler uses that id to drop replies meant
 * for other trackers, and release must be called to end the registration.
 */
package com.norsatix.peandroid.ui.feed;

import com.norsatix.peandroid.api.alerts.AlertApi;

import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

import pe.solrino.SequenceGenerator;
import pe.calnovan.DateUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewFeedCountTracker {
    private final int receiverId;
    private final FeedCategoryList categoryList;
    private final OnFeedCountListener listener;

    public NewFeedCountTracker(FeedCategoryList categoryList, OnFeedCountListener listener) {
        this.receiverId = SequenceGenerator.getInstance().next();
        EventBus.getDefault().register(this);
        this.categoryList = categoryList;
        this.listener = listener;
    }

    public void fetchFeedsForDate(long lastRefreshTime) {
        // Zero is treated as unset: nothing is fetched and the listener is not called.
        if (lastRefreshTime == 0) {
            return;
        }

        // Period characters are stripped from the formatted date before it is sent.
        String startDate = DateUtils.getEasternTimeFormat()
            .format(new Date(lastRefreshTime))
            .replace(".", "");

        new AlertApi.GetFeeds.FeedQuery(categoryList.getItems())
            .withShowClearedAlerts(true)
            .withAllLabResults(true)
            .withStartDate(startDate)
            .build()
            .setTargetReceiverId(receiverId)
            .postRequestAsync();
    }

    /**
     * Unregisters from the bus that the constructor registered with; call when the view that
     * made this tracker is destroyed.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNewFeedCount(AlertApi.GetFeeds.Response response) {
        if (!response.isTargetReceiverId(receiverId)) {
            return;
        }

        // A response without an alert list is ignored even when it reports failure, so the
        // listener hears nothing in that case.
        if (listener != null && response.getPractAlertList() != null) {
            listener.onFeedCountChanged(
                response.isSuccess(),
                response.getPractAlertList().size()
            );
        }
    }

    interface OnFeedCountListener {
        void onFeedCountChanged(boolean success, int count);
    }
}
