/*
 * Holds final references to a LinearLayout, four PccTextViews and two ImageViews of one layout,
 * plus a @Bindable PharmacyDisplay item. The constructor stores the views only after
 * ViewDataBinding is set up. setItem is abstract, so the subclass decides how a new item is stored
 * and how the views are refreshed from it.
 */
package pe.prinotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

import pe.syderen.PharmacyDisplay;

public abstract class MedicationDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout defaultValueInfo;

  @NonNull
  public final PccTextView quantityText;

  @NonNull
  public final PccTextView refillsText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final PccTextView pharmacyInfoText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final PccTextView scheduleStartText;

  /**
   * Protected so the subclass setter can write it; null until setItem is first called.
   */
  @Bindable
  protected PharmacyDisplay item;

  /**
   * The argument order must match the casts a subclass makes from its view array; swapping two
   * PccTextView arguments would still compile but would bind the wrong views.
   */
  protected MedicationDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout defaultValueInfo, PccTextView quantityText, PccTextView refillsText,
      ImageView statusIcon, PccTextView pharmacyInfoText, ImageView rightIcon,
      PccTextView scheduleStartText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultValueInfo = defaultValueInfo;
    this.quantityText = quantityText;
    this.refillsText = refillsText;
    this.statusIcon = statusIcon;
    this.pharmacyInfoText = pharmacyInfoText;
    this.rightIcon = rightIcon;
    this.scheduleStartText = scheduleStartText;
  }

  public abstract void setItem(@Nullable PharmacyDisplay item);
}
