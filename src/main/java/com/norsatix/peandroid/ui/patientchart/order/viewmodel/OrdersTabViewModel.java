/*
 * Holds the state of a resident's orders tab: the full order list, the filter and search applied
 * to it, and the PDMP enablement, last-viewed text and URL. The constructor runs subscribeToBus,
 * which sets defaults and fires async requests for the orders and, when the session has a
 * professional for the facility, the facility configuration. Event bus replies are accepted only
 * when their target receiver id matches this session and are posted into LiveData. allOrders and
 * filterIndex both feed filteredOrders through applyFilter, which narrows the orders by a
 * predicate for the chosen filter id and then by the current search text through a
 * SearchableFilter.
 */
package com.norsatix.peandroid.ui.patientchart.order.viewmodel;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Filter;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.facility.FacilityOpenApi;
import com.norsatix.peandroid.api.login.model.MedicalProfessional;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.pdmp.PDMPOpenApi;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import pe.torranor.SessionState;
import org.greenrobot.eventbus.Subscribe;
import pe.events.OrderChangedEvent;
import pe.ralmeno.SearchableFilter;
import pe.zenberix.OrderPermissions;
import pe.text.StringUtils;
import pe.calnovan.DateUtils;
import pe.calnovan.PeStrings;

public class OrdersTabViewModel extends AddOrderBaseViewModel  {

    public enum ViewActions {
        NONE, OPEN_PDMP_URL
    }

    /**
     * True from requestOrders until applyFilter finishes a pass; the fragment uses it for the list
     * state and spinner enabling.
     */
    private final MutableLiveData<Boolean> loading2 = new MutableLiveData<>();
    /**
     * Sorted orders from the last response; an empty list before any response.
     */
    private final MutableLiveData<List<Order>> allOrders = new MutableLiveData<>();
    /**
     * Derived from allOrders and filterIndex, and also written directly by the SearchableFilter
     * callback when a search runs.
     */
    private final MediatorLiveData<List<Order>> filteredOrders = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> searchIconified = new MutableLiveData<>();
    private final MutableLiveData<String> searchText = new MutableLiveData<>();
    /**
     * Holds a filter id such as 1 or 7, not a spinner position.
     */
    private final MutableLiveData<Integer> filterIndex = new MutableLiveData<>();
    /**
     * Filter ids in spinner order; spinner position i selects the id at index i.
     */
    private final MutableLiveData<List<Integer>> filterOptionIds = new MutableLiveData<>();
    private final MediatorLiveData<List<String>> filterLabels = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> pdmpEnabled = new MutableLiveData<>();
    private final MutableLiveData<String> lastViewedText = new MutableLiveData<>();
    private final MutableLiveData<String> pdmpUrl = new MutableLiveData<>();
    private final MutableLiveData<ViewActions> viewAction = new MutableLiveData<>();

    private final Resident resident;
    private boolean needsPdmpRefresh;
    /**
     * Rebuilt on every applyFilter over the predicate result; null until the first order response
     * has been filtered.
     */
    private Filter filter;
    /**
     * Gates applyFilter until the first order response arrives.
     */
    private boolean ordersLoaded;

    public OrdersTabViewModel(Resident resident) {
        this.resident = resident;
        // All initialization, including the first requests, happens in this override.
        subscribeToBus();
    }

    @Override
    protected void subscribeToBus() {
        super.subscribeToBus();
        ordersLoaded = false;
        initFilterOptions();
        // Adding the source makes the labels follow filterOptionIds.
        filterLabels.addSource(filterOptionIds, this::updateFilterLabels);
        allOrders.setValue(new ArrayList<>());
        // These sources can reach applyFilter once the fragment starts observing, but ordersLoaded
        // is still false, so nothing is published before the first order response.
        filteredOrders.addSource(allOrders, this::reapplyFilter);
        filteredOrders.addSource(filterIndex, this::onFilterIndexChanged);
        searchIconified.setValue(true);
        searchText.setValue("");
        // Default id 1 selects non-discharge orders that are active, on hold or pending.
        filterIndex.setValue(1);
        viewAction.setValue(ViewActions.NONE);
        pdmpEnabled.setValue(false);
        lastViewedText.setValue(PEApplication.getInstance().getString(R.string.pdmp_last_viewed, PEApplication.getInstance().getString(R.string.na)));
        pdmpUrl.setValue("");
        needsPdmpRefresh = false;

        // The PDMP requests need a professional's contact id, so the facility configuration is
        // fetched only when the session has one for this facility.
        if (hasFacility(resident.getFacId())) {
            requestFacilityConfig();
        }
        requestOrders();
    }

