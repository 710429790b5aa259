/*
 * Abstract base for a form layout with four title/detail rows, a selection checkbox, title, value,
 * description and footer texts, an action button, an icon and left and right containers. It
 * exposes these thirteen views as final public fields set once in the constructor. It also
 * declares two @Bindable fields, an order model and an action handler, which a subclass can read
 * and assign. No setters are declared here.
 */
package pe.prinotix;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.uicomponent.TitleDetailView;
import pe.telneno.OrderViewModel;
import pe.state.DetailStateHolder.OrderActionHandler;

public abstract class TitleDetailFormBinding extends ViewDataBinding {
  @NonNull
  public final TitleDetailView firstTitleDetail;

  @NonNull
  public final TitleDetailView secondTitleDetail;

  @NonNull
  public final TitleDetailView thirdTitleDetail;

  @NonNull
  public final TitleDetailView fourthTitleDetail;

  @NonNull
  public final AppCompatCheckBox selectionCheckBox;

  @NonNull
  public final PccTextView titleText;

  @NonNull
  public final PccTextView valueText;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final PccTextView descriptionText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final PccTextView footerText;

  /**
   * Null until assigned, so any binding code that reads it must handle null.
   */
  @Bindable
  protected OrderViewModel detailModel;

  /**
   * Typed as the OrderActionHandler nested in DetailStateHolder. Like detailModel, it starts as
   * null.
   */
  @Bindable
  protected OrderActionHandler detailState;

  /**
   * Each view argument is stored once in a final field. The parameter order must match the order
   * the subclass passes the located views in.
   */
  protected TitleDetailFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleDetailView firstTitleDetail, TitleDetailView secondTitleDetail,
      TitleDetailView thirdTitleDetail, TitleDetailView fourthTitleDetail,
      AppCompatCheckBox selectionCheckBox, PccTextView titleText, PccTextView valueText,
      LinearLayout leftContainer, LinearLayout rightContainer, PccTextView descriptionText,
      Button actionButton, ImageView iconImage, PccTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTitleDetail = firstTitleDetail;
    this.secondTitleDetail = secondTitleDetail;
    this.thirdTitleDetail = thirdTitleDetail;
    this.fourthTitleDetail = fourthTitleDetail;
    this.selectionCheckBox = selectionCheckBox;
    this.titleText = titleText;
    this.valueText = valueText;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.descriptionText = descriptionText;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.footerText = footerText;
  }
}
