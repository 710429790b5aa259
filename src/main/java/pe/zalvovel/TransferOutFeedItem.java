/*
 * Feed card for a transfer-out alert: a network photo banner, one chart action and an analytics
 * bundle, plus census status, destination type and destination location. Each value getter turns
 * null into an empty string, and its has method checks that same value for text.
 */
package pe.zalvovel;

import android.os.Bundle;

import com.norsatix.peandroid.api.alerts.model.feed.PractAlert;
import com.norsatix.peandroid.ui.feed.model.AnalyticsEvent;
import com.norsatix.peandroid.ui.feed.model.FeedActionType;
import com.norsatix.peandroid.ui.feed.model.ImageBannerSource;

import java.util.Arrays;
import java.util.List;

import pe.solrovan.UniqueKeys;
import pe.feedmodel.FeedBanner;
import pe.feedmodel.FeedBannerConfig;
import pe.text.StringUtils;

public class TransferOutFeedItem extends FeedItem {

    public TransferOutFeedItem(PractAlert alert) {
        super(alert);
    }

    @Override
    public FeedBanner getBanner() {
        // Photo comes from the alert's small photo URL; the 0 resource id is only read for local
        // images.
        return new FeedBannerConfig() {
            @Override
            public ImageBannerSource getImageSource() {
                return ImageBannerSource.NETWORK;
            }

            @Override
            public String getImageUrl() {
                return alert.getSmallPhotoUrl();

            }
            @Override
            public int getImageResId() {
                return 0;
            }

        };
    }

    @Override
    public List<FeedActionType> getActions() {
        // Single fixed action, so position 0 is the only valid index.
        return Arrays.asList(FeedActionType.VIEW_CHART);
    }

    @Override
    public Bundle getActionBundle(int position) {
        // Built the same for every position, with the transfer-out analytics event.
        Bundle bundle = new Bundle();

        AnalyticsEvent analyticsEvent = new AnalyticsEvent()
                .setEventCategory("Patient Notifications Stream")
                .setEventAction("Transfer Out Card");
        bundle.putSerializable(UniqueKeys.analyticsEventKey, analyticsEvent);
        return bundle;
    }

    public String getCensusStatus() {
        // Empty string instead of null, so callers can display it without a check.
        return StringUtils.nullToEmpty(alert.getCensusStatus());
    }

    public String getToType() {
        return StringUtils.nullToEmpty(alert.getToType());
    }

    public String getToLocation() {
        return StringUtils.nullToEmpty(alert.getToLocation());
    }

    public Boolean hasCensusStatus() {
        // Tests the same value getCensusStatus returns, so the check and the display agree.
        return StringUtils.hasText(getCensusStatus());
    }

    public Boolean hasToType() {
        return StringUtils.hasText(getToType());
    }

    public Boolean hasToLocation() {
        return StringUtils.hasText(getToLocation());
    }
}
