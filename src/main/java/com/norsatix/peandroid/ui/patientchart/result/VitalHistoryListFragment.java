/*
 * Shows the history of a single vital for a resident. The first entry of the list fills the header
 * next to the resident summary, and every entry appears in a list below. Vitals either arrive from
 * newInstance through the host activity, or, if none were stored, are fetched in onStart for the
 * vital id held in the arguments. A matching ResultApi response replaces the list and rebuilds the
 * adapter. Tapping an entry that has pain-AD data opens VitalPainADDetailFragment.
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
import com.norsatix.peandroid.api.resident.model.Vital;
import com.norsatix.peandroid.api.result.ResultApi;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.patientchart.ResultBaseFragment;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pe.prinotix.VitalDetailBinding;
import pe.torranor.FragmentStateStore;
import pe.solrovan.UniqueKeys;
import org.greenrobot.eventbus.Subscribe;
import pe.mitavel.base.FilterableListAdapter;
import pe.ui.SelectableAdapter;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;

public class VitalHistoryListFragment extends ResultBaseFragment implements SelectableAdapter.OnItemClickListener {

    /**
     * Read from the arguments only in onStart when no vitals were handed in. The results response
     * uses it to pick this vital's list out of its map.
     */
    private Integer vitalId;
    private List<Vital> vitals;

    private VitalDetailBinding binding;
    private FilterableListAdapter<Vital> adapter;

    /**
     * requests the results of the given vitals for the resident
     */
    private void requestVitals(List<Integer> vitalIds) {
        // loading
        setStatus(1);
        // Tagging the request with this fragment's receiver id lets onEventResults drop responses
        // meant for other screens.
        new ResultApi.Results(resident.getClientId(), vitalIds, null, null)
                .setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();
    }

    // region bound UI views
    private void bindData() {
        binding.summaryView.bind(hostActivity, this.resident);
        // The header shows the first vital, or nothing when the list is null or empty.
        binding.setVital(!PeStrings.isListEmpty(this.vitals) ? this.vitals.get(0) : null);
    }
    // endregion

    /**
     *
     * @return fragment arguments with the standalone flag, the state key holding the resident and the vital id
     */
    public static Bundle createArguments(Resident resident, int vitalId, boolean res) {
        Bundle args = new Bundle();
        // Only the generated key goes into the bundle. The resident itself waits in
        // FragmentStateStore under that key.
        String key = FragmentStateStore.getInstance().generateKey();
        FragmentStateStore.getInstance().putPending(key, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        args.putBoolean(UniqueKeys.STANDALONE, res);
        args.putString(UniqueKeys.STATE_KEY, key);
        args.putInt(UniqueKeys.VITAL_ID, vitalId);
        return args;
    }

    /**
     * This path sets no VITAL_ID argument. If the vitals passed here are null or empty, onStart
     * reads a missing key, and Bundle.getInt returns 0 for it.
     */
    public static VitalHistoryListFragment newInstance(PEBaseActivity activity, Resident resident, List<Vital> vitals, boolean res) {
        VitalHistoryListFragment fragment = new VitalHistoryListFragment();
        activity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        activity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.VITALS, vitals);
        Bundle args = new Bundle();
        args.putBoolean(UniqueKeys.STANDALONE, res);
        fragment.setArguments(args);
        return fragment;
    }

    // region list update
    private void updateViews() {
        binding.setVital(!PeStrings.isListEmpty(this.vitals) ? this.vitals.get(0) : null);
        // A new adapter is built around the current list on every update instead of changing the
        // old one.
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new FilterableListAdapter<>(this.vitals, R.layout.list_item_vital_history, this.getContext());
        adapter.setItemClickListener(this);
        binding.vitalsList.setAdapter(this.adapter);
        binding.vitalsList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
    }
    // endregion

    // region LoadingView handlers
    private void setStatus(int status) {
        setStatusMessage(status, null);
    }

    private void setStatusMessage(int status, CharSequence message){
        // The status code decides whether the list or the loading state is visible, and the
        // message goes with it. The codes used here are 1 for loading, 2 for loaded and 4 for
        // error.
        ViewUtils.updateVisibilityFromViews(status, binding.vitalsList, binding.loadingState, message);
    }
    // endregion

    // region ScreenData
    @Override
    public String getScreenName() {
        return "Vital History";
    }

    @Override
    protected String getToolbarTitle() {
        return  this.getString(R.string.history_vital_page_title);
    }
    // endregion

    @Override
    public void onItemClick(View v, int position) {
        Vital vital = adapter.getItem(position);
        // Entries without pain-AD values ignore the tap.
        if(!PeStrings.isListEmpty(vital.getPainAds())) {
            showFragment(VitalPainADDetailFragment.newInstance(hostActivity, vital, standalone));
        }
    }

    // region Lifecycle/state handlers
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);
        // Null when nothing was stored for this fragment. That makes onStart fetch the history
        // instead.
        this.vitals = (List<Vital>) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.VITALS);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vital_history_list, container, false);
        setupToolbar(binding.toolbar);
        bindData();
        setupAdapter();
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResults(ResultApi.Results.Response response) {
        if(!response.isTargetReceiverId(getFragmentContext().getReceiverId())) return;
        // A successful response with no vitals map counts as an error here.
        if(!response.isSuccess() || response.getVitals() == null) {
            // error
            setStatusMessage(4, getString(R.string.empty_response_refresh_error_msg));
            return;
        }

        // The map is keyed by vital id. If this id has no entry, vitals becomes null and the
        // header and list show nothing.
        vitals = response.getVitals().get(this.vitalId);
        updateViews();
        // loaded
        setStatus(2);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts, but it only requests data while the list is
        // still empty.
        if(PeStrings.isListEmpty(vitals)) {
            vitalId = getArguments().getInt(UniqueKeys.VITAL_ID);
            requestVitals(Collections.singletonList(vitalId));
        }
    }
    // endregion
}
