/*
 * Fills one report detail card from an AssessmentChangeHolder that supplies a position index, a
 * total count and a ReportDetailVO item. setReport, or setVariable with id 9, sets dirty bit 0x1
 * and invalidateAll sets bit 0x2; executeBindings copies and clears them under the lock and, when
 * either is set, recomputes every value. The count decides whether the index label shows and how
 * wide the root layout is. Each of the item's strings is replaced by "" when null before it goes
 * to the title-value views. Higher bits are set only in the local copy, recording which side of
 * each null or single-result test was taken.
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
import com.norsatix.peandroid.api.alerts.model.feed.ReportDetailVO;
import pe.feedmodel.AssessmentChangeHolder;
import pe.calnovan.ViewBindingAdapters;

public class ReportDetailItemBinding extends ReportDetailBinding {

    /**
     * -1 keeps every bit dirty until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The card container carries a layout id, so mapBindings finds it through this table and
        // stores it in slot 6.
        sViewsWithIds.put(R.id.feed_view_container, 6);
    }

    /**
     * Slot 0; kept here because the base class has no field for the root layout, and
     * executeBindings sets its width.
     */
    @NonNull
    private final LinearLayout rootLayout;

    public ReportDetailItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 5 from binding tags and 6 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReportDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 1 parent result, 2 result, 6 card, 4 flag, 5 index label and 3 result with
        // units.
        super(bindingComponent, root, 0
                , (com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView) bindings[1]
                , (com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView) bindings[4]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[5]
                , (com.norsatix.peandroid.ui.uicomponent.ItemTitleValueView) bindings[3]
        );
        this.parentResultView.setTag(null);
        this.resultView.setTag(null);
        this.flagView.setTag(null);
        this.indexLabel.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultWithUnitsView.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is handled. Generics are erased, so the cast checks only the raw
        // AssessmentChangeHolder type, not its item type.
        if (9 == variableId) {
            setReport((AssessmentChangeHolder<com.norsatix.peandroid.api.alerts.model.feed.ReportDetailVO>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setReport(@Nullable AssessmentChangeHolder<com.norsatix.peandroid.api.alerts.model.feed.ReportDetailVO> report) {
        // Stores the holder, ORs in bit 0x1 under the lock, notifies property 9 and requests a
        // rebind; null is accepted.
        this.mReport = report;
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
        // Copy-and-clear under the lock keeps a concurrent setReport from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field report
        AssessmentChangeHolder<ReportDetailVO> report = this.mReport;
        // field report.index
        int viewModelProgressIndex = 0;
        // field report.count
        int viewModelTotalCount = 0;
        // field report.item
        ReportDetailVO viewModelReportDetail = null;
        // field indexLabel text
        java.lang.String viewModelIndex = null;
        // field viewModel.hasParentResultDescription
        java.lang.Boolean viewModelReportDetailHasParentResultDescription = null;
        // field safeUnbox(viewModel.hasParentResultDescription)
        boolean viewModelHasParentResultDescription = false;
        // field viewModel.description
        java.lang.String viewModelDescription = null;
        // field viewModel.resultWithUnits
        java.lang.String viewModelResultWithUnits = null;
        // field viewModel.parentResultDescription
        java.lang.String viewModelParentResultDescription = null;
        // field viewModel.showCount
        boolean viewModelShowCount = false;
        // field viewModel.singleResult
        boolean viewModelSingleResult = false;
        // field viewModel.parentResultDescription == null
        boolean viewModelParentResultDescriptionNull = false;
        // field viewModel.flag
        java.lang.String viewModelFlag = null;
        // field viewModel.description == null
        boolean viewModelDescriptionNull = false;
        // field viewModel.parentResultDescription == null ? "" : viewModel.parentResultDescription
        java.lang.String viewModelParentResultDescription1 = null;
        // field viewModel.flag == null
        boolean viewModelFlagNull = false;
        // field viewModel.flag == null ? "" : viewModel.flag
        java.lang.String viewModelFlagNullViewModelFlag = null;
        // field viewModel.description == null ? "" : viewModel.description
        java.lang.String viewModelDescription1 = null;
        // field viewModel.resultWithUnits == null
        boolean viewModelResultWithUnitsNull = false;
        // field viewModel.resultWithUnits == null ? "" : viewModel.resultWithUnits
        java.lang.String viewModelResultWithUnitsNullViewModelResultWithUnits = null;
        // field viewModel.singleResult ? ViewGroup.LayoutParams.MATCH_PARENT : feedContentWidthSize
        float viewModelSingleResultViewGroupLayoutParamsMATCHPARENTFeedContentWidthSize = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null report leaves index 0, count 0 and item null. The index label is then
                // hidden, the layout takes the fixed dimension width, and every value view gets
                // "".
                if (report != null) {
                    // read report.count
                    viewModelTotalCount = report.getCount();
                    // read report.item
                    viewModelReportDetail = report.getItem();
                    // read report.index
                    viewModelProgressIndex = report.getIndex();
                }
                // read viewModel.showCount
                viewModelShowCount = viewModelTotalCount > 1;
                // read viewModel.singleResult
                viewModelSingleResult = viewModelTotalCount == 1;

                // read indexLabel.getResources().getString(R.string.feed_lab_content_index, report.index, report.count)
                viewModelIndex = indexLabel.getResources().getString(R.string.feed_lab_content_index, viewModelProgressIndex, viewModelTotalCount);
            // Count 1 sets 0x20 and any other count, including 0, sets 0x10. For example, count 3
            // gives showCount true and singleResult false, so the label shows the formatted index
            // and count.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSingleResult) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // A null item leaves all four strings null and the Boolean null, so every value
                // view gets "" and the parent result view is hidden.
                if (viewModelReportDetail != null) {
                    // read viewModel.reportDetail.description
                    viewModelDescription = viewModelReportDetail.getDescription();
                    // read viewModel.reportDetail.hasParentResultDescription
                    viewModelReportDetailHasParentResultDescription = viewModelReportDetail.hasParentResultDescription();
                    // read viewModel.reportDetail.resultWithUnits
                    viewModelResultWithUnits = viewModelReportDetail.getResultWithUnits();
                    // read viewModel.reportDetail.flag
                    viewModelFlag = viewModelReportDetail.getFlag();
                    // read viewModel.reportDetail.parentResultDescription
                    viewModelParentResultDescription = viewModelReportDetail.getParentResultDescription();
                }


                // read viewModel.singleResult ? ViewGroup.LayoutParams.MATCH_PARENT : feedContentWidthSize
                viewModelSingleResultViewGroupLayoutParamsMATCHPARENTFeedContentWidthSize = ((viewModelSingleResult) ? (android.view.ViewGroup.LayoutParams.MATCH_PARENT) : (rootLayout.getResources().getDimension(R.dimen.feed_content_list_width)));

                // read viewModel.description == null
                viewModelDescriptionNull = (viewModelDescription) == (null);
                // read safeUnbox(viewModel.hasParentResultDescription)
                viewModelHasParentResultDescription = ViewDataBinding.safeUnbox(viewModelReportDetailHasParentResultDescription);
                // read viewModel.resultWithUnits == null
                viewModelResultWithUnitsNull = (viewModelResultWithUnits) == (null);
                // read viewModel.flag == null
                viewModelFlagNull = (viewModelFlag) == (null);
                // read viewModel.parentResultDescription == null
                viewModelParentResultDescriptionNull = (viewModelParentResultDescription) == (null);
            // Bits 0x800/0x400, 0x200/0x100, 0x80/0x40 and 0x8/0x4 record, pair by pair, the null
            // or non-null side of description, result with units, flag and parent result
            // description.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelDescriptionNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelResultWithUnitsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelFlagNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelParentResultDescriptionNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.parentResultDescription == null ? "" : viewModel.parentResultDescription
                viewModelParentResultDescription1 = ((viewModelParentResultDescriptionNull) ? ("") : (viewModelParentResultDescription));


                // read viewModel.flag == null ? "" : viewModel.flag
                viewModelFlagNullViewModelFlag = ((viewModelFlagNull) ? ("") : (viewModelFlag));


                // read viewModel.description == null ? "" : viewModel.description
                viewModelDescription1 = ((viewModelDescriptionNull) ? ("") : (viewModelDescription));


                // read viewModel.resultWithUnits == null ? "" : viewModel.resultWithUnits
                viewModelResultWithUnitsNullViewModelResultWithUnits = ((viewModelResultWithUnitsNull) ? ("") : (viewModelResultWithUnits));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Visibility follows hasParentResultDescription, which safeUnbox turns to false when
            // it is null. It is independent of whether the parent description string itself is
            // null.
            ViewBindingAdapters.setVisibilityFlag(this.parentResultView, viewModelHasParentResultDescription);
            this.parentResultView.setItemValue(viewModelParentResultDescription1);
            this.resultView.setItemValue(viewModelDescription1);
            this.flagView.setItemValue(viewModelFlagNullViewModelFlag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indexLabel, viewModelIndex);
            ViewBindingAdapters.setVisibilityFlag(this.indexLabel, viewModelShowCount);
            // MATCH_PARENT (-1) is widened to the float -1.0 in the conditional above, so
            // setLayoutWidth receives either that value or the dimension in pixels from
            // getDimension.
            ViewBindingAdapters.setLayoutWidth(this.rootLayout, viewModelSingleResultViewGroupLayoutParamsMATCHPARENTFeedContentWidthSize);
            this.resultWithUnitsView.setItemValue(viewModelResultWithUnitsNullViewModelResultWithUnits);
        }
    }
}
