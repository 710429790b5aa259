/*
 * Holds references to the views of a selectable order row (a check box, icons and several text
 * views) and a bindable order view model for a subclass to bind. The constructor passes the
 * binding component, root and local field count to ViewDataBinding, then assigns each view once;
 * no setter for the model is declared here.
 */
package pe.prinotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

import pe.telneno.OrderViewModel;

public abstract class OptionItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final PccTextView labelText;

  @NonNull
  public final PccTextView valueText;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final PccTextView firstText;

  @NonNull
  public final PccTextView secondText;

  @NonNull
  public final PccTextView thirdText;

  @NonNull
  public final PccTextView fourthText;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final PccTextView statusText;

  /**
   * Bindable order model; it is protected so the subclass's binding code can read it while
   * rebinding.
   */
  @Bindable
  protected OrderViewModel mOrderItem;

  /**
   * Most parameters are PccTextView, so the subclass must pass them in exactly this order; a swap
   * still compiles but puts text in the wrong view.
   */
  protected OptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, ImageView iconView, PccTextView labelText,
      PccTextView valueText, LinearLayout rowLayout, PccTextView firstText,
      PccTextView secondText, PccTextView thirdText, PccTextView fourthText,
      ImageView trailingIcon, PccTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.iconView = iconView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.rowLayout = rowLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.trailingIcon = trailingIcon;
    this.statusText = statusText;
  }
}
