/*
 * Holds the views of a searchable, pull-to-refresh list screen with pinned section headers, a
 * patient summary and a toolbar. It declares no binding variables, so it only gives typed access
 * to views that a subclass locates and hands to the constructor.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.android.ui.uicomponent.search.PccSearchViewControl;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import pe.solrovan.AbstractEmptyViewBinding;

public abstract class IndexListBinding extends ViewDataBinding {
  @NonNull
  public final PinnedHeaderRecycleView list;

  /**
   * A nested binding rather than a plain view, so the empty-state layout's own views are reached
   * through this object.
   */
  @NonNull
  public final AbstractEmptyViewBinding contentPanel;

  @NonNull
  public final PatientInfoSummaryView patientInfoSummary;

  @NonNull
  public final PccSearchViewControl searchControl;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final PccToolbar toolbar;

  /**
   * Each argument is stored unchanged, so the subclass decides which located view fills which
   * field.
   */
  protected IndexListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PinnedHeaderRecycleView list, AbstractEmptyViewBinding contentPanel,
      PatientInfoSummaryView patientInfoSummary, PccSearchViewControl searchControl,
      SwipeRefreshLayout swipeRefresh, PccToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.contentPanel = contentPanel;
    this.patientInfoSummary = patientInfoSummary;
    this.searchControl = searchControl;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }
}
