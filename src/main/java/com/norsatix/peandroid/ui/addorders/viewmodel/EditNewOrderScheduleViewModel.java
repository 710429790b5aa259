/*
 * Backs a screen that edits one schedule of a new clinical order, exposing LiveData for each
 * input, option list and error flag while keeping a working copy of the schedule in step with
 * them. Input LiveData feed MediatorLiveData observers that write parsed values into the working
 * copy, recompute per-field error flags from its validators and recompute one overall completeness
 * flag. The pick-list setters for uom, frequency, schedule type and end date type write the
 * schedule directly and rebuild option lists through PickListState filters, and some of them call
 * each other. subscribeToBus wires the observers and seeds the inputs from the schedule while
 * suppressUpdates holds completeness still, then refreshes completeness and errors once. A second
 * copy taken at construction lets hasChanges detect edits, and saveSchedule submits resident,
 * order and working schedule, reporting success through viewActions and failure through the
 * message stream.
 */
package com.norsatix.peandroid.ui.addorders.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.DayOfWeek;
import com.norsatix.peandroid.api.order.model.DurationType;
import com.norsatix.peandroid.api.order.model.EndDateType;
import com.norsatix.peandroid.api.order.model.FrequencyType;
import com.norsatix.peandroid.api.order.model.InputFieldEnums;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.order.model.NewClinicalOrderSchedule;
import com.norsatix.peandroid.api.order.model.OrdersConfiguration;
import com.norsatix.peandroid.api.order.model.RequireLocationRoA;
import com.norsatix.peandroid.api.order.model.ScheduleTemplate;
import com.norsatix.peandroid.api.order.model.ScheduleType;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.util.BasePickListItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.OffsetDateTime;

import pe.calnovan.PeStrings;
import pe.synorio.OrderSubmitter;
import pe.h3.OrderResult;
import pe.text.StringUtils;
import pe.calnovan.DateUtils;
import pe.calnovan.OrderScheduleUtils;
import pe.calnovan.ViewUtils;

/**
 * View model for adding or updating an order schedule.
 */
public class EditNewOrderScheduleViewModel extends AddOrderBaseViewModel {
    /**
     * Sentinel used only by getEveryXUnitLabel to mean that no string resource applies; it is
     * turned into an empty label instead of being passed to getString.
     */
    private static final int INVALID_ID = -1;
    /**
     * Prn admin codes
     */
    private static final String PRN = "P";
    /**
     * Stored in the schedule's prnAdmin when an interval is chosen; the unit of that interval goes
     * separately into prnAdminUnits as HOUR or MIN, while PRN alone carries no unit.
     */
    private static final String INTERVAL = "I";
    /**
     * Unit code for an interval in hours; it is also the value selectedPrnAdmin takes for that
     * choice, and applyPrnInterval caps intervals in this unit at 168.
     */
    private static final String HOUR = "H";
    /**
     * Minutes counterpart of HOUR; applyPrnInterval caps it at 10080, which is 168 × 60, so both
     * units allow the same span.
     */
    private static final String MIN = "M";
    /**
     * Compared with a strict less-than: doseWithinLimit turns false at exactly 999999, and
     * incrementDose stops adding once the parsed dose reaches this value.
     */
    private static final double MAX_DOSE = 999999.0;
    /**
     * Step shared by incrementDose and decrementDose, converted with BigDecimal.valueOf so the
     * arithmetic happens in decimal.
     */
    private static final long DOSE_INCREMENT = 1L;

    /**
     * Dose value text
     */
    private final MutableLiveData<String> doseValue = new MutableLiveData<>();
    /**
     * The selected uom item
     */
    private final MutableLiveData<BasePickListItem> selectedUom = new MutableLiveData<>();
    /**
     * The available options of uom.
     */
    private final MutableLiveData<List<BasePickListItem>> uomOptions = new MutableLiveData<>();
    /**
     * The selected frequency item
     */
    private final MutableLiveData<BasePickListItem> selectedFrequency = new MutableLiveData<>();
    /**
     * The available options of Frequency.
     */
    private final MutableLiveData<List<BasePickListItem>> frequencyOptions = new MutableLiveData<>();
    /**
     * The schedule type.
     */
    private final MutableLiveData<ScheduleType> scheduleTypeLive = new MutableLiveData<>();
    /**
     * The available options of schedule type.
     */
    private final MutableLiveData<List<BasePickListItem>> scheduleTypeOptions = new MutableLiveData<>();
    /**
     * The available options of end date type
     */
    private final MutableLiveData<List<BasePickListItem>> endDateOptions = new MutableLiveData<>();
    /**
     * Every xxx days, every xxx month, every xxx weeks days on
     */
    private final MutableLiveData<String> daysOnInput = new MutableLiveData<>();
    /**
     * Every xxx days, every xxx month, every xxx weeks days off
     */
    private final MutableLiveData<String> daysOffInput = new MutableLiveData<>();
    /**
     * Every xxx days, every xxx month, every xxx weeks days on display
     */
    private final MutableLiveData<String> daysOnDisplay = new MutableLiveData<>();
    /**
     * Specific days of month days of month
     */
    private final MutableLiveData<String> dateOfMonthText = new MutableLiveData<>();
    /**
     * Date start text
     */
    private final MutableLiveData<String> dateStartText = new MutableLiveData<>();
    /**
     * Date stop text
     */
    private final MutableLiveData<String> dateStopText = new MutableLiveData<>();
    /**
     * The value text of every xxx days/weeks/months
     */
    private final MediatorLiveData<String> everyXValue = new MediatorLiveData<>();
    /**
     * hint of every xxx
     */
    private final MediatorLiveData<String> everyXHint = new MediatorLiveData<>();
    /**
     * days of week summary: text of days of week
     */
    private final MediatorLiveData<String> daysOfWeekLabel = new MediatorLiveData<>();
    /**
     * Apply to input
     */
    private final MutableLiveData<String> applyToText = new MutableLiveData<>();
    /**
     * Schedule start date time
     */
    private final MutableLiveData<OffsetDateTime> scheduleStartDateTime = new MutableLiveData<>();

    /**
     * text format of the schedule start date time
     */
    private final MediatorLiveData<String> scheduleStartDateText = new MediatorLiveData<>();

    /**
     * Schedule end date type. If not valid, indefinite is used
     */
    private final MutableLiveData<EndDateType> selectedEndDateType = new MutableLiveData<>();

    /**
     * end date associated with schedule end date type
     */
    private final MutableLiveData<String> endDateText = new MutableLiveData<>();

    /**
     * duration associated with schedule end date type
     */
    private final MutableLiveData<String> durationPeriod = new MutableLiveData<>();

    /**
     * indication for use
     */
    private final MutableLiveData<String> indicationsForUseText = new MutableLiveData<>();
    /**
     * Additional directions for the order
     */
    private final MutableLiveData<String> additionalDirectionsText = new MutableLiveData<>();
    /**
     * Value set for the selected prn admin type
     */
    private final MutableLiveData<Integer> prnMaxInterval = new MutableLiveData<>();
    /**
     * Summary of current Selection
     */
    private final MutableLiveData<String> summary = new MutableLiveData<>();
    /**
     * the frequency hint based on prn_admin
     */
    private final MediatorLiveData<String> prnFrequencyHint = new MediatorLiveData<>();
    /**
     * the admin type
     */
    private final MutableLiveData<String> selectedPrnAdmin = new MutableLiveData<>();

    /**
     * whether the prn admin is an interval
     */
    private final MediatorLiveData<Boolean> prnVisible = new MediatorLiveData<>();

    /**
     * Whether the schedule is complete.
     */
    private final MediatorLiveData<Boolean> complete = new MediatorLiveData<>();
    /**
     * Indication error
     */
    private final MediatorLiveData<Boolean> indicationError = new MediatorLiveData<>();
    /**
     * Additional direction error
     */
    private final MediatorLiveData<Boolean> additionalDirectionsError = new MediatorLiveData<>();
    /**
     * the dose error
     */
    private final MediatorLiveData<Boolean> doseValueError = new MediatorLiveData<>();
    /**
     * the uom is missing
     */
    private final MediatorLiveData<Boolean> uomMissing = new MediatorLiveData<>();
    /**
     * the uom differs from the other schedules of the order
     */
    private final MediatorLiveData<Boolean> uomMismatch = new MediatorLiveData<>();
    /**
     * the frequency is missing
     */
    private final MediatorLiveData<Boolean> frequencyMissing = new MediatorLiveData<>();
    /**
     * the schedule type is missing
     */
    private final MediatorLiveData<Boolean> scheduleTypeMissing = new MediatorLiveData<>();
    /**
     * the every xxx error
     */
    private final MediatorLiveData<Boolean> everyXError = new MediatorLiveData<>();
    /**
     * the date of month error
     */
    private final MediatorLiveData<Boolean> dateOfMonthError = new MediatorLiveData<>();
    /**
     * days ON error
     */
    private final MediatorLiveData<Boolean> daysOnError = new MediatorLiveData<>();
    /**
     * days OFF error
     */
    private final MediatorLiveData<Boolean> daysOffError = new MediatorLiveData<>();
    /**
     * specific date start error
     */
    private final MediatorLiveData<Boolean> dateStartError = new MediatorLiveData<>();
    /**
     * specific date stop error
     */
    private final MediatorLiveData<Boolean> dateStopError = new MediatorLiveData<>();
    /**
     * apply to error
     */
    private final MediatorLiveData<Boolean> applyToError = new MediatorLiveData<>();
    /**
     * days of week error
     */
    private final MediatorLiveData<Boolean> daysOfWeekError = new MediatorLiveData<>();
    /**
     * xx weeks error
     */
    private final MediatorLiveData<Boolean> xxWeeksError = new MediatorLiveData<>();
    /**
     * prn frequency error
     */
    private final MediatorLiveData<Boolean> prnError = new MediatorLiveData<>();
    /**
     * duration period error
     */
    private final MediatorLiveData<Boolean> durationPeriodError = new MediatorLiveData<>();
    /**
     * duration end error
     */
    private final MediatorLiveData<Boolean> durationEndError = new MediatorLiveData<>();
    /**
     * Dose is within the limit: true if dose is less than 999999
     */
    private final MediatorLiveData<Boolean> doseWithinLimit = new MediatorLiveData<>();
    /**
     * dose greater than zero
     */
    private final MediatorLiveData<Boolean> dosePositive = new MediatorLiveData<>();

