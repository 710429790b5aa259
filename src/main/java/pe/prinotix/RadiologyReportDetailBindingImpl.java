/*
 * Renders a RadiologyReportDetail into the report detail layout as two labeled dates, the
 * interpretation text and the sub-category text; the last two also set visibility.
 * setRadiologyReport, or setVariable, stores the report, sets dirty bit 0 and requests a rebind,
 * while invalidateAll sets bit 1. executeBindings snapshots and clears the bits under the lock and
 * derives every value from the report. It records whether the interpretation is null in two
 * local-only bits, then writes all six view properties together.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sdk.pendo.io.R;

import pe.calnovan.ViewBindingAdapters;
import pe.calnovan.ViewUtils;

public class RadiologyReportDetailBindingImpl extends RadiologyReportDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The status icon is found by id at index 5; it has no bound expression, so its tag is not
        // cleared below.
        sViewsWithIds.put(R.id.right_icon, 5);
    }

    public RadiologyReportDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the container; 1 to 4 are the sub-category, examination date, reported date
        // and interpretation texts; 5 is the status icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RadiologyReportDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
            );
        this.examinationDateText.setTag(null);
        this.interpretationText.setTag(null);
        this.interpretationContainer.setTag(null);
        this.reportedDateText.setTag(null);
        this.subCategoryText.setTag(null);
        setRootTag(root);
        // The initial full invalidation makes the first pass fill every view, even before a report
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 9 is routed to setRadiologyReport; other ids return false and change nothing.
        if (9 == variableId) {
            setRadiologyReport((com.norsatix.peandroid.api.result.model.RadiologyReportDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRadiologyReport(@Nullable com.norsatix.peandroid.api.result.model.RadiologyReportDetail RadiologyReport) {
        this.mRadiologyReport = RadiologyReport;
        synchronized(this) {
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
            // Clearing under the lock means a setter that runs during this pass sets its bit again
            // and so triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String radiologyReportExaminationDateStr = null;
        com.norsatix.peandroid.api.result.model.RadiologyReportDetail radiologyReport = mRadiologyReport;
        java.lang.CharSequence examinationDateLabel = null;
        java.lang.String radiologyReportInterpretation = null;
        boolean radiologyReportInterpretationIsPresent = false;
        boolean interpretationVisible = false;
        java.lang.String radiologyReportReportedDateStr = null;
        java.lang.CharSequence reportedDateLabel = null;
        boolean subCategoryPresent = false;
        java.lang.String radiologyReportSubCategoryDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no report, all four strings stay null; the labels are still built, with a
                // null value and the na string.
                if (radiologyReport != null) {
                    // read radiologyReport.examinationDateStr
                    radiologyReportExaminationDateStr = radiologyReport.getExaminationDateStr();
                    // read radiologyReport.interpretation
                    radiologyReportInterpretation = radiologyReport.getInterpretation();
                    // read radiologyReport.reportedDateStr
                    radiologyReportReportedDateStr = radiologyReport.getReportedDateStr();
                    // read radiologyReport.subCategoryDescription
                    radiologyReportSubCategoryDescription = radiologyReport.getSubCategoryDescription();
                }
            // Each date label passes a label resource, the date string from the report and the na
            // resource to ViewUtils.buildLabeledText.
            examinationDateLabel = ViewUtils.buildLabeledText(examinationDateText.getResources().getString(com.norsatix.peandroid.R.string.radiology_exam), radiologyReportExaminationDateStr, examinationDateText.getResources().getString(com.norsatix.peandroid.R.string.na));
            // read radiologyReport.interpretation != null
            radiologyReportInterpretationIsPresent = radiologyReportInterpretation != null;
            reportedDateLabel = ViewUtils.buildLabeledText(reportedDateText.getResources().getString(com.norsatix.peandroid.R.string.radiology_reported), radiologyReportReportedDateStr, reportedDateText.getResources().getString(com.norsatix.peandroid.R.string.na));
            // read radiologyReport.subCategoryDescription != null
            subCategoryPresent = radiologyReportSubCategoryDescription != null;
            // Bits 0x8 and 0x4 live only in the local copy and select the branch of the
            // interpretation test; they are never stored in mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(radiologyReportInterpretationIsPresent) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // the interpretation is shown only when it is present and not empty
        boolean radiologyReportInterpretationLengthGreaterThan0 = (dirtyFlags & 0x8L) != 0
                && (radiologyReportInterpretation != null ? radiologyReportInterpretation.length() : 0) > 0;
        // Visibility needs a non-null, non-empty interpretation. null leaves it false through bit
        // 0x4; an empty string sets bit 0x8, but length 0 gives false; an eight-character text
        // such as "Findings" gives true.
        if ((dirtyFlags & 0x3L) != 0 && radiologyReportInterpretationIsPresent) {
            interpretationVisible = radiologyReportInterpretationLengthGreaterThan0;
        }

        // All writes share the same mask, so a pass with no dirty bits touches no view.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.examinationDateText, examinationDateLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.interpretationText, radiologyReportInterpretation);
            ViewBindingAdapters.setVisibilityFlag(this.interpretationText, interpretationVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportedDateText, reportedDateLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subCategoryText, radiologyReportSubCategoryDescription);
            // The sub-category is visible whenever it is non-null, even when empty, unlike the
            // interpretation's length check.
            ViewBindingAdapters.setVisibilityFlag(this.subCategoryText, subCategoryPresent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): radiologyReport
        flag 1 (0x2L): everything invalidated
        flag 2 (0x4L): radiologyReport.interpretation == null
        flag 3 (0x8L): radiologyReport.interpretation != null
    flag mapping end*/
}
