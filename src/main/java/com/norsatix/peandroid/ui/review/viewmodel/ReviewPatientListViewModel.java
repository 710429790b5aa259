/*
 * Loads the residents who have outstanding order reviews, filters them, tracks which ones are
 * selected, and submits signatures for them. The constructor subscribes to the event bus and
 * requests the reviews. The response handler adds facility data to the residents, collects
 * physician names and rebuilds the filter options. It then asks for the server time using the
 * first resident's client id. The server time response sets serverTimeReady and calls
 * selectFilter, which filters the list, publishes it and saves the filter; selectFilter does
 * nothing before that point. Each post to residentsData reaches updateSelectAllState through the
 * selectionChanged mediator, which recomputes the selection LiveData from filteredResidents.
 */
package com.norsatix.peandroid.ui.review.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.AuthenticationRequest;
import com.norsatix.peandroid.api.order.model.ReviewOrders;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.api.resident.model.Facility;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import pe.torranor.SessionState;
import org.greenrobot.eventbus.Subscribe;
import pe.orders.ResidentOrderItem;
import pe.zenberix.OrderPermissions;
import pe.mitavel.base.OrderPredicates;
import pe.preferences.AppPreferences;
import pe.calnovan.DateUtils;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;

/**
 * Lets the user filter and select residents with outstanding order reviews.
 */
public class ReviewPatientListViewModel extends AddOrderBaseViewModel {

    public enum ViewAction {
        NONE, SIGN_REVIEW
    }

    /**
     * Values 0, 1 and 2 are the static options; any other value is a physician user id. It can be
     * null when selectFilter finds the filter string in neither lookup.
     */
    private Integer filterIndex;

    private String filter;

    /**
     * Set only once the server time has arrived, or at once when the resident list is empty.
     * selectFilter checks it before doing anything.
     */
    private boolean serverTimeReady;

    private List<Resident> residents = new ArrayList<>();

    private List<Resident> filteredResidents = new ArrayList<>();

    /**
     * Maps physician user id to full name. prepareResidents rebuilds it on each load, leaving out
     * id 0 and the current user.
     */
    private final Map<Integer, String> physicianNames = new HashMap<>();

    private final MutableLiveData<List<Resident>> residentsData = new MutableLiveData<>();

    private final MutableLiveData<List<String>> filterOptionsData = new MutableLiveData<>();

    private final MutableLiveData<Date> serverTimeData = new MutableLiveData<>();

    private final MediatorLiveData<Boolean> selectionChangedData = new MediatorLiveData<>();

    private final MediatorLiveData<Boolean> anySelectedData = new MediatorLiveData<>();

    private final MediatorLiveData<String> selectAllLabelData = new MediatorLiveData<>();

    private final MediatorLiveData<Boolean> allSelectableData = new MediatorLiveData<>();

    private final MutableLiveData<ViewAction> viewActionData = new MutableLiveData<>();

    public ReviewPatientListViewModel() {
        subscribeToBus();
    }

    @Override
    protected void subscribeToBus() {

        super.subscribeToBus();
        // This is reset on each subscription, so no filter is applied until the new load has
        // fetched the server time.
        serverTimeReady = false;

        anySelectedData.setValue(false);
        allSelectableData.setValue(false);
        selectAllLabelData.setValue(PEApplication.getInstance().getString(R.string.select_all_btn));

        // Every value posted to residentsData runs onResidentsChanged. This happens only while the
        // mediator has an active observer.
        selectionChangedData.addSource(residentsData, this::onResidentsChanged);

        // The saved filter defaults to the all-reviews label, and the saved index defaults to 1 to
        // match it.
        filter = AppPreferences.getInstance().getSavedFilter(PEApplication.getInstance().getString(R.string.one_review_filter_option_all_reviews));
        // 1 selects all reviews
        filterIndex = AppPreferences.getInstance().getSavedFilterIndex(1);
        loadOutstandingReviews();
    }

    /**
     * Click handler for select/unselect all.
     * Also changes label displayed.
     */
    public void toggleSelectAll() {
        // allUnSigned is true when no filtered resident is reviewable but not signable. Each
        // selectable resident is then set to the opposite of that flag. So if one such resident
        // exists, every selectable resident becomes selected; otherwise every selectable resident
        // is cleared.
        boolean allUnSigned = filteredResidents.stream()
                .noneMatch(OrderPredicates.ActionPredicates.reviewable.and(OrderPredicates.ActionPredicates.signable.negate()));
        for (Resident resident : filteredResidents) {
            if (resident.isSelectable()) {
                resident.setSelected(!allUnSigned);
            }
        }

        updateSelectAllState();
        selectionChangedData.postValue(true);
    }

