/*
 * Shows the orders about to be signed and sends the signature, in either the per patient workflow
 * or the one signature (multi patient) workflow, chosen by an argument. On start it requests the
 * current facility date and time. In the per patient path, that response triggers a reload of the
 * orders to sign, and the server's copies replace the passed-in orders wherever their composite
 * ids match. The sign button checks ready-to-sign marks and opens an authentication dialog, and
 * onAuthenticated then posts either a per patient or a multi patient sign request. EventBus
 * handlers drop responses meant for other receiver ids and finish by posting RESULT_OK to the
 * target fragment or by showing an error dialog.
 */
package com.norsatix.peandroid.ui.lanmetro;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.common.base.Joiner;
import com.norsatix.android.network.api.PccRawBaseRequest;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.login.model.MedicalProfessional;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.AdministrativeOrder;
import com.norsatix.peandroid.api.order.model.AuthenticationRequest;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.order.model.SignOrderError;
import com.norsatix.peandroid.api.order.model.SignOrderRequest;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.api.resident.model.FacilityDateTime;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import pe.prinotix.LanmeTroFragmentBinding;
import pe.mitavel.base.AuthenticationResult;
import pe.mitavel.base.OrderSelectionDialogs;
import pe.mitavel.base.StyledTextBuilder;
import pe.torranor.SessionState;
import pe.solrovan.UniqueKeys;
import org.greenrobot.eventbus.Subscribe;
import pe.zenberix.OrderPermissions;
import pe.lanmetro.FacilityOrderAdapter;
import pe.calnovan.DateUtils;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;

/**
 * <pre>
 *
 * This fragment shows the orders that will be signed, both for the one signature
 * workflow and for the per patient Sign Order workflow.
 *
 * </pre>
 */
