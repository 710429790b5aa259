/*
 * Binds an AddOrderListViewModel to the add-order layout. It pushes the model's enabled,
 * attestation, signable-order and sign-button-text values into the views, and routes clicks on
 * singleLineItem and actionButton back to the model. Changes are recorded as bits in dirtyFlags
 * under the instance lock: setViewModel, invalidateAll and field changes reported by the included
 * loading view set bits and request a rebind. executeBindings later snapshots the mask and updates
 * only what those bits require. The included loading view binding is kept in step for
 * invalidation, pending checks, lifecycle owner and execution.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderListViewModel;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.uicomponent.SingleLineDisplayItemView;

import pe.dalrolor.PositionClickListener;
import pe.solrovan.AbstractEmptyViewBinding;
import pe.calnovan.ViewBindingAdapters;

public class AddOrderListBindingImpl extends AddOrderListBinding implements PositionClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    // There are eleven binding slots. The view in slot 2 includes the loading_empty_view layout,
    // whose own binding lands in slot 6 and becomes loadingView.
    INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(11);
    INCLUDED_LAYOUTS.setIncludes(2, new String[] {"loading_empty_view"}, new int[] {6}, new int[] {R.layout.loading_empty_view});
    // These views are found by resource id and placed in slots 7 to 10.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.toolbar_actionbar, 7);
    VIEW_IDS.put(R.id.toolbar_title, 8);
    VIEW_IDS.put(R.id.patient_chart_summary_info, 9);
    VIEW_IDS.put(R.id.new_orders_list_view, 10);
  }

  @NonNull
  private final LinearLayout headerLayout;

  @NonNull
  private final FrameLayout summaryFrame;

  @NonNull
  private final LinearLayout footerLayout;

  @Nullable
  private final View.OnClickListener orderClickListener;

  @Nullable
  private final View.OnClickListener secondaryClickListener;

  /**
   * Bit 0x1 means the included loading view changed, 0x2 means the view model was replaced, and
   * 0x4 means a full invalidation. Every bit is set until the constructor's invalidateAll narrows
   * the mask to 0x4.
   */
  private long dirtyFlags = -1L;
  public AddOrderListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 11, INCLUDED_LAYOUTS, VIEW_IDS));
  }

  private AddOrderListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 counts the single observed local field, the included loading view, which reaches
    // onFieldChange as local field 0.
    super(bindingComponent, root, 1,
        (SingleLineDisplayItemView) bindings[4],
        (AbstractEmptyViewBinding) bindings[6],
        (PinnedHeaderRecycleView) bindings[10],
        (PatientInfoSummaryView) bindings[9],
        (Button) bindings[5],
        (PccToolbar) bindings[7],
        (ImageView) bindings[1],
        (PccTextView) bindings[8]
    );
    this.singleLineItem.setTag(null);
    setContainedBinding(this.loadingView);
    this.headerLayout = (LinearLayout) bindings[0];
    this.headerLayout.setTag(null);
    this.summaryFrame = (FrameLayout) bindings[2];
    this.summaryFrame.setTag(null);
    this.footerLayout = (LinearLayout) bindings[3];
    this.footerLayout.setTag(null);
    this.actionButton.setTag(null);
    this.icon.setTag(null);
    setRootTag(root);
    // Each listener carries a source id that onItemClick switches on: 1 for singleLineItem and 2
    // for actionButton.
    this.orderClickListener = new PositionClickListener(this, 1);
    this.secondaryClickListener = new PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 alone gives a full refresh, because executeBindings finds it inside both the 0x7 and
      // 0x6 masks. The model is therefore read and the listener step runs.
      dirtyFlags = 0x4L;
    }
    loadingView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included loading view also counts, so anything waiting for bindings
    // waits for it too.
    if (loadingView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 39 is the generated id of the viewModel variable. Any other id returns false to report that
    // this binding did not handle it.
    if (39 == variableId) {
      setViewModel((AddOrderListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AddOrderListViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    // Uses the same id 39 as setVariable, so observers of this binding learn that viewModel
    // changed.
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the loading view binding registered through setContainedBinding.
        return onLoadingChanged((AbstractEmptyViewBinding) object, fieldId);
    }
    return false;
  }

  private boolean onLoadingChanged(AbstractEmptyViewBinding LoadingView, int fieldId) {
    switch (fieldId) {
      // Only field id 0 marks this binding dirty, with bit 0x1. Other field ids are ignored and
      // return false.
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding observes with the same lifecycle owner as this one.
    loadingView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    AddOrderListViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;
    switch (sourceId) {
      case 1: {
        // The model was read once into a local and is null-checked here. A click before any model
        // is set, or after it is cleared, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.openAttestation();
        }
        break;
      }
      case 2: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.startSigning();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and reset under the lock. A change that arrives while the views are
    // being updated sets a new bit and triggers another pass rather than being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String viewModelSignButtonText = null;
    boolean viewModelIsEnabled = false;
    boolean viewModelNeedsAttestation = false;
    boolean viewModelHasSignableOrders = false;
    AddOrderListViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {
      // Model getters run only for bit 0x2 or 0x4. With flags 0x1 alone, the locals keep their
      // defaults and only the loading view is executed at the end.
      if ((dirtyFlags & 0x6L) != 0) {
        if (viewModel != null) {
          viewModelIsEnabled = viewModel.isEnabled();
          viewModelSignButtonText = viewModel.getSignButtonText();
          viewModelHasSignableOrders = viewModel.hasSignableOrders();
          viewModelNeedsAttestation = viewModel.needsAttestation();
        }
      }
    }
    // Runs only on a full invalidation, normally once after construction, so replacing the model
    // does not repeat this listener step.
    if ((dirtyFlags & 0x4L) != 0) {
      com.appdynamics.eumagent.runtime.b.x(this.singleLineItem, this.orderClickListener);
      com.appdynamics.eumagent.runtime.b.x(this.actionButton, this.secondaryClickListener);
    }
    // With a null model every boolean is false and the text is null. The visibility flags for
    // singleLineItem and icon then get false, and actionButton is disabled with null text.
    if ((dirtyFlags & 0x6L) != 0) {
      ViewBindingAdapters.setVisibilityFlag(this.singleLineItem, viewModelNeedsAttestation);
      this.actionButton.setEnabled(viewModelHasSignableOrders);
      TextViewBindingAdapter.setText(this.actionButton, viewModelSignButtonText);
      ViewBindingAdapters.setVisibilityFlag(this.icon, viewModelIsEnabled);
    }
    // Runs whatever the flags are, so the included layout's pending bindings are flushed together
    // with this one.
    executeBindingsOn(loadingView);
  }
}
