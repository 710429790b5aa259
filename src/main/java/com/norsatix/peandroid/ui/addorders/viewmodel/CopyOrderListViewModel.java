/*
 * Drives a screen that lists a resident's past orders so some of them can be copied. The
 * constructor calls subscribeToBus, which builds every LiveData and then sends two async requests:
 * the latest used pharmacies and the resident's orders. Bus replies addressed to this session id
 * fill the default draft's pharmacy and the loaded order list. onOrdersLoaded keeps
 * pharmacy-category orders, marks which can be copied, and hands them to applyFilter, which
 * publishes the current tab's items. The copy action only fires once the default draft has a
 * pharmacy.
 */
package com.norsatix.peandroid.ui.addorders.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.order.model.Pharmacy;
import com.norsatix.peandroid.api.resident.model.Resident;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import pe.syderen.OrderListItem;
import pe.syderen.PharmacyDisplay;
import pe.h3.OrderDraft;
import org.greenrobot.eventbus.Subscribe;
import pe.mitavel.base.OrderPredicates;
import pe.calnovan.CollectionUtils;

import static com.norsatix.peandroid.api.order.model.Order.OrderPredicates.ACTIVE_ON_HOLD_OR_PENDING;
import static com.norsatix.peandroid.api.order.model.Order.OrderPredicates.ACTIVE_ON_HOLD_PENDING_OR_DISCONTINUED;
import static com.norsatix.peandroid.api.order.model.Order.OrderPredicates.DISCONTINUED_OR_COMPLETED;
import static com.norsatix.peandroid.api.order.model.Order.OrderPredicates.NARCOTIC;
import static com.norsatix.peandroid.api.order.model.Order.OrderPredicates.NOT_DISCHARGE;
import static com.norsatix.peandroid.api.order.model.Order.OrderPredicates.PRN_SCHEDULED;

public class CopyOrderListViewModel extends AddOrderBaseViewModel {
    private final Resident resident;

    private MutableLiveData<PharmacyDisplay> viewState;
    private MutableLiveData<Integer> pageState;
    private MutableLiveData<ViewActions> viewAction;

    private MutableLiveData<List<Pharmacy>> pharmacies;
    private MutableLiveData<List<OrderListItem>> orderItems;
    private MutableLiveData<Integer> filterIndex;

    /**
     * Holds the default pharmacy and other draft values; after subscribeToBus it is only changed
     * in place, by copyFrom and setPharmacy, and never reassigned.
     */
    private OrderDraft defaultOrder;

    /**
     * Pharmacy-category orders from the last successful load; applyFilter derives each tab's items
     * from it, so this list is not narrowed when the tab changes.
     */
    private List<Order> orders;
    private boolean copyRequested;
    /**
     * Number of selectable orders in the current tab, set by applyFilter; toggleSelectAll and
     * getSelectAllLabel compare the checked count against it.
     */
    private int selectedCount;
    private boolean ordersLoaded;

    public enum ViewActions {
        ACTION_NONE,
        ACTION_OPEN_DEFAULT_VALUE_PAGE,
        ACTION_ADD_SELECTED_ORDERS,
        ACTION_ITEM_CHECKED_UPDATED
    }

    public CopyOrderListViewModel(Resident resident) {
        // Assigned before subscribeToBus, because the requests sent there read the resident's
        // client id.
        this.resident = resident;
        subscribeToBus();
    }

    /**
     * Only selectable entries change, so a non-copyable order is never checked by bulk selection.
     * It then posts ACTION_ITEM_CHECKED_UPDATED and re-posts the current item list object so
     * observers redraw their checkboxes.
     */
    private void setItemsSelected(List<? extends OrderPredicates> items, boolean b) {
        for (OrderPredicates s : items) {
            if (s.isSelectable()) {
                s.setSelected(b);
            }
        }

        getViewAction().postValue(ViewActions.ACTION_ITEM_CHECKED_UPDATED);
        orderItems.postValue(getOrderItems().getValue());
    }

    private List<OrderListItem> toItems(Collection<Order> orders) {
        List<OrderListItem> items = new ArrayList<>(orders.size());
        for (Order order : orders) {
            items.add(new OrderListItem(order));
        }
        return items;
    }

