/*
 * Base for a resident header binding. It keeps the info container, the name, room and status text
 * views, and a network image view for the photo, along with a bindable Resident. Only the view
 * references and the model slot live here; no setter and no rendering are declared.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.uicomponent.NetworkImageView;

public abstract class ResidentHeaderBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final PccTextView nameText;

  @NonNull
  public final PccTextView roomText;

  @NonNull
  public final PccTextView statusText;

  @NonNull
  public final NetworkImageView photoView;

  /**
   * The resident for a subclass to render; it is null until set.
   */
  @Bindable
  protected Resident resident;

  /**
   * Forwards the component, root and observed-field count to ViewDataBinding and keeps each view
   * reference as given.
   */
  protected ResidentHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout infoContainer, PccTextView nameText, PccTextView roomText,
      PccTextView statusText, NetworkImageView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoContainer = infoContainer;
    this.nameText = nameText;
    this.roomText = roomText;
    this.statusText = statusText;
    this.photoView = photoView;
  }
}
