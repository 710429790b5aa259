/*
 * Wires the views of a chip list info item without binding any data. Eight slots are resolved:
 * slot 0 is the root RelativeLayout and slots 1 through 7 are found by id, and all of them are
 * handed to the superclass. There are no variables or observed fields, so executeBindings only
 * clears the dirty bit that invalidateAll sets.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;

public class InfoItemChipsBinding extends ChipFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_item_require_mark, 1);
        sViewsWithIds.put(R.id.title_value_container, 2);
        sViewsWithIds.put(R.id.info_item_title, 3);
        sViewsWithIds.put(R.id.chips_list, 4);
        sViewsWithIds.put(sdk.pendo.io.R.id.chip_group, 5);
        sViewsWithIds.put(R.id.button, 6);
        sViewsWithIds.put(R.id.error_message, 7);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The slot count of 8 covers the root plus the highest id slot, 7.
     */
    public InfoItemChipsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private InfoItemChipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because nothing is observed. The casts follow the superclass's
        // parameter order, not the slot order.
        super(bindingComponent, root, 0
            , (PccTextView) bindings[6]
            , (ChipGroup) bindings[5]
            , (HorizontalScrollView) bindings[4]
            , (PccTextView) bindings[7]
            , (PccTextView) bindings[1]
            , (PccTextView) bindings[3]
            , (RelativeLayout) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set, so hasPendingBindings returns true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id without storing the value, so callers are told any variable was
     * taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * With nothing to write, a pass only resets the dirty bits to zero.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