    public MediatorLiveData<Boolean> getSelectionChanged() {
        return selectionChangedData;
    }


    public LiveData<Boolean> isAnySelected() {
        return anySelectedData;
    }

    public LiveData<Boolean> isAllSelectable() {
        return allSelectableData;
    }

    /**
     * Call getLoading to indicate in the UI that the patients are being loaded.
     */
    public void loadOutstandingReviews() {
        // The loading flag is cleared in the empty-list branch of the reviews response, or when
        // the server time response arrives.
        getLoading().postValue(true);
        new OrderApi.OutstandingOrderReview()
                .setTargetReceiverId(getSessionId())
                .postRequestAsync();
    }

    /**
     * Asks the UI to start signing the review.
     */
    public void requestSignReview() {
        viewActionData.postValue(ViewAction.SIGN_REVIEW);
    }

    /**
     * The authentication request carries the password and token, with null as its middle value.
     * onEventSubmitPasswordAndToken reloads the reviews when the signing succeeds.
     */
    public void submitPasswordAndToken(String password, String token, List<ReviewOrders> reviewOrders) {
        new OrderApi.SignMultipleResidentsOrderReview(new AuthenticationRequest(password, null, token), reviewOrders)
                .setTargetReceiverId(getSessionId())
                .postRequestAsync();
    }

    public void selectFilter(String filter) {
        if (!serverTimeReady) return;
        // A filter found among the static options gets its position as the index. Any other filter
        // is looked up by name in the inverted physician map. For example, the third static entry
        // gives index 2, and a physician name stored under id 57 gives 57.
        List<String> staticFilterOptions = new ArrayList<>(Arrays.asList(PEApplication.getInstance().getResources().getStringArray(R.array.order_review_filter)));
        this.filter = filter;
        filterIndex = staticFilterOptions.contains(filter)
                ? Integer.valueOf(staticFilterOptions.indexOf(filter))
                : PeStrings.invertMap(physicianNames).get(filter);

        applyFilter(residents, ViewUtils.unboxInt(filterIndex));
        // The filter string and the index are saved together, so the next subscription restores
        // the same choice.
        AppPreferences.getInstance().saveFilter(this.filter, filterIndex).apply();
    }

    public boolean isLegacyAccess() {
        return SessionState.getInstance().hasLegacyAccess();
    }

    public boolean canUseLegacyAccess() {
        return SessionState.getInstance().hasLegacyAccess();
    }

    /**
     * Updates the select-all label and the selection state shown in the UI.
     */
    public void updateSelectAllState() {
        // allSelected starts true and is combined only with the selectable residents. anySelected
        // also counts residents that are not selectable. For example, with no selectable residents
        // allSelected stays true, but the label still reads select-all because anySelectable is
        // false.
        int selectAllLabel;

        boolean anySelected = false;
        boolean anySelectable = false;
        boolean allSelected = true;

        for (Resident resident : filteredResidents) {
            if (resident.isSelectable()) {
                allSelected &= resident.isSelected();
                anySelectable = true;
            }
            if (resident.isSelected()) {
                anySelected = true;
            }
        }
        allSelectableData.postValue(anySelectable);

        if (anySelectable && allSelected) {
            selectAllLabel = R.string.unselect_all_btn;
        } else {
            selectAllLabel = R.string.select_all_btn;
        }
        selectAllLabelData.postValue(PEApplication.getInstance().getString(selectAllLabel));
        anySelectedData.postValue(anySelected);
    }

