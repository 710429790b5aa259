/*
 * Base view data for a feed cell wrapping one PractAlert. Subclasses override getBanner,
 * getActions and getActionBundle. The banner helpers here turn whatever getBanner returns into a
 * photo URL, local icon, text or color, and action helpers walk whatever getActions returns.
 * Resources and strings come from the PEApplication singleton.
 */
package pe.zalvovel;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.alerts.model.feed.PractAlert;
import com.norsatix.peandroid.ui.feed.model.FeedActionType;
import com.norsatix.peandroid.ui.feed.model.FeedBannerType;
import com.norsatix.peandroid.ui.feed.model.FeedCategory;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import pe.torranor.TimeZoneStore;
import pe.feedmodel.FeedBanner;
import pe.feedmodel.FeedBannerConfig;
import pe.feedmodel.TextBannerConfig;
import pe.calnovan.DateUtils;

/**
 * Configure the display of an alert item in the feed.
 */
public abstract class FeedItem {

    /**
     * Shared with subclasses and read live by every getter; the constructor does not check it for
     * null.
     */
    protected PractAlert alert;

    protected FeedItem(PractAlert alert) {
        this.alert = alert;
    }

    /**
     * @return The action at the given position.
     */
    public FeedActionType getActionTypeAt(int position) {
        // Index into getActions(); with the default empty list any call throws from List.get.
        return getActions().get(position);
    }

    public String getActionLabel(int position) {
        // The empty check only covers the no-actions case; a non-empty list with a bad position
        // still throws.
        return getActions().isEmpty() ? "" : PEApplication.getInstance().getString(getActionTypeAt(position).getLabelResId());
    }

    /**
     * @return The available actions, or empty if no action can be performed.
     * @see FeedActionType
     */
    public List<FeedActionType> getActions() {
        // Default of no actions makes hasVisibleActions false and getActionLabel return an empty
        // string.
        return Collections.emptyList();
    }

    /**
     * @return The alert associated with this item.
     */
    public PractAlert getAlert() {
        return this.alert;
    }

    /**
     * @return Whether the cell has a photo to display.
     */
    public boolean hasPhotoUrl() {
        FeedBanner banner = getBanner();
        // The && short-circuit keeps the cast from running unless the banner type reports an
        // image, so image-type banners must be FeedBannerConfig instances.
        return banner.getBannerType().isImage() && ((FeedBannerConfig) banner).getImageSource().isNetwork();
    }

    /**
     * @return Should return the photo URL string if one is set. Can return null.
     */
    public String getPhotoUrl() {
        // Null whenever the banner is not a network image.
        return hasPhotoUrl() ? ((FeedBannerConfig) getBanner()).getImageUrl() : null;
    }

    public Bundle getActionBundle(int position) {
        // Default is null, while the card subclasses shown return a bundle.
        return null;
    }

    public boolean hasBannerIcon() {
        FeedBanner banner = getBanner();
        // Local counterpart of hasPhotoUrl: true only for image banners whose source is local.
        return banner.getBannerType().isImage() && ((FeedBannerConfig) banner).getImageSource().isLocal();
    }

    public Drawable getBannerIcon() {
        // Falls back to R.drawable.empty, so a drawable lookup is made even without an icon.
        int resId = hasBannerIcon()
                ? ((FeedBannerConfig) getBanner()).getImageResId()
                : R.drawable.empty;
        return ResourcesCompat.getDrawable(PEApplication.getInstance().getResources(), resId, PEApplication.getInstance().getTheme());
    }

    public boolean hasBannerText() {
        FeedBanner banner = getBanner();
        return banner.getBannerType().isText();
    }

    @ColorInt
    public int getBannerColor() {
        // Transparent fallback keeps the color lookup valid when there is no text banner.
        int colorResId = hasBannerText()
                ? ((TextBannerConfig) getBanner()).getColorResId()
                : android.R.color.transparent;
        return ContextCompat.getColor(PEApplication.getInstance(), colorResId);
    }

    public String getBannerText() {
        return hasBannerText()
                ? ((TextBannerConfig) getBanner()).getText()
                : null;
    }

    public FeedBanner getBanner() {
        // FeedBanner is used as a lambda here, so its single abstract method yields the banner
        // type, NONE by default.
        return () -> getDefaultBannerType();
    }

    public String getCategoryLabel() {
        return PEApplication.getInstance()
                .getString(getCategory().getNameResId());
    }

    public String getEffectiveDateText() {
        // The effective date is treated as epoch milliseconds.
        return DateUtils.getDateTimeFormat()
                .format(new Date(this.alert.getAlertEffectiveDate()));
    }

    public String getEffectiveDateWithTimezone() {
        // Uses the alert's preformatted date string, not the millisecond value, plus the time zone
        // stored for the alert's facility id.
        return PEApplication.getInstance()
                .getString(R.string.feed_effective_date_with_timezone, alert.getAlertEffectiveDateStr(), TimeZoneStore.getTimeZone(alert.getClientFacId()));
    }

    public String getResidentName() {
        return this.alert.getResidentFullName();
    }

    public FeedCategory getCategory() {
        return FeedCategory.fromCode(this.alert.getAlertType());
    }

    public int getCategoryColor() {
        return ResourcesCompat.getColor(PEApplication.getInstance().getResources(),
                getCategory().getColorResId(),
                PEApplication.getInstance().getTheme());
    }

    public boolean isActionHidden(int position) {
        return false;
    }

    public boolean hasVisibleActions() {
        // Returns true at the first action not hidden; getActions() is re-evaluated each
        // iteration, and LabFeedItem builds a new list each time.
        for (int position = 0; position < getActions().size(); position++) {
            if (!isActionHidden(position)) {
                return true;
            }
        }
        return false;
    }

    private static FeedBannerType getDefaultBannerType() {
        return FeedBannerType.NONE;
    }
}
