/*
 * Holds one resident's pharmacy choice as LiveData: the candidate list, the selected pharmacy and
 * a presence flag derived from the selection. When built with a null or empty list, subscribeToBus
 * requests the latest used pharmacies, tagged with the session id. The ASYNC bus handler accepts
 * only the reply with that id, clears the loading flag and posts the list. It picks the first
 * pharmacy when nothing is selected, or posts the error response. The loading flag is raised
 * before the request and cleared on the matching reply.
 */
package pe.syderen;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.Pharmacy;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import pe.calnovan.CollectionUtils;

public class PharmacySelectionViewModel extends AddOrderBaseViewModel {

    private final MutableLiveData<List<Pharmacy>> pharmacies = new MutableLiveData<>();

    private final MutableLiveData<Pharmacy> selectedPharmacy = new MutableLiveData<>();

    private final MediatorLiveData<Boolean> selectedPharmacyPresent = new MediatorLiveData<>();

    private final int residentId;

    public PharmacySelectionViewModel(int residentId,
                                      List<Pharmacy> pharmacies, Pharmacy selectedPharmacy) {
        this.residentId = residentId;
        this.pharmacies.setValue(pharmacies);

        // postValue delivers later on the main thread, so selectedPharmacy.getValue() can still be
        // null just after construction.
        this.selectedPharmacy.postValue(selectedPharmacy);

        // Must follow the list assignment above, because subscribeToBus decides from the list
        // whether to fetch.
        subscribeToBus();
    }

    private void updateSelectedPresence(Pharmacy pharmacy) {
        selectedPharmacyPresent.postValue(pharmacy != null);
    }

    private void requestLatestPharmacies() {
        getLoading().postValue(true);

        // Tagging the request with the session id lets the response handler ignore replies
        // addressed to other receivers.
        new OrderApi.LatestUsedPharmacies(residentId, 3)
                .setTargetReceiverId(getSessionId())
                .postRequestAsync();
    }

    @Override
    protected void subscribeToBus() {
        super.subscribeToBus();

        // A null list is replaced with an empty one, so the isEmpty check cannot throw and
        // observers always get a list.
        if (pharmacies.getValue() == null) {
            pharmacies.setValue(new ArrayList<>());
        }

        if (pharmacies.getValue().isEmpty()) {
            requestLatestPharmacies();
        }

        // The mediator recomputes presence each time the selection changes, while it has an active
        // observer.
        selectedPharmacyPresent.addSource(selectedPharmacy, pharmacy -> updateSelectedPresence(pharmacy));
    }

    public int getResidentId() {
        return residentId;
    }

    public MediatorLiveData<Boolean> getSelectedPharmacyPresent() {
        return selectedPharmacyPresent;
    }

    public MutableLiveData<List<Pharmacy>> getPharmacies() {
        return pharmacies;
    }

    public MutableLiveData<Pharmacy> getSelectedPharmacy() {
        return selectedPharmacy;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventLatestUsedPharmacies(OrderApi.LatestUsedPharmacies.Response response) {
        // Replies for other sessions return before the loading flag is touched.
        if (!response.isTargetReceiverId(getSessionId())) {
            return;
        }

        getLoading().postValue(false);

        if (response.isSuccess()) {
            // postValue is applied later, so read the fetched list directly
            List<Pharmacy> latestPharmacies = response.getPharmacies();
            pharmacies.postValue(latestPharmacies);
            // Auto-selects only when nothing is chosen and the list has entries: with [A, B, C]
            // and no selection, A is posted.
            if (selectedPharmacy.getValue() == null && CollectionUtils.isCollectionNotEmpty(latestPharmacies)) {
                selectedPharmacy.postValue(latestPharmacies.get(0));
            }
        } else {
            getErrorResponse().postValue(response);
        }
    }
}
