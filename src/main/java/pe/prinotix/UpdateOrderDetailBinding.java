/*
 * Abstract base for an order update detail layout. It exposes eleven views as final public fields,
 * among them text inputs, a switch, two single-line display items, a list, a toolbar and a
 * container. It also holds three bindable variables, the fragment, the order action and an int
 * view mode, each with an abstract setter that a subclass implements. The view references are
 * fixed in the constructor, while the variables can be changed at any time through their setters.
 */
package pe.prinotix;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.api.order.model.OrderAction;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.uicomponent.MultiLineTextInput;
import com.norsatix.peandroid.ui.uicomponent.SingleLineDisplayItemView;
import com.norsatix.peandroid.ui.uicomponent.SingleLineTextInput;
import com.norsatix.peandroid.ui.updateorders.UpdateOrderDetailFragment;

public abstract class UpdateOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final MultiLineTextInput noteInput;

  @NonNull
  public final PccTextView titleText;

  @NonNull
  public final SwitchCompat switchControl;

  @NonNull
  public final SingleLineDisplayItemView itemDisplay;

  @NonNull
  public final SingleLineTextInput singleLineInput;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final PatientInfoSummaryView summaryView;

  @NonNull
  public final SingleLineDisplayItemView secondItemDisplay;

  @NonNull
  public final PccToolbar toolbar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PccTextView actionText;

  @Bindable
  protected UpdateOrderDetailFragment updateFragment;

  @Bindable
  protected OrderAction orderAction;

  /**
   * An int field, so it reads 0 until setViewMode is called. The binding cannot tell an unset mode
   * from a mode whose value is 0.
   */
  @Bindable
  protected int viewMode;

  /**
   * Each view is stored once in a final field. The parameter order must match the order the
   * subclass passes the located views in.
   */
  protected UpdateOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiLineTextInput noteInput, PccTextView titleText, SwitchCompat switchControl,
      SingleLineDisplayItemView itemDisplay, SingleLineTextInput singleLineInput,
      RecyclerView list, PatientInfoSummaryView summaryView,
      SingleLineDisplayItemView secondItemDisplay, PccToolbar toolbar, RelativeLayout container,
      PccTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noteInput = noteInput;
    this.titleText = titleText;
    this.switchControl = switchControl;
    this.itemDisplay = itemDisplay;
    this.singleLineInput = singleLineInput;
    this.list = list;
    this.summaryView = summaryView;
    this.secondItemDisplay = secondItemDisplay;
    this.toolbar = toolbar;
    this.container = container;
    this.actionText = actionText;
  }

  /**
   * Accepts null, so implementations must handle a missing fragment.
   */
  public abstract void setUpdateFragment(@Nullable UpdateOrderDetailFragment updateFragment);

  public abstract void setOrderAction(@Nullable OrderAction orderAction);

  /**
   * Takes a primitive int, so unlike the other two setters it cannot receive null.
   */
  public abstract void setViewMode(int viewMode);
}
