/*
 * Lists a resident's orders so the user can pick some to copy, and hands the picked orders back to
 * the fragment that opened this screen. onCreate builds the view model from the resident that
 * newInstance left in the host activity. onCreateView binds the filter spinner, swipe-to-refresh
 * and the checkable list, then observes the view model's LiveData. User events go to the view
 * model, and the fragment redraws or navigates when that LiveData changes. When the copy action
 * arrives, the selected orders are stored for the target fragment and result -1 is posted. The
 * default-value page opens with request code 1, and its draft comes back through onActivityResult.
 */
package com.norsatix.peandroid.ui.addorders;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;
import com.norsatix.peandroid.ui.addorders.viewmodel.CopyOrderListViewModel;
import com.norsatix.peandroid.ui.order.OrderDetailPagerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pe.syderen.OrderListItem;
import pe.solrovan.UniqueKeys;
import pe.prinotix.FragmentCopyOrderListBinding;
import pe.selveto.CopyOrderListViewModelFactory;
import pe.mitavel.base.FilterSpinnerAdapter;
import pe.mitavel.base.StyledTextBuilder;
import pe.h3.OrderDraft;
import pe.synorio.CopyOrderAdapter;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;

public class CopyOrderListFragment extends PEBaseFragment {

    /**
     * Created in onCreate, before onCreateView, so every setup and observe step can use it.
     * ViewModelProvider scopes it to this fragment, so the same instance is kept when the view is
     * rebuilt.
     */
    private CopyOrderListViewModel viewModel;
    /**
     * Assigned in onCreateView before any setup method runs, because each of them reads views from
     * it.
     */
    private FragmentCopyOrderListBinding binding;
    /**
     * Built in setupOrderList. Its three listeners send check changes, row taps and info taps back
     * to this fragment.
     */
    private CopyOrderAdapter adapter;
    /**
     * Maps a spinner position to a filter value. Here position n maps to value n for 0 to 5, so
     * position 3 gives filter 3.
     */
    private List<Integer> filterValues;

    /*******************************************************************************
     * View setup methods
     ******************************************************************************/

    private void setupToolbar() {
        // The navigation button posts result 0 (the value of Activity.RESULT_CANCELED), and no
        // orders are stored.
        binding.toolbar.setup(hostActivity, false, null, true, null)
                .setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void setupViews() {
        binding.setViewModel(viewModel);
        // Also passed to PeStrings.selectStrings together with the order_filter_spinner array to
        // build the spinner labels.
        filterValues = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5));
        final FilterSpinnerAdapter<String> adapter = new FilterSpinnerAdapter<>(hostActivity,
                PeStrings.selectStrings(filterValues, PEApplication.getInstance().getResources()
                        .getStringArray(R.array.order_filter_spinner)), getString(R.string.copy_order_list_title));
        binding.orderTypeSpinner.setAdapter(adapter);
        binding.orderTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android calls onItemSelected when the adapter is first attached, and again on
                // later re-selection. Comparing with the current filter index skips a reload when
                // the value is unchanged. For example, if position 2 gives 2 and the index is
                // already 2, nothing happens. A null index never equals the new value, so
                // applyFilter runs.
                Integer newValue = filterValues.get(position);
                if (!newValue.equals(viewModel.getFilterIndex().getValue())) {
                    viewModel.applyFilter(newValue);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // Swipe refresh works only when the ability_to_refresh_by_swiping resource is true. A
        // refresh calls requestResidentOrders.
        binding.swipeRefresh.setEnabled(PEApplication.getInstance().getResources().getBoolean(R.bool.ability_to_refresh_by_swiping));
        binding.swipeRefresh.setColorSchemeResources(R.color.darkPrimaryColorIcon, R.color.primaryColor, R.color.lightPrimaryColor);
        binding.swipeRefresh.setOnRefreshListener(this::refreshOrders);
        binding.emptyStateLoading.defaultValueInfo.setOnClickListener(this::onDefaultValueClicked);
        // The message text acts as the select-all toggle. Its enabled state is set by setLoading
        // and then by onOrdersUpdated from hasSelection.
        binding.messageText.setOnClickListener(this::onToggleAllClicked);
    }

    private void setupOrderList() {
        adapter = new CopyOrderAdapter(getContext());
        adapter.setCheckedChangeListener(this::onOrderCheckChanged);
        adapter.setItemClickListener(this::onOrderItemClicked);
        adapter.setInfoClickListener(this::onOrderTapped);
        binding.orderList.setAdapter(adapter);
        binding.orderList.setLayoutManager(new LinearLayoutManager(hostActivity));
    }

