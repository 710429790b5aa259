/*
 * Binds a pharmacy record onto a list row. setItem stores the record, sets bit 0x1 and schedules a
 * rebind, and invalidateAll sets 2L for the first pass. executeBindings snapshots and clears the
 * flags, reads every value from the record, turns the selected state into the icon's visibility,
 * then writes text and a visibility flag to six text views. A null record leaves all texts null,
 * all flags false and the icon invisible.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InfoItemBinding extends AbstractInfoItemBinding {

    /**
     * Both are null, so all eight views are located through their binding tags, with no ID-only
     * views and no includes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 2.
     */
    private long mDirtyFlags = -1L;

    public InfoItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indexes 0 to 7, one for each view passed to the superclass.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private InfoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must follow the superclass parameter order: icon, root container, then
        // the six text views.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[0]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[6]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[4]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[5]
        );
        this.iconView.setTag(null);
        this.rootContainer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        this.valueText.setTag(null);
        this.valueTxt.setTag(null);
        this.valueTxt1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits; 2 alone passes the 0x3 mask and forces a full pass.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock makes this read consistent with the clear in executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Shares id 39 with FeedItemBinding's view model; here it must carry a pharmacy record.
        if (39 == variableId) {
            setItem((pe.syderen.PharmacyInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable pe.syderen.PharmacyInfo Item) {
        // Stored in the superclass field viewModel, which executeBindings reads.
        this.viewModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that variable 39 changed before the rebind runs.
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
        synchronized (this) {
            // The snapshot-and-clear lets a setItem arriving mid-pass schedule another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String itemPharmacyDescription = null;
        java.lang.String itemStateZip = null;
        java.lang.String itemEpcsStatus = null;
        // Read once, so one pass never mixes two records.
        pe.syderen.PharmacyInfo item = this.viewModel;
        // 0 equals View.VISIBLE, but whenever the views are updated this is overwritten from the
        // selected state.
        int iconViewVisibility = 0;
        java.lang.String itemPhoneNumber = null;
        java.lang.String itemPharmacyType = null;
        boolean itemHasPharmacyType = false;
        boolean itemHasPharmacyDescription = false;
        boolean itemHasEpcs = false;
        java.lang.String itemFullAddress = null;
        boolean itemHasState = false;
        boolean itemHasAddress = false;
        boolean itemHasPhoneNumber = false;
        boolean itemSelected = false;


        if ((dirtyFlags & 0x3L) != 0) {


            // A null record skips every getter, so the views below get null texts and false flags.
            if (item != null) {
                // read item.pharmacyDescription
                itemPharmacyDescription = item.getPharmacyDescription();
                // read item.stateZip
                itemStateZip = item.getStateZip();
                // read item.epcsStatus
                itemEpcsStatus = item.getEpcsStatus();
                // read item.hasPharmacyDescription
                itemHasPharmacyDescription = item.hasPharmacyDescription();
                // read item.fullAddress
                itemFullAddress = item.getFullAddress();
                // read item.hasState
                itemHasState = item.hasState();
                // read item.phoneNumber
                itemPhoneNumber = item.getPhoneNumber();
                // read item.pharmacyType
                itemPharmacyType = item.getPharmacyType();
                // read item.hasPharmacyType
                itemHasPharmacyType = item.hasPharmacyType();
                // read item.hasEpcs
                itemHasEpcs = item.hasEpcs();
                // read item.hasAddress
                itemHasAddress = item.hasAddress();
                // read item.hasPhoneNumber
                itemHasPhoneNumber = item.hasPhoneNumber();
                // read item.selected
                itemSelected = item.isSelected();
            }


            // Records in the local copy only which branch the selected state took: 0x8 for
            // selected, 0x4 otherwise. mDirtyFlags is not touched.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemSelected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // the icon keeps its space in the layout when the item is not selected
            iconViewVisibility = itemSelected ? View.VISIBLE : View.INVISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // For example, a selected record makes the icon VISIBLE; an unselected or null record
            // makes it INVISIBLE.
            this.iconView.setVisibility(iconViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemFullAddress);
            // Each text view first gets its text, then its flag. For a record with no address, the
            // title receives false.
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.titleText, itemHasAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemStateZip);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.subtitleText, itemHasState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, itemPharmacyDescription);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.timeText, itemHasPharmacyDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemPhoneNumber);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.valueText, itemHasPhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTxt, itemEpcsStatus);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.valueTxt, itemHasEpcs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTxt1, itemPharmacyType);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.valueTxt1, itemHasPharmacyType);
        }
    }
}
