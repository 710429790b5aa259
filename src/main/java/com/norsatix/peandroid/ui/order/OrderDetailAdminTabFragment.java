/*
 * Lists the admin history entries of one order and opens a detail screen for a tapped entry.
 * onCreate takes the order from the host activity's fragment values. onStart either requests the
 * history through OrderApi while showing the loading state, or rebuilds the list view when entries
 * are already held. The event handler stores a copy of the returned entries and builds the list,
 * or shows an error message. Tapping an entry pushes an OrderAdminDetailFragment onto the shared
 * pager adapter, and getChildContainerId names the container for such children.
 */
package com.norsatix.peandroid.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.resident.model.AdminHistory;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pe.prinotix.OrderHistoryBinding;
import pe.solrovan.UniqueKeys;
import org.greenrobot.eventbus.Subscribe;
import pe.mitavel.base.ChildPagerHost;
import pe.mitavel.base.FilterableListAdapter;
import pe.ui.SelectableAdapter;
import pe.calnovan.ViewUtils;

/**
 * This fragment allows the user to see all history changes of an existing order
 *
 */
public class OrderDetailAdminTabFragment extends PEBaseFragment implements SelectableAdapter.OnItemClickListener, ChildPagerHost {

    private Order order;

    /**
     * Null means not yet loaded; onStart uses this to choose between sending the request and
     * reusing the loaded entries.
     */
    private List<AdminHistory> history;
    private FilterableListAdapter<AdminHistory> adapter;

    private OrderHistoryBinding binding;

    private void bindOrder() {
        binding.setOrder(order);
    }

    private void setupToolbar() {
        String title = getString(R.string.order_adin_tab_history_subtitle);
        ViewUtils.setupToolbar(hostActivity, this, pagerAdapter, binding.toolbar, title, false);
    }

    public static OrderDetailAdminTabFragment newInstance(PEBaseActivity hostActivity, Order order) {
        final OrderDetailAdminTabFragment orderDetailAdminTabFragment = new OrderDetailAdminTabFragment();
        hostActivity.setFragmentValue(orderDetailAdminTabFragment, UniqueKeys.PrimaryKeys.ORDER, order);
        return orderDetailAdminTabFragment;
    }

    private void showState(int state) {
        showStateMessage(state, null);
    }

    // state 1 = loading, 2 = content, 3 = empty or error
    private void showStateMessage(int state, CharSequence message) {
        // The footer is hidden only in state 3: showState(2) keeps it visible, while
        // showStateMessage(3, ...) hides it.
        binding.footerContainer.setVisibility(state == 3 ? View.GONE : View.VISIBLE);
        ViewUtils.updateVisibilityFromViews(state, binding.historyList, binding.loadingEmptyView, message);
    }

    /**
     * Called from both the response handler and a later onStart, so it creates a fresh adapter
     * each time; history must be non-null here.
     */
    private void setupList() {
        adapter = new FilterableListAdapter<>(getContext(), R.layout.list_item_order_admin_history);
        // An empty list shows the empty message and gives the RecyclerView no new adapter.
        if (history.isEmpty()) {
            showStateMessage(3, getString(R.string.order_admin_history_empty));
        } else {
            showState(2);
            adapter.setItems(history);
            adapter.setItemClickListener(this);
            binding.historyList.setHasFixedSize(false);
            binding.historyList.setNestedScrollingEnabled(false);
            binding.historyList.setAdapter(adapter);
            binding.historyList.setLayoutManager(new LinearLayoutManager(hostActivity));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        AdminHistory selectedItem = adapter.getItem(position);
        // A null item opens nothing.
        if (selectedItem == null) {
            return;
        }
        // The order's client id is what the detail fragment receives as its index argument.
        PEBaseFragment adminDetailsFragment = OrderAdminDetailFragment.newInstance(hostActivity, selectedItem, order.getClientId());
        // The child gets this fragment's pager adapter, so its toolbar setup and its place in the
        // stack use the same adapter.
        adminDetailsFragment.setPagerAdapter(pagerAdapter);
        pagerAdapter.pushFragment(adminDetailsFragment);
    }

    @Override
    public int getChildContainerId() {
        return R.id.order_admin_root_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);
        order = (Order) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.ORDER);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_admin_tab, container, false);
        setupToolbar();
        bindOrder();
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOrderAdminHistory(OrderApi.OrdersAdminHistory.Response response) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }
        if (response.isSuccess()) {
            // Copying into a new ArrayList means a later clear() on this field works on this
            // fragment's own list.
            history = new ArrayList<>(response.getOrderHistoryDetails());
            setupList();
        } else {
            // history is still null here when the first request fails; it then stays null, so the
            // next onStart sends the request again.
            if (history != null) {
                history.clear();
            }
            showStateMessage(3, getString(R.string.unable_to_retrieve_info_error_msg));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (history == null) {
            showState(1);
            new OrderApi.OrdersAdminHistory(order.getClientId(), order.getOrderId())
                    .setTargetReceiverId(getFragmentContext().getReceiverId())
                    .postRequestAsync();
        } else {
            setupList();
        }
    }
}