    private void requestLatestPharmacies() {
        // The reply arrives in onEventRetrieveDefaultPharmacy, which drops it unless its target
        // receiver id is this session's.
        new OrderApi.LatestUsedPharmacies(resident.getClientId(), 3)
                .setTargetReceiverId(getSessionId())
                .postRequestAsync();
    }

    private void showNoPharmacyNotice() {
        int titleResId = R.string.copy_order_no_pharmacy_title;
        int msgResId = R.string.copy_order_no_pharmacy_msg;
        getMessage().setValue(new ViewMessage(PEApplication.getInstance().getString(titleResId),
                PEApplication.getInstance().getString(msgResId)));
    }

    /**
     * Marks each order as selectable when it can be copied for the resident's facility.
     *
     * @param orders all orders
     */
    private void updateSelectable(List<Order> orders) {
        for (Order order : orders) {
            order.setSelectable(order.isCopyableOrder(this.resident.getFacId()));
        }
    }

    /**
     * Each failed check adds its text, with a blank line between texts, then a blank line and the
     * info text. Example: an order that is mobile-incompatible, NADEA-compliant and not
     * DEA-compliant gives mobile text, two newlines, DEA text, two newlines, info text. An order
     * passing all three checks gives a single newline followed by the info text.
     */
    private String buildCopyWarning(Order order) {
        StringBuilder builder = new StringBuilder();
        boolean newLine = true;

        if (!order.isMobileCompatible()) {
            builder.append(PEApplication.getInstance().getString(R.string.copy_order_mobile_incompatible)).append("\n");
            newLine = false;
        }

        if (!order.isNADEACompliant(this.resident.getFacId())) {
            builder.append(newLine ? "" : "\n").append(PEApplication.getInstance().getString(R.string.copy_order_no_nadea)).append("\n");
            newLine = false;
        }

        if (!order.isDEACompliant(this.resident.getFacId())) {
            builder.append(newLine ? "" : "\n").append(PEApplication.getInstance().getString(R.string.copy_order_no_dea)).append("\n");
        }

        return builder.append("\n").append(PEApplication.getInstance().getString(R.string.copy_order_info_append_msg)).toString();
    }

    private int countSelectable(List<? extends OrderPredicates> items) {
        int count = 0;
        for (OrderPredicates item : items) {
            if (item.isSelectable()) {
                count++;
            }
        }
        return count;
    }

    public boolean isOrdersLoaded() {
        return ordersLoaded;
    }

    /**
     * True when the current tab has at least one selectable order, because selectedCount counts
     * selectable orders; hasSelectedOrders is the test for orders actually checked.
     */
    public boolean hasSelection() {
        return selectedCount > 0;
    }

    public boolean isCopyRequested() {
        return copyRequested;
    }

    /**
     * Selects every selectable item while fewer are checked than are selectable, otherwise clears
     * them all. Example: 5 selectable and 3 checked selects all; 5 and 5 unselects.
     * getSelectAllLabel uses the same test, so its text matches what this will do.
     */
    public void toggleSelectAll() {
        setItemsSelected(getOrderItems().getValue(), getSelectedOrders().size() < selectedCount);
    }

    public void requestResidentOrders() {
        // setValue is used, so this must be called on the main thread; the reply comes back in
        // onEventRetrieveOrderList.
        getPageState().setValue(1);

        new OrderApi.ResidentOrders.ResidentOrdersBuilder(resident.getClientId())
                .setDiscontinued(true)
                .setDiet(true)
                .setUnknown(true)
                .setPreEOT(false)
                .setObservation(true)
                .setOther(true)
                .setAuthorization(false)
                .setNew(false)
                .setSupplementalSupply(true)
                .setActive(false)
                .setWithhold(true)
                .setLimitOrderCount(7)
                .build()
                .setTargetReceiverId(getSessionId())
                .postRequestAsync();
    }

