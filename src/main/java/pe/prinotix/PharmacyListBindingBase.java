/*
 * Holds final references to an included AbstractEmptyViewBinding, a RecyclerView, a floating
 * action button, a header PccTextView and a toolbar. A subclass resolves these views and passes
 * them to the constructor. The constructor first hands the binding component, root and
 * observed-field count to ViewDataBinding, then stores each reference.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.android.ui.uicomponent.fab.FloatingActionButton;

import pe.solrovan.AbstractEmptyViewBinding;

public abstract class PharmacyListBindingBase extends ViewDataBinding {
  /**
   * This is a nested binding rather than a View, so it keeps its own flags and must be invalidated
   * and executed by the owner.
   */
  @NonNull
  public final AbstractEmptyViewBinding loadingView;

  @NonNull
  public final RecyclerView pharmacyList;

  @NonNull
  public final FloatingActionButton searchFloatingButton;

  @NonNull
  public final PccTextView selectPreviousPharmacyHeader;

  @NonNull
  public final PccToolbar toolbar;

  /**
   * The argument order must match the casts a subclass makes from its view array.
   */
  protected PharmacyListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractEmptyViewBinding loadingView, RecyclerView pharmacyList,
      FloatingActionButton searchFloatingButton, PccTextView selectPreviousPharmacyHeader,
      PccToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.pharmacyList = pharmacyList;
    this.searchFloatingButton = searchFloatingButton;
    this.selectPreviousPharmacyHeader = selectPreviousPharmacyHeader;
    this.toolbar = toolbar;
  }
}