    /**
     * LiveData re-delivers its last value to a new observer. Message, view action and error
     * response are reset first, so a rebuilt view does not show an old dialog again, repeat an old
     * action such as copying, or show an old toast.
     */
    private void observeViewModel() {
        // Observers are tied to the view lifecycle, so they are dropped when the view is destroyed
        // and added again on the next onCreateView.
        viewModel.getPageState().observe(this.getViewLifecycleOwner(), this::onPageStateChanged);
        viewModel.getOrderItems().observe(this.getViewLifecycleOwner(), this::onOrdersUpdated);
        viewModel.getMessage().setValue(null);
        viewModel.getMessage().observe(this.getViewLifecycleOwner(), this::onAlertChanged);
        viewModel.getViewState().observe(this.getViewLifecycleOwner(), this::onPharmacyUpdated);
        viewModel.getViewAction().setValue(CopyOrderListViewModel.ViewActions.ACTION_NONE);
        viewModel.getViewAction().observe(this.getViewLifecycleOwner(), this::handleViewAction);
        viewModel.getErrorResponse().setValue(null);
        viewModel.getErrorResponse().observe(this.getViewLifecycleOwner(), this::onStatusResponse);
    }

    /*******************************************************************************
     * Event handlers
     ******************************************************************************/

    private void refreshOrders() {
        viewModel.requestResidentOrders();
    }

    private void onNavigationClicked(View view) {
        postResult(0, null);
    }

    private void onPageStateChanged(Integer value) {
        // The status text comes from the current filter, for example the empty message for the
        // selected order type.
        updateListState(value, buildStatusText());
    }

    private void onOrdersUpdated(Object value) {
        // Items are drawn only after the view model reports the orders as loaded. Until then the
        // page-state observer drives the display. The cast to List<OrderListItem> is unchecked.
        if (viewModel.isOrdersLoaded())
            showOrders((List<OrderListItem>) value, buildStatusText());
        // This runs after showOrders, whose setLoading(false) enables the toggle. The hasSelection
        // value set here is therefore the one that stays.
        binding.messageText.setEnabled(viewModel.hasSelection());
    }

    private void onOrderCheckChanged(OrderListItem item, boolean isChecked) {
        viewModel.setItemChecked(item, isChecked);
    }

    private void onOrderTapped(OrderListItem item) {
        viewModel.showCannotCopyNotice(item.getOrder());
    }

    private void onOrderItemClicked(View view, int position) {
        // Row taps are ignored while a swipe refresh is running, so no detail page opens during a
        // reload.
        if (binding.swipeRefresh.isRefreshing()) return;
        openOrderDetail(position);
    }

    private void onDefaultValueClicked(View view) {
        openDefaultValuePage();
    }

    private void onToggleAllClicked(View view) {
        viewModel.toggleSelectAll();
    }

    private void onAlertChanged(AddOrderBaseViewModel.ViewMessage message) {
        // Null is the reset value set in observeViewModel, so it opens no dialog.
        if (message != null) {
            showErrorDialog(message.getTitle(), message.getText());
        }
    }

    private void onPharmacyUpdated(Object value) {
        // The delivered value is unused. updateSubtitle reads the view state from the view model
        // again.
        updateSubtitle();
    }

    private void onStatusResponse(PccStatusResponse response) {
        if (response != null) {
            hostActivity.showErrorToast(response);
        }
    }

    /*******************************************************************************
     * Event actions
     ******************************************************************************/

    private void addSelectedOrders() {
        final List<Order> selectedOrders = viewModel.getSelectedOrders();
        // Sends a tracking event whose value is the count of orders being copied.
        PEApplication.getInstance().getApiClient().trackEvent(
                "Copy Orders",
                "Create Order(s) - Copy Button",
                "Number of Orders Copied",
                selectedOrders.size()
        );
        // The orders must be stored before postResult, so the target fragment can read them under
        // the selectedOrders key when it gets result -1.
        hostActivity.setFragmentValue(getTargetFragment(), UniqueKeys.PrimaryKeys.selectedOrders, selectedOrders);
        postResult(-1, null);
    }

    private void handleViewAction(CopyOrderListViewModel.ViewActions action) {
        // ACTION_NONE, the reset value, and any other action fall into default and do nothing.
        switch (action) {
            case ACTION_ADD_SELECTED_ORDERS:
                addSelectedOrders();
                break;
            case ACTION_OPEN_DEFAULT_VALUE_PAGE:
                openDefaultValuePage();
                break;
            case ACTION_ITEM_CHECKED_UPDATED:
                // A check change refreshes the toggle label and the button title. The copy button
                // is enabled only while the view model has selected orders.
                binding.messageText.setText(viewModel.getSelectAllLabel());
                binding.copyButton.setText(viewModel.getButtonTitle());
                binding.copyButton.setEnabled(viewModel.hasSelectedOrders());
                break;
            default:
                break;
        }
    }

    /*******************************************************************************
     * Navigation methods
     ******************************************************************************/

    private void openDefaultValuePage() {
        // Request code 1 matches the branch in onActivityResult that reads the edited default
        // value back.
        hostActivity.replaceFragment(DefaultValueFragment.newInstance(hostActivity, this,
                1,
                viewModel.getResident(),
                new OrderDraft(viewModel.getDefaultValue()),
                viewModel.getPharmacies()));
    }

