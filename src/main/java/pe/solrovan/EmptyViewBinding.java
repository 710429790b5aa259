/*
 * Concrete binding for the empty-state layout. mapBindings fills a three-slot array in which slot
 * 0 is the scroll view and the two mapped ids give slots 1 and 2; the constructor casts these and
 * passes them to the base class. No variables are bound, so the dirty flag is set only by
 * invalidateAll and at construction, and cleared by executeBindings.
 */
package pe.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;

public class EmptyViewBinding extends AbstractEmptyViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        // Slot 1 must match the ProgressBar cast and slot 2 the PccTextView cast in the private
        // constructor.
        viewIdMap.put(R.id.empty_view_loading_spinner, 1);
        viewIdMap.put(R.id.empty_view_message_text, 2);
    }

    public EmptyViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the unmapped slot 0 plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private EmptyViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (NestedScrollView) bindings[0], (ProgressBar) bindings[1], (PccTextView) bindings[2]);
        scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending; only one flag bit is used here.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
