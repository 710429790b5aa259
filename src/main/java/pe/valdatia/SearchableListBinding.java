/*
 * Declares the views a searchable list screen exposes to code: a toolbar and its title, a
 * child-fragment title, a patient summary, a search control, a swipe-refresh container, a list
 * with pinned headers, and an included loading/empty layout held as its own binding. It keeps no
 * bindable variables. The constructor stores each view in a final field, so a subclass must locate
 * every view before calling it.
 */
package pe.valdatia;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.android.ui.uicomponent.search.PccSearchViewControl;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;

import pe.solrovan.AbstractEmptyViewBinding;

public abstract class SearchableListBinding extends ViewDataBinding {
  @NonNull
  public final PccTextView childFragmentTitle;

  /**
   * A nested binding rather than a View; its root and inner views are reached through it.
   */
  @NonNull
  public final AbstractEmptyViewBinding loadingEmptyView;

  @NonNull
  public final PatientInfoSummaryView patientChartSummary;

  @NonNull
  public final PinnedHeaderRecycleView searchableList;

  @NonNull
  public final PccSearchViewControl searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final PccToolbar toolbar;

  @NonNull
  public final PccTextView toolbarTitle;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observed slots the subclass tracks,
   * such as an included binding; the view arguments are stored in the order given.
   */
  protected SearchableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PccTextView childFragmentTitle, AbstractEmptyViewBinding loadingEmptyView,
      PatientInfoSummaryView patientChartSummary, PinnedHeaderRecycleView searchableList,
      PccSearchViewControl searchView, SwipeRefreshLayout swipeRefresh, PccToolbar toolbar,
      PccTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childFragmentTitle = childFragmentTitle;
    this.loadingEmptyView = loadingEmptyView;
    this.patientChartSummary = patientChartSummary;
    this.searchableList = searchableList;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }
}
