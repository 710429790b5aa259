/*
 * Connects a layout with no binding variables to its views and to one included loading_empty_view
 * binding. Construction maps the view tree and registers the child. invalidateAll and
 * hasPendingBindings pass through to the child, and executeBindings clears this binding's flags
 * and then runs the child's bindings.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PharmacyListBindingImpl extends PharmacyListBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the loading_empty_view layout included in slot 2 (footerFrame) gets its
        // binding in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, 
            new String[] {"loading_empty_view"},
            new int[] {3},
            new int[] {com.norsatix.peandroid.R.layout.loading_empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids only take slots 4 to 7 (toolbar, header, list and floating button),
        // matching the constructor's casts.
        sViewsWithIds.put(com.norsatix.peandroid.R.id.toolbar_actionbar, 4);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.select_previous_pharmacy_header, 5);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.pharmacy_list, 6);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.search_floating_button, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout headerContainer;
    @NonNull
    private final android.widget.FrameLayout footerFrame;

    public PharmacyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PharmacyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, which setContainedBinding below fills with the included
        // binding.
        super(bindingComponent, root, 1
            , (pe.solrovan.AbstractEmptyViewBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.norsatix.android.ui.uicomponent.fab.FloatingActionButton) bindings[7]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[5]
            , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[4]
            );
        // Without this registration, changes inside loadingView would never reach
        // onChangeLoadingView.
        setContainedBinding(this.loadingView);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerContainer = (android.widget.LinearLayout) bindings[1];
        this.headerContainer.setTag(null);
        this.footerFrame = (android.widget.FrameLayout) bindings[2];
        this.footerFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Besides the child's bit, 0x2 is the only flag, because no view here depends on a
                // variable.
                mDirtyFlags = 0x2L;
        }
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
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner so any LiveData it holds is observed.
        super.setLifecycleOwner(lifecycleOwner);

        loadingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingView((pe.solrovan.AbstractEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingView(pe.solrovan.AbstractEmptyViewBinding LoadingView, int fieldId) {
        switch (fieldId) {
            // Sets bit 0x1, which keeps hasPendingBindings true until the next executeBindings
            // clears it.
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
        // The flags are cleared without being read, since there is nothing to recompute; running
        // the child is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingView
        flag 1 (0x2L): null
    flag mapping end*/
}
