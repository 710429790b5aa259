/*
 * Holds final references to a PccTextView and a PinnedHeaderRecycleView from one bound layout. A
 * subclass passes both views to the constructor, together with the binding component, the root
 * view and the observed-field count, and the constructor hands those last three to
 * ViewDataBinding.
 */
package pe.prinotix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.indexheaderlist.PinnedHeaderRecycleView;

public abstract class IndexedListBindingBase extends ViewDataBinding {
  @NonNull
  public final PccTextView headerText;

  @NonNull
  public final PinnedHeaderRecycleView indexedList;

  protected IndexedListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      PccTextView headerText, PinnedHeaderRecycleView indexedList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.indexedList = indexedList;
  }
}
