package pe.feedmodel;

import com.norsatix.peandroid.ui.feed.model.FeedBannerType;

/**
 * Banner shown on a feed card.
 */
public interface FeedBanner {

    FeedBannerType getBannerType();
}
