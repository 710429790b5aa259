/*
 * Holds the view references of a fragment layout (empty state, submit button, pinned-header order
 * list, swipe refresh layout, toolbar and a nested view-model binding) plus a bindable fragment
 * variable that concrete subclasses assign through setFragment.
 */
package pe.lanmetro;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;
import com.norsatix.peandroid.ui.lanmetro.LanmeTroFragment;

import pe.solrovan.AbstractEmptyViewBinding;
import pe.ixronor.LanmeTroBinding;

public abstract class LanmeTroFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AbstractEmptyViewBinding emptyState;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final PinnedHeaderRecycleView orderList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final PccToolbar toolbar;

  @NonNull
  public final LanmeTroBinding viewModel;

  /**
   * Bindable, so layout expressions can refer to the fragment once a subclass assigns it.
   */
  @Bindable
  protected LanmeTroFragment fragment;

  /**
   * Child view references are fixed here once; every one of them is final.
   */
  protected LanmeTroFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractEmptyViewBinding emptyState, Button submitButton,
      PinnedHeaderRecycleView orderList, SwipeRefreshLayout refreshLayout, PccToolbar toolbar,
      LanmeTroBinding viewModel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.submitButton = submitButton;
    this.orderList = orderList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.viewModel = viewModel;
  }

  /**
   * Marked nullable, so callers may pass null and implementations must accept it.
   */
  public abstract void setFragment(@Nullable LanmeTroFragment fragment);

}
