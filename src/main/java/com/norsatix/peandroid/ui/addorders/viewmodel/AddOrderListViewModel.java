/*
 * Backs a screen that builds a list of new clinical orders for one resident and then signs them.
 * On construction it asks for the orders configuration asynchronously, and once the dispatcher
 * sees it loaded it tells the view to open either the copy-order list or the template list,
 * depending on list mode. Orders come from copied orders, templates or medications. Each one is
 * prepared (attestation id, defaults, prescription unit), and copied and template orders are also
 * checked for alerts, with progressTracker holding back the list update until alertsReady is
 * posted. Server responses arrive through EventBus on background threads and are filtered by
 * session id. Signing submits only complete orders through the OrderSubmitter and removes them
 * from the list on success.
 */
package com.norsatix.peandroid.ui.addorders.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.medication.model.Medication;
import com.norsatix.peandroid.api.medicationalert.MedicationAlertsApi;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.OrderOpenApi;
import com.norsatix.peandroid.api.order.model.MedicationAttestation;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.order.model.NewClinicalOrderSchedule;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.order.model.OrderTemplate;
import com.norsatix.peandroid.api.order.model.OrdersConfiguration;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.model.AttestationParam;
import com.norsatix.peandroid.ui.feedback.FeedbackResult;
import com.norsatix.peandroid.ui.feedback.FeedbackWorkflow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pe.mitavel.base.AuthenticationResult;
import pe.torranor.SessionState;
import pe.selvelin.HasErrorMessage;
import pe.events.OrderChangedEvent;
import pe.dramenia.FeedbackOutcome;
import pe.synorio.OrderSubmitter;
import pe.zenberix.OrderPermissions;
import pe.h3.OrderDraft;
import pe.progress.ProgressTracker;
import pe.text.StringUtils;
import pe.calnovan.CollectionUtils;

public class AddOrderListViewModel extends AddOrderBaseViewModel {

  /**
   * Full unit names that expandUnitAbbreviation puts in place of "ml" and "mg" dose units before
   * they are matched against the unit map.
   */
  private static final String ML_UOM_DESC = "milliliter";
  private static final String MG_UOM_DESC = "milligram";

  /**
   * Navigation commands posted to the view; NONE is the value set at construction.
   */
  public enum ViewActions {
    NONE,
    OPEN_TEMPLATE_LIST,
    OPEN_COPY_ORDER_LIST,
    OPEN_EDIT_PENDING_ORDER,
    OPEN_SIGN_ORDER_SUMMARY,
    ORDERS_SIGNED,
    NAVIGATE_BACK,
    OPEN_ATTESTATION
  }

  /**
   * Posted true when an alert request finishes, either on success or when the error dialog is
   * dismissed through setAlertsReady; progressTracker tracks it, so whenDone callbacks wait for
   * it.
   */
  @VisibleForTesting public final MutableLiveData<Boolean> alertsReady = new MutableLiveData<>();
  /**
   * Tracked by the base dispatcher and posted true only when the configuration response succeeds.
   */
  @VisibleForTesting public final MutableLiveData<Boolean> configLoaded = new MutableLiveData<>();

  /**
   * Kept apart from the base dispatcher; it gates order adds on alert responses, while the
   * dispatcher gates the initial configuration load.
   */
  private final ProgressTracker progressTracker = new ProgressTracker();

  private final MutableLiveData<ViewActions> viewActions = new MutableLiveData<>();
  private final MutableLiveData<Resident> resident = new MutableLiveData<>();
  private final MutableLiveData<List<NewClinicalOrder>> orders = new MutableLiveData<>();
  /**
   * True while the view should go ahead with signing; exposed through getSubmitEnabledLiveData and
   * reset by clearSigning or refreshUiTemplate.
   */
  private final MutableLiveData<Boolean> signingActive = new MutableLiveData<>();
  private final OrderSubmitter orderSubmitter;

  /**
   * Null until the configuration response succeeds; resolvePrescriptionUom and
   * createAttestationParam read it, so orders should be added only after it has loaded.
   */
  private OrdersConfiguration ordersConfiguration;
  private int orderType;
  private int listMode;
  private final int limit;
  /**
   * The order that the medication-alert response applies to; it is set by checkMedicationAlerts
   * and addOrderFromMedication.
   */
  private NewClinicalOrder currentOrder;
  private OrderDraft prescription;

