/*
 * Either signs a resident's order review or changes the resident's next review date, depending on
 * a mode flag fixed at creation. A factory method stores the resident, plus the orders when
 * signing, with the host activity and puts the flag in the arguments. onCreate reads them back and
 * seeds selectedDate by parsing the matching review date string. After the user optionally picks
 * another date, submitDate either posts the date update directly or opens a credential dialog
 * whose onCredentials posts the sign request. Both requests carry this fragment's receiver id.
 * Their EventBus responses, handled on the main thread, hide progress and post RESULT_OK to the
 * target fragment on success.
 */
package com.norsatix.peandroid.ui.review;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norsatix.android.common.PccLog;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.login.model.MedicalProfessional;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.AuthenticationRequest;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.order.model.ReviewOrder;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import pe.prinotix.ReviewSignBinding;
import org.greenrobot.eventbus.Subscribe;
import pe.torranor.SessionState;
import pe.solrovan.UniqueKeys;
import pe.zenberix.OrderPermissions;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;
import pe.mitavel.base.CredentialDialog;
import pe.mitavel.base.DatePickerHelper;
import pe.mitavel.base.StyledTextBuilder;

public class ReviewSignFragment extends PEBaseFragment implements DatePickerHelper.DatePickerListener, CredentialDialog.CredentialListener {

    private Resident resident;
    private Date selectedDate;
    /**
     * Set once in onCreate from the CHANGE_REVIEW_DATE argument, and decides the branch taken in
     * the toolbar, the header, submitDate and the initial date.
     */
    private boolean isChangingDate;
    /**
     * May be null or empty, in which case onCredentials sends a null list and tracks a count of 0.
     */
    private List<Order> orders;
    private ReviewSignBinding binding;

    /**
     * Locale.US keeps month names parsed and printed the same on any device language; this pattern
     * serves both the resident's review date strings and the on-screen date.
     */
    private final SimpleDateFormat displayDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
    /**
     * Request pattern giving date and time to the second with no zone, formatted in the device's
     * default time zone.
     */
    private final SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    private void setupBinding() {
        binding.setFragment(this);
        binding.setResident(resident);
    }

    private void setupToolbar() {
        binding.toolbar.setup(hostActivity, false, null, true, null)
                .setNavigationOnClickListener(v -> onNavigationClick(v));

        binding.statusText.setText(isChangingDate ? R.string.change_review_date : R.string.sign_order_review);
    }

    private void onNavigationClick(View view) {
        hostActivity.onBackPressed();
    }

    private void onDialogConfirm(DialogInterface dialog, int which) {
        // Reached from the error dialog after a failed date update, and it still posts RESULT_OK
        // to the target fragment.
        postResult(Activity.RESULT_OK, null);
    }

    /**
     * Builds the change-date variant. The resident travels through the host activity's fragment
     * values rather than the Bundle, and only the mode flag is an argument. The target fragment
     * and request code receive whatever postResult sends.
     */
    public static ReviewSignFragment newUpdateDateInstance(PEBaseActivity hostActivity, Fragment parentFragment, int targetRequestCode, Resident resident) {
        ReviewSignFragment fragment = new ReviewSignFragment();

        hostActivity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);

        Bundle args = new Bundle();
        args.putBoolean(UniqueKeys.CHANGE_REVIEW_DATE, true);
        fragment.setArguments(args);

