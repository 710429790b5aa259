/*
 * Declares the binding type for a vital result layout. It exposes a date text, five pairs of pain
 * response and category text views numbered 0 to 4, a result info item, a toolbar and a footer
 * text. A bindable Vital is applied by a subclass through setVital.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.api.resident.model.Vital;
import com.norsatix.peandroid.ui.patientchart.result.ResultInfoItemView;

public abstract class VitalResultBinding extends ViewDataBinding {
  @NonNull
  public final PccTextView dateText;

  @NonNull
  public final PccTextView painAd3ResponseView;

  @NonNull
  public final PccTextView painAd3CategoryView;

  @NonNull
  public final PccTextView painAd0ResponseView;

  @NonNull
  public final PccTextView painAd0CategoryView;

  @NonNull
  public final PccTextView painAd4ResponseView;

  @NonNull
  public final PccTextView painAd4CategoryView;

  @NonNull
  public final ResultInfoItemView resultItem;

  @NonNull
  public final PccTextView painAd2ResponseView;

  @NonNull
  public final PccTextView painAd2CategoryView;

  @NonNull
  public final PccTextView painAd1ResponseView;

  @NonNull
  public final PccTextView painAd1CategoryView;

  @NonNull
  public final PccToolbar toolbar;

  @NonNull
  public final PccTextView footerText;

  /**
   * The vital being shown. It may be null, since setVital accepts null.
   */
  @Bindable
  protected Vital vital;

  /**
   * Fields are filled by position, not by parameter name. Parameters two to seven fill the Ad3,
   * Ad0 and Ad4 response and category fields, and parameters nine to twelve fill the Ad2 and Ad1
   * pairs, in the order of the assignments below. Callers must pass the views in exactly that
   * order.
   */
  protected VitalResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PccTextView dateText, PccTextView nameText, PccTextView valueText, PccTextView unitText,
      PccTextView rangeText, PccTextView flagText, PccTextView commentText,
      ResultInfoItemView resultItem, PccTextView takenByText, PccTextView locationText,
      PccTextView methodText, PccTextView headerText, PccToolbar toolbar,
      PccTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.painAd3ResponseView = nameText;
    this.painAd3CategoryView = valueText;
    this.painAd0ResponseView = unitText;
    this.painAd0CategoryView = rangeText;
    this.painAd4ResponseView = flagText;
    this.painAd4CategoryView = commentText;
    this.resultItem = resultItem;
    this.painAd2ResponseView = takenByText;
    this.painAd2CategoryView = locationText;
    this.painAd1ResponseView = methodText;
    this.painAd1CategoryView = headerText;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  public abstract void setVital(@Nullable Vital vital);
}
