/*
 * Binds an index entry's text into a separator row that also holds a divider, a container and a
 * right-hand text. setModel stores the entry, sets bit 0x1 and schedules a rebind, and
 * invalidateAll sets 0x2 for the first pass. executeBindings snapshots and clears the flags and
 * then writes the entry's text to the title, or null when no entry is set.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;

public class SeparatorBinding extends AbstractItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 are found by ID; slots 0 and 1 are found by their binding tags.
        sViewsWithIds.put(R.id.horizontal_divider, 2);
        sViewsWithIds.put(R.id.separator_container, 3);
        sViewsWithIds.put(R.id.right_text, 4);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SeparatorBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SeparatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass parameters: divider, title, right text,
        // container.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
        );
        // Only the two tagged views, the title and the root, have their tags cleared.
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the pending bits; 0x2 still passes the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This binding accepts only variable id 18; any other id returns false.
        if (18 == variableId) {
            setModel((pe.obremex.IndexEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable pe.obremex.IndexEntry Model) {
        // Stored in the superclass field item, which executeBindings reads.
        this.item = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear together under the lock, so a setModel during the pass causes
            // another pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelText = null;
        pe.obremex.IndexEntry model = this.item;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null entry leaves the text null, so the title is cleared.
                if (model != null) {
                    // read model.text
                    modelText = model.getText();
                }


        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelText);
        }
        }
    }
}
