/*
 * Copies a ResidentOrderItem into a resident row. setViewModel and invalidateAll raise bits in
 * mDirtyFlags and request a rebind. executeBindings swaps the bits out under the object's lock and
 * writes into six views the item's title, title color, selection and group flags, and its
 * Resident's name, facility and small photo URL. onFieldChange reports no field change as handled,
 * so edits inside an item show when setViewModel or invalidateAll runs again.
 */
package pe.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.uicomponent.NetworkImageView;
import pe.orders.ResidentOrderItem;
import pe.calnovan.ViewBindingAdapters;

public class ResidentItemBindingImpl extends ResidentItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ResidentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six view slots, one for each cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ResidentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: container 0, photo 1, nameText 2, facilityText 3, titleText 4, checkBox 5;
        // the arguments follow the base constructor's order instead.
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[5]
            , (PccTextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (NetworkImageView) bindings[1]
            , (PccTextView) bindings[3]
            , (PccTextView) bindings[2]
            );
        this.checkBox.setTag(null);
        this.facilityText.setTag(null);
        this.photo.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, which drops any pending 0x1; since 0x2 passes the same 0x3 test, every
                // view is still rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is handled, matching the id setViewModel passes to notifyPropertyChanged;
        // other ids return false and change nothing.
        if (9 == variableId) {
            setViewModel((ResidentOrderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ResidentOrderItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed so that a pending full-rebind bit 0x2 is kept.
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
            // Copied and cleared in one locked step, so a setViewModel call that arrives during
            // this pass leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        Resident viewModelResident = null;
        String viewModelResidentFormattedFullName = null;
        String viewModelResidentSmallPhotoUrl = null;
        boolean viewModelGroup = false;
        int viewModelTitleColor = 0;
        String viewModelResidentFacilityName = null;
        boolean viewModelIsSelectable = false;
        ResidentOrderItem viewModel = mViewModel;
        boolean viewModelIsSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item every local keeps its default: null texts and URL, false flags,
                // and title color 0, which as an ARGB int is fully transparent.
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                    viewModelResident = viewModel.getResident();
                    viewModelTitleColor = viewModel.getTitleColor();
                    viewModelGroup = viewModel.isGroup();
                    viewModelIsSelected = viewModel.isSelected();
                    viewModelIsSelectable = viewModel.isSelectable();
                }

                // A null Resident leaves the name, facility and photo URL null, while the title,
                // color and flags still come from the item.
                if (viewModelResident != null) {
                    viewModelResidentFormattedFullName = viewModelResident.getFormattedFullName();
                    viewModelResidentFacilityName = viewModelResident.getFacilityName();
                    viewModelResidentSmallPhotoUrl = viewModelResident.getSmallPhotoUrl();
                }
        }
        // Each pass sets all eight view properties, so a reused row takes every value from the
        // current item.
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelIsSelected);
            // The check box's visibility flag follows isSelectable, and the facility text's flag,
            // set further down, follows isGroup.
            ViewBindingAdapters.setVisibilityFlag(this.checkBox, viewModelIsSelectable);
            TextViewBindingAdapter.setText(this.facilityText, viewModelResidentFacilityName);
            ViewBindingAdapters.setVisibilityFlag(this.facilityText, viewModelGroup);
            this.photo.setUrl(viewModelResidentSmallPhotoUrl);
            TextViewBindingAdapter.setText(this.nameText, viewModelResidentFormattedFullName);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            this.titleText.setTextColor(viewModelTitleColor);
        }
    }
    // dirty flags: 0x1L viewModel changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
