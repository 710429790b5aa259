/*
 * Backs a screen that edits one new clinical order. The order's fields are mirrored into LiveData
 * for the view, and MediatorLiveData flags for errors and the save button are derived from them.
 * Each setter writes the normalized value to `order` first and then pushes it into the matching
 * LiveData, so any mediator that reads `order` sees the new state. Route and schedule edits call
 * `validateAndSave`, which submits a complete order and, on reply, applies the returned directions
 * and republishes the active schedules. Formulary and medication-alert requests are posted
 * asynchronously, and their replies arrive as event-bus callbacks that are filtered by session id.
 */
package com.norsatix.peandroid.ui.addorders.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.android.network.api.PccRawBaseRequest;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.formulary.FormularyApi;
import com.norsatix.peandroid.api.medicationalert.MedicationAlertsApi;
import com.norsatix.peandroid.api.order.model.MandateQtyDispense;
import com.norsatix.peandroid.api.order.model.MedSource;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.order.model.NewClinicalOrderSchedule;
import com.norsatix.peandroid.api.order.model.OrderSummaryDetails;
import com.norsatix.peandroid.api.order.model.OrdersConfiguration;
import com.norsatix.peandroid.api.order.model.Pharmacy;
import com.norsatix.peandroid.api.order.model.ScheduleTemplate;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.util.BasePickListItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import pe.syderen.AlertDisplay;
import pe.syderen.ClinicalAlertDisplay;
import pe.syderen.FormularyStatus;
import pe.torranor.SessionState;
import org.greenrobot.eventbus.Subscribe;
import pe.io.StreamUtils;
import pe.synorio.OrderSubmitter;
import pe.selvelin.HasErrorMessage;
import pe.h3.OrderResult;
import pe.text.StringUtils;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;

public class EditNewOrderDetailsViewModel extends AddOrderBaseViewModel {

    /**
     * Holds `order.canInventoryOnHand()` rather than the raw flag, so it is refreshed whenever the
     * flag or the medication source changes.
     */
    private final MutableLiveData<Boolean> inventoryOnHand = new MutableLiveData<>();

    /**
     * Only 1 and 2 are tested: 2 is add mode, and the two values choose different behavior in
     * `removeSchedule` and `applyDirections`.
     */
    private final int mode;
    // input params
    private final OrderSubmitter orderService;
    /**
     * Holds the other orders in the batch, which `submitOrder` sends together with this one.
     */
    private final List<NewClinicalOrder> orderList;
    /**
     * Kept as passed in for `isOrderChanged` and `fetchFormularyIfNeeded`, while every setter
     * edits `order` instead.
     */
    private final NewClinicalOrder originalOrder;
    private final NewClinicalOrder order;
    private final Resident resident;
    private final OrdersConfiguration ordersConfiguration;

    /**
     * Holds only the active schedules of `order`, republished after each save attempt so the list
     * redraws.
     */
    private final MutableLiveData<List<NewClinicalOrderSchedule>> schedules = new MutableLiveData<>();


    private PickListState routeOfAdminOptions;
    private final MutableLiveData<Integer> refills = new MutableLiveData<>();
    private final MutableLiveData<String> quantity = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> quantityRequired = new MediatorLiveData<>();
    private final MutableLiveData<BasePickListItem> quantityUom = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> quantityError = new MediatorLiveData<>();
    private final MutableLiveData<List<BasePickListItem>> quantityUomItems = new MutableLiveData<>();
    private PickListState quantityUomOptions;
    private final MutableLiveData<String> dispensingQuantity = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> dispensingQuantityError = new MediatorLiveData<>();
    private final MutableLiveData<String> totalAuthorizedQuantity = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> totalQuantityError = new MediatorLiveData<>();

    private final MediatorLiveData<Boolean> saveEnabled = new MediatorLiveData<>();
    private final MutableLiveData<BasePickListItem> routeOfAdmin = new MutableLiveData<>();
    private final MutableLiveData<List<BasePickListItem>> routeOfAdminItems = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> routeEmpty = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> pharmacyError = new MediatorLiveData<>();
    private final MutableLiveData<MedSource> medicationSource = new MutableLiveData<>();
    private final MutableLiveData<String> pharmacyDesc = new MutableLiveData<>();
    private final MutableLiveData<Boolean> alertsLoaded = new MutableLiveData<>();
    private final MutableLiveData<ViewActions> viewActions = new MutableLiveData<>();
    private final MutableLiveData<Boolean> formulariesLoaded = new MutableLiveData<>();

    /**
     * Set from the batch-submit result in `onOrderSubmitted` and read back through `isSaving`.
     */
    private boolean saving;

    public EditNewOrderDetailsViewModel(int mode,
                                        @NonNull OrderSubmitter orderService,
                                        @NonNull List<NewClinicalOrder> orderList,
                                        @NonNull NewClinicalOrder originalOrder,
                                        @NonNull Resident resident,
                                        @NonNull OrdersConfiguration ordersConfiguration) {
        // The fields are assigned before `subscribeToBus` runs, because that method reads `order`,
        // `ordersConfiguration` and `mode`. The LiveData fields already exist at that point, since
        // field initializers run before the constructor body.
        this.mode = mode;
        this.orderService = orderService;
        this.orderList = StreamUtils.deepCopy(orderList);
        this.originalOrder = originalOrder;
        order = StreamUtils.deepCopy(originalOrder);
        this.resident = resident;
        this.ordersConfiguration = ordersConfiguration;
        subscribeToBus();
    }

