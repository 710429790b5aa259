/*
 * Binds one label row: the item's getText() goes into labelView, and three more views are looked
 * up by id for the superclass. setItemLabel, or setVariable with id 18, stores the item, raises
 * dirty bit 0x1 and requests a rebind, while invalidateAll raises bit 0x2. executeBindings later
 * takes and clears the bits under the object lock and rewrites the label when either bit is set,
 * so setters and the bind pass share only that flag field.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import pe.obremex.IndexEntry;

public class ItemInfoBinding extends InfoRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 4 are found by id; slots 0 and 1 are not listed here, and the constructor
        // reads them as the root layout and labelView.
        sViewsWithIds.put(R.id.separator_container, 2);
        sViewsWithIds.put(R.id.info_icon, 3);
        sViewsWithIds.put(R.id.subsection, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout2;

    public ItemInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array, one more than the highest slot index used (4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (PccTextView) bindings[1]
                , (RelativeLayout) bindings[2]
                , (PccTextView) bindings[4]
        );
        this.labelView.setTag(null);
        this.rootLayout2 = (LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough: bit 0x2 falls inside the 0x3 mask in executeBindings, so
            // the next pass rewrites every value as if the item had changed.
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
        // 18 must match the id passed to notifyPropertyChanged in setItemLabel; any other id
        // changes nothing and returns false.
        if (18 == variableId) {
            setItemLabel((IndexEntry) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemLabel(
            @Nullable IndexEntry itemLabel) {
        this.item = itemLabel;
        synchronized (this) {
            // OR keeps a pending 0x2 from invalidateAll, so a full rebind is not dropped when the
            // item changes first.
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
        synchronized (this) {
            // Reading and zeroing in one locked step means a setter running during this pass sets
            // its bit on the cleared field and gets another pass, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = null;
// variable values
        pe.obremex.IndexEntry itemLabel = item;

        if ((dirtyFlags & 0x3L) != 0) {
            // itemLabel.text
            java.lang.String itemLabelText = null;
            // A null item leaves text null, so the label is cleared rather than keeping earlier
            // text.
            if (itemLabel != null) {
                // read itemLabel.text
                itemLabelText = itemLabel.getText();
            }

            text = itemLabelText;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, text);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemLabel
        flag 1 (0x2L): null
    flag mapping end*/
}
