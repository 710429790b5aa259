/*
 * Shows the latest radiology reports for a resident as a searchable list with pinned category
 * section headers. onStart posts a LatestRadiology request tagged with this fragment's receiver
 * id. The EventBus handler fills in category and subcategory descriptions from the lookup lists in
 * the response, sorts the reports and hands them to applyFilter. applyFilter copies them into
 * allReports, installs a new SearchableFilter over that list, and then either reruns the current
 * search or shows everything; filtered results come back through onFiltered. Tapping a report that
 * passes isValidForDetail opens its procedure history in RadiologyHistoryListFragment.
 */
package com.norsatix.peandroid.ui.patientchart.result;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.android.ui.uicomponent.search.PccSearchViewControl;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.api.result.ResultApi;
import com.norsatix.peandroid.api.result.model.Category;
import com.norsatix.peandroid.api.result.model.RadiologyReportDetail;
import com.norsatix.peandroid.api.result.model.SubCategory;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.patientchart.ResultBaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import pe.valdatia.SearchableListBinding;
import pe.solrovan.UniqueKeys;
import org.greenrobot.eventbus.Subscribe;
import pe.ralmeno.SearchableFilter;
import pe.mitavel.base.SectionListAdapter;
import pe.ui.SelectableAdapter;
import pe.calnovan.CollectionUtils;
import pe.calnovan.ViewUtils;

