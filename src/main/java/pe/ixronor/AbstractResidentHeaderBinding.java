/*
 * Abstract data-binding class for a feed card layout. The constructor receives the inflated root
 * and fourteen child views (header, photo, banner icon and text, detail and item containers, two
 * date texts, category color view, card and resident texts) and keeps each in a public final
 * field. The FeedItem shown is held in a bindable field, and each subclass must provide
 * setViewModel to bind one.
 */
package pe.ixronor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.uicomponent.NetworkImageView;

import pe.zalvovel.FeedItem;

/**
 * Base for a feed card: a resident header, a banner, a detail container for the item's own layout
 * and a row of action buttons.
 */
public abstract class AbstractResidentHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final NetworkImageView photoImage;

    @NonNull
    public final ImageView bannerIconImage;

    @NonNull
    public final PccTextView bannerText;

    @NonNull
    public final LinearLayout detailContainer;

    @NonNull
    public final PccTextView effectiveDateText;

    @NonNull
    public final PccTextView effectiveDateWithTimezoneText;

    @NonNull
    public final LinearLayout feedItemContainer;

    @NonNull
    public final View categoryColorView;

    @NonNull
    public final RelativeLayout feedHeaderContainer;

    @NonNull
    public final CardView card;

    @NonNull
    public final PccTextView residentLabelText;

    @NonNull
    public final PccTextView residentText;

    @Bindable
    protected FeedItem residentModel;

    protected AbstractResidentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout headerContainer, LinearLayout contentContainer, NetworkImageView photoImage,
            ImageView bannerIconImage, PccTextView bannerText, LinearLayout detailContainer,
            PccTextView effectiveDateText, PccTextView effectiveDateWithTimezoneText,
            LinearLayout feedItemContainer, View categoryColorView,
            RelativeLayout feedHeaderContainer, CardView card, PccTextView residentLabelText,
            PccTextView residentText) {
        // ViewDataBinding takes the component, root and local field count first; the fourteen
        // child views are stored only after that.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerContainer = headerContainer;
        this.contentContainer = contentContainer;
        this.photoImage = photoImage;
        this.bannerIconImage = bannerIconImage;
        this.bannerText = bannerText;
        this.detailContainer = detailContainer;
        this.effectiveDateText = effectiveDateText;
        this.effectiveDateWithTimezoneText = effectiveDateWithTimezoneText;
        this.feedItemContainer = feedItemContainer;
        this.categoryColorView = categoryColorView;
        this.feedHeaderContainer = feedHeaderContainer;
        this.card = card;
        this.residentLabelText = residentLabelText;
        this.residentText = residentText;
    }

    /**
     * Left abstract, so each concrete layout class supplies how a FeedItem, or null, is bound to
     * the card's views.
     */
    public abstract void setViewModel(@Nullable FeedItem viewModel);
}
