/*
 * Declares a binding type for a row with two icons and a title text. It exposes only view
 * references, set once by the constructor, and has no bindable variable.
 */
package pe.prinotix;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

public abstract class IconRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView primaryIcon;

  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final PccTextView titleText;

  protected IconRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView primaryIcon, ImageView secondaryIcon, PccTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
    this.titleText = titleText;
  }
}
