/*
 * Shows or hides parts of a filter header according to a LanmeTroFragment. setFragment marks bit
 * 0x1 and invalidateAll sets 0x2. On either bit, executeBindings takes and clears the flags under
 * the lock, asks the fragment for its select-all label and three states, then applies them to the
 * action layout, footer text and title text. The action layout and the footer text follow opposite
 * values of isFilterable.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.lanmetro.LanmeTroFragment;
import pe.calnovan.ViewBindingAdapters;

public class LanmeTroFilterBinding extends LanmeTroBinding  {

    public LanmeTroFilterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull
                                   View root) {
        // Five mapped views: index 4, the Spinner, is found through the toolbar_filter id in
        // sViewsWithIds, and the rest are found by their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LanmeTroFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View
            root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.Spinner) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[2]
        );
        this.actionLayout.setTag(null);
        this.footerText.setTag(null);
        this.spinnerLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the starting -1 with 0x2, so the first pass sets every view.
        invalidateAll();
    }

    /**
     * Starts with all bits set; in executeBindings, a local variable of the same name holds the
     * snapshot, so the field must be written as this.dirtyFlags there.
     */
    private long dirtyFlags = -1L;

    @Override
    public void setFragment(@Nullable LanmeTroFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // OR keeps a pending 0x2, so setting a fragment before the first pass gives 0x3, which
            // passes the 0x3 test the same way.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8 is handled; any other id returns false.
        if (8 == variableId) {
            setFragment((LanmeTroFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing observable is registered, so the views change only after
        // setFragment or invalidateAll, not when the fragment's own state changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String fragmentGetSelectAllLabel = null;
        LanmeTroFragment fragment = this.fragment;
        boolean fragmentIsFilterable = false;
        boolean actionLayoutVisible = false;
        boolean fragmentIsListVisible = false;
        boolean fragmentHasSelectableResidents = false;
        boolean footerTextVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null fragment leaves every read at its default: no label, and false for each
                // flag.
                if (fragment != null) {
                    // read fragment.getSelectAllLabel()
                    fragmentGetSelectAllLabel = fragment.getSelectAllLabel();
                    // read fragment.hasSelectableResidents()
                    fragmentHasSelectableResidents = fragment.hasSelectableResidents();
                    // read fragment.isListVisible()
                    fragmentIsListVisible = fragment.isListVisible();
                    // read fragment.isFilterable()
                    fragmentIsFilterable = fragment.isFilterable();
                    // read fragment.isFilterable()
                    actionLayoutVisible = fragment.isFilterable();
                }


                // read !fragment.isFilterable()
                footerTextVisible = !fragmentIsFilterable;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.setVisibilityFlag(this.actionLayout, actionLayoutVisible);
            ViewBindingAdapters.setVisibilityFlag(this.footerText, footerTextVisible);
            // The title is enabled only while isListVisible is true; its visibility comes
            // separately from hasSelectableResidents.
            this.titleText.setEnabled(fragmentIsListVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, fragmentGetSelectAllLabel);
            ViewBindingAdapters.setVisibilityFlag(this.titleText, fragmentHasSelectableResidents);
        }
    }
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 4 matches the Spinner slot in the constructor.
        sViewsWithIds.put(R.id.toolbar_filter, 4);
    }
}