    private boolean isNonPositive(final Integer value) {
        // True for zero or negatives, for example 0 or -2, and false for 3.
        return ViewUtils.unboxInt(value) <= 0;
    }

    private boolean isPositiveAmount(final String value) {
        // Empty text is never positive; otherwise the text is parsed as a double, so "0.5" gives
        // true and "0" gives false.
        return !TextUtils.isEmpty(value)
            && ViewUtils.parseDouble(value) > 0L;
    }

    private void checkAlerts() {
        // Alerts are fetched only when alert info exists but has no details yet; a null alert info
        // skips the fetch.
        if (order.getAlertInfo() != null && !order.getAlertInfo().isHasDetails()) {
            fetchMedicationAlerts(order);
        }
    }

    private void updateRouteEmpty(BasePickListItem value) {
        routeEmpty.setValue(value == null);
    }

    private boolean isDispensingQuantityNeeded() {
        // A non-pharmacy source needs a dispensing quantity once a quantity or total is entered. A
        // pharmacy source decides by its mandate: MANDATE_ALL always needs one,
        // TOTAL_AUTH_QTY_ONLY needs one when a total is present or the quantity UoM is invalid,
        // and any other mandate behaves like the non-pharmacy rule. A null source takes the first
        // branch, because `PHARMACY.equals(null)` is false.
        MandateQtyDispense mandateDispense = MandateQtyDispense.fromCode(order.getMandateDispenseQtyStatus());
        if(!MedSource.PHARMACY.equals(order.getMedicationSource()) && (!order.isQuantityEmpty() || !order.isTotalQuantityEmpty())) {
            return true;
        } else if(MedSource.PHARMACY.equals(order.getMedicationSource())) {
            switch (mandateDispense) {
                case MANDATE_ALL:
                    return true;
                case TOTAL_AUTH_QTY_ONLY:
                    return !order.isTotalQuantityEmpty() || !order.isValidQuantityUoM();
                default:
                    return !order.isQuantityEmpty() || !order.isTotalQuantityEmpty();
            }
        }
        return false;
    }

    private void onQuantityChanged(String value) {
        updateQuantityRequired();
    }

    private void onMedicationSourceChanged(MedSource value) {
        updateTotalQuantityError();
    }

    private void fetchFormularyIfNeeded() {
        if (!originalOrder.isFormularyFetched()) {
            fetchFormulary(order);
        }
    }

    private void updatePharmacyError(String value) {
        // The incoming description is ignored; validity is read from the pharmacy stored on
        // `order`.
        pharmacyError.setValue(!order.hasValidPharmacy());
    }

    private void updateDispensingQuantityError() {
        // Flags an error only when a dispensing quantity is required, the mandate is MANDATE_ALL,
        // and the text parses (default 0) to zero or less. For example, "0" under MANDATE_ALL
        // gives true and "7" gives false.
        dispensingQuantityError.setValue(order.dispensingQuantityRequired() &&
            isNonPositive(ViewUtils.parseIntOrDefault(
                getDispensingQuantity(), 0)) &&
            MandateQtyDispense.fromCode(order.getMandateDispenseQtyStatus()).isMandateAll());
    }

    private void fetchFormulary(final NewClinicalOrder value) {
        // Template and discharge orders never request formularies. The reply is matched to this
        // session in `onEventFormularies`.
        if (!value.isTemplateOrder() && !value.isDischarge()) {
            // ensure that the pharmacy is 'set', if not set, default to null
            final Integer pharmacyId =
                ViewUtils.parseIntOrDefault(value.getPharmacyId(), null);
            final Integer clientId = getResident().getClientId();
            new FormularyApi
                .Formularies(clientId, pharmacyId, value.getDdid(), value.getExtLibMedId())
                .setTargetReceiverId(getSessionId())
                .postRequestAsync();
        }
    }

    private void onRouteOfAdminChanged(BasePickListItem value) {
        saveEnabled.setValue(isComplete());
    }

    private void updateQuantityRequired() {
        // Required when the prescription quantity is not a positive number and either the order
        // needs a quantity or it needs a dispensing quantity under MANDATE_ALL.
        quantityRequired.setValue(!isPositiveAmount(getPrescriptionQuantity())
            && (order.needQuantity() || (order.dispensingQuantityRequired() && MandateQtyDispense.fromCode(order.getMandateDispenseQtyStatus()).isMandateAll())));
    }

    private void onMedicationSourceUpdated(MedSource value) {
        saveEnabled.setValue(isComplete());
    }

    private void updateQuantityError() {
        // Error when no UoM is selected while a quantity is needed. Quantity and total changes
        // also feed this mediator, because `isDispensingQuantityNeeded` reads the order's
        // empty-quantity flags.
        quantityError.setValue(
            getQuantityUom().getValue() == null &&
                (order.needQuantity() || (order.needDispensingQuantity() && isDispensingQuantityNeeded()))
        );
    }

