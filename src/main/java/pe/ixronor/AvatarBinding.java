/*
 * Base binding holding an avatar ImageView, a name text view and the LinearLayout around them,
 * plus a bindable IndexEntry model that subclasses read when they bind.
 */
package pe.ixronor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import pe.obremex.IndexEntry;

public abstract class AvatarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final PccTextView nameView;

  @NonNull
  public final LinearLayout container;

  @Bindable
  protected IndexEntry mModel;

  protected AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, PccTextView nameView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.container = container;
  }
}
