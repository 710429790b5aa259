/*
 * Binds one PickListAcceptable row: the item's name goes to the title text, and its selection
 * state chooses both the checked or unchecked circle drawable and the icon tint color.
 * setPickListItem stores the item and sets bit 0x1, invalidateAll sets bit 0x2, and
 * executeBindings reads the item only when either bit is set. The item is not observed, so a
 * change to its selection or name shows only after the item is set again or the binding is
 * invalidated.
 */
package pe.ixronor;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;

public class PickListItemBinding3 extends PickListBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the container is looked up by id, into slot 3; slots 0 to 2 hold the root, the
        // title and the icon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_item_container, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set, so the binding reports pending work until its first pass.
     */
    private long mDirtyFlags = -1L;

    public PickListItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PickListItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (PccTextView) bindings[1]
        );
        this.iconView.setTag(null);
        // The root row is kept here because the parent constructor receives only the icon, the
        // container and the title.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // 9 is the item variable id; any other id returns false.
        if (9 == variableId) {
            setPickListItem((PickListAcceptable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPickListItem(@Nullable PickListAcceptable PickListItem) {
        this.mPickListItem = PickListItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataIsSelectedIntAccentIntNormalInt0 = 0;
        java.lang.String dataName = null;
        Drawable dataNameJavaLangObjectNull = null;
        PickListAcceptable pickListItem = mPickListItem;
        boolean pickListItemIsSelected = false;

        // 0x3 covers both a new item and invalidateAll. A null item leaves isSelected false and
        // the name null, so the row shows the unchecked drawable and color with no title text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (pickListItem != null) {
                    // read pickListItem.isSelected()
                    pickListItemIsSelected = pickListItem.isSelected();
                    // read pickListItem.name
                    dataName = pickListItem.getName();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(pickListItemIsSelected) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                // read pickListItem.isSelected() ? ic_checked_circle : ic_unchecked_circle
                dataNameJavaLangObjectNull = (pickListItemIsSelected) ? (AppCompatResources.getDrawable(iconView.getContext(), R.drawable.ic_checked_circle)) : (AppCompatResources.getDrawable(iconView.getContext(), R.drawable.ic_unchecked_circle));
                // read pickListItem.isSelected() ? circle_checked : circle_unchecked
                dataIsSelectedIntAccentIntNormalInt0 = ((pickListItemIsSelected) ? (ViewDataBinding.getColorFromResource(iconView, R.color.circle_checked)) : (ViewDataBinding.getColorFromResource(iconView, R.color.circle_unchecked)));

        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, an item whose isSelected() returns true gets ic_checked_circle, its
            // name as the title and circle_checked as the tint.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, dataNameJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.titleView, dataName);
            // ImageView.setImageTintList exists only from API 21, so older devices keep the
            // untinted drawable.
            if(getBuildSdkInt() >= 21) {

                    this.iconView.setImageTintList(Converters.convertColorToColorStateList(dataIsSelectedIntAccentIntNormalInt0));
            }
        }

    }

}
