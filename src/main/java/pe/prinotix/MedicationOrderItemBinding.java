/*
 * Declares the binding type for one medication order row: references to its text views, two icons
 * and the root container, plus a bindable OrderViewModel slot. MedicationOrderItemBindingImpl maps
 * the model and its order onto these views.
 */
package pe.prinotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

import pe.telneno.OrderViewModel;

public abstract class MedicationOrderItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final PccTextView descriptionText;

  @NonNull
  public final PccTextView directionsText;

  /**
   * This is the root layout of the row, slot 0 in the implementation.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PccTextView sourceText;

  @NonNull
  public final PccTextView notesText;

  @NonNull
  public final PccTextView startDateText;

  @NonNull
  public final PccTextView titleText;

  /**
   * Found by resource id only; the implementation binds no data to it.
   */
  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final PccTextView statusText;

  /**
   * There is no abstract setter here for this field; the implementation declares setViewModel
   * itself.
   */
  @Bindable
  protected OrderViewModel viewModel;

  protected MedicationOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, PccTextView descriptionText, PccTextView directionsText,
      LinearLayout container, PccTextView sourceText, PccTextView notesText,
      PccTextView startDateText, PccTextView titleText, ImageView rightIcon,
      PccTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.descriptionText = descriptionText;
    this.directionsText = directionsText;
    this.container = container;
    this.sourceText = sourceText;
    this.notesText = notesText;
    this.startDateText = startDateText;
    this.titleText = titleText;
    this.rightIcon = rightIcon;
    this.statusText = statusText;
  }
}
