/*
 * Binds the edit-new-order-schedule layout to an EditNewOrderScheduleViewModel and an
 * EditNewOrderScheduleFragment: it pushes LiveData and plain getter values into dozens of views
 * and carries user input back into the view model. All pending work is tracked in one long of
 * dirty bits. Each observed LiveData owns the bit equal to its local field id, and setViewModel
 * and invalidateAll set bits that every read mask includes. onFieldChange and the setters only set
 * bits and request a rebind; executeBindings later takes and clears the bits under the lock, reads
 * only what those bits select, re-registers the LiveData it read and writes the views behind the
 * same masks. Ten inverse text listeners and one switch listener write user input into the view
 * model, and thirteen numbered PositionClickListeners lead clicks into onItemClick, which calls
 * the view model or the fragment.
 */
package pe.prinotix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.norsatix.android.ui.uicomponent.PccTextView;
import com.norsatix.android.ui.uicomponent.PccToolbar;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.ui.addorders.EditNewOrderScheduleFragment;
import com.norsatix.peandroid.ui.addorders.viewmodel.EditNewOrderScheduleViewModel;
import com.norsatix.peandroid.ui.patientchart.PatientInfoSummaryView;
import com.norsatix.peandroid.ui.uicomponent.ChipSelectionItemView;
import com.norsatix.peandroid.ui.uicomponent.MultiLineDisplayItemView;
import com.norsatix.peandroid.ui.uicomponent.SingleLineTextInputView;
import pe.dalrolor.PositionClickListener;
import pe.calnovan.ViewBindingAdapters;

/**
 * Holds the state each binding pass works from: the viewModel and fragment fields of
 * EditNewOrderScheduleBinding, the dirty-bit long, and listener objects created once per instance.
 * Every change to dirtyFlags is made inside synchronized(this), so LiveData callbacks, the setters
 * and executeBindings never interleave their read-modify-write of the bits. The class is also its
 * own ItemClickCallback, and all thirteen click listeners are built with this as their callback.
 */
