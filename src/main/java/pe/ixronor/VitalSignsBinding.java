/*
 * Abstract base binding that holds the bindable Vital and the container LinearLayout, leaving
 * variable handling and view updates to subclasses.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.api.resident.model.Vital;

public abstract class VitalSignsBinding extends ViewDataBinding {
  @Bindable
  protected Vital vital;

  @NonNull
  public final LinearLayout container;

  /**
   * Subclasses pass the container view they found in the layout.
   */
  protected VitalSignsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
