/*
 * Fills a resident card from one Resident: the name, the photo URL, the date of birth and gender
 * lines, an orders badge and a selection icon. setResident sets dirty bit 0x1 and invalidateAll
 * sets bit 0x2. executeBindings snapshots and clears the flags, reads every resident property in
 * one pass when either bit is set, formats the text lines with string resources, and then writes
 * all seven views together. With no dirty bits set, the pass writes nothing.
 */
package pe.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.uicomponent.BadgeView;
import com.norsatix.peandroid.ui.uicomponent.NetworkImageView;

public class ResidentCardBindingImpl extends ResidentCardBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;
    public ResidentCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven view slots are collected and the private constructor casts them by index; for
        // example, slot 0 is the container and slot 5 is the badge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ResidentCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BadgeView) bindings[5]
            , (NetworkImageView) bindings[1]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[0]
            , (PccTextView) bindings[3]
            , (PccTextView) bindings[2]
            , (PccTextView) bindings[4]
            );
        this.badge.setTag(null);
        this.photo.setTag(null);
        this.selectedIcon.setTag(null);
        this.container.setTag(null);
        this.dobText.setTag(null);
        this.nameText.setTag(null);
        this.genderText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind. It falls inside the 0x3 mask, so every view is
                // rewritten on the next pass.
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
            // Only id 9 is accepted, the id setResident passes to notifyPropertyChanged. Any other
            // id returns false.
            if (9 == variableId) {
                setResident((Resident) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setResident(@Nullable Resident Resident) {
        this.resident = Resident;
        synchronized(this) {
            // The flag is set before requestRebind so the scheduled pass sees it.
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
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setResident during the pass sets a new bit
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Resident resident = this.resident;
        long residentDirty = dirtyFlags & 0x3L;
        String residentGender;
        String residentSmallPhotoUrl;
        String residentFormattedFullName;
        String residentDateOfBirthStr;
        boolean residentGenderIsNull;
        boolean residentDateOfBirthStrIsNull;
        int badgeVisibility;
        int selectedIconVisibility;
        String residentOrdersCountText;

        if (residentDirty != 0) {
            Integer residentOrdersCount;
            boolean residentSelected;
            // A null resident yields null strings, an unselected state and a null orders count.
            // These later become dash placeholders, a hidden badge and an invisible icon.
            if (resident != null) {
                residentGender = resident.getGender();
                residentSmallPhotoUrl = resident.getSmallPhotoUrl();
                residentFormattedFullName = resident.getFormattedFullName();
                residentOrdersCount = resident.getOrdersCount();
                residentSelected = resident.isSelected();
                residentDateOfBirthStr = resident.getDateOfBirthStr();
            } else {
                residentSelected = false;
                residentDateOfBirthStr = null;
                residentGender = null;
                residentSmallPhotoUrl = null;
                residentFormattedFullName = null;
                residentOrdersCount = null;
            }
            if (residentDirty != 0) {
                dirtyFlags |= residentSelected ? 0x20L : 0x10L;
            }
            residentGenderIsNull = residentGender == null;
            // safeUnbox turns a null count into 0, so a resident with no count shows the same as
            // one with zero orders.
            int ordersCount = ViewDataBinding.safeUnbox(residentOrdersCount);
            // INVISIBLE rather than GONE keeps the icon's space in the row when the resident is
            // not selected.
            selectedIconVisibility = residentSelected ? View.VISIBLE : View.INVISIBLE;
            residentDateOfBirthStrIsNull = residentDateOfBirthStr == null;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= residentGenderIsNull ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= residentDateOfBirthStrIsNull ? 0x8L : 0x4L;
            }
            // Example: a count of 3 gives the badge text "3" and a visible badge. A count of 0
            // still sets the text "0" but hides the badge.
            residentOrdersCountText = String.valueOf(ordersCount);
            boolean residentOrdersCountIsZero = ordersCount == 0;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= residentOrdersCountIsZero ? 0x200L : 0x100L;
            }
            // the badge is hidden when there are no orders
            badgeVisibility = residentOrdersCountIsZero ? View.GONE : View.VISIBLE;
        } else {
            // These defaults are never shown, because the view writes below are skipped when no
            // dirty bit was set.
            residentGenderIsNull = false;
            selectedIconVisibility = 0;
            badgeVisibility = 0;
            residentDateOfBirthStrIsNull = false;
            residentDateOfBirthStr = null;
            residentGender = null;
            residentSmallPhotoUrl = null;
            residentFormattedFullName = null;
            residentOrdersCountText = null;
        }

        long residentDirtyFlags = dirtyFlags & 0x3L;
        String residentDateOfBirthDisplay;
        String residentGenderDisplay;
        if (residentDirtyFlags != 0) {
            // A null date of birth or gender is replaced by the R.string.dash resource before it
            // goes into the dob_display or gender_display format string. An empty string is not
            // null and passes through unchanged.
            String dateOfBirthText = residentDateOfBirthStrIsNull ? dobText.getResources().getString(R.string.dash) : residentDateOfBirthStr;
            String genderTextValue = residentGenderIsNull ? genderText.getResources().getString(R.string.dash) : residentGender;
            residentDateOfBirthDisplay = dobText.getResources().getString(R.string.dob_display, dateOfBirthText);
            residentGenderDisplay = genderText.getResources().getString(R.string.gender_display, genderTextValue);
        } else {
            residentDateOfBirthDisplay = null;
            residentGenderDisplay = null;
        }

        // All seven views are written together, so any resident change rewrites the whole card
        // rather than only the property that changed.
        if (residentDirtyFlags != 0) {
            this.badge.setVisibility(badgeVisibility);
            this.badge.setBadgeText(residentOrdersCountText);
            this.photo.setUrl(residentSmallPhotoUrl);
            this.selectedIcon.setVisibility(selectedIconVisibility);
            TextViewBindingAdapter.setText(this.dobText, residentDateOfBirthDisplay);
            TextViewBindingAdapter.setText(this.nameText, residentFormattedFullName);
            TextViewBindingAdapter.setText(this.genderText, residentGenderDisplay);
        }
    }
}
