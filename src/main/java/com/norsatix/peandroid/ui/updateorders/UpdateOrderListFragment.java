/*
 * Lists a resident's orders, lets the user filter them with a spinner, select a group of orders
 * and attach a hold, resume or discontinue action to them, then sends the actioned orders on to a
 * signing screen. Orders are requested in loadOrders and delivered to onEventResidentOrders, which
 * fills allOrders. Once listState reports every key ready, applyFilter derives filteredOrders from
 * allOrders. Selection changes run refreshSelectability, which limits which orders can join the
 * current selection, refreshes the bound views and updates the unsaved-work flag. Actions picked
 * in the detail screen come back through onActivityResult and are written onto the selected
 * orders.
 */
package com.norsatix.peandroid.ui.updateorders;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.order.model.OrderAction;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.order.OrderDetailPagerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import pe.state.DetailStateHolder;
import pe.prinotix.UpdateOrderListBinding;
import pe.torranor.FragmentStateStore;
import pe.solrovan.UniqueKeys;
import org.greenrobot.eventbus.Subscribe;
import pe.mitavel.base.OrderPredicates;
import pe.mitavel.base.SelectionListener;
import pe.zenberix.OrderPermissions;
import pe.state.ListStateStore;
import pe.ui.SelectableAdapter;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;

public class UpdateOrderListFragment extends PEBaseFragment implements SelectableAdapter.OnItemClickListener, SelectionListener<Order> {

    /**
     * Readiness key in listState; set false when a request starts and true only when a non-empty
     * order list arrives.
     */
    private static final String LIST_KEY = "orderList";

    /**
     * Status codes handed to ViewUtils to choose between the list and the included status view.
     */
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_SUCCESS = 2;
    private static final int STATUS_EMPTY = 3;

    private static final int REQUEST_CODE_CONFIRM = 1;
    private static final int REQUEST_CODE_DETAIL = 2;

    private static final int ORDER_FILTER_DISCHARGE = 6;

