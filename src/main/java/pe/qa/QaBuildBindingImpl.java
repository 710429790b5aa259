/*
 * Builds the binding for a layout with no variables. mapBindings walks the root view once and
 * fills a 17-slot array: slot 0 holds the root layout and slots 1 to 16 follow the id table in the
 * static block. The private constructor then casts each slot to its field type. A dirty flag
 * drives rebinds: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package pe.qa;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.R;

public class QaBuildBindingImpl extends QaBuildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot; slots must stay within 1..16 to fit the 17-slot
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // binding slot index of each view with an id
    static {
        sViewsWithIds.put(R.id.toolbar_actionbar, 1);
        sViewsWithIds.put(R.id.timeout_picker, 2);
        sViewsWithIds.put(R.id.reset_permissions_btn, 3);
        sViewsWithIds.put(R.id.permission_spinner, 4);
        sViewsWithIds.put(R.id.permission_value_spinner, 5);
        sViewsWithIds.put(R.id.permission_facility_id, 6);
        sViewsWithIds.put(R.id.set_permission_btn, 7);
        sViewsWithIds.put(R.id.reset_preference_btn, 8);
        sViewsWithIds.put(R.id.preference_spinner, 9);
        sViewsWithIds.put(R.id.preference_value, 10);
        sViewsWithIds.put(R.id.preference_facility_id, 11);
        sViewsWithIds.put(R.id.set_preference_btn, 12);
        sViewsWithIds.put(R.id.launch_qa_build_sca, 13);
        sViewsWithIds.put(R.id.fake_version_title, 14);
        sViewsWithIds.put(R.id.fake_version_value, 15);
        sViewsWithIds.put(R.id.set_fake_version_btn, 16);
    }

    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    // standard constructor
    public QaBuildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot plus the 16 mapped ids. A new view id therefore needs both a new
        // slot and a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    // intended exclusive constructor
    private QaBuildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout; for example, slot 13 must be a
        // SwitchCompat or a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[14]
            , (EditText) bindings[15]
            , (SwitchCompat) bindings[13]
            , (EditText) bindings[6]
            , (Spinner) bindings[4]
            , (Spinner) bindings[5]
            , (EditText) bindings[11]
            , (Spinner) bindings[9]
            , (EditText) bindings[10]
            , (Button) bindings[3]
            , (Button) bindings[8]
            , (Button) bindings[16]
            , (Button) bindings[7]
            , (Button) bindings[12]
            , (Spinner) bindings[2]
            , (PccToolbar) bindings[1]
        );
        // initialize root
        this.rootLayout.setTag(null);
        // Tags the root view with this binding so it can later be found from the view.
        setRootTag(root);
        // Marks the binding pending at construction and requests the first rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, although no variable is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing happens under the same monitor that invalidateAll and hasPendingBindings
            // use; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending. For example, the 0x1 set by invalidateAll reads
            // as true until executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only bit 0, the one flag this binding uses, before requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
