/*
 * Shows one VitalsFeedItem as a value text and a unit text inside a RelativeLayout root.
 * setDetailViewModel stores the item in the inherited vitalGraphViewModel field, sets flag 0 and
 * schedules a rebind. executeBindings later reads the unit, display value and validity from the
 * item and writes them to the two text views. No fields are observed, so later changes inside the
 * item show only after the item is set again or invalidateAll runs.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DetailItemBinding extends VitalValueBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    static {
        // All three views are located by binding tags, so neither includes nor an id table is
        // needed.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DetailItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root, 1 and 2 the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DetailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing inside the item is observed.
        super(bindingComponent, root, 0
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.unitText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit set, so the first pass writes both texts even before
        // an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 discards pending bits, but the 0x3 mask in executeBindings treats
                // either bit the same, so a full rebind still follows.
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
        // Only variable id 39 is accepted; any other id returns false so the caller knows the
        // variable does not belong here.
        if (39 == variableId) {
            setDetailViewModel((pe.zalvovel.VitalsFeedItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetailViewModel(@Nullable pe.zalvovel.VitalsFeedItem DetailViewModel) {
        // The item is stored before the flag is set, so the rebind scheduled below reads the new
        // value.
        this.vitalGraphViewModel = DetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 39 changed, then schedules the rebind.
        notifyPropertyChanged(39);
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
            // Copying and clearing under the lock means an item set during the rebind raises a
            // fresh flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean detailViewModelIsDisplayValid = null;
        pe.zalvovel.VitalsFeedItem detailViewModel = this.vitalGraphViewModel;
        java.lang.String detailViewModelUnit = null;
        java.lang.String detailViewModelDisplayValue = null;
        boolean detailViewModelIsDisplayValidBoolean = false;

        // Mask 0x3 covers both the item bit and the invalidate-all bit; e.g. after invalidateAll
        // the flags are 0x2, and 0x2 & 0x3 = 2, so the values are read again.
        if ((dirtyFlags & 0x3L) != 0) {
                if (detailViewModel != null) {
                    detailViewModelIsDisplayValid = detailViewModel.isDisplayValid();
                    detailViewModelUnit = detailViewModel.getUnit();
                    detailViewModelDisplayValue = detailViewModel.getDisplayValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing item or a null
                // isDisplayValid passes false as the visibility flag.
                detailViewModelIsDisplayValidBoolean = androidx.databinding.ViewDataBinding.safeUnbox(detailViewModelIsDisplayValid);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Text and flag are written together, so a null item gives both texts null and passes
            // false to setVisibilityFlag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, detailViewModelUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, detailViewModelDisplayValue);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.valueText, detailViewModelIsDisplayValidBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
