/*
 * Binds a root frame layout that holds an included loading/empty layout, a swipe-refresh
 * container, a pinned-header list and a fast scroller; this binding pushes no data values of its
 * own. Its work is keeping the included binding in step: invalidation, pending checks, the
 * lifecycle owner and execution are each forwarded to loadingEmptyView. A change reported by that
 * nested binding sets a dirty bit so a rebind is scheduled.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.norsatix.peandroid.R;

public class FastScrollPatientListBindingImpl extends FastScrollPatientListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // mapBindings fills an array of five slots; this include entry puts the loading_empty_view
        // layout found under the root (slot 0) into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
        new String[] {"loading_empty_view"},
        new int[] {1},
        new int[] {R.layout.loading_empty_view});
        // The remaining views are found by resource id into slots 2 to 4, which the private
        // constructor casts back in matching order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_container, 2);
        sViewsWithIds.put(R.id.patient_list_view, 3);
        sViewsWithIds.put(R.id.fastscroller, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FastScrollPatientListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FastScrollPatientListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which onFieldChange handles as id 0 for the
        // included loading view.
        super(bindingComponent, root, 1
            , (com.norsatix.android.ui.uicomponent.FastScroller) bindings[4]
            , (pe.solrovan.AbstractEmptyViewBinding) bindings[1]
            , (com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Registers this binding as the container of the included one, so the nested binding's
        // rebinds are coordinated with this binding.
        setContainedBinding(this.loadingEmptyView);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value, so after construction only the full-rebind
                // bit is pending.
                mDirtyFlags = 0x2L;
        }
        // Without this, the nested layout would not refresh when this binding is fully
        // invalidated.
        loadingEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (loadingEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle.
        loadingEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingViewChanged((pe.solrovan.AbstractEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the included binding is handled: it sets bit 0 and returns true so the
     * change is reported. Any other id returns false and leaves the flags untouched.
     */
    private boolean onLoadingViewChanged(pe.solrovan.AbstractEmptyViewBinding LoadingView, int fieldId) {
        switch (fieldId) {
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
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the nested execution, so a change arriving during it
            // sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // Running the included binding's pending bindings is the only binding work done here.
        executeBindingsOn(loadingEmptyView);
    }
    // dirty flags: bit 0 (0x1L) loading view changed, bit 1 (0x2L) full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
