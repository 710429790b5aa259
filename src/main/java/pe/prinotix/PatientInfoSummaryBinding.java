/*
 * Binds a layout whose only view, the root in slot 0, is a PatientInfoSummaryView. There are no
 * variables or expressions, so binding just clears the pending state. invalidateAll sets bit 0x1
 * and requests a rebind, and hasPendingBindings stays true until executeBindings resets the flags
 * to 0.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;

public class PatientInfoSummaryBinding extends PatientInfoSummaryBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = null;

  private long dirtyFlags = -1L;

  public PatientInfoSummaryBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
  }

  private PatientInfoSummaryBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are no observable local fields, and the root view itself becomes the summaryView
    // field.
    super(bindingComponent, root, 0, (PatientInfoSummaryView) bindings[0]);
    this.summaryView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is reported as set, but nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
