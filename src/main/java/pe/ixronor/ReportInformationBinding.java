/*
 * Shows a LabReportDisplay as a column of SingleLineDisplayItemView rows under two PccTextView
 * headers, inside a ScrollView that wraps a LinearLayout. setProfileViewModel stores the report in
 * the inherited profileViewModel field, sets flag 0 and schedules a rebind. executeBindings then
 * reads twelve strings from the report and hands each to one row through setItemValue. The report
 * is not observed, so a change inside it shows only when the report is set again or invalidateAll
 * runs.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.uicomponent.SingleLineDisplayItemView;

public class ReportInformationBinding extends ProfileDetailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    static {
        sIncludes = null;
        // The two headers carry no binding tag, so they are found by id into slots 14 and 15;
        // nothing here writes to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.report_information_header, 14);
        sViewsWithIds.put(R.id.lab_information_header, 15);
    }

    public ReportInformationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: 0 the ScrollView, 1 its LinearLayout, 2 to 13 the twelve rows, 14 and 15
        // the headers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ReportInformationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so each slot index must line up with the matching
        // ProfileDetailBinding constructor parameter; they are not passed in index order.
        super(bindingComponent, root, 0
            , (SingleLineDisplayItemView) bindings[10]
            , (SingleLineDisplayItemView) bindings[13]
            , (SingleLineDisplayItemView) bindings[5]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[15]
            , (SingleLineDisplayItemView) bindings[12]
            , (SingleLineDisplayItemView) bindings[8]
            , (SingleLineDisplayItemView) bindings[6]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[14]
            , (SingleLineDisplayItemView) bindings[7]
            , (SingleLineDisplayItemView) bindings[11]
            , (SingleLineDisplayItemView) bindings[2]
            , (SingleLineDisplayItemView) bindings[3]
            , (SingleLineDisplayItemView) bindings[4]
            , (SingleLineDisplayItemView) bindings[9]
            );
        // Tags are cleared on the tagged rows and containers once they are held in fields; the
        // headers found by id are skipped.
        this.primaryItem.setTag(null);
        this.secondaryItem.setTag(null);
        this.tertiaryItem.setTag(null);
        this.itemFour.setTag(null);
        this.itemFive.setTag(null);
        this.itemSix.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.itemEight.setTag(null);
        this.itemNine.setTag(null);
        this.itemTen.setTag(null);
        this.itemEleven.setTag(null);
        this.itemTwelve.setTag(null);
        this.itemThirteen.setTag(null);
        // Stores this binding on the root so it can be fetched from the view later.
        setRootTag(root);
        // Starts with the invalidate-all bit set, so the first pass fills every row, even before a
        // report is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits rather than adding to them; either bit alone makes
                // executeBindings rebind every row.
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
        // Only id 32 is accepted; any other id returns false and leaves the report unchanged.
        if (32 == variableId) {
            setProfileViewModel((pe.ixmelio.LabReportDisplay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfileViewModel(@Nullable pe.ixmelio.LabReportDisplay ProfileViewModel) {
        // The report is stored before the flag is set, so the rebind scheduled below reads the new
        // value.
        this.profileViewModel = ProfileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding know that property 32 changed.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notice can mark the rows dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a report set during the rebind raises a
            // fresh flag instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileViewModelReceivedDate = null;
        java.lang.String profileViewModelIssuedDate = null;
        java.lang.String profileViewModelOrderNumberText = null;
        java.lang.String profileViewModelStatus = null;
        java.lang.String profileViewModelEffectiveDate = null;
        java.lang.String profileViewModelAbnormalityText = null;
        java.lang.String profileViewModelReviewedBy = null;
        java.lang.String profileViewModelReviewedText = null;
        java.lang.String profileViewModelReviewedDate = null;
        java.lang.String profileViewModelCategories = null;
        java.lang.String profileViewModelProviderName = null;
        java.lang.String profileViewModelReportingLaboratory = null;
        // Read into a local once, so every getter below uses the same report even if the field is
        // set again meanwhile.
        pe.ixmelio.LabReportDisplay profileViewModel = this.profileViewModel;

        // Mask 0x3 takes flag 0 (report set) and flag 1 (invalidate all); e.g. setProfileViewModel
        // on clear flags leaves 0x1, and 0x1 & 0x3 = 1, so all twelve getters run.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null report leaves all twelve strings null, so every row is given null.
                if (profileViewModel != null) {
                    profileViewModelReceivedDate = profileViewModel.getReceivedDate();
                    profileViewModelIssuedDate = profileViewModel.getIssuedDate();
                    profileViewModelOrderNumberText = profileViewModel.getOrderNumberText();
                    profileViewModelStatus = profileViewModel.getReportStatus();
                    profileViewModelEffectiveDate = profileViewModel.getEffectiveDate();
                    profileViewModelAbnormalityText = profileViewModel.getAbnormalityText();
                    profileViewModelReviewedBy = profileViewModel.getReviewedBy();
                    profileViewModelReviewedText = profileViewModel.getReviewedText();
                    profileViewModelReviewedDate = profileViewModel.getReviewedDate();
                    profileViewModelCategories = profileViewModel.getCategories();
                    profileViewModelProviderName = profileViewModel.getProviderName();
                    profileViewModelReportingLaboratory = profileViewModel.getReportingLaboratory();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All twelve values are pushed together, because there is no per-field dirty
            // tracking.
            this.primaryItem.setItemValue(profileViewModelIssuedDate);
            this.secondaryItem.setItemValue(profileViewModelReviewedDate);
            this.tertiaryItem.setItemValue(profileViewModelAbnormalityText);
            this.itemFour.setItemValue(profileViewModelReportingLaboratory);
            this.itemFive.setItemValue(profileViewModelProviderName);
            this.itemSix.setItemValue(profileViewModelCategories);
            this.itemEight.setItemValue(profileViewModelStatus);
            this.itemNine.setItemValue(profileViewModelReviewedText);
            this.itemTen.setItemValue(profileViewModelEffectiveDate);
            this.itemEleven.setItemValue(profileViewModelOrderNumberText);
            this.itemTwelve.setItemValue(profileViewModelReceivedDate);
            this.itemThirteen.setItemValue(profileViewModelReviewedBy);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
