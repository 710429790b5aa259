/*
 * Abstract base for the order history screen's binding. It holds final references to the toolbar,
 * the title, description and directions texts, several containers, the history list and an
 * included loading or empty view binding, all supplied by a subclass constructor. The single
 * bindable value is the Order, whose setter is left to the subclass. OrderHistoryBindingImpl in
 * this package implements that setter and writes the order's description and directions into their
 * text views.
 */
package pe.prinotix;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.api.order.model.Order;

import pe.solrovan.AbstractEmptyViewBinding;

public abstract class OrderHistoryBinding extends ViewDataBinding {
    @NonNull
    public final PccTextView titleView;
    @NonNull
    public final PccTextView descriptionView;
    @NonNull
    public final PccTextView directionsView;
    @NonNull
    public final LinearLayout historyInfoContainer;
    /**
     * A nested binding rather than a plain view, so its owner must forward invalidation, pending
     * checks and the lifecycle owner to it.
     */
    @NonNull
    public final AbstractEmptyViewBinding loadingEmptyView;
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final PccToolbar toolbar;
    /**
     * Read by the subclass during executeBindings; it is null until setOrder is called.
     */
    @Bindable
    protected Order order;

    protected OrderHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  PccTextView titleView, PccTextView descriptionView, PccTextView directionsView,
                                  LinearLayout historyInfoContainer, AbstractEmptyViewBinding loadingEmptyView,
                                  RecyclerView historyList, LinearLayout listContainer, LinearLayout footerContainer,
                                  FrameLayout contentFrame, PccToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.directionsView = directionsView;
        this.historyInfoContainer = historyInfoContainer;
        this.loadingEmptyView = loadingEmptyView;
        this.historyList = historyList;
        this.listContainer = listContainer;
        this.footerContainer = footerContainer;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }

    public abstract void setOrder(@Nullable Order order);
}
