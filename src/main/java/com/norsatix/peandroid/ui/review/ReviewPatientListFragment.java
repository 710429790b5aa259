/*
 * Shows the residents returned by the view model's outstanding-review load, and lets the user open
 * one resident's orders or sign for the selected residents. The view model is created in onCreate.
 * In onCreateView the toolbar, swipe refresh, list adapter and LiveData observers are wired in
 * that order, because the observers write into the adapter. Residents, server time, filter options
 * and selection changes flow from the view model into the adapter. Refresh, filter choice, row
 * toggles and entered credentials flow back as view model calls. A sign-review EventBus event only
 * sets a flag, and the list reloads on the next onStart.
 */
package com.norsatix.peandroid.ui.review;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.ReviewOrders;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;
import com.norsatix.peandroid.ui.review.viewmodel.ReviewPatientListViewModel;
import com.norsatix.peandroid.ui.uicomponent.PreCachingLinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import pe.prinotix.ReviewPatientListBinding;
import org.greenrobot.eventbus.Subscribe;
import pe.torranor.SessionState;
import pe.events.SignOrderReviewEvent;
import pe.pelvonix.ReviewPatientListViewModelFactory;
import pe.orders.ResidentOrderItem;
import pe.pelvonix.ResidentReviewViewModel;
import pe.calnovan.ViewUtils;
import pe.mitavel.base.CredentialDialog;
import pe.mitavel.base.FilterSpinnerAdapter;

public class ReviewPatientListFragment extends PEBaseFragment implements CredentialDialog.CredentialListener {

    private ReviewPatientListBinding binding;
    private ReviewPatientListViewModel viewModel;
    /**
     * Created in setupRecyclerView and read by every observer, so it must exist before
     * observeViewModel registers them.
     */
    private ResidentReviewViewModel adapter;
    /**
     * Written on an EventBus background thread and read on the main thread in onStart; volatile
     * makes that write visible across the two threads.
     */
    private volatile boolean needsRefresh = false;

