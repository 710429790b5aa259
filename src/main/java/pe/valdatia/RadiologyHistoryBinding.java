/*
 * Declares the views a radiology history layout exposes to code: a toolbar and its title, a
 * child-fragment title, a patient summary, a procedure name, a swipe-refresh container around a
 * list, and an included loading/empty layout held as its own binding. It keeps no bindable
 * variables. A subclass locates the views and passes them to the constructor, which stores them in
 * final fields, so they stay fixed for the life of the binding.
 */
package pe.valdatia;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;

import pe.solrovan.AbstractEmptyViewBinding;

public abstract class RadiologyHistoryBinding extends ViewDataBinding {
  @NonNull
  public final PccTextView childFragmentTitle;

  /**
   * This is a nested binding, not a View; its root and inner views are reached through it.
   */
  @NonNull
  public final AbstractEmptyViewBinding loadingEmptyView;

  @NonNull
  public final PatientInfoSummaryView patientChartSummary;

  @NonNull
  public final PccTextView procedureName;

  @NonNull
  public final RecyclerView radiologyHistoryList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final PccToolbar toolbar;

  @NonNull
  public final PccTextView toolbarTitle;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observed slots the subclass tracks;
   * RadiologyHistoryBindingImpl passes 1, for the included loading view.
   */
  protected RadiologyHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PccTextView childFragmentTitle, AbstractEmptyViewBinding loadingEmptyView,
      PatientInfoSummaryView patientChartSummary, PccTextView procedureName,
      RecyclerView radiologyHistoryList, SwipeRefreshLayout swipeRefresh, PccToolbar toolbar,
      PccTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childFragmentTitle = childFragmentTitle;
    this.loadingEmptyView = loadingEmptyView;
    this.patientChartSummary = patientChartSummary;
    this.procedureName = procedureName;
    this.radiologyHistoryList = radiologyHistoryList;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }
}
