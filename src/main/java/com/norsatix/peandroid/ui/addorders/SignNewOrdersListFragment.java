package com.norsatix.peandroid.ui.addorders;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.norsatix.peandroid.api.login.model.MedicalProfessional;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.addorders.viewmodel.SignNewOrderListViewModel;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;

import java.net.HttpURLConnection;
import java.util.List;

import pe.syderen.OrderItemViewModel;
import pe.torranor.SessionState;
import pe.solrovan.UniqueKeys;
import pe.ixronor.SignNewOrderListLayoutBinding;
import pe.selveto.SignNewOrderListViewModelFactory;
import pe.mitavel.base.AuthenticationResult;
import pe.mitavel.base.FilterableListAdapter;
import pe.mitavel.base.OrderSelectionDialogs;
import pe.calnovan.CollectionUtils;
import pe.calnovan.ViewUtils;

/**
 * Displays orders which have been added locally, and can be signed.
 */
public class SignNewOrdersListFragment extends PEBaseFragment {

    private FilterableListAdapter<OrderItemViewModel> adapter;
    private SignNewOrderListLayoutBinding binding;
    private SignNewOrderListViewModel viewModel;
    private Dialog signDialog = null;

    @Override
    public String getScreenName(){
        // The name this fragment reports through getScreenName.
        return "Sign New Orders";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel must exist before onCreateView, because setupToolbar reads the sign button
        // text from it.
        initViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_new_orders, container,
                false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupToolbar();
        bindViewModel();
        setupAdapter();
        observeViewModel();

        return binding.getRoot();
    }

    /**
     * Setup an adapter to show the list of orders.
     */
    private void setupAdapter() {
        adapter = new FilterableListAdapter<>(hostActivity,
                R.layout.list_item_new_order_summary);
        binding.orderList.setLayoutManager(new LinearLayoutManager(hostActivity));
        binding.orderList.setAdapter(adapter);
    }

    /**
     * Bind the ViewModel to the Layout, making it's fields/logic accessible to the view.
     */
    private void bindViewModel() {
        binding.setViewModel(viewModel);
    }