    private void onPharmacyNameChanged(String value) {
        saveEnabled.setValue(isComplete());
    }

    private void updateTotalQuantityError() {
        // Error when a dispensing quantity is required, the total authorized is not positive, and
        // the mandate is either MANDATE_ALL or TOTAL_AUTH_QTY_ONLY.
        totalQuantityError.setValue(order.dispensingQuantityRequired() &&
            !isPositiveAmount(getTotalAuthorizedQuantity()) &&
            (MandateQtyDispense.fromCode(order.getMandateDispenseQtyStatus()).isMandateAll() ||
                MandateQtyDispense.fromCode(order.getMandateDispenseQtyStatus()).isTotalAuthQtyOnly()
            ));
    }

    private void fetchMedicationAlerts(final NewClinicalOrder value) {
        // `postValue` is used so this can run off the main thread; `onEventOrderAlerts` clears the
        // loading flag when the reply arrives.
        getLoading().postValue(true);
        PccRawBaseRequest<MedicationAlertsApi.MedicationAlerts.ResponseAdapter, MedicationAlertsApi.MedicationAlerts.Response> apiCall = null;

        // Picks one request form: by template id for template orders, by order id for copied
        // orders, or by library and drug ids when the order has them.
        if (value.isTemplateOrder()) {
            apiCall = new MedicationAlertsApi.MedicationAlerts(
                getResident().getClientId(),
                value.getOrderClassId(), value.getTemplateId(), null);
        } else if (value.isCopyOrder()) {
            apiCall = new MedicationAlertsApi.MedicationAlerts(
                getResident().getClientId(),
                value.getOrderClassId(), null, value.getOrderId());
        } else if (value.hasMedispanMedicationIds()) {
            apiCall = new MedicationAlertsApi
                .MedicationAlerts(getResident().getClientId(),
                value.getExtLibId(), value.getExtLibMedId(), value.getDdid(), value.getOrderClassId());
        }
        if (apiCall != null) {
            apiCall.setTargetReceiverId(getSessionId())
                .postRequestAsync();
        } else {
            // No request was sent, so no reply will clear the loading flag; it is cleared here
            // instead.
            getLoading().postValue(false);
        }
    }

    private void onSchedulesChanged(List<NewClinicalOrderSchedule> value) {
        saveEnabled.setValue(isComplete());
    }

    private void onDispensingQuantityChanged(String value) {
        saveEnabled.setValue(isComplete());
    }

    private void onQuantityUomChanged(BasePickListItem value) {
        saveEnabled.setValue(isComplete());
    }

    private void onRefillsChanged(Integer value) {
        saveEnabled.setValue(isComplete());
    }

    private void onDispensingQuantityUpdated(String value) {
        saveEnabled.setValue(isComplete());
    }

    private void onMedSourceQuantityChanged(MedSource value) {
        updateQuantityRequired();
    }

    private void onTotalAuthorizedChanged(String value) {
        saveEnabled.setValue(isComplete());
    }

    private void onQuantityUomSelected(BasePickListItem value) {
        updateQuantityError();
    }

    private void onMedSourceErrorChanged(MedSource value) {
        updateQuantityError();
    }

    private void onQuantityErrorChanged(String value) {
        updateQuantityError();
    }

    private void onTotalAuthorizedErrorChanged(String value) {
        updateQuantityError();
    }

    private void onDispensingQuantityErrorChanged(String value) {
        updateDispensingQuantityError();
    }

    private void onMedSourceDispensingError(MedSource value) {
        updateDispensingQuantityError();
    }

    private void onTotalAuthorizedTotalError(String value) {
        updateTotalQuantityError();
    }

    private void onOrderSaved(PccStatusResponse response, boolean success) {
        getLoading().postValue(false);

        // On failure, the detail message from the result is shown under a validation-error title.
        OrderResult orderResult = OrderResult.from(response);

        if (orderResult.isSuccess()) {
            applyDirections(orderResult);
        } else {
            getMessage().postValue(new ViewMessage(
                PEApplication.getInstance().getString(R.string.validation_error),
                orderResult.getDetailMessage()
            ));
        }
        // Republished on success and failure alike, so the schedule list shows the directions or
        // reverts to the stored state.
        schedules.postValue(getOrder().getActiveSchedules());
    }

    private boolean isOtherCompleteOrder(NewClinicalOrder anOrder) {
        // Excludes the order being edited by id, so `submitOrder` can append the edited copy
        // without sending it twice.
        return anOrder.isComplete(true) && !anOrder.isIdEqual(getOrder().getId());
    }

    private void onOrderAddedToQueue(PccStatusResponse response, boolean success) {
        getLoading().postValue(false);

        OrderResult orderResult = OrderResult.from(response);

        if (orderResult.isSuccess()) {
            applyDirections(orderResult);
        }
        // Posted whether or not the result succeeded, so the view always leaves for the queue.
        viewActions.postValue(ViewActions.ADD_ORDER_TO_QUEUE);
    }

