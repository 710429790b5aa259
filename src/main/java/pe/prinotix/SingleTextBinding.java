/*
 * Abstract binding for a layout with one text view and a bindable String; setText is abstract so
 * callers can set the text through this base type.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;

public abstract class SingleTextBinding extends ViewDataBinding {
  @NonNull public final PccTextView textView;

  @Bindable protected String mText;

  protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PccTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setText(@Nullable String text);
}
