/*
 * Abstract binding for a patient list screen: a toolbar, a patient summary, a search control, and
 * a RecyclerView inside a SwipeRefreshLayout, next to an included empty-state layout. The
 * constructor only stores the views its subclass located; no variables or binding logic are added
 * here.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.search.PccSearchViewControl;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;

import pe.solrovan.AbstractEmptyViewBinding;

public abstract class PatientListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the binding of an included layout, not a view, so that layout is invalidated and rebound
   * through this object.
   */
  @NonNull
  public final AbstractEmptyViewBinding emptyState;

  @NonNull
  public final PatientInfoSummaryView patientSummary;

  @NonNull
  public final PccSearchViewControl searchControl;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final PccToolbar toolbar;

  protected PatientListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, AbstractEmptyViewBinding emptyState,
      PatientInfoSummaryView patientSummary, PccSearchViewControl searchControl,
      SwipeRefreshLayout refreshLayout, PccToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
    this.patientSummary = patientSummary;
    this.searchControl = searchControl;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }
}
