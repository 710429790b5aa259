/*
 * Lets the user pick a strike-out reason for one order, authenticate, and then reports RESULT_OK
 * to the target fragment. newInstance has the host activity store the resident and order, and
 * onCreate reads them back to build the view model and start loading reasons. onCreateView wires
 * the binding and observers. Selecting a reason makes the view model post
 * OPEN_AUTHENTICATE_DIALOG. The dialog's result goes back through verifySignature, and STRUCK_OUT
 * finishes the screen's work.
 */
package com.norsatix.peandroid.ui.lanmetro;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.order.model.StrikeoutReason;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.lanmetro.viewmodel.StrikeOutOrderViewModel;

import java.util.List;

import pe.ixronor.StrikeOutOrderBinding;
import pe.mitavel.base.AuthenticationResult;
import pe.mitavel.base.FilterableListAdapter;
import pe.mitavel.base.OrderSelectionDialogs;
import pe.solrovan.UniqueKeys;
import pe.selveto.StrikeOutOrderViewModelFactory;

public class StrikeOutOrderFragment extends PEBaseFragment {

    private StrikeOutOrderViewModel viewModel;
    private FilterableListAdapter<StrikeoutReason> reasonAdapter;
    private StrikeOutOrderBinding binding;

    /**
     * The arguments bundle is attached before the two values are stored, and onCreate reads them
     * back with the same keys. A fragment made any other way reaches onCreate without them.
     */
    public static StrikeOutOrderFragment newInstance(PEBaseActivity baseActivity, Fragment targetFragment,
        int requestCode, Resident resident, Order order) {
        StrikeOutOrderFragment fragment = new StrikeOutOrderFragment();
        fragment.setTargetFragment(targetFragment, requestCode);
        fragment.setArguments(new Bundle());
        baseActivity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        baseActivity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.ORDER, order);
        return fragment;
    }

    @Override
    public String getScreenName() {
        return "Strike Out Order Screen";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The casts are unchecked, so each stored value must really be a Resident and an Order.
        Resident resident = (Resident) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.RESIDENT);
        Order order = (Order) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.ORDER);
        StrikeOutOrderViewModelFactory factory =
            new StrikeOutOrderViewModelFactory(resident, order);
        // The provider is scoped to this fragment, so the factory is used only when no view model
        // exists yet. subscribeToBus still runs on every onCreate, which clears and reloads the
        // reasons each time.
        viewModel =
            new ViewModelProvider(this, factory).get(StrikeOutOrderViewModel.class);
        viewModel.subscribeToBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_strikeout_order, container, false);
        // Binding to the view lifecycle lets LiveData used by the layout update it and stop when
        // the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupToolbar();
        bindViewModel();
        // The adapter must exist before observeViewModel runs, because the reasons observer writes
        // straight into it.
        setupRecyclerView();
        observeViewModel();
        return binding.getRoot();
    }

    private void setupRecyclerView() {
        reasonAdapter = new FilterableListAdapter<>(hostActivity, R.layout.list_item_picklist_round_check);
        reasonAdapter.setItemClickListener(this::onReasonSelected);
        binding.ordersList.setAdapter(reasonAdapter);
        binding.ordersList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void bindViewModel() {
        binding.patientInfoSummary.bind(hostActivity, viewModel.getResident());
        binding.setStrikeOutViewModel(viewModel);
    }

    private void observeViewModel() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showProgress);
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), this::handleStatusResponse);
        viewModel.getStrikeoutReasons().observe(getViewLifecycleOwner(), this::onReasonsLoaded);
        viewModel.getViewActions().postValue(StrikeOutOrderViewModel.ViewActions.NONE);
        viewModel.getViewActions().observe(getViewLifecycleOwner(), this::handleViewAction);
    }

    private void setupToolbar() {
        binding.toolbar.setup(hostActivity, true, null,
            true, null)
            .setNavigationOnClickListener(this::onNavigateBack);
    }

    /**
     * Keeps a single selection: all reasons are cleared, the tapped one is marked, and the whole
     * list is redrawn. Tapping position 2 after position 0 leaves only position 2 selected. The
     * view model then stores the id and asks for authentication.
     */
    private void onReasonSelected(View view, int position) {
        reasonAdapter.getItems().forEach(StrikeOutOrderFragment::clearSelection);
        StrikeoutReason reason = reasonAdapter.getItem(position);
        reason.setSelected(true);
        reasonAdapter.notifyDataSetChanged();
        viewModel.selectReason(reason.getStrikeoutReasonId());
    }

    private static void clearSelection(StrikeoutReason reason) {
        reason.setSelected(false);
    }

    private void showProgress(Boolean isLoading) {
        // A null value counts as not loading and hides the progress indicator.
        if(isLoading != null && isLoading) {
            hostActivity.showProgress();
        } else {
            hostActivity.hideProgress();
        }
    }

    private void handleStatusResponse(PccStatusResponse errorResponse) {
        // A null value, such as before any error has been posted, shows nothing.
        if(errorResponse == null) return;

        hostActivity.showError(errorResponse);
    }

    private void onReasonsLoaded(List<StrikeoutReason> strikeoutReasons) {
        reasonAdapter.setItems(strikeoutReasons);
    }

    /**
     * NONE and any other value are ignored.
     */
    private void handleViewAction(StrikeOutOrderViewModel.ViewActions actions) {
        if(actions == StrikeOutOrderViewModel.ViewActions.OPEN_AUTHENTICATE_DIALOG) {
            showAuthenticateDialog();
        } else if(actions == StrikeOutOrderViewModel.ViewActions.STRUCK_OUT) {
            postResult(Activity.RESULT_OK, null);
        }
    }

    /**
     * Called by the authenticate dialog; the check and the strike-out that follows both run in the
     * view model.
     */
    private void onSigned(AuthenticationResult signatureData) {
        viewModel.verifySignature(signatureData);
    }

    private void showAuthenticateDialog() {
        // The dialog is built for the resident's facility id.
        OrderSelectionDialogs.createAuthenticateDialog(
            hostActivity, viewModel.getResident().getFacId(), this::onSigned)
            .show();
    }

    private void onNavigateBack(View view) {
        hostActivity.onBackPressed();
    }

}