    private final ArrayList<Order> allOrders = new ArrayList<>();
    private final ArrayList<Order> filteredOrders = new ArrayList<>();
    private final ListStateStore listState = new ListStateStore().setEnabled(true);
    /**
     * Filter codes, indexed by spinner position; the code stored in filterIndex is looked up here,
     * so position 0 maps to code 1; onCreate may append the discharge code 6.
     */
    private final ArrayList<Integer> filterOptions = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5));
    private UpdateOrderListBinding binding;
    private DetailStateHolder adapter;
    private boolean dataLoaded = false;
    private Resident resident;
    /**
     * Holds a filter code from filterOptions, not a spinner position; it also indexes the
     * order_filter_spinner string array in emptyStatusText.
     */
    private int filterIndex = 1;
    /**
     * Action chosen for the detail screen, kept until its REQUEST_CODE_DETAIL result is applied in
     * onActivityResult.
     */
    private OrderAction selectedAction;

    /**
     * Negative-button handler of the filter-switch dialog: puts the spinner back on the position
     * of the still-active filterIndex, so the shown filter matches the list.
     */
    private void resetFilterSpinner(DialogInterface dialogInterface, int idx) {
        binding.statusSpinner.setSelection(PeStrings.indexOfValue(filterOptions, filterIndex));
    }

    /**
     * Run through listState.onAllReady; skips the work once the fragment is no longer alive so
     * views are not touched.
     */
    private void refreshIfVisible() {
        if (isFragmentAlive()) {
            applyFilter();
            refreshSelectability();
        }
    }

    /**
     * Builds the fragment arguments, storing the resident under a generated key.
     */
    public static Bundle newInstance(Resident resident) {
        // Returns arguments, not a fragment; the resident is parked in FragmentStateStore under a
        // fresh key and only that key travels in the Bundle.
        Bundle args = new Bundle();
        String transactionKey = FragmentStateStore.getInstance().generateKey();
        FragmentStateStore.getInstance().putPending(transactionKey, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        args.putString(UniqueKeys.STATE_KEY, transactionKey);
        return args;
    }

    private void loadOrders(boolean forceRefresh) {
        // A non-forced call (onStart) reuses orders already loaded; an empty previous result is
        // always fetched again.
        if (!forceRefresh && dataLoaded && !allOrders.isEmpty()) {
            return;
        }
        // During swipe-to-refresh the refresh indicator already shows progress, so the loading
        // status view is shown only otherwise.
        if (!binding.refreshLayout.isRefreshing()) {
            showStatusCode(STATUS_LOADING);
        }
        setLoading(true);
        // Blocks the ready callback until onEventResidentOrders marks the list ready again.
        listState.setReady(LIST_KEY, false);
        new OrderApi.ResidentOrders.ResidentOrdersBuilder(resident.getClientId())
                .setObservation(true).setDiet(true).setSupplementalSupply(true).setOther(true).setUnknown(true)
                .setNew(false)
                .setDiscontinued(OrderPermissions.isDischargeOrderEnabled(resident.getFacId()))
                .build()
                .setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();
    }

    /**
     * With includeUnselected false only selected orders change; each gets its own OrderAction
     * built from the shared one and its order id, or null to clear it. Every touched order is
     * deselected, and the list is re-sorted so actioned orders regroup.
     */
    private void applyActionToOrders(OrderAction action, boolean includeUnselected) {
        for (Order order : filteredOrders) {
            if (!order.isSelected() && !includeUnselected) {
                continue;
            }
            order.setOrderAction(action != null ? new OrderAction(action, order.getOrderId()) : null);
            order.setSelected(false);
        }
        filteredOrders.sort(Order.OrderComparators.BY_ACTION);
        refreshSelectability();
    }

    private void applyFilterIndex(int selectionIndex) {
        // selectionIndex is a spinner position; for example position 4 gives code 5, which matches
        // no case in applyFilter and falls to the NOT_DISCHARGE default.
        this.filterIndex = filterOptions.get(selectionIndex);
        applyFilter();

        // Rebinding makes data-bound getters such as titleText and signButtonText be read again.
        binding.setUpdateOrderList(this);
    }

    private void showStatusCode(int statusCode) {
        showStatus(statusCode, null);
    }

    private void showStatus(int statusCode, CharSequence errorMessage) {
        ViewUtils.updateVisibilityFromViews(statusCode, binding.orderList, binding.includedBinding, errorMessage);
    }

    private void setLoading(boolean loading) {
        ViewUtils.setSpinnerEnabled(binding.statusSpinner, !loading);
    }

    private void confirmExit() {
        // This clears the unsaved work only when nothing is selected and no order carries an
        // action. Otherwise it flags unsaved work with the alert text.
        if (adapter.getSelectedItems().isEmpty() && !filteredOrders.stream().anyMatch(Order.OrderPredicates.HAS_ACTION)) {
            clearUnsavedWork();
        } else {
            markUnsavedWork(getString(R.string.unsaved_work_alert_text));
        }
    }

    /**
     * Pushes the list into the adapter, then shows the list or, when empty, the status view with
     * statusMsg.
     */
    private void updateListState(List<Order> orders, CharSequence statusMsg) {
        adapter.setItems(orders);

        if (orders.isEmpty()) {
            showStatus(STATUS_EMPTY, statusMsg);
        } else {
            showStatusCode(STATUS_SUCCESS);
        }
    }

    private void confirmFilterChange(int selectionIndex) {
        // Yes clears the action on every filtered order and switches filter; No restores the
        // spinner through resetFilterSpinner.
        hostActivity.createAlertDialog(hostActivity, null, getString(R.string.update_orders_filter_switch),
                getString(R.string.yes), getString(R.string.no),
                (dialogInterface, idx) -> confirmFilterAndApply(selectionIndex, dialogInterface, idx), this::resetFilterSpinner)
                .show();
    }

    private void applyFilter() {
        // Before the first response allOrders holds nothing worth filtering.
        if (!dataLoaded) {
            return;
        }
        Predicate<Order> filter;
        // Every choice except the discharge code excludes discharge orders; the discharge filter
        // shows only them.
        switch (filterIndex) {
            case 0:
                filter = Order.OrderPredicates.NOT_DISCHARGE.and(Order.OrderPredicates.ACTIVE_ON_HOLD_OR_PENDING);
                break;
            case 1:
                filter = Order.OrderPredicates.NOT_DISCHARGE.and(Order.OrderPredicates.ACTIVE_ON_HOLD_PENDING_OR_DISCONTINUED);
                break;
            case 2:
                filter = Order.OrderPredicates.NOT_DISCHARGE.and(Order.OrderPredicates.DISCONTINUED_OR_COMPLETED);
                break;
            case 3:
                filter = Order.OrderPredicates.NOT_DISCHARGE.and(Order.OrderPredicates.NARCOTIC);
                break;
            case 4:
                filter = Order.OrderPredicates.NOT_DISCHARGE.and(Order.OrderPredicates.PRN_SCHEDULED);
                break;
            case ORDER_FILTER_DISCHARGE:
                filter = Order.OrderPredicates.DISCHARGE;
                break;
            default:
                filter = Order.OrderPredicates.NOT_DISCHARGE;
        }
        // filteredOrders is rebuilt from allOrders each time, so actions survive a filter switch
        // only because they live on the shared Order objects.
        filteredOrders.clear();
        filteredOrders.addAll(allOrders.stream().filter(filter).collect(Collectors.toList()));
        filteredOrders.sort(Order.OrderComparators.BY_ACTION);

        updateListState(filteredOrders, emptyStatusText());
    }

    private void registerRefresh() {
        listState.onAllReady(() -> refreshIfVisible());
    }

    /**
     * Fills the empty-list message with the filter's label, using filterIndex as the array index,
     * e.g. code 6 reads element 6.
     */
    private String emptyStatusText() {
        return getResources().getString(R.string.order_status_empty_str, getResources().getStringArray(R.array.order_filter_spinner)[filterIndex]);
    }

    private void setupViews() {
        binding.setUpdateOrderList(this);
        binding.patientInfoSummary.bind(hostActivity, resident);
        // Adapter bound to the resident's facility; its selection and click callbacks both come
        // back to this fragment.
        adapter = new DetailStateHolder(hostActivity, resident.getFacId());
        adapter.setHeaderLayout(R.layout.list_section_header_category);
        adapter.setOnItemClickListener(this);
        adapter.setSelectionListener(this);
        binding.orderList.setAdapter(adapter);
        binding.orderList.setLayoutManager(new LinearLayoutManager(hostActivity));
        binding.orderList.setPinnedHeaderView(adapter.createPinnedHeaderView(binding.orderList));
        // Spinner labels are picked from order_filter_spinner by filterOptions so positions line
        // up with filterOptions.
        ArrayAdapter<?> spinnerAdapter = new ArrayAdapter<>(hostActivity, R.layout.filter_single_spinner_item,
                PeStrings.selectStrings(filterOptions, PEApplication.getInstance().getResources().getStringArray(R.array.order_filter_spinner)));

        spinnerAdapter.setDropDownViewResource(R.layout.filter_spinner_dropdown_item);

        binding.statusSpinner.setAdapter(spinnerAdapter);
        binding.statusSpinner.setSelection(PeStrings.indexOfValue(filterOptions, filterIndex));
        // Swipe-to-refresh is enabled only when the ability_to_refresh_by_swiping resource is
        // true.
        binding.refreshLayout.setEnabled(PEApplication.getInstance().getResources().getBoolean(R.bool.ability_to_refresh_by_swiping));
        binding.refreshLayout.setColorSchemeResources(R.color.darkPrimaryColorIcon, R.color.primaryColor, R.color.lightPrimaryColor);
        binding.refreshLayout.setOnRefreshListener(() -> reloadOrders());
    }

    private void updateOrderPositions() {
        // actionIndex records each order's position in the received list; only active, on-hold or
        // pending orders start selectable.
        for (int idx = 0; idx < allOrders.size(); idx++) {
            Order order = allOrders.get(idx);
            order.setActionIndex(idx);
            order.setSelectable(order.isActiveOrOnHold() || order.isPending());
        }
    }

    private void setupToolbar() {
        // The clear icon is used only in a detail pane; otherwise null is passed for the icon.
        binding.toolbar.
                setup(hostActivity, false, null,
                        true, isDetailPane() ? R.drawable.ic_clear_white_24dp : null
                ).
                setNavigationOnClickListener(this::onNavigateBack);
    }

    private void reloadOrders() {
        loadOrders(true);
        // Registers the ready callback again so the fresh data gets filtered.
        registerRefresh();
    }

    private void onNavigateBack(View view) {
        hostActivity.onBackPressed();
    }

    /**
     * The parameter filterIndex is a spinner position, not the field of the same name.
     */
    private void confirmFilterAndApply(int filterIndex, DialogInterface dialogInterface, int idx) {
        clearSelection(true);
        applyFilterIndex(filterIndex);
    }

    @Override
    public String getScreenName() {
        return "Update Order";
    }

    @Override
    public void onSelectionChanged(Order entity, boolean selectionInProgress) {
        refreshSelectability();
    }

    /**
     * An order stays selectable only if it agrees with the first selected order on having an
     * action and is active, on hold or pending. For example, when the first selected order carries
     * HOLD, every unactioned order becomes unselectable, so one selection never mixes actioned and
     * unactioned orders.
     */
    public void refreshSelectability() {
        List<Order> selectedOrders = adapter.getSelectedItems();

        for (Order order : filteredOrders) {
            boolean matchAction = PeStrings.isListEmpty(selectedOrders)
                    || ((selectedOrders.get(0).getOrderAction() == null && order.getOrderAction() == null)
                    || (selectedOrders.get(0).getOrderAction() != null && order.getOrderAction() != null));
            order.setSelectable(matchAction & (order.isActiveOrOnHold() || order.isPending()));
        }

        // 1: nothing selected, 2: selection without action, 3: selection with action
        int selectCount = PeStrings.isListEmpty(selectedOrders) ? 1 : selectedOrders.get(0).getOrderAction() != null ? 3 : 2;

        // Re-sets the adapter items so the changed selectable flags are redrawn.
        adapter.setItems(filteredOrders);

        binding.setSelectedCount(selectCount);
        binding.setUpdateOrderList(this); // invalidate
        // Recomputes the unsaved-work flag after every selection change.
        confirmExit();
    }

    public void signResumeOrders() {
        // Hold, resume and discontinue all open the detail screen with REQUEST_CODE_DETAIL;
        // onActivityResult matches that code to apply selectedAction.
        PEApplication.getInstance().getApiClient().logEvent("Update Orders", "Sign Order(s) - Resume", null, null);
        selectedAction = new OrderAction("RESUME");
        hostActivity.replaceFragment(
                UpdateOrderDetailFragment.newInstance(
                        hostActivity, this, REQUEST_CODE_DETAIL, signMode(),
                        adapter.getSelectedItems(), selectedAction, resident));
    }

    public void signUpdateOrders() {
        // Only orders with an action are handed over, along with the total filtered count.
        hostActivity.replaceFragment(SignUpdateFragment.newInstance(hostActivity, this, REQUEST_CODE_CONFIRM, resident,
                new ArrayList<>(filteredOrders.stream().filter(Order.OrderPredicates.HAS_ACTION).collect(Collectors.toList())), filteredOrders.size()));
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks are ignored while a refresh may be replacing the lists.
        if (binding.refreshLayout.isRefreshing()) {
            return;
        }

        // The pager receives the whole filtered list and the clicked order's index within it.
        int index = filteredOrders.indexOf(adapter.getItem(position));
        OrderDetailPagerFragment fragment = OrderDetailPagerFragment.newInstance(hostActivity, resident, filteredOrders, index,
                false, false);
        hostActivity.replaceFragment(fragment);
    }

    public boolean canSign() {
        return OrderPermissions.canDCOrder(resident.getFacId());
    }

    public boolean isSingleActionSelected() {
        List<Order> selectedOrders = adapter.getSelectedItems();
        return !PeStrings.isListEmpty(selectedOrders) && selectedOrders.size() == 1 && selectedOrders.get(0).getOrderAction() != null;
    }

    public boolean canEditSelection() {
        if (!OrderPermissions.canHoldOrder(resident.getFacId())) {
            return false;
        }

        // Editing is refused when any selected order is on hold.
        return !adapter.getSelectedItems().stream().anyMatch(Order.OrderPredicates.ON_HOLD);
    }

    public boolean canResumeSelection() {
        if (!OrderPermissions.canResumeOrder(resident.getFacId())) {
            return false;
        }

        // allMatch is true for an empty selection, so then only the permission check decides.
        return adapter.getSelectedItems().stream().allMatch(Order.OrderPredicates.ON_HOLD);
    }

    /**
     * true clears the action on every filtered order, false only on the selected ones.
     */
    public void clearSelection(boolean includeUnselected) {
        applyActionToOrders(null, includeUnselected);
    }

    public void discontinueOrders() {
        PEApplication.getInstance().getApiClient().logEvent("Update Orders", "Sign Order(s) - Discontinue", null, null);
        selectedAction = new OrderAction("DISCONTINUE");
        hostActivity.replaceFragment(
                UpdateOrderDetailFragment.newInstance(
                        hostActivity, this, REQUEST_CODE_DETAIL, signMode(),
                        adapter.getSelectedItems(), selectedAction, resident));
    }

    public void editSelectedOrder() {
        // The action of the first selected order is deep-copied, so edits in the detail screen
        // stay off the order until applied; if nothing is selected selectedAction keeps its
        // previous value.
        for (Order order : filteredOrders) {
            if (order.isSelected()) {
                selectedAction = PeStrings.deepCopy(order.getOrderAction());
                break;
            }
        }
        hostActivity.replaceFragment(
                UpdateOrderDetailFragment.newInstance(
                        hostActivity, this, REQUEST_CODE_DETAIL, signMode(),
                        adapter.getSelectedItems(), selectedAction, resident));

    }

    public int signMode() {
        // 2 for the discharge filter, 1 for all others.
        return isCustomFilter() ? 2 : 1;
    }

    /**
     * The plural form follows the filtered count; with 3 of 10 orders actioned the sign string
     * gets 3 and 10, otherwise the selected string gets 0 and 10.
     */
    public String signButtonText() {
        int filterSize = filteredOrders.size();
        long updated = filteredOrders.stream().filter(Order.OrderPredicates.HAS_ACTION).count();
        return filteredOrders.stream().anyMatch(Order.OrderPredicates.HAS_ACTION) ?
                getResources().getQuantityString(R.plurals.sign_update_orders_btn, filterSize, updated, filterSize) :
                getResources().getQuantityString(R.plurals.selected_update_orders_btn, filterSize, updated, filterSize);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_CONFIRM) {
            // A confirmed signing is passed on as this screen's own OK result.
            postResult(Activity.RESULT_OK, null);
        } else if (requestCode == REQUEST_CODE_DETAIL) {
            // Applies the action only to the orders still selected.
            applyActionToOrders(selectedAction, false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);
        // The resident must be present; later lookups of its client and facility ids depend on it.
        resident = (Resident) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.RESIDENT);
        if (OrderPermissions.isDischargeOrderSigningEnabled(resident.getFacId())) {
            // Adding the code here, before onCreateView, lets setupViews include the discharge
            // label in the spinner.
            filterOptions.add(ORDER_FILTER_DISCHARGE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_order_list, container, false);
        setupToolbar();
        setupViews();
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResidentOrders(OrderApi.ResidentOrders.Response event) {
        // Responses for other receiver ids belong to other screens and are dropped.
        if (!event.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }
        // Both lists are cleared so a failed or empty reply shows no stale orders.
        allOrders.clear();
        filteredOrders.clear();
        setLoading(false);
        if (event.isSuccess()) {
            if (!PeStrings.isListEmpty(event.getOrders())) {
                allOrders.addAll(event.getOrders());
                updateOrderPositions();
                dataLoaded = true;
                // Filtering of non-empty data is left to the listState ready callback.
                listState.setReady(LIST_KEY, true);
            } else {
                updateListState(filteredOrders, emptyStatusText());
            }
        } else {
            updateListState(filteredOrders, getString(R.string.unable_to_retrieve_info_error_msg));
        }
        // Set even on failure or empty data, so a later filter change runs applyFilter instead of
        // returning early.
        dataLoaded = true;
        binding.setUpdateOrderList(this);
        // Ends any swipe-refresh animation whatever the outcome.
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Not forced, so returning to the screen keeps loaded orders and their actions.
        loadOrders(false);
        registerRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int selectionIndex, long id) {
                // A filter change asks for confirmation only when some order carries or can carry
                // an action and the chosen code differs from the current one.
                boolean hasActions = filteredOrders.stream().anyMatch(Order.OrderPredicates.HAS_ACTION)
                        || filteredOrders.stream().anyMatch(OrderPredicates.ActionPredicates.signable);
                if (hasActions && (filterIndex != filterOptions.get(selectionIndex))) {
                    confirmFilterChange(selectionIndex);
                } else {
                    applyFilterIndex(selectionIndex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public String titleText() {
        List<Order> selections = adapter.getSelectedItems();
        if (PeStrings.isListEmpty(selections)) {
            return getString(R.string.update_orders_title);
        }

        // Counts the group the selection belongs to: for 2 selected unactioned orders among 7
        // unactioned active or on-hold ones, the title gets 2 and 7.
        long count = filteredOrders.stream().filter(
                selections.get(0).getOrderAction() != null ?
                        Order.OrderPredicates.HAS_ACTION :
                        Order.OrderPredicates.UNACTIONED_ACTIVE_OR_ON_HOLD).count();
        return getString(R.string.update_orders_selection_title, selections.size(), count);
    }

    public void holdOrders() {
        PEApplication.getInstance().getApiClient().logEvent("Update Orders", "Sign Order(s) - Hold", null, null);
        selectedAction = new OrderAction("HOLD");
        hostActivity.replaceFragment(
                UpdateOrderDetailFragment.newInstance(
                        hostActivity, this, REQUEST_CODE_DETAIL, signMode(),
                        adapter.getSelectedItems(), selectedAction, resident));
    }

    public boolean isCustomFilter() {
        // Only the discharge code counts as the custom filter.
        return filterIndex == ORDER_FILTER_DISCHARGE;
    }

    public boolean hasSignableOrders() {
        // True once any filtered order carries an action.
        return filteredOrders.stream().anyMatch(Order.OrderPredicates.HAS_ACTION);
    }

    public boolean hasSelectedItems() {
        return !adapter.getSelectedItems().isEmpty();
    }
}
