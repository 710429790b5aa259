/*
 * Abstract binding for one progress note section: a container with title and content text views as
 * final fields, and a bindable ProgressNoteSection slot that a subclass fills and renders.
 */
package pe.prinotix;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.progressnote.model.ProgressNoteSection;

public abstract class ProgressNoteSectionBinding extends ViewDataBinding {
  @NonNull public final LinearLayout container;

  @NonNull public final PccTextView titleText;

  @NonNull public final PccTextView contentText;

  @Bindable protected ProgressNoteSection mSection;

  /**
   * Views are stored in the parameter order container, title, content, and subclasses must pass
   * them in that order.
   */
  protected ProgressNoteSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, PccTextView titleText, PccTextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.contentText = contentText;
  }
}
