/*
 * Binds the patient chart screen: a coordinator layout with an app bar that holds an included
 * toolbar, plus tabs, a page container and three included layouts. A PatientChartViewModel set
 * through setViewModel drives the screen; each change sets a dirty bit and requests a rebind.
 * executeBindings then pushes the model's resident to the toolbar, passes the model to two
 * included bindings and sets two visibility flags on included roots. Invalidating, reporting
 * pending work, setting a lifecycle owner and executing are all passed on to the four included
 * bindings, so parent and children stay in step.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.patientchart.viewmodel.PatientChartViewModel;

import pe.solrovan.FabMenuBinding;
import pe.solrovan.PatientChartFabBinding;
import pe.ixronor.ResidentToolbarBaseBinding;
import pe.calnovan.ViewBindingAdapters;

public class PatientChartBinding2 extends PatientChartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 chartAlerts, 2 chartSummary, 4 chartHeader, 8 toolbar, 16 viewModel, 32 full invalidate.
     * Starting at -1 sets every bit until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final FrameLayout frameLayout;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 0, the root, includes three layouts at slots 4, 5 and 6. Slot 1, the app bar,
        // includes the toolbar layout at slot 3. Slots 7 and 8 are plain views found by id and
        // slot 2 is the frame layout, which gives nine slots.
        sIncludes.setIncludes(0, new String[]{"fab_notes", "fab_rx", "fab_add_order"}, new int[]{4, 5, 6}, new int[]{R.layout.fab_notes, R.layout.fab_rx, R.layout.fab_add_order});
        sIncludes.setIncludes(1, new String[]{"patient_chart_toolbar"}, new int[]{3}, new int[]{R.layout.patient_chart_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.patient_chart_tabs, 7);
        sViewsWithIds.put(R.id.patient_chart_tab_page_container, 8);
    }

    public PatientChartBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    private PatientChartBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, one for each included binding, and matches
        // the ids 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4, (AppBarLayout) bindings[1], (pe.solrovan.PatientChartBinding) bindings[6], (FabMenuBinding) bindings[4], (PatientChartFabBinding) bindings[5], (ViewPager) bindings[8], (TabLayout) bindings[7], (ResidentToolbarBaseBinding) bindings[3]);
        this.appBar.setTag(null);
        // Registers each included binding with this binding as its container.
        this.setContainedBinding(this.chartHeader);
        this.setContainedBinding(this.chartSummary);
        this.setContainedBinding(this.chartAlerts);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[2];
        this.frameLayout.setTag(null);
        this.setContainedBinding(this.toolbarContent);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than OR-ed, because bit 32 alone stands for a full
            // refresh; the mask 48 in executeBindings picks it up.
            this.mDirtyFlags = 32L;
        }
        this.toolbarContent.invalidateAll();
        this.chartSummary.invalidateAll();
        this.chartAlerts.invalidateAll();
        this.chartHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The children are checked in order, stopping at the first one that has work, so a child
        // with pending bindings keeps this binding pending too.
        if (this.toolbarContent.hasPendingBindings()) {
            return true;
        } else if (this.chartSummary.hasPendingBindings()) {
            return true;
        } else if (this.chartAlerts.hasPendingBindings()) {
            return true;
        } else if (this.chartHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 39 is known; any other id returns false so the caller can see that it
        // was not set.
        if (39 == variableId) {
            this.setViewModel((PatientChartViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PatientChartViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 16 marks that the view model changed, and notifying id 39 lets observers of this
            // binding hear about it too.
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to dirty bits: 0 chartAlerts to 1, 1 chartSummary to 2, 2 chartHeader to 4, 3
        // toolbar to 8.
        switch (localFieldId) {
            // Each handler reacts only to field id 0, a change to the whole included binding, by
            // OR-ing in its bit and returning true so a rebind is scheduled; any other field id
            // returns false. These bits do not fall inside the mask 48 that executeBindings tests.
            case 0:
                return this.onChangeFabRx((PatientChartFabBinding) object, fieldId);
            case 1:
                return this.onChangeFabNotes((FabMenuBinding) object, fieldId);
            case 2:
                return this.onChangeFabAddOrder((pe.solrovan.PatientChartBinding) object, fieldId);
            case 3:
                return this.onChangePatientChartToolbar((ResidentToolbarBaseBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFabRx(PatientChartFabBinding FabRx, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFabNotes(FabMenuBinding FabNotes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFabAddOrder(pe.solrovan.PatientChartBinding FabAddOrder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePatientChartToolbar(ResidentToolbarBaseBinding PatientChartToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on to each included binding so they all observe with the same owner
        // as this one.
        this.toolbarContent.setLifecycleOwner(lifecycleOwner);
        this.chartSummary.setLifecycleOwner(lifecycleOwner);
        this.chartAlerts.setLifecycleOwner(lifecycleOwner);
        this.chartHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // The flags are read and cleared under the lock, so a change that arrives during this pass
        // sets new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PatientChartViewModel viewModel = this.viewModel;
        Resident residentFromViewModel = null;
        boolean viewModelCanAddOrderForFacility = false;
        boolean viewModelCanShowOrderActions = false;
        // 48 is 16 or 32: either the model was set or everything was invalidated. After
        // setViewModel alone the flags are 16, and 16 & 48 = 16, so the model is read. With a null
        // model the resident stays null and both booleans stay false.
        if ((dirtyFlags & 48L) != 0L) {
            if (viewModel != null) {
                residentFromViewModel = viewModel.getResident();
                viewModelCanAddOrderForFacility = viewModel.canAddOrderForFacility();
                viewModelCanShowOrderActions = viewModel.canShowOrderActions();
            }
        }
        if ((dirtyFlags & 48L) != 0) {
            this.chartHeader.setViewModel(viewModel);
            // The two included roots take their visibility from canAddOrderForFacility and
            // canShowOrderActions; both are passed as false when the model is null.
            ViewBindingAdapters.setVisibilityFlag(this.chartSummary.getRoot(), viewModelCanAddOrderForFacility);
            ViewBindingAdapters.setVisibilityFlag(this.chartAlerts.getRoot(), viewModelCanShowOrderActions);
            this.chartAlerts.setViewModel(viewModel);
            this.toolbarContent.setResident(residentFromViewModel);
        }
        // These calls run on every pass, whatever the flags, so values just pushed into the
        // included bindings take effect in this same pass.
        ViewDataBinding.executeBindingsOn(this.toolbarContent);
        ViewDataBinding.executeBindingsOn(this.chartSummary);
        ViewDataBinding.executeBindingsOn(this.chartAlerts);
        ViewDataBinding.executeBindingsOn(this.chartHeader);
    }
}
