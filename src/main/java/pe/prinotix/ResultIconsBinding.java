/*
 * Abstract holder for a row with three icons and two text views, exposed as final fields. It
 * declares no bindable variables, so it only gives typed access to the views.
 */
package pe.prinotix;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

public abstract class ResultIconsBinding extends ViewDataBinding {
  @NonNull public final ImageView leftIcon;

  @NonNull public final ImageView rightIcon;

  @NonNull public final PccTextView titleText;

  @NonNull public final ImageView trailingIcon;

  @NonNull public final PccTextView subtitleText;

  /**
   * leftIcon and rightIcon share a type and sit side by side, so their order decides which field
   * gets which view.
   */
  protected ResultIconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, PccTextView titleText, ImageView trailingIcon,
      PccTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.trailingIcon = trailingIcon;
    this.subtitleText = subtitleText;
  }
}
