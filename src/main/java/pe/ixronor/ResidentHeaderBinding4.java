/*
 * Binds a Resident to a header row. It shows a photo URL, the formatted full name, a date-of-birth
 * line combining date and age, and the facility name with a visibility flag. setResident stores
 * the resident, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the
 * bits under the lock, reads five resident fields, replaces a null date, age or facility with the
 * dash string, and writes every view in one pass.
 */
package pe.ixronor;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.uicomponent.NetworkImageView;
import pe.calnovan.ViewBindingAdapters;

public class ResidentHeaderBinding4 extends ResidentHeaderBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views: all five slots, 0 to 4, are bound, so mapBindings gets a count
     * of 5 and no id table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // 0x1: resident variable set, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public ResidentHeaderBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ResidentHeaderBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root container. The rest follow the base-class parameter order, not slot
        // order, so slot 4 is passed before slots 2 and 3.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (PccTextView) bindings[4]
            , (PccTextView) bindings[2]
            , (PccTextView) bindings[3]
            , (NetworkImageView) bindings[1]
            );
        this.container.setTag(null);
        this.dobText.setTag(null);
        this.ageText.setTag(null);
        this.nameText.setTag(null);
        this.photo.setTag(null);
        setRootTag(root);
        // Queues a full rebind, so a header with no resident still gets dashes for date and age.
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
        // Only variable id 33 is accepted; any other id returns false with nothing stored.
        if (33 == variableId) {
            setResident((Resident) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResident(@Nullable Resident Resident) {
        this.mResident = Resident;
        synchronized(this) {
            // Bit 0x1 is tested together with the full-rebind bit 0x2 under mask 0x3 in
            // executeBindings.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the clear happen in one locked step, so a setResident during the
            // pass leaves a bit set for the next pass.
            mDirtyFlags = 0;
        }
        Resident resident = mResident;
        java.lang.String dobTextValue = null;
        java.lang.String residentSmallPhotoUrl = null;
        java.lang.String residentDateOfBirth = null;
        java.lang.Object residentAge = null;
        java.lang.String residentFormattedFullName = null;
        java.lang.String residentFacilityName = null;
        boolean residentDateOfBirthNull = false;
        boolean residentAgeNull = false;
        boolean residentFacilityNameNull = false;
        boolean residentFacilityNameNotEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null resident every field stays null, so the date, age and facility all
                // fall back to the dash and the facility flag is false.
                if (resident != null) {
                    // read resident.smallPhotoUrl
                    residentSmallPhotoUrl = resident.getSmallPhotoUrl();
                    // read resident.dateOfBirth
                    residentDateOfBirth = resident.getDateOfBirth();
                    // read resident.age
                    residentAge = resident.getAge();
                    // read resident.formattedFullName
                    residentFormattedFullName = resident.getFormattedFullName();
                    // read resident.facilityName
                    residentFacilityName = resident.getFacilityName();
                }

                // read resident.dateOfBirth == null
                residentDateOfBirthNull = (residentDateOfBirth) == (null);
                // read resident.age == null
                residentAgeNull = (residentAge) == (null);
                // read resident.facilityName == null
                residentFacilityNameNull = (residentFacilityName) == (null);
                // read TextUtils.isEmpty(resident.facilityName)
                boolean residentFacilityNameEmpty = TextUtils.isEmpty(residentFacilityName);
            if((dirtyFlags & 0x3L) != 0) {
                if(residentDateOfBirthNull) {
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
                residentFacilityNameNotEmpty = !residentFacilityNameEmpty;
        }

        java.lang.String mageTextValue = null;

            // ageText receives the facility name, or the dash string when it is null; an empty
            // name is passed through as an empty string.
            if ((dirtyFlags & 0x3L) != 0) {
                // read resident.facilityName == null ? @string/dash : resident.facilityName
                mageTextValue = ((residentFacilityNameNull) ? (ageText.getResources().getString(R.string.dash)) : (residentFacilityName));
                // Age is typed Object and is passed to the format string as it is, with the dash
                // string as the substitute for null.
                java.lang.Object dobTextAge = ((residentAgeNull) ? (dobText.getResources().getString(R.string.dash)) : (residentAge));
                java.lang.String dobTextDateOfBirth = ((residentDateOfBirthNull) ? (dobText.getResources().getString(R.string.dash)) : (residentDateOfBirth));
                // patient_chart_dob_info takes the date first and the age second. For example, a
                // known date with a null age gets the date and then the dash string.
                dobTextValue = dobText.getResources().getString(R.string.patient_chart_dob_info, dobTextDateOfBirth, dobTextAge);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dobText, dobTextValue);
            TextViewBindingAdapter.setText(this.ageText, mageTextValue);
            // Visibility uses the not-empty test, so a null facility shows the dash text with the
            // flag false, and an empty name also gives false.
            ViewBindingAdapters.setVisibilityFlag(this.ageText, residentFacilityNameNotEmpty);
            TextViewBindingAdapter.setText(this.nameText, residentFormattedFullName);
            // The small photo URL goes to setUrl on every pass, including null when no resident is
            // set.
            this.photo.setUrl(residentSmallPhotoUrl);
        }
    }
}
