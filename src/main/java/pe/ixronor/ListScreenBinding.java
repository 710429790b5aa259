/*
 * Holds the views of a list screen: an app bar, a content layout, a title, two RecyclerViews, an
 * extended floating action button, a SwipeRefreshLayout and a nested ProgressScrollBinding.
 * Subclasses pass every one of them through the protected constructor. The class declares no
 * bindable variable and no binding logic of its own.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.norsatix.android.ui.uicomponent.PccTextView;

public abstract class ListScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PccTextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView listView;

  /**
   * This is a binding object rather than a view, so its views are reached through its own fields.
   */
  @NonNull
  public final ProgressScrollBinding emptyBinding;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout contentLayout, PccTextView titleView,
      RecyclerView recyclerView, RecyclerView listView, ProgressScrollBinding emptyBinding,
      ExtendedFloatingActionButton fab, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.listView = listView;
    this.emptyBinding = emptyBinding;
    this.fab = fab;
    this.refreshLayout = refreshLayout;
  }
}
