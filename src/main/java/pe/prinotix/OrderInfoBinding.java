/*
 * Abstract binding for an order info row: a description text, a name text and their container as
 * final fields, plus a bindable Order slot that a subclass sets and reads when binding.
 */
package pe.prinotix;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.order.model.Order;

public abstract class OrderInfoBinding extends ViewDataBinding {
  @NonNull public final PccTextView descriptionText;

  @NonNull public final LinearLayout container;

  @NonNull public final PccTextView nameText;

  @Bindable protected Order mOrder;

  /**
   * Views arrive in the order descriptionText, container, nameText, and a subclass must pass them
   * the same way.
   */
  protected OrderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PccTextView descriptionText, LinearLayout container, PccTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.container = container;
    this.nameText = nameText;
  }
}
