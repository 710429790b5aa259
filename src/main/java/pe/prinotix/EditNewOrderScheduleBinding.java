/*
 * Holds direct references to the views of a screen for editing an order's schedule, and declares
 * two bindable variables, a fragment and a view model, that a concrete subclass binds into those
 * views. The constructor hands the binding component, root view and local field count to
 * ViewDataBinding and then stores every view it receives, so each field is set exactly once.
 * Screen code reads the public view fields directly. The fragment and view model reach the layout
 * only through setFragment and setViewModel, whose bodies live in the subclass.
 */
package pe.prinotix;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.ui.addorders.EditNewOrderScheduleFragment;
import com.norsatix.peandroid.ui.addorders.viewmodel.EditNewOrderScheduleViewModel;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.uicomponent.ChipSelectionItemView;
import com.norsatix.peandroid.ui.uicomponent.MultiLineDisplayItemView;
import com.norsatix.peandroid.ui.uicomponent.SingleLineTextInputView;

/**
 * Abstract because the variable setters and the rebinding work belong to a subclass; callers that
 * hold this type depend only on the view fields and the two setters.
 */
public abstract class EditNewOrderScheduleBinding extends ViewDataBinding {
  /**
   * Every view reference is public, final and declared non-null, and the constructor assigns it
   * once from the matching argument, so outside code can read any of them after construction but
   * cannot replace one.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final SwitchCompat urgentSwitch;

  @NonNull
  public final SingleLineTextInputView startDateInput;

  @NonNull
  public final SingleLineTextInputView endDateInput;

  @NonNull
  public final SingleLineTextInputView frequencyInput;

  @NonNull
  public final PccTextView instructionsText;

  @NonNull
  public final SingleLineTextInputView quantityInput;

  @NonNull
  public final MaterialButton routeInput;

  @NonNull
  public final LinearLayout prnLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButtonToggleGroup repeatToggleGroup;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final MultiLineDisplayItemView durationItem;

  @NonNull
  public final LinearLayout timesLayout;

  @NonNull
  public final SingleLineTextInputView timesInput;

  @NonNull
  public final LinearLayout daysLayout;

  @NonNull
  public final SingleLineTextInputView daysInput;

  @NonNull
  public final MultiLineDisplayItemView weekdayItem;

  @NonNull
  public final ChipSelectionItemView weekdayChips;

  @NonNull
  public final SingleLineTextInputView intervalInput;

  @NonNull
  public final SingleLineTextInputView unitInput;

  @NonNull
  public final MultiLineDisplayItemView summaryItem;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final ChipSelectionItemView monthChips;

  @NonNull
  public final MultiLineDisplayItemView dayOfMonthItem;

  @NonNull
  public final SingleLineTextInputView dateInput;

  @NonNull
  public final SingleLineTextInputView timeInput;

  @NonNull
  public final ChipSelectionItemView timeChips;

  @NonNull
  public final PatientInfoSummaryView patientSummary;

  @NonNull
  public final MaterialButtonToggleGroup frequencyToggleGroup;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MultiLineDisplayItemView backButton;

  @NonNull
  public final ChipSelectionItemView dayChips;

  @NonNull
  public final MultiLineDisplayItemView notesItem;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MultiLineDisplayItemView scheduleLayout;

  @NonNull
  public final MultiLineDisplayItemView startItem;

  @NonNull
  public final MultiLineDisplayItemView endItem;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final PccToolbar toolbar;

  @NonNull
  public final PccTextView titleText;

  /**
   * Bindable variable stored by the subclass's setFragment; it is protected so the subclass's
   * binding code can read it when it refreshes the views.
   */
  @Bindable
  protected EditNewOrderScheduleFragment fragment;

  /**
   * Bindable variable stored by the subclass's setViewModel; like the fragment, it is read by the
   * subclass during rebinding rather than by this class.
   */
  @Bindable
  protected EditNewOrderScheduleViewModel viewModel;

