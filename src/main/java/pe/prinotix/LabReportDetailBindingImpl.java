/*
 * Binds a lab report detail layout to a report, a loading flag and an included empty-view binding,
 * using one bit per input in mDirtyFlags. Each setter stores its value, sets its bit under the
 * object's lock and requests a rebind. A later executeBindings pass copies and clears the bits,
 * then updates only the views whose mask matches. invalidateAll sets a bit that both masks
 * contain, so the next pass refreshes every view. The included binding is invalidated, checked for
 * pending work and rebound together with this one, so callers treat the pair as one unit.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;

/**
 * Binds the lab report screen: the subtitle from the report, the loading text from a flag, and an
 * included empty-view binding held as loadingEmptyView.
 */
public class LabReportDetailBindingImpl extends LabReportDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 12 must equal the slot count given to mapBindings. Slot 4, the FrameLayout,
        // holds the included loading_empty_view layout, whose binding is placed in slot 5 and
        // later cast to loadingEmptyView.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(4,
            new String[] {"loading_empty_view"},
            new int[] {5},
            new int[] {R.layout.loading_empty_view});
        // Views in slots 6 to 11 have ids but no bound expressions, so mapBindings finds them by
        // id instead of by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.child_fragment_title, 8);
        sViewsWithIds.put(R.id.patient_chart_summary_info, 9);
        sViewsWithIds.put(R.id.swipe_refresh_container, 10);
        sViewsWithIds.put(R.id.lab_result_list, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView4;

    /**
     * mapBindings walks the inflated tree once and returns a 12-element array indexed by slot,
     * which the private constructor unpacks.
     */
    public LabReportDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LabReportDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observed slot 0, used for loadingEmptyView. Each cast must
        // match the view type in its slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 1
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[8]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (pe.solrovan.AbstractEmptyViewBinding) bindings[5]
            , (com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView) bindings[9]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[6]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[7]
            );
        // Clears the tag mapBindings used to locate this view, so the view's tag is free once
        // mapping is done.
        this.subtitleView.setTag(null);
        // Registers the included binding as contained by this one, so its rebind requests go
        // through this binding's passes.
        setContainedBinding(this.loadingEmptyView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.footerView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first pass updates all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is in both the 0xa and 0xc masks, so one bit is
                // enough to refresh the subtitle and the footer.
                mDirtyFlags = 0x8L;
        }
        // The included binding has its own flags, so it must be invalidated separately.
        loadingEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts at all ones before the first pass, so a new binding reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included binding still counts as pending for this one.
        if (loadingEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 21 goes to setLabReport and id 19 to setLoading. For any other id the method returns
        // false.
        if (21 == variableId) {
            setLabReport((com.norsatix.peandroid.api.result.model.LabReportDetail) variable);
        }
        else if (19 == variableId) {
            // The cast unboxes to boolean, so a null passed with id 19 throws
            // NullPointerException.
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabReport(@Nullable com.norsatix.peandroid.api.result.model.LabReportDetail LabReport) {
        // The field is written before the bit is set, so any pass that sees the bit reads the new
        // report.
        this.mLabReport = LabReport;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners registered on this binding are told that the labReport property changed,
        // before the rebind is requested.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the included binding so that its lifecycle-aware observers use
        // the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed. Changes reported for any other slot return false and
        // mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((pe.solrovan.AbstractEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(pe.solrovan.AbstractEmptyViewBinding ViewModel, int fieldId) {
        // Only field id 0, the change-everything id, sets flag 0x1; other property ids are
        // ignored. 0x1 is in neither mask, so it reaches only executeBindingsOn(loadingEmptyView).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter that runs during the pass sets
        // a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norsatix.peandroid.api.result.model.LabReportDetail labReport = mLabReport;
        java.lang.String labReportProfileDescription = null;
        boolean loading = mLoading;

        // 0xa is 0x2 (labReport) plus 0x8 (invalidateAll). After only setLabReport, 0x2 & 0xa =
        // 0x2, so the subtitle updates, while 0x2 & 0xc = 0, so the footer is left alone.
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null report the description stays null, and the subtitle is set from that
                // null.
                if (labReport != null) {
                    // read labReport.profileDescription
                    labReportProfileDescription = labReport.getProfileDescription();
                }
        }
        // 0xc is 0x4 (loading) plus 0x8, so a pass after only setLoading touches the footer and
        // not the subtitle.
        if ((dirtyFlags & 0xcL) != 0) {

            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.footerView, loading);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, labReportProfileDescription);
        }
        // Runs on every pass whatever the bits are, so pending work in the included binding is
        // flushed along with this binding.
        executeBindingsOn(loadingEmptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingEmptyView
        flag 1 (0x2L): labReport
        flag 2 (0x4L): loading
        flag 3 (0x8L): null
    flag mapping end*/
}