  public AddOrderListViewModel(
      final Resident currentResident,
      final int orderType,
      final int listMode,
      final int limit,
      final OrderSubmitter orderSubmitter,
      final OrderDraft prescription) {
    // Initial values are set synchronously so getters see them at once; orders starts as an empty
    // list so getOrderList is non-null, and subscribeToBus runs last because it reads the
    // resident.
    viewActions.setValue(ViewActions.NONE);
    resident.setValue(currentResident);
    orders.setValue(new ArrayList<>());
    signingActive.setValue(false);
    this.prescription = prescription;
    this.orderType = orderType;
    this.limit = limit;
    this.listMode = listMode;
    currentOrder = null;
    this.orderSubmitter = orderSubmitter;
    subscribeToBus();
  }

  @Override
  protected void subscribeToBus() {
    super.subscribeToBus();
    // Loading is shown, the configuration is requested, and openOrderSource is registered to run
    // when the dispatcher's tracked values (configLoaded) are done.
    getLoading().postValue(true);
    loadOrdersConfiguration();
    getDispatcher().whenDone(this::openOrderSource);
  }

  private void loadOrdersConfiguration() {
    Resident currentResident = getResident();
    // Nothing is requested or tracked when there is no resident or the configuration is already
    // loaded.
    if (currentResident != null && ordersConfiguration == null) {
      getDispatcher().track(configLoaded);
      new OrderOpenApi.ClinicalOrdersConfiguration(
              currentResident.getClientId(), currentResident.getFacId())
          .setTargetReceiverId(getSessionId())
          .postRequestAsync();
    }
  }

  /**
   * An empty id list sends no request and tracks nothing; otherwise [12, 34] becomes "12,34" for
   * the alerts call.
   */
  private void checkOrderAlerts(List<Integer> orderIds) {
    if (!orderIds.isEmpty()) {
      progressTracker.track(alertsReady);
      // strip brackets and spaces to get a comma-separated id list
      String ids = orderIds.toString().replaceAll("[\\[\\] ]", "");
      new OrderApi.OrdersAlerts(getResident().getClientId(), ids, orderType, true)
          .setTargetReceiverId(getSessionId())
          .postRequestAsync();
    }
  }

  private void checkMedicationAlerts(NewClinicalOrder clinicalOrder) {
    progressTracker.track(alertsReady);
    // Recorded so that onOrderMedicationAlerts knows which order to attach the alerts to; a second
    // call before the response replaces it.
    currentOrder = clinicalOrder;
    new MedicationAlertsApi.MedicationAlerts(
            getResident().getClientId(),
            clinicalOrder.getOrderClassId(),
            clinicalOrder.getTemplateId(),
            null)
        .setTargetReceiverId(getSessionId())
        .postRequestAsync();
  }

  /**
   * The attestation id is set only when attestation is required and the configuration carries an
   * id; the unit is resolved last, after setupOrder and the default prescription have been
   * applied.
   */
  private void prepareOrder(NewClinicalOrder clinicalOrder) {
    if (isAttestationRequired()) {
      MedicationAttestation attestation = ordersConfiguration.getMedicationAttestation();
      if (attestation != null && attestation.getAttestationId() != null) {
        clinicalOrder.setAttestationId(attestation.getAttestationId());
      }
    }
    clinicalOrder.setupOrder();
    clinicalOrder.setDefaultPrescription(getPrescriptionSource());
    resolvePrescriptionUom(clinicalOrder);
  }

  /**
   * Each copied order is prepared, marked added and appended straight to the live list, then a
   * single alert request covers all their ids; an empty input returns before anything is tracked.
   */
  private void addOrdersFromList(List<Order> orders) {
    if (orders.isEmpty()) return;

    List<Integer> ids = new ArrayList<>();

    for (Order order : orders) {
      NewClinicalOrder clinicalOrder =
          NewClinicalOrder.createNewOrder(
              getResident().getClientId(),
              getResident().getZoneId(),
              orderType,
              hasFacilityFlag(),
              getMandateQuantityControl(),
              listMode,
              order);
      prepareOrder(clinicalOrder);
      clinicalOrder.setAdded(true);
      getOrderList().add(clinicalOrder);

      ids.add(clinicalOrder.getOrderId());
    }

    checkOrderAlerts(ids);
  }

  /**
   * Any complete order that needs RTS sends signing through the summary screen instead of signing
   * directly.
   */
  private boolean anyRtsRequired(List<NewClinicalOrder> orderList) {
    return orderList.stream().anyMatch(NewClinicalOrder::isRtsRequired);
  }

