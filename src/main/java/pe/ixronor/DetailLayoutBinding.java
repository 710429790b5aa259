/*
 * Abstract data-binding base for a detail row layout. It exposes each view as a public final
 * non-null field and holds the OrderItemViewModel that a concrete subclass binds into those views.
 * The subclass looks the views up and passes them through the constructor. The constructor first
 * sets up the base ViewDataBinding with the binding component, root view and count of observed
 * local fields, then stores the views.
 */
package pe.ixronor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import pe.syderen.OrderItemViewModel;

public abstract class DetailLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final PccTextView detailText;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final PccTextView footerDetail;

  @NonNull
  public final PccTextView footerHint;

  @NonNull
  public final PccTextView footerLabel;

  @NonNull
  public final PccTextView footerNote;

  @NonNull
  public final PccTextView footerSubtitle;

  @NonNull
  public final PccTextView footerStatus;

  @NonNull
  public final PccTextView footerTitle;

  @NonNull
  public final PccTextView footerValue;

  @NonNull
  public final PccTextView hintText;

  @NonNull
  public final PccTextView labelText2;

  @NonNull
  public final PccTextView statusText;

  @NonNull
  public final PccTextView subtitleText;

  @NonNull
  public final PccTextView titleText;

  @NonNull
  public final PccTextView valueText;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @Bindable
  protected OrderItemViewModel mViewModel;

  /**
   * Views arrive by position, and the parameter order differs from the field order, so a subclass
   * must pass each view in exactly this sequence. Swapping two arguments of the same type still
   * compiles but wires the wrong view to the field.
   */
  protected DetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container2, ImageView leftIcon, ImageView rightIcon, PccTextView titleText,
      PccTextView subtitleText, PccTextView valueText, PccTextView labelText2,
      PccTextView hintText, PccTextView statusText, PccTextView detailText, ImageView actionIcon,
      LinearLayout footerContainer, PccTextView footerTitle, PccTextView footerSubtitle,
      PccTextView footerValue, PccTextView footerLabel, PccTextView footerHint,
      PccTextView footerStatus, ImageView footerIcon, PccTextView footerDetail,
      PccTextView footerNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIcon = actionIcon;
    this.detailText = detailText;
    this.footerContainer = footerContainer;
    this.footerIcon = footerIcon;
    this.footerDetail = footerDetail;
    this.footerHint = footerHint;
    this.footerLabel = footerLabel;
    this.footerNote = footerNote;
    this.footerSubtitle = footerSubtitle;
    this.footerStatus = footerStatus;
    this.footerTitle = footerTitle;
    this.footerValue = footerValue;
    this.hintText = hintText;
    this.labelText2 = labelText2;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.container2 = container2;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

}
