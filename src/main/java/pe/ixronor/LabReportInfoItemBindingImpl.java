/*
 * Shows one lab report row: a container holding a result info item view whose title, value, date,
 * notes, abnormal level and abnormality code and description all come from a LabReportDetail.
 * Setting the detail through setLabReportDetail, or through setVariable with id 9, stores it, sets
 * dirty bit 0 and requests a rebind; invalidateAll sets bit 1 instead. executeBindings later takes
 * and clears the flags under the lock, reads every value from the stored detail and pushes them
 * all to the item view together.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LabReportInfoItemBindingImpl extends ResultInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LabReportInfoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no includes and no id map, both views are found by their binding tags: the root
        // container into slot 0 and the item view into slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LabReportInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields means changes inside a LabReportDetail are not tracked. The row
        // refreshes only when a detail is set again or the binding is invalidated.
        super(bindingComponent, root, 0
            , (com.norsatix.peandroid.ui.patientchart.result.ResultInfoItemView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.resultInfoView.setTag(null);
        this.resultContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value, so the constructor leaves only the
                // full-rebind bit set.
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
        // Any other id returns false, telling the caller the variable is not handled here.
        if (9 == variableId) {
            setLabReportDetail((com.norsatix.peandroid.api.result.model.LabReportDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLabReportDetail(@Nullable com.norsatix.peandroid.api.result.model.LabReportDetail LabReport) {
        this.labReport = LabReport;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable property are told of the change before the rebind is
        // scheduled.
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
        // Copying and zeroing the flags under the lock means bits set by a setter racing with this
        // call survive for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every value in this pass comes from the same detail object,
        // even if the field is replaced meanwhile.
        com.norsatix.peandroid.api.result.model.LabReportDetail labReport = this.labReport;
        java.lang.String labReportReportedDateFormated = null;
        java.lang.String labReportNotesForDisplay = null;
        java.lang.String labReportAbnormalityDescription = null;
        java.lang.String labReportAbnormalityCode = null;
        int labReportAbnormalLevel = 0;
        java.lang.String labReportProfileDescription = null;
        java.lang.String labReportReportValueForDisplay = null;

        // Either bit triggers this. After setLabReportDetail the flags are 0x1, and 0x1 & 0x3 is
        // 1; after invalidateAll they are 0x2, and 0x2 & 0x3 is 2.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null detail keeps the defaults, so the item view receives nulls and abnormal
                // level 0 and is blanked rather than left showing an earlier report.
                if (labReport != null) {
                    // read labReport.abnormalLevel
                    labReportAbnormalLevel = labReport.getAbnormalLevel();
                    // read labReport.notesForDisplay
                    labReportNotesForDisplay = labReport.getNotesForDisplay();
                    // read labReport.reportValueForDisplay
                    labReportReportValueForDisplay = labReport.getReportValueForDisplay();
                    // read labReport.abnormalityCode
                    labReportAbnormalityCode = labReport.getAbnormalityCode();
                    // read labReport.abnormalityDescription
                    labReportAbnormalityDescription = labReport.getAbnormalityDescription();
                    // read labReport.reportedDateFormated
                    labReportReportedDateFormated = labReport.getReportedDateFormated();
                    // read labReport.profileDescription
                    labReportProfileDescription = labReport.getProfileDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All seven setters run together, so any change rewrites every field of the item view.
            this.resultInfoView.setAbnormalLevel(labReportAbnormalLevel);
            this.resultInfoView.setAdditionalInfo(labReportReportedDateFormated);
            this.resultInfoView.setItemTitle(labReportProfileDescription);
            this.resultInfoView.setItemValue(labReportReportValueForDisplay);
            this.resultInfoView.setNotesInfo(labReportNotesForDisplay);
            this.resultInfoView.setStatusAbbr(labReportAbnormalityCode);
            this.resultInfoView.setStatusDesc(labReportAbnormalityDescription);
        }
    }
    // dirty flags: bit 0 (0x1L) labReport changed, bit 1 (0x2L) full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
