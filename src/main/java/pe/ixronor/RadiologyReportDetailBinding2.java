/*
 * Binds a RadiologyReportDetail to a report row. The procedure description, a labeled examination
 * date, the interpretation, a labeled reported date and the subcategory description go into text
 * views, and the interpretation and subcategory views get their visibility flags from their own
 * content. setReportDetail sets bit 0x1 and invalidateAll sets 0x2. executeBindings copies and
 * clears the bits, and any bit within mask 0x3 triggers a full read and write. The root
 * LinearLayout in slot 0 is also a bound view, so no separate root field is kept.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.result.model.RadiologyReportDetail;

import pe.calnovan.ViewBindingAdapters;
import pe.calnovan.ViewUtils;
import sdk.pendo.io.R;

public class RadiologyReportDetailBinding2 extends RadiologyReportDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the right icon in slot 6 is found by id. Slots 1 through 5 are text views and slot
        // 0 is the root, all passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right_icon, 6);
    }

    /**
     * Seven slots, numbered 0 through 6.
     */
    public RadiologyReportDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RadiologyReportDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so a change inside a report reaches the views
        // only after setReportDetail or invalidateAll.
        super(bindingComponent, root, 0
            , (PccTextView) bindings[2]
            , (PccTextView) bindings[3]
            , (PccTextView) bindings[5]
            , (LinearLayout) bindings[0]
            , (PccTextView) bindings[4]
            , (ImageView) bindings[6]
            , (PccTextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        // dataRow is the root from slot 0, and its tag is cleared along with the text views. The
        // icon in slot 6 keeps its tag because it was found by id.
        this.dataRow.setTag(null);
        this.statusText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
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

    /**
     * Accepts only id 9 and routes it to setReportDetail, and other ids return false. A value of
     * another type for id 9 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setReportDetail((RadiologyReportDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the report, sets bit 0x1 under the lock, notifies id 9 and requests a rebind. A null
     * report is accepted and leaves every value read from it null.
     */
    public void setReportDetail(@Nullable RadiologyReportDetail ReportDetail) {
        this.mReportDetail = ReportDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits inside one lock, so an update during the pass schedules a
     * new one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String procedureDescReportDetailInterpretationReportDetailSubCategoryDescriptionAndroidxDatabindingAdaptersTextViewBindingAdapterBindingAdapter = null;
        java.lang.CharSequence valueTextAndroidValueTextResourcesGetStringRObject0StringRadiologyExamReportDetailExaminationDateStrValueTextResourcesGetStringRObject0StringRNaDoubleStrStringFormat = null;
        java.lang.String reportDetailInterpretation = null;
        boolean reportDetailInterpretationNeq4 = false;
        java.lang.CharSequence statusTextAndroidStatusTextResourcesGetStringRObject0StringRadiologyReportedReportDetailReportedDateStrStatusTextResourcesGetStringRObject0StringRNaDoubleStrStringFormat = null;
        java.lang.String reportDetailSubCategoryDescription = null;
        boolean reportDetailInterpretationNeq4JavaLangStringLengthGt0 = false;
        boolean reportDetailSubCategoryDescriptionNeqNull = false;

        // Read once, so the whole pass uses one report even if setReportDetail runs in the
        // meantime.
        RadiologyReportDetail reportDetail = mReportDetail;

        // Mask 0x3 covers setReportDetail (0x1) and invalidateAll (0x2), so either one leads to
        // the same full read.
        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.String reportDetailExaminationDateStr = null;
                java.lang.String reportDetailReportedDateStr = null;

                // With a null report every getter is skipped and the locals stay null. The labeled
                // texts are still built, with each label and fallback string fetched from the
                // target view's resources on every pass.
                if (reportDetail != null) {
                    // read reportDetail.procedureDesc
                    procedureDescReportDetailInterpretationReportDetailSubCategoryDescriptionAndroidxDatabindingAdaptersTextViewBindingAdapterBindingAdapter = reportDetail.getProcedureDesc();
                    // read reportDetail.examinationDateStr
                    reportDetailExaminationDateStr = reportDetail.getExaminationDateStr();
                    // read reportDetail.interpretation
                    reportDetailInterpretation = reportDetail.getInterpretation();
                    // read reportDetail.reportedDateStr
                    reportDetailReportedDateStr = reportDetail.getReportedDateStr();
                    // read reportDetail.subCategoryDescription
                    reportDetailSubCategoryDescription = reportDetail.getSubCategoryDescription();
                }

                // labeled examination date, with the "n/a" string as fallback text
                valueTextAndroidValueTextResourcesGetStringRObject0StringRadiologyExamReportDetailExaminationDateStrValueTextResourcesGetStringRObject0StringRNaDoubleStrStringFormat = ViewUtils.buildLabeledText(valueText.getResources().getString(com.norsatix.peandroid.R.string.radiology_exam), reportDetailExaminationDateStr, valueText.getResources().getString(com.norsatix.peandroid.R.string.na));
                // read reportDetail.interpretation != null
                reportDetailInterpretationNeq4 = (reportDetailInterpretation) != (null);
                // labeled reported date, with the "n/a" string as fallback text
                statusTextAndroidStatusTextResourcesGetStringRObject0StringRadiologyReportedReportDetailReportedDateStrStatusTextResourcesGetStringRObject0StringRNaDoubleStrStringFormat = ViewUtils.buildLabeledText(statusText.getResources().getString(com.norsatix.peandroid.R.string.radiology_reported), reportDetailReportedDateStr, statusText.getResources().getString(com.norsatix.peandroid.R.string.na));
                // read reportDetail.subCategoryDescription != null
                reportDetailSubCategoryDescriptionNeqNull = (reportDetailSubCategoryDescription) != (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(reportDetailInterpretationNeq4) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read reportDetail.interpretation.length() > 0
                reportDetailInterpretationNeq4JavaLangStringLengthGt0 = (((reportDetailInterpretation != null) ? reportDetailInterpretation.length() : 0)) > (0);
        }

            // The two visibility rules differ: labelText needs a non-empty interpretation, but
            // noteText only needs a non-null subcategory. For example, an interpretation of "" and
            // a subcategory of "" give labelText a false flag, while noteText gets a true flag
            // with empty text.
            if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.titleText, procedureDescReportDetailInterpretationReportDetailSubCategoryDescriptionAndroidxDatabindingAdaptersTextViewBindingAdapterBindingAdapter);
                TextViewBindingAdapter.setText(this.valueText, valueTextAndroidValueTextResourcesGetStringRObject0StringRadiologyExamReportDetailExaminationDateStrValueTextResourcesGetStringRObject0StringRNaDoubleStrStringFormat);
                TextViewBindingAdapter.setText(this.labelText, reportDetailInterpretation);
                // Uses the length test from above, which treats a null interpretation as length 0
                // and so gives a false flag.
                ViewBindingAdapters.setVisibilityFlag(this.labelText, reportDetailInterpretationNeq4JavaLangStringLengthGt0);
                TextViewBindingAdapter.setText(this.statusText, statusTextAndroidStatusTextResourcesGetStringRObject0StringRadiologyReportedReportDetailReportedDateStrStatusTextResourcesGetStringRObject0StringRNaDoubleStrStringFormat);
                TextViewBindingAdapter.setText(this.noteText, reportDetailSubCategoryDescription);
                ViewBindingAdapters.setVisibilityFlag(this.noteText, reportDetailSubCategoryDescriptionNeqNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
