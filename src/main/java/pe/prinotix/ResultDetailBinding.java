/*
 * Abstract binding for a result detail screen: a scrollable content area with a header, three info
 * item views and an included tab binding, inside a swipe-to-refresh layout and a frame container.
 * Three bindable slots hold an alerts adapter, the alerts response and the resident. The abstract
 * setters make every concrete subclass accept each of them.
 */
package pe.prinotix;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.api.result.ResultApi;
import com.norsatix.peandroid.ui.patientchart.result.ResultInfoItemView;

import pe.solrovan.AbstractEmptyViewBinding;
import pe.result.ResultAlertsAdapter;

public abstract class ResultDetailBinding extends ViewDataBinding {
  @NonNull public final PccTextView headerText;

  @NonNull public final ResultInfoItemView firstItemView;

  /**
   * A nested binding for an included layout, not a plain view.
   */
  @NonNull public final AbstractEmptyViewBinding tabView;

  @NonNull public final ResultInfoItemView secondItemView;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final FrameLayout rootContainer;

  @NonNull public final NestedScrollView scrollView;

  @NonNull public final SwipeRefreshLayout refreshLayout;

  @NonNull public final ResultInfoItemView thirdItemView;

  @Bindable protected ResultAlertsAdapter mResultSummary;

  @Bindable protected ResultApi.ResultAlerts.Response mResultAlerts;

  @Bindable protected Resident mResident;

  /**
   * Two parameter names differ from their fields: contentContainer is stored in contentLayout and
   * emptyContainer in rootContainer. Callers must pass views in parameter order, whatever the
   * field names suggest.
   */
  protected ResultDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PccTextView headerText, ResultInfoItemView firstItemView, AbstractEmptyViewBinding tabView,
      ResultInfoItemView secondItemView, LinearLayout contentContainer,
      FrameLayout emptyContainer, NestedScrollView scrollView, SwipeRefreshLayout refreshLayout,
      ResultInfoItemView thirdItemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.firstItemView = firstItemView;
    this.tabView = tabView;
    this.secondItemView = secondItemView;
    this.contentLayout = contentContainer;
    this.rootContainer = emptyContainer;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.thirdItemView = thirdItemView;
  }

  /**
   * Declared here so callers can set each slot through this base type without knowing the
   * subclass.
   */
  public abstract void setResultSummary(@Nullable ResultAlertsAdapter resultSummary);

  public abstract void setResultAlerts(@Nullable ResultApi.ResultAlerts.Response resultAlerts);

  public abstract void setResident(@Nullable Resident resident);
}
