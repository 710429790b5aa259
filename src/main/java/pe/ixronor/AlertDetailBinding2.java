/*
 * Declares the base binding for an alert detail screen. It keeps final, non-null references to the
 * layout's two linear containers, the included loading/empty binding, the patient summary view,
 * the toolbar and its title. A subclass constructor hands all of these in. The view model slot is
 * bindable and is set only through the abstract setter, which AlertDetailBindingImpl implements.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.alerts.viewmodel.AlertDetailViewModel;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import pe.solrovan.AbstractEmptyViewBinding;

public abstract class AlertDetailBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout alertDetailContainer;

  @NonNull
  public final AbstractEmptyViewBinding loadingEmptyView;

  @NonNull
  public final LinearLayout parentContainer;

  @NonNull
  public final PatientInfoSummaryView patientChartSummaryInfo;

  @NonNull
  public final PccToolbar toolbarActionbar;

  @NonNull
  public final PccTextView toolbarTitle;

  /**
   * Bindable model for subclass bindings; it stays null until setViewModel stores a value.
   */
  @Bindable
  protected AlertDetailViewModel viewModel;

  /**
   * Passes the binding component, root view and observed local field count to ViewDataBinding,
   * then keeps each view reference as given.
   */
  protected AlertDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout alertDetailContainer, AbstractEmptyViewBinding loadingEmptyView,
      LinearLayout parentContainer, PatientInfoSummaryView patientChartSummaryInfo,
      PccToolbar toolbarActionbar, PccTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertDetailContainer = alertDetailContainer;
    this.loadingEmptyView = loadingEmptyView;
    this.parentContainer = parentContainer;
    this.patientChartSummaryInfo = patientChartSummaryInfo;
    this.toolbarActionbar = toolbarActionbar;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setViewModel(@Nullable AlertDetailViewModel viewModel);
}
