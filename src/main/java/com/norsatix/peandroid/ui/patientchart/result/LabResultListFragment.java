/*
 * Lists a resident's latest lab results, grouped under category headers, with search,
 * pull-to-refresh and an abnormal-only filter. onStart requests the latest labs. The main-thread
 * EventBus response fills in each result's category description, and applyFilter then narrows
 * reports into visibleReports according to filterType and hands them to a SearchableFilter on the
 * adapter. Search text changes rerun that filter, and its onFiltered callback shows either the
 * list or an empty message. A parent sends filter changes through onBundleReceived, and tapping a
 * row opens that test's history.
 */
package com.norsatix.peandroid.ui.patientchart.result;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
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
import com.norsatix.peandroid.api.result.model.LabReportDetail;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.patientchart.ResultBaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pe.melsatia.BundleCallback;
import pe.torranor.FragmentStateStore;
import pe.solrovan.UniqueKeys;
import pe.ixronor.IndexListBinding;
import pe.mitavel.base.SectionListAdapter;
import pe.ralmeno.SearchableFilter;
import pe.ui.SelectableAdapter;
import pe.calnovan.ViewUtils;
import pe.dorreria.FilterStateKey;

public class LabResultListFragment extends ResultBaseFragment implements SelectableAdapter.OnItemClickListener,
        SearchableFilter.FilterListener<LabReportDetail>, BundleCallback {
    private SectionListAdapter<LabReportDetail> adapter;
    private IndexListBinding binding;

    /**
     * A value of 1 selects abnormal-or-critical results. Any other value shows all results. It is
     * set from onBundleReceived.
     */
    private int filterType = 0;

    /**
     * Saved in onDestroyView and reapplied in setupSearch, so an open or collapsed search box
     * survives view recreation.
     */
    private boolean searchIconified = true;

    /**
     * Replaced wholesale by each non-empty response and cleared on failure. An empty success
     * clears it too.
     */
    private List<LabReportDetail> reports = new ArrayList<>();
    /**
     * The filtered subset used as the SearchableFilter's source. It is cleared and refilled in
     * place, never replaced.
     */
    private final List<LabReportDetail> visibleReports = Collections.synchronizedList(new ArrayList<>());
    private PccSearchViewControl searchControl;

    private void onBackClicked(View view) {
        hostActivity.onBackPressed();
    }

    private void setupSearch() {
        int visibility;
        // In standalone mode the toolbar and the patient summary are hidden, leaving only the
        // search box and the list.
        if (standalone) visibility = View.GONE;
        else visibility = View.VISIBLE;

        binding.toolbar.setVisibility(visibility);
        binding.patientInfoSummary.setVisibility(visibility);
        binding.patientInfoSummary.bind(hostActivity, resident);
        searchControl = binding.searchControl;

        searchControl.setIconified(searchIconified);
        searchControl.setQueryTextChangeListener(new PccSearchViewControl.QueryTextChangeListener() {
            @Override
            public void onQueryChanged(String newText) {
                // Null text is ignored. Any other text, including an empty string, is passed to
                // the adapter's filter.
                if (newText != null) {
                    adapter.getFilter().filter(newText);
                }
            }

            @Override
            public void onSearchCommitted(String query) {
                PEApplication.getInstance().getApiClient().trackEvent("Search", "Laboratory Result", null, null);
            }
        });

        binding.swipeRefresh.setColorSchemeResources(
                R.color.darkPrimaryColorIcon,
                R.color.primaryColor,
                R.color.lightPrimaryColor);

        // A pull to refresh reloads the data, and the spinner is stopped at the end of
        // onEventLatestLab.
        binding.swipeRefresh.setOnRefreshListener(this::loadReports);
    }

    private void setupToolbar() {
        binding.toolbar.setup(hostActivity,
                true, getString(R.string.laboratory_title),
                true, R.drawable.ic_left_arrow_white)
                .setNavigationOnClickListener(this::onBackClicked);
    }

    public static Bundle createArguments(Resident resident, boolean fromChartModule) {

        Bundle arguments = new Bundle();
        String key = FragmentStateStore.getInstance().generateKey();

        FragmentStateStore.getInstance().putPending(key,
                UniqueKeys.PrimaryKeys.RESIDENT,
                resident);

        arguments.putBoolean(UniqueKeys.FROM_CHART_MODULE, fromChartModule);
        arguments.putString(UniqueKeys.STATE_STORE_KEY, key);
        return arguments;
    }

    public static LabResultListFragment newInstance(PEBaseActivity peBaseActivity, Resident resident, boolean fromChartModule) {

        LabResultListFragment fragment = new LabResultListFragment();
        Bundle args = new Bundle();

        peBaseActivity.setFragmentValue(fragment,
                UniqueKeys.PrimaryKeys.RESIDENT,
                resident);

        args.putBoolean(UniqueKeys.FROM_CHART_MODULE, fromChartModule);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    public String getScreenName() {
        return "Laboratory Result List";
    }


    private void loadReports() {
        // The full-screen loading state is shown only on a first load that is not a pull refresh.
        // Otherwise the current list stays visible while the data reloads.
        if (!binding.swipeRefresh.isRefreshing() && reports.isEmpty()) {
            showState(1);
        }

        new ResultApi.LatestLab(resident.getId(), null, null)
                .setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lab_result_list, container, false);
        setupToolbar();
        setupSearch();

        setupList();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs searchControl, which setupSearch assigned when the view was built.
        searchIconified = searchControl.isIconified();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLatestLab(ResultApi.LatestLab.Response event) {
        // Responses for other receivers are ignored.
        if (!event.isTargetReceiverId(getFragmentContext().getReceiverId())) return;

        if (event.isSuccess()) {
            if (!event.getLabReportDetails().isEmpty()) {
                reports = event.getLabReportDetails();
                // Maps category id to description. For example, a category with id 7 and
                // description "Hematology" gives every result with categoryId 7 that description.
                // A result with a null id gets the unknown-category string, and an id missing from
                // the list gets null from SparseArray.get.
                SparseArray<String> categories = new SparseArray<>();
                List<Category> categoryList = event.getLabReportCategories();
                for (Category category : categoryList) {
                    categories.put(category.getCategoryId(), category.getCategoryDescription());
                }
                for (LabReportDetail item : reports) {
                    item.setCategoryDescription((item.getCategoryId() == null) ?
                            getString(R.string.unknown_category) : categories.get(item.getCategoryId()));
                }
                applyFilter();
            } else {
                reports.clear();
                visibleReports.clear();
                showStatus(3, getString(R.string.none_returned));

            }
        } else {
            reports.clear();
            visibleReports.clear();
            showStatus(3, getString(R.string.unable_to_retrieve_info_error_msg));
        }

        // Runs on every outcome for this receiver, so the refresh spinner never stays spinning.
        binding.swipeRefresh.setRefreshing(false);

    }


    @Override
    public void onStart() {
        super.onStart();

        // The list reloads each time the fragment starts, including when the user returns from the
        // history screen.
        loadReports();
    }

    private void setupList() {
        adapter = new SectionListAdapter<>(getContext(), R.layout.list_item_lab_result);
        adapter.setHeaderLayoutId(R.layout.list_section_header_category);
        adapter.setItemClickListener(this);
        binding.list.setAdapter(adapter);
        binding.list.setLayoutManager(new LinearLayoutManager(hostActivity));
        // The pinned header view is built from the adapter's header layout, so it matches the
        // section headers in the list.
        binding.list.setPinnedHeaderView(adapter.createHeaderView(binding.list));

    }

    /**
     * Same as showStatus, but with no message.
     */
    private void showState(int state) {
        showStatus(state, null);
    }

    // state: 1 loading, 2 list shown, 3 message shown instead of the list
    private void showStatus(int state, CharSequence message) {
        ViewUtils.updateVisibilityFromViews(state,
                binding.list, binding.contentPanel,
                message);
    }

    /**
     * Gives the list to the adapter first, then picks the empty-message state or the list state
     * depending on whether the list is empty.
     */
    private void showReports(List<LabReportDetail> list, CharSequence emptyText) {
        adapter.setItems(list);
        if (list.isEmpty()) {
            showStatus(3, emptyText);
        } else {
            showState(2);
        }
    }

    /**
     * For example, with filterType 1 and reports holding one normal and one abnormal result,
     * visibleReports ends up holding only the abnormal one. When the search box has non-blank
     * text, the list is not shown here; the search control is given its own text back instead.
     * When the search box is blank, the filtered list is shown directly.
     */
    private void applyFilter() {
        visibleReports.clear();
        Predicate<LabReportDetail> filter;
        if (filterType != 1) filter = LabReportDetail.Predicates.any;
        else filter = LabReportDetail.Predicates.abnormalOrCritical;

        visibleReports.addAll(reports.stream().filter(filter).collect(Collectors.toList()));

        adapter.setFilter(new SearchableFilter<>(visibleReports, this, true));
        if (!TextUtils.isEmpty(searchControl.getSearchText().trim())) {
            searchControl.setSearchText(searchControl.getSearchText());
        } else {
            showReports(visibleReports, getString(R.string.none_returned));
        }
    }

    @Override
    public void onBundleReceived(Bundle bundle) {
        if (bundle == null) return;

        // A default of -1 means the key is absent. Any value that is present, including 0, updates
        // filterType. If no reports have arrived yet, only the level is stored, and the next
        // response applies it.
        if (bundle.getInt(FilterStateKey.class.getName(), -1) != -1) {
            filterType = bundle.getInt(FilterStateKey.class.getName());
            if (reports.isEmpty()) return;
            applyFilter();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps are ignored while a refresh is running. Positions that have no item are also
        // ignored.
        if (binding.swipeRefresh.isRefreshing()) return;
        searchControl.clearFocus();
        LabReportDetail item = adapter.getItem(position);
        if (item == null) return;

        hostActivity.replaceFragment(LabHistoryListFragment.newInstance(hostActivity, resident, item, false));
    }


    @Override
    public void onFiltered(List<LabReportDetail> list) {
        // Filter results can arrive after the fragment has gone, so the view is touched only while
        // the fragment is alive.
        if (isFragmentAlive()) {
            showReports(list, getString(R.string.none_returned));
        }
    }
}
