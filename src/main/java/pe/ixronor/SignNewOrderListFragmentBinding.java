/*
 * Binds the sign-new-orders header to a SignNewOrderListViewModel: seven string getters each fill
 * one ItemTitleValueView, and the same string, passed through StringUtils.hasText, gives that
 * view's visibility flag. setViewModel, or setVariable with id 39, stores the model, raises dirty
 * bit 0x1 and requests a rebind, while invalidateAll raises 0x2. executeBindings snapshots and
 * clears the bits under the object lock, reads every getter once, then writes all seven views
 * together. The view field names do not follow the getters they show, so the pairing in
 * executeBindings is what counts.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;
import pe.text.StringUtils;
import pe.calnovan.ViewBindingAdapters;

public class SignNewOrderListFragmentBinding extends SignNewOrderListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 8 to 14 are found by id; slots 0 to 7, the root and the seven bound views, are
        // read by the constructor.
        sViewsWithIds.put(R.id.toolbar_actionbar, 8);
        sViewsWithIds.put(R.id.prescriber_info_container, 9);
        sViewsWithIds.put(R.id.prescriber_info, 10);
        sViewsWithIds.put(R.id.single_facility_container, 11);
        sViewsWithIds.put(R.id.appbar, 12);
        sViewsWithIds.put(R.id.two_factor_desc, 13);
        sViewsWithIds.put(R.id.orders_list, 14);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public SignNewOrderListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SignNewOrderListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to parameter: 12 appBar, 14 orderList, 4 signerView, 5 prescriberView, 1 dateView,
        // 6 orderTypeView, 3 statusView, 10 prescriberInfoText, 9 prescriberInfoContainer, 2
        // facilityView, 11 rootCoordinator, 7 twoFactorView, 8 toolbar, 13 twoFactorDescText; the
        // order must match the superclass constructor exactly.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView) bindings[4]
                , (com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView) bindings[5]
                , (com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView) bindings[1]
                , (com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView) bindings[6]
                , (com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView) bindings[3]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[10]
                , (LinearLayout) bindings[9]
                , (com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView) bindings[2]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
                , (com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView) bindings[7]
                , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[8]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[13]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared only on the root and the seven data-bound views; the views found by id
        // are left untouched.
        this.signerView.setTag(null);
        this.prescriberView.setTag(null);
        this.dateView.setTag(null);
        this.orderTypeView.setTag(null);
        this.statusView.setTag(null);
        this.facilityView.setTag(null);
        this.twoFactorView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // 39 must equal the id passed to notifyPropertyChanged in setViewModel; if the two drift
        // apart, setVariable will not accept the model under the id that change notices use.
        if (39 == variableId) {
            setViewModel((com.norsatix.peandroid.ui.addorders.viewmodel.SignNewOrderListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(
            @Nullable com.norsatix.peandroid.ui.addorders.viewmodel.SignNewOrderListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending 0x2 from invalidateAll, so a full rebind survives a model change
            // made before the pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        // requestRebind schedules the pass, so several setter calls made before it runs share one
        // executeBindings run.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing in the same locked step as the read lets a setViewModel that runs during
            // this pass raise a bit for another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelResidentName = null;
        boolean stringUtilsHasTextViewModelResidentName = false;
        java.lang.String viewModelFullAddress = null;
        boolean stringUtilsHasTextViewModelFullAddress = false;
        java.lang.String viewModelNpi = null;
        boolean stringUtilsHasTextViewModelNpi = false;
        boolean stringUtilsHasTextViewModelDisplayName = false;
        java.lang.String viewModelDisplayName = null;
        java.lang.String viewModelNadeaNumber = null;
        boolean stringUtilsHasTextViewModelNadeaNumber = false;
        java.lang.String viewModelSupervisorInfo = null;
        boolean stringUtilsHasTextViewModelSupervisorInfo = false;
        boolean stringUtilsHasTextViewModelDeaNumber = false;
        java.lang.String viewModelDeaNumber = null;
// variable values
        com.norsatix.peandroid.ui.addorders.viewmodel.SignNewOrderListViewModel viewModel = this.viewModel;

        // Either bit 0x1 or 0x2 triggers a full recompute of all seven values; when neither is set
        // the outer locals keep their null and false defaults, and the apply block, which uses the
        // same mask, is skipped as well.
        if ((dirtyFlags & 0x3L) != 0) {
            // viewModel.residentName
            java.lang.String viewModelResidentName1 = null;
            // viewModel.fullAddress
            java.lang.String viewModelFullAddress1 = null;
            // viewModel.npi
            java.lang.String viewModelNpi1 = null;
            // viewModel.displayName
            java.lang.String viewModelDisplayName1 = null;
            // viewModel.nadeaNumber
            java.lang.String viewModelNadeaNumber1 = null;
            // StringUtils.hasText(viewModel.nadeaNumber)
            boolean stringUtilsHasTextViewModelNadeaNumber1 = false;
            // viewModel.supervisorInfo
            java.lang.String viewModelSupervisorInfo1 = null;
            // StringUtils.hasText(viewModel.supervisorInfo)
            boolean stringUtilsHasTextViewModelSupervisorInfo1 = false;
            // viewModel.deaNumber
            java.lang.String viewModelDeaNumber1 = null;

            // With a null view model every string stays null, and hasText is still called once on
            // each of those nulls.
            if (viewModel != null) {
                // read viewModel.residentName
                viewModelResidentName1 = viewModel.getResidentName();
                // read viewModel.fullAddress
                viewModelFullAddress1 = viewModel.getFullAddress();
                // read viewModel.npi
                viewModelNpi1 = viewModel.getNpi();
                // read viewModel.displayName
                viewModelDisplayName1 = viewModel.getDisplayName();
                // read viewModel.nadeaNumber
                viewModelNadeaNumber1 = viewModel.getNadeaNumber();
                // read viewModel.supervisorInfo
                viewModelSupervisorInfo1 = viewModel.getSupervisorInfo();
                // read viewModel.deaNumber
                viewModelDeaNumber1 = viewModel.getDeaNumber();
            }

            // read StringUtils.hasText(viewModel.residentName)
            stringUtilsHasTextViewModelResidentName = StringUtils.hasText(viewModelResidentName1);
            // read StringUtils.hasText(viewModel.fullAddress)
            stringUtilsHasTextViewModelFullAddress = StringUtils.hasText(viewModelFullAddress1);
            // read StringUtils.hasText(viewModel.npi)
            stringUtilsHasTextViewModelNpi = StringUtils.hasText(viewModelNpi1);
            // read StringUtils.hasText(viewModel.displayName)
            stringUtilsHasTextViewModelDisplayName = StringUtils.hasText(viewModelDisplayName1);
            // read StringUtils.hasText(viewModel.nadeaNumber)
            stringUtilsHasTextViewModelNadeaNumber1 = StringUtils.hasText(viewModelNadeaNumber1);
            // read StringUtils.hasText(viewModel.supervisorInfo)
            stringUtilsHasTextViewModelSupervisorInfo1 = StringUtils.hasText(viewModelSupervisorInfo1);
            // read StringUtils.hasText(viewModel.deaNumber)
            stringUtilsHasTextViewModelDeaNumber = StringUtils.hasText(viewModelDeaNumber1);

            viewModelResidentName = viewModelResidentName1;
            viewModelFullAddress = viewModelFullAddress1;
            viewModelNpi = viewModelNpi1;
            viewModelDisplayName = viewModelDisplayName1;
            viewModelNadeaNumber = viewModelNadeaNumber1;
            stringUtilsHasTextViewModelNadeaNumber = stringUtilsHasTextViewModelNadeaNumber1;
            viewModelSupervisorInfo = viewModelSupervisorInfo1;
            stringUtilsHasTextViewModelSupervisorInfo = stringUtilsHasTextViewModelSupervisorInfo1;
            viewModelDeaNumber = viewModelDeaNumber1;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Pairings: signerView shows deaNumber, prescriberView nadeaNumber, dateView
            // displayName, orderTypeView npi, statusView fullAddress, facilityView residentName,
            // twoFactorView supervisorInfo; each visibility flag comes from hasText of the string
            // that same view displays, so changing a pairing means changing both lines.
            ViewBindingAdapters.setVisibilityFlag(this.signerView, stringUtilsHasTextViewModelDeaNumber);
            this.signerView.setItemValue(viewModelDeaNumber);
            ViewBindingAdapters.setVisibilityFlag(this.prescriberView, stringUtilsHasTextViewModelNadeaNumber);
            this.prescriberView.setItemValue(viewModelNadeaNumber);
            ViewBindingAdapters.setVisibilityFlag(this.dateView, stringUtilsHasTextViewModelDisplayName);
            this.dateView.setItemValue(viewModelDisplayName);
            ViewBindingAdapters.setVisibilityFlag(this.orderTypeView, stringUtilsHasTextViewModelNpi);
            this.orderTypeView.setItemValue(viewModelNpi);
            ViewBindingAdapters.setVisibilityFlag(this.statusView, stringUtilsHasTextViewModelFullAddress);
            this.statusView.setItemValue(viewModelFullAddress);
            ViewBindingAdapters.setVisibilityFlag(this.facilityView, stringUtilsHasTextViewModelResidentName);
            this.facilityView.setItemValue(viewModelResidentName);
            ViewBindingAdapters.setVisibilityFlag(this.twoFactorView, stringUtilsHasTextViewModelSupervisorInfo);
            // twoFactorDescText, slot 13, has no binding in this pass; only twoFactorView takes a
            // value here.
            this.twoFactorView.setItemValue(viewModelSupervisorInfo);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
