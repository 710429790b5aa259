/*
 * Binds a TextEditViewModel item to an edit field, its TextInputLayout and a label, and writes
 * typed text back into the item. setItem and invalidateAll mark dirty bits and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock, reads label, text and
 * max length from the item once, and pushes them to the views. Bit 0x1 means the item changed and
 * 0x2 means everything is invalid; the text watcher carrying the inverse listener is installed
 * only on a pass that includes 0x2.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norsatix.peandroid.R;
import pe.syderen.TextEditViewModel;

public class InputFieldBinding extends EditFieldBinding  {

    public InputFieldBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull
                             View root) {
        // The count 5 sizes the bindings array: indexes 0 to 3 come from tagged views in the
        // layout, and index 4 is found by the toolbar id listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InputFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View
            root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, so changes made inside the
        // item after binding reach the views only through setItem or invalidateAll.
        super(bindingComponent, root, 0
                , (com.norsatix.android.ui.uicomponent.PccEditText) bindings[3]
                , (com.norsatix.android.ui.uicomponent.PccToolbar) bindings[4]
                , (com.norsatix.android.ui.uicomponent.PccTextView) bindings[1]
        );
        // Views located through their layout tags have those tags cleared after mapping; the
        // toolbar at index 4 was found by id and has none to clear.
        this.inputField.setTag(null);
        this.label.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.inputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.inputLayout.setTag(null);
        setRootTag(root);
        // Replaces the starting -1 with 0x2, so the first executeBindings both fills the views and
        // installs the text watcher.
        invalidateAll();
    }

    // Inverse binding of item.text: writes the edited text back into the item
    private InverseBindingListener inverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextViewBindingAdapter.getTextString(inputField);
            // localize variables for thread safety
            TextEditViewModel item = InputFieldBinding.this.item;
            // The field was copied into a local above, so it cannot turn null between this check
            // and the call; with no item bound, the typed text is not stored anywhere.
            if (item != null) {
                item.setText(text);
            }
        }
    };
    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 4 matches the bindings slot that the constructor casts to PccToolbar.
        sViewsWithIds.put(R.id.toolbar_actionbar, 4);
    }
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout inputLayout;

    @Override
    public void setItem(@Nullable TextEditViewModel Item) {
        this.item = Item;
        synchronized(this) {
            // OR keeps a pending 0x2, so an item set before the first pass still gets the watcher:
            // 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setItem or invalidateAll until executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 39 is handled; any other id returns false, telling the caller this layout has no
        // such variable.
        if (39 == variableId) {
            setItem((TextEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x2 alone already passes both 0x3 tests and the 0x2
            // test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, which matches the local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setItem that arrives while the
        // views are updating sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel = null;
        java.lang.String itemText = null;
        pe.syderen.TextEditViewModel item = this.item;
        int itemMaxLength = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves text and label null and the max length 0, and those values
                // are pushed to the views as they are.
                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                    // read item.text
                    itemText = item.getText();
                    // read item.maxLength
                    itemMaxLength = item.getMaxLength();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.inputField, itemMaxLength);
            // This adapter skips text equal to what is shown, so writing back the value the
            // inverse listener just stored does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, itemText);
            this.inputLayout.setHint(itemLabel);
            this.inputLayout.setCounterMaxLength(itemMaxLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemLabel);
            this.label.setText(itemLabel);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on a 0x2 pass; the watcher calls inverseListener after each edit, and the
            // other three callback slots are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inverseListener);
        }
    }
}
