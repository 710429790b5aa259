/*
 * Fills a resident summary row from a Resident and a ResidentReviewViewModel. Three dirty bits
 * drive executeBindings: 0x1 from setResident, 0x2 from setViewModel and 0x4 from invalidateAll.
 * Views that depend only on the resident use the 0x5 mask. The review date text and color use 0x7
 * because they combine the resident with the view model's review date. Each pass snapshots and
 * clears the flags under the lock before reading either value.
 */
package pe.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.common.base.Strings;
import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.uicomponent.NetworkImageView;
import pe.pelvonix.ResidentReviewViewModel;

import java.util.Date;

public class ResidentSummaryBindingImpl extends ResidentCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;
    public ResidentSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven view slots are collected and cast by index in the private constructor; slot 0 is
        // the container and slot 1 is the photo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ResidentSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PccTextView) bindings[6]
            , (LinearLayout) bindings[0]
            , (NetworkImageView) bindings[1]
            , (PccTextView) bindings[3]
            , (PccTextView) bindings[5]
            , (PccTextView) bindings[2]
            , (PccTextView) bindings[4]
            );
        this.nameText.setTag(null);
        this.container.setTag(null);
        this.photo.setTag(null);
        this.facilityText.setTag(null);
        this.statusText.setTag(null);
        this.roomText.setTag(null);
        this.dobText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 satisfies both the 0x5 and 0x7 masks, so a full rebind rewrites every view.
                mDirtyFlags = 0x4L;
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
            // Id 9 routes to setResident and id 8 to setViewModel, matching the ids each setter
            // passes to notifyPropertyChanged. Other ids return false.
            if (9 == variableId) {
                setResident((Resident) variable);
            }
            else if (8 == variableId) {
                setViewModel((ResidentReviewViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setResident(@Nullable Resident Resident) {
        this.resident = Resident;
        synchronized(this) {
            // Bit 0x1 alone hits both masks, so a new resident rewrites all the views, including
            // the review date line.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ResidentReviewViewModel viewModel) {
        this.residentViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 alone matches 0x7 but not 0x5. Example: setting only the view model
            // refreshes the review date text and color, while the photo and the other texts keep
            // their last values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Resident resident = this.resident;
        // Both values are read once into locals, so the whole pass works from one consistent pair.
        ResidentReviewViewModel viewModel = this.residentViewModel;
        String residentGender;
        String residentDateOfBirth;
        boolean residentHasGender;
        boolean residentHasDateOfBirth;
        String residentNextReviewDateForDisplay;
        int residentReviewDateColor;
        String residentSmallPhotoUrl;
        String residentFormattedFullName;
        String residentFacilityName;

        if ((dirtyFlags & 0x7L) != 0) {
            long residentDirty = dirtyFlags & 0x5L;
            if (residentDirty != 0) {
                if (resident != null) {
                    residentGender = resident.getGender();
                    residentSmallPhotoUrl = resident.getSmallPhotoUrl();
                    residentFormattedFullName = resident.getFormattedFullName();
                    residentDateOfBirth = resident.getDateOfBirth();
                    residentFacilityName = resident.getFacilityName();
                } else {
                    residentGender = null;
                    residentSmallPhotoUrl = null;
                    residentFormattedFullName = null;
                    residentDateOfBirth = null;
                    residentFacilityName = null;
                }

                // Guava's Strings.isNullOrEmpty counts both null and an empty string as missing,
                // so either one gets the dash below.
                residentHasGender = !Strings.isNullOrEmpty(residentGender);
                residentHasDateOfBirth = !Strings.isNullOrEmpty(residentDateOfBirth);
                if (residentDirty != 0) {
                    dirtyFlags |= residentHasGender ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= residentHasDateOfBirth ? 0x10L : 0x8L;
                }
            } else {
                residentHasGender = false;
                residentHasDateOfBirth = false;
                residentGender = null;
                residentSmallPhotoUrl = null;
                residentFormattedFullName = null;
                residentDateOfBirth = null;
                residentFacilityName = null;
            }

            Date viewModelReviewDate;
            // The review date is read on every 0x7 pass, even when only the resident changed,
            // because the display text and color depend on it. A null model passes a null date.
            if (viewModel != null) {
                viewModelReviewDate = viewModel.getReviewDate();
            } else {
                viewModelReviewDate = null;
            }
            // With no resident, the color falls back to 0 and the text to null, whatever the
            // review date is.
            if (resident != null) {
                residentNextReviewDateForDisplay = resident.getNextReviewDateForDisplay(viewModelReviewDate);
                residentReviewDateColor = resident.getReviewDateColor(viewModelReviewDate);
            } else {
                residentReviewDateColor = 0;
                residentNextReviewDateForDisplay = null;
            }
        } else {
            // Reached only when no bit in 0x7 is set. In that case neither write block below runs,
            // so these defaults are never applied.
            residentReviewDateColor = 0;
            residentHasGender = false;
            residentHasDateOfBirth = false;
            residentSmallPhotoUrl = null;
            residentNextReviewDateForDisplay = null;
            residentFormattedFullName = null;
            residentGender = null;
            residentDateOfBirth = null;
            residentFacilityName = null;
        }

        long residentDirtyFlags = dirtyFlags & 0x5L;
        String residentDateOfBirthDisplay;
        String residentGenderDisplay;
        if (residentDirtyFlags != 0) {
            // missing values are shown as a dash
            String dateOfBirthText = !residentHasDateOfBirth ? "-" : residentDateOfBirth;
            String genderText = !residentHasGender ? "-" : residentGender;
            residentDateOfBirthDisplay = facilityText.getResources().getString(R.string.dob_display, dateOfBirthText);
            residentGenderDisplay = dobText.getResources().getString(R.string.gender_display, genderText);
        } else {
            residentDateOfBirthDisplay = null;
            residentGenderDisplay = null;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // setTextColor takes a packed color int, so the value from getReviewDateColor is
            // applied as it is, not as a resource id.
            TextViewBindingAdapter.setText(this.nameText, residentNextReviewDateForDisplay);
            this.nameText.setTextColor(residentReviewDateColor);
        }
        if (residentDirtyFlags != 0) {
            // These writes depend only on the resident and are skipped when just the view model
            // changed, so those texts are not reset.
            this.photo.setUrl(residentSmallPhotoUrl);
            TextViewBindingAdapter.setText(this.facilityText, residentDateOfBirthDisplay);
            TextViewBindingAdapter.setText(this.statusText, residentFacilityName);
            TextViewBindingAdapter.setText(this.roomText, residentFormattedFullName);
            TextViewBindingAdapter.setText(this.dobText, residentGenderDisplay);
        }
    }
}
