package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;

/**
 * Binds a strike-out order view model to the order summary texts and their visibility. The
 * toolbar, patient summary, reason header and reason list are only looked up by id.
 */
public class StrikeOutOrderBinding2 extends StrikeOutOrderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        // Fifteen slots: 0 the root, 1 the thumbnail, 2–10 the bound texts, and 11–14 the views
        // found by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 11);
        sViewsWithIds.put(R.id.patient_chart_summary_info, 12);
        sViewsWithIds.put(R.id.strikeout_reason_header, 13);
        sViewsWithIds.put(R.id.strikeout_reason_list, 14);
    }

    public StrikeOutOrderBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private StrikeOutOrderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order. A wrong index hands
        // the wrong view to a field, or fails the cast.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. The model bit 0x1 is added by the setter.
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
        // 39 is the id of the strike-out view model. Other ids return false and leave state
        // untouched.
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
        this.strikeOutViewModel = StrikeOutViewModel;
        synchronized(this) {
            // Only the model bit is marked, yet the rebind reloads every value from the model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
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
            // Cleared under the lock so that changes made during the rebind are kept for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.norsatix.peandroid.ui.lanmetro.viewmodel.StrikeOutOrderViewModel strikeOutViewModel = this.strikeOutViewModel;
        boolean strikeOutViewModelReasonVisible = false;
        boolean strikeOutViewModelDateVisible = false;
        java.lang.String strikeOutViewModelDate = null;
        boolean strikeOutViewModelStatusVisible = false;
        boolean strikeOutViewModelThumbnailVisible = false;
        java.lang.String strikeOutViewModelStatus = null;
        boolean strikeOutViewModelNotesVisible = false;
        java.lang.String strikeOutViewModelName = null;
        java.lang.String strikeOutViewModelReason = null;
        java.lang.String strikeOutViewModelTitle = null;
        java.lang.String strikeOutViewModelType = null;
        java.lang.String strikeOutViewModelSigner = null;
        java.lang.String strikeOutViewModelEmptyText = null;
        boolean strikeOutViewModelEmptyVisible = false;
        java.lang.String strikeOutViewModelNotes = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model every text is null and all six visibility flags stay false.
                if (strikeOutViewModel != null) {
                    strikeOutViewModelReasonVisible = strikeOutViewModel.hasDirections();
                    strikeOutViewModelDateVisible = strikeOutViewModel.isControlled();
                    strikeOutViewModelDate = strikeOutViewModel.getOrderSchedule();
                    strikeOutViewModelStatusVisible = strikeOutViewModel.isOrderActive();
                    strikeOutViewModelThumbnailVisible = strikeOutViewModel.isNarcotic();
                    strikeOutViewModelStatus = strikeOutViewModel.getOrderDetails();
                    strikeOutViewModelNotesVisible = strikeOutViewModel.isOrderPending();
                    strikeOutViewModelName = strikeOutViewModel.getOrderDescription();
                    strikeOutViewModelReason = strikeOutViewModel.getOrderDirections();
                    strikeOutViewModelTitle = strikeOutViewModel.getOrderTitle();
                    strikeOutViewModelType = strikeOutViewModel.getOrderStartDate();
                    strikeOutViewModelSigner = strikeOutViewModel.getOrderEndDate();
                    strikeOutViewModelEmptyText = strikeOutViewModel.getOrderPriority();
                    strikeOutViewModelEmptyVisible = strikeOutViewModel.isOrderHold();
                    strikeOutViewModelNotes = strikeOutViewModel.getOrderFrequency();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Text and visibility are set independently, so a view hidden by its flag still
            // receives its text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, strikeOutViewModelDate);
            // Only date, status, reason, empty text, thumbnail and notes get a visibility flag.
            // Signer, type, title and name keep their layout visibility.
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.dateText, strikeOutViewModelDateVisible);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.statusText, strikeOutViewModelStatusVisible);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.reasonText, strikeOutViewModelReasonVisible);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.emptyText, strikeOutViewModelEmptyVisible);
            // The thumbnail gets only a visibility flag here and no image content.
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.thumbnail, strikeOutViewModelThumbnailVisible);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.notesText, strikeOutViewModelNotesVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signerText, strikeOutViewModelSigner);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, strikeOutViewModelStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonText, strikeOutViewModelReason);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, strikeOutViewModelEmptyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, strikeOutViewModelType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notesText, strikeOutViewModelNotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, strikeOutViewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, strikeOutViewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): strikeOutViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