    public String getNoResultsMessage() {
    	// Indexes the array by filter id, not spinner position: with blank search text and id 3,
    	// entry 3 is used if the array has more than three entries; otherwise, or whenever search
    	// text is present, the generic no-results text is used.
    	if (TextUtils.isEmpty(searchText.getValue().trim())) {
	        int index = filterIndex.getValue();
		    String [] noResults = PEApplication.getInstance().getResources().getStringArray(R.array.order_filter_no_result);
		    if (index < noResults.length) {
			    return noResults[index];
		    }
	    }
        return PEApplication.getInstance().getString(R.string.no_results_found);
    }

    private void onFilterIndexChanged(Integer filterId) {
        applyFilter(filterId, allOrders.getValue());
    }

    private void requestFacilityConfig() {
        // Only the orderConfiguration part of the facility is requested; the reply is handled in
        // onEventGetFacility.
        FacilityOpenApi.GetFacility request = new FacilityOpenApi.GetFacility(resident.getFacId(),
                Collections.singletonList("orderConfiguration"));
        request.setTargetReceiverId(getSessionId());
        request.postRequestAsync();
    }

    private void requestLastViewedDate() {
        // The flag is cleared first, so onResume does not request again unless the PDMP page is
        // opened once more.
        needsPdmpRefresh = false;
        MedicalProfessional professional = SessionState.getInstance().findProfessional(resident.getFacId());
        PDMPOpenApi.GetLastViewedDate request = new PDMPOpenApi.GetLastViewedDate(resident.getFacId(), resident.getClientId(), professional.getContactId());
        request.setTargetReceiverId(getSessionId());
        request.postRequestAsync();
    }

    private void initFilterOptions() {
        // Id 6 (discharge orders) is offered only when discharge order signing is enabled for the
        // facility; the list order is the spinner order.
        if (OrderPermissions.isDischargeOrderSigningEnabled(resident.getFacId())) {
            filterOptionIds.setValue(Arrays.asList(1,
                    2, 3,
                    4, 6, 7));
        } else {
            filterOptionIds.setValue(Arrays.asList(1,
                    2, 3,
                    4, 7));
        }
    }

    private void applyFilter(int filterId, List<Order> oldOrders) {
        // wait until we have everything we need
        if (!ordersLoaded) {
            return;
        }

        // An id with no case below, such as 5, keeps this default and shows every order, the same
        // as id 7.
        Predicate<Order> predicate = Order.OrderPredicates.ALL;

        switch (filterId) {
            case 1:
                predicate = Order.OrderPredicates.NOT_DISCHARGE.and(Order.OrderPredicates.ACTIVE_ON_HOLD_OR_PENDING);
                break;
            case 2:
                predicate = Order.OrderPredicates.NOT_DISCHARGE.and(Order.OrderPredicates.DISCONTINUED_OR_COMPLETED);
                break;
            case 3:
                predicate = Order.OrderPredicates.NOT_DISCHARGE.and(Order.OrderPredicates.NARCOTIC);
                break;
            case 4:
                predicate = Order.OrderPredicates.NOT_DISCHARGE.and(Order.OrderPredicates.PRN_SCHEDULED);
                break;
            case 7:
                predicate = Order.OrderPredicates.ALL;
                break;
            case 6:
                predicate = Order.OrderPredicates.DISCHARGE;
                break;
        }

        // Every case except 6 and 7 also excludes discharge orders.
        List<Order> newOrders = oldOrders.stream().filter(predicate).collect(Collectors.toList());

        // A new filter per pass keeps later searches working on the latest predicate result; its
        // results are posted straight to filteredOrders.
        filter = new SearchableFilter<Order>(newOrders, filteredOrders::postValue, true);

        // With search text present, the result arrives through the filter's callback; otherwise
        // the predicate result is published as is.
        if (StringUtils.hasText(searchText.getValue())) {
            applySearch(searchText.getValue());
        } else {
            filteredOrders.postValue(newOrders);
        }

        // Cleared on both paths, which also re-enables the spinner when the search box is empty.
        getLoading2().postValue(false);
    }

