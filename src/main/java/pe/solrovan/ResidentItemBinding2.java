/*
 * Binds one resident row from two variables: the resident model (bit 1) and a selection view
 * holder (bit 2), with bit 4 set by invalidateAll. executeBindings reads gender, selected state,
 * photo URL, formatted name and date of birth from the resident, formats gender and date of birth
 * through string resources with "-" for missing values, and fills the checkbox, photo and text
 * views. The holder only decides the checkbox visibility flag, so changing it alone leaves the
 * texts untouched.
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

import com.google.common.base.Strings;
import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.uicomponent.NetworkImageView;

import pe.lanmetro.ResidentSelectAdapter;
import pe.calnovan.ViewBindingAdapters;

public class ResidentItemBinding2 extends ResidentCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray bindingViewIds = null;
    /**
     * Bits: 1 resident, 2 selection holder, 4 full rebind; -1 sets all of them for the first pass.
     */
    private long dirtyFlags = -1L;

    public ResidentItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the container in slot 0 and five child views in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, bindingViewIds));
    }

    private ResidentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatCheckBox) bindings[5], (LinearLayout) bindings[0], (NetworkImageView) bindings[1], (PccTextView) bindings[3], (PccTextView) bindings[2], (PccTextView) bindings[4]);
        this.selectCheckbox.setTag(null);
        this.container.setTag(null);
        this.photo.setTag(null);
        this.dobText.setTag(null);
        this.genderText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Resident item = this.mResident;
        ResidentSelectAdapter.ResidentViewHolder holder = this.mSelection;
        // Mask 5 is the resident bit 1 plus the full-rebind bit 4; a selection-only change skips
        // this block.
        long residentDirty = dirtyFlags & 5;
        String dobDisplay = null;
        String genderValue;
        boolean isSelected;
        String photoUrl;
        String dateOfBirth;
        boolean hasGender;
        boolean hasDateOfBirth;
        String name;
        if (residentDirty != 0) {
            // A null resident leaves every value null or false, which becomes "-" for gender and
            // date of birth below.
            if (item != null) {
                genderValue = item.getGender();
                isSelected = item.isSelected();
                photoUrl = item.getSmallPhotoUrl();
                name = item.getFormattedFullName();
                dateOfBirth = item.getDateOfBirth();
            } else {
                isSelected = false;
                dateOfBirth = null;
                genderValue = null;
                photoUrl = null;
                name = null;
            }
            // Null and empty strings both count as missing, so an empty gender still shows "-".
            boolean genderEmpty = Strings.isNullOrEmpty(genderValue);
            boolean dateOfBirthEmpty = Strings.isNullOrEmpty(dateOfBirth);
            hasGender = !genderEmpty;
            hasDateOfBirth = !dateOfBirthEmpty;
            if (residentDirty != 0) {
                // Branch bits go only into the local copy and are not read later.
                dirtyFlags |= hasGender ? 64 : 32;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= hasDateOfBirth ? 16 : 8;
            }
        } else {
            isSelected = false;
            hasGender = false;
            hasDateOfBirth = false;
            dateOfBirth = null;
            name = null;
            genderValue = null;
            photoUrl = null;
        }
        // Mask 6 is the selection bit 2 plus the full-rebind bit 4; with a null holder the flag
        // stays false.
        long selectionDirty = dirtyFlags & 6;
        boolean showInfoIcon = false;
        if (selectionDirty != 0) {
            if (holder != null) {
                showInfoIcon = holder.shouldShowInfoIcon();
            }
        }
        residentDirty = dirtyFlags & 5;
        String genderDisplayOfPatient;
        if (residentDirty != 0) {
            // Example: a resident with a null date of birth and gender "F" gives dobItem "-" and
            // genderItem "F", each passed as the format argument to its string resource.
            String dobItem = hasDateOfBirth ? dateOfBirth : "-";
            String genderItem = hasGender ? genderValue : "-";
            dobDisplay = this.dobText.getResources().getString(R.string.dob_display, dobItem);
            genderDisplayOfPatient = this.nameText.getResources().getString(R.string.gender_display, genderItem);
        } else {
            genderDisplayOfPatient = null;
        }
        // Checked state, photo and texts are set only on resident or full-rebind passes.
        if (residentDirty != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectCheckbox, isSelected);
            this.photo.setUrl(photoUrl);
            TextViewBindingAdapter.setText(this.dobText, dobDisplay);
            TextViewBindingAdapter.setText(this.genderText, name);
            TextViewBindingAdapter.setText(this.nameText, genderDisplayOfPatient);
        }
        // Applied separately from the resident block, so a holder change updates only the checkbox
        // visibility.
        if (selectionDirty != 0) {
            ViewBindingAdapters.setVisibilityFlag(this.selectCheckbox, showInfoIcon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes both mask 5 and mask 6, so a full rebind refreshes the resident
            // views and the selection flag.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 9 and 38 match the notifyPropertyChanged calls in the two setters; any other id
        // returns false.
        if (9 == variableId) {
            setResident((Resident) variable);
        } else if (38 == variableId) {
            setSelectionState((ResidentSelectAdapter.ResidentViewHolder) variable);
        } else {
            return false;
        }
        return variableSet;
    }

    public void setResident(@Nullable Resident Resident) {
        this.mResident = Resident;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Sets only bit 2, so executeBindings recomputes just the checkbox visibility flag.
     */
    public void setSelectionState(@Nullable ResidentSelectAdapter.ResidentViewHolder selection) {
        this.mSelection = selection;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