    /**
     * Result for view actions
     */
    private final MutableLiveData<ViewActions> viewActions = new MutableLiveData<>();
    /**
     * Used only in requestSave; its callback hands the response and the offline flag to
     * onOrderScheduleResult.
     */
    private final OrderSubmitter orderRepository;
    /**
     * Read only in onOrderScheduleResult: 1 looks the saved directions up by the schedule's id, 2
     * by key 0, and any other value leaves the directions unchanged.
     */
    private final int mode;
    private final Resident resident;
    /**
     * Supplies the uom consistency check, the controlled substance code for the cutoff date, the
     * route and discharge flag for location checks, and is submitted together with the schedule.
     */
    private final NewClinicalOrder order;
    /**
     * Baseline for hasChanges; initStartDate is the only code that writes to it, filling in a
     * missing start date.
     */
    private final NewClinicalOrderSchedule originalSchedule;
    /**
     * Working copy that setters and observers write into and that validators and isComplete read
     * from; this is the object submitted on save.
     */
    private final NewClinicalOrderSchedule schedule;
    /**
     * Source of the uom, frequency, schedule type, end date type, template, route and indication
     * maps used to build option lists and labels.
     */
    private final OrdersConfiguration config;
    /**
     * Filter of all uom
     */
    private PickListState uomFilter;
    /**
     * Filter of all frequency
     */
    private PickListState frequencyFilter;
    /**
     * Filter of all schedule type
     */
    private PickListState scheduleTypeFilter;
    /**
     * Filter of all end date type
     */
    private PickListState endDateFilter;
    /**
     * Whether the schedule was saved
     */
    private boolean scheduleSaved;
    /**
     * View model level edit lock while updating UI state programmatically.
     */
    private boolean suppressUpdates;

    /**
     * Edits go to a deep copy while a second deep copy of the caller's object is kept as
     * originalSchedule, so hasChanges can compare the two. subscribeToBus runs last, after every
     * final field it reads has been assigned.
     */
    public EditNewOrderScheduleViewModel(int mode, @NonNull OrderSubmitter orderRepository, @NonNull Resident resident, @NonNull NewClinicalOrder order, @NonNull NewClinicalOrderSchedule schedule, @NonNull OrdersConfiguration config) {
        super();
        this.mode = mode;
        this.orderRepository = orderRepository;
        this.resident = resident;
        this.order = order;
        // Baseline and working copy both come from the caller's schedule, so hasChanges compares
        // two equal states until an edit lands in the working copy.
        this.originalSchedule = PeStrings.deepCopy(schedule);
        this.schedule = PeStrings.deepCopy(schedule);
        this.config = config;
        subscribeToBus();
    }

    /**
     * One of the completeness hooks that subscribeToBus registers on complete; the argument is not
     * needed because schedule.isComplete() reads the working copy, and the hook does nothing while
     * suppressUpdates is set.
     */
    private void onEndDateTextChanged(final String endDateText) {
        refreshCompleteness();
    }

    private void onDurationPeriodChanged(final String durationPeriod) {
        refreshCompleteness();
    }

    private void onApplyToChanged(final String applyTo) {
        refreshCompleteness();
    }

    private void onPrnAdminChanged(final String prnAdmin) {
        refreshCompleteness();
    }

    private void onSummaryChanged(final String summary) {
        refreshCompleteness();
    }

    /**
     * Writes the typed text into the schedule before validating, so isValidDoseValue judges the
     * new value; as a MediatorLiveData source observer it runs only while doseValueError has an
     * active observer.
     */
    private void onDoseValueChanged(final String doseString) {
        schedule.setDoseValue(doseString);
        doseValueError.setValue(!schedule.isValidDoseValue());
    }

    /**
     * A null item is what setUom publishes for an id found in neither the dose nor the quantity
     * uom map, so this flag also covers unknown ids.
     */
    private void updateUomMissing(final BasePickListItem uomItem) {
        uomMissing.setValue(uomItem == null);
    }

    private PickListState createEndDateFilter(final Map<Integer, String> endDateMap, final EndDateType endDateType) {
        // The full end date map is narrowed for the current schedule type first, so this must run
        // after scheduleTypeLive holds the new type, as setScheduleType arranges.
        final Map<Integer, String> filteredEndDateMap = EndDateType.filterForSchedule(getScheduleType(), endDateMap);
        // The code list names INDEFINITE, DURATION and SPECIFIC_DATE, and the last argument is the
        // selected code or null when no type has been chosen yet.
        return new PickListState(filteredEndDateMap,
                Arrays.asList(EndDateType.INDEFINITE.getCode(),
                        EndDateType.DURATION.getCode(),
                        EndDateType.SPECIFIC_DATE.getCode()),
                endDateType == null ? null : endDateType.getCode());
    }

    /**
     * Updates uom mismatch flag against the other schedules of the order.
     *
     * @param selectedUomItem current selected uom item.
     */
    private void updateUomMismatch(final BasePickListItem selectedUomItem) {
        // No mismatch is reported while nothing is selected; otherwise the flag is the negation of
        // the order's check that all schedules share this working schedule's uom.
        uomMismatch.setValue(selectedUomItem != null && !order.hasAllSchedulesSameUomId(schedule));
    }

    /**
     * get the unit label of every xx days, weeks or months.
     */
    private String getEveryXUnitLabel() {
        // Reads the type from the schedule rather than from scheduleTypeLive, so it already
        // reflects updateScheduleType when setScheduleType publishes the new type.
        final ScheduleType scheduleType = ScheduleType.fromCode(schedule.getScheduleTypeId());
        final int id;
        // Checks run in this order, so a type matching more than one predicate takes the first
        // matching label, days before weeks before months.
        if (scheduleType.isEveryXxDay()) {
            id = R.string.edit_new_order_schedule_every_days;
        } else if (scheduleType.isDayOfWeekSchedule()) {
            id = R.string.edit_new_order_schedule_every_weeks;
        } else if (scheduleType.isEveryXMonthType()) {
            id = R.string.edit_new_order_schedule_every_months;
        } else {
            id = INVALID_ID;
        }
        // For example an every-xx-day type yields the days string, while a type matching none of
        // the three predicates yields an empty string.
        return id == INVALID_ID ? "" : PEApplication.getInstance().getString(id);
    }

    private void updateFrequencyMissing(final BasePickListItem frequencyItem) {
        frequencyMissing.setValue(frequencyItem == null);
    }

    private void updateScheduleTypeMissing(final ScheduleType scheduleType) {
        // UNDEFINED counts as missing, which is the type setFrequency selects when the frequency
        // moves away from an interval-based one.
        scheduleTypeMissing.setValue(scheduleType == null || scheduleType == ScheduleType.UNDEFINED);
    }

    private String getEveryXTitlePrefix() {
        final ScheduleType scheduleType = ScheduleType.fromCode(schedule.getScheduleTypeId());
        // Only day and month every-x types get the prefix, so a weekly title carries no prefix
        // even though getEveryXUnitLabel gives it a weeks label.
        if (scheduleType.isEveryXxDayOrMonth()) {
            return PEApplication.getInstance().getString(R.string.edit_new_order_schedule_every_x);
        }
        return "";
    }

    /**
     * Maps the stored prnAdmin and prnAdminUnits pair back to the single code selectedPrnAdmin
     * uses, the reverse of setPrnAdmin: "P" gives P, "I" with "H" gives H, "I" with "M" gives M.
     */
    private void updatePrnAdminUnit() {
        final String prnAdminUnitString;
        if (PRN.equals(schedule.getPrnAdmin())) {
            prnAdminUnitString = PRN;
        } else if (INTERVAL.equals(schedule.getPrnAdmin())) {
            if (HOUR.equals(schedule.getPrnAdminUnits())) {
                prnAdminUnitString = HOUR;
            } else if (MIN.equals(schedule.getPrnAdminUnits())) {
                prnAdminUnitString = MIN;
            } else {
                // An interval with an unknown unit leaves selectedPrnAdmin without a value, so its
                // observers are not triggered from here.
                return;
            }

        } else {
            return;
        }

        selectedPrnAdmin.setValue(prnAdminUnitString);
    }

