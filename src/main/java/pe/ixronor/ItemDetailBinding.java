/*
 * Binds a NewPatientFeedItem onto three text views, setting each view's text and its visibility
 * from a matching has-check on the item: demographics to titleView, diagnosis to nameView,
 * facility name to addressView. setSummary, also reached through setVariable with id 39, stores
 * the item in the inherited mItem field, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2. executeBindings clears the bits under the lock and, when either was set, reads the
 * item once and writes all six view properties.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;

import pe.zalvovel.NewPatientFeedItem;
import pe.calnovan.ViewBindingAdapters;

public class ItemDetailBinding extends AbstractPharmacyBinding  {

    /**
     * With no included layouts and no views looked up by id, both stay null, and every view comes
     * from the four-slot array that mapBindings fills from the layout's binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Pending-change bits guarded by this object's lock: 0x1 for a new summary and 0x2 for a full
     * invalidation.
     */
    private long mDirtyFlags = -1;
    /**
     * The layout's root sits in slot 0 and is held here, because the parent constructor takes only
     * the three text views.
     */
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includes = null;
        viewsWithIds = null;
    }

    public ItemDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The casts in the private constructor fail with a ClassCastException if the layout's
        // tagged views are not of the expected types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (PccTextView) bindings[2]
                , (PccTextView) bindings[3]
                , (PccTextView) bindings[1]
        );
        this.titleView.setTag(null);
        this.nameView.setTag(null);
        this.addressView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough, because 0x2 alone makes executeBindings refresh
            // everything through its mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 39 is the only variable id this layout takes. Other ids return false and leave mItem
        // unchanged.
        if (39 == variableId) {
            setSummary((NewPatientFeedItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSummary(@Nullable NewPatientFeedItem Summary) {
        // The item goes into the inherited mItem field, which is where executeBindings reads it
        // back from.
        this.mItem = Summary;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step lets a concurrent setSummary be picked up by the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewPatientFeedItem summary = this.mItem;
        long summaryDirty = dirtyFlags & 0x3L;
        boolean androidxDatabindingViewDataBindingSafeUnboxSummaryHasDemographics = false;
        java.lang.Boolean summaryHasDemographics = null;
        java.lang.String summaryDiagnosis;
        java.lang.String summaryFacilityName;
        java.lang.String summaryDemographics;
        boolean androidxDatabindingViewDataBindingSafeUnboxSummaryHasFacilityName;
        boolean androidxDatabindingViewDataBindingSafeUnboxSummaryHasDiagnosis;

        if (summaryDirty != 0) {
            java.lang.Boolean summaryHasDiagnosis;
            java.lang.Boolean summaryHasFacilityName;

            // With a null summary, all three texts are null and the has-flags stay null. safeUnbox
            // turns those into false, so every view is hidden.
            if (summary != null) {
                // read summary.hasDemographics()
                summaryHasDemographics = summary.hasDemographics();
                // read summary.hasDiagnosis()
                summaryHasDiagnosis = summary.hasDiagnosis();
                // read summary.diagnosis
                summaryDiagnosis = summary.getDiagnosis();
                // read summary.hasFacilityName()
                summaryHasFacilityName = summary.hasFacilityName();
                // read summary.facilityName
                summaryFacilityName = summary.getFacilityName();
                // read summary.demographics
                summaryDemographics = summary.getDemographics();
            } else {
                summaryHasDiagnosis = null;
                summaryDiagnosis = null;
                summaryDemographics = null;
                summaryHasFacilityName = null;
                summaryFacilityName = null;
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(summary.hasDemographics())
            androidxDatabindingViewDataBindingSafeUnboxSummaryHasDemographics = ViewDataBinding.safeUnbox(summaryHasDemographics);
            // read androidx.databinding.ViewDataBinding.safeUnbox(summary.hasDiagnosis())
            androidxDatabindingViewDataBindingSafeUnboxSummaryHasDiagnosis = ViewDataBinding.safeUnbox(summaryHasDiagnosis);
            // read androidx.databinding.ViewDataBinding.safeUnbox(summary.hasFacilityName())
            androidxDatabindingViewDataBindingSafeUnboxSummaryHasFacilityName = ViewDataBinding.safeUnbox(summaryHasFacilityName);
        } else {
            // These defaults are never written to views, because the view updates below share the
            // same 0x3 guard.
            androidxDatabindingViewDataBindingSafeUnboxSummaryHasFacilityName = false;
            summaryDiagnosis = null;
            summaryDemographics = null;
            summaryFacilityName = null;
            androidxDatabindingViewDataBindingSafeUnboxSummaryHasDiagnosis = false;
        }
        // batch finished
        if (summaryDirty != 0) {
            // Text and visibility are set independently for each view. An item whose
            // hasDemographics is false still gets its demographics text set on titleView, but the
            // view is hidden.
            TextViewBindingAdapter.setText(this.titleView, summaryDemographics);
            ViewBindingAdapters.setVisibilityFlag(this.titleView, androidxDatabindingViewDataBindingSafeUnboxSummaryHasDemographics);
            TextViewBindingAdapter.setText(this.nameView, summaryDiagnosis);
            ViewBindingAdapters.setVisibilityFlag(this.nameView, androidxDatabindingViewDataBindingSafeUnboxSummaryHasDiagnosis);
            TextViewBindingAdapter.setText(this.addressView, summaryFacilityName);
            ViewBindingAdapters.setVisibilityFlag(this.addressView, androidxDatabindingViewDataBindingSafeUnboxSummaryHasFacilityName);
        }
    }
}
