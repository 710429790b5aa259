package com.norsatix.peandroid.ui.addorders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.EndDateType;
import com.norsatix.peandroid.api.order.model.FrequencyType;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.order.model.NewClinicalOrderSchedule;
import com.norsatix.peandroid.api.order.model.OrdersConfiguration;
import com.norsatix.peandroid.api.order.model.ScheduleType;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;
import com.norsatix.peandroid.ui.addorders.viewmodel.EditNewOrderScheduleViewModel;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListDialog;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListFragment;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickableNumber;
import com.norsatix.peandroid.util.BasePickListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

import pe.prinotix.EditNewOrderScheduleBinding;
import pe.solrovan.UniqueKeys;
import pe.selveto.EditNewOrderScheduleViewModelFactory;
import pe.io.StreamUtils;
import pe.mitavel.base.DatePickerHelper;
import pe.calnovan.OrderScheduleUtils;

/**
 * Edits a new order schedule backed by an {@link EditNewOrderScheduleViewModel}.
 */
public class EditNewOrderScheduleFragment extends PEBaseFragment {
    private EditNewOrderScheduleViewModel viewModel;

    private EditNewOrderScheduleBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_new_order_schedule, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        bindViewListeners();
        setupToolbar();
        observeViewModel();
        return binding.getRoot();
    }

    /**
     * With an empty or null message the title is dropped and the host's generic error is shown
     * instead.
     */
    private void showMessageDialog(String title, String message) {
        if (TextUtils.isEmpty(message)) {
            hostActivity.showError(null);
        } else {
            hostActivity.createAlertDialog(hostActivity,
                    title,
                    message,
                    getString(R.string.ok),
                    null, null, null)
                    .show();
        }
    }

    /**
     * Handle UI actions from the viewmodel.
     *
     * @param viewAction
     *          The given viewAction to handle.
     */
    private void handleViewAction(EditNewOrderScheduleViewModel.ViewActions viewAction) {
        // Only ORDER_SCHEDULE_SAVED is handled; NONE and any other action are ignored.
        switch (viewAction) {
            case ORDER_SCHEDULE_SAVED:
                Intent resultIntent = new Intent();
                // The result goes back to the target fragment set in newInstance, with the view
                // model's schedule under ORDER_SCHEDULE.
                resultIntent.putExtra(UniqueKeys.PrimaryKeys.ORDER_SCHEDULE, viewModel.getSchedule());
                postResult(Activity.RESULT_OK, resultIntent);
                break;
        }
    }

    /**
     * Builds the view model from the values stored on the host activity.
     */
    private void initViewModel() {
        Resident resident = hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.RESIDENT);
        NewClinicalOrder order = hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.NEW_ORDER);

        // Extract the value from the host.
        @Nullable NewClinicalOrderSchedule editedSchedule = StreamUtils.deepCopy((NewClinicalOrderSchedule) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.ORDER_SCHEDULE));
        final OrdersConfiguration orderSetupData = hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.ORDERS_CONFIGURATION);

        //  The schedule mode comes from the arguments.
        final int scheduleMode = getArguments().getInt(UniqueKeys.SCHEDULE_MODE, 2);

        //  Initialize the factory.
        final EditNewOrderScheduleViewModelFactory viewModelFactory =
                new EditNewOrderScheduleViewModelFactory(scheduleMode,
                        resident,
                        order,
                        editedSchedule,
                        orderSetupData);

        //  Finally, set the instance.
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(EditNewOrderScheduleViewModel.class);
    }

    private void setupToolbar() {
        binding.toolbar
                .setup(hostActivity, false, null,
                        true, null)
                .setNavigationOnClickListener(this::onNavigateBackClicked);
    }

    /**
     * Observers registered on the same LiveData run in registration order, so for a schedule type
     * change the title, rebind and chip selection update in that sequence.
     */
    private void observeViewModel() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::updateLoadingState);
        viewModel.getScheduleTypeLive().observe(getViewLifecycleOwner(), this::updateTitle);

        // LiveData replays its latest value to a new observer, so the action is reset first.
        // Otherwise a recreated view would post the saved result again.
        viewModel.getViewActions().setValue(EditNewOrderScheduleViewModel.ViewActions.NONE);
        viewModel.getViewActions().observe(getViewLifecycleOwner(), this::handleViewAction);

        // Same reason as above: a message left over from an earlier view would otherwise reopen
        // its dialog.
        viewModel.getMessage().setValue(null);
        viewModel.getMessage().observe(getViewLifecycleOwner(), this::handleDialogMessage);

        //  Land some resources into the view.
        viewModel.getScheduleTypeLive().observe(getViewLifecycleOwner(), this::refreshOnScheduleTypeChange);
        viewModel.getEndDateType().observe(getViewLifecycleOwner(), this::refreshOnEndDateTypeChange);
        viewModel.getSelectedFrequency().observe(getViewLifecycleOwner(), this::refreshOnItemChange);

        //  Land some lists into the view.
        viewModel.getUomOptions().observe(getViewLifecycleOwner(), this::setMeasurementItems);
        viewModel.getSelectedUomItem().observe(getViewLifecycleOwner(), this::setMeasurementSelection);

        viewModel.getFrequencyOptions().observe(getViewLifecycleOwner(), this::setFrequencyItems);
        viewModel.getSelectedFrequency().observe(getViewLifecycleOwner(), this::setFrequencySelection);

        viewModel.getScheduleTypeOptions().observe(getViewLifecycleOwner(), this::setScheduleTypeItems);
        viewModel.getScheduleTypeLive().observe(getViewLifecycleOwner(), this::setScheduleTypeSelection);

        viewModel.getEndDateOptions().observe(getViewLifecycleOwner(), this::setEndDateTypeItems);
        viewModel.getEndDateType().observe(getViewLifecycleOwner(), this::setEndDateTypeSelection);

        viewModel.getPrnAdminType().observe(getViewLifecycleOwner(), this::selectRecurrenceButton);
    }

    /**
     * Marshall data binding and set listeners.
     */
    private void bindViewListeners() {
        binding.setFragment(this);
        binding.setViewModel(viewModel);
        binding.patientSummary.bind(hostActivity, viewModel.getResident());

        // Every check event in this group is reversed at once; uncheck events and NO_ID pass
        // through unchanged.
        binding.frequencyToggleGroup.addOnButtonCheckedListener(EditNewOrderScheduleFragment::handleToggleChecked);
        binding.urgentSwitch.setOnCheckedChangeListener(this::onSwitchCheckedChanged);

        binding.timeChips.setButtonClickListener(this::onMeasurementClicked);
        binding.timeChips.setSelectChangeListener(this::onMeasurementSelected);

        binding.weekdayChips.setButtonClickListener(this::onFrequencyClicked);
        binding.weekdayChips.setSelectChangeListener(this::onFrequencySelected);

        binding.monthChips.setButtonClickListener(this::onScheduleTypeClicked);
        binding.monthChips.setSelectChangeListener(this::onScheduleTypeSelected);

        binding.dayChips.setSelectChangeListener(this::onEndDateTypeSelected);

        setScrollRestoreEnabled(true);
    }

    private static void handleToggleChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (checkedId != View.NO_ID && isChecked) {
            group.uncheck(checkedId);
        }
    }

    private void onSwitchCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        viewModel.setNeedLocationOfAdmin(isChecked);
    }

    private void onMeasurementClicked(View view) {
        showMeasurementPicker();
    }

    /**
     * Assumes the chip group reports at least one selection; only the first is used.
     */
    private void onMeasurementSelected(List<PickListAcceptable<?>> selections) {
        viewModel.setUom((Integer) selections.get(0).getId());
    }

    private void onFrequencyClicked(View view) {
        showFrequencyPicker();
    }

    private void onFrequencySelected(List<PickListAcceptable<?>> selections) {
        viewModel.setFrequency((Integer) selections.get(0).getId());
    }

    private void onScheduleTypeClicked(View view) {
        showScheduleTypePicker();
    }

    private void onScheduleTypeSelected(List<PickListAcceptable<?>> selections) {
        viewModel.setScheduleType((Integer) selections.get(0).getId());
    }

    private void onEndDateTypeSelected(List<PickListAcceptable<?>> selections) {
        viewModel.setEndDateType((Integer) selections.get(0).getId());
    }

    private void onNavigateBackClicked(View view) {
        hostActivity.onBackPressed();
    }

    private void updateLoadingState(Boolean isLoading) {
        if (isLoading != null && isLoading) {
            hostActivity.showProgress();
        } else {
            hostActivity.hideProgress();
        }
    }

    /**
     * The parameter shadows the field, so the label has to be read through this.viewModel; the
     * emitted value itself is ignored.
     */
    private void updateTitle(ScheduleType viewModel) {
        binding.titleText.setText(getString(R.string.edit_new_order_schedule_title, this.viewModel.getScheduleTemplateDesc()));
    }

    /**
     * Clearing the message after showing it makes each message a one-shot; the null check stops
     * that reset from opening an empty dialog.
     */
    private void handleDialogMessage(AddOrderBaseViewModel.ViewMessage viewMessage) {
        if (viewMessage != null) {
            showMessageDialog(viewMessage.getTitle(), viewMessage.getText());
            viewModel.getMessage().setValue(null);
        }
    }

    /**
     * This event is received every time the schedule type has changed. Rebind.
     *
     * @param ignored
     *              A value from the schedule type change.
     */
    private void refreshOnScheduleTypeChange(ScheduleType ignored) {
        // Setting the same view model again makes the binding re-evaluate its expressions, so
        // views that depend on the schedule type refresh.
        binding.setViewModel(viewModel);
    }

    /**
     * This event is received every time the end type has changed. Rebind.
     *
     * @param ignored
     *              A value from the end type change.
     */
    private void refreshOnEndDateTypeChange(EndDateType ignored) {
        binding.setViewModel(viewModel);
    }

    /**
     * This event is received every time an item has changed. Rebind.
     *
     * @param ignored
     *              A value from the item change.
     */
    private void refreshOnItemChange(BasePickListItem ignored) {
        binding.setViewModel(viewModel);
    }

    /**
     * Responds to the measurement values.
     *
     * @param availableUnitsOfMeasurements
     *          A list of available items.
     */
    private void setMeasurementItems(List<BasePickListItem> availableUnitsOfMeasurements) {
        binding.timeChips.setItems(new ArrayList<>(availableUnitsOfMeasurements));
    }

    private void setMeasurementSelection(BasePickListItem selectedItem) {
        binding.timeChips.setSelectedItems(Collections.singletonList(selectedItem));
    }

    /**
     * Sets the frequencies in the view.
     *
     * @param frequencies
     *          A list of frequencies for the view.
     */
    private void setFrequencyItems(List<BasePickListItem> frequencies) {
        binding.weekdayChips.setItems(new ArrayList<>(frequencies));
    }

    private void setFrequencySelection(BasePickListItem selectedItem) {
        binding.weekdayChips.setSelectedItems(Collections.singletonList(selectedItem));
    }

    /**
     * Sets the schedule types in the view.
     *
     * @param scheduleTypes
     *          A list of schedule types for the view.
     */
    private void setScheduleTypeItems(List<BasePickListItem> scheduleTypes) {
        binding.monthChips.setItems(new ArrayList<>(scheduleTypes));
    }

    /**
     * scheduleType must be non-null here, or getCode() throws. The item carries only the code,
     * with null as its second argument.
     */
    private void setScheduleTypeSelection(ScheduleType scheduleType) {
        binding.monthChips.setSelectedItems(Collections.singletonList(new BasePickListItem(scheduleType.getCode(), null)));
    }

    /**
     * Sets the end date types in the view.
     *
     * @param endDateTypes
     *          A list of end date types for the view.
     */
    private void setEndDateTypeItems(List<BasePickListItem> endDateTypes) {
        binding.dayChips.setItems(new ArrayList<>(endDateTypes));
    }

    /**
     * endDateType must be non-null here, or getCode() throws.
     */
    private void setEndDateTypeSelection(EndDateType endDateType) {
        binding.dayChips.setSelectedItems(Collections.singletonList(new BasePickListItem(endDateType.getCode(), null)));
    }

    /**
     * Select the specific button frequency.
     *
     * @param buttonCode
     *      The given button code to make active.
     */
    private void selectRecurrenceButton(String buttonCode) {
        // Only the codes "P", "H" and "M" check a button. Any other code, or null, changes
        // nothing, and no button is ever unchecked here.
        MaterialButton button = null;
        if ("P".equals(buttonCode)) {
            button = binding.routeInput;
        } else if ("H".equals(buttonCode)) {
            button = binding.saveButton;
        } else if ("M".equals(buttonCode)) {
            button = binding.cancelButton;
        }

        if (button != null) {
            button.setChecked(true);
        }
    }

    /**
     * @param itemId
     *          The primary key for the selected item.
     * @param item
     *          A given item in our pick list to evaluate.
     *
     * @return
     *          true, if the given item has the given id.
     */
    private static boolean matchesItemId(final Integer itemId, final BasePickListItem item) {
        // itemId must be non-null; showDayPicker only calls this after checking. Null items never
        // match.
        return null != item && itemId.equals(item.getId());
    }

    /**
     * Called when the user finishes selecting a date in the EndDate picker.
     */
    private void onEndDateSelected(String dateId, OffsetDateTime lastDayToExecute) {
        viewModel.setScheduleEndDateTime(lastDayToExecute.withOffsetSameInstant(ZoneOffset.UTC));
    }

    /**
     * Callback when they select an "every X" value.
     *
     * @param items The values selected.
     */
    private void onEveryXSelected(final List<PickableNumber> items) {
        // Stores the chosen item's name rather than an id. An empty selection leaves the value
        // untouched.
        if (!items.isEmpty()) {
            viewModel.getEveryXValue().setValue(items.get(0).getName());
        }
    }

    /**
     * Callback invoked when the user finishes choosing a schedule type.
     *
     * @param item
     *          The selected schedule type items.
     */
    private void onScheduleTypeChosen(final List<BasePickListItem> item) {
        if (!item.isEmpty()) {
            viewModel.setScheduleType(item.get(0).getId());
        }
    }

    /**
     * Callback when they select the days of week for the schedule.
     *
     * @param selectedDaysOfWeek
     *            The selected days of week.
     */
    private void onDaysOfWeekSelected(List selectedDaysOfWeek) {
        viewModel.setDaysOfWeek(selectedDaysOfWeek);
    }

    /**
     * Called when the user finishes selecting a date in the StartDate picker.
     */
    private void onStartDateSelected(String dateId, OffsetDateTime firstDayToExecute) {
        viewModel.setScheduleStartDateTime(firstDayToExecute.withOffsetSameInstant(ZoneOffset.UTC));
    }

    /**
     * Callback when they select the secondary start days.
     *
     * @param items
     *          The day(s) selected.
     */
    private void onSecondaryStartDaysSelected(final List<BasePickListItem> items) {
        if (!items.isEmpty()) {
            viewModel.setDateOfMonth(items.get(0).getId());
        }
    }

    /**
     * Called when the user finishes choosing a "Start days" offset in the picker.
     *
     * @param items
     *      The selected start days offset items.
     */
    private void onStartDayOffsetSelected(final List<BasePickListItem> items) {
        if (!items.isEmpty()) {
            viewModel.setDateStart(items.get(0).getId());
        }
    }

    /**
     * Called when the user finishes choosing an "End days" offset in the picker.
     *  @param items
     *            The selected end days offset items.
     */
    private void onEndDayOffsetSelected(final List<BasePickListItem> items) {
        if (!items.isEmpty()) {
            viewModel.setDateStop(items.get(0).getId());
        }
    }

    /**
     * Standard new instance call.
     *
     * @param hostActivity
     *          The {@link PEBaseActivity } holding the fragment values.
     * @param subscriber
     *          The fragment that receives the result.
     * @param requestCode
     *          The request code for the result.
     * @param scheduleMode
     *          The mode under which the schedule should operate.
     * @param resident
     *          A given patient object - The selected patient.
     * @param order
     *          A given order to persist
     * @param schedule
     *          The order schedule to persist.
     * @param orderSetupData
     *          The setup options for the current facility
     */
    public static EditNewOrderScheduleFragment newInstance(final PEBaseActivity hostActivity,
                                                           Fragment subscriber,
                                                           int requestCode,
                                                           int scheduleMode,
                                                           final @NonNull Resident resident,
                                                           final @NonNull NewClinicalOrder order,
                                                           final @NonNull NewClinicalOrderSchedule schedule,
                                                           final @NonNull OrdersConfiguration orderSetupData) {
        // Only the schedule mode goes in the arguments. The model objects are held by the host
        // activity and read back in initViewModel.
        final EditNewOrderScheduleFragment fragment = new EditNewOrderScheduleFragment();
        fragment.setTargetFragment(subscriber, requestCode);

        // Link the data to the host.
        hostActivity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        hostActivity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.NEW_ORDER, order);
        hostActivity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.ORDER_SCHEDULE, schedule);
        hostActivity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.ORDERS_CONFIGURATION, orderSetupData);

        final Bundle arguments = new Bundle();
        arguments.putInt(UniqueKeys.SCHEDULE_MODE, scheduleMode);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getScreenName() {
        return "Edit Order Schedule";
    }

    /**
     * Shows a single-select picker of day offsets.
     */
    private void showDayPicker(final String dialogTitle,
                               final Integer currentSelectedDateId,
                               final Integer minDays,
                               final Integer maxDays,
                               final PickListDialog.SelectionCallback<BasePickListItem> onItemSelectedListener) {
        // Builds offsets from minDays to maxDays. The current offset is preselected only when it
        // is non-null and matches an item id; otherwise the picker opens with nothing selected.
        final List<BasePickListItem> items = OrderScheduleUtils.buildDayPickList(minDays,
                maxDays,
                true);

        final List<BasePickListItem> preselectedItems;

        if (currentSelectedDateId != null) {
            preselectedItems = items.stream()
                    .filter(item -> matchesItemId(currentSelectedDateId, item))
                    .collect(Collectors.toList());
        } else {
            preselectedItems = new ArrayList<>();
        }

        //  Finally, show the dialog.
        new PickListDialog<>(hostActivity,
                items,
                onItemSelectedListener)
                .setSelectedItems(preselectedItems)
                .setSelectImmediately(true)
                .setTitle(dialogTitle)
                .show();
    }

    public void showStartDaysPicker() {
        // The current end offset is passed as this picker's maxDays and the start offset as the
        // end picker's minDays. For example, with start 3 and end 10 the start picker is bounded
        // by 10 and the end picker by 3, so a chosen start never passes the end.
        this.showDayPicker(getString(R.string.edit_new_order_schedule_start_days_title),
                viewModel.getDateStart(),
                1,
                viewModel.getDateStop(),
                this::onStartDayOffsetSelected);
    }

    public void showEndDaysPicker() {
        this.showDayPicker(getString(R.string.edit_new_order_schedule_end_days_title),
                viewModel.getDateStop(),
                viewModel.getDateStart(),
                null,
                this::onEndDayOffsetSelected);
    }

    public void showMeasurementPicker() {
        // Request code 1 must match the case in onActivityResult that routes the result to
        // selectUom.
        final ArrayList<BasePickListItem> items = new ArrayList<>(BasePickListItem.toPickList(viewModel.getOrderConfig().getAllUOMMap(), true));
        hostActivity.replaceFragment(PickListFragment.newInstanceWithPreselected(this,
                1,
                items,
                BasePickListItem.findById(items, viewModel.getSchedule().getUomId()),
                R.layout.list_item_picklist,
                getString(R.string.edit_new_order_schedule_measurement_title))
                .setReturnOnSelect(true)
                .setSearchEnabled(true));
    }

    /**
     * Handle generic picker results.
     *
     * @param requestCode
     *          A request code emitted by this activity or a descendant.
     * @param resultCode
     *          The result code emitted by this activity or a descendant.
     * @param data
     *          The associated return data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored. Codes 1 and 0 are the ones passed by
        // showMeasurementPicker and showFrequencyPicker.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    BasePickListItem selectedEntry = (BasePickListItem) data.getSerializableExtra("extra_selected_item");
                    if (null != selectedEntry) {
                        viewModel.setUom(selectedEntry.getId());
                    }
                    return;

                case 0:
                    selectedEntry = (BasePickListItem) data.getSerializableExtra("extra_selected_item");
                    if (null != selectedEntry && selectedEntry.getId() != null) {
                        viewModel.setFrequency(selectedEntry.getId());
                    }
                    return;
            }
        }
    }

    public void showFrequencyPicker() {
        // Only reportable frequencies are offered. Request code 0 routes the result to
        // selectFrequency in onActivityResult.
        final ArrayList<BasePickListItem> items = new ArrayList<>(BasePickListItem.toPickList(FrequencyType.filterReportable(viewModel.getFrequencyMap()), false));

        hostActivity.replaceFragment(PickListFragment.newInstanceWithPreselected(this,
                0,
                items,
                BasePickListItem.findById(items, viewModel.getSchedule().getStdFreqId()),
                R.layout.list_item_picklist,
                getString(R.string.edit_new_order_schedule_frequency))
                .setReturnOnSelect(true)
                .setSearchEnabled(true));
    }

    /**
     * Marks unsaved work if the schedule has unsaved changes, otherwise clears it.
     */
    @Override
    public boolean isScrollRestoreReady() {
        // Refreshes the unsaved-work flag as a side effect each time this is asked, before
        // deferring to the base class.
        if (viewModel.hasChanges()) {
            markUnsavedWork(getString(R.string.unsaved_warning_dialog_text));
        } else {
            clearUnsavedWork();
        }
        return super.isScrollRestoreReady();
    }

    public void showEveryXPicker() {
        // Offers PickableNumber.range(1, 4). The current everyXValue is preselected by building a
        // new PickableNumber from it.
        new PickListDialog<>(hostActivity,
                PickableNumber.range(1, 4),
                this::onEveryXSelected)
                .setSelectedItems(Collections.singletonList(new PickableNumber(viewModel.getSchedule().getEveryXValue())))
                .setTitle(viewModel.getEveryXTitle())
                .setSelectImmediately(true)
                .show();
    }

    public void showScheduleTypePicker() {
        // Gather the schedule type items
        ArrayList<BasePickListItem> scheduleTypeItems = new ArrayList<>(BasePickListItem.toPickList(ScheduleType.filterRecurringValues(viewModel.getOrderConfig().getScheduleTypeMap()),
                false));
        // Sorting by id keeps the order fixed no matter how the schedule type map iterates. Only
        // recurring types are offered.
        scheduleTypeItems.sort(PickListAcceptable.PickListComparators.ID_COMPARATOR);

        new PickListDialog<>(hostActivity,
                scheduleTypeItems,
                this::onScheduleTypeChosen)
                .setSelectedItem(BasePickListItem.findById(scheduleTypeItems, viewModel.getSchedule().getScheduleTypeId()))
                .setTitleRes(R.string.edit_new_order_schedule_type)
                .setSelectImmediately(true)
                .show();
    }

    public void showDaysOfWeekPicker() {
        final List selectedItems = viewModel.getSelectedDaysOfWeek();

        // Multi-select with no immediate select, so the whole set arrives together in
        // onDaysOfWeekSelected.
        new PickListDialog<>(hostActivity,
                viewModel.getAllDaysOfWeek(),
                this::onDaysOfWeekSelected)
                .setSelectedItems(selectedItems)
                .setMultiSelect(true)
                .setTitleRes(R.string.edit_new_order_schedule_specific_days_of_week)
                .show();
    }

    public void showStartDatePicker() {
        final OffsetDateTime startDate = viewModel.getScheduleStartDateTime().getValue();
        // Without a start date the picker is skipped.
        if (startDate == null) {
            return;
        }

        final ZoneId zoneId = viewModel.getResident().getZoneId();

        new DatePickerHelper(hostActivity, false).showDatePicker("start_date",
                startDate.atZoneSameInstant(zoneId).toOffsetDateTime(),
                viewModel.getResident().getResidentDateTime(),
                viewModel.getCutoffDateTime(),
                this::onStartDateSelected);
    }

    public void showEndDatePicker() {
        // No end date picker until a start date exists, because the start date is also passed as
        // one of its bounds.
        if (viewModel.getScheduleStartDateTime().getValue() == null) {
            return;
        }

        final OffsetDateTime startDateTime = viewModel.getScheduleStartDateTime().getValue();

        OffsetDateTime orderEndDate = viewModel.getScheduleEndDateTime();

        //  If null, use the current start date time (strictly for displaying a default date to the user).
        if (orderEndDate == null) {
            orderEndDate = viewModel.getScheduleStartDateTime().getValue();
        }

        new DatePickerHelper(hostActivity, false).showDatePicker("end_date",
                orderEndDate.atZoneSameInstant(viewModel.getResident().getZoneId()).toOffsetDateTime(),
                startDateTime.atZoneSameInstant(viewModel.getResident().getZoneId()).toOffsetDateTime(),
                null,
                this::onEndDateSelected);
    }

    public void showSecondaryStartDaysPicker() {
        // Bounded below by 1 with no maxDays, unlike the start and end offset pickers, which bound
        // each other.
        this.showDayPicker(getString(R.string.edit_new_order_schedule_start_days_title),
                viewModel.getDateOfMonth(),
                1,
                null,
                this::onSecondaryStartDaysSelected);
    }

    @Override
    public int getScrollViewId() {
        return R.id.scroll_view;
    }

}
