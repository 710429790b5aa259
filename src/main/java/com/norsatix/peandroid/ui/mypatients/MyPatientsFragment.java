/*
 * Shows the user's patients in one of two modes, chosen by the status spinner. In list mode, one
 * request loads every resident, which is then narrowed by a status predicate and by local text
 * filtering. In search mode, typed text runs a server-side patient search whose pages build up in
 * searchResults. Requests are posted asynchronously under the fragment context's receiver id, and
 * EventBus subscribers on the main thread apply the responses to shared state: residents,
 * searchResults, filteredResidents, searchQuery and statusFilter. onCreateView builds the spinner,
 * search and list in that order, onViewCreated attaches the spinner listener, and onStart triggers
 * the first load.
 */
package com.norsatix.peandroid.ui.mypatients;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.android.ui.uicomponent.search.PccSearchViewControl;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.api.resident.model.Facility;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.patientchart.PatientChartActivity;
import com.norsatix.peandroid.ui.patientchart.PatientChartFragment;
import com.norsatix.peandroid.ui.uicomponent.PreCachingLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import pe.prinotix.ActivityAlertListBinding;
import pe.torranor.SessionState;
import pe.solrovan.UniqueKeys;
import pe.ixronor.FastScrollPatientListBinding;
import pe.ralmeno.SearchableFilter;
import pe.mitavel.base.FilterSpinnerAdapter;
import pe.mitavel.base.PagedSource;
import pe.mitavel.base.Refreshable;
import pe.mitavel.base.StatusRequestHandler;
import pe.ui.SelectableAdapter;
import pe.calnovan.ViewUtils;
import pe.residents.ResidentAdapter;
import org.greenrobot.eventbus.Subscribe;

