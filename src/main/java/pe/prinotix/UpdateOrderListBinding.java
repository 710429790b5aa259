/*
 * Declares the binding base for an update-order list screen, holding the bindable fragment and
 * selected count plus final references to the list, header, filter, status spinner, empty-state,
 * footer, refresh and toolbar views. Subclasses implement the two abstract setters to feed those
 * inputs into the views. The included empty-view layout is exposed as its own binding object,
 * AbstractEmptyViewBinding, rather than as a plain view.
 */
package pe.prinotix;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.updateorders.UpdateOrderListFragment;

import pe.solrovan.AbstractEmptyViewBinding;

public abstract class UpdateOrderListBinding extends ViewDataBinding {
    @Bindable
    protected UpdateOrderListFragment mUpdateOrderList;
    @Bindable
    protected int mSelectedCount;
    @NonNull
    public final RelativeLayout listContainer;
    @NonNull
    public final PccTextView headerText;
    @NonNull
    public final PccTextView subHeaderText;
    @NonNull
    public final Button filterButton;
    @NonNull
    public final PccTextView statusText;
    @NonNull
    public final PccTextView dateText;
    /**
     * This is the binding of an included layout rather than a view, so its views are reached
     * through this object.
     */
    @NonNull
    public final AbstractEmptyViewBinding includedBinding;
    @NonNull
    public final LinearLayout spinnerContainer;
    @NonNull
    public final Spinner statusSpinner;
    @NonNull
    public final PinnedHeaderRecycleView orderList;
    @NonNull
    public final PatientInfoSummaryView patientInfoSummary;
    @NonNull
    public final LinearLayout emptyContainer;
    @NonNull
    public final PccTextView emptyText;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final PccToolbar toolbar;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final PccTextView footerText;

    /**
     * Eighteen references arrive already resolved, seventeen views plus the included binding. Many
     * of them share a type such as PccTextView, Button, LinearLayout or RelativeLayout, so
     * argument order alone decides which field receives which view.
     */
    protected UpdateOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout listContainer
        , PccTextView headerText
        , PccTextView subHeaderText
        , Button filterButton
        , PccTextView statusText
        , PccTextView dateText
        , AbstractEmptyViewBinding includedBinding
        , LinearLayout spinnerContainer
        , Spinner statusSpinner
        , PinnedHeaderRecycleView orderList
        , PatientInfoSummaryView patientInfoSummary
        , LinearLayout emptyContainer
        , PccTextView emptyText
        , Button retryButton
        , SwipeRefreshLayout refreshLayout
        , PccToolbar toolbar
        , RelativeLayout footerLayout
        , PccTextView footerText
    ) {
        // The base class is constructed first, then each final field is assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.listContainer = listContainer;
        this.headerText = headerText;
        this.subHeaderText = subHeaderText;
        this.filterButton = filterButton;
        this.statusText = statusText;
        this.dateText = dateText;
        this.includedBinding = includedBinding;
        this.spinnerContainer = spinnerContainer;
        this.statusSpinner = statusSpinner;
        this.orderList = orderList;
        this.patientInfoSummary = patientInfoSummary;
        this.emptyContainer = emptyContainer;
        this.emptyText = emptyText;
        this.retryButton = retryButton;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }
    /**
     * Only the setter is declared here; concrete bindings decide how the fragment reaches the
     * views.
     */
    public abstract void setUpdateOrderList(@Nullable UpdateOrderListFragment updateOrderList);
    /**
     * selectedCount is a primitive int, so it cannot be null and reads as 0 until a value is set.
     */
    public abstract void setSelectedCount(int selectedCount);
}
