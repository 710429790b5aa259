/*
 * Binds a lab report detail screen by mapping the inflated layout's views into a fixed slot array,
 * handing them to the parent binding, and on each rebind copying fields of a LabReportDetail into
 * text views, a result item view and an included attachment header binding. setLabReport and
 * setPatientState store their value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and updates only the views whose inputs
 * changed. The included header is a nested binding that this class invalidates, observes, gives
 * the lifecycle owner and executes last, which keeps both bindings in step.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.norsatix.peandroid.R;

public class LabResultDetailBinding extends ResultInfoDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots are mapped in all; the included result_attachment_view layout sits inside
        // slot 1, the notes layout, and its binding is stored at index 7, which the constructor
        // casts to StatusIconBinding for resultHeader.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"result_attachment_view"},
            new int[] {7},
            new int[] {R.layout.result_attachment_view});
        // Views found by these ids fill slots 8 to 12, for example the toolbar at 8 and the
        // reference-range view at 12, so the private constructor can pass them to the parent by
        // index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 8);
        sViewsWithIds.put(R.id.toolbar_title, 9);
        sViewsWithIds.put(R.id.child_fragment_title, 10);
        sViewsWithIds.put(R.id.patient_chart_summary_info, 11);
        sViewsWithIds.put(R.id.refer_range, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.LinearLayout notesLayout;

    /**
     * Views are resolved once through mapBindings into a 13-slot array, then the private
     * constructor casts each slot to the type the parent expects.
     */
    public LabResultDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LabResultDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observable slot, index 0, which onFieldChange
        // uses for the included header; the casts must follow the parent constructor's parameter
        // order exactly.
        super(bindingComponent, root, 1
            , (pe.ixronor.StatusIconBinding) bindings[7]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[10]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[4]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[5]
            , (com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView) bindings[11]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[12]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[6]
            , (com.norsatix.peandroid.ui.patientchart.result.ResultInfoItemView) bindings[3]
            , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[8]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[9]
            );
        // Registering the included binding as a child lets its changes come back through
        // onFieldChange with local field id 0.
        setContainedBinding(this.resultHeader);
        // Clearing the tag drops the marker used to locate the view during mapping, once the view
        // is already held in a field.
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.containerLayout =  (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.notesLayout =  (android.widget.LinearLayout) bindings[1];
        this.notesLayout.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.resultItem.setTag(null);
        // Links the root view to this binding, then invalidateAll replaces the all-ones initial
        // flags with 0x10 and schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough for a full rebind because every mask tested in executeBindings
                // (0x12, 0x10, 0x18) contains 0x10.
                mDirtyFlags = 0x10L;
        }
        // The header is invalidated as well, since hasPendingBindings and executeBindings treat it
        // as part of this binding.
        resultHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending here, even when this binding's own
        // flags are zero.
        if (resultHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are matched against fixed constants; any other id changes nothing and
        // returns false, so the caller can tell that the variable does not belong to this binding.
        if (21 == variableId) {
            setLabReport((com.norsatix.peandroid.api.result.model.LabReportDetail) variable);
        }
        else if (33 == variableId) {
            setResident((com.norsatix.peandroid.api.resident.model.Resident) variable);
        }
        else if (5 == variableId) {
            setPatientState((pe.attachment.AttachmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabReport(@Nullable com.norsatix.peandroid.api.result.model.LabReportDetail LabReport) {
        // The field is written before the flag is set, so the rebind scheduled below reads the new
        // report; bit 0x2 selects the report-driven blocks guarded by mask 0x12.
        this.mLabReport = LabReport;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setResident(@Nullable com.norsatix.peandroid.api.resident.model.Resident Resident) {
        this.mResident = Resident;
    }
    @Override
    public void setPatientState(@Nullable pe.attachment.AttachmentViewModel PatientState) {
        // Bit 0x8 together with 0x10 forms the 0x18 mask, which is the only path that calls
        // resultHeader.setStatus.
        this.mPatientState = PatientState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the included header, is observed; any other id returns false
                // and triggers no rebind.
                return onChangeResultHeader((pe.ixronor.StatusIconBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultHeader(pe.ixronor.StatusIconBinding ResultHeader, int fieldId) {
        // A change with fieldId 0 marks bit 0x1 and returns true, which tells the framework the
        // binding is dirty and should be rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner makes the included header observe with the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        resultHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter called during this pass sets
        // fresh bits and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int LabReportAbnormalLevel = 0;
        java.lang.String LabReportNotes = null;
        pe.attachment.AttachmentViewModel patientState = mPatientState;
        java.lang.String LabReportReportingLabName = null;
        com.norsatix.peandroid.api.result.model.LabReportDetail labReport = mLabReport;
        java.lang.String LabReportReportedDateFormated = null;
        java.lang.String LabReportAbnormalityCode = null;
        java.lang.CharSequence valueTextAndroidStringLaboratoryOrder = null;
        boolean LabReportHasAttachment = false;
        java.lang.String LabReportAbnormalityDescription = null;
        java.lang.String LabReportProfileDescription = null;
        java.lang.CharSequence unitTextAndroidStringLaboratoryTest = null;
        java.lang.CharSequence dateTextAndroidStringLaboratoryReporting = null;
        java.lang.String labReportResultNotesForDisplay = null;
        int labReportHasAttachmentVisibility = 0;


        // Mask 0x12 matches a changed report (0x2) or a full rebind from invalidateAll (0x10).
        if ((dirtyFlags & 0x12L) != 0) {



                // Every report field is read once here, so the view updates further down all use
                // the same snapshot of the report.
                if (labReport != null) {
                    // read labReport.abnormalityDescription
                    LabReportAbnormalityDescription = labReport.getAbnormalityDescription();
                    // read labReport.profileDescription
                    LabReportProfileDescription = labReport.getProfileDescription();
                    // read labReport.reportNotesForDisplay
                    LabReportNotes = labReport.getReportNotesForDisplay();
                    // read labReport.resultNotesForDisplay
                    labReportResultNotesForDisplay = labReport.getResultNotesForDisplay();
                    // read labReport.reportedDateFormated
                    LabReportReportedDateFormated = labReport.getReportedDateFormated();
                    // read labReport.abnormalityCode
                    LabReportAbnormalityCode = labReport.getAbnormalityCode();
                    // read labReport.hasAttachment
                    LabReportHasAttachment = labReport.hasAttachment();
                    // read labReport.abnormalLevel
                    LabReportAbnormalLevel = labReport.getAbnormalLevel();
                    // read labReport.reportingLabName
                    LabReportReportingLabName = labReport.getReportingLabName();
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(LabReportHasAttachment) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // Each notes text is built from a label resource, the notes value and the
                // not_recorded resource as a third argument; the reporting-lab text further down
                // is built without that third argument.
                valueTextAndroidStringLaboratoryOrder = pe.calnovan.ViewUtils.buildLabeledText(valueText.getResources().getString(R.string.laboratory_order_notes), LabReportNotes, valueText.getResources().getString(R.string.not_recorded));
                unitTextAndroidStringLaboratoryTest = pe.calnovan.ViewUtils.buildLabeledText(unitText.getResources().getString(R.string.laboratory_test_notes), labReportResultNotesForDisplay, unitText.getResources().getString(R.string.not_recorded));
                // read labReport.hasAttachment() ? View.VISIBLE : View.GONE
                labReportHasAttachmentVisibility = LabReportHasAttachment ? View.VISIBLE : View.GONE;
                // read pe.calnovan.ViewUtils.buildLabeledText(resources.getString(R.string.laboratory_reporting_lab), labReport.reportingLabName)
                dateTextAndroidStringLaboratoryReporting = pe.calnovan.ViewUtils.buildLabeledText(dateText.getResources().getString(R.string.laboratory_reporting_lab)
                , LabReportReportingLabName);
        }
        // Bit 0x10 is set only by invalidateAll, so the header's color, badge, icon and label and
        // the hidden right icon on resultItem are applied once per full rebind, not on every
        // report change.
        if ((dirtyFlags & 0x10L) != 0) {
            resultHeader.setColorRes(0);
            resultHeader.setShowBadge(true);
            resultHeader.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_attachment));
            resultHeader.setLabel(getRoot().getResources().getString(R.string.result_file));
            this.resultItem.setRightIconVisibility(View.GONE);
        }
        // The header status follows patientState (0x8) or a full rebind, and a null patientState
        // is passed on as it is.
        if ((dirtyFlags & 0x18L) != 0) {
            resultHeader.setStatus(patientState);
        }
        // Applies the values computed in the first block; the same 0x12 mask ensures they were
        // computed in this pass. For example, hasAttachment() true shows the header root with
        // View.VISIBLE, while false or a null report gives View.GONE.
        if ((dirtyFlags & 0x12L) != 0) {
            resultHeader.getRoot().setVisibility(labReportHasAttachmentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextAndroidStringLaboratoryReporting);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, LabReportProfileDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, valueTextAndroidStringLaboratoryOrder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, unitTextAndroidStringLaboratoryTest);
            this.resultItem.setAbnormalLevel(LabReportAbnormalLevel);
            this.resultItem.setAdditionalInfo(LabReportReportedDateFormated);
            this.resultItem.setStatusAbbr(LabReportAbnormalityCode);
            this.resultItem.setStatusDesc(LabReportAbnormalityDescription);
        }
        // The header's own pending bindings run last, after this pass has set its color, icon,
        // label, status and visibility.
        executeBindingsOn(resultHeader);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultHeader
        flag 1 (0x2L): labReport
        flag 2 (0x4L): resident
        flag 3 (0x8L): patientState
        flag 4 (0x10L): null
        flag 5 (0x20L): labReport.hasAttachment() false
        flag 6 (0x40L): labReport.hasAttachment() true
    flag mapping end*/
}
