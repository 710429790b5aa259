/*
 * Abstract base binding for an icon-and-label layout: its image view, text view and container are
 * final fields set once by the constructor, and a bindable OrderTemplateItem is kept for
 * subclasses to bind.
 */
package pe.prinotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

import pe.syderen.OrderTemplateItem;

public abstract class IconLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final PccTextView labelView;

  @NonNull
  public final LinearLayout containerLayout;

  @Bindable
  protected OrderTemplateItem mItem;

  protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, PccTextView labelView, LinearLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelView = labelView;
    this.containerLayout = containerLayout;
  }
}
