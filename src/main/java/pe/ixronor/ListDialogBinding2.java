/*
 * Wires a list dialog with a title, a ListView and a button row holding cancel and ok buttons. It
 * resolves six slots, with the root LinearLayout at 0 and slots 1 through 5 found by id, and
 * passes them to the superclass. No data is bound, so the dirty flag only records whether a pass
 * is still due.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

import sdk.pendo.io.R;

public class ListDialogBinding2 extends ListDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.list, 2);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.button_container, 3);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.cancel, 4);
        sViewsWithIds.put(com.norsatix.peandroid.R.id.ok, 5);
    }
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * A slot count of 6 covers the root plus id slots 1 through 5.
     */
    public ListDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's parameter order, not the slot order: button container
        // 3, cancel 4, list 2, ok 5, title 1.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (Button) bindings[4]
            , (ListView) bindings[2]
            , (Button) bindings[5]
            , (PccTextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a rebind, which only clears that bit again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Returns true for any id without keeping the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clears the bits, and no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
