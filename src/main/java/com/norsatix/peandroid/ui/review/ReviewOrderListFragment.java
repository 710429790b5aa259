/*
 * Lists a resident's orders for review, either one at a time or with multi-selection and batch
 * signing, chosen by the mode argument. onCreate reads the resident and mode, and onCreateView
 * builds the adapter for that mode. onStart requests orders and hands refreshWhenReady to the
 * shared ListStateStore. The main-thread response handler refills the orders list, recounts
 * selectable orders and flags "orderList" as loaded. Selection changes mark or clear unsaved work,
 * and resetting the binding's fragment variable makes the layout re-read selectAllLabel,
 * canSelectAll and allOrdersSelected. The sign screens report back through onActivityResult using
 * request codes 1 and 2.
 */
package com.norsatix.peandroid.ui.review;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.order.OrderDetailPagerFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import pe.prinotix.FragmentReviewOrderListBinding;
import pe.torranor.FragmentStateStore;
import pe.solrovan.UniqueKeys;
import pe.state.ListStateStore;
import pe.mitavel.base.SelectionListener;
import pe.telneno.OrderIndicatorAdapter;
import pe.telneno.SelectableIndicatorOrderAdapter;
import pe.zenberix.OrderPermissions;
import pe.ui.SelectableAdapter;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;
import org.greenrobot.eventbus.Subscribe;

public class ReviewOrderListFragment extends PEBaseFragment implements SelectableAdapter.OnItemClickListener, SelectionListener<Order> {
    private FragmentReviewOrderListBinding binding;
    private OrderIndicatorAdapter adapter;
    private Resident resident;
    /**
     * Kept across view recreation, so a new view shows the last loaded orders without a request.
     */
    private final List<Order> orders = new ArrayList<>();
    /**
     * Number of active or on-hold orders in the last successful response; only these can be
     * selected, so it is the target for select all.
     */
    private int selectableCount;
    /**
     * Set false when a request starts and true on a successful response; allOrdersSelected needs
     * it so an empty list counts as fully selected only after loading.
     */
    private boolean ordersLoaded = false;
    private final ListStateStore dataLoader = new ListStateStore().setPersistent(true);
    /**
     * Read from the arguments in onCreate, 0 when there are none; only 1 means single review.
     */
    private int mode;

    private void setAllSelected(boolean isSelected){
        for (Order order : orders){
            // Pending orders are always left unselected, e.g. two active and one pending order
            // give two selections, matching selectableCount.
            order.setSelected(order.isActiveOrOnHold() && isSelected);
        }
        adapter.notifyDataSetChanged();
        updateUnsavedState();
    }

    private void setupList() {
        binding.setFragment(this);
        binding.setResident(resident);
        binding.patientChartSummaryInfo.bind(hostActivity, resident);
        // Only multi-review uses the selectable adapter; code that casts adapter to
        // SelectableIndicatorOrderAdapter relies on being in that mode.
        if (isSingleReview()) {
            adapter = new OrderIndicatorAdapter(hostActivity, R.layout.list_item_order_for_one_review, resident.getFacId(), true);
        } else {
            adapter = new SelectableIndicatorOrderAdapter(hostActivity, resident.getFacId(), R.layout.list_item_order_to_review);
            ((SelectableIndicatorOrderAdapter) adapter).setSelectionListener(this);
        }
        adapter.setHeaderLayoutId(R.layout.list_section_header_category);
        adapter.setItemClickListener(this);

        binding.ordersList.setAdapter(adapter);
        binding.ordersList.setLayoutManager(new LinearLayoutManager(hostActivity));

        binding.ordersList.setPinnedHeaderView(adapter.createHeaderView(binding.ordersList));

        // Pull-to-refresh is always enabled in single review; otherwise a resource flag decides.
        binding.swipeRefresh.setEnabled(PEApplication.getInstance().getResources().getBoolean(R.bool.ability_to_refresh_by_swiping) || isSingleReview());
        binding.swipeRefresh.setColorSchemeResources(R.color.darkPrimaryColorIcon, R.color.primaryColor, R.color.lightPrimaryColor);
        binding.swipeRefresh.setOnRefreshListener(ReviewOrderListFragment.this::onRefreshSwipe);

        // Shows whatever orders are already held, or the empty message, before any response
        // arrives.
        displayOrders(orders, getString(R.string.no_orders_to_review));
    }

