/*
 * Binds the radiology result list layout. The constructor maps the root's views into an array by
 * index, hands the shared list views to SearchableListBinding and adopts the included
 * loading/empty binding as a child. dirtyFlags records pending work: invalidateAll and the
 * field-change callback set it, and executeBindings clears it. Each of these steps, and the
 * lifecycle owner, is passed on to loadingEmptyView, so the child rebinds and reports pending
 * state together with this binding.
 */
package pe.valdatia;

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

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.android.ui.uicomponent.search.PccSearchViewControl;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import pe.solrovan.AbstractEmptyViewBinding;

/**
 * Hosts the included loading_empty_view binding inside frameContainer. This binding has no
 * expressions of its own and defers to loadingEmptyView.
 */
public class RadiologyResultListBinding extends SearchableListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Ten slots: 0 is the root LinearLayout, 1 is frameContainer, 2 is the binding of the
    // loading_empty_view layout included inside slot 1, and 3 to 9 are the views found by id
    // below.
    includes = new ViewDataBinding.IncludedLayouts(10);
    includes.setIncludes(1, new String[]{"loading_empty_view"}, new int[]{2}, new int[]{R.layout.loading_empty_view});
    // Maps view ids to their slots in the bindings array, and the constructor casts each slot to a
    // fixed type, so a slot changed here must change there too.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.toolbar_actionbar, 3);
    viewIdMap.put(R.id.toolbar_title, 4);
    viewIdMap.put(R.id.child_fragment_title, 5);
    viewIdMap.put(R.id.patient_chart_summary_info, 6);
    viewIdMap.put(R.id.search_view, 7);
    viewIdMap.put(R.id.swipe_refresh_container, 8);
    viewIdMap.put(R.id.radiology_result_list, 9);
  }

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final FrameLayout frameContainer;

  /**
   * Starts with every bit set, so everything counts as dirty until the constructor's invalidateAll
   * narrows it to 0x2. Bit 0x1 marks a change reported by loadingEmptyView.
   */
  private long dirtyFlags = -1L;

  public RadiologyResultListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
  }

  private RadiologyResultListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed local fields. Field 0 is loadingEmptyView, whose changes
    // arrive through onFieldChange.
    super(bindingComponent, root, 1
        , (PccTextView) bindings[5], (AbstractEmptyViewBinding) bindings[2]
        , (PatientInfoSummaryView) bindings[6], (PinnedHeaderRecycleView) bindings[9]
        , (PccSearchViewControl) bindings[7], (SwipeRefreshLayout) bindings[8]
        , (PccToolbar) bindings[3], (PccTextView) bindings[4]);
    // Makes this binding the container of the included one, so the child is rebound as part of
    // this binding.
    setContainedBinding(this.loadingEmptyView);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag the layout put on this view now that it has been mapped to its slot.
    this.rootLayout.setTag(null);
    this.frameContainer = (FrameLayout) bindings[1];
    this.frameContainer.setTag(null);
    // Ties the root view to this binding so it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  private boolean onLoadingEmptyViewChanged(AbstractEmptyViewBinding abstractEmptyViewBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // Sets only the child's bit. Returning true tells the framework that a rebind is needed.
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // All flags are cleared first. This layout has no expressions of its own, so the only work
      // is running the child's pending bindings.
      dirtyFlags = 0;
    }
    executeBindingsOn(loadingEmptyView);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A pending rebind in the included binding counts as pending here too.
    if (loadingEmptyView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a full invalidation replaces any bit set earlier.
        // executeBindings clears every bit anyway.
        dirtyFlags = 0x2L;
    }
    loadingEmptyView.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLoadingEmptyViewChanged((AbstractEmptyViewBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same owner, so anything it observes follows the same lifecycle.
    loadingEmptyView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

}
