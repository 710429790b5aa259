/*
 * Concrete resident toolbar binding that finds its views by resource id and passes them to the
 * base class. No view reads the resident, so each binding pass only clears the dirty flags, and
 * setResident only stores the value.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.patientchart.PatientInfoHeaderView;
import com.norsatix.peandroid.ui.uicomponent.MenuItemView;

public class ResidentToolbarBinding extends ResidentToolbarBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array filled by mapBindings; slot 0 is left for the
        // root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.menu_conversation, 3);
        sViewsWithIds.put(R.id.patient_chart_header_view, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public ResidentToolbarBinding(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ResidentToolbarBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Local field count 0 because no observables are registered. Slots follow the id table;
        // for example, slot 3, menu_conversation, becomes the menu item argument.
        super(bindingComponent, root, 0, (MenuItemView) bindings[3],
            (PatientInfoHeaderView) bindings[4], (PccToolbar) bindings[1], (PccTextView) bindings[2]);
        // Clears the root layout's tag before the root is tagged for binding lookup.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 only so hasPendingBindings reports true until executeBindings clears
            // it; no flag bit is read anywhere else.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Stores the resident without setting a dirty bit or notifying listeners, so no rebind
     * follows.
     */
    @Override
    public void setResident(@Nullable Resident resident) {
        this.resident = resident;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is accepted; other ids return false.
        if (33 == variableId) {
            setResident((Resident) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
