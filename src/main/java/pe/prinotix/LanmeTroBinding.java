/*
 * Base data binding for a layout with seven views, exposed as final fields for direct access, plus
 * two bindable slots: an adapter view holder and an order view model. It declares no setters and
 * no binding logic. A concrete subclass maps the layout's views, passes them to the constructor in
 * the listed order and fills the protected slots.
 */
package pe.prinotix;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

public abstract class LanmeTroBinding extends ViewDataBinding {
  @NonNull public final PccTextView titleText;

  @NonNull public final PccTextView statusText;

  @NonNull public final LinearLayout container;

  @NonNull public final Button actionButton;

  @NonNull public final PccTextView dateText;

  @NonNull public final PccTextView authorText;

  @NonNull public final PccTextView detailText;

  @Bindable protected com.norsatix.peandroid.ui.lanmetro.OrderSummaryAdapter.OrderSummaryViewHolder mSignOrder;

  @Bindable protected pe.telneno.OrderViewModel mSignOrderItem;

  /**
   * The view arguments are stored as given, so their order must match the parameter list exactly.
   */
  protected LanmeTroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PccTextView titleText, PccTextView statusText, LinearLayout container, Button actionButton,
      PccTextView dateText, PccTextView authorText, PccTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.statusText = statusText;
    this.container = container;
    this.actionButton = actionButton;
    this.dateText = dateText;
    this.authorText = authorText;
    this.detailText = detailText;
  }
}
