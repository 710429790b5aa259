/*
 * Renders one vital-sign row from a Vital into a ResultInfoItemView. It passes on the abnormal
 * level, date string, display title and exception text, and shows a right arrow icon depending on
 * the vital's pain list. setVital and invalidateAll set dirty bits and request a rebind.
 * executeBindings snapshots and clears those bits under the monitor, reads the vital once, and
 * pushes all five values only if bit 0x1 or 0x2 was set. The root LinearLayout becomes the
 * container field.
 */
package pe.ixronor;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.PainAd;
import com.norsatix.peandroid.ui.patientchart.result.ResultInfoItemView;
import pe.calnovan.PeStrings;

import java.util.List;

public class VitalItemBindingImpl extends VitalSignsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ResultInfoItemView mboundView1;

    // dirty flags
    private long mDirtyFlags = -1L;

    public VitalItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root container and 1 the result row. Both are found by tag, since
        // there is no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VitalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing on the vital is observed, so only setVital or invalidateAll
        // causes re-rendering.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        this.mboundView1 = (com.norsatix.peandroid.ui.patientchart.result.ResultInfoItemView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces one full pass, which gives the row its default values before any
                // vital is set.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 9 is cast to Vital, and an object of any other type throws ClassCastException; other
        // ids return false.
        if (9 == variableId) {
            setVital((com.norsatix.peandroid.api.resident.model.Vital) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVital(@Nullable com.norsatix.peandroid.api.resident.model.Vital vital) {
        this.vital = vital;
        synchronized(this) {
            // Set before requesting the rebind, so hasPendingBindings and executeBindings see the
            // change.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vitalDateString = null;
        int vitalAbnormalLevel = 0;
        java.lang.String vitalVitalTitleForDisplay = null;
        java.lang.String vitalException = null;
        com.norsatix.peandroid.api.resident.model.Vital vital = this.vital;
        List<PainAd> vitalPainAds = null;
        boolean rightIconBoolean = false;
        Drawable rightIconDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null vital keeps level 0 and null strings and passes a null pain list on to
                // the empty check.
                if (vital != null) {
                    // read vital.getException()
                    vitalException = vital.getException();
                    // read vital.getPainAds()
                    vitalPainAds = vital.getPainAds();
                    // read vital.abnormalLevel
                    vitalAbnormalLevel = vital.getAbnormalLevel();
                    // read vital.vitalTitleForDisplay
                    vitalVitalTitleForDisplay = vital.getVitalTitleForDisplay();
                    // read vital.dateString
                    vitalDateString = vital.getDateString();
                }

                // read !PeStrings.isListEmpty(vital.getPainAds())
                rightIconBoolean = !PeStrings.isListEmpty(vitalPainAds);
            if((dirtyFlags & 0x3L) != 0) {
                // Example: when PeStrings.isListEmpty reports the pain list as not empty,
                // ic_right_arrow is loaded through AppCompatResources from the row's context;
                // otherwise the icon is null.
                if(rightIconBoolean) {
                        // Bits 0x8 and 0x4 only record the chosen icon branch in the local copy,
                        // as the flag mapping lists.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read rightIcon == true ? R.drawable.ic_right_arrow : null
                rightIconDrawable = ((rightIconBoolean) ? (AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_right_arrow)) : (null));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // All five setters run together on any dirty bit, so a null vital resets the row to
            // level 0 with a null title, date, notes and icon.
            this.mboundView1.setAbnormalLevel(vitalAbnormalLevel);
            this.mboundView1.setAdditionalInfo(vitalDateString);
            this.mboundView1.setItemTitle(vitalVitalTitleForDisplay);
            this.mboundView1.setNotesInfo(vitalException);
            this.mboundView1.setRightIcon(rightIconDrawable);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vital
        flag 1 (0x2L): null
        flag 2 (0x4L): !PeStrings.isListEmpty(vital.getPainAds()) ? R.drawable.ic_right_arrow : null (false)
        flag 3 (0x8L): !PeStrings.isListEmpty(vital.getPainAds()) ? R.drawable.ic_right_arrow : null (true)
    flag mapping end*/
}
