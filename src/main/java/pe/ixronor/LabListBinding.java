/*
 * Binds a lab-list screen that has no variables of its own and delegates its bound content to an
 * included loading/empty layout held as contentPanel. Rebinds, invalidation, pending checks and
 * the lifecycle owner are all passed on to that child binding, so it updates along with this one.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.android.ui.uicomponent.search.PccSearchViewControl;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import pe.solrovan.AbstractEmptyViewBinding;

public class LabListBinding extends IndexListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // The included loading_empty_view sits inside the view at slot 1, the FrameLayout. Its binding
    // lands in slot 2 of the 8-slot array.
    includes = new ViewDataBinding.IncludedLayouts(8);
    includes.setIncludes(1, new String[]{"loading_empty_view"}, new int[]{2}, new int[]{R.layout.loading_empty_view});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.toolbar_actionbar, 3);
    viewIdMap.put(R.id.patient_chart_summary_info, 4);
    viewIdMap.put(R.id.search_view, 5);
    viewIdMap.put(R.id.swipe_refresh_container, 6);
    viewIdMap.put(R.id.lab_result_list, 7);
  }

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final FrameLayout frameContainer;

  private long dirtyFlags = -1L;

  public LabListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
  }

  private LabListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, which onFieldChange treats as the contained AbstractEmptyViewBinding.
    super(bindingComponent, root, 1
        , (PinnedHeaderRecycleView) bindings[7], (AbstractEmptyViewBinding) bindings[2]
        , (PatientInfoSummaryView) bindings[4], (PccSearchViewControl) bindings[5]
        , (SwipeRefreshLayout) bindings[6], (PccToolbar) bindings[3]);
    // Makes contentPanel a child of this binding.
    setContainedBinding(this.contentPanel);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.frameContainer = (FrameLayout) bindings[1];
    this.frameContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onListChanged(AbstractEmptyViewBinding abstractEmptyViewBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // Only fieldId 0 counts as a change; it marks bit 0x1 and returns true.
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * This binding has no values of its own, so it clears the flags and runs the child's pending
   * bindings in the same pass.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    executeBindingsOn(contentPanel);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending when either this binding or the child has work left.
    if (contentPanel.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    // The child is invalidated as well, so a full rebind here refreshes the included layout too.
    contentPanel.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onListChanged((AbstractEmptyViewBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the child binding the same owner.
    contentPanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored here; true is returned whatever id is passed.
    boolean variableSet = true;
      return variableSet;
  }

}