  /**
   * The subclass must pass the views in exactly this order. Many parameters share a type, such as
   * the LinearLayout and SingleLineTextInputView groups, so passing two of them in swapped order
   * still compiles but wires the wrong view to a field.
   */
  protected EditNewOrderScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, LinearLayout contentLayout, LinearLayout footerLayout,
      SwitchCompat urgentSwitch, SingleLineTextInputView startDateInput,
      SingleLineTextInputView endDateInput, SingleLineTextInputView frequencyInput,
      PccTextView instructionsText, SingleLineTextInputView quantityInput,
      MaterialButton routeInput, LinearLayout prnLayout, MaterialButton saveButton,
      MaterialButton cancelButton, MaterialButtonToggleGroup repeatToggleGroup,
      LinearLayout startLayout, LinearLayout endLayout, MultiLineDisplayItemView durationItem,
      LinearLayout timesLayout, SingleLineTextInputView timesInput, LinearLayout daysLayout,
      SingleLineTextInputView daysInput, MultiLineDisplayItemView weekdayItem,
      ChipSelectionItemView weekdayChips, SingleLineTextInputView intervalInput,
      SingleLineTextInputView unitInput, MultiLineDisplayItemView summaryItem, Button resetButton,
      ChipSelectionItemView monthChips, MultiLineDisplayItemView dayOfMonthItem,
      SingleLineTextInputView dateInput, SingleLineTextInputView timeInput,
      ChipSelectionItemView timeChips, PatientInfoSummaryView patientSummary,
      MaterialButtonToggleGroup frequencyToggleGroup, MaterialButton nextButton,
      MultiLineDisplayItemView backButton, ChipSelectionItemView dayChips, MultiLineDisplayItemView notesItem,
      ScrollView scrollView, MultiLineDisplayItemView scheduleLayout, MultiLineDisplayItemView startItem,
      MultiLineDisplayItemView endItem, LinearLayout bottomBarLayout, PccToolbar toolbar,
      PccTextView titleText) {
    // ViewDataBinding must be set up before any field is touched; the local field count sizes its
    // tracking of observable fields, and the root is the view this binding owns.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain one-to-one assignments: this constructor does not check, copy or configure any view.
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.urgentSwitch = urgentSwitch;
    this.startDateInput = startDateInput;
    this.endDateInput = endDateInput;
    this.frequencyInput = frequencyInput;
    this.instructionsText = instructionsText;
    this.quantityInput = quantityInput;
    this.routeInput = routeInput;
    this.prnLayout = prnLayout;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.repeatToggleGroup = repeatToggleGroup;
    this.startLayout = startLayout;
    this.endLayout = endLayout;
    this.durationItem = durationItem;
    this.timesLayout = timesLayout;
    this.timesInput = timesInput;
    this.daysLayout = daysLayout;
    this.daysInput = daysInput;
    this.weekdayItem = weekdayItem;
    this.weekdayChips = weekdayChips;
    this.intervalInput = intervalInput;
    this.unitInput = unitInput;
    this.summaryItem = summaryItem;
    this.resetButton = resetButton;
    this.monthChips = monthChips;
    this.dayOfMonthItem = dayOfMonthItem;
    this.dateInput = dateInput;
    this.timeInput = timeInput;
    this.timeChips = timeChips;
    this.patientSummary = patientSummary;
    this.frequencyToggleGroup = frequencyToggleGroup;
    this.nextButton = nextButton;
    this.backButton = backButton;
    this.dayChips = dayChips;
    this.notesItem = notesItem;
    this.scrollView = scrollView;
    this.scheduleLayout = scheduleLayout;
    this.startItem = startItem;
    this.endItem = endItem;
    this.bottomBarLayout = bottomBarLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /**
   * Null is accepted per the annotation; the subclass decides what the views show when no fragment
   * is bound.
   */
  public abstract void setFragment(@Nullable EditNewOrderScheduleFragment fragment);

  /**
   * Null is accepted here as well; each call replaces the previously bound view model.
   */
  public abstract void setViewModel(@Nullable EditNewOrderScheduleViewModel viewModel);
}