  private boolean hasFacilityFlag() {
    return OrderPermissions.isMandateQuantityRefillEnabled(getResident().getFacId());
  }

  private void refreshOrders() {
    getLoading().postValue(false);
    orders.setValue(getOrderList());
  }

  public MutableLiveData<List<NewClinicalOrder>> getOrdersLiveData() {
    return orders;
  }

  public int getLimit() {
    return limit;
  }

  public int getOrderType() {
    return orderType;
  }

  /**
   * A new order is appended; an order already added replaces the entry with the same id. The same
   * list instance is then set again so observers are notified.
   */
  public void addOrUpdateOrder(NewClinicalOrder order) {
    if (!order.isAdded()) {
      order.setAdded(true);
      getOrderList().add(order);
    } else {
      replaceOrder(order);
    }
    orders.setValue(getOrderList());
  }

  /**
   * A null order is ignored; removal relies on NewClinicalOrder equality.
   */
  public void removeOrder(NewClinicalOrder order) {
    if (order != null) {
      List<NewClinicalOrder> list = getOrderList();
      list.remove(order);
      orders.setValue(list);
    }
  }

  /**
   * The number of complete orders picks a plural resource (qty is passed as both the quantity
   * selector and the format argument) or a zero-count string, and isLanmeTroType picks sign or
   * discharge wording; for example, 3 complete orders with type 1 give sign_orders_btn formatted
   * with 3.
   */
  public String getSignButtonText() {
    int qty = getCompleteOrders().size();
    int resource =
        qty > 0
            ? isLanmeTroType() ? R.plurals.sign_orders_btn : R.plurals.sign_discharge_orders_btn
            : isLanmeTroType()
                ? R.string.sign_orders_zero_btn
                : R.string.sign_discharge_orders_zero_btn;
    return qty > 0
        ? PEApplication.getInstance().getResources().getQuantityString(resource, qty, qty)
        : PEApplication.getInstance().getString(resource);
  }

  public String getTitle() {
    return isCopyMode() ? "Add Copy Order List" : "Add New Order List";
  }

  /**
   * If any complete order requires RTS, the summary screen opens; otherwise signingActive turns
   * true for the view to act on.
   */
  public void startSigning() {
    if (anyRtsRequired(getCompleteOrders())) {
      viewActions.setValue(ViewActions.OPEN_SIGN_ORDER_SUMMARY);
    } else {
      signingActive.postValue(true);
    }
  }

  /**
   * Only the complete orders, the ones just signed, are removed, so incomplete ones stay.
   * postValue is used because this runs from the submit callback, possibly off the main thread.
   */
  public void onOrdersSigned() {
    List<NewClinicalOrder> orderList = getOrderList();
    orderList.removeAll(getCompleteOrders());
    orders.postValue(orderList);
    viewActions.postValue(ViewActions.ORDERS_SIGNED);
  }

  public MutableLiveData<ViewActions> getViewActionsLiveData() {
    return viewActions;
  }

  /**
   * Submit callback. On success it stops signing, posts feedback and order-changed events and
   * drops the signed orders. On failure, a message containing "authentication" (case-insensitive)
   * shows authentication_failed and leaves signingActive true; any other message shows
   * validation_error and resets it. The raw text goes into messageDetails.
   */
  @VisibleForTesting
  public void refreshUiTemplate(PccStatusResponse newStatus, boolean isSuccess) {
    getLoading().postValue(false);

    if (isSuccess) {
      signingActive.postValue(false);
      EventBus.getDefault()
          .post(new FeedbackOutcome(FeedbackWorkflow.ADD_ORDER, FeedbackResult.SUBMIT));
      EventBus.getDefault().post(new OrderChangedEvent() {});
      onOrdersSigned();
    } else {
      String message = StringUtils.nullToEmpty(errorMessageOf(newStatus));
      boolean authFailure =
          StringUtils.nullToEmpty(message).toLowerCase(Locale.US).contains("authentication");

      String uiMessage =
          authFailure
              ? PEApplication.getInstance().getString(R.string.authentication_failed)
              : PEApplication.getInstance().getString(R.string.validation_error);
      if (!authFailure) {
        signingActive.postValue(false);
      }

      newStatus.status.message = uiMessage;
      newStatus.status.messageDetails = message;
      getErrorResponse().postValue(newStatus);
    }
  }

