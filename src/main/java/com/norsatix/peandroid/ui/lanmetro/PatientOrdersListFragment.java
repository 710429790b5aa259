/*
 * Shows the orders awaiting signature, lets the user filter and select them, and sends the sign
 * request. It works either for one resident or, in one-signature mode, for several residents, with
 * a header row above each resident's orders. onCreate reads the residents and the arguments,
 * onCreateView builds the adapter that also serves as the selection model, and onResume requests
 * orders whenever none are held. The response handlers rebuild allOrders and the filtered
 * visibleOrders that the adapter shows. Signing goes through lanmeTro, which opens either a
 * summary screen or an authentication dialog that posts the sign request. Each request is tagged
 * with this fragment's receiver id, and each handler ignores responses carrying any other id.
 */
package com.norsatix.peandroid.ui.lanmetro;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.android.network.api.PccRawBaseRequest;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.OrderApi.SignMultiPatientOrders;
import com.norsatix.peandroid.api.order.OrderApi.LanmeTro;
import com.norsatix.peandroid.api.order.model.AuthenticationRequest;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.order.model.SignOrderError;
import com.norsatix.peandroid.api.order.model.SignOrderError.OrderError;
import com.norsatix.peandroid.api.order.model.SignOrderRequest;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.api.resident.ResidentApi.OrdersToSign;
import com.norsatix.peandroid.api.resident.ResidentApi.OrdersToSignForResidents;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.Workflow;
import com.norsatix.peandroid.ui.order.OrderDetailPagerFragment;
import com.norsatix.peandroid.ui.patientchart.PatientChartFragment;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.greenrobot.eventbus.ThreadMode;

import pe.prinotix.PatientOrdersListBinding;
import pe.torranor.FragmentStateStore;
import pe.solrovan.UniqueKeys;
import org.greenrobot.eventbus.Subscribe;
import pe.mitavel.base.AuthenticationResult;
import pe.mitavel.base.FilterSpinnerAdapter;
import pe.mitavel.base.OrderSelectionDialogs;
import pe.mitavel.base.OrderSelectionModel;
import pe.mitavel.base.SelectionListener;
import pe.mitavel.base.StatusRequestHandler;
import pe.mitavel.base.ValueCallback;
import pe.events.OrderChangedEvent;
import pe.zenberix.OrderPermissions;
import pe.lanmetro.SectionedOrderAdapter;
import pe.lanmetro.SingleOrderAdapter;
import pe.lanmetro.StrikeOutListener;
import pe.ui.SelectableAdapter;
import pe.calnovan.ViewUtils;

import static com.norsatix.peandroid.api.order.model.Order.OrderComparators.BY_FACILITY_ID;
import static com.norsatix.peandroid.api.order.model.Order.OrderPredicates.ALL;
import static com.norsatix.peandroid.api.order.model.Order.OrderPredicates.DISCHARGE;
import static com.norsatix.peandroid.api.order.model.Order.OrderPredicates.HAS_ID;
import static com.norsatix.peandroid.api.order.model.Order.OrderPredicates.NON_NARCOTIC_WITH_ID;
import static com.norsatix.peandroid.api.order.model.Order.OrderPredicates.PHONE_OR_VERBAL;
import static com.norsatix.peandroid.api.order.model.Order.OrderPredicates.PRESCRIBER_ENTERED;
import static pe.calnovan.PeStrings.isListEmpty;
import static pe.calnovan.ViewUtils.createAlertDialog;
import static pe.calnovan.ViewUtils.setSpinnerEnabled;

