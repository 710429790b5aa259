/*
 * Holds direct references to the views of the add-note screen, among them a speech bar, a toolbar,
 * a patient summary and several text and display items, plus the AddNoteViewModel they are bound
 * to. A concrete subclass locates the views, passes them to the protected constructor, and
 * implements setViewModel to store the model and schedule a rebind.
 */
package pe.ixronor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.AddNoteViewModel;
import com.norsatix.peandroid.ui.uicomponent.SingleLineDisplayItemView;
import com.norsatix.peandroid.ui.uicomponent.speech.SpeechBar;

public abstract class AddNoteBinding extends ViewDataBinding {
  @NonNull
  public final SingleLineDisplayItemView singleLineItem;

  @NonNull
  public final SwitchCompat switchToggle;

  @NonNull
  public final PatientInfoSummaryView patientInfoSummary;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SingleLineDisplayItemView secondaryItem;

  @NonNull
  public final PccTextView titleText;

  @NonNull
  public final PccTextView subtitleText;

  @NonNull
  public final SpeechBar speechBar;

  @NonNull
  public final PccToolbar toolbar;

  @NonNull
  public final PccTextView footerText;

  /**
   * Assigned only through the subclass's setViewModel; it is protected so that subclass's binding
   * code can read the model while updating the views.
   */
  @Bindable
  protected AddNoteViewModel mViewModel;

  /**
   * Takes views the subclass has already located and keeps them in final fields; _localFieldCount
   * goes straight to ViewDataBinding as the number of observables the subclass tracks.
   */
  protected AddNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SingleLineDisplayItemView singleLineItem, SwitchCompat switchToggle,
      PatientInfoSummaryView patientInfoSummary, LinearLayout contentLayout,
      SingleLineDisplayItemView secondaryItem, PccTextView titleText, PccTextView subtitleText,
      SpeechBar speechBar, PccToolbar toolbar, PccTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.singleLineItem = singleLineItem;
    this.switchToggle = switchToggle;
    this.patientInfoSummary = patientInfoSummary;
    this.contentLayout = contentLayout;
    this.secondaryItem = secondaryItem;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.speechBar = speechBar;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  /**
   * Null is accepted, and what the views then show depends on how the implementing subclass
   * handles a missing model.
   */
  public abstract void setViewModel(@Nullable AddNoteViewModel viewModel);
}
