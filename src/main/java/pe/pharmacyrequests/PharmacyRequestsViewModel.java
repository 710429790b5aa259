/*
 * Pages through the residents with pharmacy requests using state shared by two methods.
 * loadResidents sends one request at a time, tagged with the session id, and
 * onEventGetResidentList, run on the main thread, takes the matching reply, updates paging and
 * appends the page. A refresh asked for during a request waits for that request's reply, which is
 * then dropped. After each successful reply, observers get a fresh copy of the list and an
 * empty-state flag.
 */
package pe.pharmacyrequests;

import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.model.Paging;
import com.norsatix.peandroid.api.pharmacyrequests.PharmacyRequestsApi;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import pe.residents.ResidentListViewModel;

/**
 * Loads the residents with pharmacy requests (renewals, changes and prior authorizations) page by
 * page, from the facilities the user can reach in this app.
 */
public class PharmacyRequestsViewModel extends AddOrderBaseViewModel implements ResidentListViewModel {

    private static final int PAGE_SIZE = 50;

    private final MutableLiveData<List<Resident>> residentsData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> emptyStateData = new MutableLiveData<>();
    private final List<Resident> residents = new ArrayList<>();
    private Paging paging = new Paging();
    private boolean requesting;
    private boolean pendingRefresh;

    public PharmacyRequestsViewModel() {
        subscribeToBus();
        loadResidents(true);
    }

    /**
     * Asks for the first page when refreshing, otherwise for the next one. A page is asked for
     * only once at a time.
     */
    public void loadResidents(boolean refresh) {
        if (requesting) {
            // A load-more asked for during a request is dropped, since the pending reply will move
            // paging on anyway.
            if (refresh) pendingRefresh = true;
            return;
        }
        if (refresh) {
            paging.setPageSize(PAGE_SIZE);
            paging.resetPage();
            // The list is cleared here, but observers keep the old one until the first page
            // arrives, because nothing is published before the reply.
            residents.clear();
        }
        requesting = true;
        // The loading flag is true only while the list is empty, so a first page shows it and a
        // later page does not.
        getLoading().postValue(residents.isEmpty());
        new PharmacyRequestsApi.GetResidentList(true, true, true, true, paging.getPage(), paging.getPageSize())
                .setTargetReceiverId(getSessionId())
                .postRequestAsync();
    }

    public boolean hasMoreResidents() {
        return paging.getHasMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetResidentList(PharmacyRequestsApi.GetResidentList.Response response) {
        if (!response.isTargetReceiverId(getSessionId())) return;
        requesting = false;
        // This reply answers a request made before the refresh, so its data is not added and the
        // first page is asked for instead; loading is left as loadResidents sets it.
        if (pendingRefresh) {
            pendingRefresh = false;
            loadResidents(true);
            return;
        }
        getLoading().setValue(false);
        if (response.isSuccess()) {
            if (response.getPaging() != null) {
                paging = response.getPaging();
                paging.increasePageIfAvailable();
            } else {
                // Without paging in the reply, hasMoreResidents turns false and no further page is
                // asked for.
                paging.setHasMore(false);
            }
            if (response.getData() != null) {
                residents.addAll(response.getData());
            }
            residentsData.setValue(new ArrayList<>(residents));
            emptyStateData.setValue(residents.isEmpty());
        } else {
            getMessage().setValue(new ViewMessage(PEApplication.getInstance().getString(R.string.error_title),
                    PEApplication.getInstance().getString(R.string.unable_to_retrieve_info_error_msg)));
        }
    }

    public MutableLiveData<List<Resident>> getResidents() {
        return residentsData;
    }

    public MutableLiveData<Boolean> getEmptyState() {
        return emptyStateData;
    }

    public MutableLiveData<ViewMessage> getErrorMessage() {
        return getMessage();
    }

    public String getTitle() {
        return PEApplication.getInstance().getString(R.string.pharmacy_requests_title);
    }
}
