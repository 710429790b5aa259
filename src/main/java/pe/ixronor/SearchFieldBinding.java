package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.android.ui.twowaybinding.BindableEditText;
import com.norsatix.android.ui.uicomponent.PccTextView;

/**
 * Binding with a title and an editable search field. mInputTitle holds the text as LiveData, and
 * only a subclass writes it.
 */
public abstract class SearchFieldBinding extends ViewDataBinding {

  @NonNull
  public final BindableEditText inputField;

  @NonNull
  public final PccTextView titleView;

  @Bindable
  protected MutableLiveData<String> mInputTitle;

  /**
   * Views are positional: titleView first, then inputField.
   */
  protected SearchFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PccTextView titleView, BindableEditText inputField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.inputField = inputField;
  }

}
