/*
 * Drives the strike-out flow over an event bus. Requests are posted asynchronously and tagged with
 * the session id. Responses come back to the @Subscribe handlers, which drop any not addressed to
 * this session. Reasons load when subscribeToBus is called, and selectReason stores the id and
 * asks the view to authenticate. A successful signature check sends the strike-out request, and
 * its success posts STRUCK_OUT. Loading goes true when a chain starts and false when it ends, and
 * failures go to the shared error LiveData.
 */
package com.norsatix.peandroid.ui.lanmetro.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.api.authenticate.AuthenticateOpenApi;
import com.norsatix.peandroid.api.authenticate.model.SignatureRequiredForType;
import com.norsatix.peandroid.api.authenticate.model.VerifySignatureRequest;
import com.norsatix.peandroid.api.order.OrderOpenApi;
import com.norsatix.peandroid.api.order.model.ClinicalOrderStrikeoutRequest;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.order.model.StrikeoutReason;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pe.mitavel.base.AuthenticationResult;
import org.greenrobot.eventbus.Subscribe;
import pe.telneno.OrderViewModel;
import pe.text.StringUtils;
import pe.calnovan.PeStrings;

public class StrikeOutOrderViewModel extends AddOrderBaseViewModel {

    public enum ViewActions {
        NONE,
        OPEN_AUTHENTICATE_DIALOG,
        STRUCK_OUT,
    }

    private final Resident resident;
    private final OrderViewModel orderHelper;
    private final Order order;
    /**
     * Stays 0 until selectReason runs; strikeOut sends whatever value is stored at that moment.
     */
    private int selectedReasonId;
    private final MutableLiveData<List<StrikeoutReason>> reasonsLiveData;

    private final MutableLiveData<ViewActions> actionsLiveData =
        new MutableLiveData<>();

    public StrikeOutOrderViewModel(Resident resident, Order order) {
        this.resident = resident;
        this.order = order;
        reasonsLiveData = new MutableLiveData<>();
        this.orderHelper = new OrderViewModel(order);
        // The helper gets the resident's facility id here, before any getter reads from it.
        orderHelper.setPosition(resident.getFacId());
    }

    @Override
    public void subscribeToBus() {
        super.subscribeToBus();
        // setValue clears the list at once but must run on the main thread; all other updates in
        // this class use postValue.
        reasonsLiveData.setValue(new ArrayList<>());
        actionsLiveData.postValue(ViewActions.NONE);
        loadStrikeoutReasons();
    }

    public void verifySignature(AuthenticationResult authResult) {
        // Loading stays true through both the signature check and the strike-out. It is cleared
        // only by a failed check or by the strike-out response.
        getLoading().postValue(true);
        // When getCredential has no text, the fallback credential is sent instead.
        new AuthenticateOpenApi.VerifySignature(new VerifySignatureRequest(resident.getFacId(),
            SignatureRequiredForType.ORDERS, StringUtils.hasText(authResult.getCredential()) ?
            authResult.getCredential() : authResult.getFallbackCredential(), null))
          .setTargetReceiverId(getSessionId())
          .postRequestAsync();
    }

    private void loadStrikeoutReasons() {
        getLoading().postValue(true);
        new OrderOpenApi.StrikeoutReasons(resident.getFacId()).setTargetReceiverId(getSessionId()).postRequestAsync();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventVerifySignature(
        AuthenticateOpenApi.VerifySignature.Response event) {
        // ASYNC handlers run off the main thread, which is why every LiveData update below uses
        // postValue.
        if(!event.isTargetReceiverId(getSessionId())) return;

        if(event.isSuccess()) {
            // Loading is left on here because the strike-out request continues the chain.
            strikeOut();
        } else {
            getLoading().postValue(false);
            getErrorResponse().postValue(event);
        }
    }

    private void strikeOut() {
        // Combines the order id, its latest admin order id, the chosen reason and the resident's
        // client id.
        ClinicalOrderStrikeoutRequest
            strikeout = new ClinicalOrderStrikeoutRequest(order.getOrderId(),
            order.getLatestAdminOrderId(), selectedReasonId, resident.getClientId());
        new OrderOpenApi.ClinicalOrderStrikeout(strikeout).setTargetReceiverId(getSessionId())
          .postRequestAsync();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventClinicalOrderStrikeout(
        OrderOpenApi.ClinicalOrderStrikeout.Response event) {
        if(!event.isTargetReceiverId(getSessionId())) return;
        getLoading().postValue(false);

        if(event.isSuccess()) {
            actionsLiveData.postValue(ViewActions.STRUCK_OUT);
        } else {
            getErrorResponse().postValue(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventStrikeoutReasons(
        OrderOpenApi.StrikeoutReasons.Response response) {
        if(!response.isTargetReceiverId(getSessionId())) return;
        getLoading().postValue(false);

        // The target is picked by outcome: the reason list on success, or the response itself as
        // the error on failure. A single postValue then sends either one.
        MutableLiveData responseData;
        Object value = response;
        if(response.isSuccess()) {
            // Reason texts are capitalized in place before posting, so observers only ever see the
            // capitalized form.
            for(StrikeoutReason reason : response.getData()) {
                reason.setStrikeoutReasonText(PeStrings.capitalizeWords(
                    reason.getStrikeoutReasonText()));
            }
            responseData = reasonsLiveData;
            value = response.getData();
        } else {
            responseData = getErrorResponse();
        }
        responseData.postValue(value);
    }

    public Resident getResident() {
        return resident;
    }

    /**
     * These getters return the helper's or the order's values as they are at call time, with
     * nothing cached.
     */
    public String getOrderStartDate() {
        return orderHelper.formattedStartDate();
    }

    public String getOrderEndDate() {
        return orderHelper.statusText();
    }

    public String getOrderPriority() {
        return orderHelper.authorizedQuantityInfo();
    }

    public String getOrderTitle() {
        return orderHelper.communicationText(false);
    }

    public String getOrderDescription() {
        return order.getDescription();
    }

    public String getOrderDirections() {
        return order.getDirections();
    }

    public String getOrderDetails() {
        return orderHelper.dispensingIntervalInfo();
    }

    public String getOrderSchedule() {
        return orderHelper.quantityAndRefillsText();
    }

    public String getOrderFrequency() {
        return orderHelper.dispensingQuantityInfo();
    }

    public MutableLiveData<List<StrikeoutReason>> getStrikeoutReasons() {
        return reasonsLiveData;
    }

    public MutableLiveData<ViewActions> getViewActions() {
        return actionsLiveData;
    }

    public boolean isOrderActive() {
        return orderHelper.hasDispenseInterval();
    }

    public boolean isOrderPending() {
        return orderHelper.hasQuantityUnit();
    }

    public boolean isOrderHold() {
        return orderHelper.hasAuthorizedQuantity();
    }

    public boolean hasDirections() {
        return StringUtils.hasText(getOrderDirections());
    }

    /**
     * True when the helper reports either a quantity or refills.
     */
    public boolean isControlled() {
        return orderHelper.hasQuantity() || orderHelper.hasRefills();
    }

    public boolean isNarcotic() {
        return order.isNarcotic();
    }

    /**
     * The Integer is unboxed into an int field, so a null id throws NullPointerException.
     */
    public void selectReason(Integer id) {
        this.selectedReasonId = id;
        actionsLiveData.postValue(ViewActions.OPEN_AUTHENTICATE_DIALOG);
    }
}
