/*
 * Shows a summary of the order actions to be signed and sends them to the server once the user
 * enters credentials. The fragment takes the resident and orders from the host activity and the
 * signed total from its arguments in onCreate. On each start it asks the server for the current
 * time, and that reply fills the order list and the signed-date text that buildHeaderText needs.
 * Signing opens a credential dialog; onCredentials counts the actions by type, logs one tracking
 * event per non-zero type and posts them. Both server replies are handled only when they carry
 * this fragment's receiver id.
 */
package com.norsatix.peandroid.ui.updateorders;

import android.app.Activity;
import android.app.Dialog;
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
import com.norsatix.peandroid.api.login.model.MedicalProfessional;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.AuthenticationRequest;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.order.model.OrderAction;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import pe.prinotix.SignUpdateBinding;
import pe.torranor.SessionState;
import pe.solrovan.UniqueKeys;
import org.greenrobot.eventbus.Subscribe;
import pe.mitavel.base.CredentialDialog;
import pe.mitavel.base.SectionListAdapter;
import pe.mitavel.base.StyledTextBuilder;
import pe.telneno.OrderIndicatorAdapter;
import pe.zenberix.OrderPermissions;
import pe.calnovan.DateUtils;
import pe.calnovan.ViewUtils;

public class SignUpdateFragment extends PEBaseFragment implements CredentialDialog.CredentialListener {

    /**
     * Signed-date text; stays null until the server-time reply arrives, and buildHeaderText
     * returns null until then.
     */
    private SignUpdateBinding binding;
    private Resident resident;
    private List<Order> orders = new ArrayList<>();
    private int orderTotal;
    private SectionListAdapter<Order> adapter;
    private String signedDateText;

    /**
     * Builds one action per order, in the order of the orders list, so the posted list lines up
     * with what the user reviewed.
     */
    private List<OrderAction> collectOrderActions() {
        List<OrderAction> orderActions = new ArrayList<>();
        for (Order order : orders) {
            orderActions.add(order.getOrderAction());
        }
        return orderActions;
    }

    /**
     * The adapter uses the resident's facility and draws category section headers; the pinned
     * header view is made from the same adapter, so it uses the same header layout. The adapter is
     * left empty here and is filled only when the server time arrives.
     */
    private void setupOrderList() {
        binding.setFragment(this);
        adapter = new OrderIndicatorAdapter(hostActivity, R.layout.list_item_order_update_sign, resident.getFacId(),
                2);
        adapter.setHeaderLayoutId(R.layout.list_section_header_category);
        binding.headerList.setAdapter(adapter);
        binding.headerList.setLayoutManager(new LinearLayoutManager(hostActivity));
        binding.headerList.setPinnedHeaderView(adapter.createHeaderView(binding.headerList));
    }

    private void setupHeader() {
        binding.toolbar.setup(hostActivity, false, null, true, null)
                .setNavigationOnClickListener(this::onBackClicked);

        // The plural form is chosen by orderTotal, and the string gets both orders.size() and
        // orderTotal. For example, 3 orders out of a total of 5 gives the plural form for 5,
        // formatted with 3 and 5.
        binding.saveButton.setText(PEApplication.getInstance().getResources()
                .getQuantityString(R.plurals.sign_action_title, orderTotal, orders.size(), orderTotal));
        com.appdynamics.eumagent.runtime.b.x(binding.subtitleView, this::onSignClicked);
    }

    private void onBackClicked(View view) {
        hostActivity.onBackPressed();
    }

    private void onSignClicked(View view) {
        showSignDialog();
    }

