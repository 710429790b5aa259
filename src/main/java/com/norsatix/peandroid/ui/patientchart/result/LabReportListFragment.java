/*
 * Lists a resident's laboratory diagnostic reports, fetched page by page, with a type filter and a
 * text search over the pages loaded so far. Fetched reports build up in allReports; applyFilter
 * copies those passing the current filter into displayedReports and wraps them in a
 * SearchableFilter that reports back through onFiltered. Requests are async and addressed to this
 * fragment's receiver id, and responses arrive on the main thread. onStart reuses reports already
 * loaded, while pull-to-refresh clears everything and starts again from the first page.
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
import com.norsatix.peandroid.api.diagnosticreports.DiagnosticReportApi;
import com.norsatix.peandroid.api.diagnosticreports.model.DiagnosticReport;
import com.norsatix.peandroid.api.model.Paging;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.patientchart.ResultBaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import pe.ui.SelectableAdapter;
import pe.melsatia.BundleCallback;
import pe.ixronor.PatientListBinding;
import org.greenrobot.eventbus.Subscribe;
import pe.solrovan.UniqueKeys;
import pe.mitavel.base.PageLoader;
import pe.ralmeno.SearchableFilter;
import pe.text.StringUtils;
import pe.calnovan.ViewUtils;
import pe.dorreria.FilterStateKey;

public class LabReportListFragment extends ResultBaseFragment
    implements SelectableAdapter.OnItemClickListener, SearchableFilter.FilterListener<DiagnosticReport>,
               BundleCallback {

  private PatientListBinding binding;
  private DiagnosticReportAdapter adapter;
  private PccSearchViewControl searchControl;

  /**
   * Set only in onBundleReceived; 1 selects the abnormal-or-critical predicate in applyFilter, and
   * any other value shows all reports.
   */
  private int filterType = 0;

  private Paging paging = new Paging();
  /**
   * True from posting a request until its response arrives; the page loader checks it.
   */
  private boolean loading = false;

  /**
   * Saved in onDestroyView and reapplied in setupSearch, so the search box keeps its open or
   * closed state when the view is rebuilt.
   */
  private boolean searchIconified = true;
  private final List<DiagnosticReport> allReports = new ArrayList<>();
  private final List<DiagnosticReport> displayedReports = Collections.synchronizedList(new ArrayList<>());

  private void onBackClicked(View v) {
    hostActivity.onBackPressed();
  }

  private void setupSearch() {
    // In standalone mode the toolbar and patient summary are hidden.
    int visibility = standalone ? View.GONE : View.VISIBLE;
    binding.toolbar.setVisibility(visibility);
    binding.patientSummary.setVisibility(visibility);
    binding.patientSummary.bind(hostActivity, resident);

    searchControl = binding.searchControl;
    searchControl.setIconified(searchIconified);

    searchControl.setQueryTextChangeListener(new PccSearchViewControl.QueryTextChangeListener() {

      @Override
      public void onQueryChanged(String query) {
        // Each text change filters the adapter's current items; a null query is ignored.
        if (query != null) {
          LabReportListFragment.this.adapter.getFilter().filter(query);
        }
      }

      @Override
      public void onSearchCommitted(String searchString) {
        // Committing a search only records an analytics event, since filtering already ran as the
        // text changed.
        PEApplication.getInstance().getApiClient().trackEvent("Search", "Laboratory Report", null, null);
      }
    });
    binding.refreshLayout.setColorSchemeResources(R.color.darkPrimaryColorIcon,
                                                  R.color.primaryColor,
                                                  R.color.lightPrimaryColor);
    binding.refreshLayout.setOnRefreshListener(this::onRefresh);
  }

  private void initToolbar() {
    binding.toolbar.setup(hostActivity, true, getString(R.string.laboratory_title),
            true, R.drawable.ic_left_arrow_white).setNavigationOnClickListener(this::onBackClicked);
  }

  @Override
  protected String getToolbarTitle() {
    return null;
  }

  private void onRefresh() {
    loadReports(false, true);
  }

  public static LabReportListFragment newInstance(PEBaseActivity activity,
                                                  Resident resident,
                                                  boolean showBackButton) {
    LabReportListFragment fragment = new LabReportListFragment();

    Bundle bundle = new Bundle();
    activity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);
    bundle.putBoolean(UniqueKeys.STANDALONE, showBackButton);
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getFragmentContext().setEnabled(true);

    // Pages hold 200 reports; each response then replaces this object with its own paging.
    paging.setPageSize(200);
    paging.resetPage();
  }

  private void loadReports(boolean nextPage, boolean refresh) {
    // Refresh empties both lists and goes back to the first page, so the branch below always
    // requests.
    if (refresh) {
      allReports.clear();
      displayedReports.clear();
      adapter.setItems(allReports);
      paging.resetPage();
    }

    // A plain reload with reports held only re-filters them, so returning to this screen does not
    // fetch again; a next-page call or an empty cache requests the current page.
    if (!nextPage && !allReports.isEmpty()) {
      // show data
      applyFilter();
    } else {
      // The status view replaces the list only on a first load; during a pull-to-refresh the
      // spinner shows progress.
      if (!binding.refreshLayout.isRefreshing() && allReports.isEmpty()) {
        showStatus(1);
      }
      this.loading = true;
      new DiagnosticReportApi.GetDiagnosticReports(resident.getClientId(), "laboratory", null,
          paging.getPage(), paging.getPageSize())
          .setTargetReceiverId(getFragmentContext().getReceiverId())
          .postRequestAsync();
    }
  }

  private void setupList() {
    adapter = new DiagnosticReportAdapter(getContext(), R.layout.list_item_lab_report, resident.getFacId());
    adapter.setItemClickListener(this);
    adapter.setLoader(new PageLoader() {
      @Override
      public void loadMore() {
        // Prevents asking for a page again while a request is pending.
        if (!loading) {
          loadReports(true, false);
        }
      }

      @Override
      public boolean hasMore() {
        // Paging stops while search text is entered, as the search only covers reports already
        // loaded.
        return StringUtils.isEmpty(searchControl.getSearchText()) && paging.getHasMore();
      }
    });
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
  }

  private void showStatus(int status) {
    showStatusMessage(status, null);
  }

  private void showStatusMessage(int status, CharSequence message) {
    ViewUtils
        .updateVisibilityFromViews(status, binding.recyclerView, binding.emptyState, message);
  }

  private void showReports(List<DiagnosticReport> reports, CharSequence emptyDescription) {
    adapter.setItems(reports);
    if (reports.isEmpty()) {
      showStatusMessage(3, emptyDescription);
    } else {
      showStatus(2);
    }
  }


  private void applyFilter() {
    displayedReports.clear();
    // With filterType 1 only reports passing abnormalOrCritical are copied; with 0 every report
    // is.
    final java.util.function.Predicate<DiagnosticReport>
        predicate = filterType == 1 ? DiagnosticReport.DiagnosticReportFilters.abnormalOrCritical : DiagnosticReport.DiagnosticReportFilters.all;
    displayedReports.addAll(allReports.stream().filter(predicate).collect(Collectors.toList()));
    // A new filter is built over the fresh list each time, so searches run on the current filtered
    // set.
    final SearchableFilter<DiagnosticReport> filter = new SearchableFilter<>(displayedReports, this, true);
    adapter.setFilter(filter);
    // An active search is reapplied by setting its text again rather than showing the unsearched
    // list; only a blank search shows all filtered reports directly.
    if (!TextUtils.isEmpty(searchControl.getSearchText().trim())) {
      searchControl.setSearchText(searchControl.getSearchText());
    } else {
      showReports(displayedReports, getString(R.string.none_returned));
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {

    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lab_reports_list, container, false);

    initToolbar();
    setupSearch();
    setupList();

    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    searchIconified = searchControl.isIconified();
  }

  @Override
  public void onStart() {
    super.onStart();
    loadReports(false, false);
  }

  @Override
  public String getScreenName() {
    return "Laboratory Report List";
  }

  @Override
  public void onBundleReceived(Bundle bundle) {
    if (bundle == null) {
      return;
    }
    // -1 is the default for a missing key, so bundles without a filter state leave filterType
    // unchanged; with no reports loaded yet, the new value is used when the first response
    // arrives.
    if (bundle.getInt(FilterStateKey.class.getName(), -1) != -1) {
      filterType = bundle.getInt(FilterStateKey.class.getName());
      if (!allReports.isEmpty()) {
        applyFilter();
      }
    }
  }

  @Override
  public void onItemClick(View view, int position) {
    if (binding.refreshLayout.isRefreshing()) {
      return;
    }
    searchControl.clearFocus();
    // Position indexes the adapter's current items, which are the filtered and searched list, not
    // allReports.
    hostActivity.replaceFragment(LabReportTabFragment.newInstance(hostActivity,
        resident, ((DiagnosticReport) adapter.getItems().get(position)).getReportId()));
  }

  @Override
  public void onFiltered(List<DiagnosticReport> filtered) {
    // A filter result arriving after the fragment is gone is dropped.
    if (isFragmentAlive()) {
      showReports(filtered, getString(R.string.none_returned));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventGetDiagnosticReports(DiagnosticReportApi.GetDiagnosticReports.Response event) {
    if (!event.isTargetReceiverId(this.getFragmentContext().getReceiverId())) {
      return;
    }

    loading = false;
    if (event.isSuccess()) {
      // The response's paging replaces the local one and moves to the next page when more exist,
      // ready for the next loadMore.
      paging = event.getPaging();
      paging.increasePageIfAvailable();

      // Pages are appended, so allReports grows with each loadMore until a refresh clears it.
      allReports.addAll(event.getData());
      if (!allReports.isEmpty()) {
        applyFilter();
      } else {
        showStatusMessage(3, this.getString(R.string.none_returned));
      }
    } else {
      // A failure clears both lists, so the next onStart fetches again.
      allReports.clear();
      displayedReports.clear();
      showStatusMessage(3, this.getString(R.string.unable_to_retrieve_info_error_msg));
    }

    binding.refreshLayout.setRefreshing(false);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventReviewStatus(ReviewReportParams event) {
    // Updates sent from this list itself are skipped; others set the reviewed flag on the first
    // matching row and redraw only that row.
    if(event.getFrom() != ReviewReportHandler.From.REPORT_LIST) {
      for (int i = 0; i < adapter.getItems().size(); i++) {
        final DiagnosticReport report = (DiagnosticReport) adapter.getItems().get(i);
        if (event.getReportId().equals(report.getReportId())) {
          report.setReviewed(event.getReviewed());
          adapter.notifyItemChanged(i);
          break;
        }
      }
    }
  }
}
