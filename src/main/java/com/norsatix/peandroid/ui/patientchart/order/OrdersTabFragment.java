/*
 * Shows a resident's orders in a list with a pinned header, a search box and a filter spinner, all
 * driven by an OrdersTabViewModel built from the Resident in the fragment arguments. onCreate
 * creates the view model, and onCreateView then wires the listeners, builds the adapter and only
 * afterwards observes the view model's LiveData, so observers never run before orderAdapter
 * exists. Search text and spinner choices flow into the view model, which publishes filtered
 * orders back to onOrdersLoaded. Tapping an order opens an OrderDetailPagerFragment in the host's
 * detail area, or moves an existing one to that order's page.
 */
package com.norsatix.peandroid.ui.patientchart.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.android.ui.uicomponent.search.PccSearchViewControl;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;
import com.norsatix.peandroid.ui.order.OrderDetailPagerFragment;
import com.norsatix.peandroid.ui.patientchart.order.viewmodel.OrdersTabViewModel;

import java.util.List;

import pe.mitavel.base.ChildAttachable;
import pe.mitavel.base.CustomTabsHelper;
import pe.prinotix.OrdersTabBinding;
import pe.solrovan.UniqueKeys;
import pe.telneno.OrderIndicatorAdapter;
import pe.text.StringUtils;
import pe.ui.SelectableAdapter;
import pe.calnovan.CollectionUtils;
import pe.calnovan.ViewUtils;
import pe.dorreria.OrdersTabViewModelFactory;