        fragment.setTargetFragment(parentFragment, targetRequestCode);
        return fragment;
    }

    /**
     * Sign variant: it also stores the orders to sign, and its false mode flag makes onCreate
     * start from the system next review date.
     */
    public static ReviewSignFragment newSignInstance(PEBaseActivity hostActivity, Fragment parentFragment, int targetRequestCode, Resident resident, List<Order> orderIds) {
        ReviewSignFragment fragment = new ReviewSignFragment();

        hostActivity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        hostActivity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.ORDERS, orderIds);

        Bundle args = new Bundle();
        args.putBoolean(UniqueKeys.CHANGE_REVIEW_DATE, false);
        fragment.setArguments(args);

        fragment.setTargetFragment(parentFragment, targetRequestCode);
        return fragment;
    }

    @Override
    public String getScreenName() {
        return "Sign Order Review";
    }

    //region resident data accessor
    public void showDatePicker() {
        // Without a parsed initial date there is nothing to seed the picker with, so a general
        // error toast is shown instead.
        if (selectedDate == null) {
            hostActivity.showShortToastById(R.string.error_general);
            return;
        }

        Date systemNextReviewDate = null;
        // The system next review date is optional here: any parse failure leaves it null and is
        // only logged.
        try {
            systemNextReviewDate = displayDateFormat.parse(resident.getSystemNextReviewDate());
        } catch (Exception e) {
            PccLog.debug("Cannot parse system next review date");
        }

        DatePickerHelper datePickerHelper = new DatePickerHelper(hostActivity, true);
        datePickerHelper.show("review_date_dialog", selectedDate, resident.getResidentDate(), systemNextReviewDate, this);
    }

    public Date getResidentDate() {
        return resident.getResidentDate();
    }

    public String getReviewDateInfo() {
        // The resident date is formatted with the display pattern, while the system next review
        // date string is inserted exactly as stored.
        return getString(R.string.review_date_change_info,
                displayDateFormat.format(resident.getResidentDate()),
                resident.getSystemNextReviewDate());
    }

    public CharSequence buildSignHeader() {
        MedicalProfessional professional = SessionState.getInstance().findProfessional(resident.getFacId());
        // When no professional is found for the resident's facility, the header gets an empty
        // name.
        String professionalName = (professional != null) ? (professional.getDisplayName()) : ("");

        StyledTextBuilder builder = new StyledTextBuilder(hostActivity);
        // Three styled pieces: a mode-dependent heading naming the professional, the patient name
        // and id on their own line in the medium font, then the resident date.
        builder.appendAppearance(getString(isChangingDate ? R.string.change_review_date_header : R.string.sign_review_header, professionalName), R.style.BodyTextPrimaryStyle);
        builder.appendStyled(getString(R.string.sign_order_patient_name_id_format, resident.getFormattedFullName(), resident.getClientIdNumber()) + "\n",
                R.style.SubTitlePrimaryStyle, ViewUtils.getFont(R.font.roboto_medium));
        builder.appendAppearance(getString(R.string.on_time, displayDateFormat.format(resident.getResidentDate())), R.style.BodyTextPrimaryStyle);
        return builder;
    }

    public String getSelectedDateText() {
        // Empty until a date is parsed in onCreate or picked in onDateSet.
        return (selectedDate == null) ? ("") : (displayDateFormat.format(selectedDate));
    }

    public boolean isChangingDate() {
        return isChangingDate;
    }

    public void submitDate() {
        String dateFormat = null;
        // Any formatting failure ends here with a toast, before progress is shown or any request
        // is made.
        try {
            dateFormat = apiDateFormat.format(selectedDate);
        } catch (Exception e) {
            hostActivity.showShortToastById(R.string.error_general);
            return;
        }

        if (isChangingDate) {
            hostActivity.showProgress();
            // The receiver id tags the request so onEventUpdateNextReviewDate can skip responses
            // meant for other screens.
            new OrderApi.UpdateNextReviewDate(resident.getClientId(), dateFormat)
                    .setTargetReceiverId(getFragmentContext().getReceiverId())
                    .postRequestAsync();
        } else {
            // The facility's auth-method check reaches the dialog as two flags that are always
            // opposite, and the entered credentials come back through onCredentials.
            boolean isSignReviewAllowed = OrderPermissions.isOrderAuthMethodTwo(resident.getFacId());
            Dialog dialog = new CredentialDialog(hostActivity, !isSignReviewAllowed, isSignReviewAllowed, this).getDialog();
            hostActivity.addDialog(dialog);
            dialog.show();
        }
    }
    //endregion resident data accessor

    //region date picker listener
    @Override
    public void onDateSet(String key, Date date) {
        // Copies the picked instant so later changes to the caller's Date object can't alter it,
        // then rebinds so the layout reads getSelectedDateText again.
        selectedDate = new Date(date.getTime());
        binding.setFragment(this);
    }
    //endregion date picker listener

    //region credential listener
    @Override
    public void onCredentials(final String username, final String pin) {
        hostActivity.showProgress();

        ArrayList<ReviewOrder> reviewOrders = null;
        // The list is only created when there are orders, sized to their count; otherwise
        // reviewOrders stays null.
        if (!PeStrings.isListEmpty(orders)) {
            reviewOrders = new ArrayList<>(orders.size());
        }

        if (reviewOrders != null) {
            for (Order order : orders) {
                // Each order contributes just its id and status code to the request.
                reviewOrders.add(new ReviewOrder(order.getOrderId(), order.getStatusCode()));
            }
        }

        PEApplication.getInstance().getApiClient().trackEvent("Review Orders", "Complete Order(s) Review", "Number of Orders Reviewed",
                (reviewOrders != null) ? (reviewOrders.size()) : (0));

        // selectedDate is sent in the request pattern, and the username and pin fill the
        // authentication request with its middle argument left null.
        new OrderApi.SignOrderReview(resident.getClientId(), apiDateFormat.format(selectedDate), reviewOrders, new AuthenticationRequest(username, null, pin))
                .setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();
    }
    //endregion credential listener

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getFragmentContext().setEnabled(true);

        // Reads back what a factory method stored; getArguments must be non-null, so the fragment
        // has to be built through newUpdateDateInstance or newSignInstance.
        resident = (Resident) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.RESIDENT);
        isChangingDate = getArguments().getBoolean(UniqueKeys.CHANGE_REVIEW_DATE);
        orders = (List<Order>) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.ORDERS);

        // Change-date mode starts from the current next review date, and sign mode from the
        // system's. An empty string leaves selectedDate null, as does an unparseable one after
        // logging, and showDatePicker then refuses to open.
        String initialDate = isChangingDate ? (resident.getNextReviewDate()) : (resident.getSystemNextReviewDate());
        if (!TextUtils.isEmpty(initialDate)) {
            try {
                selectedDate = displayDateFormat.parse(initialDate);
            } catch (ParseException e) {
                PccLog.debug("Cannot parse next review date");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_review_sign, container, false);
        setupBinding();
        setupToolbar();
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSignOrderReview(OrderApi.SignOrderReview.Response response) {
        // Responses addressed to other receivers are ignored, leaving this screen's progress
        // untouched.
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }
        hostActivity.hideProgress();
        // Success returns RESULT_OK to the target fragment, while failure keeps this screen open
        // with an error dialog.
        if (response.isSuccess()) {
            postResult(Activity.RESULT_OK, null);
        } else {
            hostActivity.showErrorDialog(response);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateNextReviewDate(OrderApi.UpdateNextReviewDate.Response response) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }
        hostActivity.hideProgress();

        if (response.isSuccess()) {
            // The new date is written back into the resident in the display pattern, the same one
            // onCreate parses it with.
            resident.setNextReviewDate(displayDateFormat.format(selectedDate));
            postResult(Activity.RESULT_OK, null);
        } else {
            // Non-local failures get a dialog whose confirmation still posts RESULT_OK through
            // onDialogConfirm; a missing status or a local error only shows the error.
            if ((response.status != null) && (!response.status.isLocalError())) {
                hostActivity.showErrorWithListener(response, (dialog, which) -> onDialogConfirm(dialog, which));
            } else {
                hostActivity.showError(response);
            }
        }
    }
}