    /**
     * On schedule update result.
     */
    private void onOrderScheduleResult(final PccStatusResponse pccStatusResponse, final boolean offlineSubmission) {
        // postValue keeps every update in this callback valid from any thread; loading is cleared
        // before either outcome is handled.
        getLoading().postValue(false);
        final OrderResult result = OrderResult.from(pccStatusResponse);
        if (result.isSuccess()) {
            // Set before the saved action is posted, so hasChanges reports false from this point
            // even though the two schedule copies now differ.
            scheduleSaved = true;
            // Mode 1 looks the directions up by schedule id, mode 2 by key 0
            if (mode == 1) {
                schedule.setScheduleDirections(result.getSchedule()
                        .get(schedule.getOrderScheduleId()));
            } else if (mode == 2) {
                schedule.setScheduleDirections(result.getSchedule().get(0));
            }
            // Tells the view the save finished; viewActions starts at NONE when subscribeToBus
            // runs.
            viewActions.postValue(ViewActions.ORDER_SCHEDULE_SAVED);
        } else {
            // On failure the response's detail message is shown under the validation error title,
            // and scheduleSaved stays false so hasChanges still compares the copies.
            final String title = PEApplication.getInstance().getString(R.string.validation_error);
            getMessage().postValue(new ViewMessage(title, result.getDetailMessage()));
        }

    }

    private void refreshEveryXValue(final ScheduleType scheduleType) {
        // The argument is not consulted; the displayed value always comes from the schedule's
        // every-x value, and setting it also feeds everyXError, daysOnError, xxWeeksError and
        // complete.
        everyXValue.setValue(ViewUtils.formatInt(schedule.getEveryXValue()));
    }

    private void clearEndDateFields() {
        // Clears the end-date inputs with completeness recalculation held off; the error observers
        // on both fields still run, and onDurationPeriodTyped passes the null period into the
        // schedule.
        suppressUpdates = true;
        endDateText.setValue(null);
        durationPeriod.setValue(null);
        // Lowered again before setEndDateType continues, so the later updateAllErrors and any
        // refreshCompleteness see real values.
        suppressUpdates = false;
    }

    private void updateEveryXHint(final ScheduleType scheduleType) {
        // Hint is blank when the type has no unit label; otherwise the label is formatted into the
        // hint string.
        final String prefix = getEveryXUnitLabel();
        if (StringUtils.isEmpty(prefix)) {
            everyXHint.setValue("");
        } else {
            everyXHint.setValue(PEApplication.getInstance().getString(R.string.edit_new_order_schedule_every_x_hint,
                    prefix));
        }
    }

    private void clearDerivedFields() {
        // Resets the type-specific text fields when the schedule type changes; refreshCompleteness
        // stays idle while the nulls propagate, but the field error observers still run and write
        // the nulls into the schedule through onDaysOnTyped, onDaysOnUpdated, onDaysOffTyped and
        // onEveryXTextChanged.
        suppressUpdates = true;

        daysOnInput.setValue(null);
        daysOffInput.setValue(null);
        daysOnDisplay.setValue(null);
        dateOfMonthText.setValue(null);
        dateStartText.setValue(null);
        dateStopText.setValue(null);
        everyXValue.setValue(null);
        daysOfWeekLabel.setValue(null);
        // Lowered before setScheduleType applies the new type, because setScheduleType calls
        // refreshCompleteness itself once the type is in place.
        suppressUpdates = false;
    }

    private void onEveryXTextChanged(final String text) {
        // Parses the text into the schedule first, then checks the month duration warning, which
        // reads the value just written.
        updateEveryXFromText(text);
        updateDurationWarning();
    }

    /**
     * Creates the frequency filter from the given frequency map.
     */
    private PickListState createFrequencyFilter(final Map<Integer, String> frequencyMap, final BasePickListItem today) {

        // Short display labels for the four most common frequencies, given to PickListState
        // alongside the full map; the same four codes form the list argument.
        final Map<Integer, String> displayFrequencyMap = new HashMap<>();
        displayFrequencyMap.put(FrequencyType.ONE_TIME_A_DAY.getCode(), "Daily");
        displayFrequencyMap.put(FrequencyType.TWO_TIMES_A_DAY.getCode(), "BID");
        displayFrequencyMap.put(FrequencyType.THREE_TIMES_A_DAY.getCode(), "TID");
        displayFrequencyMap.put(FrequencyType.AT_BEDTIME.getCode(), "QHS");


        return new PickListState(frequencyMap,
                displayFrequencyMap,
                Arrays.asList(FrequencyType.ONE_TIME_A_DAY.getCode(),
                        FrequencyType.TWO_TIMES_A_DAY.getCode(),
                        FrequencyType.THREE_TIMES_A_DAY.getCode(),
                        FrequencyType.AT_BEDTIME.getCode()),
                today == null ? null : today.getId());
    }

    /**
     * The argument is ignored because setDateOfMonth writes the schedule before updating the text
     * that triggers this check.
     */
    private void updateDateOfMonthError(final String text) {
        dateOfMonthError.setValue(!schedule.isValidDateOfMonth());
    }

    /**
     * Stores the typed days-on text in the schedule, validates it and rechecks the every-x-month
     * duration warning, which depends on days-on.
     */
    private void onDaysOnTyped(final String text) {
        schedule.setDaysOn(text);
        daysOnError.setValue(!schedule.isValidDaysOn());
        updateDurationWarning();
    }

    /**
     * Runs when everyXValue changes: days-on is revalidated against the new every-x value without
     * writing days-on again.
     */
    private void updateDaysOnError(final String text) {
        daysOnError.setValue(!schedule.isValidDaysOn());
        updateDurationWarning();
    }

    /**
     * Same steps as onDaysOnTyped but driven by daysOnDisplay, so whichever of the two fields
     * changed last decides the stored days-on.
     */
    private void onDaysOnUpdated(final String text) {
        schedule.setDaysOn(text);
        daysOnError.setValue(!schedule.isValidDaysOn());
        updateDurationWarning();
    }

    private void onDaysOffTyped(final String text) {
        // Unlike days-on, days-off does not take part in the duration warning, so no warning check
        // follows.
        schedule.setDaysOff(text);
        daysOffError.setValue(!schedule.isValidDaysOff());
    }

    private void applyEndDateType(final EndDateType type) {
        // The id is written first, then the end data the type does not use is cleared: indefinite
        // drops both duration and end date, duration drops the end date and fixes the duration
        // unit to days, specific date drops the duration.
        schedule.setScheduleEndDateTypeId(type.getCode());
        if (type.isIndefinite()) {
            schedule.setScheduleDuration((Integer) null);
            schedule.setScheduleEndDateTime(null);
        } else if (type.isDuration()) {
            schedule.setScheduleEndDateTime(null);
            schedule.setScheduleDurationTypeId(DurationType.DAY.getCode());
        } else if (type.isSpecificDate()) {
            schedule.setScheduleDuration((Integer) null);
        }
        // Any other type only changes the id before completeness is recomputed.
        refreshCompleteness();
    }

    private void updateDateStartError(final String text) {
        // The argument is ignored; setDateStart stores the day in the schedule before the text
        // changes.
        dateStartError.setValue(!schedule.isValidDateStart());
    }

    private void updateDateStopError(final String text) {
        dateStopError.setValue(!schedule.isValidDateStop());
    }

    private void onDateStopRevalidated(final String text) {
        // Registered on dateStartText as well, so picking a new start day re-runs the stop check
        // without the stop text changing.
        dateStopError.setValue(!schedule.isValidDateStop());
    }

    private void onIndicationsTyped(final String indicationsForUse) {
        // enforceMaxLength only posts the trimmed text, so the untrimmed text is stored here first
        // and replaced when the posted value comes back through this same observer.
        enforceMaxLength(indicationsForUseText, InputFieldEnums.INDICATION_FOR_USE);
        schedule.setIndicationsForUse(indicationsForUse);
        indicationError.setValue(!schedule.isValidIndicationForUse());
    }

    private void refreshDaysOfWeekText(final ScheduleType type) {
        // Reformats from the schedule's day flags whenever the schedule type changes, after
        // updateScheduleType has adjusted them.
        daysOfWeekLabel.setValue(formatDaysOfWeek());
    }

    private void onAdditionalDirectionsTyped(final String directions) {
        enforceMaxLength(additionalDirectionsText, InputFieldEnums.ADDITIONAL_DIRECTIONS);
        schedule.setAdditionalDirections(directions);
        // Only length is enforced for additional directions; the error flag is always reset to
        // false.
        additionalDirectionsError.postValue(false);
    }

    private void onApplyToTyped(final String applyTo) {
        enforceMaxLength(applyToText, InputFieldEnums.APPLY_TO);
        schedule.setApplyTo(applyTo);
        // Same pattern as the other text fields: trim check, store, then validate the stored
        // value.
        applyToError.setValue(!schedule.isValidApplyTo());
    }

    private void refreshStartDate(final OffsetDateTime startDatetime) {
        // Formats the schedule's start rather than the argument, in the resident's zone;
        // setScheduleStartDateTime writes the schedule before the LiveData, so the two agree.
        scheduleStartDateText.setValue(schedule.getScheduleStartDateTime()
                .atZoneSameInstant(resident.getZoneId())
                .format(DateUtils.getThreeTenFormatter()));
        // A message is posted only when an end date exists and no longer fits the new start; an
        // indefinite or duration schedule gets no popup.
        if (!schedule.isValidDurationEndDate() && schedule.getScheduleEndDateTime() != null) {
            showValidationError(PEApplication.getInstance().getString(R.string.edit_new_order_schedule_date_validate_msg));
        }
    }