  /**
   * Uses the response's own error text when it implements HasErrorMessage and the text is
   * non-empty; otherwise falls back to the general error string, so the result is never empty.
   */
  private String errorMessageOf(PccStatusResponse newStatus) {
    String message =
        newStatus instanceof HasErrorMessage ? ((HasErrorMessage) newStatus).getErrorMessage() : null;
    return StringUtils.isEmpty(message)
        ? PEApplication.getInstance().getString(R.string.error_general)
        : message;
  }

  /**
   * Replaces only the first entry whose id matches; if none matches, the list is unchanged.
   */
  private void replaceOrder(final NewClinicalOrder order) {
    List<NewClinicalOrder> orders = getOrderList();
    for (int i = 0; i < orders.size(); i++) {
      if (order.isIdEqual(orders.get(i).getId())) {
        orders.set(i, order);
        break;
      }
    }
  }

  /**
   * The map is every configured unit when dispensing quantity is needed, and the facility name map
   * otherwise. If the current unit (null read as "") is already a value in it, nothing changes.
   * Otherwise the first schedule whose dose unit is in the map is adopted, expanded first when
   * quantity is needed (so "ML" becomes "milliliter"). Each miss clears the unit to null, so it
   * ends null if none match, and stays unchanged if there are no schedules.
   */
  private void resolvePrescriptionUom(final NewClinicalOrder order) {

    Map<Integer, String> uomMap =
        order.needDispensingQuantity()
            ? ordersConfiguration.getAllUOMMap()
            : SessionState.getInstance().getFacilityNames();

    if (!uomMap.containsValue(StringUtils.nullToEmpty(order.getPrescriptionQuantityUom()))) {

      List<NewClinicalOrderSchedule> orderScheduleList =
          CollectionUtils.nullToEmptyList(order.getOrderScheduleList());

      for (NewClinicalOrderSchedule schedule : orderScheduleList) {
        String uom =
            order.needQuantity()
                ? expandUnitAbbreviation(schedule.getDoseQuantityUomDesc())
                : schedule.getDoseQuantityUomDesc();
        if (uomMap.containsValue(uom)) {
          order.setPrescriptionQuantityUom(uom);
          return;
        }
        order.setPrescriptionQuantityUom(null);
      }
    }
  }

  /**
   * Case-insensitive; any other unit, null included, is returned unchanged.
   */
  private String expandUnitAbbreviation(String unit) {
    String expandedUnit;
    if ("ml".equalsIgnoreCase(unit)) {
      expandedUnit = ML_UOM_DESC;
    } else if ("mg".equalsIgnoreCase(unit)) {
      expandedUnit = MG_UOM_DESC;
    } else {
      expandedUnit = unit;
    }
    return expandedUnit;
  }

  /**
   * Null when the configuration or its attestation is missing; passed into every createNewOrder
   * call.
   */
  private Integer getMandateQuantityControl() {
    return ordersConfiguration != null && ordersConfiguration.getMedicationAttestation() != null
        ? ordersConfiguration.getMedicationAttestation().getMandateQtyDispCtrlMedicationStatus()
        : null;
  }

  /**
   * A missing map or a missing key counts as false; for example, {5: true} gives true for orderId
   * 5 and false for 6.
   */
  @VisibleForTesting
  public boolean isFlagSet(Map<Integer, Boolean> flags, int orderId) {
    if (flags != null) {
      Boolean flag = flags.get(orderId);
      return flag != null ? flag : false;
    }
    // flags not set, return false
    return false;
  }

  public boolean isEnabled() {
    return true;
  }

  public boolean hasNarcoticOrder() {
    return getOrderList().stream().anyMatch(NewClinicalOrder::isNarcotic);
  }

  public boolean hasNonNarcoticOrder() {
    return getOrderList().stream().anyMatch(order -> isNotNarcotic(order));
  }

  public boolean allOrdersValid() {
    // Only checks that the list is non-empty; it does not validate individual orders.
    return CollectionUtils.isCollectionNotEmpty(getOrderList());
  }

  public boolean hasNarcoticWithoutQuantity() {
    return getOrderList().stream().anyMatch(order -> isNarcoticWithoutQuantity(order));
  }

  public boolean canSubmit() {
    return allOrdersValid();
  }

  public boolean isCopyMode() {
    return listMode == 2;
  }

  public boolean isLanmeTroType() {
    return orderType == 1;
  }

  public boolean hasSignableOrders() {
    return !getCompleteOrders().isEmpty();
  }

