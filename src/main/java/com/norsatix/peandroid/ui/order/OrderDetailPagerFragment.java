/*
 * Pages through a list of orders, one OrderDetailFragment per page, with previous and next
 * buttons, a page counter, a patient summary and a strike-out button. The orders and resident come
 * from the host activity's fragment values, and the index and flags come from the arguments.
 * onPageSelected keeps currentIndex, the counter, the buttons, the summary and the strike-out
 * visibility in step with the pager. Each detail page reports top-reached and dismissed events
 * back here, which grey out or restore the navigation buttons. Strike-out replaces this screen
 * with StrikeOutOrderFragment, and a RESULT_OK with request code 1 then closes it.
 */
package com.norsatix.peandroid.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.appdynamics.eumagent.runtime.b;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.lanmetro.StrikeOutOrderFragment;

import java.util.List;

import pe.prinotix.OrderDetailPagerBinding;
import pe.solrovan.UniqueKeys;
import pe.calnovan.ViewUtils;

/**
 * This fragment lets the user page through the details of a list of orders
 *
 */
public class OrderDetailPagerFragment extends PEBaseFragment implements ViewPager.OnPageChangeListener, OrderDetailTabFragment.OrderDetailListener {

    private OrderDetailPagerBinding binding;
    private List<Order> orders;
    private int currentIndex;
    private Resident resident;
    private boolean strikeOutAllowed;
    /**
     * When true, each order's own resident is used for its page and for the summary, instead of
     * the shared resident.
     */
    private boolean perOrderResident;

    private OrderPagerAdapter orderPagerAdapter;

    private void setupPager() {
        binding.setFragment(this);
        binding.ordersPager.setAdapter(orderPagerAdapter);
        binding.ordersPager.addOnPageChangeListener(this);
        // Starts on the caller's index. The counter and buttons are also set directly below, so
        // they are right even without a page-change callback for the first page; the counter is
        // one-based, so index 0 shows page 1 of orders.size().
        binding.ordersPager.setCurrentItem(currentIndex);
        binding.ordersPager.setOffscreenPageLimit(1);
        binding.setPageCount(orders.size());
        binding.setCurrentPage(currentIndex + 1);
        b.x(binding.previousButton, this::onPreviousClick);
        b.x(binding.nextButton, this::onNextClick);
        updateNavButtons();
        binding.patientInfoSummary.bind(hostActivity, resident);
        b.x(binding.strikeoutButton, this::onStrikeOutClick);
        // Shown only when strike-out is allowed and the current order allows it for the resident's
        // facility.
        binding.strikeoutButton.setVisibility(strikeOutAllowed && orders.get(currentIndex).canStrikeOut(resident.getFacId()) ? View.VISIBLE : View.GONE);
    }

