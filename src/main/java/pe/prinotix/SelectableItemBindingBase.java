/*
 * Holds final references to ten views of one layout: a check box, three ImageViews, five
 * PccTextViews and a LinearLayout, plus a @Bindable OrderListItem. The constructor stores the
 * views after ViewDataBinding is set up. The item field is protected and @Bindable, so a subclass
 * sets it and reports the change.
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

import pe.syderen.OrderListItem;

public abstract class SelectableItemBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox selectCheckBox;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final PccTextView titleText;

  @NonNull
  public final PccTextView subtitleText;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final PccTextView valueText;

  @NonNull
  public final PccTextView secondaryText;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final PccTextView countText;

  /**
   * Null until a subclass assigns it; nothing in this class reads it.
   */
  @Bindable
  protected OrderListItem item;

  /**
   * The argument order must match the casts a subclass makes from its view array; swapping two
   * PccTextView arguments would compile but bind the wrong views.
   */
  protected SelectableItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox selectCheckBox, ImageView leadingIcon, PccTextView titleText,
      PccTextView subtitleText, ImageView chevronIcon, LinearLayout detailsContainer,
      PccTextView valueText, PccTextView secondaryText, ImageView warningIcon,
      PccTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectCheckBox = selectCheckBox;
    this.leadingIcon = leadingIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.chevronIcon = chevronIcon;
    this.detailsContainer = detailsContainer;
    this.valueText = valueText;
    this.secondaryText = secondaryText;
    this.warningIcon = warningIcon;
    this.countText = countText;
  }
}