    /**
     * Observe LiveData from the {@link SignNewOrderListViewModel}.
     */
    private void observeViewModel() {
        // Update the list when new data is received
        viewModel.getOrderRows().observe(getViewLifecycleOwner(), this::updateOrders);
        // Handle any API loading state.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::handleLoadingState);
        // Handle any visible errors.
        viewModel.getMessage().setValue(null);
        viewModel.getMessage().observe(getViewLifecycleOwner(), this::showErrorDialog);
        // Handle any visible errors from signing operation.
        viewModel.getErrorResponse().setValue(null);
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), this::handleSignResponse);
        // Handle view actions.
        viewModel.getViewActions().setValue(SignNewOrderListViewModel.ViewActions.NONE);
        viewModel.getViewActions().observe(getViewLifecycleOwner(), this::handleViewAction);
        // Handle loading visibility for signing operation.
        viewModel.getProgressVisible().observe(getViewLifecycleOwner(), this::handleSigningState);
    }

    /**
     * Setup the UI toolbar, including button title, styling, and click listeners.
     */
    private void setupToolbar() {
        // The toolbar title comes from the ViewModel's sign button text, and the action button is
        // labelled with the sign title.
        binding.toolbar.setup(hostActivity, true,
                viewModel.getSignButtonText(), true, null)
                .showActionButton(true)
                .setActionButtonText(getString(R.string.sign_button_title))
                .setActionButtonClickListener(this::onSignClicked)
                .setNavigationOnClickListener(this::onNavigationClicked);
    }

    /**
     * Initialize view model with the resident, orders and sign button type passed in.
     */
    private void initViewModel() {
        // A RESIDENT extra is required, since its facility id is read right away to look up the
        // medical professional.
        Resident resident = (Resident)
                hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.RESIDENT);
        MedicalProfessional medicalProfessional = SessionState.getInstance()
                .findProfessional(resident.getFacId());
        List<NewClinicalOrder> orders = (List<NewClinicalOrder>)
                hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.NEW_ORDERS);
        // getArguments() is always set by newInstance; a missing sign button type falls back to 2.
        int signButtonType = getArguments().getInt(UniqueKeys.SIGN_BUTTON_TYPE,
                2);
        SignNewOrderListViewModelFactory signNewOrderListViewModelFactory =
                new SignNewOrderListViewModelFactory(
                        signButtonType, resident, medicalProfessional, orders);
        viewModel = new ViewModelProvider(this, signNewOrderListViewModelFactory)
                .get(SignNewOrderListViewModel.class);
    }

    /**
     * Update the list of orders displayed to the user.
     *
     * @param orders New value for list of orders.
     */
    private void updateOrders(List<OrderItemViewModel> orders) {
        adapter.setItems(orders);
    }

    /**
     * Handle changes to the loading/refreshing state of the ViewModel.
     *
     * @param isLoading Status for if the ViewModel data is being loaded/refreshed.
     */
    private void handleLoadingState(Boolean isLoading) {
        if (isLoading != null && isLoading) {
            hostActivity.showProgress();
        } else {
            hostActivity.hideProgress();
        }
    }

    /**
     * Show a dialog for a visible error from the {@link SignNewOrderListViewModel}.
     *
     * @param errorMessage Error dialog data from the ViewModel.
     */
    private void showErrorDialog(AddOrderBaseViewModel.ViewMessage errorMessage) {
        // A null message is the cleared state and opens no dialog.
        if (errorMessage != null) {
            Dialog dialog = hostActivity.createAlertDialog(hostActivity,
                    errorMessage.getTitle(),
                    errorMessage.getText(),
                    getString(R.string.ok), null,
                    null, null);
            dialog.show();
        }
    }

    /**
     * Handle changes to the current PCC response being observed, triggering the appropriate error
     * display actions.
     *
     * @param response Status response from PCC API calls.
     */
    private void handleSignResponse(PccStatusResponse response) {
        // Handle any errors.
        if (response == null) {
            return;
        }

        // 401 and 403 go to the activity's error dialog; every other status goes to showError.
        switch (response.httpStatusCode) {
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                // Fallthrough
            case HttpURLConnection.HTTP_FORBIDDEN:
                hostActivity.showErrorDialog(response);
                break;
            default:
                hostActivity.showError(response);
                break;
        }
    }

    /**
     * Handle changes to the current View state being observed.
     *
     * @param viewAction Current state of the view, denoting the next UI action that
     *                   should be performed.
     */
    private void handleViewAction(SignNewOrderListViewModel.ViewActions viewAction) {
        // Only ORDERS_SIGNED does anything here; the target gets RESULT_OK with no extra data.
        if (viewAction == SignNewOrderListViewModel.ViewActions.ORDERS_SIGNED) {
            postResult(Activity.RESULT_OK, null);
        }
    }

    /**
     * Handle observing the dialog progress state.
     *
     * @param signVisible Whether or not the sign dialog should be visible.
     */
    private void handleSigningState(Boolean signVisible) {
        // When progressVisible turns false, the sign dialog is dismissed if it is still on screen.
        if (ViewUtils.isTrue(signVisible)) {
            showSignDialog(viewModel.getResident(), viewModel.getOrders());
        } else {
            if (signDialog != null && signDialog.isShowing()) {
                signDialog.dismiss();
            }
        }
    }

    private void onSignClicked(View v) {
        viewModel.onSignClicked();
    }

    private void onNavigationClicked(View v) {
        hostActivity.onBackPressed();
    }

    private void onSignatureSubmitted(AuthenticationResult result) {
        viewModel.lanmeTro(result);
    }

    /**
     * Any way the dialog closes clears the ViewModel's progress flag, so it does not stay set once
     * the dialog is gone.
     */
    private void onSignDialogDismissed(DialogInterface dialogInterface) {
        viewModel.hideProgress();
    }

    /**
     * Get a new instance of this fragment.
     *
     * @param baseActivity Activity holding the values passed to the fragment.
     * @param target Target fragment to return result to
     * @param code   Request code sent to target fragment when result is returned.
     * @param signButtonType Type of the sign button.
     * @param resident Resident who the new orders were added for.
     * @param newOrders List of NewClinicalOrders which have been added and may need to be signed.
     * @return New instance of this fragment.
     */
    public static SignNewOrdersListFragment newInstance(
            PEBaseActivity baseActivity, Fragment target, int code, int signButtonType,
            Resident resident, List<NewClinicalOrder> newOrders) {

        SignNewOrdersListFragment signNewOrdersListFragment = new SignNewOrdersListFragment();
        signNewOrdersListFragment.setTargetFragment(target, code);
        // The resident and orders are stored through the activity, keyed to this fragment
        // instance; only the sign button type goes into the Bundle.
        baseActivity.setFragmentValue(signNewOrdersListFragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        baseActivity.setFragmentValue(signNewOrdersListFragment, UniqueKeys.PrimaryKeys.NEW_ORDERS, newOrders);
        Bundle bundle = new Bundle();
        bundle.putInt(UniqueKeys.SIGN_BUTTON_TYPE, signButtonType);

        signNewOrdersListFragment.setArguments(bundle);
        return signNewOrdersListFragment;
    }

    private void showSignDialog(Resident resident, List<NewClinicalOrder> newOrders) {

        // With no orders there is nothing to sign, so no dialog is created and signDialog keeps
        // its previous value.
        if (CollectionUtils.isCollectionEmpty(newOrders)) {
            return;
        }

        // The RTS field is shown when at least one order requires it.
        boolean showRtsField = newOrders.stream().anyMatch(NewClinicalOrder::isRtsRequired);

        signDialog = OrderSelectionDialogs.createSignDialog(hostActivity, resident, showRtsField,
                this::onSignatureSubmitted);
        signDialog.setOnDismissListener(this::onSignDialogDismissed);
        hostActivity.addDialog(signDialog);
        signDialog.show();
    }
}
