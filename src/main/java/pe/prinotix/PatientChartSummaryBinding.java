/*
 * Binds a chart-summary layout: a root linear layout, a frame holding an included
 * loading_empty_view, and a toolbar, titles, summary view, swipe-refresh container and recycler
 * found by id. The constructor maps nine slots, hands them to PatientSummaryBinding and registers
 * the include, stored in toolbarInclude, as a contained binding. The layout binds no values
 * itself. Its dirty bits only record whether a rebind is due, and executeBindings clears them and
 * drives toolbarInclude.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;

import pe.solrovan.AbstractEmptyViewBinding;

public class PatientChartSummaryBinding extends PatientSummaryBinding {
    private static final IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray SPARSE_INT_ARRAY;
    private final LinearLayout rootLayout;
    private final FrameLayout listContainer;
    /**
     * Dirty bits under synchronized(this): 1 means the include reported a change, 2 means a full
     * rebind.
     */
    private long mDirtyFlags;

    public PatientChartSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, SPARSE_INT_ARRAY));
    }

    private PatientChartSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 lets the include, local field 0, report changes through
        // onFieldChange.
        super(bindingComponent, root, 1, (PccTextView)bindings[5], (AbstractEmptyViewBinding)bindings[2], (PatientInfoSummaryView)bindings[6], (SwipeRefreshLayout)bindings[7], (PccToolbar)bindings[3], (PccTextView)bindings[4], (RecyclerView)bindings[8]);
        this.mDirtyFlags = -1L;
        this.setContainedBinding(this.toolbarInclude);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.listContainer = (FrameLayout)bindings[1];
        this.listContainer.setTag((Object)null);
        this.setRootTag(root);
        // Starts the first bind, which also invalidates toolbarInclude so the include binds on the
        // same pass.
        this.invalidateAll();
    }

    /**
     * Replacing the flags with 2 drops any pending bit 1, since a full rebind covers it.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.toolbarInclude.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // A clean outer binding still reports pending while the include has work.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true for every id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        return handled;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onLoadingStateChanged((AbstractEmptyViewBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 from the include sets bit 1; any other field id is ignored with false.
     */
    private boolean onLoadingStateChanged(AbstractEmptyViewBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    /**
     * Forwarded so the include shares this binding's lifecycle owner.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.toolbarInclude);
    }

    static {
        INCLUDED_LAYOUTS = new IncludedLayouts(9);
        // Slot 1, listContainer, hosts loading_empty_view, whose binding fills slot 2; slots 3 to
        // 8 are looked up by id.
        INCLUDED_LAYOUTS.setIncludes(1, new String[]{"loading_empty_view"}, new int[]{2}, new int[]{R.layout.loading_empty_view});
        SPARSE_INT_ARRAY = new SparseIntArray();
        SPARSE_INT_ARRAY.put(R.id.toolbar_actionbar, 3);
        SPARSE_INT_ARRAY.put(R.id.toolbar_title, 4);
        SPARSE_INT_ARRAY.put(R.id.child_fragment_title, 5);
        SPARSE_INT_ARRAY.put(R.id.patient_chart_summary_info, 6);
        SPARSE_INT_ARRAY.put(R.id.swipe_refresh_container, 7);
        SPARSE_INT_ARRAY.put(R.id.vital_result_list, 8);
    }
}
