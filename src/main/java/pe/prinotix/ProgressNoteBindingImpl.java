/*
 * Fills a progress note row from a ProgressNote. Author, date, index string and note text go into
 * text views, and the isAllNotes and isFlagged results go to ViewBindingAdapters.setVisibilityFlag
 * for the author text and the flag icon. setProgressNote stores the note, sets bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2; executeBindings refreshes every view when either
 * bit is set. The note is not observed, so changes inside it appear only after it is set again or
 * the binding is invalidated.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.api.progressnote.model.ProgressNote;

public class ProgressNoteBindingImpl extends ProgressNoteBinding {

    /**
     * No includes and no id-only views: all seven slots are found through their tags, which the
     * constructor then clears.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    // state variable
    private long mDirtyFlags = -1L;

    public ProgressNoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProgressNoteBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields, so nothing is observed and onFieldChange always returns false.
        super(bindingComponent, view, 0

                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[4]

                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[5]

                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]

                , (LinearLayout) bindings[1]

                , (ImageView) bindings[6]

                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
        );
        this.authorText.setTag(null);
        this.dateText.setTag(null);
        this.indexText.setTag(null);
        this.flaggedLayout.setTag(null);
        // Slot 0 is the root; the field is used only to clear its tag.
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.flagIcon.setTag(null);
        this.noteText.setTag(null);

        setRootTag(view);
        // invalidate
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which executeBindings treats the same as a new
            // note.
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 9 is accepted, by setProgressNote; other ids return false.
        if (9 == variableId) {
            setProgressNote((ProgressNote) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProgressNote(@Nullable ProgressNote ProgressNote) {
        this.mProgressNote = ProgressNote;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 9 to listeners on this binding before scheduling the rebind.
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
        // Copy and clear under the lock, so a note set during this pass gets a pass of its own.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String progressNoteCreatedByFullname = null;
        boolean progressNoteIsFlagged = false;
        java.lang.String progressNoteNoteTextForDisplay = null;
        java.lang.String progressNoteEffectiveDate = null;
        com.norsatix.peandroid.api.progressnote.model.ProgressNote progressNote = mProgressNote;
        boolean progressNoteIsAllNotes = false;
        java.lang.String progressNoteGetIndexStringInt0 = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // With a null note every string stays null and both booleans false, so the texts are
            // cleared and setVisibilityFlag receives false for both views.
            if (progressNote != null) {
                // read progressNote.createdByFullname
                progressNoteCreatedByFullname = progressNote.getCreatedByFullname();
                // read progressNote.isFlagged()
                progressNoteIsFlagged = progressNote.isFlagged();
                // read progressNote.noteTextForDisplay
                progressNoteNoteTextForDisplay = progressNote.getNoteTextForDisplay();
                // read progressNote.effectiveDate
                progressNoteEffectiveDate = progressNote.getEffectiveDate();
                // read progressNote.getIndexString(0)
                progressNoteGetIndexStringInt0 = progressNote.getIndexString(0);
                // read progressNote.isAllNotes()
                progressNoteIsAllNotes = progressNote.isAllNotes();
            }
        }
        // Example: setProgressNote followed by a pass gives flags 0x1, and 0x1 & 0x3 is nonzero,
        // so all six adapter calls run; a pass with flags 0 changes no view.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, progressNoteCreatedByFullname);
            // The author text follows isAllNotes, not whether an author name is present.
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.authorText, progressNoteIsAllNotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, progressNoteEffectiveDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indexText, progressNoteGetIndexStringInt0);
            pe.calnovan.ViewBindingAdapters.setVisibilityFlag(this.flagIcon, progressNoteIsFlagged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, progressNoteNoteTextForDisplay);
        }
    }
}
