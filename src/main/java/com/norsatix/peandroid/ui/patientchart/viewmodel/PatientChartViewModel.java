/*
 * Holds the resident and chart-level state behind a patient chart screen, and answers which order
 * actions the screen may offer. Creating it stores the resident, then subscribeToBus resets the
 * action and alert values and requests result alerts for that resident. Responses come back on bus
 * handlers that run on background threads. Each handler drops any response not addressed to this
 * view model's session id. The request methods only publish a ViewActions value, which the screen
 * observes and acts on.
 */
package com.norsatix.peandroid.ui.patientchart.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.login.model.MedicalProfessional;
import com.norsatix.peandroid.api.order.model.Jurisdiction;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.api.result.ResultApi;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;

import org.greenrobot.eventbus.ThreadMode;

import pe.torranor.SessionState;
import pe.events.OrderReviewedEvent;
import pe.zenberix.OrderPermissions;
import pe.calnovan.ViewUtils;
import org.greenrobot.eventbus.Subscribe;

public class PatientChartViewModel extends AddOrderBaseViewModel {
    /**
     * Set only by the constructor; when true, canShowAddOrder, canAddOrderForFacility and
     * canShowOrderActions all return false.
     */
    private boolean readOnly;
    private final MutableLiveData<ViewActions> actions = new MutableLiveData<>();
    private final MutableLiveData<Resident> resident = new MutableLiveData<>();
    private final MutableLiveData<Integer> alerts = new MutableLiveData<>();

    /**
     * Values published through actions; NONE is the value set when subscribing, so a fresh
     * observer does not act on an earlier request.
     */
    public enum ViewActions {
        NONE,
        ORDER_UPDATE,
        ORDER_SIGN,
        ORDER_REVIEW,
        ORDER_ADD_ORDER,
        ORDER_ADD_DISCHARGE_ORDER,
        ORDER_COPY_DISCHARGE_ORDER,
        ADD_NOTE
    }

    /**
     * setValue delivers synchronously and, as LiveData requires, must run on the main thread; the
     * resident is stored before subscribeToBus because loadResultAlerts reads its id.
     */
    public PatientChartViewModel(Resident resident, boolean readOnly) {
        this.resident.setValue(resident);
        this.readOnly = readOnly;

        subscribeToBus();
    }

    /**
     * postValue may be called from any thread; if several requests are posted before the main
     * thread runs, observers see only the last one.
     */
    public void requestAddDischargeOrder() {
        actions.postValue(ViewActions.ORDER_ADD_DISCHARGE_ORDER);
    }

    public void requestUpdateOrder() {
        actions.postValue(ViewActions.ORDER_UPDATE);
    }

    public void loadResultAlerts() {
        // Tagging the request with the session id lets onEventResultAlerts recognise its own
        // response.
        new ResultApi.ResultAlerts(getResident().getId())
                .setTargetReceiverId(getSessionId())
                .postRequestAsync();
    }

    @Override
    protected void subscribeToBus() {
        super.subscribeToBus();
        // The value-resetting steps are placed after super.subscribeToBus(), so they run each time
        // the subscription is made.
        actions.setValue(ViewActions.NONE);
        // Same value the failure branch of onEventResultAlerts posts.
        alerts.setValue(1);
        loadResultAlerts();
    }

    public boolean canReviewOrders() {
        return OrderPermissions.canAddDischargeOrderFor(getResident());
    }

    public boolean canAddMedicationOrder() {
        return OrderPermissions.isOrderCreationAllowed(getResident());
    }

    public boolean canLanmeTro() {
        return OrderPermissions.isDischargeOrderAllowed(getResident());
    }

    /**
     * True unless all three escape conditions fail: for example a dispense-limited jurisdiction
     * with Canadian e-prescribing enabled for the facility allows it only when a professional is
     * found for that facility and flagged ready to e-prescribe.
     */
    public boolean canEprescribe() {
        Jurisdiction jurisdiction = SessionState.getInstance().getJurisdiction();
        MedicalProfessional professional = SessionState.getInstance().findProfessional(getResident().getFacId());
        return !jurisdiction.isDispenseLimited() ||
                !OrderPermissions.isCdnEprescribeEnabled(getResident().getFacId()) ||
                (professional != null && ViewUtils.isTrue(professional.getReadyToEprescribe()));
    }

    public boolean canAddOrderSet() {
        return OrderPermissions.isReviewSigningAllowed(getResident());
    }

    /**
     * Needs write access, the "addorder" analytics permission for the resident's facility, and at
     * least one of the three order permissions.
     */
    public boolean canShowAddOrder() {
        return !isReadOnly()
                && PEApplication.getInstance().getAnalyticsTracker().hasPermission("addorder", getResident().getFacId())
                && (canAddMedicationOrder() || canReviewOrders() || canLanmeTro());
    }

    public boolean canAddOrderForFacility() {
        return !isReadOnly() && OrderPermissions.hasProgressNotePrivilegeLevel(getResident().getFacId());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventOrderReviewed(OrderReviewedEvent event) {
        // A reviewed order can change review dates, so the resident detail is fetched again by
        // client id.
        new ResidentApi.ResidentDetail.ResidentDetailBuilder(resident.getValue().getClientId())
                .build()
                .setTargetReceiverId(getSessionId())
                .postRequestAsync();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventResidentDetail(ResidentApi.ResidentDetail.Response response) {
        if (!response.isTargetReceiverId(getSessionId())){
            return;
        }

        // Only the four review fields are copied, into the existing Resident object in place; the
        // resident LiveData is not set again, so its observers are not notified, and a failed
        // response leaves the old values.
        if (response.isSuccess()) {
            Resident oldResident = this.resident.getValue();
            if (oldResident != null) {
                oldResident.setReviewStatus(response.getResident().getReviewStatus());
                oldResident.setLastReviewDate(response.getResident().getLastReviewDate());
                oldResident.setNextReviewDate(response.getResident().getNextReviewDate());
                oldResident.setSystemNextReviewDate(response.getResident().getSystemNextReviewDate());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventResultAlerts(ResultApi.ResultAlerts.Response response) {
        if (!response.isTargetReceiverId(getSessionId())){
            return;
        }
        if (response.isSuccess()) {
            // The larger of the two counts wins, e.g. lab 0 and vital 2 posts 2.
            alerts.postValue(Math.max(response.getLabAlert(), response.getVitalAlert()));
        } else {
            alerts.postValue(1);
        }
    }

    public boolean canShowOrderActions() {
        // canShowAddOrder already checks read-only; the outer check also blocks the other three
        // permission paths.
        return !isReadOnly() && (canShowAddOrder() || canRequestDoctorReview() || canAddOrderSet() || canReviewDischargeOrders());
    }

    public boolean canRequestDoctorReview() {
        return OrderPermissions.isOrderSigningAllowed(getResident());
    }

    public boolean canReviewDischargeOrders() {
        return OrderPermissions.canTakeOrderActions(getResident());
    }

    public Resident getResident() {
        return resident.getValue();
    }

    public MutableLiveData<Integer> getAlerts() {
        return alerts;
    }

    public MutableLiveData<ViewActions> getActions() {
        return actions;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void requestAddOrder() {
        actions.postValue(ViewActions.ORDER_ADD_ORDER);
    }

    public void requestCopyDischargeOrder() {
        actions.postValue(ViewActions.ORDER_COPY_DISCHARGE_ORDER);
    }

    public void requestReview() {
        actions.postValue(ViewActions.ORDER_REVIEW);
    }

    public void requestSign() {
        actions.postValue(ViewActions.ORDER_SIGN);
    }
}