  /**
   * Dismissing the dialog posts alertsReady true, so the tracker still finishes and the pending
   * order add goes ahead.
   */
  private void showLoadingError() {
    getMessage()
        .postValue(
            new ViewMessage(
                PEApplication.getInstance().getString(R.string.error_title),
                PEApplication.getInstance().getString(R.string.order_alert_loading_error),
                this::setAlertsReady));
  }

  private void navigateBack() {
    getViewActionsLiveData().postValue(ViewActions.NAVIGATE_BACK);
  }

  private void setAlertsReady() {
    alertsReady.postValue(true);
  }

  /**
   * Requires a dispense-limited jurisdiction, CDN e-prescribing for the facility, a non-empty
   * list, and at least one order that is non-narcotic or narcotic without a total quantity.
   */
  public boolean needsAttestation() {
    return isAttestationRequired()
        && !getOrderList().isEmpty()
        && (hasNonNarcoticOrder() || hasNarcoticWithoutQuantity());
  }

  private boolean isAttestationRequired() {
    return SessionState.getInstance().getJurisdiction().isDispenseLimited()
        && OrderPermissions.isCdnEprescribeEnabled(getResident().getFacId());
  }

  public void openAttestation() {
    viewActions.setValue(ViewActions.OPEN_ATTESTATION);
  }

  /**
   * ASYNC handlers run off the main thread, hence postValue; responses for other sessions are
   * ignored. On success the facility time zone is applied to the resident before configLoaded is
   * marked; on failure the error dialog navigates back when dismissed.
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onEventClinicalOrdersConfiguration(
      OrderOpenApi.ClinicalOrdersConfiguration.ResponseAdapter response) {
    if (!response.isTargetReceiverId(getSessionId())) {
      return;
    }
    if (response.isSuccess()) {
      ordersConfiguration = response.getOrdersConfiguration();
      getResident().setTimeZoneName(ordersConfiguration.getFacilityTimeZone());
      configLoaded.postValue(true);
    } else {
      getLoading().postValue(false);
      getMessage()
          .postValue(
              new ViewMessage(
                  PEApplication.getInstance().getString(R.string.error_title),
                  PEApplication.getInstance().getString(R.string.error_general),
                  this::navigateBack));
    }
  }

  /**
   * Counts 0 to 2 alert types per order; an order flagged in both the duplicate and the
   * interaction maps gets 2.
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onEventOrdersAlerts(OrderApi.OrdersAlerts.Response response) {
    if (!response.isTargetReceiverId(getSessionId())) {
      return;
    }

    if (response.isSuccess()) {
      for (NewClinicalOrder order : getOrderList()) {
        int types = 0;
        if (isFlagSet(response.getDuplicateCheckMap(), order.getOrderId())) {
          types++;
        }
        if (isFlagSet(response.getDrugInteractionMap(), order.getOrderId())) {
          types++;
        }
        order.getAlertInfo().setAlertTypeCount(types);
      }
      alertsReady.postValue(true);
    } else {
      showLoadingError();
    }
  }

  /**
   * On success the alerts are attached to currentOrder; on failure that order is marked as
   * alert-seen and the loading error is shown.
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onOrderMedicationAlerts(MedicationAlertsApi.MedicationAlerts.ResponseAdapter event) {
    if (!event.isTargetReceiverId(getSessionId())) {
      return;
    }
    if (event.isSuccess()) {
      currentOrder.setAlertInfo(event.getClinicalOrderAlerts());
      alertsReady.postValue(true);
    } else {
      currentOrder.setAlertSeen(true);
      showLoadingError();
    }
  }

  /**
   * setValue requires the main thread. addOrdersFromList tracks alertsReady, and refreshOrders
   * runs once it is done.
   */
  public void addOrders(List<Order> selectedOrders) {
    getLoading().setValue(true);
    addOrdersFromList(selectedOrders);
    progressTracker.whenDone(this::refreshOrders);
  }

  /**
   * Runs once the dispatcher finishes the configuration load, and picks the source screen by list
   * mode.
   */
  public void openOrderSource() {
    getLoading().postValue(false);
    if (isCopyMode()) {
      viewActions.setValue(ViewActions.OPEN_COPY_ORDER_LIST);
    } else {
      viewActions.setValue(ViewActions.OPEN_TEMPLATE_LIST);
    }
  }

