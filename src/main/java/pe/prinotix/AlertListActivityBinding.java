/*
 * Binds a layout whose root linear layout holds a coordinator layout with an included list layout
 * inside it, plus an app bar, toolbar, filter spinner and search control found by id. The
 * constructor maps the views into a seven-slot array, passes them to SearchToolbarBinding and
 * registers the included binding, held in header, as contained. A long of dirty bits tracks
 * pending work: bit 2 requests a full rebind and bit 1 records a change reported by the include.
 * executeBindings clears both bits and delegates to header, since this class binds no values of
 * its own.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.search.PccSearchViewControl;
import com.norsatix.peandroid.R;

import pe.ixronor.RecyclerListBinding;

public class AlertListActivityBinding extends SearchToolbarBinding {
    private static final IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray SPARSE_INT_ARRAY;
    private final LinearLayout rootLayout;
    private final CoordinatorLayout coordinatorLayout;
    /**
     * Dirty bits, guarded by synchronized(this): 1 means the included list binding changed, 2
     * means a full rebind was requested.
     */
    private long mDirtyFlags;

    public AlertListActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, SPARSE_INT_ARRAY));
    }

    private AlertListActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerListBinding)bindings[2], (AppBarLayout)bindings[5], (PccSearchViewControl)bindings[6], (PccToolbar)bindings[3], (Spinner)bindings[4]);
        // All bits are set so the binding reads as pending until invalidateAll below replaces them
        // with the single full-rebind bit.
        this.mDirtyFlags = -1L;
        this.setContainedBinding(this.header);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.coordinatorLayout = (CoordinatorLayout)bindings[1];
        this.coordinatorLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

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

        // Pending work in the included binding also counts, so a clean outer binding can still
        // report true.
        if (this.header.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true for every variable id and stores nothing.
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

    private boolean onPendingBindingChanged(RecyclerListBinding binding, int fieldId) {
        // Only field id 0 marks this binding dirty; any other field change from the include is
        // ignored and returns false.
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
        INCLUDED_LAYOUTS = new IncludedLayouts(7);
        // Slot 1, the coordinator layout, hosts the alert_list_content include, whose binding
        // lands in slot 2; slots 3 to 6 are looked up by view id.
        INCLUDED_LAYOUTS.setIncludes(1, new String[]{"alert_list_content"}, new int[]{2}, new int[]{R.layout.alert_list_content});
        SPARSE_INT_ARRAY = new SparseIntArray();
        SPARSE_INT_ARRAY.put(R.id.toolbar_actionbar, 3);
        SPARSE_INT_ARRAY.put(R.id.toolbar_filter, 4);
        SPARSE_INT_ARRAY.put(R.id.appbar, 5);
        SPARSE_INT_ARRAY.put(R.id.search_view_control, 6);
    }
}
