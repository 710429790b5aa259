/*
 * Shows a resident's queued new clinical orders as a sorted list and sends the user to other
 * screens to add, edit, copy, sign or attest them. onCreate builds an AddOrderListViewModel from
 * the fragment arguments and a resident taken from the host activity. onCreateView then observes
 * the view model's LiveData: order lists refill the adapter, view-action events open other
 * fragments, messages show dialogs, and the submit-enabled flag opens or closes a review dialog.
 * Child screens are opened with request codes 1 to 4, and their results come back through
 * onActivityResult, which passes the chosen template, medication, copied orders or edited order
 * back to the view model.
 */
package com.norsatix.peandroid.ui.addorders;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.order.model.OrdersConfiguration;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.threeten.bp.ZoneId;

import pe.syderen.OrderItemViewModel;
import pe.prinotix.AddOrderListBinding;
import pe.torranor.FragmentStateStore;
import pe.solrovan.UniqueKeys;
import pe.h3.OrderDraft;
import pe.selveto.AddOrderListViewModelFactory;
import pe.mitavel.base.AuthenticationResult;
import pe.mitavel.base.OrderSelectionDialogs;
import pe.synorio.NewOrderAdapter;
import pe.elvodex.SwipeBackgroundCallback;
import pe.text.StringUtils;
import pe.calnovan.CollectionUtils;
import pe.calnovan.ViewUtils;

public class AddOrderListFragment extends PEBaseFragment {

    private AddOrderListBinding binding;
    private AddOrderListViewModel viewModel;
    private NewOrderAdapter adapter;
    /**
     * Holds the review dialog so handleLoadingState can dismiss it later; showDialog,
     * onSwipeDelete and showCopyNotice use local dialogs that shadow this field.
     */
    private Dialog dialog = null;
    /**
     * Search text returned by the template search screen (request code 1), passed back in the next
     * time the template list opens from a view action; cleared when the search icon is tapped.
     */
    private String searchText = "";
    /**
     * Pushed into the view-action LiveData each time observeViewModel runs, so an action queued
     * while the view was gone (such as reopening the template list after the edit screen is
     * cancelled) fires once the view is rebuilt.
     */
    private AddOrderListViewModel.ViewActions pendingViewAction;

    /**
     * initViewModel reads these three ints back; if the list mode is absent it falls back to 2.
     */
    public static Bundle createArgs(int orderType
            , int limit
            , int orderListMode) {
        Bundle args = new Bundle();
        args.putInt(UniqueKeys.ORDER_TYPE, orderType);
        args.putInt(UniqueKeys.LIMIT, limit);
        args.putInt(UniqueKeys.ORDER_LIST_MODE, orderListMode);
        return args;
    }

    public static Bundle createArgsWithResident(int orderType
            , int limit
            , int orderListMode
            , Resident resident) {
        // The resident is stored as a pending entry in the FragmentStateStore singleton, and only
        // its generated key goes into the bundle.
        Bundle args = createArgs(orderType, limit, orderListMode);

        String key = FragmentStateStore.getInstance().generateKey();
        FragmentStateStore.getInstance().putPending(key, UniqueKeys.PrimaryKeys.RESIDENT, resident);

        args.putString(UniqueKeys.FRAGMENT_PENDING_KEY, key);
        return args;
    }

