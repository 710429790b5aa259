/*
 * Binds a resident's results screen from a ResultAlerts response, a Resident and a
 * ResultAlertsAdapter. The adapter turns them into the texts, icons, colours, visibility and
 * enabled state of three ResultInfoItemView rows: lab, radiology and vital. Each setter stores its
 * value, sets one bit (0x2 alerts, 0x4 resident, 0x8 adapter) and requests a rebind.
 * executeBindings takes a snapshot of the bits and uses combined masks, so each row property is
 * rewritten only when one of its inputs changed. The included tabView binding is kept in step:
 * invalidation, pending checks and the lifecycle owner are forwarded to it, and it runs at the end
 * of every pass.
 */
package pe.prinotix;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.api.result.ResultApi;
import pe.solrovan.AbstractEmptyViewBinding;
import pe.result.ResultAlertsAdapter;
import pe.calnovan.ViewBindingAdapters;

public class ResidentResultsBinding extends ResultDetailBinding {

    /**
     * Nine slots. The root at slot 0 includes one layout, loading_empty_view, whose binding is
     * stored in slot 5.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"loading_empty_view"},
            new int[] {5},
            new int[] {R.layout.loading_empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id alone take slots 6 to 8; slots 1 to 4 are located through layout tags.
        sViewsWithIds.put(R.id.error_msg, 6);
        sViewsWithIds.put(R.id.swipe_refresh_container, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
    }

    public ResidentResultsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ResidentResultsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included tabView, whose changes reach onFieldChange as
        // local id 0.
        super(bindingComponent, root, 1
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[6]
            , (com.norsatix.peandroid.ui.patientchart.result.ResultInfoItemView) bindings[3]
            , (AbstractEmptyViewBinding) bindings[5]
            , (com.norsatix.peandroid.ui.patientchart.result.ResultInfoItemView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (com.norsatix.peandroid.ui.patientchart.result.ResultInfoItemView) bindings[2]
            );
        this.firstItemView.setTag(null);
        // The included binding is registered as contained in this one instead of having a tag
        // cleared, since it is a binding rather than a view.
        setContainedBinding(this.tabView);
        this.secondItemView.setTag(null);
        this.contentLayout.setTag(null);
        this.rootContainer.setTag(null);
        this.thirdItemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and is in every mask below, so every row is
                // rewritten. The included binding is invalidated too, so both rebuild together.
                mDirtyFlags = 0x10L;
        }
        tabView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because its pass runs from
        // this binding's executeBindings.
        if (tabView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 34, 33 and 39 select the alerts, the resident and the adapter. A value of the wrong
        // type fails the cast, and any other id returns false.
        if (34 == variableId) {
            setResultAlerts((com.norsatix.peandroid.api.result.ResultApi.ResultAlerts.Response) variable);
        }
        else if (33 == variableId) {
            setResident((com.norsatix.peandroid.api.resident.model.Resident) variable);
        }
        else if (39 == variableId) {
            setResultSummary((ResultAlertsAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResultAlerts(@Nullable com.norsatix.peandroid.api.result.ResultApi.ResultAlerts.Response ResultAlerts) {
        this.mResultAlerts = ResultAlerts;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setResident(@Nullable com.norsatix.peandroid.api.resident.model.Resident Resident) {
        this.mResident = Resident;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setResultSummary(@Nullable ResultAlertsAdapter ResultSummary) {
        this.mResultSummary = ResultSummary;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so that the included binding observes with the same lifecycle owner as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        tabView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAlert((AbstractEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAlert(AbstractEmptyViewBinding AbstractEmptyViewBinding, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true to schedule a rebind. Bit 0x1 is outside
        // every mask in executeBindings, so such a pass writes none of this binding's rows and
        // only reaches the included binding's pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setter racing this pass keeps its
            // bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResultApi.ResultAlerts.Response resultAlerts = mResultAlerts;
        Resident resident = mResident;
        ResultAlertsAdapter resultSummary = mResultSummary;
        int labVisibility = 0;
        Drawable radiologyIcon = null;
        String radiologyText = null;
        int labColor = 0;
        boolean labEnabled = false;
        int vitalColor = 0;
        boolean resultAlertsJavaLangObjectNull = false;
        String labText = null;
        Drawable labIcon = null;
        String vitalText = null;
        int radiologyVisibility = 0;
        boolean radiologyEnabled = false;
        Drawable vitalIcon = null;

        // 0x1e covers every bit except 0x1. Example: setResident alone (0x4) hits masks 0x1e and
        // 0x1c but not 0x1a or 0x12. The lab and radiology rows then get new texts, icons,
        // visibility and enabled state, while the lab colour, the vital row and the content layout
        // keep their values.
        if ((dirtyFlags & 0x1eL) != 0) {
            Integer labAlert = null;
            String labLatestReportedDateStr = null;
            String radiologyLatestReportedDateStr = null;

                // With null alerts every date and the lab alert stay null, and safeUnbox just
                // below turns the null lab alert into 0.
                if (resultAlerts != null) {
                    // read resultAlerts.labAlert
                    labAlert = resultAlerts.getLabAlert();
                    // read resultAlerts.labLatestReportedDateStr
                    labLatestReportedDateStr = resultAlerts.getLabLatestReportedDateStr();
                    // read resultAlerts.radiologyLatestReportedDateStr
                    radiologyLatestReportedDateStr = resultAlerts.getRadiologyLatestReportedDateStr();
                }

                // read ViewDataBinding.safeUnbox(resultAlerts.labAlert)
                int alertAlert = ViewDataBinding.safeUnbox(labAlert);

            // Without an adapter the radiology icon and text stay null, and those nulls are still
            // written to the second row below.
            if (resultSummary != null) {
                radiologyIcon = resultSummary.radiologyIcon(radiologyLatestReportedDateStr, resident);
                radiologyText = resultSummary.radiologyText(radiologyLatestReportedDateStr, resident);
            }
            // The lab colour is only written under 0x1a, so it is skipped on a resident-only
            // change even though alertAlert is already computed.
            if (((dirtyFlags & 0x1aL) != 0) && (resultSummary != null)) {
                labColor = resultSummary.alertColor(alertAlert);
            }
            // The lab text and icon also take the resident, which is why they are built under 0x1e
            // rather than 0x1a.
            if (resultSummary != null) {
                labText = resultSummary.labText(labLatestReportedDateStr, alertAlert, resident);
                labIcon = resultSummary.labIcon(alertAlert, resident);
            }
            // Vital values do not use the resident, so they are read only under 0x1a.
            if ((dirtyFlags & 0x1aL) != 0) {
                String vitalLatestReportedDateStr = null;
                Integer vitalAlert = null;
                if (resultAlerts != null) {
                    // read resultAlerts.vitalLatestReportedDateStr
                    vitalLatestReportedDateStr = resultAlerts.getVitalLatestReportedDateStr();
                    // read resultAlerts.vitalAlert
                    vitalAlert = resultAlerts.getVitalAlert();
                }
                // vitalText is null without an adapter, and vitalIcon and vitalColor then keep
                // their defaults of null and 0.
                vitalText = resultSummary != null ? resultSummary.vitalText(vitalLatestReportedDateStr) : null;
                // Example: a null vitalAlert unboxes to 0, so the adapter is asked for
                // vitalIcon(0) and alertColor(0).
                int vitalAlertValue = ViewDataBinding.safeUnbox(vitalAlert);
                if (resultSummary != null) {
                    vitalIcon = resultSummary.vitalIcon(vitalAlertValue);
                    vitalColor = resultSummary.alertColor(vitalAlertValue);
                }
            }
            // True only when the alerts response exists and its bit or the full-refresh bit is
            // set; it feeds the content layout's visibility flag.
            resultAlertsJavaLangObjectNull = ((dirtyFlags & 0x12L) != 0) && (resultAlerts != null);
            // Visibility and enabled state depend on the resident and the adapter only, hence mask
            // 0x1c. Without an adapter they fall back to 0 (View.VISIBLE) and false.
            if (((dirtyFlags & 0x1cL) != 0) && (resultSummary != null)) {
                labVisibility = resultSummary.labVisibility(resident);
                radiologyVisibility = resultSummary.radiologyVisibility(resident);
                radiologyEnabled = resultSummary.radiologyEnabled(resident);
                labEnabled = resultSummary.labEnabled(resident);
            }
        }

        // The lab row is the first item and the radiology row the second; the third item holds the
        // vital values.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.firstItemView.setVisibility(labVisibility);
            this.firstItemView.setEnabled(labEnabled);
            this.secondItemView.setVisibility(radiologyVisibility);
            this.secondItemView.setEnabled(radiologyEnabled);
        }
        // Texts and right icons are rewritten on any change except a change to the included
        // binding.
        if ((dirtyFlags & 0x1eL) != 0) {

            this.firstItemView.setItemValue(labText);
            this.firstItemView.setRightIcon(labIcon);
            this.secondItemView.setItemValue(radiologyText);
            this.secondItemView.setRightIcon(radiologyIcon);
        }
        // The lab badge colour and the whole vital row share mask 0x1a because neither uses the
        // resident.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.firstItemView.setBadgeColor(labColor);
            this.thirdItemView.setItemValue(vitalText);
            this.thirdItemView.setBadgeColor(vitalColor);
            this.thirdItemView.setRightIcon(vitalIcon);
        }
        // Only a new alerts response or a full refresh changes the content layout's visibility.
        if ((dirtyFlags & 0x12L) != 0) {

            ViewBindingAdapters.setVisibilityFlag(this.contentLayout, resultAlertsJavaLangObjectNull);
        }
        // Runs the included binding's pass on every call, after this binding's own rows, whether
        // or not any bit here was set.
        executeBindingsOn(tabView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alert
        flag 1 (0x2L): resultAlerts
        flag 2 (0x4L): resident
        flag 3 (0x8L): resultSummary
        flag 4 (0x10L): null
    flag mapping end*/
}