    /**
     * Filters the loaded orders by the given tab index and clears their selection.
     *
     * @param filter tab index
     */
    public void applyFilter(final Integer filter) {
        // The index is stored so that onOrdersLoaded can reapply the same tab after a reload.
        filterIndex.postValue(filter);

        Predicate<Order> predicate;
        // The switch unboxes filter, so it must not be null. Every case keeps NOT_DISCHARGE, and
        // any index outside 0 to 4 uses it alone.
        switch (filter) {
            case 0:
                predicate = NOT_DISCHARGE.and(ACTIVE_ON_HOLD_PENDING_OR_DISCONTINUED);
                break;
            case 1:
                predicate = NOT_DISCHARGE.and(ACTIVE_ON_HOLD_OR_PENDING);
                break;
            case 2:
                predicate = NOT_DISCHARGE.and(DISCONTINUED_OR_COMPLETED);
                break;
            case 3:
                predicate = NOT_DISCHARGE.and(NARCOTIC);
                break;
            case 4:
                predicate = NOT_DISCHARGE.and(PRN_SCHEDULED);
                break;
            default:
                predicate = NOT_DISCHARGE;
        }

        List<Order> list = orders.stream().filter(predicate)
                .collect(Collectors.toList());
        // The count is taken on this tab's orders only, so the select-all logic ignores orders
        // hidden by the filter.
        selectedCount = countSelectable(list);
        // Clears selection on the filtered orders and posts ACTION_ITEM_CHECKED_UPDATED before the
        // next line replaces the item list with new items built from these orders.
        setItemsSelected(list, false);
        orderItems.postValue(toItems(list));
    }

    public void showDefaultValueNotice() {
        int titleResId = R.string.default_value_copy_order_notice_title;
        int msgResId = R.string.default_value_copy_order_notice;
        getMessage().setValue(new ViewMessage(PEApplication.getInstance().getString(titleResId),
                PEApplication.getInstance().getString(msgResId)));
    }

    public void showCannotCopyNotice(Order order) {
        int titleResId = R.string.copy_order_cannot_copy_notice_title;
        getMessage().setValue(new ViewMessage(PEApplication.getInstance().getString(titleResId), buildCopyWarning(order)));
    }

    public void setDefaultValue(OrderDraft draft) {
        // Copies into the existing draft instead of swapping it. It then sets the same
        // PharmacyDisplay again so viewState observers redraw; because this uses setValue, it runs
        // on the main thread only.
        this.defaultOrder.copyFrom(draft);
        viewState.setValue(viewState.getValue());
    }

    public void setItemChecked(OrderListItem item, boolean b) {
        // Checks one item whether or not it is selectable, unlike setItemsSelected, and does not
        // re-post the item list.
        item.setSelected(b);
        getViewAction().setValue(ViewActions.ACTION_ITEM_CHECKED_UPDATED);
    }

    @Override
    protected void subscribeToBus() {
        super.subscribeToBus();

        // The constructor calls this method, so every field is created here. The two requests are
        // sent last, after all state exists.
        orders = new ArrayList<>();
        pharmacies = new MutableLiveData<>();
        pharmacies.setValue(new ArrayList<>());

        orderItems = new MutableLiveData<>();
        orderItems.setValue(new ArrayList<>());
        pageState = new MutableLiveData<>();
        pageState.setValue(1);
        viewAction = new MutableLiveData<>();
        viewAction.setValue(ViewActions.ACTION_NONE);

        defaultOrder = OrderDraft.getInstance();
        defaultOrder.setStatus(1);
        viewState = new MutableLiveData<>();
        viewState.setValue(new PharmacyDisplay(resident, defaultOrder));
        filterIndex = new MutableLiveData<>();
        filterIndex.setValue(0);

        selectedCount = 0;
        copyRequested = false;
        ordersLoaded = false;

        requestLatestPharmacies();
        requestResidentOrders();
    }

    public void onCopyClicked() {
        // Without a default pharmacy the copy is blocked, a notice is shown, and copyRequested
        // stays false.
        if (defaultOrder.getPharmacy() == null) {
            showNoPharmacyNotice();
            return;
        }

        copyRequested = true;
        getViewAction().setValue(ViewActions.ACTION_ADD_SELECTED_ORDERS);
    }

