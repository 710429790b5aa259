/*
 * Abstract binding for a screen with a title, a subtitle, a progress bar, and a LinearLayout of
 * content inside a NestedScrollView. It has no variables and only keeps the views its subclass
 * hands to the constructor, passing the root, binding component and local field count on to
 * ViewDataBinding.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

public abstract class ProgressScrollBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PccTextView titleView;

  @NonNull
  public final PccTextView subtitleView;

  protected ProgressScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, NestedScrollView scrollContainer, ProgressBar progressBar,
      PccTextView titleView, PccTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.scrollContainer = scrollContainer;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