    /**
     * ASYNC mode runs this off the main thread, so it updates LiveData with postValue. Responses
     * meant for another session id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventOutstandingOrderReview(OrderApi.OutstandingOrderReview.Response response) {
        if (!response.isTargetReceiverId(getSessionId())) return;

        if (response.isSuccess()) {
            // prepareResidents sorts the list in place and builds physicianNames.
            // updateFilterOptions needs those names, and it may reset the filter before
            // selectFilter uses it.
            prepareResidents(response.getResidents(), response.getFacilities());
            updateFilterOptions(physicianNames);

            residents = response.getResidents();

            // An empty list needs no server time, so the ready flag is set here directly.
            // Otherwise the server time is requested with the first resident's client id.
            if (residents.isEmpty()) {
                getLoading().postValue(false);
                serverTimeReady = true;
                selectFilter(filter);
            } else {
                requestServerTime(residents.get(0));
            }
        } else {
            getMessage().postValue(new ViewMessage(
                    PEApplication.getInstance().getString(R.string.error_title),
                    PEApplication.getInstance().getString(R.string.error_unable_to_retrieve_info)));
        }
    }

    /**
     * MAIN mode delivers this on the UI thread. On success the whole load runs again, so the
     * residents who were just signed drop out of the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSubmitPasswordAndToken(OrderApi.SignMultipleResidentsOrderReview.Response response) {
        if (!response.isTargetReceiverId(getSessionId())) return;

        if (response.isSuccess()) {
            loadOutstandingReviews();
        } else {
            getMessage().postValue(new ViewMessage(
                    PEApplication.getInstance().getString(R.string.error_title),
                    PEApplication.getInstance().getString(R.string.error_general)));
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventGetServerTime(ResidentApi.ResidentCurrentDateTime.Response response) {
        if (!response.isTargetReceiverId(getSessionId())) return;
        // Loading is cleared even when this request fails. In that case serverTimeReady stays
        // false, and later calls to selectFilter do nothing.
        getLoading().postValue(false);
        if (response.isSuccess()) {
            Date serverTime;
            try {
                // If the returned text does not parse, the time from DateUtils.getServerDate is
                // used instead.
                serverTime = DateUtils.getDateTimeFormat().parse(response.getDateTime());
            } catch (ParseException e) {
                serverTime = DateUtils.getServerDate();
            }
            serverTimeData.postValue(serverTime);
            serverTimeReady = true;
            selectFilter(filter);
        }
    }

    public LiveData<String> getSelectAllLabel() {
        return selectAllLabelData;
    }

    public String getFilter() {
        return filter;
    }

    public MutableLiveData<List<String>> getFilterOptions() {
        return filterOptionsData;
    }

    public MutableLiveData<Date> getServerTime() {
        return serverTimeData;
    }

    public MutableLiveData<List<Resident>> getResidents() {
        return residentsData;
    }

    public String getTitle() {
        return PEApplication.getInstance().getString(R.string.order_review_screen_title);
    }

    public MutableLiveData<ViewAction> getViewActions() {
        return viewActionData;
    }



    /* Internal */
    private void onResidentsChanged(List<Resident> residents) {
        updateSelectAllState();
    }

    /**
     * This identity function is used as the value mapper when building the facility map.
     */
    private static Facility asFacility(Facility facility) {
        return facility;
    }

    /**
     * filterIndex must not be null here, because it is unboxed. An index above 3 must be a known
     * physician id, and the filter string must be a static option or a known physician name. If
     * either check fails, both are reset to all reviews with index 1.
     */
    private void ensureValidFilter(List<String> staticFilterOptions) {
        boolean invalidIndex = filterIndex > 3
                && !physicianNames.containsKey(filterIndex);

        boolean invalidFilter = !staticFilterOptions.contains(filter)
                && !PeStrings.invertMap(physicianNames).containsKey(filter);

        if (invalidIndex || invalidFilter) {
            filterIndex = 1;
            filter = PEApplication.getInstance().getString(R.string.one_review_filter_option_all_reviews);
        }
    }

    private void requestServerTime(Resident resident) {
        new ResidentApi.ResidentCurrentDateTime(resident.getClientId())
                .setTargetReceiverId(getSessionId())
                .postRequestAsync();
    }

    private static int facilityIdOf(ResidentOrderItem x) {
        return x.getResident().getFacId();
    }

