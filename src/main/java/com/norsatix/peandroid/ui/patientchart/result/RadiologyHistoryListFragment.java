/*
 * Lists the history of one radiology procedure for a resident. The procedure description and fee
 * schedule id come in through the arguments and the resident through the host's value store.
 * onStart posts an asynchronous RadiologyDetails request tagged with this fragment's receiver id.
 * The EventBus handler keeps only responses carrying that id, stamps each report with the
 * response's subcategory description, and shows the list or an empty or error message. Tapping an
 * entry opens RadiologyDetailFragment for that report, and pull-to-refresh reruns the same
 * request.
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
import com.norsatix.peandroid.api.result.model.RadiologyReportDetail;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.patientchart.ResultBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pe.valdatia.RadiologyHistoryBinding;
import pe.solrovan.UniqueKeys;
import org.greenrobot.eventbus.Subscribe;
import pe.mitavel.base.FilterableListAdapter;
import pe.result.RadiologyHistoryAdapter;
import pe.ui.SelectableAdapter;
import pe.calnovan.ViewUtils;

public class RadiologyHistoryListFragment extends ResultBaseFragment implements SelectableAdapter.OnItemClickListener {

    private RadiologyHistoryBinding binding;
    private String procedureDesc;
    private int feeScheduleHcpcsId;
    private List<RadiologyReportDetail> reportDetails = new ArrayList<>();
    private FilterableListAdapter<RadiologyReportDetail> adapter;

    /**
     * Called after the base setupToolbar(Toolbar) in onCreateView; procedureDesc must already have
     * been read by onCreate.
     */
    private void setupToolbar() {
        binding.patientChartSummary.bind(hostActivity, resident);
        binding.swipeRefresh.setColorSchemeResources(R.color.darkPrimaryColorIcon,
                R.color.primaryColor, R.color.lightPrimaryColor);
        binding.swipeRefresh.setOnRefreshListener(() -> RadiologyHistoryListFragment.this.loadDetails());
        binding.procedureName.setText(procedureDesc);
    }

    public static RadiologyHistoryListFragment newInstance(PEBaseActivity host, Resident resident, String procedureDesc,
                                                           int feeScheduleHcpcsId, boolean standalone) {
        RadiologyHistoryListFragment fragment = new RadiologyHistoryListFragment();
        host.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        Bundle args = new Bundle();
        args.putString(UniqueKeys.PROCEDURE_DESC, procedureDesc);
        args.putInt(UniqueKeys.FEE_SCHEDULE_HCPCS_ID, feeScheduleHcpcsId);
        args.putBoolean(UniqueKeys.STANDALONE, standalone);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switches to state 1 only when no pull-to-refresh is running and no reports are held, so a
     * manual refresh keeps its spinner and an existing list stays visible. The answer arrives in
     * onEventRadiologyDetails, matched by receiver id.
     */
    private void loadDetails() {
        if (!binding.swipeRefresh.isRefreshing() && reportDetails.isEmpty()) {
            showState(1);
        }
        new ResultApi.RadiologyDetails(resident.getId(), feeScheduleHcpcsId, 7, 7)
                .setTargetReceiverId(getFragmentContext().getReceiverId()).postRequestAsync();
    }

    private void setupList() {
        adapter = new RadiologyHistoryAdapter(getContext());
        adapter.setItemClickListener(this);
        binding.radiologyHistoryList.setAdapter(adapter);
        binding.radiologyHistoryList.setLayoutManager(new LinearLayoutManager(hostActivity));
    }

    private void showState(int state) {
        showStateWithMessage(state, null);
    }

    private void showStateWithMessage(int state, CharSequence emptyMsg) {
        ViewUtils.updateVisibilityFromViews(state, binding.radiologyHistoryList, binding.loadingEmptyView, emptyMsg);
    }

    /**
     * An empty list shows state 3 with emptyMsg; otherwise it shows state 2.
     */
    private void showReports(List<RadiologyReportDetail> reports, CharSequence emptyMsg) {
        adapter.setItems(reports);
        if (reports.isEmpty()) {
            showStateWithMessage(3, emptyMsg);
        } else {
            showState(2);
        }
    }

    @Override
    public String getScreenName() {
        return "Radiology Result History";
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.results_history);
    }

    /**
     * Taps are ignored while a refresh is running and when the position has no item.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (binding.swipeRefresh.isRefreshing()) {
            return;
        }
        RadiologyReportDetail reportDetail = adapter.getItem(position);
        if (reportDetail == null) {
            return;
        }
        showFragment(RadiologyDetailFragment.newInstance(hostActivity, resident, reportDetail, standalone));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //turn on EventBus
        getFragmentContext().setEnabled(true);
        // Reads the arguments written by newInstance; without them getArguments returns null and
        // these reads throw.
        Bundle args = getArguments();
        procedureDesc = args.getString(UniqueKeys.PROCEDURE_DESC);
        feeScheduleHcpcsId = args.getInt(UniqueKeys.FEE_SCHEDULE_HCPCS_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_radiology_result_history, container,
                false);
        setupToolbar(binding.toolbar);
        setupToolbar();
        setupList();
        return binding.getRoot();
    }

    /**
     * Runs on the main thread and drops responses meant for another receiver id. An empty
     * successful result shows none_returned without replacing reportDetails. A failure clears
     * reportDetails, so the next load shows state 1 again. The refresh spinner is stopped in every
     * handled case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRadiologyDetails(ResultApi.RadiologyDetails.Response response) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }
        CharSequence msg;
        if (response.isSuccess()) {
            if (response.getRadiologyReportDetails().isEmpty()) {
                msg = getString(R.string.none_returned);
                showStateWithMessage(3, msg);
            } else {
                reportDetails = response.getRadiologyReportDetails();
                for (RadiologyReportDetail reportDetail : reportDetails) {
                    // Every report gets the response's subcategory description, or null when the
                    // response has no subcategory.
                    reportDetail.setSubCategoryDescription(response.getSubCategory() == null
                            ? null : response.getSubCategory().getSubCategoryDesc());
                }
                adapter.setItems(response.getRadiologyReportDetails());
                showReports(reportDetails, getString(R.string.none_returned));
            }
        } else {
            reportDetails.clear();
            msg = getString(R.string.unable_to_retrieve_info_error_msg);
            showStateWithMessage(3, msg);
        }
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * Reloads on every start, including when the user comes back from the detail screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadDetails();
    }
}
