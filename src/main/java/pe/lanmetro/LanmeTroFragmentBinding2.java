/*
 * Connects a LanmeTroFragment to an order-list layout that contains two included bindings,
 * viewModel and emptyState. setFragment, or setVariable with id 8, stores the fragment, sets a
 * dirty bit and asks for a rebind. executeBindings later reads the fragment into the submit button
 * and passes it on to viewModel. Invalidation, pending checks, the lifecycle owner and every
 * rebind pass cascade to both included bindings. Every method reads and changes mDirtyFlags under
 * the instance lock.
 */
package pe.lanmetro;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appdynamics.eumagent.runtime.b;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.lanmetro.LanmeTroFragment;

import pe.dalrolor.PositionClickListener;

/**
 * Binds the sign-orders layout to a LanmeTroFragment, and serves as the click callback for the
 * sign button through PositionClickListener with id 1.
 */
public class LanmeTroFragmentBinding2 extends LanmeTroFragmentBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are eight slots, matching the count given to mapBindings: 0 is the root, 1 the
        // toolbar, 2 the frame, 3 the submit button, 4 and 5 the included layouts, and 6 and 7 the
        // views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"sign_order_toolbar_layout"},
                new int[]{4},
                new int[]{R.layout.sign_order_toolbar_layout});
        sIncludes.setIncludes(2,
                new String[]{"loading_empty_view"},
                new int[]{5},
                new int[]{R.layout.loading_empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_container, 6);
        sViewsWithIds.put(R.id.order_list_view, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout linearLayout;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener onClickListener;


    public LanmeTroFragmentBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LanmeTroFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two local field ids handled in onFieldChange. Every slot index cast
        // here must agree with sIncludes, sViewsWithIds and the layout.
        super(bindingComponent, root, 2
                , (pe.solrovan.AbstractEmptyViewBinding) bindings[5]
                , (android.widget.Button) bindings[3]
                , (com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView) bindings[7]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
                , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[1]
                , (pe.ixronor.LanmeTroBinding) bindings[4]
        );
        setContainedBinding(this.emptyState);
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[2];
        this.frameLayout.setTag(null);
        this.submitButton.setTag(null);
        this.toolbar.setTag(null);
        setContainedBinding(this.viewModel);
        setRootTag(root);
        // listeners
        this.onClickListener = new PositionClickListener(this, 1);

        // Leaves bit 0x8 set, so the first pass attaches the click listener and reads the
        // fragment.
        invalidateAll();
    }

    /**
     * The dirty bits are 0x1 for a change on local field 0, 0x2 for one on local field 1, 0x4 for
     * a new fragment and 0x8 when everything is stale. Assigning 0x8 drops the finer bits, and the
     * full pass covers them anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        viewModel.invalidateAll();
        emptyState.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding or either included binding has work queued. Only this binding's own
     * flags are read under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewModel.hasPendingBindings()) {
            return true;
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8, the fragment, is accepted; any other id returns false to signal that it was
        // not handled.
        switch (variableId) {
            case 8 :
                setFragment((LanmeTroFragment) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewModel.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is a LanmeTroBinding and local field 1 an AbstractEmptyViewBinding. Either
        // one reporting fieldId 0 sets its own bit and returns true; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((pe.ixronor.LanmeTroBinding) object, fieldId);
            case 1 :
                return onChangeModel((pe.solrovan.AbstractEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(pe.ixronor.LanmeTroBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(pe.solrovan.AbstractEmptyViewBinding Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during a
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LanmeTroFragment fragment = this.fragment;
        // Both stay false when no fragment is set, so the button is then disabled and given a
        // false visibility flag.
        boolean fragmentHasSelectableResidents = false;
        boolean fragmentUpdateSignButton = false;

        // 0xc means 0x4 or 0x8, a new fragment or a full invalidation. With only 0x1 or 0x2 set,
        // for example flags 0x2, the fragment is not read and only the included bindings below
        // run.
        if ((dirtyFlags & 0xcL) != 0) {



                if (fragment != null) {
                    // read fragment.hasSelectableResidents()
                    fragmentHasSelectableResidents = fragment.hasSelectableResidents();
                    // read fragment.updateSignButton()
                    fragmentUpdateSignButton = fragment.updateSignButton();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.submitButton.setEnabled(fragmentUpdateSignButton);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.submitButton, fragmentHasSelectableResidents);
            this.viewModel.setFragment(fragment);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full invalidation, because the listener is created once in the
            // constructor and never replaced.
            b.x(this.submitButton, this.onClickListener);
        }
        // The included bindings run after this binding's own updates on every pass, whatever bits
        // were set.
        executeBindingsOn(viewModel);
        executeBindingsOn(emptyState);
    }
    /**
     * Called through the PositionClickListener. pos and view are unused, and a click while no
     * fragment is set does nothing.
     */
    @Override
    public final void onItemClick(int pos, android.view.View view) {
        LanmeTroFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;


        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.openSelectedOrders();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * The views change only when executeBindings runs later. Bit 0x4 makes that pass read the
     * fragment again, and property 8 matches the id that setVariable accepts.
     */
    @Override
    public void setFragment(@Nullable LanmeTroFragment Fragment) {

        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
}
