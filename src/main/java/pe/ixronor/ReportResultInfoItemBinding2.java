/*
 * Shows one lab result in a ReportResultInfoItemView from a LabResultItem. setResultInfo stores
 * the item and sets dirty bit 0x1, and invalidateAll sets bit 0x2; both request a rebind.
 * executeBindings snapshots and clears those bits, reads seven values from the item and builds a
 * "value unit" string. It then pushes the title, the value, the reference range, the abnormality
 * level, the code and the description into the one result view.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pe.ixmelio.LabResultItem;

public class ReportResultInfoItemBinding2 extends ReportResultInfoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 means the result was replaced and 0x2 means a full rebind. The constructor's
     * invalidateAll turns the initial -1 into 0x2.
     */
    private long mDirtyFlags = -1L;

    public ReportResultInfoItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots come from tagged views: the LinearLayout container at 0 and the result view at
        // 1. No view is found by id or include, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ReportResultInfoItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable is watched. A change inside the LabResultItem only
        // shows after setResultInfo is called again or everything is invalidated.
        super(bindingComponent, root, 0
            , (com.norsatix.peandroid.ui.patientchart.result.ReportResultInfoItemView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.resultView.setTag(null);
        this.resultContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock is held because setters and the binding pass may run on different
                // threads.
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
        // Only id 9 is handled. Other ids return false with no side effects. A non-LabResultItem
        // object under id 9 throws ClassCastException at the cast.
        if (9 == variableId) {
            setResultInfo((LabResultItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setResultInfo(@Nullable LabResultItem resultInfo) {
        // The item is stored before the bit is set, so the rebind requested below reads the new
        // item.
        this.resultInfo = resultInfo;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock: updates arriving during this pass set new bits rather
        // than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String resultInfoUnitText2 = null;
        java.lang.String resultInfoValue2ResultInfoUnitText2 = null;
        int resultInfoAbnormalityLevel = 0;
        java.lang.String resultInfoAbnormalityDesc = null;
        java.lang.String resultInfoValue2ResultInfoUnitText2ResultInfoUnitText2 = null;
        java.lang.String resultInfoReferenceRange = null;
        java.lang.String resultInfoAbnormalityCode = null;
        java.lang.String resultInfoObservationName = null;
        	// Read once so that every value in this pass comes from the same item, even if
        	// setResultInfo runs concurrently.
        	LabResultItem resultInfo = this.resultInfo;
        java.lang.String resultInfoValue2 = null;

        // Mask 0x3, so either dirty bit rereads every value.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the level at 0 and every string null. getUnitText and
                // getValue feed the unit and value locals.
                if (resultInfo != null) {
                    // read resultInfo.ReferenceRange
                    resultInfoReferenceRange = resultInfo.getReferenceRange();
                    // read resultInfo.AbnormalityLevel
                    resultInfoAbnormalityLevel = resultInfo.getAbnormalityLevel();
                    // read resultInfo.AbnormalityCode
                    resultInfoAbnormalityCode = resultInfo.getAbnormalityCode();
                    // read resultInfo.ObservationName
                    resultInfoObservationName = resultInfo.getObservationName();
                    // read resultInfo.AbnormalityDesc
                    resultInfoAbnormalityDesc = resultInfo.getAbnormalityDesc();
                    // read resultInfo.UnitText2
                    resultInfoUnitText2 = resultInfo.getUnitText();
                    // read resultInfo.Value2
                    resultInfoValue2 = resultInfo.getValue();
                }


                    // read (resultInfo.Value2) + (" ")
                    resultInfoValue2ResultInfoUnitText2 = (resultInfoValue2) + (" ");


                    // read ((resultInfo.Value2) + (" ")) + (resultInfo.UnitText2)
                    resultInfoValue2ResultInfoUnitText2ResultInfoUnitText2 = (resultInfoValue2ResultInfoUnitText2) + (resultInfoUnitText2);
        }
        // Item value is value, a space, then unit, by plain string concatenation. For example,
        // value "7.4" with unit "mmol/L" gives "7.4 mmol/L". A null part becomes the text "null",
        // so a null item shows "null null" and a missing unit shows "7.4 null". The other five
        // setters receive their raw values, including null and level 0.
        if ((dirtyFlags & 0x3L) != 0) {

            this.resultView.setAbnormalLevel(resultInfoAbnormalityLevel);
            this.resultView.setAdditionalInfo(resultInfoReferenceRange);
            this.resultView.setItemTitle(resultInfoObservationName);
            this.resultView.setItemValue(resultInfoValue2ResultInfoUnitText2ResultInfoUnitText2);
            this.resultView.setStatusAbbr(resultInfoAbnormalityCode);
            this.resultView.setStatusDesc(resultInfoAbnormalityDesc);
        }
    }
}
