/*
 * Shows one progress note section in a LinearLayout container with two text views: titleText gets
 * the section's note text and contentText its section description. setSection (or setVariable with
 * id 9) stores the section, sets bit 0x1 and requests a rebind. executeBindings then reads both
 * strings and writes them when that bit or the full-refresh bit 0x2 is set.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProgressNoteSectionBinding2 extends ProgressNoteSectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All three views are located by their layout tags, so no view is found by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ProgressNoteSectionBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProgressNoteSectionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, and the superclass receives slot 0, then slot 2, then slot
        // 1, in its parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
            , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
            );
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Called from the constructor, this replaces the
                // all-ones start value, because field initializers have already run by then.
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
        // Only id 9 is accepted; any other id returns false, and a value that is not a
        // ProgressNoteSection fails the cast.
        if (9 == variableId) {
            setSection((com.norsatix.peandroid.api.progressnote.model.ProgressNoteSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Storing the field and setting bit 0x1 only marks the work; the texts change when
     * executeBindings runs.
     */
    public void setSection(@Nullable com.norsatix.peandroid.api.progressnote.model.ProgressNoteSection Section) {
        this.mSection = Section;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared together under the lock, so a setSection that runs during this pass
            // keeps its bit for the next pass.
            mDirtyFlags = 0;
        }
        com.norsatix.peandroid.api.progressnote.model.ProgressNoteSection section = mSection;
        java.lang.String titleSection = null;
        java.lang.String contentSection = null;

        // 0x3 matches a new section or a full refresh. With a null section both strings stay null,
        // and both views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (section != null) {
                    // read Section.noteText
                    titleSection = section.getNoteText();
                    // read Section.sectionDescription
                    contentSection = section.getSectionDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleSection);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, contentSection);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): null
    flag mapping end*/
}
