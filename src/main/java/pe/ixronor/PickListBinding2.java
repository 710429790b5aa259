/*
 * Abstract binding for a pick-list row with an icon, a title and a container LinearLayout; it
 * stores the views passed in and keeps a PickListAcceptable item for subclasses to bind.
 */
package pe.ixronor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;

public abstract class PickListBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PccTextView titleView;

  /**
   * Set and bound only by subclasses; this class never reads it.
   */
  @Bindable
  protected PickListAcceptable mPickListItem;

  protected PickListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, LinearLayout container, PccTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.titleView = titleView;
  }
}
