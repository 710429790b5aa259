/*
 * Binds a layout whose root FrameLayout holds an included loading/empty layout, a
 * SwipeRefreshLayout and a RecyclerView, and hands these to RecyclerListBinding. It has no
 * variables of its own. Its work is to pass lifecycle, invalidation and rebinding on to the
 * included loadingView binding. A change reported by loadingView sets a dirty bit, and
 * executeBindings clears the bits and rebinds loadingView.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;

public class AlertsListBinding extends RecyclerListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    static {
        // Sized to the four binding slots; only slot 0 holds an include, whose binding goes into
        // slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"loading_empty_view"},
                new int[]{1},
                new int[]{R.layout.loading_empty_view});
        // Views without binding tags are found by id: slot 2 is the swipe container and slot 3 the
        // list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_container, 2);
        sViewsWithIds.put(R.id.alerts_list, 3);
    }

    public AlertsListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: 0 the root, 1 the included binding, 2 and 3 the
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AlertsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves local field 0 for the included binding that
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (pe.solrovan.AbstractEmptyViewBinding) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Registers loadingView so that its changes arrive in onFieldChange as local field 0.
        setContainedBinding(this.loadingView);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag by which the root was located, now that it is held in a field.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be fetched from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit; it replaces any pending bits rather than
                // being OR-ed in.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, or it would keep its old state while this one
        // rebinds.
        loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because this binding's
        // executeBindings is what rebinds it.
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((pe.solrovan.AbstractEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(pe.solrovan.AbstractEmptyViewBinding Loading, int fieldId) {
        // Only fieldId 0 marks flag 0 dirty; any other field id returns false and leaves the flags
        // alone.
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
            mDirtyFlags = 0;
        }
        // The flags are cleared without being tested, so any rebind of this binding also rebinds
        // loadingView.
        executeBindingsOn(loadingView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): null
    flag mapping end*/
}
