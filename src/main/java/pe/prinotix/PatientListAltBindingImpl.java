/*
 * Wires a list screen whose own layout has no bound expressions; all binding work goes to the
 * included list-content binding. The constructor maps seven views, hands five of them to the base
 * class and registers the included binding as observed field 0. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to that child. When the child reports a
 * change of any property, bit 0 is set, so this binding counts as pending until its next
 * executeBindings clears the flags.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;

public class PatientListAltBindingImpl extends ActivityAlertListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // View index 1, the coordinator layout, includes patient_list_content, and that layout's
        // binding is placed at index 2.
        sIncludes.setIncludes(1, 
            new String[] {"patient_list_content"},
            new int[] {2},
            new int[] {R.layout.patient_list_content});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id get indexes 3 to 6: toolbar 3, filter spinner 4, search control 5, app
        // bar 6; the constructor casts depend on this mapping.
        sViewsWithIds.put(R.id.toolbar_actionbar, 3);
        sViewsWithIds.put(R.id.toolbar_filter, 4);
        sViewsWithIds.put(R.id.search_view_control, 5);
        sViewsWithIds.put(R.id.appbar, 6);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // bit 0: included layout changed, bit 1: everything invalidated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PatientListAltBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PatientListAltBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (pe.ixronor.FastScrollPatientListBinding) bindings[2]
            , (com.norsatix.android.ui.uicomponent.search.PccSearchViewControl) bindings[5]
            , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[3]
            , (android.widget.Spinner) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included binding, so its property changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.alertListContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full refresh reaches the list content.
        alertListContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding.
        if (alertListContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes LiveData under the same owner.
        alertListContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludedChanged((pe.ixronor.FastScrollPatientListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onIncludedChanged(pe.ixronor.FastScrollPatientListBinding includedView, int mDirtyFlagsSet) {
        switch (mDirtyFlagsSet) {
            // 0 stands for a change of any property
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as handled without storing anything; executeBindings reads no
        // variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing bit 0 here ends the pending state that onIncludedChanged set.
            mDirtyFlags = 0;
        }
        // only the included layout has bindings
        executeBindingsOn(alertListContent);
    }
}