    private void onDurationPeriodTyped(final String text) {
        // The text goes into the schedule unparsed and the schedule's own validator decides the
        // error flag.
        schedule.setScheduleDuration(text);
        durationPeriodError.setValue(!schedule.isValidDurationPeriod());
    }

    private void onDurationEndTyped(final String text) {
        final boolean validDurationEndDate = schedule.isValidDurationEndDate();
        // The popup appears only when an end date is present, so clearing the end date sets the
        // error flag silently.
        if (!validDurationEndDate && schedule.getScheduleEndDateTime() != null) {
            showValidationError(PEApplication.getInstance().getString(R.string.edit_new_order_schedule_date_validate_msg));
        }
        durationEndError.setValue(!validDurationEndDate);
    }

    private void updateDaysOfWeekError(final String text) {
        // The argument is ignored; the label is derived from the schedule's flags, which
        // setDaysOfWeek writes before setting it.
        daysOfWeekError.setValue(!schedule.isValidDaysOfWeek());
    }

    private void updateXxWeeksError(final String text) {
        // Revalidates the week count whenever everyXValue changes; the value itself was written by
        // onEveryXTextChanged.
        xxWeeksError.setValue(!schedule.isValidXxWeeks());
    }

    private void onPrnIntervalTyped(final String text) {
        // Runs when summary changes: the summary text is handed to applyPrnInterval, then PRN
        // completeness is checked on the result.
        applyPrnInterval(text);
        prnError.setValue(!schedule.isPrnComplete());
    }

    private void updateDurationWarning() {
        // Warns only for every-x-month schedules with a valid month count and a days-on value that
        // fails the monthly check.
        if (getScheduleType().isEveryXMonth()
                && schedule.isValidXxMonths()
                && schedule.getDaysOn() != null
                && !schedule.isValidDaysOnForEveryXMonths()) {

            final int months = ViewUtils.unboxInt(schedule.getXxMonths());
            // Arguments for a 3 month schedule are 84, 3 and 28, since the first is 28 × months.
            final String warning = PEApplication.getInstance().getString(R.string.edit_new_order_schedule_duration_warning,
                    28 * months,
                    months,
                    28);
            // Posted, not returned, so each qualifying edit of every-x or days-on posts a fresh
            // message.
            getMessage().postValue(new ViewMessage(PEApplication.getInstance().getString(R.string.validation_error), warning));
        }
    }

    private void updatePrnError(final String type) {
        // Recomputed when the PRN choice changes, since setPrnAdmin clears the stored interval.
        prnError.setValue(!schedule.isPrnComplete());
    }

    /**
     * Check if the input text exceeds the max length, if yes trim the extra char and return a warning
     */
    private void enforceMaxLength(final MutableLiveData<String> input, final InputFieldEnums inputFieldEnum) {
        final String text = input.getValue();
        // For example with a limit of 10 and 12 typed characters, the first 10 are posted back
        // into the same LiveData and a warning naming 10 is posted; when the trimmed value arrives
        // the check passes and no second warning follows.
        if (StringUtils.isNotEmpty(text) && inputFieldEnum.getMaxLength() < text.length()) {
            input.postValue(text.substring(0, inputFieldEnum.getMaxLength()));
            final ViewMessage warning = new ViewMessage("", PEApplication.getInstance()
                    .getString(R.string.edit_new_order_schedule_input_warning, inputFieldEnum.getMaxLength()));
            getMessage().postValue(warning);
        }
    }

    /**
     * Creates the schedule type filter from the given schedule type map.
     */
    private PickListState createScheduleTypeFilter(final Map<Integer, String> scheduleTypeMap, final ScheduleType selectedScheduleType) {
        // Option list built from recurring types only, with EVERYDAY, EVERYOTHERDAY and EVERYXXDAY
        // as the listed codes and the current type's code as selection.
        return new PickListState(scheduleTypeMap,
                Arrays.asList(ScheduleType.EVERYDAY.getCode(),
                        ScheduleType.EVERYOTHERDAY.getCode(),
                        ScheduleType.EVERYXXDAY.getCode()),
                selectedScheduleType == null ? null : selectedScheduleType.getCode());
    }

    private void updatePrnFrequencyHint(final String prnAdminType) {
        final MutableLiveData<String> targetLiveData = prnFrequencyHint;
        // The hint follows the schedule's prnAdmin, not the argument; setPrnAdmin stores prnAdmin
        // before setting selectedPrnAdmin, so it is current here.
        if (INTERVAL.equals(schedule.getPrnAdmin())) {
            targetLiveData.setValue(PEApplication.getInstance()
                    .getString(R.string.edit_new_order_schedule_prn_frequency_interval_hint));
        } else {
            targetLiveData.setValue(PEApplication.getInstance()
                    .getString(R.string.edit_new_order_schedule_prn_frequency_type_hint));
        }
    }

    private void updateDoseWithinLimit(final String doseValue) {
        // Strict comparison: "999998.9" gives true, "999999" gives false.
        doseWithinLimit.setValue(ViewUtils.parseDouble(doseValue) < MAX_DOSE);
    }

    private void refreshSummary(final String prnAdmin) {
        // Rebuilds the summary from the schedule as the PRN choice changes; the new summary in
        // turn reaches prnError and complete.
        summary.setValue(OrderScheduleUtils.formatPrnAdmin(schedule));
        // Interval fields are shown only when the stored admin is an interval, that is after an H
        // or M choice.
        prnVisible.setValue(INTERVAL.equals(schedule.getPrnAdmin()));
    }

    private void onStartDateChanged(final OffsetDateTime startDateTime) {
        refreshCompleteness();
    }

    private void onDoseChanged(final String doseValue) {
        refreshCompleteness();
    }

    private void onUomChanged(final BasePickListItem pickListItem) {
        refreshCompleteness();
    }

    private void onScheduleTypeChanged(final ScheduleType scheduleType) {
        refreshCompleteness();
    }

    /**
     * Creates the UOM filter from the given uom map, listing tablet, capsule, mg and ml.
     */
    private PickListState createUomFilter(final Map<Integer, String> uomMap, final BasePickListItem today) {
        // Names are resolved through the inverted uom map; a name absent from the configuration
        // puts a null entry in the list.
        final Map<String, Integer> uomStringIdMap = PeStrings.invertMap(uomMap);
        return new PickListState(uomMap,
                Arrays.asList(uomStringIdMap.get("tablet"), uomStringIdMap.get("capsule"), uomStringIdMap.get("mg"), uomStringIdMap.get("ml")),
                today == null ? null : today.getId());
    }

    private void onDaysOnChanged(final String daysOn) {
        refreshCompleteness();
    }

    private void onDaysOnDisplayChanged(final String displayText) {
        refreshCompleteness();
    }

    /**
     * Posts a validation error message.
     */
    private void showValidationError(final String message) {
        final String title = PEApplication.getInstance().getString(R.string.validation_error);
        // The title is always the validation_error string; only the body varies.
        getMessage().postValue(new ViewMessage(title, message));
    }

    /**
     * Invoked on every change of every x xxx days, weeks, months
     */
    private void onEveryXValueChanged(final String everyXXValue) {
        refreshCompleteness();
    }

    /**
     * Updates the completeness state unless updates are suppressed.
     */
    private void refreshCompleteness() {
        // While suppressed, complete keeps its previous value; subscribeToBus and setScheduleType
        // call this again after lifting the suppression.
        if (!suppressUpdates) {
            complete.setValue(schedule.isComplete());
        }
    }

    private void onIndicationsChanged(final String indicationsForUse) {
        refreshCompleteness();
    }

    private void refreshEndDateText() {
        final OffsetDateTime endDateTime = schedule.getScheduleEndDateTime();
        // Empty string rather than null when there is no end date; setting it triggers
        // onDurationEndTyped and the completeness hook.
        endDateText.setValue(endDateTime == null ? "" : endDateTime.atZoneSameInstant(resident.getZoneId())
                .format(DateUtils.getThreeTenFormatter()));
    }

    private void onDateOfMonthChanged(final String dateOfMonth) {
        refreshCompleteness();
    }

    private void updateDoseGreaterThanZero(final String doseValue) {
        // For example "0" gives false and "0.5" gives true.
        dosePositive.setValue(ViewUtils.parseDouble(doseValue) > 0);
    }

    /**
     * Validates/updates error flags for this schedule editing UI.
     */
    private void updateAllErrors() {
        // Recomputes thirteen error flags from the schedule in one pass, covering cases where
        // their observers did not run because the mediators were inactive or their sources did not
        // change.
        indicationError.setValue(!schedule.isValidIndicationForUse());
        doseValueError.setValue(!schedule.isValidDoseValue());
        dateOfMonthError.setValue(!schedule.isValidDateOfMonth());
        daysOnError.setValue(!schedule.isValidDaysOn());
        daysOffError.setValue(!schedule.isValidDaysOff());
        dateStartError.setValue(!schedule.isValidDateStart());
        dateStopError.setValue(!schedule.isValidDateStop());
        applyToError.setValue(!schedule.isValidApplyTo());
        daysOfWeekError.setValue(!schedule.isValidDaysOfWeek());
        xxWeeksError.setValue(!schedule.isValidXxWeeks());
        prnError.setValue(!schedule.isPrnComplete());
        durationPeriodError.setValue(!schedule.isValidDuration());
        durationEndError.setValue(!schedule.isValidDurationEndDate());
    }

