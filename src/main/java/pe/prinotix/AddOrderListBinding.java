/*
 * Declares the binding type for the add-order list layout. It holds public final references to the
 * views that get driven, set once by the constructor, and a bindable AddOrderListViewModel slot.
 * AddOrderListBindingImpl supplies the concrete rebinding and click wiring, and callers give it a
 * model through setViewModel.
 */
package pe.prinotix;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderListViewModel;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.uicomponent.SingleLineDisplayItemView;

import pe.solrovan.AbstractEmptyViewBinding;

public abstract class AddOrderListBinding extends ViewDataBinding {
  @NonNull
  public final SingleLineDisplayItemView singleLineItem;

  @NonNull
  public final AbstractEmptyViewBinding loadingView;

  @NonNull
  public final PinnedHeaderRecycleView orderList;

  @NonNull
  public final PatientInfoSummaryView patientSummary;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final PccToolbar toolbar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final PccTextView titleText;

  /**
   * Current model, which the subclass reads in executeBindings. It may be null, and then the
   * subclass leaves the bound views at their default values.
   */
  @Bindable
  protected AddOrderListViewModel viewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   * AddOrderListBindingImpl passes 1, for its included loading view.
   */
  protected AddOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SingleLineDisplayItemView singleLineItem, AbstractEmptyViewBinding loadingView,
      PinnedHeaderRecycleView orderList, PatientInfoSummaryView patientSummary,
      Button actionButton, PccToolbar toolbar, ImageView icon, PccTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.singleLineItem = singleLineItem;
    this.loadingView = loadingView;
    this.orderList = orderList;
    this.patientSummary = patientSummary;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
    this.icon = icon;
    this.titleText = titleText;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable AddOrderListViewModel viewModel);
}
