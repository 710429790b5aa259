/*
 * Binding base for a resident card. The constructor sets seven views once: the name, facility,
 * status, room and birth-date texts, a photo and the container. Two bindable fields hold a
 * Resident and a view model, and no setter or bind step for them is declared in this type.
 */
package pe.solrovan;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.uicomponent.NetworkImageView;
import pe.pelvonix.ResidentReviewViewModel;

public abstract class ResidentCardBinding extends ViewDataBinding {
  @NonNull
  public final PccTextView nameText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NetworkImageView photo;

  @NonNull
  public final PccTextView facilityText;

  @NonNull
  public final PccTextView statusText;

  @NonNull
  public final PccTextView roomText;

  @NonNull
  public final PccTextView dobText;

  /**
   * Protected, so subclasses and this package can assign it; nothing here does.
   */
  @Bindable
  protected Resident resident;

  @Bindable
  protected ResidentReviewViewModel residentViewModel;

  protected ResidentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PccTextView nameText, LinearLayout container, NetworkImageView photo,
      PccTextView facilityText, PccTextView statusText, PccTextView roomText, PccTextView dobText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.container = container;
    this.photo = photo;
    this.facilityText = facilityText;
    this.statusText = statusText;
    this.roomText = roomText;
    this.dobText = dobText;
  }
}