    private void onDaysOffChanged(final String daysOff) {
        refreshCompleteness();
    }

    private void applyPrnInterval(final String prnInterval) {
        // Becomes null when the text is empty or the PRN choice is plain PRN; otherwise it is
        // parsed and capped per unit.
        Integer intervalValue;
        if (StringUtils.isEmpty(prnInterval) || PRN.equals(selectedPrnAdmin.getValue())) {
            intervalValue = null;
        } else {
            intervalValue = ViewUtils.parseIntOrDefault(prnInterval, null);
            if (INTERVAL.equals(schedule.getPrnAdmin()) && intervalValue != null) {
                // For example "200" with hours exceeds 168, so the value is dropped and a message
                // naming 168 hours is shown; "200" with minutes stays 200.
                if (HOUR.equals(schedule.getPrnAdminUnits()) && intervalValue > 168) {
                    intervalValue = null;
                    final String errorMessage = PEApplication.getInstance().getString(
                            R.string.edit_order_schedule_prn_interval_error,
                            PEApplication.getInstance().getResources().getQuantityString(
                                    R.plurals.edit_new_order_schedule_prn_frequency_hour, 168, 168));
                    showValidationError(errorMessage);
                } else if (MIN.equals(schedule.getPrnAdminUnits()) && intervalValue > 10080) {
                    intervalValue = null;
                    final String errorMessage = PEApplication.getInstance().getString(
                            R.string.edit_order_schedule_prn_interval_error,
                            PEApplication.getInstance().getResources().getQuantityString(
                                    R.plurals.edit_new_order_schedule_prn_frequency_min, 10080, 10080));
                    showValidationError(errorMessage);
                }
            }
        }
        // Written even when null, so an out-of-range or unparseable entry clears the stored
        // interval.
        schedule.setPrnAdminValue(intervalValue);
    }

    private void onDateStartChanged(final String startEpochDay) {
        refreshCompleteness();
    }

    /**
     * Defaults the original schedule start date to now when it is missing.
     */
    private void initStartDate() {
        // Filling the baseline first and then copying the same instant into the working copy keeps
        // both equal, so a defaulted start does not count as a change in hasChanges.
        if (originalSchedule.getScheduleStartDateTime() == null) {
            originalSchedule.setScheduleStartDateTime(DateUtils.getNowUtc());
        }
        setScheduleStartDateTime(originalSchedule.getScheduleStartDateTime());
    }

    private void onDateStopChanged(final String stopEpochDay) {
        refreshCompleteness();
    }

    /**
     * Request to save schedule.
     */
    private void requestSave() {
        final OrderSubmitter repository = orderRepository;
        // Loading is set synchronously here and cleared in onOrderScheduleResult when the
        // submitter responds.
        getLoading().setValue(true);
        repository.submitOrderWithSchedule(resident, order, schedule, (pccStatusResponse, offlineSubmission) -> onOrderScheduleResult(pccStatusResponse, offlineSubmission));

    }

    private void onDaysOfWeekTextChanged(final String summary) {
        refreshCompleteness();
    }

    private void onUomItemChanged(BasePickListItem item) {
        refreshCompleteness();
    }

    public MediatorLiveData<Boolean> getDoseGreaterThanZero() {
        return dosePositive;
    }

    public MediatorLiveData<Boolean> getDosePositive() {
        return dosePositive;
    }

    public LiveData<Boolean> getDoseWithinLimit() {
        return doseWithinLimit;
    }

    /**
     * Get the dose value in a string format.
     */
    public MutableLiveData<String> getDoseValue() {
        return doseValue;
    }

    public LiveData<Boolean> getDoseError() {
        return doseValueError;
    }

    public OffsetDateTime getScheduleEndDateTime() {
        return schedule.getScheduleEndDateTime();
    }

    public LiveData<Boolean> getDurationEndError() {
        return durationEndError;
    }

    public LiveData<Boolean> getDurationPeriodError() {
        return durationPeriodError;
    }

    public MutableLiveData<String> getEndDateText() {
        return endDateText;
    }

    public LiveData<Boolean> getEveryXError() {
        return everyXError;
    }

    public MutableLiveData<String> getDurationPeriod() {
        return durationPeriod;
    }

    public LiveData<Boolean> getFrequencyMissing() {
        return frequencyMissing;
    }

    public MutableLiveData<EndDateType> getEndDateType() {
        return selectedEndDateType;
    }

    /**
     * Indication for use error
     */
    public LiveData<Boolean> getIndicationError() {
        return indicationError;
    }

    /**
     * Get the options of the list
     */
    public MutableLiveData<List<BasePickListItem>> getEndDateOptions() {
        return endDateOptions;
    }

    /**
     * XX weeks error
     */
    public LiveData<Boolean> getXxWeeksError() {
        return xxWeeksError;
    }

    /**
     * Check if the scheduletype is missing
     */
    public LiveData<Boolean> getScheduleTypeMissing() {
        return scheduleTypeMissing;
    }

    public LiveData<Boolean> getUomMissing() {
        return uomMissing;
    }

    /**
     * Every xx hint
     */
    public MutableLiveData<String> getEveryXHint() {
        return everyXHint;
    }

    /**
     * Increments the current dose by 1 unit.
     */
    public void incrementDose() {
        // A null value is treated as empty text before parsing.
        final String s_val = StringUtils.nullToEmpty(doseValue.getValue());
        double dose = ViewUtils.parseDouble(s_val);
        // Six-character values are floored first: "12.345" becomes 12 and then 13, while "2.5"
        // keeps its fraction and becomes 3.5.
        if (s_val.length() == 6) {
            dose = Math.floor(dose);
        }
        // The addition is skipped at or above MAX_DOSE, so "999999" stays as it is.
        if (dose < MAX_DOSE) {
            // BigDecimal.valueOf uses the double's canonical decimal string, so the sum is formed
            // in decimal before converting back.
            dose = BigDecimal.valueOf(dose)
                    .add(BigDecimal.valueOf(DOSE_INCREMENT))
                    .doubleValue();
        }
        final String result = ViewUtils.formatDouble(dose);
        // Setting the text feeds the dose limit, positivity, error and completeness observers.
        doseValue.setValue(result);
    }

    public String getEveryXTitle() {
        // The unit label is checked first; a type without one has no title at all.
        if (StringUtils.isEmpty(getEveryXUnitLabel())) {
            return "";
        }
        // For a days type the result is the every-x prefix followed by the title formatted with
        // the days label; a weeks type gets the title without a prefix.
        return getEveryXTitlePrefix() + PEApplication.getInstance().getString(R.string.edit_new_order_schedule_every_x_title, getEveryXUnitLabel());
    }

    public boolean hasChanges() {
        // After a successful save this is false regardless of the copies; otherwise the two
        // schedules are compared in their JSON form.
        return !scheduleSaved && !PeStrings.jsonEquals(originalSchedule, schedule);
    }

    /**
     * Issues the save request for the current schedule edits.
     */
    public void saveSchedule() {
        requestSave();
    }

    public MediatorLiveData<String> getEveryXValue() {
        return everyXValue;
    }

    /**
     * The selected frequency item.
     */
    public LiveData<BasePickListItem> getSelectedFrequency() {
        return selectedFrequency;
    }

    public MutableLiveData<List<BasePickListItem>> getFrequencyOptions() {
        return frequencyOptions;
    }

    public ScheduleType getScheduleType() {
        // scheduleTypeLive has no value until setScheduleType first runs, so helpers that call
        // methods on this result rely on subscribeToBus having run.
        return scheduleTypeLive.getValue();
    }

    public void setDateStart(final Integer dateStartEpochDay) {
        // The schedule is written before the text so the validators triggered by the text change
        // see the new day.
        schedule.setDateStart(dateStartEpochDay);
        dateStartText.setValue(OrderScheduleUtils.formatDayOfMonth(dateStartEpochDay));
    }

    public Map<Integer, String> getFrequencyMap() {
        return config.getFrequencyMap();
    }

    public void setDateStop(final Integer dateStopEpochDay) {
        // Same order as setDateStart: schedule first, then the text that triggers the stop check.
        schedule.setDateStop(dateStopEpochDay);
        dateStopText.setValue(OrderScheduleUtils.formatDayOfMonth(dateStopEpochDay));
    }

    public LiveData<Boolean> getPrnError() {
        return prnError;
    }

    /**
     * Sets selected weekdays
     */
    public void setDaysOfWeek(final List<BasePickListItem> selectedDays) {
        // Reset first so days no longer selected are cleared; a null list leaves all days cleared
        // and the label empty.
        schedule.resetDaysOfWeek(false);
        if (selectedDays == null) {
            daysOfWeekLabel.setValue("");
            return;
        }
        for (final BasePickListItem pickListItem : selectedDays) {
            // Ids that DayOfWeek.fromIndex does not map are skipped silently.
            final DayOfWeek dayOfWeek = DayOfWeek.fromIndex(pickListItem.getId());
            if (dayOfWeek != null) {
                schedule.updateDay(dayOfWeek);
            }
        }
        // The label change drives daysOfWeekError and complete, so it is set after the flags are
        // updated.
        daysOfWeekLabel.setValue(formatDaysOfWeek());
    }

    public MutableLiveData<String> getIndicationsForUse() {
        return indicationsForUseText;
    }

