/*
 * Binds a vital-sign graph card: a root linear layout with a title text, a value text and a graph
 * canvas, all fed from a VitalsFeedItem. setGraphViewModel, or setVariable with id 39, stores the
 * item, sets dirty bit 0 and requests a rebind. executeBindings then snapshots and clears the
 * flags, reads the item's label, summary, two JSON point series and chart bounds, and pushes them
 * to the views. The item's own fields are not observed, so the card refreshes only when an item is
 * set again or the binding is invalidated.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VitalGraphBindingImpl extends VitalGraphBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VitalGraphBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no includes or id map, all four views are found by binding tags: the root at slot
        // 0, the title at 1, the value at 2 and the graph at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VitalGraphBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, matching the empty onFieldChange switch.
        super(bindingComponent, root, 0
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
            , (com.norsatix.peandroid.ui.feed.FeedVitalGraphCanvasView) bindings[3]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            );
        // Clearing each tag removes the marker mapBindings used to locate that view.
        this.titleView.setTag(null);
        this.graphView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the all-ones starting value, so only the full-rebind bit is left after
        // construction.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setGraphViewModel((pe.zalvovel.VitalsFeedItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGraphViewModel(@Nullable pe.zalvovel.VitalsFeedItem GraphViewModel) {
        this.graphViewModel = GraphViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the new item before the rebind is queued.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a concurrent setter leave bits for the
        // next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pe.zalvovel.VitalsFeedItem graphViewModel = this.graphViewModel;
        float graphViewModelChartMin = 0;
        java.lang.String graphViewModelDateRangeLabel = null;
        java.lang.String graphViewModelSummary = null;
        java.lang.String graphViewModelPointsJson = null;
        java.lang.String graphViewModelDiastolicPointsJson = null;
        float graphViewModelChartMax = 0;

        // True for bit 0 after a setter (0x1 & 0x3 = 1) or for bit 1 after invalidateAll (0x2 &
        // 0x3 = 2).
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, both bounds stay 0 and both point strings and both texts stay
                // null, so the card is cleared rather than showing the previous item.
                if (graphViewModel != null) {
                    // read graphViewModel.chartMin
                    graphViewModelChartMin = graphViewModel.getChartMin();
                    // read graphViewModel.dateRangeLabel
                    graphViewModelDateRangeLabel = graphViewModel.getDateRangeLabel();
                    // read graphViewModel.summary
                    graphViewModelSummary = graphViewModel.getSummary();
                    // read graphViewModel.pointsJson
                    graphViewModelPointsJson = graphViewModel.getPointsJson();
                    // read graphViewModel.diastolicPointsJson
                    graphViewModelDiastolicPointsJson = graphViewModel.getDiastolicPointsJson();
                    // read graphViewModel.chartMax
                    graphViewModelChartMax = graphViewModel.getChartMax();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, graphViewModelDateRangeLabel);
            // The primary series comes from pointsJson and the secondary series from
            // diastolicPointsJson; each string is passed to the graph unchanged, null included.
            this.graphView.setPrimaryGraphDataJsonString(graphViewModelPointsJson);
            this.graphView.setSecondaryGraphDataJsonString(graphViewModelDiastolicPointsJson);
            // The maximum is set before the minimum; with no item, both are 0.
            this.graphView.setMaximumValue(graphViewModelChartMax);
            this.graphView.setMinimumValue(graphViewModelChartMin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, graphViewModelSummary);
        }
    }
    // dirty flags: bit 0 (0x1L) graphViewModel changed, bit 1 (0x2L) full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
