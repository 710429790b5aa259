/*
 * Wraps a resident header layout made of a toolbar, a title, a patient header view and a
 * conversation menu item, and holds a Resident without putting it into any view. Only the
 * dirty-flag cycle is kept: invalidateAll sets the flag, executeBindings clears it and
 * hasPendingBindings reports it.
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

public class ResidentHeaderBinding extends ResidentToolbarBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // The four mapped views take slots 1 to 4 and slot 0 is the root LinearLayout, giving 5 slots.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.toolbar_actionbar, 1);
    viewIdMap.put(R.id.toolbar_title, 2);
    viewIdMap.put(R.id.patient_chart_header_view, 3);
    viewIdMap.put(R.id.menu_conversation, 4);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public ResidentHeaderBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
  }

  private ResidentHeaderBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, so nothing is observed.
    super(bindingComponent, root, 0
        , (MenuItemView) bindings[4], (PatientInfoHeaderView) bindings[3]
        , (PccToolbar) bindings[1], (PccTextView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Only stores the resident; it sets no dirty bit and requests no rebind.
   */
  @Override
  public void setResident(@Nullable com.norsatix.peandroid.api.resident.model.Resident resident) {
    this.resident = resident;
  }

  /**
   * There is nothing to bind, so this only clears the flag set by invalidateAll.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 33 is accepted; other ids return false.
    if (33 == variableId) {
      setResident((Resident) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
