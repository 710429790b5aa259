/*
 * Binds a layout whose root linear layout directly hosts an included list layout, alongside a
 * toolbar, filter spinner and search control found by id. No app bar is passed to
 * SearchToolbarBinding. Views are mapped into a five-slot array, and the included binding, held in
 * header, is registered as contained. Dirty bit 2 requests a full rebind and bit 1 records a
 * change reported by the include; executeBindings clears both and only drives header.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.search.PccSearchViewControl;
import com.norsatix.peandroid.R;

import pe.ixronor.RecyclerListBinding;

public class AlertListBinding extends SearchToolbarBinding {
    private static final IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray SPARSE_INT_ARRAY;
    private final LinearLayout rootLayout;
    /**
     * Dirty bits under synchronized(this): bit 1 for an include change, bit 2 for invalidateAll.
     */
    private long mDirtyFlags;

    public AlertListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, SPARSE_INT_ARRAY));
    }

    private AlertListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This layout has no app bar.
        super(bindingComponent, root, 1, (RecyclerListBinding)bindings[1], null, (PccSearchViewControl)bindings[4], (PccToolbar)bindings[2], (Spinner)bindings[3]);
        this.mDirtyFlags = -1L;
        this.setContainedBinding(this.header);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        // Schedules the first bind; it also invalidates header, so the include draws on the same
        // pass.
        this.invalidateAll();
    }

    /**
     * Sets the flags to the full-rebind bit alone, dropping any bit 1, and invalidates the include
     * before requesting a rebind so both bind together.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.header.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.header.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true for any variable id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        return handled;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onPendingBindingChanged((RecyclerListBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Reached for local field 0, the include; only its field id 0 sets bit 1 and returns true.
     */
    private boolean onPendingBindingChanged(RecyclerListBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.header);
    }

    static {
        INCLUDED_LAYOUTS = new IncludedLayouts(5);
        // The include hangs off slot 0, the root layout, and its binding goes to slot 1; slots 2
        // to 4 are found by view id.
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"alert_list_content"}, new int[]{1}, new int[]{R.layout.alert_list_content});
        SPARSE_INT_ARRAY = new SparseIntArray();
        SPARSE_INT_ARRAY.put(R.id.toolbar_actionbar, 2);
        SPARSE_INT_ARRAY.put(R.id.toolbar_filter, 3);
        SPARSE_INT_ARRAY.put(R.id.search_view_control, 4);
    }
}
