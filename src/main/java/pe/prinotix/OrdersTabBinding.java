/*
 * Holds fixed references to the orders tab's views and the bindable orders view model. The views
 * cover filtering, search, the order list with its pull-to-refresh wrapper, and the empty state.
 * All references are handed in once through the protected constructor and never reassigned. Data
 * enters only through setOrdersViewModel, whose behaviour is left to a subclass.
 */
package pe.prinotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.android.ui.uicomponent.search.PccSearchViewControl;
import com.norsatix.peandroid.ui.patientchart.order.viewmodel.OrdersTabViewModel;
import pe.solrovan.AbstractEmptyViewBinding;

/**
 * Binding for the orders tab layout.
 */
public abstract class OrdersTabBinding extends ViewDataBinding {
    // Included empty state layout
    @NonNull public final AbstractEmptyViewBinding includedState;
    // Order filter
    @NonNull public final Spinner filterSpinner;
    // Recycler view
    @NonNull public final PinnedHeaderRecycleView orderList;
    // Empty view
    @NonNull public final RelativeLayout emptyContainer;
    @NonNull public final View divider;
    @NonNull public final TextView emptyText;
    // Search icon
    @NonNull public final ImageView searchIcon;
    @NonNull public final TextView countText;
    // Search view
    @NonNull public final PccSearchViewControl searchControl;
    // Order list wrapper to allow pulling to refresh
    @NonNull public final SwipeRefreshLayout refreshLayout;
    /**
     * Set through setOrdersViewModel and stored for the layout's bindings.
     */
    @Bindable
    protected OrdersTabViewModel ordersViewModel;

    /**
     * includedState is a nested binding for an included layout rather than a view, so its own
     * views are reached through it.
     */
    protected OrdersTabBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        AbstractEmptyViewBinding includedState,
        Spinner filterSpinner,
        PinnedHeaderRecycleView orderList,
        RelativeLayout emptyContainer,
        View divider,
        TextView emptyText,
        ImageView searchIcon,
        TextView countText,
        PccSearchViewControl searchControl,
        SwipeRefreshLayout refreshLayout
                              ) {
        // Passes the binding component, root view and observed-field count up before the view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.includedState = includedState;
        this.filterSpinner = filterSpinner;
        this.orderList = orderList;
        this.emptyContainer = emptyContainer;
        this.divider = divider;
        this.emptyText = emptyText;
        this.searchIcon = searchIcon;
        this.countText = countText;
        this.searchControl = searchControl;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The only entry point for data into this binding. Null is permitted.
     */
    public abstract void setOrdersViewModel(@Nullable OrdersTabViewModel ordersViewModel);

}
