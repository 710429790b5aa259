/*
 * Binds one pe.obremex.IndexEntry to a row view. setDisplayText stores the entry, sets bit 0x1 and
 * requests a rebind; executeBindings later copies the entry's text into the text view. The info
 * icon is found by id and is passed to the superclass but never bound.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;

public class PharmacySummaryBinding extends PccItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // info_icon is registered by id at index 2, so mapBindings places it in bindings[2], which
        // becomes the ImageView argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_icon, 2);
    }

    // 0x1: item, 0x2: invalidate all
    private long mDirtyFlags = -1L;

    public PharmacySummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root container at 0, the text view at 1 and the icon at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PharmacySummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1], (android.widget.LinearLayout) bindings[0]);
        // Only the tag-bound views have their lookup tags cleared; the icon was found by id.
        this.text.setTag(null);
        this.rowContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the invalidate bit 0x2, which the 0x3 mask in
            // executeBindings matches.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 18 is the only variable; any other id returns false. A value that is not an
        // IndexEntry throws ClassCastException.
        if (18 == variableId) {
            setDisplayText((pe.obremex.IndexEntry) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDisplayText(@Nullable pe.obremex.IndexEntry Item) {
        this.mItem = Item;
        synchronized (this) {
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
        // The snapshot is taken and cleared under the lock, so a setDisplayText call during the
        // pass is kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String key = null;
        pe.obremex.IndexEntry Item = mItem;

        // 0x3 covers the item bit and invalidate-all. With a null item, key stays null and that
        // null is what gets passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {

            if (Item != null) {
                key = Item.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, key);
        }
    }
}
