/*
 * Binds one pick-list row to a PickListAcceptable item: the name text shows the item's name, and
 * the icon shows a checked or unchecked circle tinted by whether the item is selected.
 * setPickListAcceptable, also reached through setVariable with id 9, stores the item, sets dirty
 * bit 0 and requests a rebind. executeBindings then snapshots and clears the flags, derives the
 * name, drawable and tint, and applies them. No field of the item is observed, so only reassigning
 * the item or invalidating the binding refreshes the row.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;

public class PickListItemBindingImpl extends PickListItemBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the row container is found by resource id, into slot 3; the root, icon and name
        // view are found by binding tags into slots 0, 1 and 2 of the four-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_item_container, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PickListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PickListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            );
        // The tag-located views have their tags cleared; the container, found by id, is left as
        // is.
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the all-ones starting value leaves only the full-rebind bit pending
                // after construction.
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
        if (9 == variableId) {
            setPickListAcceptable((com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPickListAcceptable(@Nullable com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable PickListAcceptable) {
        // The item is stored before the flag is set, so the rebind that follows reads the new
        // item.
        this.mPickListAcceptable = PickListAcceptable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the new item before the rebind is queued.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String pickListAcceptableName = null;
        // Stays false when no item is set, so a null item is drawn as unselected with a null name.
        boolean javaLangObjectNullablePickListAcceptableIsSelected = false;
        int iconTintColor = 0;
        // Taking and zeroing the flags under the lock keeps bits set by a concurrent setter for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable pickListAcceptable = mPickListAcceptable;

        // True when bit 0 (item set) or bit 1 (full rebind) is present, for example 0x1 & 0x3 = 1
        // after setPickListAcceptable.
        if ((dirtyFlags & 0x3L) != 0) {
                if (pickListAcceptable != null) {
                    // read pickListAcceptable.isSelected()
                    javaLangObjectNullablePickListAcceptableIsSelected = pickListAcceptable.isSelected();
                    // read pickListAcceptable.name
                    pickListAcceptableName = pickListAcceptable.getName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangObjectNullablePickListAcceptableIsSelected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

            // icon tint: primary color when selected, secondary text color otherwise
            iconTintColor = getColorFromResource(this.icon, javaLangObjectNullablePickListAcceptableIsSelected ? R.color.primaryColor : R.color.secondaryText);
        }
        android.graphics.drawable.Drawable pickListAcceptableIsSelectedIconAndroidDrawableIcCheckedCircleIconAndroidDrawableIcUncheckedCircle = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // checked circle when selected, unchecked circle otherwise
                pickListAcceptableIsSelectedIconAndroidDrawableIcCheckedCircleIconAndroidDrawableIcUncheckedCircle = javaLangObjectNullablePickListAcceptableIsSelected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_checked_circle) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_unchecked_circle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For an item whose isSelected() is true, the icon gets ic_checked_circle with the
            // primaryColor tint. A false or absent item gets ic_unchecked_circle with
            // secondaryText.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, pickListAcceptableIsSelectedIconAndroidDrawableIcCheckedCircleIconAndroidDrawableIcUncheckedCircle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, pickListAcceptableName);
            // Image tint lists exist only from API 21, so on older builds this binding leaves the
            // icon untinted.
            if (getBuildSdkInt() >= 21) {
                this.icon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(iconTintColor));
            }
        }
    }
    // dirty flags: bit 0 (0x1L) pickListAcceptable changed, bit 1 (0x2L) full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