  /**
   * Uses list mode 3 and makes no alert request; the order is still passed on through
   * progressTracker.whenDone.
   */
  public void addOrderFromMedication(Medication medication) {
    getLoading().setValue(true);

    NewClinicalOrder clinicalOrder =
        NewClinicalOrder.createNewOrder(
            getResident().getClientId(),
            getResident().getZoneId(),
            orderType,
            hasFacilityFlag(),
            getMandateQuantityControl(),
            3,
            medication);

    prepareOrder(clinicalOrder);

    currentOrder = clinicalOrder;

    progressTracker.whenDone(() -> this.onMedicationOrderReady(clinicalOrder));
  }

  private void onMedicationOrderReady(NewClinicalOrder clinicalOrder) {
    getLoading().postValue(false);
    addOrEditOrder(clinicalOrder);
  }

  /**
   * Orders that need editing are not added here; the view is told to open the editor, and
   * currentOrder holds the order on both add paths.
   */
  @VisibleForTesting
  public void addOrEditOrder(NewClinicalOrder order) {
    if (order.needToEdit()) {
      viewActions.setValue(ViewActions.OPEN_EDIT_PENDING_ORDER);
    } else {
      order.setAdded(true);
      getOrderList().add(order);
      orders.setValue(getOrderList());
    }
  }

  /**
   * Uses list mode 1; the medication-alert request is tracked before whenDone, so the add waits
   * for its response.
   */
  public void addOrderFromTemplate(OrderTemplate template) {
    getLoading().setValue(true);

    final NewClinicalOrder order =
        NewClinicalOrder.createNewOrder(
            getResident().getClientId(),
            getResident().getZoneId(),
            orderType,
            hasFacilityFlag(),
            getMandateQuantityControl(),
            1,
            template);

    prepareOrder(order);
    checkMedicationAlerts(order);

    progressTracker.whenDone(() -> onTemplateOrderReady(order));
  }

  private void onTemplateOrderReady(NewClinicalOrder order) {
    getLoading().postValue(false);
    addOrEditOrder(order);
  }

  private static boolean isNotNarcotic(NewClinicalOrder order) {
    return !order.isNarcotic();
  }

  /**
   * Narcotic orders whose total quantity is empty; these, like non-narcotic orders, trigger
   * attestation.
   */
  private static boolean isNarcoticWithoutQuantity(NewClinicalOrder order) {
    return order.isNarcotic() && order.isTotalQuantityEmpty();
  }

  /**
   * Duplicate template ids collapse into one entry.
   */
  public Set<Integer> getTemplateIds() {
    Set<Integer> templateIds = new HashSet<>();
    for (NewClinicalOrder order : getOrderList()) {
      templateIds.add(order.getTemplateId());
    }
    return templateIds;
  }

  public Resident getResident() {
    return resident.getValue();
  }

  public MutableLiveData<Resident> getResidentLiveData() {
    return resident;
  }

  /**
   * Expects the configuration to be loaded; missingNarcoticQuantity is true when some narcotic
   * order lacks a total quantity.
   */
  public AttestationParam createAttestationParam() {
    AttestationParam param = new AttestationParam();
    param.setMissingNarcoticQuantity(hasNarcoticOrder() && hasNarcoticWithoutQuantity());
    param.setNonNarcotic(hasNonNarcoticOrder());
    param.setAttestation(getOrdersConfiguration().getMedicationAttestation());
    return param;
  }

  /**
   * Only complete orders are submitted, and the result comes back through refreshUiTemplate.
   */
  public void lanmeTro(AuthenticationResult credentials) {
    getLoading().postValue(true);
    orderSubmitter.submitOrdersWithCredentials(
        getResident(), getCompleteOrders(), credentials, this::refreshUiTemplate);
  }

  public void clearSigning() {
    signingActive.postValue(false);
  }

  public MutableLiveData<Boolean> getSubmitEnabledLiveData() {
    return signingActive;
  }

  /**
   * A new list is built on each call, so callers that change it do not touch the live order list.
   */
  public List<NewClinicalOrder> getCompleteOrders() {
    List<NewClinicalOrder> completeList = new ArrayList<>();
    for (NewClinicalOrder order : getOrderList()) {
      if (order.isComplete(true)) {
        completeList.add(order);
      }
    }
    return completeList;
  }

  public OrderDraft getPrescriptionSource() {
    return prescription;
  }

  public OrdersConfiguration getOrdersConfiguration() {
    return ordersConfiguration;
  }

  public NewClinicalOrder getCurrentOrder() {
    return currentOrder;
  }

  /**
   * Returns the live list instance; callers change it directly and then set the LiveData again to
   * notify observers.
   */
  public List<NewClinicalOrder> getOrderList() {
    return orders.getValue();
  }
}
