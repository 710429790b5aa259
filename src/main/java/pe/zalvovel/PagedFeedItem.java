package pe.zalvovel;

import android.os.Bundle;

import androidx.annotation.LayoutRes;

import com.norsatix.peandroid.api.alerts.model.feed.PractAlert;
import com.norsatix.peandroid.ui.feed.model.FeedActionType;

import java.util.ArrayList;
import java.util.List;

import pe.feedmodel.AssessmentChangeHolder;

/**
 * Expandable group item. Provides support for CIC, LAB, RAD.
 *
 * @param <T> The model for each item. Can be one of the following,
 *            {@link AssessmentChange}, {@link ReportDetailVO}, {@link RadiologyDetail}.
 */
public abstract class PagedFeedItem<T> extends FeedItem {

    protected PagedFeedItem(PractAlert alert) {
        super(alert);
    }

    public FeedActionType getActionType() {
        return FeedActionType.NONE;
    }

    public FeedActionType getPrimaryActionType() {
        return FeedActionType.NONE;
    }

    /**
     * @return The slot items to display.
     */
    public abstract List<AssessmentChangeHolder<T>> getItems();

    /**
     * @param position The position of the item that is expanded.
     * @return An optional bundle tied to an item.
     */
    public abstract Bundle getItemBundle(int position);

    /**
     * Subclasses that cap getItems report here whether any items were cut off.
     */
    public boolean hasOverflowItems() {
        return false;
    }

    public String getFileId2() {
        return null;
    }

    public String getImageLinkUrl2() {
        return null;
    }

    public boolean hasFileAttachment2() {
        return false;
    }

    public boolean hasImageUrl2() {
        return false;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public boolean hasCategories() {
        return false;
    }

    public String getCategoriesText() {
        return null;
    }

    /**
     * Wraps every item with no cap.
     */
    protected List<AssessmentChangeHolder<T>> wrapItems(List<T> items) {
        return wrapItems(items, items.size());
    }

    /**
     * Each holder gets the total count and a 1-based index. With 12 items and a limit of 10, ten
     * holders are numbered 1 to 10, and each carries a total of 12. A limit above the size is
     * clamped, and a zero or negative limit gives an empty list.
     */
    protected List<AssessmentChangeHolder<T>> wrapItems(List<T> items, int limit) {
        List<AssessmentChangeHolder<T>> containers = new ArrayList<>();

        if (limit > items.size()) {
            limit = items.size();
        }

        for (int position = 0; position < limit; position++) {
            containers.add(new AssessmentChangeHolder<T>(items.size(), position + 1, items.get(position)));
        }
        return containers;
    }
}
