/*
 * Binds one alert's data to a list-item view. The constructor maps the inflated layout's views
 * into an eight-slot array, hands them to the base class and schedules a first bind. setAlert
 * stores the alert and marks it dirty, and executeBindings later reads the alert's description,
 * date, facility, resident name, photo URL and viewed state and pushes them into the views. A
 * dirty-flag bitmask guarded by synchronized(this) records what changed between a setter call and
 * the next bind pass.
 */
package pe.bratenix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;

public class AlertItemBinding extends AlertItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.resident_container, 7);
    }
    @NonNull
    private final ImageView viewedIcon;

    public AlertItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7: the six bound views, the viewed icon at 1 and the
        // resident container at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AlertItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local observable fields, which is why onFieldChange has nothing to react to;
        // each array index cast here must match the slot mapBindings filled for that view.
        super(bindingComponent, root, 0
            , (PccTextView) bindings[6]
            , (PccTextView) bindings[4]
            , (PccTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.norsatix.peandroid.ui.uicomponent.NetworkImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (PccTextView) bindings[3]
            );
        // Clears the tags after mapping so the views no longer carry the markers used to find
        // them.
        this.alertDescriptionView.setTag(null);
        this.effectiveDateView.setTag(null);
        this.facilityNameView.setTag(null);
        this.infoLayout.setTag(null);
        this.viewedIcon = (android.widget.ImageView) bindings[1];
        this.viewedIcon.setTag(null);
        this.photoView.setTag(null);
        this.residentNameView.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass fill every view even if setAlert is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones initial value is replaced by just the
                // full-refresh bit 0x2.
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
        // Variable id 9 is the alert; any other id returns false so the caller knows this binding
        // ignored it, while a non-alert object passed with id 9 throws ClassCastException at the
        // cast.
        if (9 == variableId) {
            setAlert((com.norsatix.peandroid.api.alerts.model.alert.PractAlertVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlert(@Nullable com.norsatix.peandroid.api.alerts.model.alert.PractAlertVO Alert) {
        this.mAlert = Alert;
        synchronized(this) {
            // Bit 0x1 marks the alert as changed so the next bind pass refreshes every
            // alert-driven view.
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
            // Snapshotting and clearing under the lock means a setAlert arriving during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String AlertEffectiveDate = null;
        int viewedIconVisibility = 0;
        com.norsatix.peandroid.api.alerts.model.alert.PractAlertVO alert = mAlert;
        java.lang.String alertAlertDescription = null;
        java.lang.String AlertFacilityName = null;
        java.lang.String AlertResidentFullName = null;
        java.lang.String AlertSmallPhotoUrl = null;
        boolean isViewed = false;
        java.lang.Boolean AlertViewed = null;

        // Mask 0x3 covers both an alert change (0x1) and a full refresh (0x2); with a null alert
        // every text stays null, so the views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (alert != null) {
                    // read alert.smallPhotoUrl
                    AlertSmallPhotoUrl = alert.getSmallPhotoUrl();
                    // read alert.getFormattedEffectiveDate(getRoot().getContext())
                    AlertEffectiveDate = alert.getFormattedEffectiveDate(getRoot().getContext());
                    // read alert.alertDescription
                    alertAlertDescription = alert.getAlertDescription();
                    // read alert.facilityName
                    AlertFacilityName = alert.getFacilityName();
                    // read alert.Viewed
                    AlertViewed = alert.getViewed();
                    // read alert.residentFullName
                    AlertResidentFullName = alert.getResidentFullName();
                }


                // A null Boolean unboxes to false. Example: getViewed() returning TRUE gives
                // INVISIBLE, hiding the icon but keeping its space; FALSE or null gives VISIBLE.
                isViewed = androidx.databinding.ViewDataBinding.safeUnbox(AlertViewed);
            if((dirtyFlags & 0x3L) != 0) {
                if(isViewed) {
                        // Bits 0x4 and 0x8 are set only on the local copy and only record which
                        // branch was taken; nothing below reads them.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read alert.getViewed() ? View.INVISIBLE : View.VISIBLE
                viewedIconVisibility = (isViewed) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertDescriptionView, alertAlertDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.effectiveDateView, AlertEffectiveDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.facilityNameView, AlertFacilityName);
            this.viewedIcon.setVisibility(viewedIconVisibility);
            // The photo URL may be null here, for example when the alert itself is null, and is
            // passed to the image view as is.
            this.photoView.setUrl(AlertSmallPhotoUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.residentNameView, AlertResidentFullName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alert
        flag 1 (0x2L): null
        flag 2 (0x4L): alert.getViewed() ? View.INVISIBLE : View.VISIBLE == false
        flag 3 (0x8L): alert.getViewed() ? View.INVISIBLE : View.VISIBLE == true
    flag mapping end*/
}