    private void setupToolbar() {
        binding.toolbar.setup(hostActivity, false, null, canNavigateBack(), null)
                .setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onPreviousClick(View view) {
        goToPrevious();
    }

    private void onNextClick(View view) {
        goToNext();
    }

    private void onStrikeOutClick(View view) {
        // The 1 passed here is the same value onActivityResult checks for.
        hostActivity.replaceFragment(StrikeOutOrderFragment.newInstance(hostActivity, this, 1, resident, orders.get(currentIndex)));
    }

    private void onNavigationClick(View view) {
        hostActivity.onBackPressed();
    }

    private void goToPrevious() {
        // Both moves are bounded, so taps at either end do nothing; currentIndex itself changes
        // only in onPageSelected.
        if (currentIndex > 0) {
            binding.ordersPager.setCurrentItem(currentIndex - 1);
        }
    }

    private void goToNext() {
        if (currentIndex + 1 < orders.size()) {
            binding.ordersPager.setCurrentItem(currentIndex + 1);
        }
    }

    public static OrderDetailPagerFragment newInstance(PEBaseActivity hostActivity, Resident resident, List<Order> orders, int currentIndex, boolean strikeOutAllowed, boolean perOrderResident) {
        final OrderDetailPagerFragment orderDetailPagerFragment = new OrderDetailPagerFragment();
        hostActivity.setFragmentValue(orderDetailPagerFragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        hostActivity.setFragmentValue(orderDetailPagerFragment, UniqueKeys.PrimaryKeys.ORDER_LIST, orders);
        final Bundle args = new Bundle();
        args.putInt(UniqueKeys.CURRENT_INDEX, currentIndex);
        args.putBoolean(UniqueKeys.STRIKE_OUT_ALLOWED, strikeOutAllowed);
        args.putBoolean(UniqueKeys.PER_ORDER_RESIDENT, perOrderResident);
        orderDetailPagerFragment.setArguments(args);
        return orderDetailPagerFragment;
    }

    private void updateNavButtons() {
        // Example: with 3 orders, index 2 disables next and enables previous, and index 0 disables
        // previous. The test uses != rather than <, so currentIndex must stay inside the list.
        boolean hasNext = currentIndex + 1 != orders.size();
        styleNavButton(binding.nextButton, hasNext);
        styleNavButton(binding.previousButton, currentIndex != 0);
    }

    private void styleNavButton(ImageView imageView, boolean enable) {
        imageView.setEnabled(enable);
        if (enable) {
            imageView.setColorFilter(null);
        } else {
            // A disabled button is also tinted so it looks inactive; the filter is removed when it
            // is enabled again.
            imageView.setColorFilter(ContextCompat.getColor(hostActivity, R.color.disabled_text_color));
        }
    }

    /**
     * Hiding greys both buttons whatever the position; showing recomputes them from currentIndex.
     */
    private void setNavVisible(boolean visible) {
        if (visible) {
            updateNavButtons();
        } else {
            styleNavButton(binding.nextButton, false);
            styleNavButton(binding.previousButton, false);
        }
    }

    public void selectPage(int index) {
        binding.ordersPager.setCurrentItem(index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            hostActivity.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resident = (Resident) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.RESIDENT);
        orders = (List<Order>) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.ORDER_LIST);
        currentIndex = getArguments().getInt(UniqueKeys.CURRENT_INDEX, 0);
        strikeOutAllowed = getArguments().getBoolean(UniqueKeys.STRIKE_OUT_ALLOWED, false);
        perOrderResident = getArguments().getBoolean(UniqueKeys.PER_ORDER_RESIDENT, false);
        orderPagerAdapter = new OrderPagerAdapter(getChildFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_detail_pager, container, false);
        setupToolbar();
        setupPager();
        return binding.getRoot();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no-op
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        binding.setCurrentPage(position + 1);
        updateNavButtons();
        if (perOrderResident) {
            // The resident is switched before the strike-out check below, which uses its facility
            // id.
            resident = orders.get(currentIndex).getResident();
            binding.patientInfoSummary.bind(hostActivity, resident);
        }
        binding.strikeoutButton.setVisibility(strikeOutAllowed && orders.get(currentIndex).canStrikeOut(resident.getFacId()) ? View.VISIBLE : View.GONE);
    }

    /**
     * True on phones, and on tablets only when hosted by PEContainerActivity.
     */
    public boolean isStandalone() {
        return !ViewUtils.isTablet() || hostActivity instanceof PEContainerActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // no-op
    }

    @Override
    public void onTopReached() {
        // An expanded detail disables both paging buttons until it is dismissed.
        setNavVisible(false);
    }

    @Override
    public void onDetailDismissed() {
        setNavVisible(true);
    }

    @Override
    public boolean isScrollRestoreReady() {
        // nothing to navigate back to, so close the activity
        if (!canNavigateBack()) {
            // Returns true only after finishing the activity; otherwise it returns false.
            hostActivity.finish();
            return true;
        }
        return false;
    }

    /**
     * Each page is a new OrderDetailFragment built from the order at that position, with the
     * resident chosen per order when perOrderResident is set.
     */
    private class OrderPagerAdapter extends FragmentStatePagerAdapter {
        OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Order currentOrder = orders.get(position);
            OrderDetailFragment orderDetailFragment = OrderDetailFragment.newInstance(hostActivity, perOrderResident ? currentOrder.getResident() : resident, currentOrder, strikeOutAllowed);
            // Registers this pager as the listener, so expand and dismiss events from a page reach
            // setNavVisible.
            orderDetailFragment.setTabListener(OrderDetailPagerFragment.this);
            orderDetailFragment.setScreenName(currentOrder.getId().toString());
            return orderDetailFragment;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Fragments restored from saved state skip getItem, so the screen name is applied
            // again here from the order at that position.
            PEBaseFragment instantiateItem = (PEBaseFragment) super.instantiateItem(container, position);
            instantiateItem.setScreenName(orders.get(position).getId().toString());
            return instantiateItem;
        }
    }
}
