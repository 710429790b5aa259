/*
 * Binds the resident list screen, whose only bound content is the included loading/empty layout.
 * Every lifecycle call forwards to that nested binding: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings. The include is also watched as local field 0, so its
 * changes set bit 0x1 here. The view model is stored without any rebind.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.peandroid.R;
import pe.solrovan.AbstractEmptyViewBinding;
import pe.residents.ResidentListViewModel;

public class ResidentListBindingImpl extends ResidentListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the six-slot bindings array. The include inflated from loading_empty_view sits
        // inside the view at index 1 and goes into slot 2.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(1
                , new String[]{"loading_empty_view"}
                , new int[]{2}
                , new int[]{R.layout.loading_empty_view});
        // Slots 3 to 5 hold views found by ID.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 3);
        sViewsWithIds.put(R.id.swipe_refresh_container, 4);
        sViewsWithIds.put(R.id.resident_list_view, 5);
    }

    /**
     * Root and frame are kept private here because the base class does not expose them.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout frameContainer;
    private long mDirtyFlags = -1L;

    public ResidentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ResidentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, which is watched as field 0.
        super(bindingComponent, root, 1
                , (AbstractEmptyViewBinding) bindings[2]
                , (PinnedHeaderRecycleView) bindings[5]
                , (SwipeRefreshLayout) bindings[4]
                , (PccToolbar) bindings[3]
        );
        // Registers the include as a child binding, so its changes reach onFieldChange with local
        // id 0.
        this.setContainedBinding(this.loadingInclude);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameContainer = (FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 replaces any pending bits and marks a full invalidation.
            mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, or it would keep stale content after a full
        // invalidation.
        loadingInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the include still has work to do.
        if (loadingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (39 == variableId) {
            setViewModel((ResidentListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // no binding expression reads the view model, so no rebind is requested
    @Override
    public void setViewModel(@Nullable ResidentListViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include, is observed; any other id returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeLoading((AbstractEmptyViewBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeLoading(AbstractEmptyViewBinding LoadingEmptyView, int fieldId) {
        // Only id 0 marks bit 0x1 and reports the change as handled; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the include, so its bindings observe the same
        // lifecycle.
        loadingInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, since this binding has no expressions of its
        // own.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings as part of this pass.
        executeBindingsOn(loadingInclude);
    }
}
