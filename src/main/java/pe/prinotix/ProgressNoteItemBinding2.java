/*
 * Binds a ProgressNote to a list item whose inner container includes a note header layout with its
 * own nested binding. setProgressNote and invalidateAll each set a bit and request a rebind.
 * executeBindings then writes the note's text, flagged state and follow-up permission into the
 * item views and hands the same note to the nested header binding. It runs that header binding on
 * every pass. Invalidation, pending checks and the lifecycle owner are also forwarded to the
 * header, so both levels stay in step.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.progressnote.model.ProgressNote;
import pe.ixronor.ProgressNoteItemBinding;
import pe.calnovan.ViewBindingAdapters;

public class ProgressNoteItemBinding2 extends ProgressNoteBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight mapped views. The include table places list_item_note_header inside the view at
        // index 1, and its binding lands at index 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);

        sIncludes.setIncludes(1, new String[]{"list_item_note_header"}, new int[]{5}, new int[]{R.layout.list_item_note_header});

        // The two follow-up views carry ids rather than binding tags, so they are found by id at
        // indices 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_follow_up_icon, 6);
        sViewsWithIds.put(R.id.add_follow_up_text, 7);
    }
    @NonNull
    private final LinearLayout mboundview1;
    @Nullable
    private final ProgressNoteItemBinding mboundView5;
    /**
     * Bit 0x1 marks a new note and 0x2 marks invalidateAll. The -1 start value is overwritten by
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ProgressNoteItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ProgressNoteItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (ImageView) bindings[6], (PccTextView) bindings[7], (LinearLayout) bindings[0], (ImageView) bindings[4], (PccTextView) bindings[2]);
        noteContainer.setTag(null);
        attachmentContainer.setTag(null);
        mboundview1 = (LinearLayout) bindings[1];
        mboundview1.setTag(null);
        mboundView5 = (ProgressNoteItemBinding) bindings[5];
        // Registers the nested header binding as contained, so it is handled as part of this
        // binding.
        setContainedBinding(mboundView5);
        attachmentIcon.setTag(null);
        attachmentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setProgressNote(@Nullable ProgressNote progressNote) {
        // Stores the note in the inherited mProgressNote and marks bit 0x1. It then notifies
        // property id 9, the id that setVariable maps to this setter.
        this.mProgressNote = progressNote;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null note the three values keep their defaults: the text is set to null and both
        // visibility flags get false.
        ProgressNote progressNote = mProgressNote;
        boolean progressNoteCanAddFollowUp = false;
        java.lang.String progressNoteNoteTextForDisplay = null;
        boolean progressNoteFlagged = false;
        if ((dirtyFlags & 0x3L) != 0) {
            if (progressNote != null) {
                progressNoteNoteTextForDisplay = progressNote.getNoteTextForDisplay();
                progressNoteCanAddFollowUp = progressNote.isCanAddFollowUp();
                progressNoteFlagged = progressNote.isFlagged();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setVisibilityFlag(this.noteContainer, progressNoteCanAddFollowUp);
            // The header receives the same note in the same pass, so the header and the body
            // always show one note.
            mboundView5.setProgressNote(progressNote);
            ViewBindingAdapters.setVisibilityFlag(this.attachmentIcon, progressNoteFlagged);
            TextViewBindingAdapter.setText(this.attachmentText, progressNoteNoteTextForDisplay);
        }
        // Runs outside the flag check, so the header's own pending changes are applied even when
        // this binding had none.
        executeBindingsOn(mboundView5);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested header also counts, since executeBindings is what applies it.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the header as well makes a full refresh reach both levels.
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header observes the same lifecycle as this item.
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setProgressNote((ProgressNote) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
