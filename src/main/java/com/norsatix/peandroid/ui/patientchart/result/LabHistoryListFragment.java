/*
 * Shows the history of one lab test for the inherited resident as a pull-to-refresh list. onCreate
 * takes the chosen LabReportDetail from the host activity's fragment store, and onCreateView binds
 * the header, footer and adapter. Every onStart calls loadDetails, which redraws any list already
 * held and posts an async LabDetails request addressed to this fragment's receiver id. The
 * main-thread handler keeps only responses for that id, caches the list and its ref-range flag,
 * and hands both to the adapter.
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
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.api.result.ResultApi;
import com.norsatix.peandroid.api.result.model.LabReportDetail;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.patientchart.ResultBaseFragment;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pe.ui.SelectableAdapter;
import pe.prinotix.LabReportDetailBinding;
import org.greenrobot.eventbus.Subscribe;
import pe.solrovan.UniqueKeys;
import pe.labhistory.LabHistoryAdapter;
import pe.text.StringUtils;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;

public class LabHistoryListFragment extends ResultBaseFragment
    implements SelectableAdapter.OnItemClickListener {

  private LabHistoryAdapter adapter;

  private LabReportDetailBinding binding;

  /**
   * Set from each successful response; passed to the binding's loading variable and, negated, to
   * the adapter's submit call.
   */
  private boolean refRangesEqual = false;
  private LabReportDetail labReport;

  /**
   * Last list from a successful response, kept so a later onStart can redraw it before the new
   * request returns.
   */
  private List<LabReportDetail> labReportDetails;

  private void bindViews() {
    binding.patientInfoSummary.bind(hostActivity, resident);
    binding.setLabReport(labReport);
    binding.setLoading(refRangesEqual);
    // An empty or null ref range shows as "-" and null units as an empty string, so the footer
    // string always gets two non-null arguments.
    binding.footerView.setText(getString(R.string.ref_range_desc,
        StringUtils.isEmpty(labReport.getRefRange()) ? "-" : labReport.getRefRange(), StringUtils.nullToEmpty(
            labReport.getUnits())));
    binding.refreshLayout.setColorSchemeResources(R.color.darkPrimaryColorIcon,
                                                  R.color.primaryColor,
                                                  R.color.lightPrimaryColor);
    // The spinner started by a pull-to-refresh is stopped only in onEventLabDetails, whatever the
    // outcome.
    binding.refreshLayout.setOnRefreshListener(this::loadDetails);
  }

  public static LabHistoryListFragment newInstance(PEBaseActivity activity,
                                                   Resident resident,
                                                   LabReportDetail labReportDetail,
                                                   boolean standalone) {
    LabHistoryListFragment fragment = new LabHistoryListFragment();

    // The resident and report go through the activity's fragment store; only the standalone flag
    // is in the arguments, and onCreate reads the report back with the same key.
    activity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);
    activity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.LAB_REPORT_DETAIL, labReportDetail);

    Bundle bundle = new Bundle();
    bundle.putBoolean(UniqueKeys.STANDALONE, standalone);
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setScrollRestoreEnabled(true);
    getFragmentContext().setEnabled(true);
    // Read here, before onCreateView, because bindViews dereferences labReport for the footer
    // text.
    labReport = (LabReportDetail) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.LAB_REPORT_DETAIL);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_lab_history_list, container, false);

    setupToolbar(binding.toolbar);
    bindViews();
    setupAdapter();

    return binding.getRoot();
  }

  @Override
  public String getScreenName() {
    return "Laboratory Result History";
  }

  private void loadDetails() {
    // During a pull-to-refresh the list is left as it is; otherwise a held list is redrawn at
    // once, or the status view is shown when there is none yet.
    if (!binding.refreshLayout.isRefreshing()) {
      if (PeStrings.isListEmpty(labReportDetails)) {
        showStatus(1);
      } else {
        adapter.submit(labReportDetails, !refRangesEqual);
      }
    }
    // The request is posted on every call, cached data or not.
    new ResultApi.LabDetails(resident.getClientId(), labReport.getLabTestId(), null, null)
        .setTargetReceiverId(getFragmentContext().getReceiverId())
        .postRequestAsync();
  }

  private void setupAdapter() {
    adapter = new LabHistoryAdapter(getContext());
    adapter.setItemClickListener(this);
    binding.itemList.setAdapter(adapter);
    binding.itemList.setLayoutManager(new LinearLayoutManager(getActivity()));
  }

  private void showStatus(int status) {
    showStatusMessage(status, null);
  }

  private void showStatusMessage(int status, CharSequence message) {
    ViewUtils.updateVisibilityFromViews(status, binding.itemList, binding.loadingEmptyView, message);
  }

  @Override
  public void onStart() {
    super.onStart();
    loadDetails();
  }

  @Override
  protected String getToolbarTitle() {
    return getString(R.string.laboratory_history_page_title);
  }

  @Override
  public void onItemClick(View view, int position) {
    // Taps are ignored during a refresh, when the list may be replaced.
    if (binding.refreshLayout.isRefreshing()) {
      return;
    }
    LabReportDetail detail = adapter.getItem(position);
    // Rows without notes or a file open nothing.
    if (detail == null || !detail.hasNotesOrFile()) {
      return;
    }
    showFragment(LabTestDetailFragment.newInstance(hostActivity, this.resident, detail, standalone));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventLabDetails(ResultApi.LabDetails.Response event) {
    // Responses addressed to another receiver id are dropped.
    if (!event.isTargetReceiverId(this.getFragmentContext().getReceiverId())) {
      return;
    }
    if (event.isSuccess()) {
      showStatus(2);
      this.labReportDetails = event.getLabReportDetails();
      this.refRangesEqual = event.getLabReportDetailsRefRangesAreEqual();
      adapter.submit(labReportDetails, !refRangesEqual);
      binding.setLoading(refRangesEqual);
    } else {
      // On failure the held list stays in the adapter, but the views switch to the error message
      // and the host activity shows a toast.
      showStatusMessage(3, getString(R.string.lab_history_api_result_error_msg));
      hostActivity.showErrorToast(event);
    }

    binding.refreshLayout.setRefreshing(false);
  }
}
