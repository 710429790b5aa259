/*
 * Binds one physician to a list row. setPhysician stores the model and sets bit 1, and
 * executeBindings reads the facility name, formatted full name, selection state and client count,
 * then pushes them into the labels, the selection icon and the badge. Nothing is computed or
 * applied unless bit 1 (physician changed) or bit 2 (full rebind) is set.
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
import com.norsatix.peandroid.api.physicians.model.Physician;
import com.norsatix.peandroid.ui.uicomponent.BadgeView;

public class PhysicianItemBinding extends AbstractPhysicianItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray bindingViewIds = null;
    /**
     * Bit 1 is the physician, bit 2 a full rebind; -1 makes the first pass bind everything.
     */
    private long dirtyFlags = -1L;

    public PhysicianItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the container in slot 0 and the four child views in slots 1 to 4, cast in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, bindingViewIds));
    }

    private PhysicianItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (BadgeView) bindings[2], (PccTextView) bindings[4], (ImageView) bindings[1], (LinearLayout) bindings[0], (PccTextView) bindings[3]);
        badge.setTag(null);
        facilityName.setTag(null);
        selectedIcon.setTag(null);
        container.setTag(null);
        fullName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Take and reset the flags under the lock, so a setter called during this pass
            // triggers a new pass.
            this.dirtyFlags = 0L;
        }
        Physician physician = this.physician;
        long physicianDirty = dirtyFlags & 3;
        Integer clientsCountValue = null;
        String clientsCount = null;
        int badgeVisibility = 0;
        String formattedFullName;
        String facilityName;
        int selectedIconVisibility;
        if (physicianDirty != 0) {
            boolean isSelected;
            // For a null physician, clientsCountValue stays null and the texts stay null, so the
            // row shows empty labels, an unselected icon and a hidden badge.
            if (physician != null) {
                facilityName = physician.getFacilityName();
                isSelected = physician.isSelected();
                clientsCountValue = physician.getClientsCount();
                formattedFullName = physician.getFormattedFullName();
            } else {
                facilityName = null;
                formattedFullName = null;
                isSelected = false;
            }
            if (physicianDirty != 0) {
                // Branch bits are written only to the local copy and are not read again.
                dirtyFlags |= isSelected ? 32 : 16;
            }
            // Selected gives 0 (visible); unselected gives 4, which hides the icon but keeps its
            // space in the row.
            selectedIconVisibility = isSelected ? 0 : 4;
            // safeUnbox turns a null Integer into 0. A count of 3 gives badge text "3" with
            // visibility 0; a count of 0 or null gives text "0" with the badge hidden (8).
            int count = ViewDataBinding.safeUnbox(clientsCountValue);
            clientsCount = String.valueOf(count);
            boolean noClients = count == 0;
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= noClients ? 8 : 4;
            }
            if (noClients) {
                badgeVisibility = 8;
            }
        } else {
            // The physician is unchanged, so defaults are set but never applied, since the view
            // block below is skipped.
            facilityName = null;
            formattedFullName = null;
            selectedIconVisibility = 0;
        }
        // Every view in the row is refreshed together whenever the physician changed or a full
        // rebind is pending.
        if ((dirtyFlags & 3) != 0) {
            this.badge.setVisibility(badgeVisibility);
            this.badge.setBadgeText(clientsCount);
            TextViewBindingAdapter.setText(this.facilityName, facilityName);
            this.selectedIcon.setVisibility(selectedIconVisibility);
            TextViewBindingAdapter.setText(this.fullName, formattedFullName);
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
            // Only bit 2; the mask 3 in executeBindings makes a full rebind refresh every view.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the physician variable id, the same one setPhysician passes to
        // notifyPropertyChanged; other ids return false.
        if (9 == variableId) {
            setPhysician((Physician) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPhysician(@Nullable Physician physician) {
        this.physician = physician;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
