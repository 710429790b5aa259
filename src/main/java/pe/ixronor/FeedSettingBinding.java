/*
 * Base binding exposing a SwitchCompat and a bindable FeedSettingItem; the view is assigned once
 * through the protected constructor.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.api.setting.model.FeedSettingItem;

public abstract class FeedSettingBinding extends ViewDataBinding {
  /**
   * No setter is declared here, so only subclasses can assign or read this setting.
   */
  @Bindable
  protected FeedSettingItem mSetting;

  @NonNull
  public final SwitchCompat switchView;

  protected FeedSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchView = switchView;
  }
}
