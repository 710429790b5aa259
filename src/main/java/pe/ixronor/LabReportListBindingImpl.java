/*
 * Binds a list screen whose only dynamic part is an included empty or loading view; it declares no
 * variables of its own. The included binding is tracked at local field 0. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to it, so it rebinds
 * together with this layout.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;

public class LabReportListBindingImpl extends PatientListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The eight slots match the count passed to mapBindings. The include places the
        // loading_empty_view layout inside the view at slot 1 and puts its binding in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"loading_empty_view"},
            new int[] {2},
            new int[] {R.layout.loading_empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 3);
        sViewsWithIds.put(R.id.patient_chart_summary_info, 4);
        sViewsWithIds.put(R.id.search_view, 5);
        sViewsWithIds.put(R.id.swipe_refresh_container, 6);
        sViewsWithIds.put(R.id.lab_report_list, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public LabReportListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LabReportListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (pe.solrovan.AbstractEmptyViewBinding) bindings[2]
            , (com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView) bindings[4]
            , (com.norsatix.android.ui.uicomponent.search.PccSearchViewControl) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[3]
            );
        // Links the included binding to this one so that its rebinds are coordinated with this
        // layout's.
        setContainedBinding(this.emptyState);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child keeps its own dirty flags, so it has to be invalidated separately, or its
        // views would keep stale values.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller that waits on this binding
        // also waits for the included view.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here; every id yields true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData bindings inside the included view observe with the same
        // lifecycle owner.
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmptyState((pe.solrovan.AbstractEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmptyState(pe.solrovan.AbstractEmptyViewBinding IncludeEmptyState, int fieldId) {
        // field id 0 means "all properties changed"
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
        synchronized(this) {
            // No view of this layout depends on state, so the flags are only cleared and the work
            // is handed to the included binding.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyState);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