    /**
     * Invoked when the user picks an end date.
     */
    public void setScheduleEndDateTime(final OffsetDateTime scheduleEndDateTime) {
        // Stores the end date and its text, then forces the type to SPECIFIC_DATE;
        // applyEndDateType keeps the end date for that type and clears only the duration.
        schedule.setScheduleEndDateTime(scheduleEndDateTime);
        refreshEndDateText();
        applyEndDateType(EndDateType.SPECIFIC_DATE);
    }

    public String getIndicationsForUseText() {
        // Joined with "|" into one string for the view.
        return TextUtils.join("|", config.getIndicationsForUseList());
    }

    public OffsetDateTime getCutoffDateTime() {
        // Only controlled substance codes 3 and 4 get a cutoff, 6 × 30 = 180 days after the
        // resident's date time; other orders return null.
        return (order.getControlledSubstanceCode() == 3
                || order.getControlledSubstanceCode() == 4)
                ? resident.getResidentDateTime().plusDays(6 * 30L) : null;
    }

    /**
     * Set the end date type id.
     */
    public void setEndDateType(final Integer type) {
        // Codes that are not selectable fall back to INDEFINITE before the type-specific rules
        // run.
        EndDateType endDateType = EndDateType.fromCode(type);
        if (!endDateType.isSelectable()) {
            endDateType = EndDateType.INDEFINITE;
        }
        // A one-time-only schedule cannot be indefinite and becomes DURATION; an every-x-month
        // schedule cannot use a duration and becomes SPECIFIC_DATE, so a duration code on such a
        // schedule ends as SPECIFIC_DATE.
        if (getScheduleType().isOneTimeOnly() && endDateType.isIndefinite()) {
            endDateType = EndDateType.DURATION;
        } else if (getScheduleType().isEveryXMonth() && endDateType.isDuration()) {
            endDateType = EndDateType.SPECIFIC_DATE;
        }
        // Only a real change writes the schedule and clears the text fields, so reapplying the
        // same type keeps what the user entered.
        if (endDateType != selectedEndDateType.getValue()) {
            applyEndDateType(endDateType);
            clearEndDateFields();
        }
        // endDateFilter must already exist; setScheduleType creates it, and subscribeToBus calls
        // setScheduleType before setEndDateType.
        if (endDateFilter.needsRefresh(endDateType.getCode())) {
            endDateOptions.setValue(endDateFilter.buildItems(endDateType.getCode()));
        }

        // Published after the options are rebuilt, and always published even when unchanged.
        selectedEndDateType.setValue(endDateType);

        // End date changes affect the duration and end date flags, which are refreshed with the
        // rest.
        updateAllErrors();
    }

    /**
     * Whether the location of administration is needed.
     */
    public boolean needsLocationOfAdmin() {
        return schedule.getNeedLocationOfAdmin();
    }

    public void setDateOfMonth(final Integer dateOfMonth) {
        schedule.setDateOfMonth(dateOfMonth);
        dateOfMonthText.setValue(OrderScheduleUtils.formatDayOfMonth(dateOfMonth));
    }

    public NewClinicalOrder getOrder() {
        return order;
    }

    /**
     * Sets the selected frequency time option.
     */
    public void setFrequency(final Integer frequencyCode) {
        // The time code is cleared when the frequency changes or is removed; choosing the same
        // frequency again keeps it.
        if (frequencyCode == null || !frequencyCode.equals(schedule.getStdFreqId())) {
            schedule.setTimeCodeId(null);
        }
        // oldFrequency is the type of the incoming code and oldSchedule the type stored before
        // setStdFreqId overwrites it, so these lookups must come first.
        final FrequencyType oldFrequency = FrequencyType.fromCode(frequencyCode);
        final FrequencyType oldSchedule = FrequencyType.fromCode(schedule.getStdFreqId());
        // Codes not in the configured map become null, which clears both the stored frequency and
        // the selection.
        final Integer selectFrequencyValue = config.getFrequencyMap()
                .containsKey(frequencyCode) ? frequencyCode : null;
        final String selectFrequencyName = config.getFrequencyMap()
                .get(selectFrequencyValue);

        schedule.setStdFreqId(selectFrequencyValue);

        // frequencyFilter must exist; subscribeToBus creates it before the first setFrequency
        // call.
        if (frequencyFilter.needsRefresh(selectFrequencyValue)) {
            frequencyOptions.setValue(frequencyFilter.buildItems(selectFrequencyValue));
        }

        if (selectFrequencyValue != null) {
            selectedFrequency.setValue(new BasePickListItem(frequencyCode, selectFrequencyName));

        } else {
            selectedFrequency.setValue(null);
        }

        // Moving from an interval-based to a non-interval frequency resets the type to UNDEFINED,
        // which flags it missing; choosing an interval-based one forces EVERYXXHOURS; moving
        // between two non-interval frequencies leaves the type alone.
        if (!oldFrequency.isIntervalBased() && oldSchedule.isIntervalBased()) {
            setScheduleType(ScheduleType.UNDEFINED.getCode());
        } else if (oldFrequency.isIntervalBased()) {
            setScheduleType(ScheduleType.EVERYXXHOURS.getCode());
        }
    }

    /**
     * Gets the editable schedule for current edit flow.
     */
    public NewClinicalOrderSchedule getSchedule() {
        return schedule;
    }

    public void setNeedLocationOfAdmin(final boolean needLocationOfAdmin) {
        schedule.setNeedLocationOfAdmin(needLocationOfAdmin);
    }

    /**
     * Gets order configuration.
     */
    public OrdersConfiguration getOrderConfig() {
        return config;
    }

    /**
     * Set prn admin.
     */
    public void setPrnAdmin(final String prnAdmin) {
        final String prnAdminType;
        // Each choice clears the stored interval value; plain PRN also clears the units, while H
        // and M store INTERVAL with the matching unit.
        if (PRN.equals(prnAdmin)) {
            prnAdminType = PRN;
            schedule.setPrnAdminValue(null);
            schedule.setPrnAdminUnits(null);
            schedule.setPrnAdmin(prnAdmin);
            prnMaxInterval.setValue(20);
        } else if (HOUR.equals(prnAdmin)) {
            prnAdminType = HOUR;
            schedule.setPrnAdminValue(null);
            schedule.setPrnAdmin(INTERVAL);
            schedule.setPrnAdminUnits(HOUR);
            prnMaxInterval.setValue(3);
        } else if (MIN.equals(prnAdmin)) {
            prnAdminType = MIN;
            schedule.setPrnAdminValue(null);
            schedule.setPrnAdmin(INTERVAL);
            schedule.setPrnAdminUnits(MIN);
            prnMaxInterval.setValue(5);
        } else {
            // Unknown codes change nothing, not even selectedPrnAdmin.
            return;
        }
        // Set last so the hint, visibility, error and completeness observers read the already
        // updated schedule fields.
        selectedPrnAdmin.setValue(prnAdminType);
    }

    public MutableLiveData<String> getSummary() {
        return summary;
    }

    /**
     * Set the new schedule start date time, defaulting to now when null.
     */
    public void setScheduleStartDateTime(final OffsetDateTime scheduleStartDateTime) {
        // A null start defaults to the current UTC time.
        final OffsetDateTime inputStartDateTime = scheduleStartDateTime == null ? DateUtils.getNowUtc() : scheduleStartDateTime;
        // The schedule is written before the LiveData so refreshStartDate, which reads the
        // schedule, formats the new value.
        schedule.setScheduleStartDateTime(inputStartDateTime);
        this.scheduleStartDateTime.setValue(inputStartDateTime);
    }

    /**
     * Provide the prn help text.
     */
    public LiveData<String> getPrnFrequencyHint() {
        return prnFrequencyHint;
    }

    public void setScheduleType(final Integer scheduleTypeId) {
        final ScheduleType selectedType = ScheduleType.fromCode(scheduleTypeId);

        // Re-selecting the current type returns early, so derived fields are not wiped; the first
        // call from subscribeToBus proceeds because scheduleTypeLive starts empty.
        if (getScheduleType() == selectedType) {
            return;
        }

        if (scheduleTypeFilter.needsRefresh(scheduleTypeId)) {
            scheduleTypeOptions.setValue(scheduleTypeFilter.buildItems(scheduleTypeId));
        }
        // Derived fields are cleared before the new type is applied, with completeness held off
        // during the clear.
        clearDerivedFields();
        // The schedule gets the new type before scheduleTypeLive is set, so the every-x and
        // days-of-week observers, which read the schedule, see it.
        schedule.updateScheduleType(selectedType.getCode());

        scheduleTypeLive.setValue(selectedType);

        //Update end date type based on the new schedule type
        endDateFilter = createEndDateFilter(config.getEndDateTypeMap(), selectedEndDateType.getValue());
        // The filter is rebuilt only after the type is published because createEndDateFilter reads
        // getScheduleType; the stored end date type is then reapplied so it is coerced for the new
        // type.
        setEndDateType(getScheduleEndDateType().getCode());

        refreshCompleteness();
        // Errors are recomputed last because the type change can turn fields valid or invalid
        // without their inputs changing.
        updateAllErrors();
    }

    /**
     * The prn admin type.
     */
    public LiveData<String> getPrnAdminType() {
        return selectedPrnAdmin;
    }

