/*
 * Shows one order's details inside a tab page. newInstance hands the Order to the host activity
 * under the ORDER key and puts the position and expanded flag in the argument bundle. onCreate
 * reads all three back, so it must run before onCreateView. onCreateView inflates the layout,
 * binds an OrderViewModel built from those values and, for admin orders, fills a history list. A
 * click on the root layout scrolls back to the top and notifies an optional OrderDetailListener.
 */
package com.norsatix.peandroid.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.AdministrativeOrder;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;

import java.util.List;

import pe.mitavel.base.FilterableListAdapter;
import pe.solrovan.UniqueKeys;
import pe.prinotix.OrderDetailTabBinding;
import pe.io.StreamUtils;
import pe.telneno.OrderViewModel;

public class OrderDetailTabFragment extends PEBaseFragment {

    /**
     * Read in onCreate from the host activity rather than from the arguments bundle;
     * setupPresenter and setupAdministrativeOrders both use it as given.
     */
    private Order order;
    /**
     * Passed to OrderViewModel as its admin mode; it is false when the EXPANDED argument is
     * absent.
     */
    private boolean expanded;
    private int position;

    /**
     * Optional: it is set through setCallback and may stay null, so onScrollTopClicked checks it
     * before each call.
     */
    private OrderDetailListener callback;

    private OrderDetailTabBinding binding;

    /**
     * Needs binding to be inflated and order, expanded and position to be read, which is why
     * onCreateView calls it right after inflate and after onCreate has run.
     */
    private void setupPresenter() {
        OrderViewModel orderModel = new OrderViewModel(order);
        orderModel.setAdminMode(expanded);
        orderModel.setPosition(position);

        binding.setFragment(this);
        binding.setOrderItem(orderModel);

        // The listener only forwards the view to onScrollTopClicked, so a tap anywhere on the root
        // layout sends the scroll view back to the top.
        com.appdynamics.eumagent.runtime.b.x(binding.rootLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDetailTabFragment.this.onScrollTopClicked(view);
            }
        });
    }

    private void onScrollTopClicked(View view) {
        // Resets both axes to 0; the listener is told only after the scroll has been requested.
        binding.scrollView.scrollTo(0, 0);
        if (callback != null) {
            callback.onTopReached();
        }
    }

    /**
     * The Order goes through the activity's setFragmentValue rather than the Bundle, so
     * getFragmentExtra in onCreate must find it on the same host activity; position and expanded
     * travel in the arguments under POSITION and EXPANDED.
     */
    public static OrderDetailTabFragment newInstance(PEBaseActivity activity, Order order, int position, boolean expanded) {
        OrderDetailTabFragment targetFragment = new OrderDetailTabFragment();
        activity.setFragmentValue(targetFragment, UniqueKeys.PrimaryKeys.ORDER, order);
        Bundle args = new Bundle();
        args.putInt(UniqueKeys.POSITION, position);
        args.putBoolean(UniqueKeys.EXPANDED, expanded);
        targetFragment.setArguments(args);

        return targetFragment;
    }

    /**
     * Does nothing for orders that are not admin orders. Otherwise the list returned by
     * StreamUtils.deepCopy gets one extra entry from getNewOrderInstance appended last, so an
     * order with two administrative orders shows three rows.
     */
    private void setupAdministrativeOrders() {
        if (order.isAdminOrder()) {
            List<AdministrativeOrder> orders = StreamUtils.deepCopy(order.getAdministrativeOrders());
            AdministrativeOrder newOrder = AdministrativeOrder.getNewOrderInstance(order);
            orders.add(newOrder);

            FilterableListAdapter<AdministrativeOrder>
                    adapter = new FilterableListAdapter<>(orders, R.layout.list_item_order_history,
                    getContext());

            binding.orderHistoryList.setHasFixedSize(false);
            // With nested scrolling off, the list does not scroll on its own, and the enclosing
            // scroll view drives the scrolling.
            binding.orderHistoryList.setNestedScrollingEnabled(false);
            binding.orderHistoryList.setAdapter(adapter);
            binding.orderHistoryList.setLayoutManager(new LinearLayoutManager(hostActivity));
        }
    }

    public interface OrderDetailListener {
        void onTopReached();

        void onDetailDismissed();
    }

    @Override
    public String getScreenName() {
        return "Order Detail";
    }

    public void setCallback(OrderDetailListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);

        // The cast expects the value newInstance stored under the same ORDER key.
        order = (Order) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.ORDER);
        position = getArguments().getInt(UniqueKeys.POSITION);
        // Defaults to false when EXPANDED is missing; getInt on the line above gives 0 when
        // POSITION is missing.
        expanded = getArguments().getBoolean(UniqueKeys.EXPANDED, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_detail_tab, container, false);

        // Both setup steps write into binding, so they must follow the inflate above.
        setupPresenter();

        setupAdministrativeOrders();

        return binding.getRoot();
    }
}
