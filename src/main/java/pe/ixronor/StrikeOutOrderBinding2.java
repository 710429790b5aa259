/*
 * Shows a StrikeOutOrderViewModel in ten text and image views beneath a toolbar, a patient
 * summary, a reason header and a reason list. setStrikeOutViewModel stores the model in the
 * inherited field, sets flag 0 and schedules a rebind. executeBindings reads nine strings and six
 * booleans from the model, writes each string as one view's text and passes each boolean to
 * setVisibilityFlag for one view. The four id-mapped views are only located here, never written.
 * The model is not observed, so its changes show only after it is set again or invalidateAll runs.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;

public class StrikeOutOrderBinding2 extends StrikeOutOrderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Views without binding tags are found by id into slots 11 to 14; this binding exposes
        // them but never writes to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 11);
        sViewsWithIds.put(R.id.patient_chart_summary_info, 12);
        sViewsWithIds.put(R.id.strikeout_reason_header, 13);
        sViewsWithIds.put(R.id.strikeout_reason_list, 14);
    }

    public StrikeOutOrderBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 the root LinearLayout, 1 to 10 the tagged views bound below, 11 to 14
        // the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private StrikeOutOrderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so each slot index must line up with the matching
        // StrikeOutOrderBinding constructor parameter; they are not passed in index order.
        super(bindingComponent, root, 0
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[5]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[6]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[10]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[4]
            , (com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView) bindings[12]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[9]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[7]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[11]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[8]
            );
        // Tags are cleared only on the root and the ten tagged views; the id-mapped views were
        // found without tags.
        this.dateText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signerText.setTag(null);
        this.statusText.setTag(null);
        this.reasonText.setTag(null);
        this.emptyText.setTag(null);
        this.thumbnail.setTag(null);
        this.typeText.setTag(null);
        this.notesText.setTag(null);
        this.titleText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // The invalidate-all bit makes the first pass write every view, so each starts with null
        // text and a false flag until a model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits; either flag alone passes the 0x3 mask and triggers a full
                // rebind.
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
        // Only id 39 is accepted; any other id returns false.
        if (39 == variableId) {
            setStrikeOutViewModel((com.norsatix.peandroid.ui.lanmetro.viewmodel.StrikeOutOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStrikeOutViewModel(@Nullable com.norsatix.peandroid.ui.lanmetro.viewmodel.StrikeOutOrderViewModel StrikeOutViewModel) {
        // The model is stored before the flag is set, so the rebind scheduled below reads the new
        // model.
        this.strikeOutViewModel = StrikeOutViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 39 changed before the rebind is queued.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so nothing inside the model can mark the views dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a model set during the rebind for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so all fifteen getters use the same model even if the field is
        // set again meanwhile.
        com.norsatix.peandroid.ui.lanmetro.viewmodel.StrikeOutOrderViewModel strikeOutViewModel = this.strikeOutViewModel;
        // Booleans start false and strings null; these are the values written when the model is
        // null.
        boolean strikeOutViewModelHasDirections = false;
        boolean strikeOutViewModelIsControlled = false;
        java.lang.String strikeOutViewModelOrderSchedule = null;
        boolean strikeOutViewModelIsOrderActive = false;
        boolean strikeOutViewModelIsNarcotic = false;
        java.lang.String strikeOutViewModelOrderDetails = null;
        boolean strikeOutViewModelIsOrderPending = false;
        java.lang.String strikeOutViewModelOrderDescription = null;
        java.lang.String strikeOutViewModelOrderDirections = null;
        java.lang.String strikeOutViewModelOrderTitle = null;
        java.lang.String strikeOutViewModelOrderStartDate = null;
        java.lang.String strikeOutViewModelOrderEndDate = null;
        java.lang.String strikeOutViewModelOrderPriority = null;
        boolean strikeOutViewModelIsOrderHold = false;
        java.lang.String strikeOutViewModelOrderFrequency = null;

        // Mask 0x3 covers the model bit and the invalidate-all bit; e.g. after
        // setStrikeOutViewModel on clear flags, 0x1 & 0x3 = 1, so every getter runs.
        if ((dirtyFlags & 0x3L) != 0) {
                if (strikeOutViewModel != null) {
                    strikeOutViewModelHasDirections = strikeOutViewModel.hasDirections();
                    strikeOutViewModelIsControlled = strikeOutViewModel.isControlled();
                    strikeOutViewModelOrderSchedule = strikeOutViewModel.getOrderSchedule();
                    strikeOutViewModelIsOrderActive = strikeOutViewModel.isOrderActive();
                    strikeOutViewModelIsNarcotic = strikeOutViewModel.isNarcotic();
                    strikeOutViewModelOrderDetails = strikeOutViewModel.getOrderDetails();
                    strikeOutViewModelIsOrderPending = strikeOutViewModel.isOrderPending();
                    strikeOutViewModelOrderDescription = strikeOutViewModel.getOrderDescription();
                    strikeOutViewModelOrderDirections = strikeOutViewModel.getOrderDirections();
                    strikeOutViewModelOrderTitle = strikeOutViewModel.getOrderTitle();
                    strikeOutViewModelOrderStartDate = strikeOutViewModel.getOrderStartDate();
                    strikeOutViewModelOrderEndDate = strikeOutViewModel.getOrderEndDate();
                    strikeOutViewModelOrderPriority = strikeOutViewModel.getOrderPriority();
                    strikeOutViewModelIsOrderHold = strikeOutViewModel.isOrderHold();
                    strikeOutViewModelOrderFrequency = strikeOutViewModel.getOrderFrequency();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // dateText gets both the schedule text and the isControlled flag; a null model gives
            // it null text and false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, strikeOutViewModelOrderSchedule);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.dateText, strikeOutViewModelIsControlled);
            // statusText, reasonText, emptyText and notesText also take both a flag here and a
            // text below, while thumbnail takes only a flag.
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.statusText, strikeOutViewModelIsOrderActive);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.reasonText, strikeOutViewModelHasDirections);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.emptyText, strikeOutViewModelIsOrderHold);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.thumbnail, strikeOutViewModelIsNarcotic);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.notesText, strikeOutViewModelIsOrderPending);
            // signerText, typeText, titleText and nameText take only text, so no flag from the
            // model reaches them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signerText, strikeOutViewModelOrderEndDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, strikeOutViewModelOrderDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonText, strikeOutViewModelOrderDirections);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, strikeOutViewModelOrderPriority);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, strikeOutViewModelOrderStartDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notesText, strikeOutViewModelOrderFrequency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, strikeOutViewModelOrderTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, strikeOutViewModelOrderDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): strikeOutViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
