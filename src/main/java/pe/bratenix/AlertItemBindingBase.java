/*
 * Abstract holder for the alert list item: it keeps final references to the item's views, supplied
 * once by the subclass constructor, plus the bound alert that the subclass setter writes and its
 * bind pass reads.
 */
package pe.bratenix;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.alerts.model.alert.PractAlertVO;
import com.norsatix.peandroid.ui.uicomponent.NetworkImageView;

public abstract class AlertItemBindingBase extends ViewDataBinding {
  @NonNull
  public final PccTextView alertDescriptionView;

  @NonNull
  public final PccTextView effectiveDateView;

  @NonNull
  public final PccTextView facilityNameView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final NetworkImageView photoView;

  @NonNull
  public final LinearLayout residentContainer;

  @NonNull
  public final PccTextView residentNameView;

  @Bindable
  protected PractAlertVO mAlert;

  protected AlertItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      PccTextView alertDescriptionView, PccTextView effectiveDateView,
      PccTextView facilityNameView, LinearLayout infoLayout, NetworkImageView photoView,
      LinearLayout residentContainer, PccTextView residentNameView) {
    // The local field count sizes the base class's tracking of observable fields; the subclass
    // passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertDescriptionView = alertDescriptionView;
    this.effectiveDateView = effectiveDateView;
    this.facilityNameView = facilityNameView;
    this.infoLayout = infoLayout;
    this.photoView = photoView;
    this.residentContainer = residentContainer;
    this.residentNameView = residentNameView;
  }
}
