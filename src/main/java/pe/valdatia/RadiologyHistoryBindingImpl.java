/*
 * Builds the radiology history binding from an inflated view tree. mapBindings walks the root once
 * and fills an 11-slot array: slots 0-2 are layouts found by their binding tags, slot 3 is the
 * included loading view, and slots 4-10 are views looked up by id. The only state is a long of
 * dirty bits. invalidateAll sets the bits and requests a rebind, and executeBindings clears them
 * and then runs the include. No variables are stored, so a rebind only reaches the nested loading
 * view.
 */
package pe.valdatia;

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

public class RadiologyHistoryBindingImpl extends RadiologyHistoryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll replaces the value with 2; bit 1 marks a change in the loading view.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final FrameLayout containerLayout;

    public RadiologyHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: three tagged layouts, the include at slot 3, and seven id lookups
        // at slots 4-10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }

    private RadiologyHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes must agree with the static tables below; for example,
        // R.id.radiology_history_list is put at 10, so bindings[10] is cast to RecyclerView. The
        // count of 1 is the include, watched as local field 0.
        super(bindingComponent, root, 1, (PccTextView)bindings[6], (AbstractEmptyViewBinding)bindings[3], (PatientInfoSummaryView)bindings[7], (PccTextView)bindings[8], (RecyclerView)bindings[10], (SwipeRefreshLayout)bindings[9], (PccToolbar)bindings[4], (PccTextView)bindings[5]);
        // Links the included binding to this one, so its changes and pending work are seen here.
        this.setContainedBinding(this.loadingEmptyView);
        this.rootLayout = (LinearLayout)bindings[0];
        // The tag only served mapBindings in finding the view, so it is reset to null once the
        // field holds the view.
        this.rootLayout.setTag((Object)null);
        this.headerLayout = (LinearLayout)bindings[1];
        this.headerLayout.setTag((Object)null);
        this.containerLayout = (FrameLayout)bindings[2];
        this.containerLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Nothing in this layout depends on a variable, so a pass only clears the flags and executes
     * the include's pending bindings.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        ViewDataBinding.executeBindingsOn(this.loadingEmptyView);
    }

    /**
     * The lock covers only the read of this binding's own flags; the include keeps its own state
     * and is asked afterwards.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.loadingEmptyView.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Invalidating the include as well makes both bindings re-run on the next pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.loadingEmptyView.invalidateAll();
        this.requestRebind();
    }

    /**
     * Local field 0 is the included loading view; any other id is ignored and returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onLoadingViewChanged((AbstractEmptyViewBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * For field id 0 this sets bit 1 and returns true, which lets the base class request a rebind;
     * any other field id is ignored.
     */
    private boolean onLoadingViewChanged(AbstractEmptyViewBinding LoadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes the owner down so the include observes lifecycle-aware data under the same owner as
     * this binding.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns true for every variableId and keeps nothing, since this layout reads no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        // Declares one include, loading_empty_view, inside the layout at slot 2, with its binding
        // stored at slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(2, new String[]{"loading_empty_view"}, new int[]{3}, new int[]{R.layout.loading_empty_view});
        // Views found by id fill slots 4-10, matching the casts in the constructor.
        VIEW_IDS.put(R.id.toolbar_actionbar, 4);
        VIEW_IDS.put(R.id.toolbar_title, 5);
        VIEW_IDS.put(R.id.child_fragment_title, 6);
        VIEW_IDS.put(R.id.patient_chart_summary_info, 7);
        VIEW_IDS.put(R.id.procedureName, 8);
        VIEW_IDS.put(R.id.swipe_refresh_container, 9);
        VIEW_IDS.put(R.id.radiology_history_list, 10);
    }
}
