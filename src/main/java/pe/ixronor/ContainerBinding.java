/*
 * Abstract binding holding one LinearLayout that subclasses pass in; the root, binding component
 * and local field count go on to ViewDataBinding.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
  }
}