    /**
     * Sets the selected uom.
     */
    public void setUom(final Integer uomId) {
        // Selecting the same uom again returns before any schedule write or option rebuild.
        if (selectedUom.getValue() != null && selectedUom.getValue().isIdEqual(uomId)) {
            return;
        }
        final Integer selectedUomId;
        // The dose map is checked first, so an id in both maps is stored as the dose uom; exactly
        // one of the two uom ids is set, or both are null for an unknown id.
        if (config.getDoseUOMMap().containsKey(uomId)) {
            selectedUomId = uomId;
            schedule.setDoseUomId(uomId);
            schedule.setQuantityUomId(null);
        } else if (config.getQtyUOMMap().containsKey(uomId)) {
            selectedUomId = uomId;
            schedule.setDoseUomId(null);
            schedule.setQuantityUomId(uomId);
        } else {
            selectedUomId = null;
            schedule.setDoseUomId(null);
            schedule.setQuantityUomId(null);
        }

        if (uomFilter.needsRefresh(selectedUomId)) {
            uomOptions.setValue(uomFilter.buildItems(selectedUomId));
        }

        // The label comes from the combined uom map, and a null selection drives uomMissing to
        // true.
        selectedUom.setValue(selectedUomId == null ? null : new BasePickListItem(selectedUomId, config.getAllUOMMap().get(selectedUomId)));
    }

    /**
     * Whether the prn interval fields are visible.
     */
    public LiveData<Boolean> getPrnVisible() {
        return prnVisible;
    }

    public boolean isTopical() {
        return order.isTopical();
    }

    public LiveData<Integer> getPrnMaxInterval() {
        return prnMaxInterval;
    }

    /**
     * Returns true for xxDays, xxWeeks, and xxMonths schedule types.
     */
    public boolean isEveryXSchedule() {
        // True when any of the three every-x predicates holds; the schedule type must already be
        // set.
        return getScheduleType().isEveryXxDay() || getScheduleType().isDayOfWeekSchedule() || getScheduleType().isEveryXMonthType();
    }

    public Resident getResident() {
        return resident;
    }

    /**
     * Returns true when the current schedule type is continuous.
     */
    public boolean isContinuousSchedule() {
        // Only EVERYDAY counts as continuous.
        return getScheduleType() == ScheduleType.EVERYDAY;
    }

    public LiveData<OffsetDateTime> getScheduleStartDateTime() {
        return scheduleStartDateTime;
    }

    public boolean isNotTopical() {
        return !schedule.isTopical();
    }

    /**
     * Subscribe to ViewModel properties for enum adaptation, formatting, and validation updates.
     */
    @Override
    protected void subscribeToBus() {
        // Base subscriptions run first; suppression is then raised so the seeding below does not
        // recompute completeness for every field.
        super.subscribeToBus();
        suppressUpdates = true;
        scheduleSaved = false;
        // The start date is settled before the observers are wired, so refreshStartDate formats it
        // as soon as scheduleStartDateText is observed.
        initStartDate();
        refreshEndDateText();

        // Reset View action
        viewActions.setValue(ViewActions.NONE);

        // The every-x value, hint and days-of-week label all follow scheduleTypeLive, which
        // setScheduleType publishes after updating the schedule.
        everyXValue.addSource(scheduleTypeLive, this::refreshEveryXValue);
        everyXHint.addSource(scheduleTypeLive, this::updateEveryXHint);

        // bind days of week text to type change
        daysOfWeekLabel.addSource(scheduleTypeLive, this::refreshDaysOfWeekText);

        // bind dose
        doseWithinLimit.addSource(doseValue, this::updateDoseWithinLimit);
        // Dose bounds follow the raw dose text directly, independent of the schedule's dose
        // validator.
        dosePositive.addSource(doseValue, this::updateDoseGreaterThanZero);

        // selectedUom, selectedFrequency and scheduleTypeLive have no value yet, so each filter
        // starts with a null selection; the setters later rebuild options through needsRefresh.
        uomFilter = createUomFilter(config.getAllUOMMap(), selectedUom.getValue());
        frequencyFilter = createFrequencyFilter(FrequencyType.filterReportable(config.getFrequencyMap()), selectedFrequency.getValue());
        scheduleTypeFilter = createScheduleTypeFilter(ScheduleType.filterRecurringValues(config.getScheduleTypeMap()), scheduleTypeLive.getValue());
        doseValueError.addSource(doseValue, this::onDoseValueChanged);

        uomMissing.addSource(selectedUom, this::updateUomMissing);

        uomMismatch.addSource(selectedUom, this::updateUomMismatch);

        frequencyMissing.addSource(selectedFrequency, this::updateFrequencyMissing);

        scheduleTypeMissing.addSource(scheduleTypeLive, this::updateScheduleTypeMissing);

        everyXError.addSource(everyXValue, this::onEveryXTextChanged);

        dateOfMonthError.addSource(dateOfMonthText, this::updateDateOfMonthError);

        // Days-on validity has three sources: the typed input, the every-x value and the display
        // field.
        daysOnError.addSource(daysOnInput, this::onDaysOnTyped);
        daysOnError.addSource(everyXValue, this::updateDaysOnError);
        daysOnError.addSource(daysOnDisplay, this::onDaysOnUpdated);

        daysOffError.addSource(daysOffInput, this::onDaysOffTyped);

        dateStartError.addSource(dateStartText, this::updateDateStartError);

        dateStopError.addSource(dateStopText, this::updateDateStopError);
        // The stop check listens to both start and stop texts.
        dateStopError.addSource(dateStartText, this::onDateStopRevalidated);

        indicationError.addSource(indicationsForUseText, this::onIndicationsTyped);

        additionalDirectionsError.addSource(additionalDirectionsText, this::onAdditionalDirectionsTyped);

        applyToError.addSource(applyToText, this::onApplyToTyped);

        scheduleStartDateText.addSource(scheduleStartDateTime, this::refreshStartDate);

        durationPeriodError.addSource(durationPeriod, this::onDurationPeriodTyped);

        durationEndError.addSource(endDateText, this::onDurationEndTyped);

        daysOfWeekError.addSource(daysOfWeekLabel, this::updateDaysOfWeekError);

        xxWeeksError.addSource(everyXValue, this::updateXxWeeksError);

        // prnError listens to both the summary and the PRN choice.
        prnError.addSource(summary, this::onPrnIntervalTyped);
        prnError.addSource(selectedPrnAdmin, this::updatePrnError);

        // Seeding starts with the dose, then the pick lists in order uom, frequency, schedule type
        // and end date type; the type must precede the end date type because setScheduleType
        // builds endDateFilter.
        doseValue.setValue(schedule.getDoseValue());

        setUom(schedule.getUomId());
        // setFrequency may itself call setScheduleType with EVERYXXHOURS or UNDEFINED before the
        // next line applies the stored type.
        setFrequency(schedule.getStdFreqId());
        setScheduleType(schedule.getScheduleTypeId());
        setEndDateType(schedule.getScheduleEndDateTypeId());
        // Refreshed again because setEndDateType can clear the end date text.
        refreshEndDateText();

        // Text fields are seeded after the schedule type, so clearDerivedFields inside
        // setScheduleType does not wipe them.
        daysOnInput.setValue(ViewUtils.formatInt(schedule.getDaysOn()));
        daysOffInput.setValue(ViewUtils.formatInt(schedule.getDaysOff()));
        daysOnDisplay.setValue(ViewUtils.formatInt(schedule.getDaysOn()));
        dateOfMonthText.setValue(OrderScheduleUtils.formatDayOfMonth(schedule.getDateOfMonth()));
        dateStartText.setValue(OrderScheduleUtils.formatDayOfMonth(schedule.getDateStart()));
        dateStopText.setValue(OrderScheduleUtils.formatDayOfMonth(schedule.getDateStop()));
        indicationsForUseText.setValue(schedule.getIndicationsForUse());
        additionalDirectionsText.setValue(schedule.getAdditionalDirections());
        applyToText.setValue(schedule.getApplyTo());
        durationPeriod.setValue(schedule.getDurationPeriodStr());

        // selectedPrnAdmin is filled from the schedule before the hint and visibility observers
        // are added, and addSource delivers that existing value once the mediator is observed.
        updatePrnAdminUnit();
        prnFrequencyHint.addSource(selectedPrnAdmin, this::updatePrnFrequencyHint);

        prnVisible.addSource(selectedPrnAdmin, this::refreshSummary);

        // The initial summary comes from the schedule and reaches prnError through its summary
        // source.
        summary.setValue(OrderScheduleUtils.formatPrnAdmin(schedule));

        if (order.isDischarge()) {
            // Discharge orders never require location of administration, matching
            // requiresLocation.
            setNeedLocationOfAdmin(false);
        }

        // complete is wired after all seeding, so none of the setters above drive it; its sources
        // deliver their current values once complete is observed.
        complete.addSource(scheduleStartDateTime, this::onStartDateChanged);
        complete.addSource(doseValue, this::onDoseChanged);
        complete.addSource(selectedFrequency, this::onUomChanged);
        complete.addSource(scheduleTypeLive, this::onScheduleTypeChanged);
        complete.addSource(daysOnInput, this::onDaysOnChanged);
        complete.addSource(daysOnDisplay, this::onDaysOnDisplayChanged);
        complete.addSource(everyXValue, this::onEveryXValueChanged);
        complete.addSource(indicationsForUseText, this::onIndicationsChanged);
        complete.addSource(dateOfMonthText, this::onDateOfMonthChanged);
        complete.addSource(daysOffInput, this::onDaysOffChanged);
        complete.addSource(dateStartText, this::onDateStartChanged);
        complete.addSource(dateStopText, this::onDateStopChanged);
        complete.addSource(daysOfWeekLabel, this::onDaysOfWeekTextChanged);
        complete.addSource(selectedUom, this::onUomItemChanged);
        complete.addSource(endDateText, this::onEndDateTextChanged);
        complete.addSource(durationPeriod, this::onDurationPeriodChanged);
        complete.addSource(applyToText, this::onApplyToChanged);
        complete.addSource(selectedPrnAdmin, this::onPrnAdminChanged);
        complete.addSource(summary, this::onSummaryChanged);


        // Suppression ends here, then completeness and errors are computed once over the fully
        // seeded schedule.
        suppressUpdates = false;
        refreshCompleteness();
        updateAllErrors();
    }