public class MyPatientsFragment extends PEBaseFragment
        implements SelectableAdapter.OnItemClickListener, SearchableFilter.FilterListener<Resident>, Refreshable {

    /**
     * binding covers the whole layout, and contentBinding is its nested list content;
     * contentBinding is assigned in setupSearch, so setupList must run after it.
     */
    private ActivityAlertListBinding binding;
    private FastScrollPatientListBinding contentBinding;

    private PccSearchViewControl searchView;
    /**
     * Saved in onDestroyView and reapplied in setupSearch, so the search view's collapsed state
     * survives view recreation while this fragment instance lives.
     */
    private boolean searchIconified = true;
    /**
     * Starts empty and is never set to null, because onQueryChanged maps a null query to "", so
     * the isEmpty and equalsIgnoreCase calls on it need no null checks.
     */
    private String searchQuery = "";

    private ResidentAdapter residentAdapter;
    /**
     * Replaced by the list from each successful non-empty response and cleared on a failed one; an
     * empty list makes onStart request a reload.
     */
    private List<Resident> residents = new ArrayList<>();

    /**
     * Pages of search results build up here; it is cleared for a new query or a refresh and
     * appended to by each search response.
     */
    private final List<Resident> searchResults = new ArrayList<>();
    /**
     * The residents that pass the current status predicate; it is the source list that the
     * SearchableFilter built in applyFilter filters by text.
     */
    private final List<Resident> filteredResidents = Collections.synchronizedList(new ArrayList<>());
    private final PageCursor searchPager = new PageCursor();

    /**
     * Set straight from the spinner position in onItemSelected, so each constant below equals a
     * spinner position.
     */
    private int statusFilter = STATUS_FILTER_ACTIVE;

    static final int STATUS_FILTER_ACTIVE = 0;
    static final int STATUS_FILTER_INPATIENT = 1;
    static final int STATUS_FILTER_OUTPATIENT = 2;
    static final int STATUS_FILTER_INACTIVE = 3;
    /**
     * This value alone switches the fragment into search mode, as checked by isSearchMode.
     */
    static final int STATUS_FILTER_ALL_PATIENTS = 5;


    /**
     * Builds a facility id to name map, then sets each resident's facility name from it. A
     * duplicate facility id keeps the last name put. A resident whose id is missing gets null,
     * since SparseArray.get returns null when absent. For example, facilities {7:"North"} give a
     * resident with facId 7 "North" and one with facId 9 null.
     */
    private void assignFacilityNames(List<Resident> residents, List<Facility> facilities){

        //  associate  facilities with  mapped  array
        SparseArray<String> mappedFacilities = new SparseArray<>();
        for (Facility facility : facilities){
            mappedFacilities.put(facility.getFacId(), facility.getName());
        }

        for (Resident resident : residents) {
            String facilityName = mappedFacilities.get(resident.getFacId());
            resident.setFacilityName(facilityName);
        }
    }

    private void openResident(Resident resident) {
        // Requests the detail record for the resident's client id; StatusRequestHandler then calls
        // showResidentChart with the response and a success flag.
        new StatusRequestHandler<>(hostActivity, new ResidentApi.ResidentDetail.ResidentDetailBuilder(resident.getClientId()).build(), this::showResidentChart).execute();
    }

    private void setupSearch() {

        contentBinding = binding.alertListContent;

        searchView = binding.searchViewControl;
        searchView.setIconified(searchIconified);
        searchView.setQueryTextChangeListener(new PccSearchViewControl.QueryTextChangeListener() {
            @Override
            public void onQueryChanged(String query) {
                if (query == null) {
                    query = "";
                }

                binding.appBar.setExpanded(true);

                // In search mode, a changed non-empty query clears the results and starts a fresh
                // server search. Clearing the text empties the list and shows the search prompt.
                // The same query, ignoring case (for example "smith" after "Smith"), only reshows
                // the current results. Outside search mode, the text goes to the adapter's local
                // filter, which reports back through onFiltered.
                if (isSearchMode()) {
                    if (!searchQuery.equalsIgnoreCase(query)) {
                        if (!query.isEmpty()) {
                            searchQuery = query;
                            searchResults.clear();
                            loadSearchResults(true);
                        } else {
                            searchQuery = "";
                            searchResults.clear();
                            setLoading(false);
                            showResidents(searchResults, PEApplication.getInstance().getString(R.string.search_all_patients_msg));
                        }
                    } else {
                        showResidents(searchResults, PEApplication.getInstance().getString(R.string.search_all_patients_msg));
                    }
                } else {
                    searchQuery = query;
                    residentAdapter.getFilter().filter(query);
                }

                // disable status filter when there is text in search view
                ViewUtils.setSpinnerEnabled(binding.filterSpinner, searchQuery.isEmpty());
            }

            @Override
            public void onSearchCommitted(String query) {
                // Only logs an analytics event; the search itself is driven by text changes above.
                PEApplication.getInstance().getApiClient().logEvent("Search", "My Patients", null, null);
            }

        });

        searchView.setOnCloseListener(this::onSearchClose);

        // Sets the spinner's initial enabled state to match a query restored from before the view
        // was recreated.
        ViewUtils.setSpinnerEnabled(binding.filterSpinner, searchQuery.isEmpty());

        // Setup pull-to-refresh
        contentBinding.swipeRefreshContainer
                .setColorSchemeResources(R.color.darkPrimaryColorIcon, R.color.primaryColor, R.color.lightPrimaryColor);
        // Pull-to-refresh goes to onRefresh, which reloads whichever list the current mode shows.
        contentBinding.swipeRefreshContainer.setOnRefreshListener(this::onRefresh);
    }

    private void setupFilterSpinner() {

        binding.toolbar.setup(hostActivity, false, null, false, null);

        String[] filterComponents = PEApplication.getInstance().getResources().getStringArray(R.array.patient_status_spinner_filter);
        List<String> filters = new ArrayList<>(Arrays.asList(filterComponents));

        // The all-patients entry is appended only when the session is not allowed but the
        // configuration enables it; its spinner position then becomes its statusFilter value.
        SessionState session = SessionState.getInstance();
        if(!session.isAllowed() && session.isEnabledByConfig()) {
            filters.add(getString(R.string.spinner_all_patients));
        }

        ArrayAdapter statesSpinnerAdapter = new FilterSpinnerAdapter<>(hostActivity, filters, null);
        statesSpinnerAdapter.setDropDownViewResource(R.layout.filter_spinner_dropdown_item);
        binding.filterSpinner.setAdapter(statesSpinnerAdapter);
        // Position 0 equals STATUS_FILTER_ACTIVE, matching the initial value of statusFilter.
        binding.filterSpinner.setSelection(0);
    }

    private boolean isSearchMode() {
        return statusFilter == STATUS_FILTER_ALL_PATIENTS;
    }

    private void showResidentChart(ResidentApi.ResidentDetail.Response response, boolean success) {
        // A failed detail request opens nothing.
        if (success) {
            // A resource flag picks the layout: two-pane mode launches the chart activity with the
            // resident and extras, otherwise the chart fragment is pushed onto the current host.
            if (PEApplication.getInstance().getResources().getBoolean(R.bool.patient_chart_two_pane_mode)) {
                Bundle extras = new Bundle();
                extras.putSerializable(UniqueKeys.ResidentKeys.KEY_RESIDENT, response.getResident());
                extras.putBoolean(UniqueKeys.KEY_SHOW_CHART, true);
                extras.putInt(UniqueKeys.KEY_BOTTOM_NAV_ID, R.id.bb_patients);
                hostActivity.openActivityForResult(hostActivity, PatientChartActivity.class, null, extras, 65536);
            } else {
                hostActivity.pushFragment(PatientChartFragment.newInstance(response.getResident(), false));
            }
        }
    }

    private boolean onSearchClose() {
        // Closing the search clears the loading look, and the listener returns false.
        setLoading(false);
        return false;
    }

    private void onRefresh() {
        if (isSearchMode()) {
            loadSearchResults(true);
        } else {
            loadResidentList();
        }
    }

    /**
     * With refresh true, the results, the adapter items and the pager offset are reset to page
     * one. With false, they are kept so the next page is fetched, as refresh() does. An empty
     * query stops the refresh indicator and sends no request. State 1 is shown only when nothing
     * is listed and no pull-to-refresh is running.
     */
    private void loadSearchResults(boolean refresh) {
        if (refresh) {
            searchResults.clear();
            residentAdapter.setItems(searchResults);
            searchPager.reset();
        }

        if (TextUtils.isEmpty(searchQuery)) {
            contentBinding.swipeRefreshContainer.setRefreshing(false);
            return;
        }

        if(!contentBinding.swipeRefreshContainer.isRefreshing() && searchResults.isEmpty()) {
            showState(1);
        }

        setLoading(true);
        searchPager.search(searchQuery);
    }

    /**
     * Requests the full resident list; onEventRetrieveResidentList handles the response, matched
     * by receiver id.
     */
    private void loadResidentList() {
        if (!contentBinding.swipeRefreshContainer.isRefreshing() && residents.isEmpty()) {
            showState(1);
        }

        setLoading(true);
        new ResidentApi.RetrieveResidentList( 1, 1)
                .setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();
    }

    private void setupList() {
        // The adapter is built on the residents list that exists now, but residents is reassigned
        // later, so later updates reach the adapter through setItems. The pinned header and the
        // fast scroller share this adapter.
        residentAdapter = new ResidentAdapter(residents, getContext());
        residentAdapter.setSectionHeaderLayout(R.layout.list_section_header_patient);
        residentAdapter.setItemClickListener(this);
        residentAdapter.setRefreshable(this);
        contentBinding.patientListView.setAdapter(residentAdapter);
        contentBinding.patientListView.setLayoutManager(new PreCachingLinearLayoutManager(hostActivity));
        contentBinding.patientListView.setPinnedHeaderView(residentAdapter.createPinnedHeaderView(contentBinding.patientListView));
        contentBinding.fastScroller.setRecyclerView(contentBinding.patientListView,
                (LinearLayoutManager) contentBinding.patientListView.getLayoutManager());
        contentBinding.fastScroller.setRecyclerViewAdapter(residentAdapter);
    }

    /**
     * In this file, state 1 comes before loads, state 2 follows a non-empty list, and state 3
     * carries an empty or error message.
     */
    private void showState(int state) {
        showStateMessage(state, null);
    }

    private void showStateMessage(int state, CharSequence message) {
        ViewUtils.updateVisibilityFromViews(state, contentBinding.patientListView, contentBinding.loadingEmptyView, message);
    }

    /**
     * The spinner is enabled only when idle with no query, and the search view is dimmed to 0.4
     * while loading. The refresh indicator stays on only if it was already on and loading is true,
     * so this method can stop it but never starts it.
     */
    private void setLoading(boolean loading) {

        ViewUtils.setSpinnerEnabled(binding.filterSpinner, !loading && searchQuery.isEmpty());
        searchView.setAlpha(!loading ? 1 : 0.4f);
        contentBinding.swipeRefreshContainer.setRefreshing(contentBinding.swipeRefreshContainer.isRefreshing() && loading);
    }

    /**
     * Sorts the given list in place by full name, so the caller's own list (searchResults,
     * filteredResidents or the filtered list) is reordered before the adapter receives it.
     */
    private void showResidents(List<Resident> residents,
                               CharSequence emptyMessage) {
        if (!residents.isEmpty()) {
            residents.sort(Resident.ResidentComparators.byFullName);
        }

        residentAdapter.setItems(residents);

        if (residents.isEmpty()) {
            showStateMessage(3, emptyMessage);
        } else {
            showState(2);
        }
    }

    /**
     * Rebuilds filteredResidents from residents with the predicate for statusFilter; any position
     * without a case uses the all filter. A new SearchableFilter is installed over the result. If
     * a query exists, setting the search text again fires the text listener, which filters
     * locally; otherwise the status-filtered list is shown directly.
     */
    private void applyFilter() {
        filteredResidents.clear();

        Predicate<Resident> filter;
        switch (statusFilter) {
            case STATUS_FILTER_ACTIVE:
                filter = Resident.ResidentFilters.active;
                break;
            case STATUS_FILTER_INPATIENT:
                filter = Resident.ResidentFilters.activeInpatient;
                break;
            case STATUS_FILTER_OUTPATIENT:
                filter = Resident.ResidentFilters.activeOutpatient;
                break;
            case STATUS_FILTER_INACTIVE:
                filter = Resident.ResidentFilters.inactive;
                break;
            case STATUS_FILTER_ALL_PATIENTS:
                filter = Resident.ResidentFilters.none;
                break;
            default:
                filter = Resident.ResidentFilters.all;
        }

        filteredResidents.addAll( residents.stream().filter(filter).collect(Collectors.toList()) );
        residentAdapter.setFilter(new SearchableFilter<>(filteredResidents, this, true));

        if(!TextUtils.isEmpty(searchQuery)){
            searchView.setSearchText(searchQuery);
        } else {
            showResidents(filteredResidents,  getString(R.string.no_patients_to_display));
        }
    }

    /**
     * Tracks the search paging position and is passed to the adapter through setPagedSource in
     * search mode. search sends the query with this cursor as its paging source, updateFrom copies
     * the next offset and the more-results flag from a response, and the page size is fixed at
     * 100.
     */
    class PageCursor implements PagedSource {
        private int nextOffset = 1;
        private boolean hasMore = false;

        public void search(String query) {
            new ResidentApi.SearchAllPatients(query, this, 4)
                    .setTargetReceiverId(getFragmentContext().getReceiverId())
                    .postRequestAsync();
        }

        public void reset() {
            // Only the offset is rewound; hasMore keeps its last value until the next response
            // calls updateFrom.
            nextOffset = 1;
        }

        public void updateFrom(PagedSource pagedSource) {
            hasMore = pagedSource.hasMore();
            nextOffset = pagedSource.getNextOffset();
        }

        @Override
        public int getNextOffset() {
            return nextOffset;
        }

        @Override
        public int getPageSize() {
            return 100;
        }

        @Override
        public boolean hasMore() {
            return hasMore;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);
    }

    @Override
    public String getScreenName() {
        return "My Patients";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_patients, container, false);

        setupFilterSpinner();

        setupSearch();

        setupList();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Records the search view's collapsed state before the view goes, for setupSearch to
        // restore.
        searchIconified = searchView.isIconified();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks are ignored while a pull-to-refresh is running.
        if (contentBinding.swipeRefreshContainer.isRefreshing()) {
            return;
        }

        searchView.clearFocus();

        Resident resident = residentAdapter.getItem(position);
        // An out-of-range position can yield null, in which case nothing is opened.
        if (resident == null) {
            return;
        }
        openResident(resident);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRetrieveResidentList(ResidentApi.RetrieveResidentList.Response response) {
        // Responses addressed to other receivers are ignored.
        if(!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }

        int emptyMessageId;
        if (response.isSuccess()) {
            // Facility names are set before residents is replaced and applyFilter rebuilds the
            // view. An empty success leaves the previous residents list in place and only shows
            // the message. A failure clears residents, so the next onStart reloads.
            if (!response.getResidents().isEmpty()) {

                assignFacilityNames(response.getResidents(), response.getFacilities());

                residents = response.getResidents();
                applyFilter();
                contentBinding.patientListView.updatePinnedHeader();
            } else {
                emptyMessageId = R.string.no_patients_to_display;
                showStateMessage(3, getString(emptyMessageId));
            }
        } else {
            residents.clear();
            emptyMessageId = R.string.unable_to_retrieve_info_error_msg;
            showStateMessage(3, getString(emptyMessageId));
        }

        // The loading look and the refresh indicator end whatever the outcome.
        setLoading(false);
        contentBinding.swipeRefreshContainer.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearchAllPatients(ResidentApi.SearchAllPatients.Response response) {
        if(!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }

        // A response for an older query, compared ignoring case, is dropped so results from
        // different queries never mix.
        if(!response.getQuery().equalsIgnoreCase(searchQuery)) {
            return;
        }

        int emptyMessageId;
        if (response.isSuccess()) {
            // Pages are appended; searchResults was cleared by any refresh beforehand, so later
            // pages extend the first one. If the list is still empty after appending, "no patients
            // found" is shown.
            searchPager.updateFrom(response);
            assignFacilityNames(response.getResidents(), response.getFacilities());
            searchResults.addAll(response.getResidents());
            if (!searchResults.isEmpty()) {
                showResidents(searchResults, getString(R.string.search_all_patients_msg));
                contentBinding.patientListView.updatePinnedHeader();
            } else {
                emptyMessageId = R.string.no_patients_found;
                showStateMessage(3, getString(emptyMessageId));
            }
        } else {
            // A failure discards every page gathered so far for this query.
            searchResults.clear();
            emptyMessageId = R.string.unable_to_retrieve_info_error_msg;
            showStateMessage(3, getString(emptyMessageId));
        }

        setLoading(false);
        contentBinding.swipeRefreshContainer.setRefreshing(false);
    }

    @Override
    public void refresh() {
        if(isSearchMode()) {
            loadSearchResults(false);
        }
    }

    @Override
    public void onFiltered(List<Resident> filtered) {
        // Results arriving after the fragment is gone are dropped.
        if(isFragmentAlive()) {
            showResidents(filtered, getString(R.string.no_patients_found));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // A load starts only when the current mode's list is empty, so returning to the screen
        // keeps data already loaded.
        if (isSearchMode() && searchResults.isEmpty()) {
            loadSearchResults(true);
        } else if (!isSearchMode() && residents.isEmpty()) {
            loadResidentList();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The spinner position becomes the status filter directly. Search mode shows
                // searchResults with the pager for paging. List mode shows residents without
                // paging and applies the status filter once a list exists.
                statusFilter = position;
                binding.appBar.setExpanded(true);

                if (isSearchMode()) {
                    residentAdapter.setItems(searchResults);
                    residentAdapter.setPagedSource(searchPager);
                    showResidents(searchResults, getString(R.string.search_all_patients_msg));
                } else {
                    residentAdapter.setItems(residents);
                    residentAdapter.setPagedSource(null);

                    // Don't apply status filter until we have a residents list
                    if (residents.isEmpty()) {
                        return;
                    }

                    applyFilter();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

}