    /* internal testable */
    // filterIndex: 0 own reviews, 1 all reviews, 2 residents that cannot be selected, above 2 a physician's user id
    @VisibleForTesting
    public void applyFilter(List<Resident> sourceResidents, int filterIndex) {
        // Every source resident has its selection cleared and its selectable flag set from its
        // facility's one-signature setting, including residents that do not match the filter. For
        // example, index 2 keeps only residents whose facility has that workflow turned off. The
        // kept residents are sorted by bySelectableThenFacility.
        List<Resident> newResidents = new ArrayList<>();
        for (Resident resident : sourceResidents) {
            boolean showCheck = OrderPermissions.isOneSignatureReviewWorkflowEnabled(resident.getFacId());
            resident.setSelected(false);
            resident.setSelectable(showCheck);
            if ((filterIndex == 1)
                    || (filterIndex == 0 && SessionState.getInstance().getUserId().equals(resident.getPhysicianUserId()))
                    || (filterIndex == 2 && !showCheck)
                    || (filterIndex > 2 && filterIndex == resident.getPhysicianUserId())) {
                newResidents.add(resident);
            }
            newResidents.sort(Resident.ResidentComparators.bySelectableThenFacility);
        }
        // The field is assigned before the post, so the updateSelectAllState run that the post
        // triggers sees the new list.
        this.filteredResidents = newResidents;
        residentsData.postValue(newResidents);
    }

    /* as public for testing */
    @VisibleForTesting
    public void prepareResidents(List<Resident> residents, List<Facility> facilities) {
        // Collectors.toMap throws IllegalStateException if two facilities share a facility id.
        final Map<Integer, Facility> facilityMap = facilities.stream()
                .collect(Collectors.toMap(Facility::getFacId, ReviewPatientListViewModel::asFacility));

        physicianNames.clear();
        for (Resident resident : residents) {
            Facility facility = facilityMap.get(resident.getFacId());
            if (facility != null) {
                resident.setFacilityName(facility.getName());
                resident.setFacilityTimeZone(facility.getTimeZone());
                resident.setSystemNextReviewDate(facility.getNextReviewDate());
            }
            // When several residents have the same physician id, the name from the last of them is
            // kept.
            physicianNames.put(resident.getPhysicianUserId(), resident.getPhysicianFullName());
        }
        physicianNames.remove(0);
        physicianNames.remove(SessionState.getInstance().getUserId());

        // This sorts the caller's list in place. The reviews response then stores that same list
        // as residents, so the field is sorted.
        residents.sort(Resident.ResidentComparators.bySelectableThenFacility);
    }

    /**
     * The options are the static entries followed by the physician names in alphabetical order.
     * For example, names {5: Lee, 9: Adams} are added after the static entries as Adams, Lee. The
     * filter is checked against the options before they are published.
     */
    public void updateFilterOptions(Map<Integer, String> physicianNames) {
        List<String> staticFilterOptions = new ArrayList<>(Arrays.asList(PEApplication.getInstance().getResources().getStringArray(R.array.order_review_filter)));
        List<String> physicianOptions = new ArrayList<>(physicianNames.values());
        List<String> filterOptions = new ArrayList<>(staticFilterOptions);

        Collections.sort(physicianOptions);

        filterOptions.addAll(physicianOptions);
        ensureValidFilter(staticFilterOptions);
        filterOptionsData.postValue(filterOptions);
    }

    /**
     * The list must not be empty, because get(0) is called on it. It is sorted in place by
     * facility id, and each run of items from one facility becomes one ReviewOrders. That entry
     * takes the first item's date, converted from month/day/year to ISO format. For example, items
     * (facility 2, id 10), (1, 11), (2, 12) give facility 1 with [11] and facility 2 with [10,
     * 12]. The stable sort keeps 10 before 12.
     */
    public List<ReviewOrders> buildReviewOrders(List<ResidentOrderItem> signableOrders) {
        List<ReviewOrders> reviewOrders = new ArrayList<>();
        signableOrders.sort(Comparator.comparingInt(ReviewPatientListViewModel::facilityIdOf));

        int currentFacilityId = signableOrders.get(0).getResident().getFacId();
        ReviewOrders currentReviewOrders = null;
        List<Integer> currentOrderIds = null;
        for (ResidentOrderItem item : signableOrders) {
            if (currentFacilityId != item.getResident().getFacId()) {
                currentFacilityId = item.getResident().getFacId();
                currentReviewOrders = null;
                currentOrderIds = null;
            }
            if (currentReviewOrders == null) {
                currentOrderIds = new ArrayList<>();
                String date = DateUtils.reformatDate(item.getDate(), DateUtils.getMonthDayYearFormat(), DateUtils.getIsoDateFormat());
                currentReviewOrders = new ReviewOrders(item.getResident().getFacId(), date, currentOrderIds);
                reviewOrders.add(currentReviewOrders);
            }
            if (currentOrderIds != null) {
                currentOrderIds.add(item.getId());
            }
        }
        return reviewOrders;
    }
}
