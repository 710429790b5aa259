/*
 * Binds a home layout to a PEBottomBarActivity and passes that activity on to navigationView,
 * which the constructor registers as a contained binding. setActivity sets bit 0x2 and
 * invalidateAll sets bit 0x4. When either bit is set, executeBindings pushes the activity into
 * navigationView, and every pass then runs navigationView's own pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach navigationView, so the parent and the child
 * refresh together.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.norsatix.peandroid.ui.PEBottomBarActivity;

public class HomeBottomBarBinding extends BottomBarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view in slot 0 includes the fab_sign layout, whose binding object lands in slot 1.
        // That is why bindings[1] is cast to a binding class rather than to a view. The 11 entries
        // match the size passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"fab_sign"},
            new int[] {1},
            new int[] {com.norsatix.peandroid.R.layout.fab_sign});
        // Id-mapped views take slots 2 to 10, after the root at 0 and the included binding at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.norsatix.peandroid.R.id.home_container, 2);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.secondary_pane, 3);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.detail_container, 4);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.bottom_bar, 5);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.bb_feeds, 6);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.bb_patients, 7);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.bb_sign, 8);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.bb_conversations, 9);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.bb_more, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout fabContainer;

    // runtime
    private long mDirtyFlags = -1L;
    public HomeBottomBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeBottomBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two null arguments leave those base fields null in this binding, so shared code that
        // uses them must check for null.
        super(bindingComponent, root, 1
            , (com.norsatix.peandroid.ui.uicomponent.MenuItemView) bindings[9]
            , (com.norsatix.peandroid.ui.uicomponent.MenuItemView) bindings[6]
            , (com.norsatix.peandroid.ui.uicomponent.MenuItemView) bindings[10]
            , (com.norsatix.peandroid.ui.uicomponent.MenuItemView) bindings[7]
            , (com.norsatix.peandroid.ui.uicomponent.MenuItemView) bindings[8]
            , (com.norsatix.peandroid.ui.uicomponent.BottomBar) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , null
            , (pe.solrovan.BottomBarBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , null
            , (android.widget.FrameLayout) bindings[3]
            );
        // Links navigationView to this binding, so that the child's rebind requests are routed
        // through this parent.
        this.setContainedBinding(this.navigationView);
        // The root FrameLayout in slot 0 is kept only privately. Its tag is cleared like those of
        // the other tagged views.
        this.fabContainer = (android.widget.FrameLayout) bindings[0];
        this.fabContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the child as well, so that a full refresh redraws the included layout too.
        navigationView.invalidateAll();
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
        if (navigationView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8 is accepted. Any other id returns false.
        if (8 == variableId) {
            setActivity((PEBottomBarActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable PEBottomBarActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that LiveData expressions inside navigationView follow the same
        // lifecycle as this binding.
        navigationView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((pe.solrovan.BottomBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(pe.solrovan.BottomBarBinding ViewModel, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and asks for a rebind. Any other fieldId is ignored.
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
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so bits set during the pass trigger another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PEBottomBarActivity activity = this.activity;
        // Example: after setActivity the flags are 0x2, and 0x2 & 0x6 is not 0, so the activity is
        // pushed. A pass caused only by bit 0x1 gives 0x1 & 0x6 = 0 and skips it.
        if ((dirtyFlags & 0x6L) != 0) {

                    this.navigationView.setActivity(activity);
        }
        // Runs on every pass, after the activity is pushed. The child therefore binds the new
        // activity within the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(navigationView);
    }
}
