/*
 * Binding base for a layout whose one exposed view is a FloatingActionMenu, kept in a final field
 * set once by the protected constructor.
 */
package pe.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.fab.FloatingActionMenu;

public abstract class FabMenuBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionMenu fabMenu;

  protected FabMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionMenu fabMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabMenu = fabMenu;
  }
}
