/*
 * Binds one IndexEntry's text into a title view. setLabel, or setVariable with id 18, stores the
 * entry in the inherited itemModel field, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2 for a full pass. executeBindings takes and clears the bits under the lock. When
 * either bit is set, it writes the entry's text to titleText, or null when no entry is set.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LabelBinding extends ItemBindingBase {

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public LabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of tagged views: slot 0 is the container and slot 1 is the title
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is tracked, so onFieldChange never has
        // work.
        super(bindingComponent, root, 0
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        this.titleText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which alone satisfies the 0x3 checks in executeBindings.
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
        // Only id 18 is handled; other ids return false and leave state unchanged.
        if (18 == variableId) {
            setLabel((pe.obremex.IndexEntry) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLabel(@Nullable pe.obremex.IndexEntry label) {
        // The entry goes into itemModel, the field executeBindings reads.
        this.itemModel = label;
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
            // Taking and clearing the flags together keeps a concurrent setLabel from being lost;
            // it sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field itemModel
        pe.obremex.IndexEntry label = itemModel;
        // field itemModel.text
        java.lang.String labelText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (label != null) {
                    // read itemModel.text
                    labelText = label.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null entry or null text clears the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, labelText);
        }
    }

    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): null
    flag mapping end*/
}
