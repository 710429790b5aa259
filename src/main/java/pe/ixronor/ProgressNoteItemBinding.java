/*
 * Base for a progress note list item binding. It keeps the author and date text views and a
 * bindable progress note, which subclasses set through the abstract setter and then render.
 */
package pe.ixronor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.peandroid.api.progressnote.model.ProgressNote;

public abstract class ProgressNoteItemBinding extends ViewDataBinding {
  @NonNull
  public final PccTextView authorText;

  @NonNull
  public final PccTextView dateText;

  @Bindable
  protected ProgressNote progressNote;

  protected ProgressNoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PccTextView authorText, PccTextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.dateText = dateText;
  }

  /**
   * ProgressNoteItemBindingImpl accepts null here: it stores the note, sets dirty bit 0x1 and
   * requests a rebind.
   */
  public abstract void setProgressNote(@Nullable ProgressNote progressNote);
}
