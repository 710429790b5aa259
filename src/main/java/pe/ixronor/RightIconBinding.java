/*
 * Binds a MedicationItem to a row: a LinearLayout container holding a label text and a right icon.
 * setIconItem stores the item in the inherited containerViewModel field, sets flag 0 and schedules
 * a rebind. executeBindings then writes the item's display name into the label. The icon is only
 * located by id, and nothing here writes to it.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sdk.pendo.io.R;

public class RightIconBinding extends ContainerItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The icon has no binding tag, so it is found by id into slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.right_icon, 2);
    }

    public RightIconBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the container root, 1 the label, 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RightIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        // Tags are cleared on the label and container once they are held in fields; the icon was
        // found by id.
        this.labelText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit set, so the label is written on the first pass even
        // with no item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits; either bit alone passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted; any other id returns false.
        if (9 == variableId) {
            setIconItem((pe.syderen.MedicationItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIconItem(@Nullable pe.syderen.MedicationItem IconItem) {
        // The item is stored before the flag is set, so the rebind scheduled below sees this item.
        this.containerViewModel = IconItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
            // Clearing under the lock keeps an item set during the rebind for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String iconItemDisplayName = null;
        pe.syderen.MedicationItem iconItem = this.containerViewModel;

        // Mask 0x3 takes the item bit or the invalidate-all bit; a null item leaves the name null,
        // so the label is given null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (iconItem != null) {
                    iconItemDisplayName = iconItem.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, iconItemDisplayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iconItem
        flag 1 (0x2L): null
    flag mapping end*/
}