public class OrdersTabFragment extends PEBaseFragment
        implements SelectableAdapter.OnItemClickListener, ChildAttachable {

    /**
     * Stays null if the fragment has no arguments; newInstance always supplies them.
     */
    private OrdersTabViewModel viewModel;
    private OrderIndicatorAdapter orderAdapter;
    private OrdersTabBinding binding;

    private void setupRecyclerView() {
        // Reads the resident's facility id from the view model, so initViewModel must already have
        // run.
        orderAdapter = new OrderIndicatorAdapter(this.getContext(), R.layout.list_item_order, viewModel.getResident().getFacId(), true);
        orderAdapter.setHeaderLayoutId(R.layout.list_section_header_category);
        orderAdapter.setItemClickListener(this);
        binding.orderList.setAdapter(orderAdapter);
        binding.orderList.setLayoutManager(new LinearLayoutManager(hostActivity));
        binding.orderList.setPinnedHeaderView(orderAdapter.createHeaderView(binding.orderList));
    }

    private void setupListeners() {
        // Gives the layout's binding expressions the view model before any listener can push input
        // into it.
        binding.setOrdersViewModel(viewModel);
        binding.searchControl.setQueryTextChangeListener(new PccSearchViewControl.QueryTextChangeListener() {
            @Override
            public void onQueryChanged(String newText) {
                // The filter spinner stays disabled while any search text is present and is
                // enabled again once the text is blank.
                ViewUtils.setSpinnerEnabled(binding.filterSpinner, StringUtils.isBlank(newText));
                viewModel.applySearch(newText);
            }

            @Override
            public void onSearchCommitted(String query) {
                // Committing a search only records an analytics event; the list was already
                // narrowed on each keystroke by onQueryChanged.
                PEApplication.getInstance().getApiClient().trackEvent("Search", "Order Listing", null, null);
            }
        });

        binding.refreshLayout.setColorSchemeResources(R.color.darkPrimaryColorIcon, R.color.primaryColor, R.color.lightPrimaryColor);
        // A pull-to-refresh indicator is stopped in updateSearchState once loading2 turns false.
        binding.refreshLayout.setOnRefreshListener(() -> refreshOrders());

        binding.filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Passes the spinner position, not a filter id; the view model maps it through its
                // option id list.
                viewModel.onFilterSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Must run after setupRecyclerView because the filtered-orders observer writes into
     * orderAdapter.
     */
    private void observeViewModel() {
        viewModel.getLoading().observe(this.getViewLifecycleOwner(), this::updateLoading);
        viewModel.getLoading2().observe(this.getViewLifecycleOwner(), this::updateSearchState);
        viewModel.getSearchIconified().observe(this.getViewLifecycleOwner(), binding.searchControl::setIconified);
        viewModel.getFilterLabels().observe(this.getViewLifecycleOwner(), this::showFilterOptions);
        viewModel.getFilterIndex().observe(this.getViewLifecycleOwner(), this::selectFilter);
        viewModel.getFilteredOrders().observe(this.getViewLifecycleOwner(), this::onOrdersLoaded);
        // LiveData replays its last value to a new observer, so the message and view action are
        // reset first; otherwise a recreated view would show the old dialog again or relaunch the
        // PDMP page.
        viewModel.getMessage().setValue(null);
        viewModel.getMessage().observe(this.getViewLifecycleOwner(), this::showErrorDialog);
        viewModel.getViewAction().setValue(OrdersTabViewModel.ViewActions.NONE);
        viewModel.getViewAction().observe(this.getViewLifecycleOwner(), this::handleViewAction);
    }

    private void initViewModel() {
        if (this.getArguments() != null) {
            Resident resident = (Resident) this.getArguments().get(UniqueKeys.RESIDENT);
            OrdersTabViewModelFactory vmFactory = new OrdersTabViewModelFactory(resident);
            // Scoped to this fragment, so the same view model instance is returned again after a
            // configuration change.
            viewModel = new ViewModelProvider(this, vmFactory).get(OrdersTabViewModel.class);
        }
    }

    private void refreshOrders() {
        viewModel.requestOrders();
    }


    private void updateLoading(Boolean isLoading) {
        // A null value is treated as not loading.
        if (isLoading != null && isLoading) {
            hostActivity.showProgress();
        } else {
            hostActivity.hideProgress();
        }
    }

    /**
     * Driven by loading2, which is true from requestOrders until the view model finishes a filter
     * pass.
     */
    private void updateSearchState(Boolean isSearching) {
        boolean searching = ViewUtils.isTrue(isSearching);
        // filter selection should be disabled while loading and if searching has been initiated
        ViewUtils.setSpinnerEnabled(binding.filterSpinner, !isSearching && StringUtils.isBlank(binding.searchControl.getSearchText()));
        // The search control is dimmed to 0.4 alpha while orders load.
        binding.searchControl.setAlpha(searching ? 0.4F : 1.0F);

        // A load started by pull-to-refresh keeps its own indicator; other loads switch the list
        // to state 1 instead.
        if (searching && !binding.refreshLayout.isRefreshing()) {
            setListState(1, null);
        } else if (!searching) {
            binding.refreshLayout.setRefreshing(false);
        }
    }

    private void showFilterOptions(final List<String> options) {
        // The spinner adapter is rebuilt each time the label list changes.
        ArrayAdapter<String> filterAdapter = new ArrayAdapter<>(hostActivity, R.layout.filter_single_spinner_item, options);
        filterAdapter.setDropDownViewResource(R.layout.filter_spinner_dropdown_item);
        binding.filterSpinner.setAdapter(filterAdapter);
    }

    private void selectFilter(Integer filterIndex) {
        // Spinner positions and filter ids differ (ids 1, 2, 3, 4, 7 give five positions), so the
        // position comes from the view model rather than from the observed filter id.
        int selectedIndex = viewModel.getSelectedFilterPosition();
        binding.filterSpinner.setSelection(selectedIndex);
    }

    private void onOrdersLoaded(List<Order> orders) {
        // Closes any open detail pane before the list changes.
        clearSelection();
        orderAdapter.setItems(orders);
        int viewState = 2;
        String message = null;

        // An empty result uses state 3 with a message chosen by the current filter and search
        // text; otherwise state 2 with no message.
        if (orders.isEmpty()) {
            viewState = 3;
            message = viewModel.getNoResultsMessage();
        }

        setListState(viewState, message);
    }

    private void showErrorDialog(AddOrderBaseViewModel.ViewMessage vmMessage) {
        // Null is the reset value set in observeViewModel and shows nothing.
        if (null != vmMessage) {
            hostActivity.createAlertDialog(hostActivity, vmMessage.getTitle(), vmMessage.getText(),
                    getString(R.string.ok), null, null, null).show();
        }
    }

    private void handleViewAction(OrdersTabViewModel.ViewActions action) {
        // Any other action, including NONE, does nothing.
        if (action == OrdersTabViewModel.ViewActions.OPEN_PDMP_URL) {
            boolean pdmpStarted = CustomTabsHelper.openInCustomTab(hostActivity, viewModel.getPdmpUrl().getValue());
            // the last viewed date is refreshed on resume only if the PDMP page was opened
            viewModel.setNeedsPdmpRefresh(pdmpStarted);

            // Reached when the custom tab could not be launched.
            if (!pdmpStarted) {
                hostActivity.createAlertDialog(hostActivity, PEApplication.getInstance().getString(R.string.error_title),
                        PEApplication.getInstance().getString(R.string.pdmp_open_url_error),
                        getString(R.string.ok), null, null, null).show();
            }
        }
    }

    @Override
    public String getScreenName() {
        return "Order List";
    }

    public static OrdersTabFragment newInstance(Resident resident) {
        OrdersTabFragment fragment = new OrdersTabFragment();
        Bundle args = new Bundle();
        // Stored as Serializable and read back under the same key in initViewModel.
        args.putSerializable(UniqueKeys.RESIDENT, resident);
        fragment.setArguments(args);
        return fragment;
    }

    private void setListState(int state, CharSequence stateMessage) {
        ViewUtils.updateVisibilityFromViews(state, binding.orderList, binding.includedState, stateMessage);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks are ignored while the view model's getLoading flag is true, which requestPdmpUrl
        // sets.
        if (ViewUtils.isTrue(viewModel.getLoading().getValue())) {
            return;
        }

        //The search control has focus and needs to be cleared.
        binding.searchControl.clearFocus();
        Order orderClicked = orderAdapter.getItem(position);

        List<Order> filteredOrders = viewModel.getFilteredOrders().getValue();

        // Without a filtered list there is nothing for the pager to page through.
        if (CollectionUtils.isCollectionEmpty(filteredOrders)) {
            return;
        }

        // The index is taken from the same list that is passed to the pager, so page and order
        // line up.
        int filteredPosition = filteredOrders.indexOf(orderClicked);

        // Highlights the row by order id, not by position.
        orderAdapter.setSelectedItem(orderClicked.getId());

        Fragment frag = hostActivity.getDetailFragment();
        // A pager already in the detail area is only moved to the new page instead of being
        // replaced.
        if (frag instanceof OrderDetailPagerFragment) {
            ((OrderDetailPagerFragment) frag).selectPage(filteredPosition);

        } else {
            OrderDetailPagerFragment fragment =
                    OrderDetailPagerFragment.newInstance(hostActivity, viewModel.getResident(),
                            filteredOrders, filteredPosition, false, false);
            hostActivity.replaceFragment(fragment, 1);
        }
    }

    @Override
    public void attachChild(ChildAttachable child) {
        if (orderAdapter != null) {
            orderAdapter.setSelectedItem(-1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created here so it exists before onCreateView wires the views to it.
        initViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_orders_tab, container, false);
        // Lets LiveData used in the layout's binding expressions update with the view's lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupListeners();
        setupRecyclerView();
        observeViewModel();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // store the current state of the search control so we can restore it when the view is recreated
        viewModel.setSearchIconified(binding.searchControl.isIconified());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the PDMP last-viewed date only when the PDMP page was opened since the last
        // check.
        viewModel.refreshLastViewedIfNeeded();
    }

    public void clearSelection() {
        // With a selection (anything other than -1), all fragments are popped from the host and
        // the highlight is cleared.
        if (orderAdapter != null && !orderAdapter.getSelectedItem().equals(-1)) {
            hostActivity.popAllFragments();
            attachChild(null);
        }
    }
}
