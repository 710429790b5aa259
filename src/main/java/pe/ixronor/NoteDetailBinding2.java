/*
 * Binds a NoteDetailViewModel to a note detail screen and forwards taps on the header text to it.
 * The static table maps five layout ids to slots 5 to 9, so mapBindings can locate those views by
 * id rather than by binding tag. setViewModel sets dirty bit 0x1 and invalidateAll sets bit 0x2;
 * executeBindings copies and clears them, reads four values from the view model and writes three
 * texts plus the header's visibility. The click listener is attached only on a full pass (bit
 * 0x2), and onItemClick reads the current view model at tap time.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.NoteDetailViewModel;
import pe.calnovan.ViewBindingAdapters;

public class NoteDetailBinding2 extends NoteDetailBinding implements pe.dalrolor.PositionClickListener.ItemClickCallback {

    private long mDirtyFlags = -1;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the casts in the private constructor: 5 toolbar, 6 toolbar
        // layout, 7 toolbar title, 8 patient header section, 9 note detail list.
        sViewsWithIds.put(R.id.toolbar_actionbar, 5);
        sViewsWithIds.put(R.id.toolbar_layout, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.patient_header_section, 8);
        sViewsWithIds.put(R.id.note_detail_list, 9);
    }

    /**
     * Slot 0 is not among the views handed to the base constructor, so the root layout is kept
     * here.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Created once in the constructor and attached again on each full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mPeClickCallback0;

    public NoteDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: 0 to 4 come from binding tags and 5 to 9 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private NoteDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
                , (RecyclerView) bindings[9]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[4]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
                , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[7]
        );
        this.headerText.setTag(null);
        // Cast from slot 0 and untagged like the other tagged views.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.draftText.setTag(null);
        this.statusText.setTag(null);
        this.authorText.setTag(null);
        setRootTag(root);
        // listeners
        mPeClickCallback0 = new pe.dalrolor.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, so the next pass both rebinds the view-model values and reattaches the
            // click listener.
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
        // Only id 39 is handled; other ids return false, and a non-NoteDetailViewModel with id 39
        // makes the cast throw.
        if (39 == variableId) {
            setViewModel((NoteDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NoteDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock keeps a concurrent setViewModel from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field noteDetailViewModel
        NoteDetailViewModel viewModel = this.viewModel;
        // field noteDetailViewModel.residentName
        java.lang.String viewModelResidentName = null;
        // field noteDetailViewModel.canAddFollowUp()
        boolean viewModelCanAddFollowUp = false;
        // field noteDetailViewModel.noteTypeDescription
        java.lang.String viewModelNoteTypeDescription = null;
        // field noteDetailViewModel.effectiveDate
        java.lang.String viewModelEffectiveDate = null;

        // With a null view model, all three texts become null and the header is hidden, because
        // canAddFollowUp stays false.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read noteDetailViewModel.residentName
                    viewModelResidentName = viewModel.getResidentName();
                    // read noteDetailViewModel.canAddFollowUp()
                    viewModelCanAddFollowUp = viewModel.canAddFollowUp();
                    // read noteDetailViewModel.noteTypeDescription
                    viewModelNoteTypeDescription = viewModel.getNoteTypeDescription();
                    // read noteDetailViewModel.effectiveDate
                    viewModelEffectiveDate = viewModel.getEffectiveDate();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on a full pass, not when only the view model changes. This is enough
            // because the callback reads this.viewModel at tap time rather than capturing it here.
            com.appdynamics.eumagent.runtime.b.x(this.headerText, mPeClickCallback0);
        }
        // The effective date goes to draftText, the note type description to statusText and the
        // resident name to authorText.
        if ((dirtyFlags & 0x3L) != 0) {

            // The header is visible only when canAddFollowUp returns true.
            ViewBindingAdapters.setVisibilityFlag(this.headerText, viewModelCanAddFollowUp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.draftText, viewModelEffectiveDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelNoteTypeDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, viewModelResidentName);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int arg0, android.view.View arg1) {
        // localize variables for thread safety
        // noteDetailViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // noteDetailViewModel
        NoteDetailViewModel viewModel = this.viewModel;


        // Reads the field into a local once, so the null check and the call use the same view
        // model. A tap with no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // The sole action on tap; the position and view arguments are not used.
            viewModel.requestAddFollowUp();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
