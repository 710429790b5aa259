/*
 * Shows the results of one diagnostic report as a list with pinned section headers, and opens the
 * history of a result's test when a row is tapped. The report comes in through accept, which
 * builds the rows at once but shows them only if the view exists; otherwise setupList shows them
 * during onCreateView. A row click turns the row into a LabReportDetail and replaces this screen
 * with LabHistoryListFragment.
 */
package com.norsatix.peandroid.ui.patientchart.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.diagnosticreports.model.DiagnosticReport;
import com.norsatix.peandroid.api.diagnosticreports.model.Result;
import com.norsatix.peandroid.api.diagnosticreports.model.TestSet;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.api.result.model.LabReportDetail;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;

import java.util.ArrayList;
import java.util.List;

import pe.ixronor.PinnedHeaderListBinding;
import pe.solrovan.UniqueKeys;
import pe.ixmelio.LabResultItem;
import pe.mitavel.base.Consumer;
import pe.mitavel.base.SectionListAdapter;
import pe.text.StringUtils;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;

public class LabReportResultsFragment extends PEBaseFragment implements Consumer<DiagnosticReport> {

  private PinnedHeaderListBinding binding;
  private Resident resident;
  private SectionListAdapter<LabResultItem> adapter;
  private DiagnosticReport report;
  /**
   * Starts empty so it is never null before a report arrives.
   */
  private List<LabResultItem> rows = new ArrayList<>();

  private List<LabResultItem> buildRows(DiagnosticReport report) {
    // A missing report or one with no test sets gives an empty list, which showRows turns into the
    // none-returned message.
    if (report == null || PeStrings.isListEmpty(report.getTestSet())) {
      return new ArrayList<>();
    }
    final List<LabResultItem> localRows = new ArrayList<>();
    for (TestSet testSet : report.getTestSet()) {
      // Test sets without results add no rows.
      if (PeStrings.isListEmpty(testSet.getResults())) {
        continue;
      }
      // The section key is the panel name, or the first result's observation name when that is
      // empty; a set of three results with no panel name gives three rows under its first result's
      // name.
      String key = StringUtils.isEmpty(testSet.getPanelName()) ?
          testSet.getResults().get(0).getObservationName() : testSet.getPanelName();

      for (Result result : testSet.getResults()) {
        // The report id comes from the field, which both callers set to the same report before
        // building rows.
        localRows.add(new LabResultItem(this.report.getReportId(), key, result));
      }
    }

    return localRows;
  }

  private void setupList() {
    binding.pinnedHeaderList.setAdapter(adapter);
    binding.pinnedHeaderList.setLayoutManager(new LinearLayoutManager(hostActivity));
    // The header view comes from the adapter, so setupAdapter must run first.
    binding.pinnedHeaderList.setPinnedHeaderView(adapter.createHeaderView(binding.pinnedHeaderList));
    if (report != null) {
      rows = buildRows(report);
      showRows(rows, getString(R.string.none_returned));
    }
  }

  private void onRowClick(View v, int position) {
    // Copies the row's name, range, units and test type id; the history screen requests its data
    // by that id and puts the range and units in its footer.
    LabReportDetail labReportDetail = new LabReportDetail();
    LabResultItem item = adapter.getItem(position);
    labReportDetail.setProfileDescription(item.getObservationName());
    labReportDetail.setRefRange(item.getReferenceRange());
    labReportDetail.setUnits(item.getUnitText());
    labReportDetail.setLabTestId(item.getResult().getTestTypeId());
    hostActivity.replaceFragment(LabHistoryListFragment.newInstance(hostActivity, this.resident, labReportDetail, false));
  }

  public static LabReportResultsFragment newInstance(PEBaseActivity activity,
                                                     Resident resident) {
    LabReportResultsFragment fragment = new LabReportResultsFragment();
    Bundle bundle = new Bundle();

    // Only the resident goes into the host activity's store; the bundle stays empty and the report
    // is delivered later through accept.
    activity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);
    fragment.setArguments(bundle);

    return fragment;
  }


  private void setupAdapter() {
    adapter = new SectionListAdapter<>(getContext(), R.layout.list_item_lab_report_result);
    adapter.setHeaderLayoutId(R.layout.list_section_header_category);
    adapter.setItemClickListener((view, position) -> onRowClick(view, position));
  }

  private void showStatus(int status) {
    showStatusMessage(status, null);
  }

  private void showStatusMessage(int status, CharSequence message) {
    ViewUtils.updateVisibilityFromViews(
        status, binding.pinnedHeaderList, binding.loadingView, message);
  }

  private void showRows(List<LabResultItem> reports, CharSequence emptyDescription) {
    adapter.setItems(reports);
    if (reports.isEmpty()) {
      showStatusMessage(3, emptyDescription);
    } else {
      showStatus(2);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lab_reports_results, container, false);

    setupAdapter();
    setupList();

    return binding.getRoot();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    resident = (Resident) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.RESIDENT);
  }

  @Override
  public String getScreenName() {
    return "Laboratory Report Screen ";
  }

  @Override
  public void accept(DiagnosticReport diagnosticReport) {
    if (diagnosticReport != null) {
      this.report = diagnosticReport;
      rows = buildRows(report);
      if (binding != null) {
        showRows(rows, getString(R.string.none_returned));
      }
    }
  }
}
