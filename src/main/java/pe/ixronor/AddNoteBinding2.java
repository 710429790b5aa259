/*
 * Binds an add-note screen to AddNoteViewModel. The view model's plain getters and three LiveData
 * values (date text, nursing-communication flag and the has-changes mediator) feed a date row, a
 * note-type row, a switch, two action texts and a footer. Each source sets its own bit in
 * dirtyFlags. executeBindings takes those bits and clears them under the lock, then re-runs only
 * the blocks whose mask they hit. Clicks on four views come back through onItemClick with ids 1 to
 * 4 and call view-model actions, while the switch writes its state back through checkedListener.
 */
package pe.ixronor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.AddNoteViewModel;
import com.norsatix.peandroid.ui.uicomponent.SingleLineDisplayItemView;
import com.norsatix.peandroid.ui.uicomponent.speech.SpeechBar;
import pe.dalrolor.PositionClickListener;
import pe.calnovan.ViewBindingAdapters;

/**
 * Serves as the ItemClickCallback for its own four PositionClickListener instances, so every click
 * lands in onItemClick with the id given at construction.
 */
public class AddNoteBinding2 extends AddNoteBinding implements PositionClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Maps layout view ids to slots 7 to 10 of the array that mapBindings fills. The constructor
    // casts those slots to the toolbar, summary view, section container and speech bar.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.toolbar_actionbar, 7);
    viewIdMap.put(R.id.patient_chart_summary_info, 8);
    viewIdMap.put(R.id.pn_section_container, 9);
    viewIdMap.put(R.id.speech_bar, 10);
  }

  // writes the switch state back into viewModel.getNursingCommunicationFlag()
  private InverseBindingListener checkedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on each user toggle of the switch.
      boolean checked = switchToggle.isChecked();
      AddNoteViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<Boolean> nursingCommunicationFlag = viewModel.getNursingCommunicationFlag();
        if (nursingCommunicationFlag != null) {
          // If the view model or its LiveData is null, the toggle is not written anywhere.
          // setValue fires the observer on local field 1, which sets bit 0x2 and rebinds the
          // switch. CompoundButtonBindingAdapter.setChecked only changes the button when the state
          // differs, so the round trip stops there.
          nursingCommunicationFlag.setValue(checked);
        }
      }
    }
  };

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Dirty bits are 0x1 date text, 0x2 nursing flag, 0x4 has-changes, 0x8 view model and 0x10 full
   * rebind. The start value -1 marks everything pending until invalidateAll replaces it with 0x10
   * in the constructor.
   */
  private long dirtyFlags = -1L;

  /**
   * The four click listeners are created once in the constructor and attached in executeBindings
   * only on a full rebind.
   */
  @Nullable
  private final View.OnClickListener actionClickListener4;

  @Nullable
  private final View.OnClickListener actionClickListener2;

  @Nullable
  private final View.OnClickListener actionClickListener1;

  @Nullable
  private final View.OnClickListener actionClickListener3;

  /**
   * mapBindings fills an 11-slot array with the views of root. The private constructor then casts
   * those views and hands them to the superclass.
   */
  public AddNoteBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
  }

  private AddNoteBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 is the local field count, matching the three LiveData slots 0 to 2 used by
    // updateLiveDataRegistration.
    super(bindingComponent, root, 3
        , (SingleLineDisplayItemView) bindings[5], (SwitchCompat) bindings[6]
        , (PatientInfoSummaryView) bindings[8], (LinearLayout) bindings[9]
        , (SingleLineDisplayItemView) bindings[4], (PccTextView) bindings[3]
        , (PccTextView) bindings[2], (SpeechBar) bindings[10], (PccToolbar) bindings[7]
        , (PccTextView) bindings[1]);
    // The tags of the mapped views and of the root layout are reset to null; setRootTag then tags
    // root with this binding.
    this.singleLineItem.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.switchToggle.setTag(null);
    this.secondaryItem.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    // listeners
    this.actionClickListener4 = new PositionClickListener(this, 4);
    this.actionClickListener2 = new PositionClickListener(this, 2);
    this.actionClickListener1 = new PositionClickListener(this, 1);
    this.actionClickListener3 = new PositionClickListener(this, 3);
    // Schedules the first pass with bit 0x10, so the first executeBindings run fills every view
    // and attaches the listeners.
    invalidateAll();
  }

  /**
   * Local field 2, the has-changes mediator, changed. Only fieldId 0 counts as a change: it sets
   * bit 0x4 and returns true so a rebind follows, and any other fieldId is ignored.
   */
  private boolean onMediatorChanged(MediatorLiveData<Boolean> mediatorLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Same pattern for the date-text LiveData on local field 0, setting bit 0x1.
   */
  private boolean onStringChanged(MutableLiveData<String> stringLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Same pattern for the nursing-flag LiveData on local field 1, setting bit 0x2.
   */
  private boolean onBooleanChanged(MutableLiveData<Boolean> booleanLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    AddNoteViewModel viewModel;
    switch(sourceId) {
      case 2: {
        viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.requestAuthentication();
        }
        break;
      }
      case 3: {
        viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.requestNoteTypeSelection();
        }
        break;
      }
      case 1: {
        viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.saveDraft();
        }
        break;
      }
      case 4: {
        viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.requestDateSelection();
        }
        break;
      }
    }
  }

  @Override
  public void setViewModel(@Nullable com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.AddNoteViewModel viewModel) {
    // The field is replaced and bit 0x8 is set even when the view model is null or the same
    // instance. 0x8 hits every mask in executeBindings except the listener block, so every value
    // derived from the view model is read again.
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    // 39 is the same variable id that setVariable accepts.
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and zeroed in one locked step. A change that arrives while this method runs
    // sets fresh bits for another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelTitle = null;
    java.lang.String viewModelNoteTypeDescription = null;
    boolean viewModelCanSignNote = false;
    boolean viewModelIsNewNote = false;
    boolean viewModelIsNoteSigningEnabled = false;
    com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.AddNoteViewModel viewModel = this.mViewModel;
    androidx.lifecycle.LiveData<java.lang.String> viewModelDateText = null;
    boolean viewModelNursingCommunicationFlagValueSafeUnboxViewModelNursingCommunicationFlag = false;
    androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelHasChanges = null;
    java.lang.String viewModelDateTextValue = null;
    java.lang.Boolean viewModelNursingCommunicationFlagValue = null;
    java.lang.Boolean viewModelHasChangesValue = null;
    boolean viewModelHasChangesValueSafeUnboxViewModelHasChanges = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNursingCommunicationFlag = null;
    int viewModelIsNoteSigningEnabledViewDataBindingGetColorFromResourceSingleLineItemR_color_primaryColorViewDataBindingGetColorFromResourceSingleLineItemR_color_disabled_text_color = 0;
    int viewModelIsNewNoteViewDataBindingGetColorFromResourceSecondaryItemR_color_primaryColorViewDataBindingGetColorFromResourceSecondaryItemR_color_disabled_text_color = 0;

    // 0x1f covers all five source bits. When none is set, every block below is skipped as well.
    if ((dirtyFlags & 0x1fL) != 0) {


        // The plain getters are read only when the view model changed or on a full rebind. They
        // are not observed, so later changes to them reach the views only after setViewModel or
        // invalidateAll.
        if ((dirtyFlags & 0x18L) != 0) {

                // A null view model leaves the defaults: false flags and null strings, which
                // select disabled_text_color for both rows.
                if (viewModel != null) {
                    // read viewModel.canSignNote()
                    viewModelCanSignNote = viewModel.canSignNote();
                    // read viewModel.isNoteSigningEnabled()
                    viewModelIsNoteSigningEnabled = viewModel.isNoteSigningEnabled();
                    // read viewModel.isNewNote()
                    viewModelIsNewNote = viewModel.isNewNote();
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.getNoteTypeDescription()
                    viewModelNoteTypeDescription = viewModel.getNoteTypeDescription();
                }


                if ((dirtyFlags & 0x18L) != 0) {
                    // Records in the local copy of the flags which branch of each colour
                    // conditional was chosen.
                    if(viewModelIsNoteSigningEnabled) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelIsNewNote) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


            // read viewModel.isNoteSigningEnabled() ? @color/primaryColor : @color/disabled_text_color
            viewModelIsNoteSigningEnabledViewDataBindingGetColorFromResourceSingleLineItemR_color_primaryColorViewDataBindingGetColorFromResourceSingleLineItemR_color_disabled_text_color = ((viewModelIsNoteSigningEnabled) ? (getColorFromResource(singleLineItem, R.color.primaryColor)) : (getColorFromResource(singleLineItem, R.color.disabled_text_color)));
            // read viewModel.isNewNote() ? @color/primaryColor : @color/disabled_text_color
            viewModelIsNewNoteViewDataBindingGetColorFromResourceSecondaryItemR_color_primaryColorViewDataBindingGetColorFromResourceSecondaryItemR_color_disabled_text_color = ((viewModelIsNewNote) ? (getColorFromResource(secondaryItem, R.color.primaryColor)) : (getColorFromResource(secondaryItem, R.color.disabled_text_color)));
        }
        // Mask 0x19 means date text, view model or full rebind. When only the date LiveData posts,
        // dirtyFlags is 0x1: 0x1 & 0x19 is nonzero so this block runs, while 0x1 & 0x18 is zero so
        // the getters above are skipped.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDateText()
                    viewModelDateText = viewModel.getDateText();
                }
                // Swaps the observer on local field 0. Passing null when there is no view model
                // drops the old registration, so the LiveData of a replaced view model stops
                // triggering this binding.
                updateLiveDataRegistration(0, viewModelDateText);


                if (viewModelDateText != null) {
                    // read viewModel.getDateText().getValue()
                    viewModelDateTextValue = viewModelDateText.getValue();
                }
        }
        // Mask 0x1a means nursing flag, view model or full rebind.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getNursingCommunicationFlag()
                    viewModelNursingCommunicationFlag = viewModel.getNursingCommunicationFlag();
                }
                updateLiveDataRegistration(1, viewModelNursingCommunicationFlag);


                // A null LiveData or a null value unboxes to false through safeUnbox, leaving the
                // switch unchecked.
                if (viewModelNursingCommunicationFlag != null) {
                    // read viewModel.getNursingCommunicationFlag().getValue()
                    viewModelNursingCommunicationFlagValue = viewModelNursingCommunicationFlag.getValue();
                }


                // read safeUnbox(viewModel.getNursingCommunicationFlag().getValue())
                viewModelNursingCommunicationFlagValueSafeUnboxViewModelNursingCommunicationFlag = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNursingCommunicationFlagValue);
        }
        // Mask 0x1c means has-changes, view model or full rebind; the mediator is watched on local
        // field 2.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getHasChanges()
                    viewModelHasChanges = viewModel.getHasChanges();
                }
                updateLiveDataRegistration(2, viewModelHasChanges);


                if (viewModelHasChanges != null) {
                    // read viewModel.getHasChanges().getValue()
                    viewModelHasChangesValue = viewModelHasChanges.getValue();
                }


                // read safeUnbox(viewModel.getHasChanges().getValue())
                viewModelHasChangesValueSafeUnboxViewModelHasChanges = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasChangesValue);
        }
    }
    // Listeners are attached only on a full rebind, not on view-model changes. They look up
    // mViewModel when clicked, so a new view model needs no re-attaching.
    if ((dirtyFlags & 0x10L) != 0) {

        com.appdynamics.eumagent.runtime.b.x(this.singleLineItem, this.actionClickListener4);
        // Only the inverse listener is installed on the switch; the plain change-listener slot is
        // left null.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchToggle, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListener);
            com.appdynamics.eumagent.runtime.b.x(this.secondaryItem, this.actionClickListener3);
            com.appdynamics.eumagent.runtime.b.x(this.titleText, this.actionClickListener2);
            com.appdynamics.eumagent.runtime.b.x(this.subtitleText, this.actionClickListener1);
    }
    // Example: with signing disabled and a new note, the date row gets no icon,
    // disabled_text_color value text and a disabled switch. The note-type row stays enabled, with
    // its icon and primaryColor text. titleText's visibility flag follows signing-enabled and
    // subtitleText's follows canSignNote.
    if ((dirtyFlags & 0x18L) != 0) {

            this.singleLineItem.setIconVisible(viewModelIsNoteSigningEnabled);
            this.singleLineItem.setItemValueTextColor(viewModelIsNoteSigningEnabledViewDataBindingGetColorFromResourceSingleLineItemR_color_primaryColorViewDataBindingGetColorFromResourceSingleLineItemR_color_disabled_text_color);
            this.switchToggle.setEnabled(viewModelIsNoteSigningEnabled);
            this.secondaryItem.setEnabled(viewModelIsNewNote);
            this.secondaryItem.setIconVisible(viewModelIsNewNote);
                this.secondaryItem.setItemValue(viewModelNoteTypeDescription);
                this.secondaryItem.setItemValueTextColor(viewModelIsNewNoteViewDataBindingGetColorFromResourceSecondaryItemR_color_primaryColorViewDataBindingGetColorFromResourceSecondaryItemR_color_disabled_text_color);
            ViewBindingAdapters.setVisibilityFlag(this.titleText, viewModelIsNoteSigningEnabled);
            ViewBindingAdapters.setVisibilityFlag(this.subtitleText, viewModelCanSignNote);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelTitle);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        this.singleLineItem.setItemValue(viewModelDateTextValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchToggle, viewModelNursingCommunicationFlagValueSafeUnboxViewModelNursingCommunicationFlag);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        // Both action texts are enabled only while hasChanges is true. A null mediator or value
        // disables them through safeUnbox.
        this.titleText.setEnabled(viewModelHasChangesValueSafeUnboxViewModelHasChanges);
        this.subtitleText.setEnabled(viewModelHasChangesValueSafeUnboxViewModelHasChanges);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any dirty bit is waiting for executeBindings.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x10 alone already passes every mask below, so older bits add
        // nothing.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes observer callbacks by the local field id used in updateLiveDataRegistration; each
    // cast matches the type registered in that slot.
    switch (localFieldId) {
      case 0 :
        return onStringChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onBooleanChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onMediatorChanged((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only variable id 39, the view model, is accepted; any other id returns false and changes
    // nothing.
    boolean variableSet = true;
    if (39 == variableId) {
      setViewModel((com.norsatix.peandroid.ui.patientchart.progressnote.viewmodel.AddNoteViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
