/*
 * Holds the views of a resident header layout (avatar image, patient name, facility name and their
 * LinearLayout container) in final fields, each set once by the constructor. It declares no
 * bindable variables.
 */
package pe.valdatia;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.ui.uicomponent.NetworkImageView;

public abstract class ResidentHeaderBinding extends ViewDataBinding {

  @NonNull
  public final PccTextView facilityName;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PccTextView patientName;

  @NonNull
  public final NetworkImageView residentAvatar;

  /**
   * The view arguments are passed in the order the subclass reads them from its bindings array.
   */
  protected ResidentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PccTextView facilityName, LinearLayout container, PccTextView patientName,
      NetworkImageView residentAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facilityName = facilityName;
    this.container = container;
    this.patientName = patientName;
    this.residentAvatar = residentAvatar;
  }
}
