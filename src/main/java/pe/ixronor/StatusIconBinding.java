/*
 * Declares the abstract binding holder for an icon and label inside a relative layout, with six
 * bindable inputs: a color resource, a badge flag, label text, a badge count, a status view model
 * and a drawable. The constructor stores the three views as given. Each input has an abstract
 * setter that a concrete subclass must implement, so callers can set any input through this base
 * type.
 */
package pe.ixronor;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import pe.attachment.AttachmentViewModel;

public abstract class StatusIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final PccTextView labelView;

  @NonNull
  public final RelativeLayout rootLayout;

  @Bindable
  protected int colorRes;

  @Bindable
  protected boolean showBadge;

  @Bindable
  protected String label;

  @Bindable
  protected int badgeCount;

  @Bindable
  protected AttachmentViewModel status;

  @Bindable
  protected Drawable icon;

  protected StatusIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, PccTextView labelView, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelView = labelView;
    this.rootLayout = rootLayout;
  }

  public abstract void setColorRes(int colorRes);

  public abstract void setShowBadge(boolean showBadge);

  public abstract void setStatus(@Nullable AttachmentViewModel status);

  public abstract void setIcon(@Nullable Drawable icon);

  public abstract void setLabel(@Nullable String label);

  public abstract void setBadgeCount(int badgeCount);
}