    private void onOrderSubmitted(PccStatusResponse response, boolean success) {
        // On success the edited order is then submitted alone, and loading stays on until
        // `onOrderAddedToQueue` clears it.
        setSaving(success);
        if (success) {
            orderService.submitOrder(
                    resident, order, (r, s) -> onOrderAddedToQueue(r, s));
        } else {
            getLoading().postValue(false);
            getMessage().postValue(new ViewMessage(
                PEApplication.getInstance().getString(R.string.validation_error),
                getErrorMessage2(response)
            ));
        }
    }

    /**
     * Creates a {@link PickListState} for the Route of Admin picklist. The first field contains
     * route admin options, and the 2nd is an ordered list of medical routes IDs to prioritize.
     *
     * @param routeOptions          The map of route options. ID to name.
     * @param defaultState The currently selected value. May be {@code null}.
     * @return A {@link PickListState} for this field.
     */
    private PickListState createRouteOptions(Map<Integer, String> routeOptions, BasePickListItem defaultState) {
        // Names map to ids here, so each preferred route name becomes its id; a name missing from
        // the configuration gives a null entry in the priority list.
        Map<String, Integer> inverted = PeStrings.invertMap(routeOptions);

        return new PickListState(routeOptions, Arrays.asList(
            inverted.get("by mouth"),
            inverted.get("enterally"),
            inverted.get("topically"),
            inverted.get("via G-Tube")
        ), defaultState == null ? null : defaultState.getId());
    }

    private void applyOrderDefaults(final NewClinicalOrderSchedule schedule) {
        // A new schedule takes the dose and quantity UoM from the first active schedule, so the
        // order's schedules stay consistent. Its start time is the order's minimum start date.
        schedule.setTopical(order.isTopical());

        if (order.getActiveScheduleCount() > 0) {
            NewClinicalOrderSchedule copySched = order.getActiveSchedules().get(0);

            schedule.setDoseUomId(copySched.getDoseUomId());
            schedule.setDoseUomDesc(copySched.getDoseUomDesc());
            schedule.setQuantityUomId(copySched.getQuantityUomId());
            schedule.setQuantityUomDesc(copySched.getQuantityUomDesc());
        }

        schedule.setScheduleStartDateTime(order.getMinStartDate());
    }

