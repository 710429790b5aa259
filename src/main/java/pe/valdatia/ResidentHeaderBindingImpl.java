/*
 * Finds the resident header views in an inflated tree and passes them to the abstract parent; no
 * data is bound to them. The dirty flag only records whether a pass is pending. invalidateAll sets
 * bit 1 and requests a rebind, and executeBindings clears it and does nothing else. setVariable
 * returns true without storing anything, and onFieldChange always returns false.
 */
package pe.valdatia;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.uicomponent.NetworkImageView;

public class ResidentHeaderBindingImpl extends ResidentHeaderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // This layout has no included layouts.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The avatar, name and facility views are found by id at slots 1-3; the container at slot 0 is
    // found by its binding tag.
    sViewsWithIds.put(R.id.resident_avatar, 1);
    sViewsWithIds.put(R.id.patient_name, 2);
    sViewsWithIds.put(R.id.facility_name, 3);
  }

  private long mDirtyFlags = -1L;

  public ResidentHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ResidentHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Passes 0 local fields because nothing in this layout is observed.
    super(bindingComponent, root, 0
        , (PccTextView) bindings[3]
        , (LinearLayout) bindings[0]
        , (PccTextView) bindings[2]
        , (NetworkImageView) bindings[1]
    );
    // The container's tag only served in finding it, so it is reset to null.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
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
}