    private boolean hasFacility(int facId) {
        return SessionState.getInstance().findProfessional(facId) != null;
    }

    private void updateFilterLabels(List<Integer> filterIds) {
        Resources res = PEApplication.getInstance().getResources();
        String[] labels = res.getStringArray(R.array.order_filter_spinner);
        // Picks labels from the order_filter_spinner array using the current option ids, keeping
        // their order.
        filterLabels.postValue(Arrays.asList(PeStrings.selectStrings(filterOptionIds.getValue(), labels)));
    }

    private void reapplyFilter(List<Order> oldOrders) {
        applyFilter(filterIndex.getValue(), oldOrders);
    }

    public void refreshLastViewedIfNeeded() {
        if (needsPdmpRefresh) {
            requestLastViewedDate();
        }
    }

    public void requestPdmpUrl() {
        MedicalProfessional professional = SessionState.getInstance().findProfessional(resident.getFacId());

        // Blocks item clicks in the fragment until onEventGetPDMPUrl clears it.
        getLoading().setValue(Boolean.TRUE);
        PDMPOpenApi.GetPDMPUrl request = new PDMPOpenApi.GetPDMPUrl(resident.getFacId(),
                resident.getClientId(), professional.getContactId());
        request.setTargetReceiverId(getSessionId());
        request.postRequestAsync();
    }

    public void requestOrders() {
    	// setValue is used here, so this must run on the main thread; the order-changed handler is
    	// subscribed on MAIN for that reason.
    	getLoading2().setValue(Boolean.TRUE);

        new OrderApi.ResidentOrders
                .ResidentOrdersBuilder(resident.getClientId())
                .setObservation(true)
                .setUnknown(true)
                .setSupplementalSupply(true)
                .setDiscontinued(SessionState.getInstance().hasFacilityAccess())
                .setOther(true)
                .setDiet(true)
                .setAuthorization(false)
                .setNew(false)
                .setPreEOT(false)
                .setLimitOrderCount(7)
                .build()
                .setTargetReceiverId(getSessionId())
                .postRequestAsync();
    }

    public void applySearch(String newFilter) {
        String normalized = StringUtils.normalize(newFilter);
        // Stored even before orders arrive, so the first applyFilter pass runs this search.
        searchText.setValue(normalized);

        if (filter != null) {
            filter.filter(normalized);
        }
    }

    public void onFilterSelected(Integer position) {
        // Turns a spinner position into a filter id; with discharge signing enabled, position 4
        // maps to id 6.
        filterIndex.postValue(filterOptionIds.getValue().get(position));
    }

    public void setNeedsPdmpRefresh(boolean needsPdmpRefresh) {
        this.needsPdmpRefresh = needsPdmpRefresh;
    }

    public void setSearchIconified(Boolean iconified) {
        searchIconified.postValue(iconified);
    }

    public MutableLiveData<String> getLastViewedText() {
        return lastViewedText;
    }

    public MutableLiveData<String> getPdmpUrl() {
        return pdmpUrl;
    }

    public Resident getResident() {
        return resident;
    }

    public MutableLiveData<Boolean> getSearchIconified() {
        return searchIconified;
    }

    public MutableLiveData<Integer> getFilterIndex() {
        return filterIndex;
    }

