/*
 * Abstract binding for an edit form: three PccEditText fields, each in a TextInputLayout with a
 * PccTextView label, a third row, an icon, and a button row with save and second buttons. Each
 * view is a public final field set once by the constructor. An EditFormViewModel is held for
 * concrete subclasses, which store and bind it through setViewModel.
 */
package pe.ixronor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.norsatix.android.ui.uicomponent.PccEditText;
import com.norsatix.android.ui.uicomponent.PccTextView;

import pe.mitavel.base.EditFormViewModel;

public abstract class EditFormBinding extends ViewDataBinding {
  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final PccEditText firstEditText;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final PccEditText secondEditText;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final PccTextView firstLabel;

  @NonNull
  public final PccEditText thirdEditText;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final PccTextView secondLabel;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final PccTextView thirdLabel;

  /**
   * Marked Bindable, so it has a property id under which a new model can be notified to observers.
   */
  @Bindable
  protected EditFormViewModel mViewModel;

  /**
   * Each view arrives already located by the subclass and is stored as given; all the view fields
   * are declared NonNull.
   */
  protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, ImageView iconView, LinearLayout buttonRow, PccEditText firstEditText,
      TextInputLayout firstInputLayout, PccEditText secondEditText,
      TextInputLayout secondInputLayout, Button secondButton, PccTextView firstLabel,
      PccEditText thirdEditText, LinearLayout thirdRow, PccTextView secondLabel,
      TextInputLayout thirdInputLayout, PccTextView thirdLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.iconView = iconView;
    this.buttonRow = buttonRow;
    this.firstEditText = firstEditText;
    this.firstInputLayout = firstInputLayout;
    this.secondEditText = secondEditText;
    this.secondInputLayout = secondInputLayout;
    this.secondButton = secondButton;
    this.firstLabel = firstLabel;
    this.thirdEditText = thirdEditText;
    this.thirdRow = thirdRow;
    this.secondLabel = secondLabel;
    this.thirdInputLayout = thirdInputLayout;
    this.thirdLabel = thirdLabel;
  }

  /**
   * Subclasses decide how the model is stored and when the views are rebound; a null model is
   * allowed.
   */
  public abstract void setViewModel(@Nullable EditFormViewModel viewModel);
}