    private int indexOfSchedule(final NewClinicalOrderSchedule schedule) {
        NewClinicalOrder order = getOrder();
        // Searches the full schedule list, deleted entries included, by id. The index returned is
        // therefore a position in `getOrderScheduleList()`, not in the active list, and -1 means
        // no match.
        for (int i = 0; i < order.getOrderScheduleList().size(); i++) {
            if (order.getOrderScheduleList().get(i).isIdEqual(schedule.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Creates a {@link PickListState} for the Quantity UOM picklist. The first field contains
     * options, and the 2nd is an ordered list of UOM IDs to prioritize.
     *
     * @param uomList          The map of units of measurement. ID to name.
     * @param defaultState      The currently selected value. May be {@code null}.
     * @param quantityRequired {@code true} when a dispensing quantity is needed.
     * @return A {@link PickListState} for this field.
     */
    private PickListState createQuantityUomOptions(Map<Integer, String> uomList, BasePickListItem defaultState, boolean quantityRequired) {
        Map<String, Integer> invertedMap = PeStrings.invertMap(uomList);
        Map<Integer, String> newNames = new HashMap<>();

        // When no dispensing quantity is needed, the long names "milligram" and "milliliter" are
        // shown as "mg" and "ml". When one is needed, the map already uses the short names, so the
        // priority ids are looked up by those instead.
        if (!quantityRequired) {
            newNames.put(invertedMap.get("milligram"), "mg");
            newNames.put(invertedMap.get("milliliter"), "ml");
        }

        return new PickListState(uomList, newNames, Arrays.asList(
            invertedMap.get("tablet"),
            invertedMap.get("capsule"),
            quantityRequired ? invertedMap.get("mg") : invertedMap.get("milligram"),
            quantityRequired ? invertedMap.get("ml") : invertedMap.get("milliliter")
        ), defaultState == null ? null : defaultState.getId());
    }


    private String getErrorMessage2(final PccStatusResponse rawResponse) {
        // Uses the response's own message only when it implements `HasErrorMessage` and the
        // message is non-empty; otherwise it falls back to the general error text.
        final String errorMessage = rawResponse instanceof HasErrorMessage ?
            ((HasErrorMessage) rawResponse).getErrorMessage() : null;
        return StringUtils.isEmpty(errorMessage)
            ? PEApplication.getInstance().getString(R.string.error_general)
            : errorMessage;
    }

    @VisibleForTesting
    public boolean isComplete() {
        // Uses the same completeness test as `validateAndSave` and `getSaveButtonText`.
        return order.isComplete(true);
    }

    public void selectRouteOfAdmin(Integer value) {
        Integer oldValue = order.getRouteOfAdmin();
        // Compared before the write, so a save is triggered only by a real change. The call from
        // `subscribeToBus` passes the order's own route and therefore never submits.
        boolean dirty = !Objects.equals(oldValue, value);

        Map<Integer, String> routeMap = getOrdersConfiguration().getRouteOfAdminMap();
        // An id missing from the configuration gives a null name, which clears the selected item.
        String routeName = routeMap.getOrDefault(value, null);

        order.setRouteOfAdmin(value);
        // The picklist items are rebuilt only when the option state reports that the selection
        // needs it.
        if (routeOfAdminOptions.needsRefresh(value)) {
            routeOfAdminItems.setValue(routeOfAdminOptions.buildItems(value));
        }
        routeOfAdmin.setValue(routeName == null ? null : new BasePickListItem(value, routeName));

        if (dirty) {
            validateAndSave();
        }
    }

    public LiveData<Boolean> getSaveEnabled(){
        return saveEnabled;
    }

    public void setTotalAuthorizedQuantity(String totalQuantityAuthorized) {
        // The text is normalized as a double or stored as null, and the LiveData then receives the
        // stored form rather than the raw input.
        order.setPrescriptionTotalAuthorizedQuantity(ViewUtils.formatDoubleStringOrDefault(totalQuantityAuthorized, null));
        totalAuthorizedQuantity.setValue(order.getPrescriptionTotalAuthorizedQuantity());
    }

    public boolean isDischarge() {
        return order.isDischarge();
    }

    public void setSaving(boolean b) {
        this.saving = b;
    }

    public LiveData<Boolean> getFormulariesLoaded(){
        return formulariesLoaded;
    }

    public LiveData<Boolean> getInventoryOnHandError(){
        // Returns the dispensing-quantity error flag computed by `updateDispensingQuantityError`.
        return dispensingQuantityError;
    }

    public boolean needDispensingQuantity() {
        return order.needDispensingQuantity();
    }

    public LiveData<Boolean> getPharmacyError() {
        return pharmacyError;
    }

    public boolean needPharmacy() {
        return order.needPharmacy();
    }

    public LiveData<Boolean> getQuantityRequired() {
        return quantityRequired;
    }

    public boolean needRefills() {
        return order.needRefills();
    }

    public LiveData<Boolean> getQuantityError() {
        return quantityError;
    }

    public boolean isNewOrderMode() {
        return isAddMode();
    }

    public boolean needQuantity() {
        return order.needQuantity();
    }

    public boolean isRefillsUnset() {
        // Reads the LiveData mirror, not the order, so it reflects the last value pushed through
        // `setRefills` or `subscribeToBus`.
        return refills.getValue() == null;
    }

    public boolean canDispenseAsWritten() {
        return order.canDispenseAsWritten();
    }

    public LiveData<Boolean> getRouteEmpty() {
        return routeEmpty;
    }

    public void removeSchedule(NewClinicalOrderSchedule value) {
        if(value == null) {
            return;
        }
        // Null schedules and schedules not in the list are ignored.
        final int scheduleIdx = indexOfSchedule(value);
        if(scheduleIdx == -1) {
            return;
        }
        NewClinicalOrder order = getOrder();

        // Outside add mode, the last active schedule cannot be removed. The schedules are
        // republished so the view restores the row the user tried to remove.
        if (order.getActiveScheduleCount() == 1 && !isNewOrderMode()) {
            getMessage().postValue(new ViewMessage(
                null,
                PEApplication.getInstance().getString(R.string.list_schedule_error_no_schedules)
            ));
            schedules.postValue(order.getActiveSchedules());
        } else {
            // mode 1 marks the schedule deleted, mode 2 (add) drops it from the list
            if(mode == 1) {
                // Marks the schedule as deleted and records its id in the removed list, keeping
                // the entry in place.
                order.getOrderScheduleList().get(scheduleIdx).setDeleted(true);
                order.getRemovedScheduleIds().add(value.getOrderScheduleId());
            } else if(mode == 2) {
                // Drops the entry outright, which shifts the positions of later schedules.
                order.getOrderScheduleList().remove(scheduleIdx);
            }
            validateAndSave();
        }
    }

    public boolean isAlterMedSourceEmpty() {
        return TextUtils.isEmpty(getAlterMedSourceDesc());
    }

    public boolean isSaving() {
        return saving;
    }

    public LiveData<Boolean> getTotalQuantityError(){
        return totalQuantityError;
    }

    public String getSubstanceLabel() {
        // Controlled jurisdictions get a fixed label; otherwise the label is formatted with the
        // substance code.
        return order.getJurisdiction().isControlled()
            ? PEApplication.getInstance().getString(R.string.edit_new_order_details_controlled_drug)
            : PEApplication.getInstance().getString(R.string.edit_new_order_details_substance_code, order.getControlledSubstanceCode());
    }

    public Boolean getDispenseAsWritten(){
        return order.getDispenseAsWritten();
    }

    public boolean isAddMode() {
        return mode == 2;
    }

    public String getDispensingQuantity(){   return dispensingQuantity.getValue(); }

    public boolean isNarcotic() {
        return order.isNarcotic();
    }

    public boolean hasInventoryOnHand() {
        return ViewUtils.isTrue(order.getInventoryOnHand());
    }

    public MutableLiveData<List<NewClinicalOrderSchedule>> getSchedules(){
        return schedules;
    }

    public void saveSchedule(NewClinicalOrderSchedule value) {
        if(value == null){
            return;
        }
        NewClinicalOrder order = getOrder();
        final int scheduleIdx = indexOfSchedule(value);
        List<NewClinicalOrderSchedule> schedules = order.getOrderScheduleList();
        // A schedule whose id matches replaces the entry at that position; any other schedule is
        // appended. Either way the order is then validated and possibly saved.
        if(scheduleIdx != -1){
            schedules.set(scheduleIdx, value);
        } else {
            schedules.add(value);
        }
        validateAndSave();
    }

    public String getDescription() {
        return order.getDescription();
    }

    @VisibleForTesting
    public void applyDirections(final OrderResult result) {
        NewClinicalOrder order = getOrder();
        if(mode == 1) {
            // Schedule directions are keyed by `orderScheduleId`, and the summary is passed
            // through `OrderSummaryDetails.getDirections`.
            order.setDirections(OrderSummaryDetails.getDirections(result.getSummary()));
            for(NewClinicalOrderSchedule s : order.getOrderScheduleList()) {
                if(result.getSchedule().containsKey(s.getOrderScheduleId())) {
                    s.setScheduleDirections(result.getSchedule().get(s.getOrderScheduleId()));
                }
            }
        } else if(mode == 2) {
            // The summary is used as returned, and schedule directions are keyed by list position.
            // For example, keys 0 and 2 set directions on the first and third schedules and leave
            // the second unchanged.
            order.setDirections(result.getSummary());
            for (int i = 0; i < order.getOrderScheduleList().size(); i++) {
                if(result.getSchedule().containsKey(i)) {
                    order.getOrderScheduleList().get(i).setScheduleDirections(result.getSchedule().get(i));
                }
            }
        }
    }

    public MutableLiveData<MedSource> getMedicationSource() {
        return medicationSource;
    }

    public void submitOrder() {
        // Example: a list holding A (complete), B (incomplete) and an entry with the edited
        // order's id sends A followed by the edited order.
        List<NewClinicalOrder> ordersToSave = StreamUtils.deepCopy(orderList).stream()
                .filter(this::isOtherCompleteOrder)
                .collect(Collectors.toList());
        ordersToSave.add(order);
        // `setValue` requires the main thread, so this must be called from the UI. The reply is
        // handled by `onOrderSubmitted`.
        getLoading().setValue(true);
        orderService.submitOrders(resident, ordersToSave, this::onOrderSubmitted);
    }

    public String getAlterMedSourceDesc(){
       return order.getAlterMedSourceDesc();
    }

    public LiveData<Boolean> getInventoryOnHand(){
        return inventoryOnHand;
    }

    public NewClinicalOrder getOrder() {
        return order;
    }

    public NewClinicalOrderSchedule createScheduleFromTemplate(ScheduleTemplate template) {
        // Any template other than these three, including null, yields null, and no defaults are
        // applied.
        NewClinicalOrderSchedule schedule = null;
        if (template == ScheduleTemplate.ROUTINE) {
            schedule = NewClinicalOrderSchedule.getRoutineSchedule();
        } else if (template == ScheduleTemplate.PRN) {
            schedule = NewClinicalOrderSchedule.getPRNSchedule();
        } else if (template == ScheduleTemplate.ONE_TIME_ONLY) {
            schedule = NewClinicalOrderSchedule.getOneTimeOnlySchedule();
        }

        if (schedule != null) {
            applyOrderDefaults(schedule);
        }
        return schedule;
    }

    public String getNurseInstructions() {
        return order.getNurseInstructions();
    }

    public AlertDisplay getAlertInfoModel() {
        // The alert info is shown using the resident's zone id.
        return new ClinicalAlertDisplay(order.getAlertInfo(), resident.getZoneId());
    }

    public int getMode() {
        return mode;
    }

    public FormularyStatus getOrderSummaryModel() {
        return new FormularyStatus(order);
    }

    public OrdersConfiguration getOrdersConfiguration() {
        return ordersConfiguration;
    }

    public NewClinicalOrder getOriginalOrder() {
        return originalOrder;
    }

    public Pharmacy getPharmacy(){
        return order.getPharmacy();
    }

    @Override
    protected void subscribeToBus() {
        super.subscribeToBus();
        // NONE is set here and again at the end of this method, so the view starts idle.
        viewActions.setValue(ViewActions.NONE);

        routeEmpty.addSource(routeOfAdmin, this::updateRouteEmpty);
        // The route options must exist before `selectRouteOfAdmin` runs, because that method calls
        // `needsRefresh` on them. `routeOfAdmin` has no value yet, so no default is selected.
        routeOfAdminOptions = createRouteOptions(ordersConfiguration.getRouteOfAdminMap(), routeOfAdmin.getValue());
        selectRouteOfAdmin(order.getRouteOfAdmin());
        medicationSource.setValue(order.getMedicationSource());
        inventoryOnHand.setValue(order.canInventoryOnHand());

        alertsLoaded.setValue(false);
        formulariesLoaded.setValue(false);
        schedules.setValue(order.getActiveSchedules());
        refills.setValue(order.getPrescriptionNoOfRefills());
        quantity.setValue(order.getPrescriptionQuantity());
        // Built before `setQuantityUom`, which calls `needsRefresh` on these options.
        quantityUomOptions = createQuantityUomOptions(
                getUomMap(),
                quantityUom.getValue(),
                order.needDispensingQuantity());
        // The order stores the UoM by name, so the map is inverted to find the id to select.
        setQuantityUom(PeStrings.invertMap(getUomMap()).get(order.getPrescriptionQuantityUom()));
        setDispenseInterval(order.getPrescriptionDispenseInterval() == null ? null : String.valueOf(order.getPrescriptionDispenseInterval()));
        setTotalAuthorizedQuantity(order.getPrescriptionTotalAuthorizedQuantity());
        pharmacyDesc.setValue(order.getPharmacy() != null ? order.getPharmacy().getPharmacyDesc() : null);

        quantityRequired.addSource(quantity, this::onQuantityChanged);
        quantityRequired.addSource(medicationSource, this::onMedSourceQuantityChanged);

        quantityError.addSource(quantityUom, this::onQuantityUomSelected);
        quantityError.addSource(medicationSource, this::onMedSourceErrorChanged);
        quantityError.addSource(quantity, this::onQuantityErrorChanged);
        quantityError.addSource(totalAuthorizedQuantity, this::onTotalAuthorizedErrorChanged);

        dispensingQuantityError.addSource(dispensingQuantity, this::onDispensingQuantityErrorChanged);
        dispensingQuantityError.addSource(medicationSource, this::onMedSourceDispensingError);

        totalQuantityError.addSource(totalAuthorizedQuantity, this::onTotalAuthorizedTotalError);
        totalQuantityError.addSource(medicationSource, this::onMedicationSourceChanged);

        // Seeded before the source is added, so the flag has a value before any description change
        // arrives.
        pharmacyError.setValue(!order.hasValidPharmacy());
        pharmacyError.addSource(pharmacyDesc, this::updatePharmacyError);

        // Starts disabled. The sources added below recompute the flag through `isComplete` on each
        // change.
        saveEnabled.setValue(false);
        saveEnabled.addSource(routeOfAdmin, this::onRouteOfAdminChanged);
        saveEnabled.addSource(medicationSource, this::onMedicationSourceUpdated);
        saveEnabled.addSource(pharmacyDesc, this::onPharmacyNameChanged);
        saveEnabled.addSource(schedules, this::onSchedulesChanged);

        // Quantity, refill and dispensing inputs feed the save flag only when the order needs
        // those fields.
        if (order.needQuantity() || order.needDispensingQuantity()) {
            saveEnabled.addSource(quantity, this::onDispensingQuantityChanged);
            saveEnabled.addSource(quantityUom, this::onQuantityUomChanged);
        }
        if (order.needRefills()) {
            saveEnabled.addSource(refills, this::onRefillsChanged);
        }
        if (order.needDispensingQuantity()) {
            saveEnabled.addSource(dispensingQuantity, this::onDispensingQuantityUpdated);
            saveEnabled.addSource(totalAuthorizedQuantity, this::onTotalAuthorizedChanged);
        }

        viewActions.setValue(ViewActions.NONE);
        // The lookups start last, after every LiveData the responses touch has been set up.
        fetchFormularyIfNeeded();
        checkAlerts();
    }

    public MutableLiveData<String> getPharmacyDescription() {
        return pharmacyDesc;
    }

    public String getNursePharmNotes() {
        return order.getNursePharmNotes();
    }

    public MutableLiveData<Integer> getRefills() {
        return refills;
    }

    public String getPrescriptionQuantity(){
        return quantity.getValue();
    }

    public MutableLiveData<BasePickListItem> getQuantityUom(){
        return quantityUom;
    }

    public boolean needsNursingInstructions() {
        return order.needNursingInstructions();
    }

    public LiveData<List<BasePickListItem>> getQuantityUomItems() {
        return quantityUomItems;
    }

    public boolean isControlledPharmacy(){
        // The pharmacy is read only when the substance code is nonzero, so a pharmacy must be set
        // in that case.
        return order.getControlledSubstanceCode() != 0 &&
            !order.getPharmacy().isEpcs();
    }

    public Resident getResident() {
        return resident;
    }

    @VisibleForTesting
    public void validateAndSave() {
        // A complete order is submitted and its reply goes to `onOrderSaved`. An incomplete one is
        // not sent, and only its schedules are republished so the list shows the edit.
        if (order.isComplete(true)) {
            getLoading().postValue(true);
            orderService.submitOrder(
                    resident, order, (r, s) -> onOrderSaved(r, s));
        } else {
            schedules.postValue(getOrder().getActiveSchedules());
        }
    }

    public void requestScheduleTemplate() {
        viewActions.postValue(ViewActions.SELECT_SCHEDULE_TEMPLATE);
    }

    public MutableLiveData<BasePickListItem> getRouteOfAdmin() {
        return routeOfAdmin;
    }

    /**
     * ASYNC mode delivers this on a background thread, so results are published with `postValue`.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventFormularies(final FormularyApi.Formularies.Response res) {
        // Replies addressed to other sessions are ignored.
        if (!res.isTargetReceiverId(getSessionId())) {
            return;
        }
        // Marked as fetched even on failure; formularies are stored and `formulariesLoaded` is
        // signalled only on success.
        order.setFormularyFetched(true);
        if (res.isSuccess()) {
            order.setFormularies(res.getData());
            formulariesLoaded.postValue(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventOrderAlerts(final MedicationAlertsApi.MedicationAlerts.ResponseAdapter res) {
        if (!res.isTargetReceiverId(getSessionId())) {
            return;
        }
        getLoading().postValue(false);

        // On success the alert info is replaced; on failure the alerts are marked as seen.
        if (res.isSuccess()) {
            order.setAlertInfo(res.getClinicalOrderAlerts());
            alertsLoaded.postValue(true);
        } else {
            order.setAlertSeen(true);
        }
    }

    public MutableLiveData<List<BasePickListItem>> getRouteOfAdminItems() {
        return routeOfAdminItems;
    }

    public void setDispenseAsWritten(Boolean value){
        order.setDispenseAsWritten(value);
    }

    public String getSaveButtonText() {
        // The save label appears only when the order is both added and complete; otherwise the
        // add-to-queue label is shown.
        int resId = order.isAdded() && order.isComplete(true) ?
            R.string.edit_new_order_details_save : R.string.edit_new_order_details_add_order_queue;
        return PEApplication.getInstance().getString(resId);
    }

    public void setDispenseInterval(final String value) {
        order.setPrescriptionDispenseInterval(ViewUtils.parseIntOrDefault(value, null));
        // The LiveData gets the stored integer rendered back as text, or null, not the raw input.
        dispensingQuantity.setValue(order.getPrescriptionDispenseInterval() != null ? String.valueOf(order.getPrescriptionDispenseInterval()) : null);
    }

    public void setInventoryOnHand(final boolean value) {
        order.setInventoryOnHand(value);
        inventoryOnHand.setValue(order.canInventoryOnHand());
    }

    public String getTitle(){
        int resID = isDischarge() ? R.string.edit_new_order_details_discharge_title :
            R.string.edit_new_order_details_title;
        return PEApplication.getInstance().getString(resID);
    }

    public void setMedicationSource(MedSource value) {
        // The order is updated before the LiveData so that the mediators recomputing from `order`
        // see the new source. Inventory-on-hand is refreshed because it depends on the source.
        order.setMedicationSource(value);
        medicationSource.setValue(value);
        inventoryOnHand.setValue(order.canInventoryOnHand());
    }

    public String getTotalAuthorizedQuantity(){
        return totalAuthorizedQuantity.getValue();
    }

    /**
     * Set the medication source for the prescription order.
     *
     * @param value : id for the Medication Source
     */
    public void setMedicationSourceId(Integer value) {
        setMedicationSource(MedSource.fromCode(value));
    }

    public Map<Integer, String> getUomMap() {
        // The choice of map also decides which names `setQuantityUom` and
        // `createQuantityUomOptions` see.
        return order.needDispensingQuantity() ?
            getOrdersConfiguration().getAllUOMMap() :
            SessionState.getInstance().getFacilityNames();
    }

    public void setNurseInstructions(String value){
        order.setNurseInstructions(value);
    }

    public void setPharmacy(Pharmacy value) {
        // Null is ignored. A new description drives `pharmacyError` and the save flag.
        if (value != null) {
            order.setPharmacy(value);
            pharmacyDesc.setValue(value.getPharmacyDesc());
        }
    }

    public void setNursePharmNotes(String value) {
        order.setNursePharmNotes(value);
    }

    public MutableLiveData<ViewActions> getViewActions() {
        return viewActions;
    }

    public void setRefills(final Integer value){
        order.setPrescriptionNoOfRefills(value);
        refills.setValue(value);
    }


    public LiveData<Boolean> getAlertsLoaded(){
        return alertsLoaded;
    }

    public void setPrescriptionQuantity(String value) {
        order.setPrescriptionQuantity(ViewUtils.formatDoubleStringOrDefault(value, null));
        quantity.setValue(order.getPrescriptionQuantity());
    }

    public boolean isOrderChanged() {
        // Compares the original and edited orders by their JSON form.
        return !PeStrings.jsonEquals(originalOrder, order);
    }

    public void setQuantityUom(Integer uom) {
        // An id not in the current UoM map stores a null name and clears the selected item.
        String uomName = getUomMap().getOrDefault(uom, null);
        order.setPrescriptionQuantityUom(uomName);
        if (quantityUomOptions.needsRefresh(uom)) {
            quantityUomItems.setValue(quantityUomOptions.buildItems(uom));
        }
        quantityUom.setValue(uomName == null ? null : new BasePickListItem(uom, uomName));
    }

    // view actions for the activity to perform
    public enum ViewActions {
        /**
         * The idle state, set during setup.
         */
        NONE,
        ADD_ORDER_TO_QUEUE, // add the new clinical order to the queue
        SELECT_SCHEDULE_TEMPLATE
    }
}
