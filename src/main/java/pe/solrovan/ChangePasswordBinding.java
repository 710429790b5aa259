/*
 * Concrete binding for the password-change layout. It maps view ids to slots in a bindings array,
 * casts each slot to the field the base class expects, and tags the root. It binds no variables,
 * so executeBindings only clears the dirty flag, and setVariable returns true for any id without
 * storing anything.
 */
package pe.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.R;

public class ChangePasswordBinding extends AbstractChangePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 sets every bit, so a fresh binding counts as pending even before invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout formContainer;

    static {
        // Each value is an index into the array that mapBindings returns. Slot 0 is not mapped
        // here; the constructor reads it as the form container.
        viewIdMap.put(R.id.toolbar_actionbar, 1);
        viewIdMap.put(R.id.current_password_title, 2);
        viewIdMap.put(R.id.current_password, 3);
        viewIdMap.put(R.id.new_password_title, 4);
        viewIdMap.put(R.id.new_password, 5);
        viewIdMap.put(R.id.confirm_password_title, 6);
        viewIdMap.put(R.id.confirm_password, 7);
    }

    public ChangePasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: slot 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes must match viewIdMap, e.g. slot 7 is confirm_password and slot 1 the
        // toolbar; renumbering the map without changing these casts would hand the wrong view to
        // each field.
        super(bindingComponent, root, 0, (EditText) bindings[7], (PccTextView) bindings[6], (EditText) bindings[3], (PccTextView) bindings[2], (EditText) bindings[5], (PccTextView) bindings[4], (PccToolbar) bindings[1]);
        formContainer = (LinearLayout) bindings[0];
        formContainer.setTag(null);
        setRootTag(root);
        // Leaves one pending rebind, so hasPendingBindings reports true until the first
        // executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