public class LanmeTroSummaryFragment extends PEBaseFragment
        implements OrderSummaryAdapter.OnMarkListener, DialogInterface.OnDismissListener {
    /**
     * Resident and orders are handed over through the host activity's fragment value store, and
     * the scalar values go into the argument Bundle; onCreate reads both back. facIds is cast to
     * ArrayList, so passing any other List type throws ClassCastException. orderStartDate is
     * stored under ORDER_FILTER and orderEndDate under RESIDENT_FILTER, and onCreate reads them
     * into orderFilter and residentFilter respectively.
     */
    public static LanmeTroSummaryFragment newInstance(PEBaseActivity hostActivity,
                                                        Fragment target, int requestCode,
                                                        Resident resident, List<Order> orders,
                                                        int unsignedCount, int action,
                                                        boolean showAll, String orderStartDate, String orderEndDate,
                                                        List<Integer> facIds, boolean isOneSignatureWorkflow) {
        LanmeTroSummaryFragment f = new LanmeTroSummaryFragment();
        final Bundle args = new Bundle();

        hostActivity.setFragmentValue(f, UniqueKeys.Values.RESIDENT, resident);
        hostActivity.setFragmentValue(f, UniqueKeys.Values.ORDERS, orders);
        args.putInt(UniqueKeys.UNSIGNED_COUNT, unsignedCount);
        args.putInt(UniqueKeys.WORKFLOW_TYPE, action);
        args.putBoolean(UniqueKeys.SHOW_ALL_ORDERS, showAll);
        args.putString(UniqueKeys.ORDER_FILTER, orderStartDate);
        args.putString(UniqueKeys.RESIDENT_FILTER, orderEndDate);
        args.putIntegerArrayList(UniqueKeys.FACILITY_IDS, (ArrayList<Integer>) facIds);
        args.putBoolean(UniqueKeys.ONE_SIGNATURE_WORKFLOW, isOneSignatureWorkflow);

        f.setArguments(args);
        f.setTargetFragment(target, requestCode);
        return f;
    }

    private Resident resident;
    /**
     * Starts as the orders selected on the previous screen and is replaced by the server's fresh
     * copies after each orders-to-sign response; this list is what gets signed.
     */
    private List<Order> orders = new ArrayList<>();
    private LanmeTroFragmentBinding binding;

    /**
     * workflow type; the ready-to-sign checks only apply to type 1
     */
    private int workflowType;
    /**
     * unsigned orders count for a single resident
     */
    private int unsignedCount;
    private boolean showAllOrders;
    private String residentFilter;
    private String orderFilter;
    /**
     * Computed once in onCreate from the initial orders, and decides whether prescriber and
     * supervisor info appear in the per patient header.
     */
    private boolean needsReadyToSign;
    private boolean isOneSignature;
    private List<Integer> facilityIds = new ArrayList<>();
    /**
     * Maps a facility id to text of the form 'on <Mon dd, yyyy> at <HH:mm>.'. It stays empty until
     * a date time response arrives. While it is empty, onStart requests the date time again and
     * buildHeaderText returns null.
     */
    private SparseArray<String> facilityDateTimes = new SparseArray<>();
    /**
     * setupAdapters creates only one of these two adapters, depending on isOneSignature, so the
     * other stays null.
     */
    private OrderSummaryAdapter perPatientAdapter;
    private FacilityOrderAdapter oneSignatureAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getFragmentContext().setEnabled(true);
        resident = (Resident) hostActivity.getFragmentExtra(this, UniqueKeys.Values.RESIDENT);
        // Unchecked cast of whatever newInstance stored under ORDERS.
        orders = (List<Order>) hostActivity.getFragmentExtra(this, UniqueKeys.Values.ORDERS);
        showAllOrders = getArguments().getBoolean(UniqueKeys.SHOW_ALL_ORDERS, false);
        orderFilter = getArguments().getString(UniqueKeys.ORDER_FILTER);
        unsignedCount = getArguments().getInt(UniqueKeys.UNSIGNED_COUNT);
        // Defaults to 1 when the argument is absent, and type 1 is the only one for which
        // ready-to-sign checks apply.
        workflowType = getArguments().getInt(UniqueKeys.WORKFLOW_TYPE, 1);
        isOneSignature = getArguments().getBoolean(UniqueKeys.ONE_SIGNATURE_WORKFLOW);
        // Must run after orders and workflowType are read, because hasOrdersNeedingRts reads both.
        needsReadyToSign = hasOrdersNeedingRts();
        facilityIds = getArguments().getIntegerArrayList(UniqueKeys.FACILITY_IDS);
        residentFilter = getArguments().getString(UniqueKeys.RESIDENT_FILTER);
    }

    @Override
    public String getScreenName() {
        return isOneSignature ? "One Signature Sign Order Summary" : "Sign Order Summary";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_orders_summary, container,
                false);

        // Adapters are set up before the header, and setupAdapters also binds this fragment to the
        // layout.
        setupAdapters();
        setupHeader();

        return binding.getRoot();
    }

    private void setupAdapters() {
        binding.setFragment(this);

        if (isOneSignature) {
            // In the one signature workflow, orders can span facilities and are shown under
            // section headers, with a pinned header view built by the same adapter.
            oneSignatureAdapter = new FacilityOrderAdapter(hostActivity,
                    R.layout.list_item_order_summary_one_signature, 4);
            oneSignatureAdapter.setHeaderLayoutId(R.layout.list_section_header_subsection);

            binding.pinnedHeaderList.setAdapter(oneSignatureAdapter);
            binding.pinnedHeaderList.setLayoutManager(new LinearLayoutManager(hostActivity));
            binding.pinnedHeaderList.setPinnedHeaderView(oneSignatureAdapter.createHeaderView(
                    binding.pinnedHeaderList));
        } else {
            // The third argument tells the adapter whether ready-to-sign marking applies; mark
            // taps come back through onMark.
            perPatientAdapter = new OrderSummaryAdapter(hostActivity,
                    resident.getFacId(), hasOrdersNeedingRts());
            perPatientAdapter.setMarkListener(this);

            binding.ordersList.setLayoutManager(new LinearLayoutManager(hostActivity));
            binding.ordersList.setAdapter(perPatientAdapter);
        }
    }

    private void setupHeader() {
        binding.actionBar.setup(hostActivity, false, null,
                true, null)
                         .setNavigationOnClickListener(view -> onNavigationClick(view));
        // With three orders the plural title receives 3 as its count; one order, or none, uses the
        // single title.
        if (orders.size() > 1) {
            binding.toolbarTitle
                    .setText(getString(R.string.sign_order_summary_title_plural, orders.size()));
        } else {
            binding.toolbarTitle.setText(getString(R.string.sign_order_summary_title_single));
        }

        com.appdynamics.eumagent.runtime.b.x(binding.signButton, view -> onSignClick(view));
    }

    private void onNavigationClick(View view) {
        hostActivity.onBackPressed();
    }

    private void onSignClick(View view) {
        onSignPressed();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Called when the one signature error dialog closes. The alive check avoids posting a
        // result after the fragment is gone, and the result is RESULT_OK even though some orders
        // failed.
        if (!isFragmentAlive()) {
            return;
        }

        postResult(Activity.RESULT_OK, null);
    }

    private void onErrorDismissed(DialogInterface dialog, int which) {
        // A server error from the multi patient sign also ends the screen with RESULT_OK once the
        // user acknowledges it.
        postResult(Activity.RESULT_OK, null);
    }

    private void onNetworkErrorDismissed(DialogInterface dialog, int which) {
        // After a network error the screen goes back instead of posting a result.
        hostActivity.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The date time is requested only while none is stored, so starting again after a
        // successful load does not repeat the request.
        if (facilityDateTimes.size() == 0) {
            requestCurrentDateTime();
        }
    }

    /**
     * Returns null until a date time is stored. Otherwise it builds styled text starting with the
     * summary sentence. In the per patient case it adds the patient name and id line and the
     * facility date time. When ready-to-sign applies and a professional is found for the
     * resident's facility, it also adds prescriber info and, if present, supervisor info.
     */
    public CharSequence buildHeaderText() {
        if (facilityDateTimes.size() == 0) {
            return null;
        }
        String msg;
        MedicalProfessional prof = SessionState.getInstance()
                                               .findProfessional(resident.getFacId());
        // An empty name is used when no professional is found for the resident's facility.
        String professionalName = prof != null ? prof.getDisplayName() : "";
        final StyledTextBuilder b = new StyledTextBuilder(hostActivity);

        if (isOneSignature) {
            // Both the plural quantity and the single format argument are the selected order
            // count.
            msg = getResources()
                    .getQuantityString(R.plurals.sign_order_header_no_auth_one_signature,
                            orders.size(), orders.size());
        } else {
            // per patient
            msg = getResources()
                    .getQuantityString(R.plurals.sign_order_header_no_auth,
                            unsignedCount, professionalName, orders.size(), unsignedCount);
        }

        b.appendAppearance(msg, R.style.BodyTextPrimaryStyle);

        // per patient
        if (!isOneSignature) {
            b.append("\n")
             .appendStyled(
                     getString(R.string.sign_order_patient_name_id_format,
                             resident.getFormattedFullName(),
                             resident.getClientIdNumber()) + "\n",
                     R.style.SubTitlePrimaryStyle, ViewUtils.getFont(R.font.roboto_medium))
             .appendAppearance(facilityDateTimes.get(facilityDateTimes.keyAt(0)),
                     R.style.BodyTextPrimaryStyle);

            if (needsReadyToSign && prof != null) {
                b.appendStyled(getString(R.string.prescriber_info_format),
                        R.style.SubTitlePrimaryStyle, ViewUtils.getFont(R.font.roboto_medium))
                 .appendAppearance(prof.getPrescriberInfo(),
                         R.style.BodyTextPrimaryStyle);

                String supervisorInfo = prof.getSupervisorInfo();

                if (!TextUtils.isEmpty(supervisorInfo)) {
                    b.appendStyled(getString(R.string.supervisor_info_format),
                            R.style.SubTitlePrimaryStyle, ViewUtils.getFont(R.font.roboto_medium))
                     .appendAppearance(supervisorInfo, R.style.BodyTextPrimaryStyle);
                }
            }
        }

        return b;
    }

    public String getFirstFacilityDateTime() {
        // Returns an empty string rather than null while nothing is loaded.
        return facilityDateTimes.size() > 0 ?
                facilityDateTimes.get(facilityDateTimes.keyAt(0)) : "";
    }

    public boolean isOneSignatureWorkflow() {
        return isOneSignature;
    }

    @Override
    public void onMark(Order order) {
        // Progress stays visible until the mark response. On success it stays up through the order
        // reload, and handleOrdersResponse hides it.
        hostActivity.showProgress();
        new OrderApi.MarkOrderReadyToSign(resident.getClientId(),
                order.getOrderId()).setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMarkReadyToSign(OrderApi.MarkOrderReadyToSign.Response response) {
        // Responses are broadcast on the bus, so this check drops those posted for other
        // receivers.
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }

        if (response.isSuccess()) {
            // Reloads the orders so the newly marked state replaces the local copies.
            requestOrdersToSign();
        } else {
            hostActivity.hideProgress();
            String message = null;
            if (response.status != null && !TextUtils.isEmpty(response.status.messageDetails)) {
                message = response.status.messageDetails;
            }
            String title = null;
            if (response.status != null && !TextUtils.isEmpty(response.status.message)) {
                title = response.status.message;
            } else {
                title = getString(R.string.error_title);
            }

            // With no detail message, the title text becomes the dialog message and the dialog has
            // no title. Otherwise the status message is the title and the details are the body.
            if (message != null || title != null) {
                hostActivity.createAlertDialog(hostActivity,
                        message == null ? null : title,
                        message == null ? title : message,
                        getString(R.string.ok), null, null, null).show();
            }
        }
    }

    public boolean hasOrdersNeedingRts() {
        // Other workflow types return false without looking at the orders; in type 1, any order
        // needing ready-to-sign gives true.
        if (workflowType != 1) {
            return false;
        }

        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).needsRTS()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when some order needs ready-to-sign but is not yet marked. onSignPressed uses it to
     * block signing in the per patient flow.
     */
    public boolean hasUnmarkedRts() {
        if (workflowType != 1) {
            return false;
        }

        for (int i = 0; i < orders.size(); i++) {
            Order order = orders.get(i);
            if (order.needsRTS() && !order.markedRTS()) {
                return true;
            }
        }
        return false;
    }

    private void showOrderAuthDialog() {
        // The dialog receives the facility ids and the ready-to-sign flag, and reports the entered
        // credentials to onAuthenticated.
        Dialog dialog = OrderSelectionDialogs.createAuthDialog(hostActivity,
                facilityIds, hasOrdersNeedingRts(), this::onAuthenticated);
        dialog.show();
        hostActivity.addDialog(dialog);
    }

    /**
     * In the one signature workflow the orders can come from multiple facilities, so
     * FacilitiesCurrentDateTime is called to get the current date time of all the
     * selected facilities; for the per patient workflow ResidentCurrentDateTime is
     * called to get the current date time of the resident's facility.
     */
    private void requestCurrentDateTime() {
        hostActivity.showProgress();
        if (isOneSignature) {
            // Facility ids are joined with commas, so ids 12 and 40 are sent as "12,40".
            new ResidentApi.FacilitiesCurrentDateTime(Joiner.on(",").join(facilityIds))
                    .setTargetReceiverId(getFragmentContext().getReceiverId()).postRequestAsync();
        } else {
            new ResidentApi.ResidentCurrentDateTime(resident.getClientId()).setTargetReceiverId(getFragmentContext().getReceiverId())
                    .postRequestAsync();
        }
    }

    private void requestOrdersToSign() {
        // The discharge-order flag, derived from the selected facility ids, is passed to both
        // kinds of order request.
        boolean pocWithIntegration = OrderPermissions.anyDischargeOrderEnabled(facilityIds);

        if (isOneSignature) {
            new ResidentApi.ResidentsWithOrdersToSign(pocWithIntegration, residentFilter, orderFilter)
                    .setTargetReceiverId(getFragmentContext().getReceiverId()).postRequestAsync();
        } else {
            new ResidentApi.OrdersToSign(resident.getClientId(), pocWithIntegration, showAllOrders, orderFilter)
                    .setTargetReceiverId(getFragmentContext().getReceiverId()).postRequestAsync();
        }
    }

    ///////// Event Handlers ///////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResidentCurrentDateTime(ResidentApi.ResidentCurrentDateTime.Response response) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }

        SimpleDateFormat facilityFormat = DateUtils.getDateTimeFormat();
        // Uses US month names, and the quoted words are literal text around the formatted date and
        // time.
        SimpleDateFormat dueTimeFormat = new SimpleDateFormat("'on' MMM dd, yyyy 'at' HH:mm.",
                Locale.US);
        String date;

        if (response.isSuccess()) {
            // If parsing fails or the response failed, the device's current time is used instead,
            // so the header still shows a date.
            try {
                Date inDate = facilityFormat.parse(response.getDateTime());
                date = dueTimeFormat.format(inDate);
            } catch (Exception e) {
                date = dueTimeFormat.format(new Date());
            }
        } else {
            date = dueTimeFormat.format(new Date());
        }

        // Keyed by the resident's facility, which buildHeaderText later reads as the first key.
        facilityDateTimes.put(resident.getFacId(), date);

        // get the orders ready for sign
        requestOrdersToSign();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFacilitiesCurrentDateTime(ResidentApi.FacilitiesCurrentDateTime.Response response) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }

        // A failed response gives an empty list. facilityDateTimes then stays empty, so the header
        // stays null and onStart requests again.
        List<FacilityDateTime> dateTimes = response.isSuccess() ? response.getFacilityDateTimes()
                : new ArrayList<>();

        facilityDateTimes = buildFacilityDateTimes(dateTimes);
        hostActivity.hideProgress();

        // The adapter receives the facility date time map and is filled with the orders as passed
        // in; this path does not reload them from the server.
        oneSignatureAdapter.setFacilityNames(facilityDateTimes);
        oneSignatureAdapter.setItems(orders);
        // Rebinding the fragment makes the layout re-evaluate its expressions against the new date
        // times.
        binding.setFragment(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOrdersToSign(ResidentApi.OrdersToSign.Response response) {
        handleOrdersResponse(response, response.getResidents());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResidentsWithOrdersToSign(ResidentApi.ResidentsWithOrdersToSign.Response response) {
        handleOrdersResponse(response, response.getResidents());
    }

    /**
     * The response contains the residents with their latest orders from the server, but
     * only the orders that were selected by the user in the previous order list screen
     * are shown, in both workflows.
     */
    private void handleOrdersResponse(PccStatusResponse response, List<Resident> residents) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }

        // Progress is hidden even for failed responses.
        hostActivity.hideProgress();

        if (response.isSuccess() && !residents.isEmpty()) {
            // find orders by id
            LongSparseArray<Order> orderMap = new LongSparseArray<>();
            for (Resident r : residents) {
                for (Order ord : r.getOrders()) {
                    ord.setResident(r);
                    orderMap.put(ord.getCompositeId(), ord);
                }
            }

            List<Order> current = new ArrayList<>();
            for (Order order : orders) {
                Order tmp = orderMap.get(order.getCompositeId());

                if (tmp != null) {
                    current.add(tmp);
                }
            }

            // If none of the selected orders come back, the network error dialog sends the user
            // back.
            if (!PeStrings.isListEmpty(current)) {
                orders = current;

                if (isOneSignature) {
                    oneSignatureAdapter.setItems(current);
                } else {
                    perPatientAdapter.setItems(current);
                }
            } else {
                showNetworkError();
            }
        } else {
            showNetworkError();
        }

        // Only the per patient workflow creates this adapter, so the null check covers the one
        // signature case.
        if (perPatientAdapter != null) {
            perPatientAdapter.notifyDataSetChanged();
        }

        // refresh the data binding
        binding.setFragment(this);
    }

    /**
     * Event (callback) for signing "one signature" orders (i.e. multiple patients). We
     * have 3 possible results: no error, all errors, or some errors.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSignMultiPatientOrders(final OrderApi.SignMultiPatientOrders.Response response) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }

        // always hide progress bar
        hostActivity.hideProgress();

        // Success with an empty error list ends the screen. Otherwise the failed orders are shown
        // with the total and successful counts, and dismissing that dialog posts RESULT_OK through
        // onDismiss.
        if (response.isSuccess()) {
            if (PeStrings.isListEmpty(response.getOrderErrorList())) {
                postResult(Activity.RESULT_OK, null);
            } else {
                // we have error, let the user know
                List<Order> errorOrders = findErrorOrders(response.getOrderErrorList());
                OneSignatureErrorDialogFragment dialog =
                        OneSignatureErrorDialogFragment.newInstance(hostActivity, errorOrders,
                                orders.size(), response.getSuccessfulCount());
                dialog.setDismissListener(this);
                dialog.show(getFragmentManager(), null);
            }

            return;
        }

        // Authorization failures (401 or 403) show the activity's error dialog and post no result.
        if (response.httpStatusCode == 403 ||
                response.httpStatusCode == 401) {
            hostActivity.showErrorDialog(response);
            return;
        }

        // A missing status or a local error uses the plain error display; server errors post
        // RESULT_OK once dismissed.
        if (response.status == null || response.status.isLocalError()) {
            hostActivity.showError(response);
        } else {
            hostActivity.showErrorWithListener(response, (dialog, which) -> onErrorDismissed(dialog, which));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLanmeTro(final OrderApi.LanmeTro.Response response) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }

        hostActivity.hideProgress();

        // The per patient sign posts RESULT_OK only on success; failures show an error dialog and
        // keep the screen open.
        if (response.isSuccess()) {
            postResult(Activity.RESULT_OK, null);
        } else {
            hostActivity.showErrorDialog(response);
        }
    }

    private void showNetworkError() {
        Dialog dialog = hostActivity.createAlertDialog(hostActivity, null,
                getString(R.string.sign_order_network_error), getString(R.string.ok),
                null, (dialog1, which) -> onNetworkErrorDismissed(dialog1, which),
                null);
        // Not cancelable, so the user has to press OK, which goes back.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Receives the authentication details and sends the sign request for the orders.
     */
    public void onAuthenticated(AuthenticationResult result) {
        // Builds credentials with a null middle field and records a tracking event with the order
        // count. It then sends either a multi patient request grouped by facility or a per patient
        // request with a flat id list, both addressed to this fragment's receiver id.
        hostActivity.showProgress();

        AuthenticationRequest authRequest = new AuthenticationRequest(result.getUsername(),
                null, result.getPassword());
        PccRawBaseRequest request;

        if (isOneSignature) {
            PEApplication.getInstance().getApiClient().trackEvent("Sign Orders",
                    "Sign Order(s) - One Signature Workflow",
                    "Number of Orders Signed for Multiple Patients",
                    (long) orders.size());
            request = new OrderApi.SignMultiPatientOrders(authRequest, buildSignRequests());
        } else {
            PEApplication.getInstance().getApiClient().trackEvent("Sign Orders",
                    "Sign Order(s) - Per Patient",
                    "Number of Orders Signed Per Patient", (long) orders.size());
            request = new OrderApi.LanmeTro(resident.getClientId(), authRequest,
                    collectOrderIds());
        }

        request.setTargetReceiverId(getFragmentContext().getReceiverId())
               .postRequestAsync();
    }

    /**
     * Builds one request for each run of consecutive orders that share a facility, each mapping
     * client id to that client's order ids. Orders are not sorted first, so facilities F1, F2, F1
     * in that order produce three requests. The value -1 means no facility has been seen yet, so
     * an empty orders list returns no requests.
     */
    private List<SignOrderRequest> buildSignRequests() {
        List<SignOrderRequest> requests = new ArrayList<>();
        Map<Integer, List<Integer>> currentOrderMap = new ArrayMap<>();
        int alternateFacId = -1; // invalid

        for (Order order : orders) {
            // reset request and create for the next facility when necessary
            if (alternateFacId != -1 && alternateFacId != order.getResident().getFacId()) {
                requests.add(new SignOrderRequest(alternateFacId, currentOrderMap));
                currentOrderMap = new ArrayMap<>();
            }

            alternateFacId = order.getResident().getFacId();

            // create a new request if necessary and add orders into list
            currentOrderMap.computeIfAbsent(order.getResident().getClientId(), integer ->
                    newOrderList(integer))
                           .add(order.isAdminOrder() ?
                                   ((AdministrativeOrder) order.getAdministrativeOrders().get(0)).getPhysOrderId() :
                                   order.getOrderId());
        }

        if (alternateFacId != -1) {
            requests.add(new SignOrderRequest(alternateFacId, currentOrderMap));
        }

        return requests;
    }

    /**
     * Raw list factory for computeIfAbsent, giving each new client id its own empty list.
     */
    private static List newOrderList(Integer integer) {
        return new ArrayList();
    }

    /**
     * When the sign button is pressed, warns about orders that still need to be marked
     * ready to sign, otherwise shows the authentication dialog.
     */
    public void onSignPressed() {
        // The ready-to-sign warning applies only per patient; the one signature flow goes straight
        // to authentication.
        if (!isOneSignature && hasUnmarkedRts()) {
            hostActivity.createAlertDialog(hostActivity,
                    null, getString(R.string.rts_mark_warning_message),
                    getString(R.string.ok),
                    null, null, null).show();
        } else {
            showOrderAuthDialog();
        }
    }

    private List<Integer> collectOrderIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        // Uses the same id rule as buildSignRequests and keeps the order of the list.
        for (Order o : orders) {
            ids.add(o.isAdminOrder() ? ((AdministrativeOrder) o.getAdministrativeOrders().get(0)).getPhysOrderId() :
                    o.getOrderId());
        }
        return ids;
    }

    /**
     * Gathers the physician order ids from every client's error list into a set, then keeps the
     * signed orders whose id is in it, using the same admin-order id rule. For example, errors for
     * ids 7 and 9 against orders 5 and 7 return only order 7. A null error list gives an empty
     * result.
     */
    private List<Order> findErrorOrders(List<SignOrderError> errorList) {
        List<Order> errors = new ArrayList<>();

        if (errorList != null) {
            // prepare the error set
            Set<Integer> errorSet = new HashSet<>();
            for (SignOrderError soe : errorList) {
                if (soe.getClientOrderErrors() != null) {
                    Collection<List<SignOrderError.OrderError>> errorMap = soe.getClientOrderErrors()
                                                                              .values();
                    for (List<SignOrderError.OrderError> singlePatientOrders : errorMap) {
                        for (SignOrderError.OrderError oe : singlePatientOrders) {
                            errorSet.add(oe.getPhysOrderId());
                        }
                    }
                }
            }

            // find the corresponding orders directly from the signed orders list
            for (Order order : orders) {
                int orderId = order.isAdminOrder() ?
                        ((AdministrativeOrder) order.getAdministrativeOrders().get(0)).getPhysOrderId() : order.getOrderId();
                if (errorSet.contains(orderId)) {
                    errors.add(order);
                }
            }
        }

        return errors;
    }

    /**
     * Each record's text falls back to the device's current time when parsing fails. If a facility
     * id appears twice, the later record replaces the earlier one.
     */
    private SparseArray<String> buildFacilityDateTimes(final List<FacilityDateTime> dateTimes) {
        SimpleDateFormat facilityFormat = DateUtils.getDateTimeFormat();
        SimpleDateFormat dueTimeFormat = new SimpleDateFormat("'on' MMM dd, yyyy 'at' HH:mm.",
                Locale.US);
        SparseArray<String> facDateTimeMap = new SparseArray<>();
        for (FacilityDateTime record : dateTimes) {
            String dateTime;

            try {
                Date date = facilityFormat.parse(record.getDateTime());
                dateTime = dueTimeFormat.format(date);
            } catch (Exception e) {
                dateTime = dueTimeFormat.format(new Date());
            }

            facDateTimeMap.put(record.getFacId(), dateTime);
        }

        return facDateTimeMap;
    }

}
