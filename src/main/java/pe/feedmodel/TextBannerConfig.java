package pe.feedmodel;

import com.norsatix.peandroid.ui.feed.model.FeedBannerType;

/**
 * Text banner drawn on a colored background.
 */
public abstract class TextBannerConfig implements FeedBanner {

    @Override
    public FeedBannerType getBannerType() {
        return FeedBannerType.TEXT;
    }

    public abstract String getText();

    public abstract int getColorResId();
}