    /**
     * The resident and orders are stored on the host activity with setFragmentValue, and only the
     * signed total goes into the arguments bundle; onCreate reads all three back under the same
     * keys.
     */
    public static SignUpdateFragment newInstance(PEBaseActivity context, Fragment listener, int requestCode,
                                                 Resident resident, List<Order> orders, int signedTotal) {
        SignUpdateFragment fragment = new SignUpdateFragment();
        context.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        context.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.ORDERS, orders);
        Bundle args = new Bundle();
        args.putInt(UniqueKeys.ORDER_TOTAL, signedTotal);
        fragment.setArguments(args);
        fragment.setTargetFragment(listener, requestCode);
        return fragment;
    }

    /**
     * Shows progress before posting; onEventResidentCurrentDateTime hides it when the reply tagged
     * with this fragment's receiver id comes back.
     */
    private void requestServerTime() {
        hostActivity.showProgress();
        new ResidentApi.ResidentCurrentDateTime(resident.getClientId())
                .setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();
    }

    @Override
    public String getScreenName() {
        return "Sign Order Action";
    }

    public String getSignedDateText() {
        return signedDateText;
    }

    /**
     * Puts together three styled parts: the plural header line with the provider's name and the
     * counts, the patient name and id line, and the signed-date text. If no professional is found
     * for the resident's facility, an empty name is used.
     */
    public CharSequence buildHeaderText() {
        if (signedDateText == null) return null;
        SessionState sessionState = SessionState.getInstance();
        MedicalProfessional professional = sessionState.findProfessional(resident.getFacId());
        String providerName = professional != null ? professional.getDisplayName() : "";

        return new StyledTextBuilder(hostActivity)
                .appendAppearance(PEApplication.getInstance().getResources().getQuantityString(R.plurals.sign_order_header_no_auth,
                        orderTotal, providerName, orders.size(), orderTotal), R.style.BodyTextPrimaryStyle)
                .appendStyled(getString(R.string.sign_order_patient_name_id_format, resident.getFormattedFullName(),
                        resident.getClientIdNumber()) + "\n", R.style.SubTitlePrimaryStyle,
                        ViewUtils.getFont(R.font.roboto_medium))
                .appendAppearance(signedDateText, R.style.BodyTextPrimaryStyle);
    }

    public void showSignDialog() {
        // The facility's auth-method check picks the dialog mode, and the two flags passed to
        // CredentialDialog are always opposite to each other.
        final boolean showPassword = OrderPermissions.isOrderAuthMethodTwo(resident.getFacId());
        Dialog dialog = new CredentialDialog(hostActivity, !showPassword, showPassword, this).getDialog();
        hostActivity.addDialog(dialog);
        dialog.show();
    }

    @Override
    public void onCredentials(String userId, String password) {
        // Any action other than RESUME, HOLD or DISCONTINUE makes the method return at once, with
        // no progress shown, no tracking events and no request sent.
        List<OrderAction> actions = collectOrderActions();
        long resumed = 0, hold = 0, discontinued = 0;
        for (OrderAction orderAction : actions) {
            switch (orderAction.getAction()) {
                case "RESUME":
                    resumed++;
                    break;
                case "HOLD":
                    hold++;
                    break;
                case "DISCONTINUE":
                    discontinued++;
                    break;
                default:
                    return;
            }
        }
        hostActivity.showProgress();

        // A tracking event is sent only for types with at least one action, each carrying its
        // count; for example 2 holds and 1 discontinue send two events.
        if (resumed > 0) {
            PEApplication.getInstance().getApiClient().trackEvent("Update Orders",
                    "Sign Order(s) - Resume", "Number of Orders Resumed",
                    resumed);
        }
        if (hold > 0) {
            PEApplication.getInstance().getApiClient().trackEvent("Update Orders",
                    "Sign Order(s) - Hold", "Number of Orders Hold",
                    hold);
        }
        if (discontinued > 0) {
            PEApplication.getInstance().getApiClient().trackEvent("Update Orders",
                    "Sign Order(s) - Discontinue",
                    "Number of Orders Discontinued",
                    discontinued);
        }
        // The credentials entered in the dialog go into the AuthenticationRequest, and the reply
        // is matched by this fragment's receiver id.
        new OrderApi.OrderActions(resident.getClientId(), new AuthenticationRequest(userId, null, password),
                actions, false)
                .setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);
        resident = (Resident) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.RESIDENT);
        orders = (List<Order>) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.ORDERS);
        // The total comes from the arguments set in newInstance; with no arguments, getArguments()
        // would be null here.
        orderTotal = getArguments().getInt(UniqueKeys.ORDER_TOTAL);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_sign_update, viewGroup, false);
        setupOrderList();
        setupHeader();
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOrdersActions(OrderApi.OrderActions.Response event) {
        // Replies meant for other receivers are ignored, so only this fragment's sign request
        // closes it.
        if (!event.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }
        hostActivity.hideProgress();
        if (event.isSuccess()) {
            // On success the result goes back with RESULT_OK; on failure an error dialog is shown
            // and the fragment stays open.
            postResult(Activity.RESULT_OK, null);
        } else {
            hostActivity.showErrorDialog(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResidentCurrentDateTime(ResidentApi.ResidentCurrentDateTime.Response event) {
        if (!event.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }
        hostActivity.hideProgress();

        // Gives text of the form "on <month> <day>, <year> at <HH:mm>." in US locale with 24-hour
        // time.
        SimpleDateFormat format = new SimpleDateFormat("'on' MMM dd, yyyy 'at' HH:mm.", Locale.US);
        SimpleDateFormat apiFormat = DateUtils.getDateTimeFormat();
        Date date;
        if (event.isSuccess()) {
            String dateTimeString = event.getDateTime();
            // If the server time cannot be parsed, or the call failed, the device clock is used,
            // so the signed-date text is always set once a reply arrives.
            try {
                date = apiFormat.parse(dateTimeString);
                signedDateText = format.format(date);
            } catch (Exception ignore) {
                signedDateText = format.format(new Date());
            }
        } else {
            signedDateText = format.format(new Date());
        }

        // The orders are shown only now, and rebinding the fragment makes the layout read
        // buildHeaderText again now that signedDateText is set.
        adapter.setItems(orders);
        binding.setFragment(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Server time is fetched on every start, so returning to the screen refreshes the
        // signed-date text.
        requestServerTime();
    }
}