    private void setupToolbarAndActions() {
        // The back button shows unless the arguments mark this as a child screen, except in the
        // detail pane, where it shows with a clear icon.
        boolean showBack = getArguments() == null || !getArguments().getBoolean(UniqueKeys.CHILD, false) || isDetailPane();
        binding.toolbar.setup(hostActivity, false, null, showBack, isDetailPane() ? R.drawable.ic_clear_white_24dp : null);
        binding.toolbar.setNavigationOnClickListener(this::onToolbarBack);
        binding.subtitleText.setOnClickListener(this::onSelectAllClicked);
    }

    private void onRefreshSwipe() {
        loadOrders(true);
        scheduleLoad();
    }

    private void onToolbarBack(View v) {
        hostActivity.onBackPressed();
    }

    private void onSelectAllClicked(View v){
        // The current label decides the action: when it reads the select-all text every selectable
        // order is selected, otherwise all are cleared.
        setAllSelected(getString(R.string.select_all_btn).equalsIgnoreCase(binding.subtitleText.getText().toString()));
        binding.setFragment(this);
    }

    private void refreshWhenReady() {
        // May run after the view has gone, so views are touched only while the fragment is alive.
        if (isFragmentAlive()) {
            displayOrders(orders, getString(R.string.no_orders_to_review));
            binding.setFragment(ReviewOrderListFragment.this);
        }
    }

