/*
 * Shows one order's details in a tabbed pager with an alerts panel, and relays expand and collapse
 * events to a parent listener. onCreate reads the resident, the order and the strike-out flag, and
 * from them derives whether the order counts as a pharmacy order. That flag decides whether the
 * second tab, the admin history, and the tab strip appear. onStart requests allergy, drug
 * interaction and overdose alerts once, and the event handler passes the result to the alert view.
 * The detail tab reports reaching its top through OrderDetailListener, which advances the view
 * switcher; the close button switches back and reports the dismissal.
 */
package com.norsatix.peandroid.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.appdynamics.eumagent.runtime.b;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.order.model.OrderAlerts;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import pe.prinotix.OrderAlertDetailBinding;
import pe.solrovan.UniqueKeys;
import org.greenrobot.eventbus.Subscribe;
import pe.calnovan.DateUtils;

/**
 * This fragment allows the user to see details of an existing order
 *
 */
public class OrderDetailFragment extends PEBaseFragment implements OrderDetailTabFragment.OrderDetailListener {

    /**
     * Holds at most two tabs: position 0 is the order details and position 1 the admin history.
     * Each tab fragment is created once per adapter and then reused.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
        OrderDetailTabFragment tabFragment;
        OrderDetailAdminTabFragment adminTabFragment;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Example: with strikeOutAllowed false and category "Pharmacy" this gives 2 tabs; any
            // other category, or strike-out allowed, gives only the detail tab.
            return pharmacy ? 2 : 1;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 1) {
                if (adminTabFragment == null) {
                    adminTabFragment = OrderDetailAdminTabFragment.newInstance(hostActivity, order);
                    adminTabFragment.setScreenName(order.getId().toString());
                }
                return adminTabFragment;
            } else {
                if (tabFragment == null) {
                    // The resident's facility id and the strike-out flag go to the detail tab when
                    // it is first created.
                    tabFragment = OrderDetailTabFragment.newInstance(hostActivity, order, resident.getFacId(), strikeOutAllowed);
                    tabFragment.setScreenName(order.getId().toString());
                }
                return tabFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.order_detail_tab_title);
                case 1:
                    return getString(R.string.order_admin_tab_title);
                default:
                    return null;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The state pager adapter can return fragments restored from saved state without
            // calling getItem, so the callback and screen name are set here for every fragment it
            // hands back, not only new ones.
            Fragment instantiateItem = (Fragment)super.instantiateItem(container, position);
            if (instantiateItem instanceof OrderDetailTabFragment) {
                ((OrderDetailTabFragment) instantiateItem).setCallback(OrderDetailFragment.this);
            }
            ((PEBaseFragment) instantiateItem).setScreenName(order.getId().toString());
            return instantiateItem;
        }
    }

    private OrderAlertDetailBinding binding;
    /**
     * Parent that receives top-reached and dismissed events. It may stay null, and then the events
     * only change this fragment's own views.
     */
    private OrderDetailTabFragment.OrderDetailListener tabListener;

    private Resident resident;
    private Order order;
    private boolean strikeOutAllowed;
    private boolean pharmacy;

    /**
     * Held alert response; when non-null, onStart shows it again instead of sending another
     * request.
     */
    private OrderAlerts alerts;
    private SectionsPagerAdapter sectionsPagerAdapter;

    private void setupViewPager() {
        binding.orderDetailTabPager.setAdapter(sectionsPagerAdapter);
        // With at most two tabs, a limit of 1 keeps the other tab alive next to the current one.
        binding.orderDetailTabPager.setOffscreenPageLimit(1);
        binding.orderDetailTab.setupWithViewPager(binding.orderDetailTabPager);
        if (pharmacy) {
            binding.orderDetailTab.setVisibility(View.VISIBLE);
        } else {
            binding.orderDetailTab.setVisibility(View.GONE);
        }
        binding.viewSwitcher.setMeasureAllChildren(false);
        b.x(binding.closeDetailButton, this::showNextView);
    }

    /**
     * Clearing the in-animation makes the return unanimated, unlike onTopReached, which sets the
     * expand animation before advancing.
     */
    private void showNextView(View view) {
        binding.viewSwitcher.setInAnimation(null);
        binding.viewSwitcher.showNext();
        if (tabListener != null) {
            tabListener.onDetailDismissed();
        }
    }

    public static OrderDetailFragment newInstance(PEBaseActivity hostActivity, Resident resident, Order order, boolean strikeOutAllowed) {
        final OrderDetailFragment detailFragment = new OrderDetailFragment();
        hostActivity.setFragmentValue(detailFragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        hostActivity.setFragmentValue(detailFragment, UniqueKeys.PrimaryKeys.ORDER, order);
        final Bundle args = new Bundle();
        args.putBoolean(UniqueKeys.STRIKE_OUT_ALLOWED, strikeOutAllowed);
        detailFragment.setArguments(args);
        return detailFragment;
    }

    @Override
    public String getScreenName() {
        return "Order Detail";
    }

    public void setTabListener(OrderDetailTabFragment.OrderDetailListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);
        resident = (Resident) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.RESIDENT);
        order = (Order) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.ORDER);
        strikeOutAllowed = getArguments().getBoolean(UniqueKeys.STRIKE_OUT_ALLOWED, false);
        // A pharmacy order gets the admin tab only when strike-out is not allowed.
        pharmacy = !strikeOutAllowed && "Pharmacy".equals(order.getCategory());
        // Uses the child fragment manager because the tab fragments live inside this fragment.
        sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_detail, container, false);
        setupViewPager();
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOrderAlerts(OrderApi.OrderAlerts.Response response) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }
        if (response.isSuccess()) {
            // On failure the previous value is kept, so the view is refreshed with the older
            // alerts or with null.
            alerts = response;
        }
        binding.alertDetail.setAlertInfo(alerts);
    }

    @Override
    public void onStart() {

        // The resident's birth date and the order's creation date are held as text in the first
        // pattern and sent in the second. Locale.US makes month names parse as English.
        final SimpleDateFormat oldFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        final SimpleDateFormat newFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

        super.onStart();
        if (alerts == null) {
            String[] anaAlertTypes = new String[] {"ALLERGY", "DRUGINTERACTION", "OVERDOSE"};
            new OrderApi.OrderAlerts(resident.getClientId(),
                    order.getOrderId(),
                    DateUtils.reformatDate(resident.getDateOfBirth(), oldFormat, newFormat),
                    DateUtils.reformatDate(order.getCreatedDate(), oldFormat, newFormat),
                    anaAlertTypes)
                    .setTargetReceiverId(getFragmentContext().getReceiverId())
                    .postRequestAsync();
        } else {
            binding.alertDetail.setAlertInfo(alerts);
        }
    }

    @Override
    public void onTopReached() {
        if (tabListener != null) {
            tabListener.onTopReached();
        }
        // The listener is told first, then the switcher moves to its next child with the expand
        // animation.
        binding.viewSwitcher.setInAnimation(hostActivity, R.anim.expand);
        binding.viewSwitcher.showNext();
    }

    @Override
    public void onDetailDismissed() {
        if (tabListener != null) {
            tabListener.onDetailDismissed();
        }
    }
}
