/*
 * Shows the resident's recent vitals. Two independent requests run side by side: one for resident
 * detail including vitals, and one for all results. Each response is cached in resident2 or
 * vitalsMap, and the list is drawn only once both are present. Pull-to-refresh clears both caches
 * and sends both requests again. Tapping a row opens VitalHistoryListFragment with a copy of that
 * row's vital list and the freshly loaded resident.
 */
package com.norsatix.peandroid.ui.patientchart.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.api.resident.model.Vital;
import com.norsatix.peandroid.api.result.ResultApi;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.patientchart.ResultBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import pe.adapters.SetupAdapters;
import pe.prinotix.PatientSummaryBinding;
import pe.solrovan.UniqueKeys;
import org.greenrobot.eventbus.Subscribe;
import pe.ui.SelectableAdapter;
import pe.calnovan.CollectionUtils;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;

/**
 * shows list of vitals results
 */
public class VitalResultListFragment extends ResultBaseFragment implements SelectableAdapter.OnItemClickListener {

    private PatientSummaryBinding binding;

    /**
     * Results keyed by vital id. It is null until loaded and is cleared at the start of each
     * refresh.
     */
    private Map<Integer, List<Vital>> vitalsMap;

    private SetupAdapters adapter;

    /**
     * The freshly loaded resident, used for the list rows and passed on when a row is tapped. The
     * inherited resident only supplies the ids for the requests and fills the summary header.
     */
    private Resident resident2;

    private void setupSwipeRefresh() {
        binding.summary.bind(hostActivity, this.resident);

        binding.refreshLayout.setColorSchemeResources(
                R.color.darkPrimaryColorIcon,
                R.color.primaryColor,
                R.color.lightPrimaryColor);
        binding.refreshLayout.setOnRefreshListener(()-> {
            refreshAll();
        });
    }

    private void refreshAll() {
        loadResident(true);
        loadResults(true);
    }

    public static VitalResultListFragment newInstance(PEBaseActivity activity, Resident resident, boolean res) {
        VitalResultListFragment fragment = new VitalResultListFragment();
        activity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);

        Bundle args = new Bundle();
        args.putBoolean(UniqueKeys.STANDALONE, res);
        fragment.setArguments(args);
        return fragment;
    }

    // region Service calls
    private void loadResident(boolean refreshing) {
        // A refresh clears the cache so the request is always sent again.
        if(refreshing) resident2 = null;

        if(resident2 == null) {

            // While refreshing, the pull indicator shows progress, so the loading state is skipped
            // and the list stays visible.
            if(!refreshing) {
                // loading
                setStatus(1, null);
            }

            new ResidentApi.ResidentDetail.ResidentDetailBuilder(resident.getId())
                    .setIncludeVitals(true)
                    .build()
                    .setTargetReceiverId(getFragmentContext().getReceiverId())
                    .postRequestAsync();
        }
    }

    private void loadResults(boolean refreshing) {
        if(refreshing) vitalsMap = null;

        if(vitalsMap == null) {

            if(!refreshing) {
                // loading
                setStatus(1, null);
            }

            // No vital ids are given here, unlike the history screen, which asks for a single id.
            new ResultApi.Results(resident.getClientId(), null, null, null)
                    .setTargetReceiverId(getFragmentContext().getReceiverId())
                    .postRequestAsync();
        }
    }
    // endregion

    private void setupRecyclerView() {
        adapter = new SetupAdapters(this.getContext());
        adapter.setItemClickListener(this);
        binding.recycler.setAdapter(this.adapter);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this.getActivity()));
    }

    // region LoadingView handlers
    private void setStatus(int status, CharSequence message){
        // Every status change also stops the pull-to-refresh indicator.
        binding.refreshLayout.setRefreshing(false);
        ViewUtils.updateVisibilityFromViews(status, binding.recycler, binding.toolbarInclude, message);
    }
    // endregion

    private void refreshUi() {
        // Called after each response. Nothing changes until both responses are in.
        if (vitalsMap != null && resident2 != null) {
            // An empty vitals list on the resident shows the "none returned" message, even if
            // vitalsMap holds entries.
            if (CollectionUtils.isCollectionNotEmpty(resident2.getVitalsList())) {
                // loaded
                setStatus(2, null);
                // Rows come from the resident's vitals list, and vitalsMap supplies the history
                // behind each row.
                adapter.setItems(this.resident2.getVitalsList(),this.vitalsMap);
            } else {
                setStatus(3, getString(R.string.none_returned));
            }
        }
    }

    // region ScreenData
    @Override
    public String getScreenName() {
        return "Recent Vitals";
    }

    @Override
    protected String getToolbarTitle() {
        return  this.getString(R.string.vital_result_page_title);
    }
    // endregion

    // region Lifecycle/state handlers
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vital_result_list, container, false);
        setupToolbar(binding.toolbar);
        setupSwipeRefresh();
        setupRecyclerView();

        // If both caches still hold data when the view is rebuilt, neither call sends a request,
        // and refreshUi in onViewCreated redraws from the cache.
        loadResident(false);
        loadResults(false);

        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResidentDetail(ResidentApi.ResidentDetail.Response response) {
        if(!response.isTargetReceiverId(getFragmentContext().getReceiverId())) return;
        // A failure in either request shows the error state. If the other response arrives later,
        // it does not redraw the list unless both caches are filled.
        if(!response.isSuccess()) {
            // error
            setStatus(4, getString(R.string.empty_response_refresh_error_msg));
            return;
        }

        this.resident2 = response.getResident();
        refreshUi();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResults(ResultApi.Results.Response response) {
        if(!response.isTargetReceiverId(getFragmentContext().getReceiverId())) return;
        if(response.isSuccess()) {
            // A successful response with a null map leaves vitalsMap null, so refreshUi keeps
            // waiting instead of showing an error.
            this.vitalsMap = response.getVitals();
            refreshUi();
        } else {
            // error
            setStatus(4, getString(R.string.empty_response_refresh_error_msg));
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshUi();
    }
    // endregion

    @Override
    public void onItemClick(View v, int position) {
        // Taps are ignored while the pull-to-refresh indicator is showing.
        if(binding.refreshLayout.isRefreshing()) return;
        List<Vital> vitals = this.adapter.getVitalsAt(position);
        if(!PeStrings.isListEmpty(vitals)) {
            // The row's list is copied into a new ArrayList before it is handed to the history
            // screen.
            showFragment(VitalHistoryListFragment.newInstance(hostActivity, this.resident2, new ArrayList<>(vitals), standalone));
        }
    }
}
