/*
 * Wires the feed list screen's views into ListScreenBinding and runs an included loading/empty
 * layout as a child binding. With no variables of its own, each pass here only clears its flags
 * and then runs the child's pending bindings. Invalidation, pending checks and the lifecycle owner
 * are all forwarded to that child. Changes reported by the child arrive through onFieldChange as
 * local field 0 and mark this binding dirty, so both bindings share one rebind cycle.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;

/**
 * Maps the feed list screen and its included empty/progress view, and holds no variables. Bits:
 * 0x1 means an empty view property changed, and 0x2 means rebind everything. A pass writes
 * nothing itself and only forwards to the empty view.
 */
public class FeedsBinding extends ListScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: slot 0 is the CoordinatorLayout root, slot 1 is the included layout,
        // and slots 2 to 8 are the views located by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Declares that the root in slot 0 includes notification_loading_empty_view, and that its
        // binding fills slot 1.
        sIncludes.setIncludes(0
            , new String[] {"notification_loading_empty_view"}
            , new int[] {1}
            , new int[] {R.layout.notification_loading_empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.title_view, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.list_view, 7);
        sViewsWithIds.put(R.id.fab, 8);
    }
    @NonNull
    private final CoordinatorLayout rootLayout;

    public FeedsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FeedsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field: the empty view, as field 0.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (PccTextView) bindings[4]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[7]
            , (ProgressScrollBinding) bindings[1]
            , (ExtendedFloatingActionButton) bindings[8]
            , (SwipeRefreshLayout) bindings[6]
            );
        // Makes this binding the container of the included one, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.emptyBinding);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the root's layout tag now that mapBindings has located the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full refresh also reaches the included views.
        emptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when this binding's own
        // flags are zero.
        if (emptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports the variable as taken for any id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observed by the included layout follows the same lifecycle
        // owner as this screen.
        emptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEmptyBindingChange((ProgressScrollBinding) object, fieldId);
        }
        return false;
    }
    private boolean onEmptyBindingChange(ProgressScrollBinding EmptyBinding, int fieldId) {
        // Only field id 0 sets 0x1 and returns true to request a rebind. Any other id is ignored
        // and returns false.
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
            // The flags are cleared without being read, because every pass does the same thing: it
            // runs the child binding's pending pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
