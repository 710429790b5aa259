/*
 * Abstract base binding for a notes tab layout. It holds the binding of an included loading/empty
 * layout, content and footer layouts, a notes RecyclerView, a search control, a swipe-refresh
 * container and three text views, all assigned once in the constructor. Subclasses bind the
 * protected NotesTabViewModel and must supply setViewModel.
 */
package pe.prinotix;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.search.PccSearchViewControl;
import com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.NotesTabViewModel;

import pe.solrovan.AbstractEmptyViewBinding;

public abstract class NotesTabBinding extends ViewDataBinding {
  /**
   * Holds the binding object of an included layout, not a view.
   */
  @NonNull
  public final AbstractEmptyViewBinding loadingEmptyBinding;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView notesList;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final PccSearchViewControl searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final PccTextView titleText;

  @NonNull
  public final PccTextView subtitleText;

  @NonNull
  public final PccTextView countText;

  @Bindable
  protected NotesTabViewModel mViewModel;

  /**
   * The local field count goes straight to the ViewDataBinding constructor, which uses it to size
   * its table of observed fields.
   */
  protected NotesTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractEmptyViewBinding loadingEmptyBinding, LinearLayout contentLayout,
      RecyclerView notesList, LinearLayout footerLayout, PccSearchViewControl searchView,
      SwipeRefreshLayout swipeRefreshLayout, PccTextView titleText, PccTextView subtitleText,
      PccTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingEmptyBinding = loadingEmptyBinding;
    this.contentLayout = contentLayout;
    this.notesList = notesList;
    this.footerLayout = footerLayout;
    this.searchView = searchView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  /**
   * Abstract here, so the concrete binding that owns the dirty flags and the rebind logic must
   * implement it.
   */
  public abstract void setViewModel(@Nullable NotesTabViewModel viewModel);
}