    /**
     * Passes the resident through FragmentStateStore under a fresh cache key stored in the
     * arguments, instead of putting it in the Bundle.
     */
    public static Bundle createArguments(int mode, Resident resident) {
        Bundle arguments = new Bundle();
        arguments.putInt(UniqueKeys.MODE, mode);
        String cacheKey = FragmentStateStore.getInstance().generateKey();
        FragmentStateStore.getInstance().putPending(cacheKey, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        arguments.putString(UniqueKeys.CACHE_KEY, cacheKey);
        return arguments;
    }


    /**
     * Unlike createArguments, hands the resident to the activity directly and sets a target
     * fragment for postResult.
     */
    public static ReviewOrderListFragment newInstance(PEBaseActivity activity, Fragment targetFragment, int targetRequest, int mode, Resident resident) {
        ReviewOrderListFragment orderListFragment = new ReviewOrderListFragment();
        orderListFragment.setTargetFragment(targetFragment, targetRequest);
        Bundle arguments = new Bundle();
        arguments.putInt(UniqueKeys.MODE, mode);
        orderListFragment.setArguments(arguments);
        activity.setFragmentValue(orderListFragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);

        return orderListFragment;
    }

    private void loadOrders(boolean forceRefresh) {
        // Without force, an already filled list is reused and no request is made.
        if (!forceRefresh && !PeStrings.isListEmpty(orders)) {
            return;
        }

        // The loading state is shown only for an empty list when no pull is running, so a pull
        // keeps the current rows visible.
        if (!binding.swipeRefresh.isRefreshing() && PeStrings.isListEmpty(orders)) {
            showState(1);
        }

        ordersLoaded = false;
        // Marks the order list as not yet loaded in the state store until onEventResidentOrders
        // sets it again.
        dataLoader.put("orderList", false);
        // Active, on-hold and pending-confirmation orders are requested; the response handler
        // narrows them further.
        new OrderApi.ResidentOrders.ResidentOrdersBuilder(resident.getClientId())
                .setObservation(true)
                .setDiet(true)
                .setSupplementalSupply(true)
                .setOther(false)
                .setUnknown(false)
                .setNew(false)
                .build()
                .setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();
    }

    private void showState(int stateMsg) {
        showStateMessage(stateMsg, null);
    }

    private void showStateMessage(int stateMsg, CharSequence message) {
        ViewUtils.updateVisibilityFromViews(stateMsg, binding.orderListContainer, binding.loadingEmptyView, message);
    }

    private void updateUnsavedState() {
        // Any selected order counts as unsaved work.
        if (!((SelectableIndicatorOrderAdapter) adapter).getSelectedItems().isEmpty()) {
            markUnsavedWork(getString(R.string.unsaved_orders_to_review));
        } else {
            clearUnsavedWork();
        }
    }

    private void displayOrders(final List<Order> orders, final CharSequence emptyMessage) {
        adapter.setItems(orders);
        if (orders.isEmpty()) {
            showStateMessage(3, emptyMessage);
        } else {
            showState(2);
        }
    }

    private void scheduleLoad() {
        // Display goes through the state store rather than the response handler, which does not
        // call displayOrders on success.
        dataLoader.runIfNeeded(this::refreshWhenReady);
    }

    @Override
    public String getScreenName() {
        return "Order Review List";
    }

    public boolean canSignSelected() {
        // Batch signing needs multi-review, at least one loaded order and the facility permission.
        return !isSingleReview() && !orders.isEmpty() && OrderPermissions.canMarkAllForReview(resident.getFacId());
    }

    public void openSignReview() {
        // Opens the date update screen with request code 2 only when the resident's date may
        // change; otherwise nothing happens.
        if (resident.canChangeReviewDate(resident.getResidentDate())) {
            hostActivity.replaceFragment(ReviewSignFragment.newUpdateDateInstance(hostActivity, this, 2, resident));
        }
    }

    public String selectAllLabel() {
        // Shows the select-all text while fewer than selectableCount are selected or none are
        // selectable, e.g. 1 of 3 gives select all and 3 of 3 gives unselect all.
        if ((adapter instanceof SelectableIndicatorOrderAdapter
                && ((SelectableIndicatorOrderAdapter) adapter).getSelectedItems().size() < selectableCount)
                || selectableCount == 0) {
            return getString(R.string.select_all_btn);
        }
        return getString(R.string.unselect_all_btn);
    }

    public Date getResidentDate() {
        return resident.getResidentDate();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks are ignored during a pull, while the list is being replaced.
        if (binding.swipeRefresh.isRefreshing()) {
            return;
        }

        Object order = adapter.getItem(position);
        int selectedIndex = orders.indexOf(order);
        // The pager gets the full orders list and the clicked order's position in it.
        hostActivity.replaceFragment(OrderDetailPagerFragment.newInstance(hostActivity, resident, orders, selectedIndex, false, false));
    }

    public boolean canSelectAll() {
        return !binding.swipeRefresh.isRefreshing() && selectableCount > 0;
    }

    public boolean isSingleReview() {
        return mode == 1;
    }

    public boolean allOrdersSelected() {
        // With nothing selectable, this is true only after a successful load, e.g. 0 selectable
        // and ordersLoaded true, or 4 of 4 selected.
        return adapter instanceof SelectableIndicatorOrderAdapter &&
                !binding.swipeRefresh.isRefreshing() &&
                ((selectableCount != 0 && ((SelectableIndicatorOrderAdapter) adapter).getSelectedItems().size() == selectableCount)
                        || (ordersLoaded && selectableCount == 0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Code 1 comes from openSignSelected and passes success on to the target; code 2 comes
        // from openSignReview.
        if (requestCode == 1) {
            postResult(Activity.RESULT_OK, null);
        } else if (requestCode == 2) {
            // Rebinds every expression so values shown from the resident, such as its date, are
            // read again.
            binding.invalidateAll();
            getFragmentContext().post(new Object() {
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);

        resident = (Resident) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.RESIDENT);
        mode = getArguments() != null ? getArguments().getInt(UniqueKeys.MODE) : 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_review_order_list, container, false);

        setupList();
        setupToolbarAndActions();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Not forced, so a return to this screen with orders already held reuses them.
        loadOrders(false);
        scheduleLoad();
    }

    /**
     * Runs on the main thread, so views and the orders list can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResidentOrders(OrderApi.ResidentOrders.Response response) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }

        // Cleared before the outcome is known, so a failed response also empties the list.
        orders.clear();

        int msg;
        boolean hasOrders;
        if (response.isSuccess()) {
            ordersLoaded = true;
            binding.setFragment(this);
            hasOrders = !PeStrings.isListEmpty(response.getOrders());
            if (hasOrders) {
                orders.addAll(response.getOrders().stream()
                        .filter(Order.OrderPredicates.ACTIVE_ON_HOLD_OR_PENDING)
                        .collect(Collectors.toList()));
                // Counted from the full response; active and on-hold orders also pass the display
                // filter, so the count matches what can be selected.
                selectableCount = (int) response.getOrders().stream().filter(Order.OrderPredicates.ACTIVE_OR_ON_HOLD).count();
                dataLoader.put("orderList", true);
            } else {
                selectableCount = 0;
                msg = R.string.no_orders_to_review;
                showStateMessage(3, getString(msg));
            }
        } else {
            selectableCount = 0;
            msg = R.string.unable_to_retrieve_info_error_msg;
            showStateMessage(3, getString(msg));
        }
        // The pull indicator stops in every branch, including failures.
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onSelectionChanged(Order order, boolean isSelected) {
        updateUnsavedState();
        binding.setFragment(ReviewOrderListFragment.this);
    }

    public boolean canSelectOrders() {
        return !isSingleReview();
    }

    public boolean isMultiReview() {
        return !isSingleReview();
    }

    public void openSignSelected() {
        // Request code 1 returns through onActivityResult; the selected orders are passed as they
        // stand.
        hostActivity.replaceFragment(ReviewSignFragment.newSignInstance(hostActivity, this, 1, resident, ((SelectableIndicatorOrderAdapter) adapter).getSelectedItems()));
    }

}
