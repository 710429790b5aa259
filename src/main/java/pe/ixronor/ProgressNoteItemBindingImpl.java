/*
 * Renders a ProgressNote into two text views. The author line joins the creator's full name, a
 * space and the position description, and the date view shows the effective date string as given.
 * setProgressNote and invalidateAll set dirty bits and request a rebind. executeBindings snapshots
 * and clears those bits under the monitor, builds the strings, and writes them only if bit 0x1 or
 * 0x2 was set.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.common.base.Strings;

public class ProgressNoteItemBindingImpl extends ProgressNoteItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // dirty flags
    private long mDirtyFlags = -1L;

    public ProgressNoteItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the date text and 2 the author text; the
        // private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProgressNoteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
            );
        this.authorText.setTag(null);
        this.dateText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full pass even when no note has been set.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 9 is accepted and cast to ProgressNote; any other id returns false.
        if (9 == variableId) {
            setProgressNote((com.norsatix.peandroid.api.progressnote.model.ProgressNote) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgressNote(@Nullable com.norsatix.peandroid.api.progressnote.model.ProgressNote progressNote) {
        this.progressNote = progressNote;
        synchronized(this) {
            // Bit 0x1 is set before the rebind request so executeBindings sees work to do.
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
            // Taking and clearing the flags under one lock lets a note set during binding queue
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norsatix.peandroid.api.progressnote.model.ProgressNote progressNote = this.progressNote;
        java.lang.String progressNoteCreatedByFullname = null;
        java.lang.String progressNoteCreatedByFullnameT = null;
        java.lang.String progressNoteEffectiveDate = null;
        java.lang.String progressNotePositionDesc = null;
        java.lang.String progressNoteAuthorLine = null;

        // Example: name N with position P gives the author line "N P". Strings.nullToEmpty turns a
        // null position into an empty string, so the line becomes N followed by a trailing space.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null note leaves the name, date and position strings all null.
                if (progressNote != null) {
                    // read progressNote.createdByFullname
                    progressNoteCreatedByFullname = progressNote.getCreatedByFullname();
                    // read progressNote.effectiveDate
                    progressNoteEffectiveDate = progressNote.getEffectiveDate();
                    // read progressNote.positionDesc
                    progressNotePositionDesc = progressNote.getPositionDesc();
                }

                // read progressNote.createdByFullname + " "
                progressNoteCreatedByFullnameT = progressNoteCreatedByFullname + " ";
                // read (progressNote.createdByFullname + " ") + Strings.nullToEmpty(progressNote.positionDesc)
                progressNoteAuthorLine = progressNoteCreatedByFullnameT + Strings.nullToEmpty(progressNotePositionDesc);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written whenever bit 0x1 or 0x2 was set; a null date leaves the date
            // view empty.
            TextViewBindingAdapter.setText(this.authorText, progressNoteAuthorLine);
            TextViewBindingAdapter.setText(this.dateText, progressNoteEffectiveDate);
        }
    }
    /* flag mapping
        flag 0 (0x1L): progressNote
        flag 1 (0x2L): null
    flag mapping end*/
}