    public Integer getSelectedFilterPosition() {
        // Finds the position of the current filter id among the option ids for the spinner.
        return PeStrings.indexOfValue(filterOptionIds.getValue(), filterIndex.getValue());
    }

    public MediatorLiveData<List<String>> getFilterLabels() {
        return filterLabels;
    }

    public MutableLiveData<ViewActions> getViewAction() {
        return viewAction;
    }

    public MutableLiveData<List<Order>> getFilteredOrders() {
        return filteredOrders;
    }

    public MutableLiveData<Boolean> getLoading2() {
        return loading2;
    }

    public MutableLiveData<Boolean> getPdmpEnabled() {
        return pdmpEnabled;
    }

    /**
     * Runs on a background thread, so results go out through postValue.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventGetFacility(FacilityOpenApi.GetFacility.ResponseAdapter response) {
        if (!response.isTargetReceiverId(getSessionId())) {
            return;
        }

        if (response.isSuccess()) {
            boolean pdmpEnabled = response.getFacility().getOrderConfiguration().getPdmpEnabled();

            this.pdmpEnabled.postValue(pdmpEnabled);

            // The last-viewed date is requested only when PDMP is enabled for the facility.
            if (pdmpEnabled) {
                requestLastViewedDate();
            }
        } else {
            pdmpEnabled.postValue(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventGetLastViewedDate(PDMPOpenApi.GetLastViewedDate.Response response) {
        if (!response.isTargetReceiverId(getSessionId())) {
            return;
        }

        // The text stays N/A when the request fails; a success with no date uses the not-available
        // text.
        String lastViewedDate = PEApplication.getInstance().getString(R.string.na);

        if (response.isSuccess()) {
            if (response.getLastViewedDate() == null) {
                lastViewedDate = PEApplication.getInstance().getString(R.string.pdmp_last_viewed_not_available);
            } else {
                lastViewedDate = DateUtils.getMonthDayYearFormat().format(
                        org.threeten.bp.DateTimeUtils.toDate(response.getLastViewedDate().toInstant()));
            }
        }

        lastViewedText.postValue(PEApplication.getInstance().getString(R.string.pdmp_last_viewed, lastViewedDate));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventGetPDMPUrl(PDMPOpenApi.GetPDMPUrl.Response pdmpResponse) {
        if (!pdmpResponse.isTargetReceiverId(getSessionId())) {
            return;
        }

        getLoading().postValue(Boolean.FALSE);

        // A usable URL opens the PDMP page; an explicit non-success shows the server's message;
        // success with an unresolvable URL, or a failed request, falls through to the general
        // error.
        if (pdmpResponse.isSuccess()) {
            boolean isResolvable = PeStrings.isResolvable(pdmpResponse.getUrl());

            if (pdmpResponse.getSuccess() != null && pdmpResponse.getSuccess() && isResolvable) {
                pdmpUrl.postValue(StringUtils.normalize(pdmpResponse.getUrl()));
                viewAction.postValue(ViewActions.OPEN_PDMP_URL);
                return;
            }
            if (pdmpResponse.getSuccess() == null || !pdmpResponse.getSuccess()) {
                getMessage().postValue(new ViewMessage(PEApplication.getInstance().getString(R.string.error_title), pdmpResponse.getMessage()));
                return;
            }
        }
        showGeneralError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOrderChanged(OrderChangedEvent event) {
        requestOrders();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventRetrieveOrderList(OrderApi.ResidentOrders.Response response) {
        if (!response.isTargetReceiverId(getSessionId())) {
            return;
        }

        List<Order> orders = new ArrayList<>();

        if (response.isSuccess()) {
            // A failed response leaves the list empty, so the tab shows its no-results state.
            orders = response.getOrders();
            orders.sort(Order.OrderComparators.BY_CLASS_CATEGORY_DATE);
        }

        // Set before posting so the allOrders change reaching applyFilter is not skipped.
        ordersLoaded = true;

        allOrders.postValue(orders);
    }
}
