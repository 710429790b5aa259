/*
 * Backs the screen that signs a batch of new clinical orders for one resident. The constructor
 * turns each order into an OrderItemViewModel with the resident's zone id and registers on the
 * bus. lanmeTro passes the orders and credentials to OrderSubmitter, with onSignResult as the
 * callback. That callback either announces success and emits ORDERS_SIGNED, or rewrites the failed
 * response as an authentication or validation error for the error LiveData.
 */
package com.norsatix.peandroid.ui.addorders.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.login.model.MedicalProfessional;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.feedback.FeedbackResult;
import com.norsatix.peandroid.ui.feedback.FeedbackWorkflow;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import pe.syderen.OrderItemViewModel;
import pe.mitavel.base.AuthenticationResult;
import pe.selvelin.HasErrorMessage;
import pe.events.OrderChangedEvent;
import org.greenrobot.eventbus.EventBus;
import pe.dramenia.FeedbackOutcome;
import pe.synorio.OrderSubmitter;
import pe.text.StringUtils;

public class SignNewOrderListViewModel extends AddOrderBaseViewModel
{
  public enum ViewActions {
    NONE,
    ORDERS_SIGNED
  }

  private final Resident resident;
  private final MedicalProfessional medicalProfessional;
  private final MutableLiveData<List<OrderItemViewModel>> orderRows;
  private final List<NewClinicalOrder> orders;
  private final MutableLiveData<ViewActions> viewActions;
  private final OrderSubmitter orderSigner;
  private final MutableLiveData<Boolean> progressVisible;

  public SignNewOrderListViewModel(@NonNull OrderSubmitter orderSigner, @NonNull Resident resident, @NonNull MedicalProfessional medicalProfessional, @NonNull List<NewClinicalOrder> orders)
  {
    super();
    this.orderRows = new MutableLiveData<>();
    this.viewActions = new MutableLiveData<>();
    this.progressVisible = new MutableLiveData<>();

    this.orderSigner = orderSigner;
    this.resident = resident;
    this.medicalProfessional = medicalProfessional;
    this.orders = orders;

    // Rows are built only here, from the list given to the constructor.
    orderRows.setValue(toOrderRows(orders));
    progressVisible.setValue(false);

    subscribeToBus();
  }

  private OrderItemViewModel toOrderRow(@NonNull final NewClinicalOrder order)
  {
    return new OrderItemViewModel(order, resident.getZoneId());
  }

  private List<OrderItemViewModel> toOrderRows(List<NewClinicalOrder> list)
  {
    return list.stream().map(this::toOrderRow).collect(Collectors.toList());
  }

  private String extractErrorMessage(PccStatusResponse response)
  {
    // Only responses implementing HasErrorMessage carry a server message; anything else, or an
    // empty message, falls back to the generic error text.
    String message = (response instanceof HasErrorMessage) ? ((HasErrorMessage) response).getErrorMessage() : null;

    if(StringUtils.isEmpty(message))
    {
      message = PEApplication.getInstance().getString(R.string.error_general);
    }

    return message;
  }

  public boolean hasUnmarkedRts()
  {
    // Returns on the first order that needs RTS but is not marked; an empty list yields false, so
    // signing can proceed.
    final List<NewClinicalOrder> orderList = getOrders();
    for(final NewClinicalOrder order : orderList)
    {
      if(order.needsRTS() && !order.isMarkedRTS())
      {
        return true;
      }
    }

    return false;
  }

  public boolean isSignOrderClass()
  {
    // Requires at least one order. Only the first order's class id is checked: id 1 selects the
    // sign wording in getSignButtonText, and any other id selects the discharge wording.
    final NewClinicalOrder firstOrder = getOrders().get(0);
    return firstOrder.getOrderClassId().intValue() == 1;
  }

  public void lanmeTro(final AuthenticationResult authenticationResult)
  {
    getLoading().postValue(true);
    orderSigner.submitOrdersWithCredentials(getResident(), orders, authenticationResult, this::onSignResult);
  }