public class FragmentEditNewOrderScheduleBinding extends EditNewOrderScheduleBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Null because this layout has no included sub-layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots in the bindings array for the views found by id rather than by tag;
     * these take slots 39 to 46, after the slots 0 to 38 used by the tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The largest slot used anywhere is 46, which is why the public constructor asks
        // mapBindings for 47 entries; a new view found by id needs both a new entry here and a
        // larger count there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 39);
        sViewsWithIds.put(R.id.toolbar_title, 40);
        sViewsWithIds.put(R.id.patient_chart_summary_info, 41);
        sViewsWithIds.put(R.id.scroll_view, 42);
        sViewsWithIds.put(R.id.quantity_stepper, 43);
        sViewsWithIds.put(R.id.order_prn_type, 44);
        sViewsWithIds.put(R.id.schedule_end_date_type, 45);
        sViewsWithIds.put(R.id.input_fields_container, 46);
    }
    // views
    @NonNull
    private final LinearLayout mainContainer;
    /**
     * Slots 0 and 1 of the bindings array are kept only in this class because the base constructor
     * receives neither; executeBindings never writes to them, and the constructor only clears
     * their tags.
     */
    @NonNull
    private final LinearLayout secondaryContainer;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener13;
    /**
     * Each click listener field is final and is built once in the constructor with a fixed number
     * from 1 to 13 that equals its name suffix; these numbers match the cases of onItemClick one
     * to one.
     */
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener12;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener10;
    @Nullable
    private final View.OnClickListener clickListener11;
    @Nullable
    private final View.OnClickListener clickListener8;
    @Nullable
    private final View.OnClickListener clickListener7;
    @Nullable
    private final View.OnClickListener clickListener9;
    @Nullable
    private final View.OnClickListener clickListener5;
    @Nullable
    private final View.OnClickListener clickListener6;
    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener4;
    // InverseBindingListener values
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        // needLocationOfAdmin is a plain setter, not a LiveData, so no bit records this change.
        // The switch is bound again from needsLocationOfAdmin only when the view model or
        // full-rebind bit is set.
        @Override
        public void onChange() {
            // The switch state is read when the change fires, not cached, and a null view model
            // drops the change without error, so a toggle made before setViewModel never reaches
            // the view model.
            boolean isUrgentSwitchChecked = urgentSwitch.isChecked();
            EditNewOrderScheduleViewModel viewModel = FragmentEditNewOrderScheduleBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setNeedLocationOfAdmin(isUrgentSwitchChecked);
            }
        }
    };
    /**
     * Reads startDateInput and stores the text in the view model's additionalDirections LiveData.
     * Once that LiveData is registered as local field 14, the write comes back as bit 0x4000 and
     * the next pass sets the same text into startDateInput again.
     */
    private InverseBindingListener firstFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The value is read before the view model is checked and passed on exactly as
            // returned; this class does no trimming or validation of it.
            String startDateInputValue = SingleLineTextInputView.readItemValue(FragmentEditNewOrderScheduleBinding.this.startDateInput);
            EditNewOrderScheduleViewModel viewModel = FragmentEditNewOrderScheduleBinding.this.viewModel;
            // Both the view model and the LiveData it returns are null-checked, so text typed
            // before setViewModel, or while the getter returns null, changes nothing in the view
            // model.
            if (viewModel != null) {
                MutableLiveData<String> viewModelAdditionalDirections = viewModel.getAdditionalDirections();
                if (viewModelAdditionalDirections != null) {
                    viewModelAdditionalDirections.setValue(startDateInputValue);
                }
            }
        }
    };
    /**
     * Reads endDateInput and stores the text in applyTo, local field 17. Its bit 0x20000 triggers
     * both the applyTo read block and the setItemValue on endDateInput in executeBindings.
     */
    private InverseBindingListener secondFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String endDateInputValue = SingleLineTextInputView.readItemValue(FragmentEditNewOrderScheduleBinding.this.endDateInput);
            EditNewOrderScheduleViewModel viewModel = FragmentEditNewOrderScheduleBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelApplyTo = viewModel.getApplyTo();
                if (viewModelApplyTo != null) {
                    viewModelApplyTo.setValue(endDateInputValue);
                }
            }
        }
    };
    /**
     * Copies frequencyInput text into indicationsForUse, local field 5, bit 0x20. frequencyInput
     * also gets getIndicationsForUseText as its suggestions, but that comes from a plain getter
     * and refreshes only on bit 42 or 44.
     */
    private InverseBindingListener thirdFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String frequencyInputValue = SingleLineTextInputView.readItemValue(FragmentEditNewOrderScheduleBinding.this.frequencyInput);
            EditNewOrderScheduleViewModel viewModel = FragmentEditNewOrderScheduleBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelIndicationsForUse = viewModel.getIndicationsForUse();
                if (viewModelIndicationsForUse != null) {
                    viewModelIndicationsForUse.setValue(frequencyInputValue);
                }
            }
        }
    };
    /**
     * Copies quantityInput text into summary, local field 3, bit 8. quantityInput is the most
     * heavily bound input: its hint, visibility, editability, value and required mark each come
     * from a different LiveData.
     */
    private InverseBindingListener fourthFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String quantityInputValue = SingleLineTextInputView.readItemValue(FragmentEditNewOrderScheduleBinding.this.quantityInput);
            EditNewOrderScheduleViewModel viewModel = FragmentEditNewOrderScheduleBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSummary = viewModel.getSummary();
                if (viewModelSummary != null) {
                    viewModelSummary.setValue(quantityInputValue);
                }
            }
        }
    };
    /**
     * Copies timesInput text into everyXValue. The getter is typed MutableLiveData here, while
     * onFieldChange casts local field 41 to MediatorLiveData; MediatorLiveData is a subclass of
     * MutableLiveData, so one object can satisfy both. A change sets bit 41 and refreshes both
     * timesInput and summaryItem, which share the value.
     */
    private InverseBindingListener fifthFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String timesInputValue = SingleLineTextInputView.readItemValue(FragmentEditNewOrderScheduleBinding.this.timesInput);
            EditNewOrderScheduleViewModel viewModel = FragmentEditNewOrderScheduleBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelEveryXValue = viewModel.getEveryXValue();
                if (viewModelEveryXValue != null) {
                    viewModelEveryXValue.setValue(timesInputValue);
                }
            }
        }
    };
    /**
     * Copies daysInput text into daysOnDisplay, local field 38, bit 0x4000000000; the visibility
     * of daysInput comes separately from getDefaultInputCount.
     */
    private InverseBindingListener sixthFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String daysInputValue = SingleLineTextInputView.readItemValue(FragmentEditNewOrderScheduleBinding.this.daysInput);
            EditNewOrderScheduleViewModel viewModel = FragmentEditNewOrderScheduleBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelDaysOnDisplay = viewModel.getDaysOnDisplay();
                if (viewModelDaysOnDisplay != null) {
                    viewModelDaysOnDisplay.setValue(daysInputValue);
                }
            }
        }
    };
    /**
     * Copies intervalInput text into durationPeriod, local field 7, bit 0x80; whether
     * intervalInput is shown depends on the plain getter isEndDateDuration.
     */
    private InverseBindingListener seventhFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String intervalInputValue = SingleLineTextInputView.readItemValue(FragmentEditNewOrderScheduleBinding.this.intervalInput);
            EditNewOrderScheduleViewModel viewModel = FragmentEditNewOrderScheduleBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelDurationPeriod = viewModel.getDurationPeriod();
                if (viewModelDurationPeriod != null) {
                    viewModelDurationPeriod.setValue(intervalInputValue);
                }
            }
        }
    };
    /**
     * Copies unitInput text into doseValue, local field 23, bit 0x800000. The same view model also
     * receives decrementDose and incrementDose from onItemClick positions 1 and 2.
     */
    private InverseBindingListener eighthFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String unitInputValue = SingleLineTextInputView.readItemValue(FragmentEditNewOrderScheduleBinding.this.unitInput);
            EditNewOrderScheduleViewModel viewModel = FragmentEditNewOrderScheduleBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelDoseValue = viewModel.getDoseValue();
                if (viewModelDoseValue != null) {
                    viewModelDoseValue.setValue(unitInputValue);
                }
            }
        }
    };
    /**
     * Copies dateInput text into daysOffInput, local field 10, bit 0x400.
     */
    private InverseBindingListener ninthFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String dateInputValue = SingleLineTextInputView.readItemValue(FragmentEditNewOrderScheduleBinding.this.dateInput);
            EditNewOrderScheduleViewModel viewModel = FragmentEditNewOrderScheduleBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelDaysOffInput = viewModel.getDaysOffInput();
                if (viewModelDaysOffInput != null) {
                    viewModelDaysOffInput.setValue(dateInputValue);
                }
            }
        }
    };
    /**
     * Copies timeInput text into daysOnInput, local field 30, bit 0x40000000. timeInput shares its
     * required mark (daysOnError) and its visibility (getDefaultInputCount) with daysInput, but
     * its value comes from a different LiveData.
     */
    private InverseBindingListener tenthFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String timeInputValue = SingleLineTextInputView.readItemValue(FragmentEditNewOrderScheduleBinding.this.timeInput);
            EditNewOrderScheduleViewModel viewModel = FragmentEditNewOrderScheduleBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelDaysOnInput = viewModel.getDaysOnInput();
                if (viewModelDaysOnInput != null) {
                    viewModelDaysOnInput.setValue(timeInputValue);
                }
            }
        }
    };
    // one bit per observed LiveData (0-41), then the view model (42), the fragment (43) and the listener setup (44)
    private long dirtyFlags = -1L;

    /**
     * Inflation entry point: mapBindings walks root and fills a 47-slot array with the views found
     * by tag or by the ids in sViewsWithIds, then the private constructor casts each slot to its
     * view type.
     */
    public FragmentEditNewOrderScheduleBinding(@Nullable DataBindingComponent bindingComponent,
                                               @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 47,
                sIncludes, sViewsWithIds));
    }
    /**
     * Passes the views to the base class in the order its constructor expects; a slot whose view
     * does not match its cast throws ClassCastException here, at binding time.
     */
    private FragmentEditNewOrderScheduleBinding(DataBindingComponent bindingComponent,
                                                View root, Object[] bindings) {
        // 42 is the number of local field slots, one per observed LiveData. It matches cases 0 to
        // 41 of onFieldChange and the ids passed to updateLiveDataRegistration, so adding an
        // observed LiveData means raising this count and extending the bit masks.
        super(bindingComponent, root, 42
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[46]
                , (SwitchCompat) bindings[3]
                , (SingleLineTextInputView) bindings[37]
                , (SingleLineTextInputView) bindings[35]
                , (SingleLineTextInputView) bindings[36]
                , (PccTextView) bindings[2]
                , (SingleLineTextInputView) bindings[27]
                , (MaterialButton) bindings[30]
                , (LinearLayout) bindings[26]
                , (MaterialButton) bindings[28]
                , (MaterialButton) bindings[29]
                , (MaterialButtonToggleGroup) bindings[44]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[23]
                , (MultiLineDisplayItemView) bindings[34]
                , (LinearLayout) bindings[15]
                , (SingleLineTextInputView) bindings[16]
                , (LinearLayout) bindings[17]
                , (SingleLineTextInputView) bindings[19]
                , (MultiLineDisplayItemView) bindings[18]
                , (ChipSelectionItemView) bindings[10]
                , (SingleLineTextInputView) bindings[33]
                , (SingleLineTextInputView) bindings[5]
                , (MultiLineDisplayItemView) bindings[13]
                , (Button) bindings[38]
                , (ChipSelectionItemView) bindings[11]
                , (MultiLineDisplayItemView) bindings[14]
                , (SingleLineTextInputView) bindings[25]
                , (SingleLineTextInputView) bindings[24]
                , (ChipSelectionItemView) bindings[8]
                , (PatientInfoSummaryView) bindings[41]
                , (MaterialButtonToggleGroup) bindings[43]
                , (MaterialButton) bindings[6]
                , (MultiLineDisplayItemView) bindings[7]
                , (ChipSelectionItemView) bindings[45]
                , (MultiLineDisplayItemView) bindings[32]
                , (ScrollView) bindings[42]
                , (MultiLineDisplayItemView) bindings[20]
                , (MultiLineDisplayItemView) bindings[21]
                , (MultiLineDisplayItemView) bindings[22]
                , (LinearLayout) bindings[31]
                , (PccToolbar) bindings[39]
                , (PccTextView) bindings[40]
        );
        // Clears the tags of the views taken from tagged slots once their slots are resolved; the
        // views found by id in slots 39 to 46 are left as they are.
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.urgentSwitch.setTag(null);
        // mainContainer and secondaryContainer are assigned here rather than by the base
        // constructor, and they are used only to clear their tags.
        this.mainContainer = (LinearLayout) bindings[0];
        this.mainContainer.setTag(null);
        this.secondaryContainer = (LinearLayout) bindings[1];
        this.secondaryContainer.setTag(null);
        this.startDateInput.setTag(null);
        this.endDateInput.setTag(null);
        this.frequencyInput.setTag(null);
        this.instructionsText.setTag(null);
        this.quantityInput.setTag(null);
        this.routeInput.setTag(null);
        this.prnLayout.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.startLayout.setTag(null);
        this.endLayout.setTag(null);
        this.durationItem.setTag(null);
        this.timesLayout.setTag(null);
        this.timesInput.setTag(null);
        this.daysLayout.setTag(null);
        this.daysInput.setTag(null);
        this.weekdayItem.setTag(null);
        this.weekdayChips.setTag(null);
        this.intervalInput.setTag(null);
        this.unitInput.setTag(null);
        this.summaryItem.setTag(null);
        this.resetButton.setTag(null);
        this.monthChips.setTag(null);
        this.dayOfMonthItem.setTag(null);
        this.dateInput.setTag(null);
        this.timeInput.setTag(null);
        this.timeChips.setTag(null);
        this.patientSummary.setTag(null);
        this.nextButton.setTag(null);
        this.backButton.setTag(null);
        this.notesItem.setTag(null);
        this.scheduleLayout.setTag(null);
        this.startItem.setTag(null);
        this.endItem.setTag(null);
        // Marks root with this binding after every child tag has been cleared, so the binding can
        // be looked up from its root view.
        setRootTag(root);
        // listeners
        clickListener13 = new PositionClickListener(this, 13);
        clickListener2 = new PositionClickListener(this, 2);
        clickListener12 = new PositionClickListener(this, 12);
        clickListener1 = new PositionClickListener(this, 1);
        clickListener10 = new PositionClickListener(this, 10);
        clickListener11 = new PositionClickListener(this, 11);
        clickListener8 = new PositionClickListener(this, 8);
        clickListener7 = new PositionClickListener(this, 7);
        clickListener9 = new PositionClickListener(this, 9);
        clickListener5 = new PositionClickListener(this, 5);
        clickListener6 = new PositionClickListener(this, 6);
        clickListener3 = new PositionClickListener(this, 3);
        clickListener4 = new PositionClickListener(this, 4);
        // Construction ends with all work pending: bit 44 is part of every read and apply mask, so
        // the first pass reads every LiveData and getter, writes every view and attaches every
        // listener.
        invalidateAll();
    }

    /**
     * Replaces dirtyFlags with bit 44 alone instead of OR-ing it in. Nothing is lost, because
     * every mask tested in executeBindings includes bit 44, so this one bit redoes the whole pass,
     * listener setup included. Example: a pending bit 3 is dropped, yet 0x140000000008 &
     * 0x100000000000 is non-zero, so the summary block still runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x100000000000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, the fragment bit 43 included. It reads under the same lock that
     * every writer holds, so it never sees a half-updated value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes the two variable ids this layout accepts, 39 to setViewModel and 8 to setFragment,
     * and returns false for any other id so the caller knows the variable was not taken. Null is
     * accepted for both, and a wrong object type with a known id throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setViewModel((EditNewOrderScheduleViewModel) variable);
        }
        else if (8 == variableId) {
            setFragment((EditNewOrderScheduleFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model, then sets bit 42. That bit is in every read mask, so the next pass
     * calls every getter on the new view model and moves each LiveData registration to the new
     * objects, or removes it when the view model is null. Listener setup is tied to bit 44 only
     * and is not repeated, because each listener looks up the current view model when it fires.
     */
    @Override
    public void setViewModel(@Nullable EditNewOrderScheduleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40000000000L;
        }
        // Uses the same id that setVariable maps to setViewModel, so property observers of this
        // binding learn of the change before the scheduled rebind runs.
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Sets bit 43, which is in no mask in executeBindings, so a fragment change on its own writes
     * nothing to the views; this.fragment is read only when onItemClick handles positions 3 to 7,
     * 11 and 12.
     */
    @Override
    public void setFragment(@Nullable EditNewOrderScheduleFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x80000000000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Dispatches a LiveData change by the local field id it was registered under in
     * executeBindings; each handler sets bit 1 shifted left by that id. Example: slot 13,
     * doseWithinLimit, sets 0x2000, which is 1 << 13. An id above 41 falls to default and reports
     * no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUomMismatch((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelEveryXError((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelApplyToError((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelSummary((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelPrnMaxInterval((LiveData<Integer>) object, fieldId);
            case 5:
                return onChangeViewModelIndicationsForUse((MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeViewModelAdditionalDirectionsError((LiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelDurationPeriod((MutableLiveData<String>) object, fieldId);
            case 8:
                return onChangeViewModelDurationEndError((LiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeViewModelDateOfMonthText((LiveData<String>) object, fieldId);
            case 10:
                return onChangeViewModelDaysOffInput((MutableLiveData<String>) object, fieldId);
            case 11:
                return onChangeViewModelIndicationError((LiveData<Boolean>) object, fieldId);
            case 12:
                return onChangeViewModelDateStartError((LiveData<Boolean>) object, fieldId);
            case 13:
                return onChangeViewModelDoseWithinLimit((MediatorLiveData<Boolean>) object, fieldId);
            case 14:
                return onChangeViewModelAdditionalDirections((MutableLiveData<String>) object, fieldId);
            case 15:
                return onChangeViewModelUomMissing((LiveData<Boolean>) object, fieldId);
            case 16:
                return onChangeViewModelDaysOfWeekError((LiveData<Boolean>) object, fieldId);
            case 17:
                return onChangeViewModelApplyTo((MutableLiveData<String>) object, fieldId);
            case 18:
                return onChangeViewModelDurationPeriodError((LiveData<Boolean>) object, fieldId);
            case 19:
                return onChangeViewModelPrnVisible((LiveData<Boolean>) object, fieldId);
            case 20:
                return onChangeViewModelDateOfMonthError((LiveData<Boolean>) object, fieldId);
            case 21:
                return onChangeViewModelDaysOnError((LiveData<Boolean>) object, fieldId);
            case 22:
                return onChangeViewModelEveryXHint((MutableLiveData<String>) object, fieldId);
            case 23:
                return onChangeViewModelDoseValue((MutableLiveData<String>) object, fieldId);
            case 24:
                return onChangeViewModelDaysOfWeekLabel((LiveData<String>) object, fieldId);
            case 25:
                return onChangeViewModelScheduleStartDateText((LiveData<String>) object, fieldId);
            case 26:
                return onChangeViewModelScheduleTypeMissing((LiveData<Boolean>) object, fieldId);
            case 27:
                return onChangeViewModelDaysOffError((LiveData<Boolean>) object, fieldId);
            case 28:
                return onChangeViewModelFrequencyMissing((LiveData<Boolean>) object, fieldId);
            case 29:
                return onChangeViewModelStartDateText((LiveData<String>) object, fieldId);
            case 30:
                return onChangeViewModelDaysOnInput((MutableLiveData<String>) object, fieldId);
            case 31:
                return onChangeViewModelDoseGreaterThanZero((MediatorLiveData<Boolean>) object, fieldId);
            case 32:
                return onChangeViewModelDateStopError((LiveData<Boolean>) object, fieldId);
            case 33:
                return onChangeViewModelXxWeeksError((LiveData<Boolean>) object, fieldId);
            case 34:
                return onChangeViewModelPrnError((LiveData<Boolean>) object, fieldId);
            case 35:
                return onChangeViewModelPrnFrequencyHint((LiveData<String>) object, fieldId);
            case 36:
                return onChangeViewModelDoseError((LiveData<Boolean>) object, fieldId);
            case 37:
                return onChangeViewModelEndDateText((MutableLiveData<String>) object, fieldId);
            case 38:
                return onChangeViewModelDaysOnDisplay((MutableLiveData<String>) object, fieldId);
            case 39:
                return onChangeViewModelDateStopText((LiveData<String>) object, fieldId);
            case 40:
                return onChangeViewModelComplete((LiveData<Boolean>) object, fieldId);
            case 41:
                return onChangeViewModelEveryXValue((MediatorLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * LiveData changes arrive with fieldId 0, so only that id sets a bit and returns true, which
     * has the base class schedule executeBindings; any other fieldId leaves dirtyFlags alone. Bit
     * 21, 0x200000, refreshes the required mark on both daysInput and timeInput.
     */
    private boolean onChangeViewModelDaysOnError(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 36 re-reads getDoseError and drives the required mark on unitInput.
     */
    private boolean onChangeViewModelDoseError(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 18 re-reads getDurationPeriodError and drives the required mark on intervalInput.
     */
    private boolean onChangeViewModelDurationPeriodError(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 8 re-reads getDurationEndError and drives the required mark on durationItem.
     */
    private boolean onChangeViewModelDurationEndError(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 re-reads getEveryXError and drives the required mark on timesInput only, not on
     * summaryItem.
     */
    private boolean onChangeViewModelEveryXError(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 28 re-reads getFrequencyMissing and drives the required mark on weekdayChips.
     */
    private boolean onChangeViewModelFrequencyMissing(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 11 re-reads getIndicationError and drives the required mark on frequencyInput.
     */
    private boolean onChangeViewModelIndicationError(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 34 re-reads getPrnError and drives the required mark on quantityInput.
     */
    private boolean onChangeViewModelPrnError(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 33 re-reads getXxWeeksError and drives the required mark on summaryItem.
     */
    private boolean onChangeViewModelXxWeeksError(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 26 re-reads getScheduleTypeMissing and drives the required mark on monthChips.
     */
    private boolean onChangeViewModelScheduleTypeMissing(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 15 re-reads getUomMissing and drives the required mark on timeChips.
     */
    private boolean onChangeViewModelUomMissing(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 5 re-reads indicationsForUse and sets it as the value of frequencyInput, the field
     * thirdFieldListener writes from.
     */
    private boolean onChangeViewModelIndicationsForUse(MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 3 re-reads summary and sets it as the value of quantityInput, closing the round trip
     * started by fourthFieldListener.
     */
    private boolean onChangeViewModelSummary(MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 35 re-reads getPrnFrequencyHint and sets it as the hint of quantityInput.
     */
    private boolean onChangeViewModelPrnFrequencyHint(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x800000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 19 re-reads getPrnVisible; its inverted value decides whether quantityInput can be
     * edited.
     */
    private boolean onChangeViewModelPrnVisible(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 re-reads the Integer from getPrnMaxInterval and passes it to the visibility setter of
     * quantityInput.
     */
    private boolean onChangeViewModelPrnMaxInterval(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0 re-reads getUomMismatch and drives the error message of timeChips.
     */
    private boolean onChangeViewModelUomMismatch(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 25 re-reads getScheduleStartDateText and sets it as the item value of backButton.
     */
    private boolean onChangeViewModelScheduleStartDateText(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 40 re-reads getComplete and drives the enabled state of resetButton.
     */
    private boolean onChangeViewModelComplete(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 14 re-reads additionalDirections and sets it as the value of startDateInput.
     */
    private boolean onChangeViewModelAdditionalDirections(MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 17 re-reads applyTo and sets it as the value of endDateInput.
     */
    private boolean onChangeViewModelApplyTo(MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 9 re-reads getDateOfMonthText and sets it as the item value of weekdayItem.
     */
    private boolean onChangeViewModelDateOfMonthText(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 29 re-reads getDateStartText and sets it as the item value of scheduleLayout.
     */
    private boolean onChangeViewModelStartDateText(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 39 re-reads getDateStopText and sets it as the item value of startItem.
     */
    private boolean onChangeViewModelDateStopText(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 24 re-reads getDaysOfWeekLabel and sets it as the item value of dayOfMonthItem.
     */
    private boolean onChangeViewModelDaysOfWeekLabel(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 10 re-reads daysOffInput and sets it as the value of dateInput.
     */
    private boolean onChangeViewModelDaysOffInput(MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 30 re-reads daysOnInput and sets it as the value of timeInput.
     */
    private boolean onChangeViewModelDaysOnInput(MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 38 re-reads daysOnDisplay and sets it as the value of daysInput.
     */
    private boolean onChangeViewModelDaysOnDisplay(MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 31 re-reads getDoseGreaterThanZero and drives the enabled state of patientSummary, the
     * view paired with click position 1.
     */
    private boolean onChangeViewModelDoseGreaterThanZero(MediatorLiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 13 re-reads getDoseWithinLimit and drives the enabled state of nextButton, the view
     * paired with click position 2.
     */
    private boolean onChangeViewModelDoseWithinLimit(MediatorLiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 23 re-reads doseValue and sets it as the value of unitInput.
     */
    private boolean onChangeViewModelDoseValue(MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x800000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 37 re-reads getEndDateText and sets it as the item value of durationItem.
     */
    private boolean onChangeViewModelEndDateText(MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 7 re-reads durationPeriod and sets it as the value of intervalInput.
     */
    private boolean onChangeViewModelDurationPeriod(MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 22 re-reads getEveryXHint and sets it as the hint of both timesInput and summaryItem.
     */
    private boolean onChangeViewModelEveryXHint(MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 41, the highest LiveData bit, re-reads everyXValue and sets it on both timesInput and
     * summaryItem.
     */
    private boolean onChangeViewModelEveryXValue(MediatorLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 6 re-reads getAdditionalDirectionsError and drives the required mark on startDateInput.
     */
    private boolean onChangeViewModelAdditionalDirectionsError(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 2 re-reads getApplyToError and drives the required mark on endDateInput.
     */
    private boolean onChangeViewModelApplyToError(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 20 re-reads getDateOfMonthError and drives the required mark on weekdayItem.
     */
    private boolean onChangeViewModelDateOfMonthError(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 12 re-reads getDateStartError and drives the required mark on scheduleLayout.
     */
    private boolean onChangeViewModelDateStartError(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 32 re-reads getDateStopError and drives the required mark on startItem.
     */
    private boolean onChangeViewModelDateStopError(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 16 re-reads getDaysOfWeekError and drives the required mark on dayOfMonthItem.
     */
    private boolean onChangeViewModelDaysOfWeekError(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 27 re-reads getDaysOffError and drives the required mark on dateInput.
     */
    private boolean onChangeViewModelDaysOffError(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the action for a numbered click: positions 1, 2, 8, 9, 10 and 13 go to the view model,
     * and 3 to 7, 11 and 12 go to the fragment. Each case copies the field into a local and does
     * nothing when it is null, so clicks before setViewModel or setFragment are ignored, as are
     * numbers outside 1 to 13. The View argument is not used.
     */
    @Override
    public final void onItemClick(int Position, View View) {
        switch(Position) {
            // Position 1 is paired with patientSummary in the listener setup, and that view's
            // enabled state follows getDoseGreaterThanZero.
            case 1: {
                EditNewOrderScheduleViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.decrementDose();
                }
                break;
            }
            // Position 2 is paired with nextButton, whose enabled state follows
            // getDoseWithinLimit.
            case 2: {
                EditNewOrderScheduleViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.incrementDose();
                }
                break;
            }
            // Position 3 is paired with summaryItem, which shows the everyXValue text.
            case 3: {
                EditNewOrderScheduleFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.showEveryXPicker();
                }
                break;
            }
            // Position 4 is paired with dayOfMonthItem, whose value is the daysOfWeekLabel text.
            case 4: {
                EditNewOrderScheduleFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.showDaysOfWeekPicker();
                }
                break;
            }
            // Position 5 is paired with weekdayItem, whose value is the dateOfMonthText text.
            case 5: {
                EditNewOrderScheduleFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.showSecondaryStartDaysPicker();
                }
                break;
            }
            // Position 6 is paired with scheduleLayout, whose value is the getDateStartText text.
            case 6: {
                EditNewOrderScheduleFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.showStartDaysPicker();
                }
                break;
            }
            // Position 7 is paired with startItem, whose value is the getDateStopText text.
            case 7: {
                EditNewOrderScheduleFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.showEndDaysPicker();
                }
                break;
            }
            // Positions 8, 9 and 10 pass fixed one-letter codes to setPrnAdmin and are paired with
            // saveButton, cancelButton and routeInput; this method does not check the letters.
            case 8: {
                EditNewOrderScheduleViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setPrnAdmin("H");
                }
                break;
            }
            case 9: {
                EditNewOrderScheduleViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setPrnAdmin("M");
                }
                break;
            }
            case 10: {
                EditNewOrderScheduleViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setPrnAdmin("P");
                }
                break;
            }
            // Position 11 is paired with backButton, whose value is scheduleStartDateText.
            case 11: {
                EditNewOrderScheduleFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.showStartDatePicker();
                }
                break;
            }
            // Position 12 is paired with durationItem, whose value is endDateText.
            case 12: {
                EditNewOrderScheduleFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.showEndDatePicker();
                }
                break;
            }
            // Position 13 is paired with resetButton, which is enabled only while getComplete is
            // true.
            case 13: {
                EditNewOrderScheduleViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.saveSchedule();
                }
                break;
            }
        }
    }

    /**
     * Applies pending changes in two phases. The read phase calls only the getters whose bits are
     * set, re-registers each LiveData under its local field id and unboxes its value. The apply
     * phase writes the views behind the same masks, so a view is written only when its value was
     * just read, and the default false or null of an unread local never overwrites a live value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step: a change that arrives while the views are
        // being written sets its bit again and gets a later pass of its own, instead of being
        // wiped by a clear at the end.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile; the bit that call sets leads to another pass.
        EditNewOrderScheduleViewModel viewModel = this.viewModel;
        // These defaults remain when the view model or a LiveData is null: booleans false and
        // strings and integers null. The apply phase still writes them when their bits are set, so
        // a null view model leads to false flags and null texts on the views.
        boolean complete = false;
        boolean uomMismatch = false;
        boolean everyXError = false;
        boolean applyToError = false;
        String summary = null;
        Integer prnMaxInterval = null;
        String indicationsForUse = null;
        boolean additionalDirectionsError = false;
        String durationPeriod = null;
        boolean durationEndError = false;
        String dateOfMonthText = null;
        String daysOffInput = null;
        boolean indicationError = false;
        boolean dateStartError = false;
        boolean doseWithinLimit = false;
        String additionalDirections = null;
        boolean uomMissing = false;
        boolean daysOfWeekError = false;
        String applyTo = null;
        boolean durationPeriodError = false;
        boolean prnNotVisible = false;
        boolean dateOfMonthError = false;
        boolean daysOnError = false;
        String everyXHint = null;
        String doseValue = null;
        String daysOfWeekLabel = null;
        String scheduleStartDateText = null;
        boolean scheduleTypeMissing = false;
        boolean daysOffError = false;
        boolean frequencyMissing = false;
        String startDateText = null;
        String daysOnInput = null;
        boolean doseGreaterThanZero = false;
        boolean dateStopError = false;
        boolean xxWeeksError = false;
        boolean prnError = false;
        String prnFrequencyHint = null;
        boolean doseError = false;
        String endDateText = null;
        String daysOnDisplay = null;
        String dateStopText = null;
        String everyXValue = null;
        boolean daysLayoutVisible = false;
        boolean prnLayoutVisible = false;
        boolean startLayoutVisible = false;
        String indicationSuggestions = null;
        boolean durationItemVisible = false;
        boolean weekdayChipsVisible = false;
        boolean notesItemVisible = false;
        boolean endDateInputVisible = false;
        boolean endLayoutVisible = false;
        Integer daysVisibility = null;
        boolean needLocationOfAdmin = false;
        boolean headerLayoutVisible = false;
        boolean timesLayoutVisible = false;
        String everyXTitle = null;
        boolean urgentSwitchVisible = false;
        boolean intervalInputVisible = false;
        boolean monthChipsVisible = false;
        String orderDescription = null;

        // Skips the whole read phase unless a LiveData, view model or full-rebind bit is set. The
        // mask covers bits 0 to 42 and 44 but not 43, so a pass caused only by setFragment reads
        // nothing; example: 0x80000000000 & 0x17ffffffffff is 0.
        if ((dirtyFlags & 0x17ffffffffffL) != 0) {
            // Every read block tests its own bit together with bits 42 and 44, here 0x140000000001
            // for local field 0. When only another LiveData changed, this getter is not called and
            // uomMismatch keeps its default, which is harmless because the apply block tests the
            // same mask.
            if ((dirtyFlags & 0x140000000001L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getUomMismatch();
                }
                // Ties this LiveData to local field 0 so its changes come back through
                // onFieldChange case 0; a different object moves the observer to it, and null
                // removes it, which covers a view model swap and a null view model.
                updateLiveDataRegistration(0, data);
                // safeUnbox turns a null Boolean into false, so a missing LiveData, or one with no
                // value yet, reads as false instead of throwing.
                uomMismatch = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140000000002L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getEveryXError();
                }
                updateLiveDataRegistration(1, data);
                everyXError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140000000004L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getApplyToError();
                }
                updateLiveDataRegistration(2, data);
                applyToError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140000000008L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getSummary();
                }
                updateLiveDataRegistration(3, data);
                // String and Integer values are taken as they are, so an unset LiveData passes
                // null on to the view setter.
                if (data != null) {
                    summary = data.getValue();
                }
            }
            if ((dirtyFlags & 0x140000000010L) != 0) {
                LiveData<Integer> data = null;
                if (viewModel != null) {
                    data = viewModel.getPrnMaxInterval();
                }
                updateLiveDataRegistration(4, data);
                if (data != null) {
                    prnMaxInterval = data.getValue();
                }
            }
            if ((dirtyFlags & 0x140000000020L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getIndicationsForUse();
                }
                updateLiveDataRegistration(5, data);
                if (data != null) {
                    indicationsForUse = data.getValue();
                }
            }
            if ((dirtyFlags & 0x140000000040L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getAdditionalDirectionsError();
                }
                updateLiveDataRegistration(6, data);
                additionalDirectionsError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140000000080L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getDurationPeriod();
                }
                updateLiveDataRegistration(7, data);
                if (data != null) {
                    durationPeriod = data.getValue();
                }
            }
            // Plain getters are not observed, so they refresh only on bit 42 or 44; if a value
            // such as isPrnType or getEveryXTitle changes, the views follow only after
            // setViewModel or invalidateAll.
            long viewModelFlags = dirtyFlags & 0x140000000000L;
            if (viewModelFlags != 0) {
                NewClinicalOrder order = null;
                if (viewModel != null) {
                    daysLayoutVisible = viewModel.isEveryXMonthType();
                    prnLayoutVisible = viewModel.isPrnType();
                    startLayoutVisible = viewModel.isWeeklyRecurring();
                    indicationSuggestions = viewModel.getIndicationsForUseText();
                    durationItemVisible = viewModel.isEndDateSpecificDate();
                    weekdayChipsVisible = viewModel.isWeekdayChipsVisible();
                    notesItemVisible = viewModel.isMultipleDailyFrequency();
                    endDateInputVisible = viewModel.isTopical();
                    // order may be null; then orderDescription stays null and instructionsText is
                    // given null.
                    order = viewModel.getOrder();
                    endLayoutVisible = viewModel.isDaysOnOff();
                    daysVisibility = viewModel.getDefaultInputCount();
                    needLocationOfAdmin = viewModel.needsLocationOfAdmin();
                    headerLayoutVisible = viewModel.isNotTopical();
                    timesLayoutVisible = viewModel.isEveryXSchedule();
                    everyXTitle = viewModel.getEveryXTitle();
                    urgentSwitchVisible = viewModel.requiresLocation();
                    intervalInputVisible = viewModel.isEndDateDuration();
                    monthChipsVisible = viewModel.isMonthChipsVisible();
                }
                if (viewModelFlags != 0) {
                    dirtyFlags |= weekdayChipsVisible ? 0x400000000000L : 0x200000000000L;
                }
                if (order != null) {
                    orderDescription = order.getDescription();
                }
            }
            if ((dirtyFlags & 0x140000000100L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getDurationEndError();
                }
                updateLiveDataRegistration(8, data);
                durationEndError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140000000200L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getDateOfMonthText();
                }
                updateLiveDataRegistration(9, data);
                if (data != null) {
                    dateOfMonthText = data.getValue();
                }
            }
            if ((dirtyFlags & 0x140000000400L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getDaysOffInput();
                }
                updateLiveDataRegistration(10, data);
                if (data != null) {
                    daysOffInput = data.getValue();
                }
            }
            if ((dirtyFlags & 0x140000000800L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getIndicationError();
                }
                updateLiveDataRegistration(11, data);
                indicationError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140000001000L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getDateStartError();
                }
                updateLiveDataRegistration(12, data);
                dateStartError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140000002000L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getDoseWithinLimit();
                }
                updateLiveDataRegistration(13, data);
                doseWithinLimit = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140000004000L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getAdditionalDirections();
                }
                updateLiveDataRegistration(14, data);
                if (data != null) {
                    additionalDirections = data.getValue();
                }
            }
            if ((dirtyFlags & 0x140000008000L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getUomMissing();
                }
                updateLiveDataRegistration(15, data);
                uomMissing = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140000010000L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getDaysOfWeekError();
                }
                updateLiveDataRegistration(16, data);
                daysOfWeekError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140000020000L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getApplyTo();
                }
                updateLiveDataRegistration(17, data);
                if (data != null) {
                    applyTo = data.getValue();
                }
            }
            if ((dirtyFlags & 0x140000040000L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getDurationPeriodError();
                }
                updateLiveDataRegistration(18, data);
                durationPeriodError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140000080000L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getPrnVisible();
                }
                updateLiveDataRegistration(19, data);
                // Inverts prnVisible into the disable-edit flag. With a value of true the flag is
                // false and quantityInput stays editable; with false or null the value unboxes to
                // false, inverts to true, and editing is disabled.
                prnNotVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(data != null
                        ? data.getValue() : null)));
            }
            if ((dirtyFlags & 0x140000100000L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getDateOfMonthError();
                }
                updateLiveDataRegistration(20, data);
                dateOfMonthError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140000200000L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getDaysOnError();
                }
                updateLiveDataRegistration(21, data);
                daysOnError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140000400000L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getEveryXHint();
                }
                updateLiveDataRegistration(22, data);
                if (data != null) {
                    everyXHint = data.getValue();
                }
            }
            if ((dirtyFlags & 0x140000800000L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getDoseValue();
                }
                updateLiveDataRegistration(23, data);
                if (data != null) {
                    doseValue = data.getValue();
                }
            }
            if ((dirtyFlags & 0x140001000000L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getDaysOfWeekLabel();
                }
                updateLiveDataRegistration(24, data);
                if (data != null) {
                    daysOfWeekLabel = data.getValue();
                }
            }
            if ((dirtyFlags & 0x140002000000L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getScheduleStartDateText();
                }
                updateLiveDataRegistration(25, data);
                if (data != null) {
                    scheduleStartDateText = data.getValue();
                }
            }
            if ((dirtyFlags & 0x140004000000L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getScheduleTypeMissing();
                }
                updateLiveDataRegistration(26, data);
                scheduleTypeMissing = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140008000000L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getDaysOffError();
                }
                updateLiveDataRegistration(27, data);
                daysOffError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140010000000L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getFrequencyMissing();
                }
                updateLiveDataRegistration(28, data);
                frequencyMissing = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140020000000L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getDateStartText();
                }
                updateLiveDataRegistration(29, data);
                if (data != null) {
                    startDateText = data.getValue();
                }
            }
            if ((dirtyFlags & 0x140040000000L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getDaysOnInput();
                }
                updateLiveDataRegistration(30, data);
                if (data != null) {
                    daysOnInput = data.getValue();
                }
            }
            if ((dirtyFlags & 0x140080000000L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getDoseGreaterThanZero();
                }
                updateLiveDataRegistration(31, data);
                doseGreaterThanZero = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140100000000L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getDateStopError();
                }
                updateLiveDataRegistration(32, data);
                dateStopError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140200000000L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getXxWeeksError();
                }
                updateLiveDataRegistration(33, data);
                xxWeeksError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140400000000L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getPrnError();
                }
                updateLiveDataRegistration(34, data);
                prnError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x140800000000L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getPrnFrequencyHint();
                }
                updateLiveDataRegistration(35, data);
                if (data != null) {
                    prnFrequencyHint = data.getValue();
                }
            }
            if ((dirtyFlags & 0x141000000000L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getDoseError();
                }
                updateLiveDataRegistration(36, data);
                doseError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            if ((dirtyFlags & 0x142000000000L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getEndDateText();
                }
                updateLiveDataRegistration(37, data);
                if (data != null) {
                    endDateText = data.getValue();
                }
            }
            if ((dirtyFlags & 0x144000000000L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getDaysOnDisplay();
                }
                updateLiveDataRegistration(38, data);
                if (data != null) {
                    daysOnDisplay = data.getValue();
                }
            }
            if ((dirtyFlags & 0x148000000000L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getDateStopText();
                }
                updateLiveDataRegistration(39, data);
                if (data != null) {
                    dateStopText = data.getValue();
                }
            }
            if ((dirtyFlags & 0x150000000000L) != 0) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getComplete();
                }
                updateLiveDataRegistration(40, data);
                complete = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            }
            // everyXValue is local field 41; its mask 0x160000000000 is bits 44, 42 and 41.
            if ((dirtyFlags & 0x160000000000L) != 0) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getEveryXValue();
                }
                updateLiveDataRegistration(41, data);
                if (data != null) {
                    everyXValue = data.getValue();
                }
            }
        }
        // Recomputed from the same snapshot as in the read phase, so the plain-getter values are
        // applied exactly when they were read.
        long viewModelFlags = dirtyFlags & 0x140000000000L;
        boolean contentLayoutVisible;
        if (viewModelFlags != 0) {
            // Shown when either chip row is shown: weekday false and month true gives true, and
            // both false gives false.
            contentLayoutVisible = weekdayChipsVisible ? true : monthChipsVisible;
        } else {
            contentLayoutVisible = false;
        }
        if (viewModelFlags != 0) {
            ViewBindingAdapters.setVisibilityFlag(this.headerLayout, headerLayoutVisible);
            ViewBindingAdapters.setVisibilityFlag(this.contentLayout, contentLayoutVisible);
            // The checked state is set before the listener setup further down, so on the first
            // pass the value from needsLocationOfAdmin is applied while checkedListener is not yet
            // attached.
            CompoundButtonBindingAdapter.setChecked(this.urgentSwitch, needLocationOfAdmin);
            ViewBindingAdapters.setVisibilityFlag(this.urgentSwitch, urgentSwitchVisible);
            ViewBindingAdapters.setVisibilityFlag(this.endDateInput, endDateInputVisible);
            // Suggestions come from getIndicationsForUseText, a plain getter, while the field
            // value comes from the indicationsForUse LiveData, so the two refresh on different
            // bits.
            this.frequencyInput.setSuggestions(indicationSuggestions);
            TextViewBindingAdapter.setText(this.instructionsText, orderDescription);
            ViewBindingAdapters.setVisibilityFlag(this.prnLayout, prnLayoutVisible);
            ViewBindingAdapters.setVisibilityFlag(this.startLayout, startLayoutVisible);
            ViewBindingAdapters.setVisibilityFlag(this.endLayout, endLayoutVisible);
            ViewBindingAdapters.setVisibilityFlag(this.durationItem, durationItemVisible);
            ViewBindingAdapters.setVisibilityFlag(this.timesLayout, timesLayoutVisible);
            this.timesInput.setItemTitle(everyXTitle);
            ViewBindingAdapters.setVisibilityFlag(this.daysLayout, daysLayoutVisible);
            // getDefaultInputCount returns an Integer that goes as it is to
            // SingleLineTextInputView.setVisibility for both daysInput and timeInput; with a null
            // view model it stays null.
            SingleLineTextInputView.setVisibility(this.daysInput, daysVisibility);
            ViewBindingAdapters.setVisibilityFlag(this.weekdayChips, weekdayChipsVisible);
            ViewBindingAdapters.setVisibilityFlag(this.intervalInput, intervalInputVisible);
            // summaryItem and timesInput share everyXTitle, everyXHint and everyXValue, so they
            // show the same text, while each has its own required-mark LiveData: everyXError for
            // timesInput and xxWeeksError for summaryItem.
            this.summaryItem.setItemTitle(everyXTitle);
            ViewBindingAdapters.setVisibilityFlag(this.monthChips, monthChipsVisible);
            SingleLineTextInputView.setVisibility(this.timeInput, daysVisibility);
            ViewBindingAdapters.setVisibilityFlag(this.notesItem, notesItemVisible);
        }
        // Runs only for bit 44, which invalidateAll alone sets, so the inverse and click listeners
        // are attached on the first pass and on each full invalidation, not on setViewModel.
        if ((dirtyFlags & 0x100000000000L) != 0) {
            // The first argument is null, so no further checked-change callback is chained; only
            // checkedListener reacts to the switch.
            CompoundButtonBindingAdapter.setListeners(this.urgentSwitch, null, checkedListener);
            SingleLineTextInputView.setTextWatcher(this.startDateInput, firstFieldListener);
            SingleLineTextInputView.setTextWatcher(this.endDateInput, secondFieldListener);
            SingleLineTextInputView.setTextWatcher(this.frequencyInput, thirdFieldListener);
            SingleLineTextInputView.setTextWatcher(this.quantityInput, fourthFieldListener);
            // Each call in this block hands one view and one numbered listener to the same runtime
            // method; the pairs are routeInput 10, saveButton 8, cancelButton 9, durationItem 12,
            // weekdayItem 5, summaryItem 3, resetButton 13, dayOfMonthItem 4, patientSummary 1,
            // nextButton 2, backButton 11, scheduleLayout 6 and startItem 7.
            com.appdynamics.eumagent.runtime.b.x(this.routeInput, this.clickListener10);
            com.appdynamics.eumagent.runtime.b.x(this.saveButton, this.clickListener8);
            com.appdynamics.eumagent.runtime.b.x(this.cancelButton, this.clickListener9);
            com.appdynamics.eumagent.runtime.b.x(this.durationItem, this.clickListener12);
            SingleLineTextInputView.setTextWatcher(this.timesInput, fifthFieldListener);
            SingleLineTextInputView.setTextWatcher(this.daysInput, sixthFieldListener);
            com.appdynamics.eumagent.runtime.b.x(this.weekdayItem, this.clickListener5);
            SingleLineTextInputView.setTextWatcher(this.intervalInput, seventhFieldListener);
            SingleLineTextInputView.setTextWatcher(this.unitInput, eighthFieldListener);
            com.appdynamics.eumagent.runtime.b.x(this.summaryItem, this.clickListener3);
            com.appdynamics.eumagent.runtime.b.x(this.resetButton, this.clickListener13);
            com.appdynamics.eumagent.runtime.b.x(this.dayOfMonthItem, this.clickListener4);
            SingleLineTextInputView.setTextWatcher(this.dateInput, ninthFieldListener);
            SingleLineTextInputView.setTextWatcher(this.timeInput, tenthFieldListener);
            com.appdynamics.eumagent.runtime.b.x(this.patientSummary, this.clickListener1);
            com.appdynamics.eumagent.runtime.b.x(this.nextButton, this.clickListener2);
            com.appdynamics.eumagent.runtime.b.x(this.backButton, this.clickListener11);
            com.appdynamics.eumagent.runtime.b.x(this.scheduleLayout, this.clickListener6);
            com.appdynamics.eumagent.runtime.b.x(this.startItem, this.clickListener7);
        }
        // From here each view write reuses the mask of the read block for its value, so only
        // values read in this pass are applied. Example: a change to summary alone leaves
        // dirtyFlags at 0x8, which passes only the 0x140000000008 test before the quantityInput
        // value.
        if ((dirtyFlags & 0x140000004000L) != 0) {
            // The value set here is the additionalDirections text that firstFieldListener writes
            // when the user types, so the field and the LiveData end each round trip in step.
            SingleLineTextInputView.setItemValue(this.startDateInput, additionalDirections);
        }
        if ((dirtyFlags & 0x140000000040L) != 0) {
            this.startDateInput.setShowRequireMark(additionalDirectionsError);
        }
        if ((dirtyFlags & 0x140000020000L) != 0) {
            SingleLineTextInputView.setItemValue(this.endDateInput, applyTo);
        }
        if ((dirtyFlags & 0x140000000004L) != 0) {
            this.endDateInput.setShowRequireMark(applyToError);
        }
        if ((dirtyFlags & 0x140000000020L) != 0) {
            SingleLineTextInputView.setItemValue(this.frequencyInput, indicationsForUse);
        }
        if ((dirtyFlags & 0x140000000800L) != 0) {
            this.frequencyInput.setShowRequireMark(indicationError);
        }
        if ((dirtyFlags & 0x140800000000L) != 0) {
            this.quantityInput.setHint(prnFrequencyHint);
        }
        // prnMaxInterval stays a possibly null Integer and goes straight to
        // SingleLineTextInputView.setVisibility.
        if ((dirtyFlags & 0x140000000010L) != 0) {
            SingleLineTextInputView.setVisibility(this.quantityInput, prnMaxInterval);
        }
        if ((dirtyFlags & 0x140000080000L) != 0) {
            // Editing is disabled whenever prnVisible is false or unset, as worked through in the
            // read block.
            this.quantityInput.setDisableEdit(prnNotVisible);
        }
        if ((dirtyFlags & 0x140000000008L) != 0) {
            SingleLineTextInputView.setItemValue(this.quantityInput, summary);
        }
        if ((dirtyFlags & 0x140400000000L) != 0) {
            this.quantityInput.setShowRequireMark(prnError);
        }
        if ((dirtyFlags & 0x142000000000L) != 0) {
            this.durationItem.setItemValue(endDateText);
        }
        if ((dirtyFlags & 0x140000000100L) != 0) {
            this.durationItem.setShowRequireMark(durationEndError);
        }
        if ((dirtyFlags & 0x140000400000L) != 0) {
            this.timesInput.setHint(everyXHint);
            this.summaryItem.setHint(everyXHint);
        }
        // Both views receive the same everyXValue whenever bit 41, 42 or 44 is set.
        if ((dirtyFlags & 0x160000000000L) != 0) {
            SingleLineTextInputView.setItemValue(this.timesInput, everyXValue);
            this.summaryItem.setItemValue(everyXValue);
        }
        if ((dirtyFlags & 0x140000000002L) != 0) {
            this.timesInput.setShowRequireMark(everyXError);
        }
        if ((dirtyFlags & 0x144000000000L) != 0) {
            SingleLineTextInputView.setItemValue(this.daysInput, daysOnDisplay);
        }
        // One error LiveData marks two inputs, so a change to daysOnError sets or clears both
        // marks together.
        if ((dirtyFlags & 0x140000200000L) != 0) {
            this.daysInput.setShowRequireMark(daysOnError);
            this.timeInput.setShowRequireMark(daysOnError);
        }
        if ((dirtyFlags & 0x140000000200L) != 0) {
            this.weekdayItem.setItemValue(dateOfMonthText);
        }
        if ((dirtyFlags & 0x140000100000L) != 0) {
            this.weekdayItem.setShowRequireMark(dateOfMonthError);
        }
        if ((dirtyFlags & 0x140010000000L) != 0) {
            this.weekdayChips.setShowRequireMark(frequencyMissing);
        }
        if ((dirtyFlags & 0x140000000080L) != 0) {
            SingleLineTextInputView.setItemValue(this.intervalInput, durationPeriod);
        }
        if ((dirtyFlags & 0x140000040000L) != 0) {
            this.intervalInput.setShowRequireMark(durationPeriodError);
        }
        if ((dirtyFlags & 0x140000800000L) != 0) {
            SingleLineTextInputView.setItemValue(this.unitInput, doseValue);
        }
        if ((dirtyFlags & 0x141000000000L) != 0) {
            this.unitInput.setShowRequireMark(doseError);
        }
        if ((dirtyFlags & 0x140200000000L) != 0) {
            this.summaryItem.setShowRequireMark(xxWeeksError);
        }
        // resetButton is enabled only while getComplete holds true; null counts as false.
        if ((dirtyFlags & 0x150000000000L) != 0) {
            this.resetButton.setEnabled(complete);
        }
        if ((dirtyFlags & 0x140004000000L) != 0) {
            this.monthChips.setShowRequireMark(scheduleTypeMissing);
        }
        if ((dirtyFlags & 0x140001000000L) != 0) {
            this.dayOfMonthItem.setItemValue(daysOfWeekLabel);
        }
        if ((dirtyFlags & 0x140000010000L) != 0) {
            this.dayOfMonthItem.setShowRequireMark(daysOfWeekError);
        }
        if ((dirtyFlags & 0x140000000400L) != 0) {
            SingleLineTextInputView.setItemValue(this.dateInput, daysOffInput);
        }
        if ((dirtyFlags & 0x140008000000L) != 0) {
            this.dateInput.setShowRequireMark(daysOffError);
        }
        if ((dirtyFlags & 0x140040000000L) != 0) {
            SingleLineTextInputView.setItemValue(this.timeInput, daysOnInput);
        }
        // timeChips takes its error message from uomMismatch and its required mark from
        // uomMissing, two LiveData with separate bits, 0 and 15.
        if ((dirtyFlags & 0x140000000001L) != 0) {
            this.timeChips.setShowErrorMessage(uomMismatch);
        }
        if ((dirtyFlags & 0x140000008000L) != 0) {
            this.timeChips.setShowRequireMark(uomMissing);
        }
        // patientSummary is enabled only while doseGreaterThanZero is true; null counts as false.
        if ((dirtyFlags & 0x140080000000L) != 0) {
            this.patientSummary.setEnabled(doseGreaterThanZero);
        }
        // nextButton is enabled only while doseWithinLimit is true; null counts as false.
        if ((dirtyFlags & 0x140000002000L) != 0) {
            this.nextButton.setEnabled(doseWithinLimit);
        }
        // backButton shows scheduleStartDateText, refreshed on bit 25.
        if ((dirtyFlags & 0x140002000000L) != 0) {
            this.backButton.setItemValue(scheduleStartDateText);
        }
        if ((dirtyFlags & 0x140020000000L) != 0) {
            this.scheduleLayout.setItemValue(startDateText);
        }
        if ((dirtyFlags & 0x140000001000L) != 0) {
            this.scheduleLayout.setShowRequireMark(dateStartError);
        }
        // startItem shows dateStopText, refreshed on bit 39.
        if ((dirtyFlags & 0x148000000000L) != 0) {
            this.startItem.setItemValue(dateStopText);
        }
        // startItem's required mark comes from dateStopError on bit 32, the last of the guarded
        // writes.
        if ((dirtyFlags & 0x140100000000L) != 0) {
            this.startItem.setShowRequireMark(dateStopError);
        }
    }
}