public class RadiologyResultListFragment extends ResultBaseFragment implements SelectableAdapter.OnItemClickListener,
        SearchableFilter.FilterListener<RadiologyReportDetail> {
    /**
     * Source list handed to each SearchableFilter; applyFilter refills it in place from
     * reportDetails. It is a synchronized list because it is shared with the filter.
     */
    private final List<RadiologyReportDetail> allReports = Collections.synchronizedList(new ArrayList<>());
    private SearchableListBinding binding;
    private SectionListAdapter<RadiologyReportDetail> adapter;
    private PccSearchViewControl searchView;
    /**
     * Saved in onDestroyView and reapplied in setupSearch, so an expanded search field stays
     * expanded when the view is recreated.
     */
    private boolean searchIconified = true;
    /**
     * Latest successful result, with descriptions applied and sorted; a failed response clears it.
     */
    private List<RadiologyReportDetail> reportDetails = new ArrayList<>();

    private void setupSearch() {
        binding.patientChartSummary.bind(hostActivity, resident);

        searchView = binding.searchView;
        searchView.setIconified(searchIconified);
        // Each non-null query change runs the adapter's filter, whose result reaches onFiltered.
        // Committing a search only records an analytics event.
        searchView.setQueryTextChangeListener(new PccSearchViewControl.QueryTextChangeListener() {
            @Override
            public void onQueryChanged(String query) {
                if ( query != null ) {
                    adapter.getFilter().filter(query);
                }
            }

            @Override
            public void onSearchCommitted(String query) {
                PEApplication.getInstance().getApiClient().trackEvent("Search", "Radiology Result", null, null);
            }
        });

        binding.swipeRefresh.setColorSchemeResources(R.color.darkPrimaryColorIcon,
                R.color.primaryColor, R.color.lightPrimaryColor);
        binding.swipeRefresh.setOnRefreshListener(RadiologyResultListFragment.this::refreshReports);
    }

    /**
     * A null category id gets the unknown_category text, and an id missing from the map yields
     * null. A null subcategory id leaves the subcategory description null.
     */
    private void applyDescriptions(Map<?, String> categoryDescMap,
                                   Map<?, String> subcategoryDescMap,
                                   RadiologyReportDetail ld) {
        ld.setCategoryDescription(ld.getCategoryId() == null ? getString(R.string.unknown_category) : categoryDescMap.get(ld.getCategoryId()));
        ld.setSubCategoryDescription(ld.getSubCategoryId() == null ? null : subcategoryDescMap.get(ld.getSubCategoryId()));
    }

    public static RadiologyResultListFragment newInstance(PEBaseActivity host, Resident resident, boolean standalone) {
        RadiologyResultListFragment fragment = new RadiologyResultListFragment();
        host.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        Bundle args = new Bundle();
        args.putBoolean(UniqueKeys.STANDALONE, standalone);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * State 1 is shown only when no pull-to-refresh is running and no reports are held. The
     * response is handled by onEventLatestRadiology.
     */
    private void refreshReports() {
        if (!binding.swipeRefresh.isRefreshing() && reportDetails.isEmpty()) {
            showState(1);
        }
        new ResultApi.LatestRadiology(resident.getId()).setTargetReceiverId(getFragmentContext().getReceiverId()).postRequestAsync();
    }

    /**
     * The adapter groups items under headers inflated from list_section_header_category, and the
     * list also gets a pinned header view created by the adapter.
     */
    private void setupList() {
        adapter = new SectionListAdapter<>(getContext(), R.layout.list_item_radiology_report);
        adapter.setHeaderLayoutId(R.layout.list_section_header_category);
        adapter.setItemClickListener(this);
        binding.searchableList.setAdapter(adapter);
        binding.searchableList.setLayoutManager(new LinearLayoutManager(hostActivity));
        binding.searchableList.setPinnedHeaderView(adapter.createHeaderView(binding.searchableList));
    }

    private void showState(int state) {
        showStateWithMessage(state, null);
    }

    private void showStateWithMessage(int state, CharSequence emptyMsg) {
        ViewUtils.updateVisibilityFromViews(state, binding.searchableList, binding.loadingEmptyView, emptyMsg);
    }

    private void showReports(List<RadiologyReportDetail> filteredReports, CharSequence emptyMsg) {
        adapter.setItems(filteredReports);
        if (filteredReports.isEmpty()) {
            showStateWithMessage(3, emptyMsg);
        } else {
            showState(2);
        }
    }

    /**
     * Must run after setupList and setupSearch, because it uses both the adapter and searchView.
     */
    private void applyFilter() {
        allReports.clear();
        allReports.addAll(reportDetails);
        adapter.setFilter(new SearchableFilter<>(allReports, this, true));
        //if search criteria is not empty even in case filter empty, perform filter.
        if (!TextUtils.isEmpty(searchView.getSearchText().trim())) {
            // Setting the same text again reruns the query against the new filter, so an active
            // search keeps applying to fresh data; the list is then shown from onFiltered.
            searchView.setSearchText(searchView.getSearchText());
        } else {
            showReports(allReports, getString(R.string.none_returned));
        }
    }

    @Override
    public String getScreenName() {
        return "Radiology Result List";
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.radiology_title);
    }

    /**
     * Ignored during a refresh. Focus leaves the search field before navigation, and a null item
     * or one that fails isValidForDetail opens nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (binding.swipeRefresh.isRefreshing()) {
            return;
        }
        searchView.clearFocus();
        RadiologyReportDetail reportDetail = adapter.getItem(position);
        if (reportDetail != null && reportDetail.isValidForDetail()) {
            showFragment(RadiologyHistoryListFragment.newInstance(hostActivity, resident,
                    reportDetail.getProcedureDesc(), reportDetail.getFeeScheduleHcpcsId(), standalone));
        }
    }

    @Override
    public void onFiltered(List<RadiologyReportDetail> list) {
        if (isFragmentAlive()) {
            showReports(list, getString(R.string.none_returned));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //turn on EventBus
        getFragmentContext().setEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_radiology_result_list, container,
                false);
        setupToolbar(binding.toolbar);
        setupSearch();
        setupList();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        searchIconified = searchView.isIconified();
    }

    /**
     * Runs on the main thread and ignores responses for other receiver ids. An empty collection
     * shows none_returned, while a failure clears reportDetails and shows the error text. The
     * refresh spinner stops in every handled case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLatestRadiology(ResultApi.LatestRadiology.Response response) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }
        int msgResId;
        if (response.isSuccess()) {
            if (CollectionUtils.isCollectionEmpty(response.getRadiologyReportDetails())) {
                msgResId = R.string.none_returned;
                showStateWithMessage(3, getString(msgResId));
            } else {
                reportDetails = response.getRadiologyReportDetails();
                // Collectors.toMap throws IllegalStateException if two categories share an id and
                // NullPointerException on a null description; the same holds for the subcategory
                // map below.
                Map<?, String> categoryDescMap = response.getCategories()
                        .stream()
                        .collect(Collectors.toMap(Category::getCategoryId, Category::getCategoryDesc));
                Map<?, String> subcategoryDescMap = response.getSubCategories()
                        .stream()
                        .collect(Collectors.toMap(SubCategory::getSubCategoryId, SubCategory::getSubCategoryDesc));
                // Descriptions are applied before sorting, and sorting happens before applyFilter,
                // so the filter works on the final, ordered list. The pinned header is refreshed
                // afterwards.
                reportDetails.forEach(rd -> this.applyDescriptions(categoryDescMap, subcategoryDescMap, rd));
                reportDetails.sort(RadiologyReportDetail.Sorters.defaultOrder);
                applyFilter();
                binding.searchableList.updatePinnedHeader();
            }
        } else {
            reportDetails.clear();
            msgResId = R.string.unable_to_retrieve_info_error_msg;
            showStateWithMessage(3, getString(msgResId));
        }
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * Reloads on every start, including when the user returns from the history screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        refreshReports();
    }
}