    private void openOrderDetail(int position) {
        // Opens the order detail pager over the view model's orders, starting at the tapped
        // position.
        hostActivity.replaceFragment(OrderDetailPagerFragment.newInstance(hostActivity,
                viewModel.getResident(),
                viewModel.getOrders(),
                position,
                false,
                false));
    }

    /*******************************************************************************
     * Display methods
     ******************************************************************************/

    private void updateListState(int state, CharSequence text) {
        // State 1 means loading. It disables the spinner, toggle and copy button, and passes no
        // text. Any other state re-enables them and passes the given text to ViewUtils.
        setLoading(state == 1);
        ViewUtils.updateVisibilityFromViews(state, binding.orderList,
                binding.loadingEmptyView, state == 1 ? null : text);
    }

    private void setLoading(boolean loading) {
        ViewUtils.setSpinnerEnabled(binding.orderTypeSpinner, !loading);
        binding.messageText.setEnabled(!loading);
        binding.copyButton.setEnabled(!loading);
    }

    private void showOrders(List<OrderListItem> items, CharSequence statusMessage) {
        adapter.setItems(items);
        // State 3 shows the empty message, state 2 the list
        int newState = items.isEmpty() ? 3 : 2;
        // The message is kept only for an empty list. For example, 0 items give state 3 with the
        // text, and 5 items give state 2 with null.
        statusMessage = !items.isEmpty() ? null : statusMessage;
        updateListState(newState, statusMessage);
    }

    private void showErrorDialog(String title, String message) {
        hostActivity.createAlertDialog(
                hostActivity,
                title,
                message,
                getString(R.string.ok),
                null,
                null,
                null
        ).show();
    }

    /*******************************************************************************
     * Various methods
     ******************************************************************************/

    private void initViewModel() {
        // The resident is read from the host activity's fragment store, where newInstance put it,
        // and passed to the view model through the factory.
        Resident resident = (Resident) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.resident);
        CopyOrderListViewModelFactory factory = new CopyOrderListViewModelFactory(resident);
        viewModel = new ViewModelProvider(this, factory).get(CopyOrderListViewModel.class);
    }

    private void updateSubtitle() {
        // Reads getViewState().getValue() with no null check, so the view state must already hold
        // a value. This method is called only from that LiveData's observer.
        binding.emptyStateLoading.pharmacyInfoText.setText(new StyledTextBuilder(PEApplication.getInstance())
                .appendString(R.string.default_value_pharmacy_desc_for_copy, R.style.SubTitlePrimaryStyle, ViewUtils.getFont(R.font.roboto_medium))
                .append(ViewUtils.withRequiredMark(""))
                .appendAppearance(viewModel.getViewState().getValue().getPharmacyDescription(), R.style.BodyTextPrimaryStyle));
    }

    private String buildStatusText() {
        // A null filter index gives an empty string. Otherwise the index picks a label from
        // order_filter_spinner, which is formatted into order_status_empty_str. For example, index
        // 2 uses the third label. The index must be within the array's range.
        return viewModel.getFilterIndex().getValue() == null ? "" :
                getResources().getString(R.string.order_status_empty_str,
                getResources().getStringArray(R.array.order_filter_spinner)
                        [viewModel.getFilterIndex().getValue()]);
    }

    /*******************************************************************************
     * Life cycle methods
     ******************************************************************************/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_copy_order_list, container, false);
        // Setting the view lifecycle owner lets binding expressions on the view model update as
        // its LiveData changes.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupToolbar();
        setupViews();
        setupOrderList();
        // Observers are registered last, because their callbacks use the adapter, spinner and
        // buttons created by the earlier setup steps.
        observeViewModel();
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the default-value page's OK result (-1 with request code 1) is handled. The draft
        // comes from the activity store under the defaultValue key.
        if (resultCode == -1 && requestCode == 1) {
            OrderDraft value = (OrderDraft) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.defaultValue);
            viewModel.setDefaultValue(value);
        }
    }

    @Override
    public boolean isScrollRestoreReady() {
        // Re-evaluated on each call. Work is cleared once a copy was requested or nothing is
        // selected, and marked with the unsaved-work alert while orders are selected but not yet
        // copied.
        if (viewModel.isCopyRequested()) {
            clearUnsavedWork();
        } else if (!viewModel.getSelectedOrders().isEmpty()) {
            markUnsavedWork(getString(R.string.unsaved_work_alert_text));
        } else {
            clearUnsavedWork();
        }
        return super.isScrollRestoreReady();
    }

    @Override
    public String getScreenName() {
        return "Copy Order";
    }

    public static CopyOrderListFragment newInstance(PEBaseActivity pccBaseActivity, Fragment target, int requestCode, Resident resident) {
        CopyOrderListFragment fragment = new CopyOrderListFragment();
        // The request code is the one passed in by the caller, and the result is delivered to the
        // target fragment.
        fragment.setTargetFragment(target, requestCode);
        // The resident goes into the activity's fragment store, not into the arguments. An empty
        // Bundle is still set as the arguments.
        pccBaseActivity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.resident, resident);
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
