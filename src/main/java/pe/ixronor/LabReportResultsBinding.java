/*
 * Supports a lab report results screen made of a pinned-header list and an included
 * loading_empty_view. It binds no data of its own and only keeps the included loading view in
 * step. invalidateAll sets bit 0x2 and invalidates the child, and a change reported by the child
 * sets bit 0x1. Each executeBindings clears the bits and then runs the child's pending bindings.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.peandroid.R;

import pe.solrovan.AbstractEmptyViewBinding;

public class LabReportResultsBinding extends PinnedHeaderListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root frame at 0, the included layout at 1 (cast to
        // AbstractEmptyViewBinding) and the list found by id at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"loading_empty_view"}
            , new int[] {1}
            , new int[] {com.norsatix.peandroid.R.layout.loading_empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lab_report_results, 2);
    }
    @NonNull
    private final FrameLayout rootFrame;

    public LabReportResultsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LabReportResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 for the loading view, which onFieldChange handles as local id 0.
        super(bindingComponent, root, 1
            , (PinnedHeaderRecycleView) bindings[2]
            , (AbstractEmptyViewBinding) bindings[1]
            );
        // Registers the included binding so that it is rebound together with this one.
        setContainedBinding(this.loadingView);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        loadingView.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or the included loading view still has work.
     */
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

    /**
     * Accepts every id, stores nothing and always returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * The included loading view receives the same lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingViewChange((AbstractEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 on the loading view sets bit 0x1 and asks for a rebind, and other field ids are
     * ignored.
     */
    private boolean onLoadingViewChange(AbstractEmptyViewBinding LoadingView, int fieldId) {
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

    /**
     * The bits are cleared without being read, so any bit leads to the same work: rebinding the
     * loading view.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
