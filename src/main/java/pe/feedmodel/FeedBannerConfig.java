package pe.feedmodel;

import com.norsatix.peandroid.ui.feed.model.FeedBannerType;
import com.norsatix.peandroid.ui.feed.model.ImageBannerSource;

/**
 * Image banner: a network photo (getImageUrl) or a local drawable (getImageResId), as the source
 * says.
 */
public abstract class FeedBannerConfig implements FeedBanner {

    @Override
    public FeedBannerType getBannerType() {
        return FeedBannerType.IMAGE;
    }

    public abstract ImageBannerSource getImageSource();

    public abstract String getImageUrl();

    public abstract int getImageResId();
}