    @Override
    public String getScreenName() {
        // Depends on viewModel, which is only set in onCreate.
        return viewModel.getTitle();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);
        // The view model must exist before onCreateView, because binding and observing both use
        // it.
        initViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater
                , R.layout.fragment_add_new_orders
                , container
                , false);
        // setupRecyclerView runs before observeViewModel so the adapter exists before any order
        // list delivered to onOrdersLoaded reaches populateList.
        setupToolbar();
        bindViewModel();
        setupRecyclerView();
        observeViewModel();
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match those passed by the open methods below: 1 is template search, 2 is
        // the copy list, 3 is the edit screen and 4 is the sign summary.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // A returned template takes precedence; a medication is only used when no template
                // extra is present.
                if (hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.ORDER_TEMPLATE) != null) {
                    viewModel.addOrderFromTemplate(hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.ORDER_TEMPLATE));
                } else if (hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.MEDICATION) != null) {
                    viewModel.addOrderFromMedication(hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.MEDICATION));
                }
                searchText = StringUtils.emptyIfNull(data.getStringExtra(UniqueKeys.SEARCH_TEXT));
            } else if (requestCode == 2) {
                List<Order> newOrders = hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.ORDER_OUTPUT);
                viewModel.addOrders(newOrders);
            } else if (requestCode == 3) {
                NewClinicalOrder newOrder = hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.SINGLE_ORDER);
                viewModel.addOrUpdateOrder(newOrder);
            } else if (requestCode == 4) {
                // After signing, a RESULT_OK is posted only when allOrdersValid() returns false.
                viewModel.onOrdersSigned();
                if (!viewModel.allOrdersValid()) {
                    postResult(RESULT_OK, null);
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // On cancel, nothing happens while allOrdersValid() is true. Otherwise a cancelled
            // edit (code 3) queues OPEN_TEMPLATE_LIST, which observeViewModel replays when the
            // view is rebuilt, and any other cancelled screen posts RESULT_CANCELED.
            if (!viewModel.allOrdersValid()) {
                if (requestCode == 3) {
                    pendingViewAction = AddOrderListViewModel.ViewActions.OPEN_TEMPLATE_LIST;
                } else {
                    postResult(RESULT_CANCELED, null);
                }
            }
        }
    }

    /**
     * Flags unsaved work with a message while the view model reports that orders can be submitted,
     * and clears the flag otherwise; it runs on each isScrollRestoreReady call before the base
     * class answers.
     */
    private void onBackRequested() {
        if (viewModel.canSubmit()) {
            markUnsavedWork(getString(R.string.add_orders_unsaved_queued_orders_msg));
        } else {
            clearUnsavedWork();
        }
    }

    @Override
    public boolean isScrollRestoreReady() {
        onBackRequested();
        return super.isScrollRestoreReady();
    }

    private void onProgressChanged(Boolean isLoading) {
        // A null loading value is treated as not loading, so progress is hidden.
        if (isLoading == null || !isLoading) {
            hostActivity.hideProgress();
        } else {
            hostActivity.showProgress();
        }
    }

    private void onResidentChanged(Resident resident) {
        binding.patientSummary.bind(hostActivity, resident);
    }

    private void onOrdersLoaded(List<NewClinicalOrder> orders) {
        populateList(orders);
        // Sets the view model on the binding again after the adapter is filled, so layout
        // expressions that read it are evaluated again.
        binding.setViewModel(viewModel);
    }

    /**
     * Turns each view-action event into a navigation or result. Every path, including the default
     * case, ends by resetting pendingViewAction to NONE so a handled action is not replayed the
     * next time the view observes.
     */
    private void handleViewAction(AddOrderListViewModel.ViewActions viewAction) {
        switch (viewAction) {
            case OPEN_TEMPLATE_LIST:
                openTemplateList(viewModel.getResident(), viewModel.getTemplateIds(), viewModel.getOrderType(), searchText);
                break;
            case ORDERS_SIGNED:
                if (!viewModel.allOrdersValid()) {
                    postResult(RESULT_OK, null);
                }
                break;
            case OPEN_COPY_ORDER_LIST:
                openCopyOrderList(viewModel.getResident());
                break;
            case OPEN_EDIT_PENDING_ORDER:

                openEditPendingOrder(viewModel.getResident(),viewModel.getOrderList(),viewModel.getCurrentOrder(), viewModel.getOrdersConfiguration());
                break;
            case OPEN_SIGN_ORDER_SUMMARY:
                openSignSummary(viewModel.getResident(), viewModel.getCompleteOrders());
                break;
            case NAVIGATE_BACK:
                hostActivity.onBackPressed();
                break;
            case OPEN_ATTESTATION:
                openAttestation();
                break;
            default:
                break;
        }

        pendingViewAction = AddOrderListViewModel.ViewActions.NONE;
    }

    /**
     * The OK button runs the message's action only if it has one; otherwise the dialog just
     * closes.
     */
    private static void onDialogPositiveClick(AddOrderBaseViewModel.ViewMessage msg, DialogInterface d, int w) {
        if (msg.getAction() != null) {
            msg.getAction().perform();
        }
    }

    private void showDialog(AddOrderBaseViewModel.ViewMessage message) {
        // Null messages are ignored, which matters because observeViewModel sets the message to
        // null around observing.
        if (message == null) {
            return;
        }
        Dialog dialog = hostActivity.createAlertDialog(
                hostActivity
                , message.getTitle()
                , message.getText()
                , getString(R.string.ok)
                , null
                , (d, w) -> onDialogPositiveClick(message, d, w)
                , null);
        dialog.show();
    }

    private void handleStatusResponse(PccStatusResponse response) {
        if (response == null) {
            return;
        }
        // 401 and 403 responses go to showErrorDialog; every other status goes to showError.
        switch (response.httpStatusCode) {
            case 401:
            case 403:
                hostActivity.showErrorDialog(response);
                break;
            default:
                hostActivity.showError(response);
                break;
        }
    }

    private void handleLoadingState(Boolean loading) {
        // When submit is enabled, the review dialog opens for the complete orders. When it is not,
        // the review dialog held in the field is dismissed if it is still showing.
        if (ViewUtils.isTrue(loading)) {
            showReviewDialog(viewModel.getResident(), viewModel.getCompleteOrders());
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private void onNavigationClick(View v) {
        hostActivity.onBackPressed();
    }

    private void onSearchClick(View v) {
        // Tapping search always starts a fresh template search with empty text, unlike view-action
        // reopens, which keep the last returned text.
        searchText = "";
        openTemplateList(viewModel.getResident(), viewModel.getTemplateIds(), viewModel.getOrderType(), searchText);
    }

    private void setupToolbar() {
        binding.toolbar.setup(this.hostActivity, false, null, true, R.drawable.ic_clear_white_24dp)
                .setNavigationOnClickListener(this::onNavigationClick);
        binding.icon.setOnClickListener(this::onSearchClick);
    }

    private void bindViewModel() {
        binding.setViewModel(viewModel);
    }

    /**
     * The list uses a pinned category header. Row clicks open the order, header info clicks show
     * the copy notice, and a swipe asks whether to delete.
     */
    private void setupRecyclerView() {
        adapter = new NewOrderAdapter(getContext());
        adapter.setHeaderLayoutId(R.layout.list_section_header_category);
        adapter.setItemClickListener(this::onItemClicked);
        adapter.setInfoClickListener(this::onHeaderClicked);
        binding.orderList.setAdapter(adapter);
        binding.orderList.setLayoutManager(new LinearLayoutManager(hostActivity));
        binding.orderList.setPinnedHeaderView(adapter.createHeaderView(binding.orderList));
        new ItemTouchHelper(new SwipeBackgroundCallback(this::onSwipeDelete)
                .setRightText(PEApplication.getInstance().getString(R.string.delete)))
                .attachToRecyclerView(binding.orderList);
    }

    private void observeViewModel() {
        // Loading state changed.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::onProgressChanged);
        viewModel.getResidentLiveData().observe(getViewLifecycleOwner(), this::onResidentChanged);
        viewModel.getOrdersLiveData().observe(getViewLifecycleOwner(), this::onOrdersLoaded);
        // View action event.
        viewModel.getViewActionsLiveData().setValue(pendingViewAction);
        // The pending action was set as the current value just before, so once the observer is
        // active, handleViewAction receives it (NONE by default).
        viewModel.getViewActionsLiveData().observe(getViewLifecycleOwner(), this::handleViewAction);
        // Message dialog event.
        // Reset message before observing. We want to prevent showing old message.
        viewModel.getMessage().setValue(null);
        viewModel.getMessage().observe(getViewLifecycleOwner(), this::showDialog);
        // The observer added just above gets this null when it becomes active, and showDialog
        // ignores it.
        viewModel.getMessage().setValue(null);
        // Status response event.
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), this::handleStatusResponse);
        // Sign Review Dialog
        viewModel.getSubmitEnabledLiveData().observe(getViewLifecycleOwner(), this::handleLoadingState);
    }

    private void initViewModel() {
        // The resident comes from the host activity, while the three ints come from
        // getArguments(), so the fragment must be created with args from createArgs or
        // createArgsWithResident.
        Resident resident = hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.RESIDENT);
        int limit = getArguments().getInt(UniqueKeys.LIMIT);
        int orderType = getArguments().getInt(UniqueKeys.ORDER_TYPE);
        int orderListMode = getArguments().getInt(UniqueKeys.ORDER_LIST_MODE, 2);

        // The factory also receives the OrderDraft singleton. ViewModelProvider scoped to this
        // fragment returns the existing instance if one is already stored.
        AddOrderListViewModelFactory factory = new AddOrderListViewModelFactory(resident, limit, orderType, orderListMode, OrderDraft.getInstance());
        viewModel = new ViewModelProvider(this, factory).get(AddOrderListViewModel.class);

        // Set default value of pending view action.
        pendingViewAction = AddOrderListViewModel.ViewActions.NONE;
    }

    private void onItemClicked(View v, int pos) {
        // Maps the clicked adapter position to the order that the row wraps.
        NewClinicalOrder newClinicalOrder = adapter.getItem(pos).getOrder();
        onOrderClicked(newClinicalOrder);
    }

    private void onHeaderClicked(OrderItemViewModel orders) {
        // Any header info click shows the same static copy-order notice.
        showCopyNotice();
    }

    private void onOrderClicked(NewClinicalOrder order) {
        // RTS-marked orders open a detail screen with no request code, so no result comes back.
        // All other orders open the edit screen with code 3.
        if (order.isMarkedRTS()) {
            openOrderDetail(viewModel.getResident(), order);
        } else {
            openEditPendingOrder(viewModel.getResident(),viewModel.getOrderList(), order, viewModel.getOrdersConfiguration());
        }
    }

    private void onSwipeDelete(int position, int direction) {
        // The dialog is not cancelable, so one of the two buttons must close it. Yes removes the
        // order at the swiped position. No posts the current order list again so the adapter
        // refills and the swiped row reappears.
        Dialog dialog = hostActivity.createAlertDialog(
                hostActivity
                , null
                , getString(R.string.delete_schedule_msg)
                , getString(R.string.yes)
                , getString(R.string.no)
                , (d, w) -> {
                    NewClinicalOrder newClinicalOrder = adapter.getItem(position).getOrder();
                    viewModel.removeOrder(newClinicalOrder);
                }
                , (d, w) -> viewModel.getOrdersLiveData().postValue(viewModel.getOrderList()));
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showCopyNotice() {
        Dialog dialog = hostActivity.createAlertDialog(
                hostActivity
                , getString(R.string.default_value_copy_order_notice_title)
                , getString(R.string.default_value_copy_order_notice)
                , getString(R.string.ok)
                , null
                , null
                , null);
        dialog.show();
    }

    private void populateList(final List<NewClinicalOrder> newClinicalOrderList) {
        // A null list is treated as empty. Each order is wrapped with the resident's time zone and
        // then sorted by ORDER_COMPARATOR. The visibility mode passed to ViewUtils depends only on
        // whether the list is empty. The resident must be non-null here.
        List<NewClinicalOrder> items = newClinicalOrderList != null ? newClinicalOrderList : new ArrayList<>();
        final ZoneId timeZone = viewModel.getResident().getZoneId();
        List<OrderItemViewModel> list = items
                .stream()
                .map(order -> AddOrderListFragment.toOrderListItem(timeZone, order))
                .sorted(OrderItemViewModel.OrderItemComparator.ORDER_COMPARATOR)
                .collect(Collectors.toList());
        adapter.setItems(list);
        ViewUtils.updateVisibilityFromViews(items.isEmpty() ? 3 : 2, binding.orderList, binding.loadingView, null);
    }

    private static OrderItemViewModel toOrderListItem(ZoneId timeZone, final NewClinicalOrder order) {
        return new OrderItemViewModel(order, timeZone);
    }

    private void openTemplateList(Resident resident, Set<Integer> templateIds, int orderType, String searchText) {
        // Request code 1; its result is handled in onActivityResult as a template or medication
        // choice.
        hostActivity.replaceFragment(SearchMedicationFragment.newInstance(
                hostActivity
                , this
                , 1
                , orderType
                , resident
                , templateIds
                , searchText));
    }

    private void openCopyOrderList(Resident resident) {
        // Request code 2; the result is a list of orders added through addOrders.
        hostActivity.replaceFragment(CopyOrderListFragment.newInstance(
                hostActivity, this
                , 2
                , resident));
    }

    private void openEditPendingOrder(Resident resident,List<NewClinicalOrder> selectedList, NewClinicalOrder order,OrdersConfiguration actionsConfiguration) {
        // Request code 3; passes the view model's limit and the full order list along with the
        // order being edited.
        hostActivity.replaceFragment(EditNewOrderDetailsFragment.newInstance(
                hostActivity, this
                , 3
                , viewModel.getLimit()
                , resident
                ,selectedList
                ,order
                , actionsConfiguration));
    }

    private void openOrderDetail(Resident resident, NewClinicalOrder order) {
        hostActivity.replaceFragment(NewOrderDetailFragment.newInstance(
                hostActivity
                , resident
                , order));
    }

    public void openAttestation() {
        // The attestation parameters are built by the view model; no request code is passed, so no
        // result returns here.
        hostActivity.replaceFragment(
                AttestationFragment.newInstance(viewModel.createAttestationParam()));
    }

    private void openSignSummary(Resident resident, List<NewClinicalOrder> orders) {
        // Request code 4; only the complete orders are sent for signing.
        hostActivity.replaceFragment(SignNewOrdersListFragment.newInstance(
                hostActivity
                , this
                , 4
                , viewModel.getLimit()
                , resident
                , orders));
    }

    private void showReviewDialog(
            Resident resident,
            List<NewClinicalOrder> orders) {
        // Guard: orders are empty.
        if (CollectionUtils.isCollectionEmpty(orders)) {
            return;
        }

        // The dialog is told whether any order requires RTS. Its submit callback forwards the
        // authentication result to the view model, any dismissal clears signing state, and it is
        // registered with the host activity before it is shown.
        dialog = OrderSelectionDialogs.createReviewDialog(
                hostActivity,
                resident,
                orders.stream().anyMatch(NewClinicalOrder::isRtsRequired),
                this::onRtsSubmitted);
        dialog.setOnDismissListener(this::onReviewDismissed);

        // Save reference to dialog.
        this.hostActivity.addDialog(dialog);
        dialog.show();
    }

    private void onRtsSubmitted(AuthenticationResult authenticationResult) {
        // Passes the authentication result from the review dialog straight to the view model.
        viewModel.lanmeTro(authenticationResult);
    }

    private void onReviewDismissed(DialogInterface dialog) {
        // Runs on every dismissal of the review dialog, whether or not anything was submitted.
        viewModel.clearSigning();
    }
}
