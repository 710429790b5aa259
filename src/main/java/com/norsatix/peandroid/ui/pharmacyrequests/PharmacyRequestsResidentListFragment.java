/*
 * Shows a paged list of residents with pharmacy requests, fed by PharmacyRequestsViewModel.
 * onCreate builds the view model first, and onCreateView then inflates the binding and wires the
 * toolbar, pull-to-refresh, the list and the LiveData observers. A pull asks for a fresh load, and
 * scrolling to the end asks the view model for the next page while it reports more. Each residents
 * list that arrives is wrapped into list items and replaces the adapter contents. Loading, empty
 * and error values switch the progress indicator and the message shown in place of the list.
 */
package com.norsatix.peandroid.ui.pharmacyrequests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;

import java.util.ArrayList;
import java.util.List;

import pe.ixronor.ResidentListBinding;
import pe.mitavel.base.PageLoader;
import pe.mitavel.base.PagedListAdapter;
import pe.pharmacyrequests.PharmacyRequestResidentItem;
import pe.pharmacyrequests.PharmacyRequestsViewModel;
import pe.viewmodelfactory.PharmacyRequestsViewModelFactory;
import pe.calnovan.ViewUtils;

public class PharmacyRequestsResidentListFragment extends PEBaseFragment {

    private ResidentListBinding binding;
    private PharmacyRequestsViewModel viewModel;
    private PagedListAdapter<PharmacyRequestResidentItem> adapter;

    private void setupRecyclerView() {
        adapter = new PagedListAdapter<>(getContext(), R.layout.list_item_pharmacy_request_resident);
        // The adapter asks this loader for the next page while hasMore is true; false means
        // continue the current paging rather than restart it.
        adapter.setLoader(new PageLoader() {
            @Override
            public void loadMore() {
                viewModel.loadResidents(false);
            }

            @Override
            public boolean hasMore() {
                return viewModel.hasMoreResidents();
            }
        });
        adapter.setHeaderLayoutId(R.layout.list_section_header_default_horizontal_bar);

        binding.residentList.setAdapter(adapter);
        binding.residentList.setLayoutManager(new LinearLayoutManager(hostActivity));
        // The pinned header is created from the adapter, so the adapter must already have its
        // header layout id.
        binding.residentList.setPinnedHeaderView(adapter.createHeaderView(binding.residentList));
        adapter.notifyDataSetChanged();
    }

    private void setupRefresh() {
        binding.swipeRefresh.setColorSchemeResources(R.color.primary_color);
        binding.swipeRefresh.setOnRefreshListener(() -> onRefresh());

        // Binding the view model here makes its values available to the layout's expressions from
        // the first frame.
        binding.setViewModel(viewModel);
    }

    private void observeViewModel() {
        // Observers are tied to the view lifecycle, so they are removed when the view is destroyed
        // and not duplicated when it is recreated.
        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> handleLoading(loading));
        viewModel.getResidents().observe(getViewLifecycleOwner(), residentList -> onResidentsLoaded(residentList));
        viewModel.getEmptyState().observe(getViewLifecycleOwner(), empty -> showEmptyMessage(empty));
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), error -> handleError(error));
    }

    private void setupToolbar() {
        binding.toolbar.setup(hostActivity, true, viewModel.getTitle(), true, R.drawable.ic_clear_white_24dp)
                .setNavigationOnClickListener(view -> onNavigateBack(view));
    }

    private void initViewModel() {
        // The provider scopes the instance to this fragment, so the same view model and its loaded
        // pages survive configuration changes; onCreate runs before onCreateView, where
        // setupToolbar reads its title.
        viewModel = new ViewModelProvider(this, new PharmacyRequestsViewModelFactory()).get(PharmacyRequestsViewModel.class);
    }

    private void onRefresh() {
        // true asks the view model to reload from the start instead of appending a page.
        viewModel.loadResidents(true);
    }

    private void handleLoading(Boolean loading) {
        // A null value counts as not loading.
        if (loading != null && loading) {
            hostActivity.showProgress();
        } else {
            hostActivity.hideProgress();
        }
    }

    /**
     * The binding is given the view model again so bound expressions re-evaluate after the data
     * changes, and the pull indicator is stopped whether or not the list is empty.
     */
    private void onResidentsLoaded(List<Resident> residents) {
        populateAdapter(residents);
        binding.setViewModel(viewModel);
        binding.swipeRefresh.setRefreshing(false);
    }

    private void showEmptyMessage(Boolean empty) {
        // Only a true value acts; false leaves visibility to populateAdapter.
        if (ViewUtils.isTrue(empty)) {
            showMessage(3, getString(R.string.empty_pharmacy_request_resident_list));
        }
    }

    private void handleError(AddOrderBaseViewModel.ViewMessage error) {
        if (error != null) {
            showMessage(3, error.getText());
        }
        // Stops the pull indicator even when the error value is null.
        binding.swipeRefresh.setRefreshing(false);
    }

    private void onNavigateBack(View view) {
        hostActivity.onBackPressed();
    }

    private void showMessage(Integer state, String message) {
        ViewUtils.updateVisibilityFromViews(state , binding.residentList, binding.loadingInclude, message);
    }

    /**
     * Each resident becomes one item and the adapter contents are replaced, not appended to; an
     * empty list passes a different state code with no message text.
     */
    private void populateAdapter(List<Resident> pharmacyRequest) {
        List<PharmacyRequestResidentItem> residents = new ArrayList<>();
        for (Resident resident : pharmacyRequest) {
            residents.add(new PharmacyRequestResidentItem(resident));
        }

        adapter.setItems(residents);
        showMessage(residents.isEmpty() ? 3 : 2, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);

        initViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_resident_list, container, false);

        setupToolbar();
        setupRefresh();
        setupRecyclerView();
        observeViewModel();

        return binding.getRoot();
    }
}