  public void onSignClicked()
  {
    // Signing is blocked while any order needs RTS marking, and the warning has no title.
    // Submission itself goes through lanmeTro, which needs an AuthenticationResult.
    if(hasUnmarkedRts())
    {
      getMessage().setValue(new ViewMessage(null, PEApplication.getInstance().getString(R.string.rts_mark_warning_message)));
    }
    else
    {
      progressVisible.postValue(true);
    }
  }

  @Override
  protected void subscribeToBus()
  {
    super.subscribeToBus();
    // Besides registering, this gives viewActions its starting value, so the first action
    // observers receive is NONE.
    viewActions.setValue(ViewActions.NONE);
  }

  public void hideProgress()
  {
    progressVisible.postValue(false);
  }

  public List<NewClinicalOrder> getOrders()
  {
    return orders;
  }

  public MutableLiveData<List<OrderItemViewModel>> getOrderRows()
  {
    return orderRows;
  }

  public String getDeaNumber()
  {
    // A missing professional and a null field both give an empty string; the prescriber getters
    // below follow the same pattern.
    return null != medicalProfessional ? StringUtils.nullToEmpty(medicalProfessional.getDeaNumber()) : "";
  }

  public String getNadeaNumber()
  {
    return null != medicalProfessional ? StringUtils.nullToEmpty(medicalProfessional.getNadeaNumber()) : "";
  }

  public String getDisplayName()
  {
    return null != medicalProfessional ? StringUtils.nullToEmpty(medicalProfessional.getDisplayName()) : "";
  }

  public String getNpi()
  {
    return null != medicalProfessional ? StringUtils.nullToEmpty(medicalProfessional.getNpi()) : "";
  }

  public String getFullAddress()
  {
    return null != medicalProfessional ? StringUtils.nullToEmpty(medicalProfessional.getFullAddress()) : "";
  }

  public Resident getResident()
  {
    return resident;
  }

  public String getResidentName()
  {
    return StringUtils.nullToEmpty(resident.getFormattedFullName());
  }

  public MutableLiveData<Boolean> getProgressVisible()
  {
    return progressVisible;
  }

  public String getSupervisorInfo()
  {
    return null != medicalProfessional ? StringUtils.nullToEmpty(medicalProfessional.getSupervisorInfo()) : "";
  }

  public String getSignButtonText()
  {
    // The order count both picks the plural form and fills the format argument; for example, three
    // orders of class 1 use the sign_orders_btn quantity string for 3, with 3 inserted.
    return PEApplication.getInstance().getResources().getQuantityString(isSignOrderClass() ? R.plurals.sign_orders_btn : R.plurals.sign_discharge_orders_btn, getOrders().size(), getOrders().size());
  }

  public MutableLiveData<ViewActions> getViewActions()
  {
    return viewActions;
  }

  @VisibleForTesting
  public void onSignResult(PccStatusResponse response, boolean success)
  {
    // Loading was posted true in lanmeTro and is cleared here on either outcome; postValue allows
    // the submitter to call back off the main thread.
    getLoading().postValue(false);

    if(success)
    {
      progressVisible.postValue(false);
      // On success, the feedback outcome and an order-changed event go out on the default bus
      // before the screen is told the orders were signed.
      EventBus.getDefault().post(new FeedbackOutcome(FeedbackWorkflow.ADD_ORDER, FeedbackResult.SUBMIT));
      EventBus.getDefault().post(new OrderChangedEvent() {});
      viewActions.postValue(ViewActions.ORDERS_SIGNED);
    }
    else
    {
      String errorMessage = extractErrorMessage(response);
      // The failure kind is judged from the text. "Authentication failed" lowercases to contain
      // "authentication", so the title becomes authentication_failed and progress stays visible.
      // Any other message hides progress and gets the validation_error title.
      boolean authFailed = StringUtils.nullToEmpty(errorMessage).toLowerCase(Locale.US).contains("authentication");
      if(!authFailed)
      {
        progressVisible.postValue(false);
      }

      response.status.message = authFailed ? PEApplication.getInstance().getString(R.string.authentication_failed) : PEApplication.getInstance().getString(R.string.validation_error);
      // The original or fallback message is kept as the detail under the new title before the same
      // response object is posted.
      response.status.messageDetails = errorMessage;
      getErrorResponse().postValue(response);
    }
  }
}
