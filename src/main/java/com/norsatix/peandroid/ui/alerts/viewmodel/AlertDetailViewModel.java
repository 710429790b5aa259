/*
 * Backs an alert detail screen. When it subscribes to the bus, it requests the resident and, for
 * CIC alerts, the alert details, and tags each request with this view model's session id. Replies
 * arrive on EventBus background threads, are filtered by that id and are published through
 * LiveData. Both loaded flags are registered with the base dispatcher, and populateAlertView is
 * handed to whenDone so that it can post POPULATE_ALERT_VIEW for the screen to observe.
 */
package com.norsatix.peandroid.ui.alerts.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.api.alerts.AlertApi;
import com.norsatix.peandroid.api.alerts.model.alert.BaseAlertDetail;
import com.norsatix.peandroid.api.alerts.model.alert.PractAlertVO;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import pe.calnovan.PeStrings;

public class AlertDetailViewModel extends AddOrderBaseViewModel {

    public enum ViewActions {
        NONE,POPULATE_ALERT_VIEW
    }

    private final PractAlertVO alert;
    private final MutableLiveData<Resident> residentLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> residentLoaded = new MutableLiveData<>();
    private final MutableLiveData<Boolean> alertsLoaded = new MutableLiveData<>();
    private final MutableLiveData<ViewActions> viewActionLiveData = new MutableLiveData<>();
    /**
     * Null until the first successful detail reply. A non-empty list makes loadHighRiskAlerts skip
     * the request on later subscriptions.
     */
    private List<BaseAlertDetail> alertDetails;

    public AlertDetailViewModel(PractAlertVO alert) {
        this.alert = alert;
        // setValue stores NONE at once, so an observer attached later reads NONE rather than null.
        viewActionLiveData.setValue(ViewActions.NONE);
    }

    private void populateAlertView() {
        // postValue, unlike setValue, may be called off the main thread, and nothing here fixes
        // which thread runs the whenDone callback.
        viewActionLiveData.postValue(ViewActions.POPULATE_ALERT_VIEW);
    }

    /**
     * The request is posted asynchronously and its reply is handled by onEventAlertDetail. The
     * cicAlertId argument is the value of alert.getAlertId().
     */
    private void loadHighRiskAlerts(int clientId, int cicAlertId) {
        // skip when the details are already loaded
        if (!PeStrings.isListEmpty(alertDetails)) {
            return;
        }

        alertsLoaded.setValue(false);
        // The flag is registered before the request, alongside residentLoaded from loadResident.
        getDispatcher().track(alertsLoaded);

        // Only CIC alerts post a detail request here. Any other type posts nothing.
        if ("CIC".equals(alert.getAlertType())) {
            new AlertApi.HighRiskAlertDetails(clientId, cicAlertId)
                    .setTargetReceiverId(getSessionId())
                    .postRequestAsync();
        }
    }

    /**
     * Requests the resident for the alert's client id. The reply is handled by
     * onEventResidentDetail.
     */
    private void loadResident() {
        // skip when the resident is already loaded
        if (residentLiveData.getValue() != null) {
            return;
        }
        residentLoaded.setValue(false);
        getDispatcher().track(residentLoaded);
        new ResidentApi.ResidentDetail.ResidentDetailBuilder(alert.getClientId())
                .build()
                .setTargetReceiverId(getSessionId())
                .postRequestAsync();
    }

    /**
     * Starts loading the resident and the alert details.
     */
    @Override
    public void subscribeToBus() {
        super.subscribeToBus();
        loadResident();
        loadHighRiskAlerts(alert.getClientId(), alert.getAlertId());
        getDispatcher().whenDone(this::populateAlertView);
    }

    public List<BaseAlertDetail> getAlertDetails() {
        return alertDetails;
    }

    public PractAlertVO getAlert() {
        return alert;
    }

    public MutableLiveData<Resident> getResidentLiveData() {
        return residentLiveData;
    }

    public MutableLiveData<ViewActions> getViewActionLiveData() {
        return viewActionLiveData;
    }

    /**
     * ASYNC delivers on a background thread, which is why each LiveData update in this handler
     * uses postValue.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAlertDetail(AlertApi.BaseAlertDetailsResponse response) {
        // Replies to requests posted under another session id are ignored.
        if(!response.isTargetReceiverId(getSessionId())) {
            return;
        }
        if (response.isSuccess()) {
            // A fresh list is filled from the reply instead of keeping the reply's own list.
            alertDetails = new ArrayList<>();
            alertDetails.addAll(response.getAlerts());
            alertsLoaded.postValue(true);
        } else {
            getErrorResponse().postValue(response);
        }
        getLoading().postValue(false);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventResidentDetail(ResidentApi.ResidentDetail.Response response) {
        // Uses the same session-id filter as the alert handler. On failure the response goes to
        // the shared error LiveData.
        if(!response.isTargetReceiverId(getSessionId())) {
            return;
        }
        if (response.isSuccess()) {
            residentLiveData.postValue(response.getResident());
            residentLoaded.postValue(true);
        } else {
            getErrorResponse().postValue(response);
        }
    }

}
