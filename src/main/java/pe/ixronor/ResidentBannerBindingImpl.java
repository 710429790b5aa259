/*
 * Shows a Resident across a photo view and three text views. setResident and invalidateAll set a
 * dirty bit and request a rebind; executeBindings snapshots and clears the bits under the lock,
 * reads the resident's photo URL, date of birth, age, full name and facility name, substitutes a
 * dash string for each null date, age or facility name, and writes the results. A null resident
 * therefore gives dashes for all three, null name text and a null photo URL.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;

public class ResidentBannerBindingImpl extends ResidentHeaderBinding2{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table, so mapBindings fills all five slots from the layout's bound views.
        sViewsWithIds = null;
    }

    public ResidentBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ResidentBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[4]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , (com.norsatix.peandroid.ui.uicomponent.NetworkImageView) bindings[1]
            );
        // Every mapped view has its tag reset to null after mapping.
        this.infoContainer.setTag(null);
        this.nameText.setTag(null);
        this.roomText.setTag(null);
        this.statusText.setTag(null);
        this.photoView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 so the first pass binds everything.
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
        // 33 is the only id accepted; any other returns false and leaves the resident unchanged.
        if (33 == variableId) {
            setResident((com.norsatix.peandroid.api.resident.model.Resident) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResident(@Nullable com.norsatix.peandroid.api.resident.model.Resident Resident) {
        // Stores the resident, ORs bit 0 so a pending 0x2 survives, notifies id 33 and requests a
        // rebind; views change only when executeBindings runs.
        this.resident = Resident;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setResident call during the pass leaves a fresh
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object residentAge = null;
        java.lang.String residentPhotoUrl = null;
        java.lang.String residentDob = null;
        boolean residentAgeNull = false;
        // Local copy so all five getters read the same resident.
        com.norsatix.peandroid.api.resident.model.Resident resident = this.resident;
        java.lang.String dobInfoText = null;
        boolean residentDobNull = false;
        java.lang.String residentFacilityName = null;
        java.lang.String residentFullName = null;
        java.lang.String residentDobString = null;
        java.lang.Object residentAgeText = null;
        java.lang.String facilityText = null;
        boolean residentFacilityNameNull = false;
        boolean residentFacilityNameNotEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null resident every read stays null, so each null check below is true and
                // the dash text is used.
                if (resident != null) {
                    // read resident.smallPhotoUrl
                    residentPhotoUrl = resident.getSmallPhotoUrl();
                    // read resident.dateOfBirth
                    residentDob = resident.getDateOfBirth();
                    // read resident.age
                    residentAge = resident.getAge();
                    // read resident.formattedFullName
                    residentFullName = resident.getFormattedFullName();
                    // read resident.facilityName
                    residentFacilityName = resident.getFacilityName();
                }

                // read resident.dateOfBirth == null
                residentDobNull = (residentDob) == (null);
                // read resident.age == null
                residentAgeNull = (residentAge) == (null);
                // read resident.facilityName == null
                residentFacilityNameNull = (residentFacilityName) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(residentDobNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(residentAgeNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(residentFacilityNameNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read !TextUtils.isEmpty(resident.facilityName)
                residentFacilityNameNotEmpty = !android.text.TextUtils.isEmpty(residentFacilityName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // missing values are shown as a dash
                facilityText = ((residentFacilityNameNull) ? (this.roomText.getResources().getString(R.string.dash)) : (residentFacilityName));
                residentAgeText = ((residentAgeNull) ? (this.nameText.getResources().getString(R.string.dash)) : (residentAge));
                // Only null triggers the fallback; an empty date of birth is not null and passes
                // through unchanged.
                residentDobString = ((residentDobNull) ? (this.nameText.getResources().getString(R.string.dash)) : (residentDob));
                // Example: dateOfBirth null and age 74 give residentDobString as the dash text and
                // residentAgeText as 74, both passed as format arguments to
                // patient_chart_dob_info; age stays an Object, so it reaches the format string
                // unconverted.
                dobInfoText = this.nameText.getResources().getString(R.string.patient_chart_dob_info, residentDobString, residentAgeText);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // nameText receives the combined date-of-birth and age string, while statusText
            // receives the formatted full name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dobInfoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomText, facilityText);
            // The flag is !TextUtils.isEmpty(facilityName), false for both null and empty, so a
            // null facility name sets dash text on roomText together with a false flag.
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.roomText, residentFacilityNameNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, residentFullName);
            // photoView gets the small photo URL, which is null when there is no resident.
            this.photoView.setUrl(residentPhotoUrl);
        }
    }
    // dirty flags: bit 0 = resident changed, bit 1 = full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