    public MutableLiveData<ScheduleType> getScheduleTypeLive() {
        return scheduleTypeLive;
    }

    public boolean isEndDateDuration() {
        return getScheduleEndDateType().isDuration();
    }

    public boolean isDaysOnOff() {
        return getScheduleType().isDaysOnOff();
    }

    public MutableLiveData<List<BasePickListItem>> getScheduleTypeOptions() {
        return scheduleTypeOptions;
    }

    public boolean isEndDateSpecificDate() {
        return getScheduleEndDateType().isSpecificDate();
    }

    /**
     * Checks if the current schedule type is weekly
     */
    public boolean isWeeklyRecurring() {
        return getScheduleType().isDayOfWeek();
    }

    /**
     * decrement the dose value by 1
     */
    public void decrementDose() {
        double doseDouble = ViewUtils.parseDouble(this.doseValue.getValue());
        // Values of 1 or more are reduced by one, so 2.5 becomes 1.5; anything below 1, such as
        // 0.5, becomes 0, so the dose never goes negative.
        if (doseDouble >= 1.0) {
            doseDouble = BigDecimal.valueOf(doseDouble)
                    .subtract(BigDecimal.valueOf(DOSE_INCREMENT))
                    .doubleValue();
        } else {
            doseDouble = 0.0;
        }
        final String result = ViewUtils.formatDouble(doseDouble);
        this.doseValue.setValue(result);
    }

    /**
     * Returns comma-separated selected weekdays.
     */
    public String formatDaysOfWeek() {
        // Joined with ", " from the schedule's flags.
        return TextUtils.join(", ", DayOfWeek.getSelectedDayNames(schedule.getSelectedDaysOfWeekFlag(), false));
    }

    public boolean isEveryXMonthType() {
        return getScheduleType() == ScheduleType.EVERYXMONTH;
    }

    /**
     * Get end date type
     */
    public EndDateType getScheduleEndDateType() {
        // Derived from the schedule's stored id, not from selectedEndDateType.
        return EndDateType.fromCode(schedule.getScheduleEndDateTypeId());
    }

    /**
     * Gets the selected weekdays
     */
    public List<BasePickListItem> getSelectedDaysOfWeek() {
        // The flag array is indexed by each day's index; null entries count as unselected.
        final Boolean[] selectedDays = schedule.getSelectedDaysOfWeekFlag();
        final List<BasePickListItem> result = new ArrayList<>();
        for (final DayOfWeek dayOfWeek : DayOfWeek.values()) {
            final Boolean isDayActive = selectedDays[dayOfWeek.getDayIndex()];
            if (isDayActive != null && isDayActive) {
                result.add(new BasePickListItem(dayOfWeek.getDayIndex(), dayOfWeek.getFullName()));
            }
        }
        return result;
    }

    /**
     * Returns true when the current schedule type is repeating.
     */
    public boolean isRepeatingSchedule() {
        return getScheduleType().isRecurring();
    }

    /**
     * The frequency is chosen for every routine schedule, also before its type is set.
     */
    public boolean isWeekdayChipsVisible() {
        return getScheduleType().isScheduledRoutine();
    }

    /**
     * The schedule type is chosen for every routine schedule, also before it is set.
     */
    public boolean isMonthChipsVisible() {
        return getScheduleType().isScheduledRoutine();
    }


    public MutableLiveData<String> getAdditionalDirections() {
        return additionalDirectionsText;
    }

    public LiveData<String> getScheduleStartDateText() {
        return scheduleStartDateText;
    }

    /**
     * Indicates whether the current order route requires location-of-administration selection.
     */
    public boolean requiresLocation() {
        // The route code is turned into a name through the configuration; an unmapped route gives
        // null and no location is required.
        final String getRoAId = config.getRouteOfAdminMap().get(order.getRouteOfAdmin());
        // Discharge orders are excluded before the route is checked against RequireLocationRoA.
        return !order.isDischarge() && getRoAId != null && RequireLocationRoA.isKnownRoute(getRoAId);
    }

    public MutableLiveData<String> getApplyTo() {
        return applyToText;
    }

    public String getScheduleTemplateDesc() {
        // Use the configured template map when present.
        final Map<Integer, String> templateMap = config.getScheduleTemplateMap();
        // The configured template map wins when present; only without it does the schedule's own
        // description apply.
        if (templateMap != null) {
            // One-time-only and PRN types pick their own templates; every other type uses the
            // routine template.
            if (getScheduleType().isOneTimeOnly()) {
                return templateMap.get(ScheduleTemplate.ONE_TIME_ONLY.getCode());
            } else if (getScheduleType().isAsRequired()) {
                return templateMap.get(ScheduleTemplate.PRN.getCode());
            }
            return templateMap.get(ScheduleTemplate.ROUTINE.getCode());
        }
        return schedule.getScheduleTemplateDesc();
    }

    /**
     * check if it is prn type
     */
    public boolean isPrnType() {
        return getScheduleType().isAsRequired();
    }

    public LiveData<String> getDateOfMonthText() {
        return dateOfMonthText;
    }

    public LiveData<BasePickListItem> getSelectedUomItem() {
        return selectedUom;
    }

    public boolean isMultipleDailyFrequency() {
        // Based on the stored frequency, which setFrequency sets to null for unknown codes.
        return FrequencyType.fromCode(schedule.getStdFreqId()).isMultipleDaily();
    }

    public Integer getDateOfMonth() {
        return schedule.getDateOfMonth();
    }

    public LiveData<List<BasePickListItem>> getUomOptions() {
        return uomOptions;
    }

    /**
     * Check if it is specific days of month type
     */
    public boolean isSpecificDaysMonth() {
        return getScheduleType() == ScheduleType.SPECIFICDAYSMONTH;
    }

    public LiveData<String> getDateStartText() {
        return dateStartText;
    }

    public LiveData<Boolean> getUomMismatch() {
        return uomMismatch;
    }

    public Integer getDateStart() {
        return schedule.getDateStart();
    }

    public LiveData<Boolean> getComplete() {
        return complete;
    }

    public LiveData<String> getDateStopText() {
        return dateStopText;
    }

    public MutableLiveData<ViewActions> getViewActions() {
        return viewActions;
    }

    public Integer getDateStop() {
        return schedule.getDateStop();
    }

    public LiveData<Boolean> getAdditionalDirectionsError() {
        return additionalDirectionsError;
    }

    public LiveData<String> getDaysOfWeekLabel() {
        return daysOfWeekLabel;
    }

    public LiveData<Boolean> getApplyToError() {
        return applyToError;
    }

    public void updateEveryXFromText(final String everyXText) {
        // Null text stays null and unparseable text becomes null; the error flag is set when
        // updateEveryXValue rejects the value.
        final Integer everyX = everyXText == null ? null : ViewUtils.parseIntOrDefault(everyXText, null);
        everyXError.setValue(!schedule.updateEveryXValue(everyX));
    }

    /**
     * Provides all weekdays.
     */
    public List<BasePickListItem> getAllDaysOfWeek() {
        // Lists the days in DayOfWeek order, with each day's index as the item id.
        final List<BasePickListItem> result = new ArrayList<>();
        for (final DayOfWeek dayOfWeek : DayOfWeek.values()) {
            result.add(new BasePickListItem(dayOfWeek.getDayIndex(), dayOfWeek.getFullName()));
        }
        return result;
    }

    public LiveData<Boolean> getDateOfMonthError() {
        return dateOfMonthError;
    }

    public MutableLiveData<String> getDaysOffInput() {
        return daysOffInput;
    }

    public LiveData<Boolean> getDateStartError() {
        return dateStartError;
    }

    public MutableLiveData<String> getDaysOnInput() {
        return daysOnInput;
    }

    public MutableLiveData<String> getDaysOnDisplay() {
        return daysOnDisplay;
    }

    public LiveData<Boolean> getDateStopError() {
        return dateStopError;
    }

    public LiveData<Boolean> getDaysOfWeekError() {
        return daysOfWeekError;
    }

    public LiveData<Boolean> getDaysOffError() {
        return daysOffError;
    }

    public LiveData<Boolean> getDaysOnError() {
        return daysOnError;
    }

    /**
     * Returns the default input count.
     */
    public Integer getDefaultInputCount() {
        // Returns 3 only when the type is days-on/off-or-monthly and also every-x-month; every
        // other type gets 2.
        return (getScheduleType().isDaysOnOffOrMonthly() && getScheduleType().isEveryXMonth()) ? 3 : 2;
    }

    /**
     * NONE is set when subscribeToBus runs and ORDER_SCHEDULE_SAVED after a successful save.
     */
    public enum ViewActions {
        NONE,
        ORDER_SCHEDULE_SAVED
    }
}