    /**
     * The adapter starts empty and its rows arrive later through updateList. A patient toggle only
     * asks the view model to recompute its select-all state. The pinned header view is built by
     * the adapter from the recycler view.
     */
    private void setupRecyclerView() {
        adapter = new ResidentReviewViewModel(new ArrayList<ResidentOrderItem>(), getContext());
        adapter.setHeaderLayout(R.layout.list_section_header_one_review);
        adapter.setOnPatientToggleListener((item, checked) -> onPatientToggled(item, checked));
        adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new PreCachingLinearLayoutManager(hostActivity));
        binding.recyclerView.setPinnedHeaderView(adapter.createPinnedHeaderView(binding.recyclerView));
        adapter.notifyDataSetChanged();
    }

    private void showEmptyMessage(int visibility, CharSequence message) {
        ViewUtils.updateVisibilityFromViews(visibility, binding.recyclerView, binding.loadingView, message);
    }

    private void confirmExit() {
        // Any listed row, selected or not, counts as unsaved work when leaving, while an empty
        // list clears the flag.
        if (!adapter.getItems().isEmpty()) {
            markUnsavedWork(getString(R.string.unsaved_orders_to_one_review));
        } else {
            clearUnsavedWork();
        }
    }

    /**
     * Converts each resident into a row stamped with the current server time and replaces the
     * adapter contents. An empty list passes visibility code 3 with the given message. Otherwise
     * code 2 is passed and the message is dropped to null, so the message is only ever passed for
     * an empty list.
     */
    private void updateList(@NonNull List<Resident> data, @Nullable CharSequence noDataMessage) {
        List<ResidentOrderItem> rows = data.stream().map(this::toPatientItem).collect(Collectors.toList());
        adapter.setItems(rows);
        int visibility;
        if (data.isEmpty()) {
            visibility = 3;
        } else {
            visibility = 2;
            noDataMessage = null;
        }
        showEmptyMessage(visibility, noDataMessage);
    }

    private void setupSwipeRefresh() {
        PEApplication application = PEApplication.getInstance();

        // Swipe-to-refresh is enabled only when the boolean resource allows it. The spinner it
        // starts is stopped in onLoadingChanged once loading ends.
        binding.refreshLayout.setEnabled(application.getResources().getBoolean(R.bool.ability_to_refresh_by_swiping));
        binding.refreshLayout.setColorSchemeResources(R.color.darkPrimaryColorIcon, R.color.primaryColor, R.color.lightPrimaryColor);
        binding.refreshLayout.setOnRefreshListener(this::reloadData);
        // Layout expressions read the view model through this binding, so createViewModel must
        // already have run in onCreate.
        binding.setViewModel(viewModel);
    }

    private void observeViewModel() {
        // LiveData replays its latest value to a new observer, so resetting to NONE first keeps a
        // SIGN_REVIEW left from an earlier view from reopening the sign dialog when the view is
        // recreated.
        viewModel.getViewActions().setValue(ReviewPatientListViewModel.ViewAction.NONE);
        viewModel.getViewActions().observe(getViewLifecycleOwner(), this::onViewAction);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        viewModel.getMessage().observe(getViewLifecycleOwner(), this::showErrorDialog);
        viewModel.getServerTime().observe(getViewLifecycleOwner(), this::onDateChanged);
        viewModel.getResidents().observe(getViewLifecycleOwner(), this::onOrdersLoaded);
        viewModel.getFilterOptions().observe(getViewLifecycleOwner(), this::setupFilterSpinner);
        viewModel.getSelectionChanged().observe(getViewLifecycleOwner(), this::onDataChanged);
    }

    private void setupToolbar() {
        binding.toolbar.setup(hostActivity, false, null, true, R.drawable.ic_clear_white_24dp)
                .setNavigationOnClickListener(view -> onNavigationClick(view));
    }

    private void setupFilterSpinner(@NonNull List<String> data) {
        // indexOf returns -1 when the view model's current filter is not among the options.
        int pos = data.indexOf(viewModel.getFilter());
        ArrayAdapter<String> drugListAdapter = new FilterSpinnerAdapter<>(hostActivity, data, viewModel.getTitle());
        drugListAdapter.setDropDownViewResource(R.layout.filter_spinner_dropdown_item);
        binding.filterSpinner.setAdapter(drugListAdapter);
        binding.filterSpinner.setSelection(pos);
        // The listener is attached after setSelection, and each choice hands the selected text
        // back to the view model, which keeps the filter state.
        binding.filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = binding.filterSpinner.getSelectedItem().toString();
                viewModel.selectFilter(selectedItem);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //do nothing
            }
        });
    }

    private void createViewModel() {
        ViewModelProvider.Factory factory = new ReviewPatientListViewModelFactory();
        // The provider scopes the view model to this fragment, so the same instance is returned
        // again while the fragment lives, including after its view is recreated.
        viewModel = new ViewModelProvider(this, factory).get(ReviewPatientListViewModel.class);
    }

    private void reloadData() {
        viewModel.loadOutstandingReviews();
    }

    //region observers
    private void onViewAction(ReviewPatientListViewModel.ViewAction action) {
        // Only SIGN_REVIEW leads to a UI response; NONE and any other action are ignored.
        if (action == ReviewPatientListViewModel.ViewAction.SIGN_REVIEW) {
            showSignDialog();
        }
    }

    private void onLoadingChanged(Boolean loading) {
        // A null value counts as not loading, which hides progress and also stops the swipe
        // spinner.
        if ((loading != null) && (loading)) {
            hostActivity.showProgress();
        } else {
            hostActivity.hideProgress();
            binding.refreshLayout.setRefreshing(false);
        }
    }

    private void showErrorDialog(AddOrderBaseViewModel.ViewMessage message) {
        if (message != null) {
            // postValue hands false to onLoadingChanged on a later main-thread pass, hiding
            // progress that onCredentials or a reload had shown.
            viewModel.getLoading().postValue(false);
            hostActivity.createAlertDialog(hostActivity, message.getTitle(), message.getText(), getString(R.string.ok), null, null, null).show();
        }
    }

    private void onDateChanged(Date newDate) {
        // The server time is pushed to the adapter here and is also captured into each row built
        // later by toPatientItem.
        adapter.setResidentDate(newDate);
    }

    private void onOrdersLoaded(List<Resident> orders) {
        updateList(orders, getString(R.string.no_order_to_review));
    }

    private void onDataChanged(Boolean changed) {
        // The Boolean value itself is ignored, and any emission redraws all rows.
        adapter.notifyDataSetChanged();
    }
    //endregion observers

    //region event listeners
    private void onNavigationClick(View view) {
        hostActivity.onBackPressed();
    }

    private void onPatientToggled(ResidentOrderItem item, boolean isSelected) {
        viewModel.updateSelectAllState();
    }

    private void onItemClick(View view, int position) {
        // Taps are ignored while a swipe refresh is running, since the rows are about to be
        // replaced by the incoming list.
        if (binding.refreshLayout.isRefreshing()) {
            return;
        }

        ResidentOrderItem item = adapter.getItem(position);
        // A null item ends the tap without navigation.
        if (item == null) {
            return;
        }

        // Opens the resident's order list with this fragment passed along as the caller; results
        // returning to this fragment are handled in onActivityResult.
        hostActivity.replaceFragment(ReviewOrderListFragment.newInstance(hostActivity, this, 0, 0, item.getResident()));
    }
    //endregion event listeners

    private ResidentOrderItem toPatientItem(Resident r) {
        // getValue is null until the server time LiveData has been set, so rows built before then
        // receive a null time.
        return new ResidentOrderItem(r, viewModel.getServerTime().getValue());
    }

    public void showSignDialog() {
        // Each facility is checked only once: the first selected row from a facility sets one of
        // the two flags through feature check 1. Example: rows from facilities A (allowed), A and
        // B (not allowed) set the first flag at A, skip the second A as already seen, and set the
        // second flag at B. Any further row then stops the loop, since both flags are set.
        Set<Object> facilitySet = new HashSet<>();
        boolean hasReviewablePatients = false, hasCannotReviewPatients = false;
        for (ResidentOrderItem item : adapter.getSelectedItems()) {
            if (hasReviewablePatients && hasCannotReviewPatients) {
                break;
            }
            if (facilitySet.add(item.getResident().getFacId())) {
                if (SessionState.getInstance().canAccessFeature(item.getResident().getFacId(), 1)) {
                    hasReviewablePatients = true;
                } else {
                    hasCannotReviewPatients = true;
                }
            }
        }

        // The two flags go to the credential dialog with this fragment as its listener for the
        // entered credentials.
        Dialog dialog = new CredentialDialog(hostActivity, hasReviewablePatients, hasCannotReviewPatients, this).getDialog();
        hostActivity.addDialog(dialog);
        dialog.show();
    }

    @Override
    public void onCredentials(final String username, final String pin) {
        // Progress stays shown until the view model's loading or message LiveData reports back
        // through the observers.
        hostActivity.showProgress();

        // The orders are built from the selected rows, whose count is also tracked.
        List<ResidentOrderItem> patients = adapter.getSelectedItems();
        List<ReviewOrders> orders = viewModel.buildReviewOrders(patients);

        // Records how many patients are in this signing batch before the submission is handed to
        // the view model.
        PEApplication.getInstance().getApiClient().trackEvent("One Review Order", "Sign One Review", "Number of Patients Signed for One Review", patients.size());
        viewModel.submitPasswordAndToken(username, pin, orders);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with request code 0 reloads the list; any other code or a cancelled
        // result leaves it unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                viewModel.loadOutstandingReviews();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getFragmentContext().setEnabled(true);
        // Must run before onCreateView, because setupSwipeRefresh and observeViewModel both use
        // the view model.
        createViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_reviews, container, false);
        // Uses the view's lifecycle so bound LiveData stops updating once the view is destroyed,
        // even while the fragment itself survives.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // setupRecyclerView has to precede observeViewModel, since observers receive current
        // values as soon as they are registered and write them into the adapter.
        setupToolbar();
        setupSwipeRefresh();
        setupRecyclerView();
        observeViewModel();
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventSignOrderReview(SignOrderReviewEvent e) {
        // Delivered on an EventBus background thread, so it only sets the flag and leaves the
        // reload to onStart on the main thread.
        needsRefresh = true;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (needsRefresh) {
            // The flag is cleared before reloading, so one event causes at most one reload.
            needsRefresh = false;
            viewModel.loadOutstandingReviews();
        }
    }

    @Override
    public boolean canNavigateBack() {
        // Refreshes the unsaved-work state before the base class decides whether back navigation
        // may proceed.
        confirmExit();
        return super.canNavigateBack();
    }
}
