/*
 * Fills a medication order row from an OrderItemViewModel. setViewModel stores the model and sets
 * dirty bit 0x1, and invalidateAll sets 0x2. On either bit, executeBindings reads every property
 * of the model once. It then sets each text view's text, passes each gating boolean to
 * ViewBindingAdapters.setVisibilityFlag, and colours one inner layout by completion. The model is
 * not observed, so a change inside it shows only after setViewModel or invalidateAll is called
 * again.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;
import pe.calnovan.ViewBindingAdapters;

public class ReportDetailStatusBindingImpl extends DetailLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views are found by id rather than by tag. They take slots 20 and 21, after the
        // 20 tagged views, and get no setTag call in the constructor.
        sViewsWithIds.put(R.id.status, 20);
        sViewsWithIds.put(sdk.pendo.io.R.id.right_icon, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ReportDetailStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the highest slot, 21, plus one; a smaller count would leave no room for the two
        // views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ReportDetailStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the view model is stored as a plain field and is not
        // registered for change callbacks.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[7]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[9]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[10]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[15]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[0]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[11]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[8]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[16]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[17]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[14]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[12]
            , (android.widget.ImageView) bindings[21]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[20]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[13]
            );
        // Clearing each bound view's tag removes the marker that mapBindings used to find it.
        this.container2.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.labelText2.setTag(null);
        this.hintText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        this.actionIcon.setTag(null);
        this.footerContainer.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // mboundView1 is the layout whose background gets the completion colour; it has no field
        // in the parent binding.
        this.mboundView1.setTag(null);
        this.footerTitle.setTag(null);
        this.footerSubtitle.setTag(null);
        this.footerValue.setTag(null);
        this.footerLabel.setTag(null);
        this.footerHint.setTag(null);
        this.footerStatus.setTag(null);
        this.footerNote.setTag(null);
        setRootTag(root);
        // Starts the first full bind; with bit 0x2 set, the views are filled even while the view
        // model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops a pending 0x1, which does no harm because the 0x3 mask treats
                // 0x2 the same way.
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
        // 9 is the view model's variable id; any other id returns false and is not stored.
        if (9 == variableId) {
            setViewModel((pe.syderen.OrderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable pe.syderen.OrderItemViewModel ViewModel) {
        // There is no updateRegistration call here, so later changes inside the model do not mark
        // this binding dirty.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 9 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock, so a bit that another thread sets while
        // the views are being updated stays in mDirtyFlags for the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model is null: null text and
        // false flags, except that the negated alert flag is true and the colour is the incomplete
        // one.
        java.lang.String viewModelStartDateText = null;
        java.lang.String viewModelDirections = null;
        java.lang.String viewModelPharmacyText = null;
        java.lang.String viewModelFormularyOnDesc = null;
        boolean viewModelNeedsDispensingQuantity = false;
        boolean viewModelIsNarcotic = false;
        boolean viewModelAlertSeen = false;
        boolean notViewModelAlertSeen = false;
        java.lang.String viewModelQtyRefillsText = null;
        boolean viewModelIsAlterMedSourceRequired = false;
        java.lang.String viewModelDescription = null;
        pe.syderen.OrderItemViewModel viewModel = mViewModel;
        boolean viewModelHasAlerts = false;
        java.lang.String viewModelDispensingQuantityInfo = null;
        boolean viewModelIsQtyRefillsCopied = false;
        boolean viewModelIsNursePharmNotes = false;
        java.lang.String viewModelMedSourceText = null;
        java.lang.String viewModelAlertMessage = null;
        boolean viewModelHasFormulary = false;
        boolean viewModelNeedsTotalAuthorizedQuantity = false;
        java.lang.String viewModelPharmacyNoteText = null;
        boolean viewModelIsDischargeOrder = false;
        boolean viewModelNeedsQuantityOrRefills = false;
        java.lang.String viewModelControlledSubstanceText = null;
        java.lang.String viewModelDispensingIntervalInfo = null;
        boolean viewModelNeedsDispensingInterval = false;
        boolean viewModelIsComplete = false;
        int viewModelIsCompleteJavaLangObjectR_colorCompleteItemColorJavaLangObjectR_colorIncompleteItemColor = 0;
        boolean viewModelIsDischarge = false;
        java.lang.String viewModelTotalAuthorizedQuantityInfo = null;

        // Either bit sends execution into the reading step: 0x2 after invalidateAll and 0x1 after
        // setViewModel.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each getter is called exactly once per pass, and only when a model is set; a
                // getter that throws ends the whole bind with that exception.
                if (viewModel != null) {
                    // read viewModel.startDateText
                    viewModelStartDateText = viewModel.getStartDateText();
                    // read viewModel.directions
                    viewModelDirections = viewModel.getDirections();
                    // read viewModel.pharmacyText
                    viewModelPharmacyText = viewModel.getPharmacyText();
                    // read viewModel.formularyOnDesc
                    viewModelFormularyOnDesc = viewModel.getFormularyOnDesc();
                    // read viewModel.needsDispensingQuantity
                    viewModelNeedsDispensingQuantity = viewModel.needsDispensingQuantity();
                    // read viewModel.isNarcotic
                    viewModelIsNarcotic = viewModel.isNarcotic();
                    // read viewModel.alertSeen
                    viewModelAlertSeen = viewModel.isAlertSeen();
                    // read viewModel.qtyRefillsText
                    viewModelQtyRefillsText = viewModel.getQtyRefillsText();
                    // read viewModel.isAlterMedSourceRequired
                    viewModelIsAlterMedSourceRequired = viewModel.isAlterMedSourceRequired();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.hasAlerts
                    viewModelHasAlerts = viewModel.hasAlerts();
                    // read viewModel.dispensingQuantityInfo
                    viewModelDispensingQuantityInfo = viewModel.getDispensingQuantityInfo();
                    // read viewModel.isQtyRefillsCopied
                    viewModelIsQtyRefillsCopied = viewModel.isQtyRefillsCopied();
                    // read viewModel.isNursePharmNotes
                    viewModelIsNursePharmNotes = viewModel.hasNursePharmNotes();
                    // read viewModel.medSourceText
                    viewModelMedSourceText = viewModel.getMedSourceText();
                    // read viewModel.alertMessage
                    viewModelAlertMessage = viewModel.getAlertMessage();
                    // read viewModel.hasFormulary
                    viewModelHasFormulary = viewModel.hasFormulary();
                    // read viewModel.needsQuantityOrRefills
                    viewModelNeedsQuantityOrRefills = viewModel.needsQuantityOrRefills();
                    // read viewModel.pharmacyNoteText
                    viewModelPharmacyNoteText = viewModel.getPharmacyNoteText();
                    // read viewModel.isDischargeOrder
                    viewModelIsDischargeOrder = viewModel.isDischargeOrder();
                    // read viewModel.needsDispensingInterval
                    viewModelNeedsDispensingInterval = viewModel.needsDispenseInterval();
                    // read viewModel.isComplete
                    viewModelIsComplete = viewModel.isComplete();
                    // read viewModel.isDischarge
                    viewModelIsDischarge = viewModel.isDischarge();
                    // read viewModel.totalAuthorizedQuantityInfo
                    viewModelTotalAuthorizedQuantityInfo = viewModel.getTotalAuthorizedQuantityInfo();
                    // read viewModel.needsTotalAuthorizedQuantity
                    viewModelNeedsTotalAuthorizedQuantity = viewModel.needsTotalAuthorizedQuantity();
                    // read viewModel.controlledSubstanceText
                    viewModelControlledSubstanceText = viewModel.getControlledSubstanceText();
                    // read viewModel.dispensingIntervalInfo
                    viewModelDispensingIntervalInfo = viewModel.getDispensingIntervalInfo();
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelIsComplete) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read !viewModel.alertSeen
                notViewModelAlertSeen = !viewModelAlertSeen;

                // read viewModel.isComplete ? @color/completeItemColor : @color/incompleteItemColor
                viewModelIsCompleteJavaLangObjectR_colorCompleteItemColorJavaLangObjectR_colorIncompleteItemColor = ((viewModelIsComplete) ? (getColorFromResource(mboundView1, R.color.completeItemColor)) : (getColorFromResource(mboundView1, R.color.incompleteItemColor)));
        }
        // This uses the same mask as the reading step, so views are set only on a pass that read
        // values.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each text view has both its text and its flag set on every pass, so its text stays
            // current whatever its flag is.
            ViewBindingAdapters.setVisibilityFlag(this.container2, viewModelHasAlerts);
            // The two icons take opposite flags: when alertSeen is true the left icon gets true
            // and the right icon false, and the reverse when alertSeen is false.
            ViewBindingAdapters.setVisibilityFlag(this.leftIcon, viewModelAlertSeen);
            ViewBindingAdapters.setVisibilityFlag(this.rightIcon, notViewModelAlertSeen);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelAlertMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelControlledSubstanceText);
            // The text and the flag come from different getters here, controlledSubstanceText and
            // isNarcotic.
            ViewBindingAdapters.setVisibilityFlag(this.subtitleText, viewModelIsNarcotic);
            // valueText and labelText2 carry the description and the directions and have no flag
            // attached.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText2, viewModelDirections);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelDispensingIntervalInfo);
            ViewBindingAdapters.setVisibilityFlag(this.hintText, viewModelNeedsDispensingInterval);
            // statusText receives only a flag; this binding never sets its text.
            ViewBindingAdapters.setVisibilityFlag(this.statusText, viewModelIsDischarge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelFormularyOnDesc);
            ViewBindingAdapters.setVisibilityFlag(this.detailText, viewModelHasFormulary);
            ViewBindingAdapters.setVisibilityFlag(this.actionIcon, viewModelIsQtyRefillsCopied);
            // The colour int is wrapped as a drawable because the background setter takes a
            // Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelIsCompleteJavaLangObjectR_colorCompleteItemColorJavaLangObjectR_colorIncompleteItemColor));
            // Each footer text pairs a text getter with its own flag, for example pharmacyText
            // with isDischargeOrder and qtyRefillsText with needsQuantityOrRefills.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerTitle, viewModelMedSourceText);
            ViewBindingAdapters.setVisibilityFlag(this.footerTitle, viewModelIsAlterMedSourceRequired);
            // footerSubtitle gets startDateText with no flag attached.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerSubtitle, viewModelStartDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerValue, viewModelPharmacyText);
            ViewBindingAdapters.setVisibilityFlag(this.footerValue, viewModelIsDischargeOrder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerLabel, viewModelPharmacyNoteText);
            ViewBindingAdapters.setVisibilityFlag(this.footerLabel, viewModelIsNursePharmNotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerHint, viewModelDispensingQuantityInfo);
            ViewBindingAdapters.setVisibilityFlag(this.footerHint, viewModelNeedsDispensingQuantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerStatus, viewModelQtyRefillsText);
            ViewBindingAdapters.setVisibilityFlag(this.footerStatus, viewModelNeedsQuantityOrRefills);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerNote, viewModelTotalAuthorizedQuantityInfo);
            ViewBindingAdapters.setVisibilityFlag(this.footerNote, viewModelNeedsTotalAuthorizedQuantity);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
