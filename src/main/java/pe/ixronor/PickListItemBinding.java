/*
 * Binds a pick list row to a PickListAcceptable item: its name fills titleView and its selected
 * state decides whether iconView shows. setPickListItem, or setVariable with id 9, stores the
 * item, raises dirty bit 0x1 and requests a rebind, while invalidateAll raises 0x2.
 * executeBindings takes and clears the bits under the object lock and rewrites both views whenever
 * either bit was set.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;

public class PickListItemBinding extends PickListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slot 3, the list container, is found by id; slots 0 to 2 (root, title, icon) are
        // read by the constructor.
        sViewsWithIds.put(R.id.list_item_container, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public PickListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots for indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PickListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is icon (slot 2), container (3), title (1); each cast must agree with
        // the view type at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (PccTextView) bindings[1]
            );
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 9 must match notifyPropertyChanged in setPickListItem; other ids return false and change
        // nothing.
        if (9 == variableId) {
            setPickListItem((PickListAcceptable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPickListItem(@Nullable PickListAcceptable pickListItem) {
        this.pickList = pickListItem;
        synchronized(this) {
            // OR keeps a pending full invalidation (0x2) when the item changes before the next
            // pass.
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
            // Snapshot and clear together under the lock, so a setter racing this pass leaves its
            // bit for the following one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pickListName = null;
        int iconVisibility = 0;
// variable values
        com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable pickListItem = pickList;

        if ((dirtyFlags & 0x3L) != 0) {
            // pickListItem != null
            boolean pickListItemNotNull = false;
            // pickListItem.isSelected
            boolean pickListItemIsSelected = false;
            // pickListItem.isSelected() ? View.VISIBLE : View.INVISIBLE
            int pickListItemIsSelectedVisibility = 0;
            // pickListItem.name
            java.lang.String pickListItemName = null;

            // A null item keeps selected false and name null, which hides the icon and clears the
            // title.
            pickListItemNotNull = (pickListItem) != (null);
            if (pickListItemNotNull) {
                pickListItemIsSelected = pickListItem.isSelected();
                pickListItemName = pickListItem.getName();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(pickListItemIsSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            pickListName = pickListItemName;
            // INVISIBLE keeps the icon's space in the layout, unlike GONE; selected true gives
            // VISIBLE, false gives INVISIBLE.
            pickListItemIsSelectedVisibility = ((pickListItemIsSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

            iconVisibility = pickListItemIsSelectedVisibility;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.iconView.setVisibility(iconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, pickListName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pickListItem
        flag 1 (0x2L): null
    flag mapping end*/
}
