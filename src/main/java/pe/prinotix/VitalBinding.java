/*
 * Shows one Vital: its date string goes to a result item view, and up to five pain entries each
 * fill a category view and a response view. setVital stores the value and sets dirty bit 1,
 * invalidateAll sets bit 2, and each requests a rebind. executeBindings then builds the texts from
 * the entries and shows only the pairs whose entry is present. No fields are observed, so changes
 * inside a Vital after it is set are not seen until setVital or invalidateAll runs again.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.PainAd;
import com.norsatix.peandroid.api.resident.model.Vital;
import com.norsatix.peandroid.ui.patientchart.result.ResultInfoItemView;

import java.util.List;

import pe.calnovan.ViewBindingAdapters;

public class VitalBinding extends VitalResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 12 to 14 are found by id. Slot 0 is the root layout and slots 1 to 11 are the
        // bound views, which is why mapBindings is given 15.
        sViewsWithIds.put(R.id.toolbar_actionbar, 12);
        sViewsWithIds.put(R.id.toolbar_title, 13);
        sViewsWithIds.put(R.id.child_fragment_title, 14);
    }

    public VitalBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 15, sIncludes, sViewsWithIds));
    }

    private VitalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the views in its own order, not slot order. For example, slot 14, the
        // child title, comes first and slot 1, the result item, comes eighth.
        super(bindingComponent, root, 0, (PccTextView) bindings[14], (PccTextView) bindings[9], (PccTextView) bindings[8], (PccTextView) bindings[3], (PccTextView) bindings[2], (PccTextView) bindings[11], (PccTextView) bindings[10], (ResultInfoItemView) bindings[1], (PccTextView) bindings[7], (PccTextView) bindings[6], (PccTextView) bindings[5], (PccTextView) bindings[4], (PccToolbar) bindings[12], (PccTextView) bindings[13]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags that mapBindings used to locate the bound views.
        this.painAd3ResponseView.setTag(null);
        this.painAd3CategoryView.setTag(null);
        this.painAd0ResponseView.setTag(null);
        this.painAd0CategoryView.setTag(null);
        this.painAd4ResponseView.setTag(null);
        this.painAd4CategoryView.setTag(null);
        this.resultItem.setTag(null);
        this.painAd2ResponseView.setTag(null);
        this.painAd2CategoryView.setTag(null);
        this.painAd1ResponseView.setTag(null);
        this.painAd1CategoryView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means everything is stale. Together with bit 1 from setVital it makes up the
            // mask 3 tested in executeBindings.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, between a setVital or invalidateAll and
     * the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 42 is the only one handled; any other id returns false.
        if (42 == variableId) {
            this.setVital((Vital) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVital(@Nullable Vital Vital) {
        this.vital = Vital;
        synchronized (this) {
            // Bit 1 records a new Vital, and the notification for id 42 reaches observers of this
            // binding.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // The flags are copied and reset under the lock, so a setVital during this pass schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The Vital is read once into a local so the whole pass works from one value.
        Vital vital = this.vital;
        String vitalGetDateString = null;
        boolean painAd0NotNull = false;
        boolean painAd1NotNull = false;
        boolean painAd2NotNull = false;
        boolean painAd3NotNull = false;
        boolean painAd4NotNull = false;
        String painAd0CategoryText = null;
        String painAd0ResponseText = null;
        String painAd1CategoryText = null;
        String painAd1ResponseText = null;
        String painAd2CategoryText = null;
        String painAd2ResponseText = null;
        String painAd3CategoryText = null;
        String painAd3ResponseText = null;
        String painAd4CategoryText = null;
        String painAd4ResponseText = null;
        // Both setVital and invalidateAll lead here. With flags of 0, the method only clears them
        // and touches no view.
        if ((dirtyFlags & 3L) != 0L) {
            List<PainAd> vitalPainAds = null;
            // A null Vital leaves both the list and the date null, so every entry is treated as
            // absent below.
            if (vital != null) {
                vitalPainAds = vital.getPainAds();
                vitalGetDateString = vital.getDateString();
            }
            PainAd painAd0 = null;
            PainAd painAd1 = null;
            PainAd painAd2 = null;
            PainAd painAd3 = null;
            PainAd painAd4 = null;
            // Entries 0 to 4 are read by index with no size check, so a non-null list must hold at
            // least five items; any entry may itself be null.
            if (vitalPainAds != null) {
                painAd3 = vitalPainAds.get(3);
                painAd4 = vitalPainAds.get(4);
                painAd2 = vitalPainAds.get(2);
                painAd1 = vitalPainAds.get(1);
                painAd0 = vitalPainAds.get(0);
            }
            String painAd3Category = null;
            String painAd3Response = null;
            Integer painAd3Point = null;
            if (painAd3 != null) {
                painAd3Category = painAd3.getCategory();
                painAd3Response = painAd3.getResponse();
                painAd3Point = painAd3.getPoint();
            }
            // An entry's presence alone decides whether its two views are shown.
            painAd3NotNull = painAd3 != null;
            painAd4NotNull = painAd4 != null;
            painAd2NotNull = painAd2 != null;
            painAd1NotNull = painAd1 != null;
            painAd0NotNull = painAd0 != null;
            Integer painAd4Point = null;
            String painAd4Category = null;
            String painAd4Response = null;
            if (painAd4 != null) {
                painAd4Point = painAd4.getPoint();
                painAd4Category = painAd4.getCategory();
                painAd4Response = painAd4.getResponse();
            }
            Integer painAd2Point = null;
            String painAd2Response = null;
            String painAd2Category = null;
            if (painAd2 != null) {
                painAd2Point = painAd2.getPoint();
                painAd2Response = painAd2.getResponse();
                painAd2Category = painAd2.getCategory();
            }
            String painAd1Category = null;
            String painAd1Response = null;
            Integer painAd1Point = null;
            if (painAd1 != null) {
                painAd1Category = painAd1.getCategory();
                painAd1Response = painAd1.getResponse();
                painAd1Point = painAd1.getPoint();
            }
            String painAd0Response = null;
            String painAd0Category = null;
            Integer painAd0Point = null;
            if (painAd0 != null) {
                painAd0Response = painAd0.getResponse();
                painAd0Category = painAd0.getCategory();
                painAd0Point = painAd0.getPoint();
            }
            // "category:" and "response (point)" labels for each pain entry
            painAd3CategoryText = painAd3Category + ":";
            // String concatenation turns nulls into "null". Response "Mild" with point 3 gives
            // "Mild (3)", while a missing entry gives "null (null)" and "null:", texts that land
            // in views hidden just after.
            painAd3ResponseText = painAd3Response + " (" + painAd3Point + ")";
            painAd4CategoryText = painAd4Category + ":";
            painAd4ResponseText = painAd4Response + " (" + painAd4Point + ")";
            painAd2CategoryText = painAd2Category + ":";
            painAd2ResponseText = painAd2Response + " (" + painAd2Point + ")";
            painAd1CategoryText = painAd1Category + ":";
            painAd1ResponseText = painAd1Response + " (" + painAd1Point + ")";
            painAd0CategoryText = painAd0Category + ":";
            painAd0ResponseText = painAd0Response + " (" + painAd0Point + ")";
        }
        if ((dirtyFlags & 3L) != 0) {
            // Each view gets its text first and then its visibility from the matching entry's
            // presence, so a missing entry hides both its category view and its response view.
            TextViewBindingAdapter.setText(this.painAd3ResponseView, painAd3ResponseText);
            ViewBindingAdapters.setVisibilityFlag(this.painAd3ResponseView, painAd3NotNull);
            TextViewBindingAdapter.setText(this.painAd3CategoryView, painAd3CategoryText);
            ViewBindingAdapters.setVisibilityFlag(this.painAd3CategoryView, painAd3NotNull);
            TextViewBindingAdapter.setText(this.painAd0ResponseView, painAd0ResponseText);
            ViewBindingAdapters.setVisibilityFlag(this.painAd0ResponseView, painAd0NotNull);
            TextViewBindingAdapter.setText(this.painAd0CategoryView, painAd0CategoryText);
            ViewBindingAdapters.setVisibilityFlag(this.painAd0CategoryView, painAd0NotNull);
            TextViewBindingAdapter.setText(this.painAd4ResponseView, painAd4ResponseText);
            ViewBindingAdapters.setVisibilityFlag(this.painAd4ResponseView, painAd4NotNull);
            TextViewBindingAdapter.setText(this.painAd4CategoryView, painAd4CategoryText);
            ViewBindingAdapters.setVisibilityFlag(this.painAd4CategoryView, painAd4NotNull);
            // The result item receives null when the Vital is null, since the date string is read
            // only from a non-null Vital.
            this.resultItem.setAdditionalInfo(vitalGetDateString);
            TextViewBindingAdapter.setText(this.painAd2ResponseView, painAd2ResponseText);
            ViewBindingAdapters.setVisibilityFlag(this.painAd2ResponseView, painAd2NotNull);
            TextViewBindingAdapter.setText(this.painAd2CategoryView, painAd2CategoryText);
            ViewBindingAdapters.setVisibilityFlag(this.painAd2CategoryView, painAd2NotNull);
            TextViewBindingAdapter.setText(this.painAd1ResponseView, painAd1ResponseText);
            ViewBindingAdapters.setVisibilityFlag(this.painAd1ResponseView, painAd1NotNull);
            TextViewBindingAdapter.setText(this.painAd1CategoryView, painAd1CategoryText);
            ViewBindingAdapters.setVisibilityFlag(this.painAd1CategoryView, painAd1NotNull);
        }
    }
}