public class PatientOrdersListFragment extends PEBaseFragment implements SelectableAdapter.OnItemClickListener,
        SelectionListener<Order>, ValueCallback<Order>, DialogInterface.OnDismissListener, StrikeOutListener {

    /**
     * Request code given to the summary screen; onActivityResult closes this screen only when
     * RESULT_OK comes back with this code.
     */
    private static final int REQUEST_FAC_PREFERENCES = 1;

    /**
     * Positions in the patient_order_filter string array; rebuildFilteredOrders maps each one to
     * an order predicate, and any other index uses the negation of ALL.
     */
    private static final int FILTER_ALL = 0;
    private static final int FILTER_PRESCRIBED = 1;
    private static final int FILTER_ENTERED = 2;
    private static final int FILTER_DISCHARGED = 3;

    private PatientOrdersListBinding binding;
    /**
     * Holds either a SectionedOrderAdapter or a SingleOrderAdapter, depending on the mode;
     * setupViews assigns it together with orderModel, which is the same object seen as a selection
     * model.
     */
    private SelectableAdapter<?> adapter;
    /**
     * First resident from the fragment extra; used by the single-patient request, the summary
     * header, the single-mode adapter and the screens opened from here.
     */
    private Resident resident;
    private List<Resident> residents = new ArrayList<>();
    /**
     * Distinct facility ids of the residents, rebuilt by collectResidentFacIds; used for
     * permission checks and passed to the sign dialog and the summary screen.
     */
    private List<Integer> residentFacIds = new ArrayList<>();
    private OrderSelectionModel<Order> orderModel;

    // all (unfiltered) orders
    private List<Order> allOrders;

    // currently visible (filtered) orders
    private List<Order> visibleOrders = new ArrayList<>();

    // current order filter spinner index
    private int filterIndex = 0;

    //one-signature fields
    private boolean isOneSignature;

    // order request parameters
    private boolean includeSigned;
    /**
     * signSource goes into both order requests, while signSourceId is sent only by the summary
     * screen and the one-signature request.
     */
    private String signSource;
    private String signSourceId;

    /**
     * Stores the residents array in FragmentStateStore under a newly generated key and puts only
     * that key into the bundle, next to the plain flags from buildArguments.
     */
    public static Bundle buildArgumentsWithResidents(boolean includeSigned, String signSource, boolean isOneSignature, String orderTarget, Resident[] residents) {
        Bundle bundle = PatientOrdersListFragment.buildArguments(includeSigned, signSource, isOneSignature, orderTarget);
        String argKey = FragmentStateStore.getInstance().generateKey();
        FragmentStateStore.getInstance().putPending(argKey, UniqueKeys.PrimaryKeys.RESIDENTS, residents);
        bundle.putString(UniqueKeys.KEY_PENDING_STATE, argKey);
        return bundle;
    }

    /**
     * orderTarget is stored under KEY_SIGN_SOURCE_ID, and onCreate reads it back as signSourceId.
     */
    public static Bundle buildArguments(boolean includeSigned,
                                        String signSource,
                                        boolean isOneSignature,
                                        String orderTarget) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(UniqueKeys.KEY_INCLUDE_SIGNED, includeSigned);
        bundle.putString(UniqueKeys.KEY_SIGN_SOURCE, signSource);
        bundle.putBoolean(UniqueKeys.KEY_ONE_SIGNATURE, isOneSignature);
        bundle.putString(UniqueKeys.KEY_SIGN_SOURCE_ID, orderTarget);
        return bundle;
    }

    /**
     * The residents go through the host activity's fragment-value store under the RESIDENTS key;
     * onCreate reads them back with getFragmentExtra under the same key.
     */
    public static PatientOrdersListFragment newInstance(PEBaseActivity activity, Resident resident[], Bundle args) {

        PatientOrdersListFragment fragment = new PatientOrdersListFragment();
        activity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RESIDENTS, resident);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Workflow getWorkflow() {
        return Workflow.SIGN;
    }

    @Override
    public String getScreenName() {
        return isOneSignature ? "One Signature Patient Order List" : "Patient Order List";

    }

    /**
     * Starts a 200 ms fade animation on the content view.
     */
    public void scrollToTop() {
        ViewUtils.startFadeAnimation(binding.content, false, 200);
    }

    /**
     * Callback from the sign dialog; it signs whatever the selection model holds as selected at
     * that moment. One-signature mode sends one SignMultiPatientOrders request with per-facility
     * batches from buildSignRequests. Otherwise it sends one LanmeTro request with the resident's
     * client id and a flat list of ids. The progress indicator shown here is hidden by the
     * matching response handler.
     */
    public void onSignAuthenticated(AuthenticationResult result) {
        ArrayList<Order> orders = orderModel.getSelectedItems();
        hostActivity.showProgress();
        AuthenticationRequest authenticationRequest = new AuthenticationRequest(result.getUserId(), null, result.getPassword());
        PccRawBaseRequest request;
        if (isOneSignature) {
            PEApplication.getInstance().getApiClient().logEvent(
                    "Sign Orders",
                    "Sign Order(s) - One Signature Workflow",
                    "Number of Orders Signed for Multiple Patients",
                    orders.size());
            request = new OrderApi.SignMultiPatientOrders(authenticationRequest,
                    buildSignRequests(orders));
        } else {
            PEApplication.getInstance().getApiClient().logEvent(
                    "Sign Orders",
                    "Sign Order(s) - Per Patient",
                    "Number of Orders Signed Per Patient",
                    orders.size());
            request = new OrderApi.LanmeTro(resident.getClientId(),
                    authenticationRequest, collectOrderIds(orders));
        }
        // The receiver id tag lets onEventLanmeTro and onEventSignMultiPatientOrders ignore
        // responses meant for other screens.
        request.setTargetReceiverId(getFragmentContext().getReceiverId()).postRequestAsync();
    }

    /**
     * If any selected order needs RTS, it opens the summary screen with REQUEST_FAC_PREFERENCES,
     * so a RESULT_OK from that screen also closes this one. Otherwise it goes straight to the sign
     * dialog.
     */
    public void lanmeTro() {
        if (hasOrdersNeedingRts()) {
            ArrayList<Order> orders = orderModel.getSelectedItems();
            hostActivity.replaceFragment(LanmeTroSummaryFragment.newInstance(
                    this.hostActivity,
                    this,
                    REQUEST_FAC_PREFERENCES,
                    resident,
                    orders,
                    orders.size(),
                    1,
                    includeSigned,
                    signSource,
                    signSourceId,
                    residentFacIds,
                    isOneSignature));
        } else {
            showSignDialog();
        }
    }

    /**
     * Returns true at the first selected order whose needsRTS is true; returns false when nothing
     * is selected.
     */
    private boolean hasOrdersNeedingRts() {
        for (Order selectedOrder : orderModel.getSelectedItems()) {
            if (selectedOrder.needsRTS()) {
                return true;
            }
        }
        return false;
    }

    private void showSignDialog() {
        // The dialog is registered with the host activity after showing, and it calls
        // onSignAuthenticated once the user authenticates.
        Dialog dialog = OrderSelectionDialogs.createSelectionDialog(hostActivity, residentFacIds, false, this::onSignAuthenticated);
        dialog.show();
        hostActivity.addDialog(dialog);
    }

    /**
     * Swipe-to-refresh handler. Requesting again and rebinding lets the labels read from this
     * fragment update.
     */
    private void refresh() {
        requestOrdersToSign();
        this.binding.setFragment(this);
    }

    private void requestOrdersToSign() {
        // The loading state (1) appears only when nothing is on screen and the swipe indicator is
        // not already showing progress.
        if (!this.binding.refreshLayout.isRefreshing() && isListEmpty(allOrders)) {
            showMessage(1);
        }

        // includeDischarged is used only by the single-patient request; the multi-resident request
        // does not take it.
        boolean includeDischarged = OrderPermissions.anyDischargeOrderEnabled(residentFacIds);
        PccRawBaseRequest request;

        if (isOneSignature) {
            // Joins the client ids with commas; for example, residents with client ids 12 and 40
            // give "12,40".
            String residentIds = residents.stream().map(PatientOrdersListFragment::residentIdString).collect(Collectors.joining(","));
            request = new OrdersToSignForResidents(residentIds, signSource, signSourceId);
        } else {
            request = new OrdersToSign(resident.getClientId(), includeDischarged, includeSigned, signSource);
        }

        request.setTargetReceiverId(getFragmentContext().getReceiverId()).postRequestAsync();
    }

    private static String residentIdString(Resident res) {
        return String.valueOf(res.getClientId());
    }

    private void showMessage(int code) {
        showStatusMessage(code, null);
    }

    /**
     * The states used in this code are 1 before loading with no orders shown, 2 when the list has
     * orders, and 3 with a message when the list is empty or the load failed.
     */
    private void showStatusMessage(int state, CharSequence text) {
        ViewUtils.updateVisibilityFromViews(state, binding.header, binding.toolbarInclude, text);
    }

    /**
     * In one-signature mode only orders that pass NON_NARCOTIC_WITH_ID count, the same subset
     * selectAllOrders touches, so the select-all label flips once that subset is fully selected.
     */
    private int countSelectableOrders() {
        return isOneSignature ? (int) visibleOrders.stream().filter(NON_NARCOTIC_WITH_ID).count() : visibleOrders.size();
    }

    /**
     * Any selection marks the screen as having unsaved work, using the alert text; an empty
     * selection clears the mark. It is called after every load and every selection change.
     */
    private void handleBackNavigation() {
        if (!orderModel.getSelectedItems().isEmpty()) {
            markUnsavedWork(getString(R.string.unsaved_work_alert_text));
        } else {
            clearUnsavedWork();
        }
    }

    /**
     * Has the DialogInterface.OnClickListener shape; it is used after non-local sign errors, so
     * closing the error dialog closes the screen with RESULT_OK.
     */
    private void onUnsavedDialogConfirm(DialogInterface dialog, int i) {
        postResult(Activity.RESULT_OK, null);
    }

    /**
     * Hands the list to the model, which is the adapter, and switches the status view; an empty
     * list shows messageText with state 3.
     */
    private void updateOrderList(List<Order> orders, CharSequence messageText) {
        orderModel.setItems(orders);
        if (orders.isEmpty()) {
            showStatusMessage(3, messageText);
        } else {
            showMessage(2);
        }
    }

    private void onBackClicked(View v) {
        hostActivity.onBackPressed();
    }

    /**
     * Rebuilds visibleOrders from allOrders. Unless skipSelectionAdjustment is set, it first
     * resets each order's selection: in one-signature mode orders that can be bulk-signed are
     * preselected, and in single-patient mode every order is cleared. It then filters by the
     * spinner index, sorts with BY_FACILITY_ID and, in one-signature mode, inserts resident header
     * rows.
     */
    private void rebuildFilteredOrders(boolean skipSelectionAdjustment) {
        // Cleared even when allOrders is empty, so old rows disappear and the empty message shows.
        visibleOrders.clear();
        if (!isListEmpty(allOrders)) {

            if (!skipSelectionAdjustment) {
                for (Order order : allOrders) {
                    order.setSelected(isOneSignature && order.canBulkSignCsOrder());
                }
            }

            Predicate<Order> predicate;
            switch (filterIndex) {
                case FILTER_ALL:
                    predicate = ALL;
                    break;
                case FILTER_PRESCRIBED:
                    predicate = PRESCRIBER_ENTERED;
                    break;
                case FILTER_ENTERED:
                    predicate = PHONE_OR_VERBAL;
                    break;
                case FILTER_DISCHARGED:
                    predicate = DISCHARGE;
                    break;
                default:
                    // Unknown filter index
                    predicate = ALL.negate();
                    break;
            }

            Stream<Order> stream = allOrders.stream().filter(predicate);
            // The header grouping that follows walks this sorted list and starts a new header
            // whenever the Resident object changes.
            visibleOrders.addAll(stream.sorted(BY_FACILITY_ID).collect(Collectors.toList()));
            if (isOneSignature) {
                groupOrdersByResident();
            }
        }
        updateOrderList(visibleOrders, getString(R.string.no_orders_to_sign));
    }

    /**
     * Gathers the physOrderIds from every client's error list in each SignOrderError. It then
     * returns the orders in allOrders whose sign id is in that set, keeping allOrders order. A
     * null error list gives an empty result. Example: errors that name ids 7 and 9 return the two
     * orders with those ids.
     */
    private List<Order> findFailedOrders(List<SignOrderError> errorList) {
        List<Order> failedOrders = new ArrayList<>();
        if (errorList != null) {
            Set<Integer> failedOrderIds = new HashSet<>();
            for (SignOrderError errorDetails : errorList) {
                if (errorDetails.getClientOrderErrors() != null) {
                    for (List<SignOrderError.OrderError> orderErrors : errorDetails.getClientOrderErrors().values()) {
                        for (OrderError error : orderErrors) {
                            failedOrderIds.add(error.getPhysOrderId());
                        }
                    }
                }
            }
            for (Order order : allOrders) {
                // Uses the same id rule as collectOrderIds and buildSignRequests, so ids match the
                // ones that were sent: for an admin order, the first administrative order's
                // physOrderId, otherwise orderId.
                final Integer orderId = order.isAdminOrder() ? order.getAdministrativeOrders().get(0).getPhysOrderId() : order.getOrderId();
                if (failedOrderIds.contains(orderId)) {
                    failedOrders.add(order);
                }
            }
        }
        return failedOrders;
    }

    /**
     * Both order responses go into one handler, which casts to the right type based on
     * isOneSignature.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOrdersToSignForResidents(OrdersToSignForResidents.Response response) {
        handleOrdersResponse(response);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOrdersToSign(OrdersToSign.Response response) {
        handleOrdersResponse(response);
    }

    /**
     * After the receiver id check, it replaces allOrders with a new list and fills it from the
     * response. It refreshes the facility ids, drops unusable orders, and rebuilds the visible
     * list with selection reset. It then stops the swipe indicator and updates the unsaved-work
     * mark. On failure allOrders stays empty, so the next onResume requests again.
     */
    private void handleOrdersResponse(PccStatusResponse response) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }

        // A new list is made even on failure, so no later step sees orders from the previous load.
        allOrders = new ArrayList<>();

        if (response.isSuccess()) {
            setSpinnerEnabled(binding.spinner, true);
            if (isOneSignature) {
                OrdersToSignForResidents.Response orderResponse = (OrdersToSignForResidents.Response) response;
                if (isListEmpty(orderResponse.getOrders())) {
                    showStatusMessage(3, getString(R.string.no_orders_to_sign));
                }
                // The response list is cast to ArrayList here; filterOrdersByResident later
                // removes entries from it and may replace it.
                allOrders = (ArrayList<Order>) orderResponse.getOrders();

            } else {
                OrdersToSign.Response orderResponse = (OrdersToSign.Response) response;
                if (isListEmpty(orderResponse.getResidents()) || isListEmpty(orderResponse.getResidents().get(0).getOrders())) {
                    showStatusMessage(3, getString(R.string.no_orders_to_sign));
                }
                // In single-patient mode the response residents replace this.residents. The first
                // one's orders are copied onto the held resident, which stays the object used by
                // the header and by later requests.
                residents = orderResponse.getResidents();
                resident.setOrders(!isListEmpty(residents) ? residents.get(0).getOrders() : null);

                if (!isListEmpty(resident.getOrders())) {
                    allOrders.addAll(resident.getOrders());
                }
            }
            // The facility ids are recomputed before rebuilding, since isSignEnabled and the sign
            // dialog read them.
            collectResidentFacIds();
            filterOrdersByResident();
        } else {
            showStatusMessage(3, getString(R.string.sign_order_network_error));
        }
        // Only a successful response enables the spinner; after a failure it stays as onResume
        // left it, which is disabled.
        rebuildFilteredOrders(false);
        binding.refreshLayout.setRefreshing(false);
        binding.setFragment(this);
        handleBackNavigation();
    }

    /**
     * Runs on the main thread. Emptying allOrders makes onResume request the list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOrderChanged(OrderChangedEvent event) {
        // allOrders stays null in single-patient mode until a load sets it, hence the check.
        if (allOrders != null) {
            allOrders.clear();
        }
    }

    /**
     * Result of the single-patient sign request. Success closes the screen with RESULT_OK. Failure
     * shows the host's error dialog and leaves the screen and its selection in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLanmeTro(LanmeTro.Response response) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }

        hostActivity.hideProgress();
        if (response.isSuccess()) {
            postResult(Activity.RESULT_OK, null);
        } else {
            hostActivity.showErrorDialog(response);
        }
    }

    /**
     * Success with no per-order errors closes the screen. A partial success shows
     * OneSignatureErrorDialogFragment with the failed orders, allOrders.size() as the total and
     * the successful count. Because this fragment is the dialog's dismiss listener, closing the
     * dialog posts RESULT_OK through onDismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSignMultiPatientOrders(SignMultiPatientOrders.Response response) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }

        hostActivity.hideProgress();
        if (response.isSuccess()) {
            if (isListEmpty(response.getOrderErrorList())) {
                postResult(Activity.RESULT_OK, null);
            } else {
                List<Order> failedOrders = findFailedOrders(response.getOrderErrorList());
                OneSignatureErrorDialogFragment dialog = OneSignatureErrorDialogFragment.newInstance(hostActivity, failedOrders, allOrders.size(), response.getSuccessfulCount());
                dialog.setDismissListener(this);
                dialog.show(getFragmentManager(), null);
            }
        } else {
            // 403 and 401 show a plain error dialog and keep the screen open. Other non-local
            // errors close the screen once their dialog is confirmed. Local errors, or a null
            // status, only show the error.
            if (response.httpStatusCode == HttpURLConnection.HTTP_FORBIDDEN || response.httpStatusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                hostActivity.showErrorDialog(response);
            } else {
                //if it's not a local error show a dialog with the error message and post the result on exit
                if (response.status != null && !response.status.isLocalError()) {
                    hostActivity.showErrorWithListener(response, this::onUnsavedDialogConfirm);
                } else {
                    hostActivity.showError(response);
                }
            }
        }
    }

    /**
     * Keeps the selection order; for example, an admin order whose first administrative order has
     * physOrderId 31, followed by a regular order with orderId 8, gives [31, 8].
     */
    private List<Integer> collectOrderIds(ArrayList<Order> orders) {
        ArrayList<Integer> orderIds = new ArrayList<>();
        for (Order order : orders) {
            orderIds.add(order.isAdminOrder() ? order.getAdministrativeOrders().get(0).getPhysOrderId() : order.getOrderId());
        }
        return orderIds;
    }

    /**
     * Makes one SignOrderRequest for each run of consecutive orders that share a facility id. Each
     * request holds a map from resident client id to that resident's order ids. Example: orders at
     * facilities 5, 5 and 9 give two requests, facility 5 with two ids and facility 9 with one. A
     * facility that appears again after a different one gets another request. No orders gives an
     * empty list.
     */
    private List<SignOrderRequest> buildSignRequests(ArrayList<Order> orders) {
        List<SignOrderRequest> requests = new ArrayList<>();
        Map<Integer, List<Integer>> orderMap = new ArrayMap<>();

        // -1 means no facility has been seen yet, so the first order never sends an empty map.
        int lastFacId = -1;
        for (Order order : orders) {
            if (lastFacId != -1 && lastFacId != order.getResident().getFacId()) {
                requests.add(new SignOrderRequest(lastFacId, orderMap));
                orderMap = new ArrayMap<>();
            }
            lastFacId = order.getResident().getFacId();

            // computeIfAbsent creates one list per resident within a batch, so later orders of the
            // same resident add to that list.
            List<Integer> residentOrders = orderMap.computeIfAbsent(order.getResident().getClientId(), listId -> newOrderList(listId));
            final Integer orderId = order.isAdminOrder() ? order.getAdministrativeOrders().get(0).getPhysOrderId() : order.getOrderId();
            residentOrders.add(orderId);
        }

        if (lastFacId != -1) {
            requests.add(new SignOrderRequest(lastFacId, orderMap));
        }
        return requests;
    }

    /**
     * The key is ignored; each call returns a new empty list.
     */
    private static List newOrderList(Integer listId) {
        return new ArrayList();
    }

    /**
     * Removes orders with a null composite id. In one-signature mode it also drops orders whose
     * client id matches no resident. It attaches the matching Resident object to each kept order
     * and preselects the ones that can be bulk-signed. The attached resident drives header
     * grouping and buildSignRequests. An empty or null allOrders is left as it is.
     */
    private void filterOrdersByResident() {
        if (!isListEmpty(allOrders)) {
            allOrders.removeIf(PatientOrdersListFragment::hasNoCompositeId);

            if (isOneSignature) {
                // Keyed by client id; if two residents share a client id, the later one wins.
                SparseArray<Resident> residentSparseArray = new SparseArray<>();
                for (Resident resident : residents) {
                    residentSparseArray.put(resident.getClientId(), resident);
                }

                ArrayList<Order> filteredOrders = new ArrayList<>();
                for (Order order : allOrders) {
                    Resident relatedResident = residentSparseArray.get(order.getClientId());
                    if (relatedResident != null) {
                        order.setResident(relatedResident);
                        order.setSelected(order.canBulkSignCsOrder());
                        filteredOrders.add(order);
                    }
                }
                allOrders = filteredOrders;
            }
        }
    }

    private static boolean hasNoCompositeId(Order order) {
        return (order.getCompositeId() == null);
    }

    /**
     * Adds a header row from oneSignatureResidentHolder before each run of orders that share a
     * Resident object, compared by reference. Example: orders of residents A, A, B become [header
     * A, A1, A2, header B, B1]. The result replaces visibleOrders, so the adapter receives the
     * list with the headers in it.
     */
    private void groupOrdersByResident() {
        ArrayList<Order> groupedOrders = new ArrayList<>();
        Resident currentResident = null;

        for (Order order : visibleOrders) {
            if (order.getResident() != currentResident) {
                groupedOrders.add(Order.oneSignatureResidentHolder(order.getResident()));
                currentResident = order.getResident();
            }
            groupedOrders.add(order);
        }
        visibleOrders = groupedOrders;
    }

    /**
     * Callback of the resident detail request made in accept; it opens the patient chart only when
     * the flag is true.
     */
    private void openResidentChart(ResidentApi.ResidentDetail.Response response, boolean setupFromCachedResident) {
        if (setupFromCachedResident) {
            PatientChartFragment fragment = PatientChartFragment.newInstance(response.getResident(), false);
            hostActivity.replaceFragment(fragment);
        }
    }

    /**
     * In one-signature mode it builds a sectioned adapter on orderList with a pinned header;
     * otherwise it builds a single adapter on recycler, using the held resident's facility. Each
     * adapter is both the SelectableAdapter and the OrderSelectionModel, so both fields point to
     * one object. It relies on onCreate having set the mode and the resident.
     */
    private void setupViews() {
        binding.setFragment(this);
        binding.summary.bind(hostActivity, resident);

        SelectableAdapter<?> tmpAdapter;
        OrderSelectionModel<Order> model;

        if (isOneSignature) {
            SectionedOrderAdapter adapter = new SectionedOrderAdapter(hostActivity);
            tmpAdapter = adapter;
            model = adapter;
            adapter.setHeaderLayoutId(R.layout.list_section_header_category);

            adapter.setOrderClickListener(this);
            tmpAdapter.setItemClickListener(this);
            adapter.setSelectionListener(this);
            adapter.setStrikeListener(this);

            binding.orderList.setLayoutManager(new LinearLayoutManager(hostActivity));
            binding.orderList.setPinnedHeaderView(adapter.createHeaderView(binding.orderList));
            binding.orderList.setAdapter(tmpAdapter);
        } else {
            SingleOrderAdapter adapter = new SingleOrderAdapter(hostActivity, resident.getFacId());
            tmpAdapter = adapter;
            model = adapter;
            adapter.setSelectionListener(this);
            tmpAdapter.setItemClickListener(this);
            adapter.setStrikeListener(this);
            binding.recycler.setLayoutManager(new LinearLayoutManager(hostActivity));
            binding.recycler.setAdapter(tmpAdapter);
        }

        adapter = tmpAdapter;
        orderModel = model;

        FilterSpinnerAdapter<String> spinnerAdapter = new FilterSpinnerAdapter<String>(hostActivity,
                PEApplication.getInstance().getResources().getStringArray(R.array.patient_order_filter),
                null);
        binding.spinner.setAdapter(spinnerAdapter);
        // Falls back to the first filter entry when the index is INVALID_POSITION.
        binding.spinner.setSelection(filterIndex == ListView.INVALID_POSITION ? 0 : filterIndex);

        // A boolean resource decides whether swiping may trigger refresh.
        binding.refreshLayout.setEnabled(PEApplication.getInstance().getResources().getBoolean(R.bool.ability_to_refresh_by_swiping));
        binding.refreshLayout.setColorSchemeResources(R.color.darkPrimaryColorIcon, R.color.primaryColor, R.color.lightPrimaryColor);
        binding.refreshLayout.setOnRefreshListener(this::refresh);

        // Passing true keeps the selection flags already set on the orders, for example by
        // filterOrdersByResident or before the view was recreated.
        rebuildFilteredOrders(true);
    }

    /**
     * The HashSet keeps each facility once; the list order follows the set's iteration order.
     */
    private void collectResidentFacIds() {
        residentFacIds.clear();
        HashSet<Integer> uniqueFacIds = new HashSet<>();
        for (Resident resident : residents) {
            uniqueFacIds.add(resident.getFacId());
        }
        residentFacIds.addAll(uniqueFacIds);
    }

    private void setupToolbar() {
        // A multi-pane single-patient screen gets a toolbar without a navigation button and a
        // centred spinner. Otherwise the navigation button goes back, and it shows a clear icon in
        // a detail pane.
        if (hostActivity.isMultiPane() && !isOneSignature) {
            binding.toolbar.setup(hostActivity, false, null, false, null);
            ((RelativeLayout.LayoutParams) binding.spinner.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);

        } else {
            binding.toolbar.setup(hostActivity, false, null, true, isDetailPane() ? R.drawable.ic_clear_white_24dp : null)
                    .setNavigationOnClickListener(this::onBackClicked);
        }
        // The status text acts as the select-all / unselect-all toggle.
        binding.statusText.setOnClickListener(v -> onSelectAllClicked((TextView) v, v));
    }

    private void onSelectAllClicked(TextView v, View view) {
        // Selects all when the visible label equals the select-all text, ignoring case; otherwise
        // it unselects. The rebind then recomputes the label through getSelectAllLabel.
        selectAllOrders(v.getText().toString().equalsIgnoreCase(getString(R.string.select_all_btn)));
        this.binding.setFragment(this);
    }

    /**
     * Sets the flag directly on the Order objects, then notifies the adapter. In one-signature
     * mode only orders that pass NON_NARCOTIC_WITH_ID are touched, and every other item keeps its
     * state.
     */
    private void selectAllOrders(boolean selectedStatus) {
        List<Order> modelOrders;
        //in one signature mode, narcotic orders should not be included in select all
        if (isOneSignature) {
            modelOrders = visibleOrders.stream().filter(NON_NARCOTIC_WITH_ID).collect(Collectors.toList());
        } else {
            modelOrders = new ArrayList<>(visibleOrders);
        }
        for (Order order: modelOrders) {
            order.setSelected(selectedStatus);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflation comes first because setupViews and setupToolbar both use the binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_patient_orders_list, parent, false);
        setupViews();
        setupToolbar();
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The residents are read back here under the key that newInstance used, and the first one
        // becomes resident.
        getFragmentContext().setEnabled(true);

        Resident[] residentHolder = (Resident[]) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.RESIDENTS);
        if (residentHolder != null) {
            residents.addAll(Arrays.asList(residentHolder));
        }
        if(!isListEmpty(residents)) {
            resident = residents.get(0);
        }
        isOneSignature = this.getArguments().getBoolean(UniqueKeys.KEY_ONE_SIGNATURE);

        includeSigned = this.getArguments().getBoolean(UniqueKeys.KEY_INCLUDE_SIGNED, false);
        signSource = this.getArguments().getString(UniqueKeys.KEY_SIGN_SOURCE);
        signSourceId = this.getArguments().getString(UniqueKeys.KEY_SIGN_SOURCE_ID);


        // Both outcomes leave allOrders empty, either as a new list or as null, so onResume
        // requests orders.
        if (isOneSignature || !isListEmpty(resident.getOrders())) {
            allOrders = new ArrayList<>();
        }

        // The facility ids are computed from the residents passed in, so permission checks work
        // before the first response arrives.
        collectResidentFacIds();
        filterOrdersByResident();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when no orders are held: on first display, after a failed load, or after
        // onEventOrderChanged cleared the list. The spinner stays disabled until a successful
        // response enables it.
        if (isListEmpty(allOrders)) {
            requestOrdersToSign();
            setSpinnerEnabled(binding.spinner, false);
        }
    }

    public boolean isOneSignatureMode() {
        return isOneSignature;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                // Selections are ignored while no orders are loaded, and when the index equals the
                // current filter; the Spinner's initial callback with the preset index is ignored
                // the same way.
                if (isListEmpty(allOrders)) {
                    return;
                }
                if (index != filterIndex) {
                    filterIndex = index;
                    rebuildFilteredOrders(false);
                    binding.setFragment(PatientOrdersListFragment.this);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    public String getSignButtonText() {
        int selectionCount = orderModel.getSelectedItems().size();
        // totalCount counts visible orders that pass HAS_ID. In one-signature mode the plural form
        // follows the total and shows "selected of total"; for example, 3 of 10 picks the quantity
        // 10 with the arguments 3 and 10. Single mode picks the plural by the selection count.
        int totalCount = (int) visibleOrders.stream().filter(HAS_ID).count();
        return isOneSignature ? getResources().getQuantityString(R.plurals.sign_orders_one_signature_btn, totalCount, selectionCount, totalCount)
                : getResources().getQuantityString(R.plurals.sign_orders_btn, selectionCount, selectionCount);
    }

    public String getSelectAllLabel() {
        int selectionCount = orderModel.getSelectedItems().size();
        int totalCount = countSelectableOrders();
        // Shows unselect-all once the selection count reaches the selectable count; with zero
        // selectable orders it always shows select-all.
        return getString(totalCount != 0 && selectionCount >= totalCount ? R.string.unselect_all_btn : R.string.select_all_btn);
    }

    //start order detail
    @Override
    public void onItemClick(View v, int position) {
        // Taps are ignored while a refresh runs.
        if (binding.refreshLayout.isRefreshing()) {
            return;
        }
        List<Order> orders = visibleOrders;
        int index = position;
        PEBaseActivity context = hostActivity;
        Resident currentResident = resident;
        boolean oneSignatureMode = false;

        // In one-signature mode the pager gets only the HAS_ID subset of visibleOrders. The tapped
        // item is found again in that subset, so its index is its place there rather than the
        // adapter position; an item missing from the subset gives -1.
        if (isOneSignature) {
            Order selectedOrder = ((SectionedOrderAdapter)adapter).getItem(position);
            List<Order> partialOrders = visibleOrders.stream().filter(HAS_ID).collect(Collectors.toCollection(ArrayList::new));
            orders = partialOrders;
            index = partialOrders.indexOf(selectedOrder);
            currentResident = selectedOrder.getResident();
            oneSignatureMode = true;
        }

        OrderDetailPagerFragment fragment = OrderDetailPagerFragment.newInstance(context, currentResident, orders, index, true, oneSignatureMode);
        hostActivity.replaceFragment(fragment);

    }

    /**
     * Requires the mark-all-for-review permission in at least one of the residents' facilities and
     * at least one visible row.
     */
    public boolean isSignEnabled() {
        return OrderPermissions.anyCanMarkAllForReview(residentFacIds) && !visibleOrders.isEmpty();
    }

    /**
     * Value callback from the sectioned adapter. An item with no order id but a resident opens
     * that resident's chart through a ResidentDetail request. Any other item shows the
     * one-signature-not-enabled alert.
     */
    @Override
    public void accept(Order order) {
        if (order.getOrderId() == null && order.getResident() != null) {
            new StatusRequestHandler<>(hostActivity,
                    new ResidentApi.ResidentDetail.ResidentDetailBuilder(order.getResident().getClientId()).build(),
                    this::openResidentChart).execute();
        } else {
            Dialog dialog = createAlertDialog(hostActivity, null, getString(R.string.one_signature_not_enabled_for_order),
                    getString(R.string.ok), null, null, null);
            hostActivity.addDialog(dialog);
            dialog.show();
        }
    }

    /**
     * Each change updates the unsaved-work mark and rebinds, so the sign button and select-all
     * labels are recomputed.
     */
    @Override
    public void onSelectionChanged(Order order, boolean selected) {
        handleBackNavigation();
        binding.setFragment(this);
    }

    /**
     * Closing the partial-failure dialog closes this screen with RESULT_OK, but only while the
     * fragment is still alive.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (isFragmentAlive()) {
            postResult(Activity.RESULT_OK, null);
        }
    }

    /**
     * True only when at least one selectable order is visible and no refresh is running.
     */
    public boolean canRefresh() {
        boolean hasOrders = countSelectableOrders() > 0;
        return !binding.refreshLayout.isRefreshing() && hasOrders;
    }

    @Override
    public void onStrikeOut(Order order) {
        // Opens the strike-out screen with request code 2 and the held resident; onActivityResult
        // below acts only on REQUEST_FAC_PREFERENCES.
        hostActivity.replaceFragment(StrikeOutOrderFragment.newInstance(this.hostActivity, this, 2, resident, order));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FAC_PREFERENCES) {
            postResult(Activity.RESULT_OK, null);
        }
    }

    /**
     * The local variable holds whether the selection is empty; the method returns true when some
     * order is selected and no refresh is running.
     */
    public boolean hasSelection() {
        boolean hasSelection = isListEmpty(orderModel.getSelectedItems());
        return !binding.refreshLayout.isRefreshing() && !hasSelection;
    }
}