    public String getButtonTitle() {
        // count is passed twice, once to choose the plural form and once as the format argument.
        // Example: 2 checked orders give the plural form filled with 2.
        int count = getSelectedOrders().size();
        return PEApplication.getInstance().getResources().getQuantityString(R.plurals.copy_order_button_title,
                count, count);
    }

    public OrderDraft getDefaultValue() {
        return defaultOrder;
    }

    public MutableLiveData<PharmacyDisplay> getViewState() {
        return viewState;
    }

    public MutableLiveData<Integer> getPageState() {
        return pageState;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventRetrieveDefaultPharmacy(OrderApi.LatestUsedPharmacies.Response response) {
        // EventBus delivers to every subscriber, so replies for another session id are dropped
        // here. This handler runs in ASYNC mode, which is why onPharmacies only posts values.
        if (!response.isTargetReceiverId(getSessionId())) return;

        if (response.isSuccess()) {
            onPharmacies(response.getPharmacies());
        } else {
            getErrorResponse().postValue(response);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRetrieveOrderList(OrderApi.ResidentOrders.Response response) {
        if (!response.isTargetReceiverId(getSessionId())) return;

        // The flag is set on failure as well, so isOrdersLoaded reports that a reply arrived, not
        // that it succeeded. On failure the item list is emptied and the page state is set to 3.
        ordersLoaded = true;
        if (response.isSuccess()) {
            onOrdersLoaded(response.getOrders());
        } else {
            orderItems.postValue(new ArrayList<>());
            pageState.postValue(3);
            getErrorResponse().postValue(response);
        }
    }

    public String getSelectAllLabel() {
        return getSelectedOrders().size() < selectedCount ? PEApplication.getInstance().getString(R.string.select_all_btn)
                : PEApplication.getInstance().getString(R.string.unselect_all_btn);
    }

    public MutableLiveData<Integer> getFilterIndex() {
        return filterIndex;
    }

    public MutableLiveData<List<OrderListItem>> getOrderItems() {
        return orderItems;
    }

    /**
     * Returns the orders behind the current tab's items, not the full list held in the orders
     * field.
     */
    public List<Order> getOrders() {
        List<Order> os = new ArrayList<>();
        for (OrderListItem item : orderItems.getValue()) {
            os.add(item.getOrder());
        }
        return os;
    }

    public List<Pharmacy> getPharmacies() {
        return pharmacies.getValue();
    }

    public Resident getResident() {
        return resident;
    }

    /**
     * Reads the checks from the current items, so orders hidden by the filter are not included.
     */
    public List<Order> getSelectedOrders() {
        return orderItems.getValue().stream()
                .filter(OrderListItem::isSelected)
                .map(OrderListItem::getOrder)
                .collect(Collectors.toList());
    }

    public MutableLiveData<ViewActions> getViewAction() {
        return viewAction;
    }

    @VisibleForTesting
    public void onOrdersLoaded(List<Order> orders) {
        // Selectability is marked before the list replaces orders. The stored filter index is then
        // reapplied, so a reload keeps the tab the user had.
        List<Order> orderList = orders.stream()
                .filter(Order.OrderPredicates.PHARMACY_CATEGORY)
                .collect(Collectors.toList());

        updateSelectable(orderList);

        this.orders = orderList;
        applyFilter(getFilterIndex().getValue());
    }

    @VisibleForTesting
    public void onPharmacies(List<Pharmacy> pharmacies) {
        // An empty reply clears the draft's pharmacy, which makes onCopyClicked show the
        // no-pharmacy notice; otherwise the first pharmacy returned becomes the default. In the
        // empty case a fresh list is posted, and the caller's background thread is why postValue
        // is used.
        if (CollectionUtils.isCollectionEmpty(pharmacies)) {
            pharmacies = new ArrayList<>();
            this.defaultOrder.setPharmacy(null);
        } else {
            this.defaultOrder.setPharmacy(pharmacies.get(0));
        }

        this.pharmacies.postValue(pharmacies);
        viewState.postValue(viewState.getValue());
    }

    public boolean hasSelectedOrders() {
        return !getSelectedOrders().isEmpty();
    }
}
