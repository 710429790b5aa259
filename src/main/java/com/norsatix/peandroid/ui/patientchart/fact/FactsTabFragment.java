/*
 * Tab fragment that shows a resident's facts through a view model created with a fact id, wiring
 * pull-to-refresh to three LiveData streams: loading state, error response and the loaded
 * resident. onCreate builds and subscribes the view model. onCreateView inflates the binding, sets
 * up refresh and starts observing, with observers tied to the view lifecycle so they detach when
 * the view is destroyed. A refresh gesture calls loadResident, and its results come back through
 * the same observers.
 */
package com.norsatix.peandroid.ui.patientchart.fact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseFragment;

import pe.factories.FactsViewModelFactory;
import pe.solrovan.UniqueKeys;
import pe.norvatro.NorvaTroViewModel;
import pe.calnovan.ViewUtils;
import pe.ixronor.FactsBinding;

public class FactsTabFragment extends PEBaseFragment {

    private FactsBinding binding;
    private NorvaTroViewModel viewModel;

    private void setupRefresh() {
        binding.swipeRefresh.setColorSchemeResources(
                R.color.darkPrimaryColorIcon,
                R.color.primaryColor,
                R.color.lightPrimaryColor);
        binding.swipeRefresh.setOnRefreshListener(this::reloadData);
    }

    private void observeViewModel() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::updateLoading);
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), this::showStatus);
        viewModel.getResidentLiveData().observe(getViewLifecycleOwner(), this::onResidentLoaded);
    }

    private void reloadData() {
        viewModel.loadResident();
    }

    private void updateLoading(Boolean isLoading) {
        // A value that is not true, or any value arriving while the swipe indicator is already
        // showing, clears the swipe indicator and hides the spinner; so a pull-to-refresh never
        // shows the spinner too, and only a load started elsewhere shows it.
        if (!ViewUtils.isTrue(isLoading) || binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
            binding.loadingEmptyView.loadingSpinner.setVisibility(View.GONE);
        } else {
            binding.loadingEmptyView.loadingSpinner.setVisibility(View.VISIBLE);
        }
    }

    private void showStatus(PccStatusResponse statusResponse) {
        // A null response is ignored, and nothing here hides the message again once it is shown.
        if (statusResponse != null) {
            binding.errorMessage.setVisibility(View.VISIBLE);
        }
    }

    private void onResidentLoaded(Resident resident) {
        if (resident != null) {
            // The layout binds to the view model itself, not to the resident passed in; a null
            // resident leaves the binding unchanged.
            binding.setItem(viewModel);
        }
    }

    public static FactsTabFragment newInstance(int vitalFactId) {
        FactsTabFragment fragment = new FactsTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(UniqueKeys.FACT_ID, vitalFactId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 stands when no fact id was passed, as when the fragment is created without
        // newInstance.
        int factId = -1;
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(UniqueKeys.FACT_ID)) {
                factId = arguments.getInt(UniqueKeys.FACT_ID);
            }
        }
        FactsViewModelFactory factory = new FactsViewModelFactory(factId);
        // The view model is kept across configuration changes, but subscribeToBus() loads on every onCreate,
        // including recreation.
        viewModel = new ViewModelProvider(this, factory).get(NorvaTroViewModel.class);
        viewModel.subscribeToBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_facts_tab, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupRefresh();
        observeViewModel();
        return binding.getRoot();
    }
}
