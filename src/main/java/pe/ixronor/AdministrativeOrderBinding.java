/*
 * Declares the abstract data-binding holder for an administrative order row: seven non-null view
 * references plus a bindable order field that a concrete subclass reads when it binds. The
 * constructor passes the binding component, root view and local field count to ViewDataBinding and
 * stores each view exactly as given. Subclasses must therefore pass the views in the declared
 * parameter order.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.order.model.AdministrativeOrder;

public abstract class AdministrativeOrderBinding extends ViewDataBinding {
  @NonNull
  public final PccTextView confirmedByView;

  @NonNull
  public final PccTextView createdByView;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final PccTextView orderedByView;

  @NonNull
  public final PccTextView reasonView;

  @NonNull
  public final PccTextView dateRangeView;

  @NonNull
  public final PccTextView statusView;

  /**
   * Set by the subclass's setter and read once per bind pass; null is allowed.
   */
  @Bindable
  protected AdministrativeOrder mOrder;

  protected AdministrativeOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PccTextView confirmedByView, PccTextView createdByView, LinearLayout statusContainer,
      PccTextView orderedByView, PccTextView reasonView, PccTextView dateRangeView,
      PccTextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmedByView = confirmedByView;
    this.createdByView = createdByView;
    this.statusContainer = statusContainer;
    this.orderedByView = orderedByView;
    this.reasonView = reasonView;
    this.dateRangeView = dateRangeView;
    this.statusView = statusView;
  }
}
