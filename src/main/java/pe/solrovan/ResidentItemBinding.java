/*
 * Binding base for a selectable resident row. The constructor sets six views once: a check box,
 * the title, facility and name texts, a photo and the container. A bindable ResidentOrderItem is
 * kept alongside them.
 */
package pe.solrovan;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.uicomponent.NetworkImageView;
import pe.orders.ResidentOrderItem;

public abstract class ResidentItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final PccTextView titleText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NetworkImageView photo;

  @NonNull
  public final PccTextView facilityText;

  @NonNull
  public final PccTextView nameText;

  /**
   * Assigned by ResidentItemBindingImpl.setViewModel; null is allowed and binds empty texts, an
   * unchecked box and a transparent title.
   */
  @Bindable
  protected ResidentOrderItem mViewModel;

  /**
   * The parameter order differs from the subclass's view slots; for example, checkBox arrives from
   * bindings[5].
   */
  protected ResidentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, PccTextView titleText, LinearLayout container,
      NetworkImageView photo, PccTextView facilityText, PccTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.container = container;
    this.photo = photo;
    this.facilityText = facilityText;
    this.nameText = nameText;
  }
}
