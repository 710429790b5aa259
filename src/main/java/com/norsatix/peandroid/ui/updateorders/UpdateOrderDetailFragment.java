/*
 * Edits one order action, such as a hold, and applies it to a list of orders. Start and end dates
 * come from date pickers or, for holds, from a duration in days typed into an input. The server's
 * current time is fetched to set the earliest allowed start date and to fill an empty start date.
 * Each edit marks the screen as unsaved and re-checks whether save is enabled. Submitting copies
 * the shared action, dates and reason onto one new action per order and posts them. Failures with
 * per-order errors are shown together in one validation dialog.
 */
package com.norsatix.peandroid.ui.updateorders;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.AuthenticationRequest;
import com.norsatix.peandroid.api.order.model.Order;
import com.norsatix.peandroid.api.order.model.OrderAction;
import com.norsatix.peandroid.api.order.model.OrderActionErrorInfo;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pe.prinotix.UpdateOrderDetailBinding;
import pe.solrovan.UniqueKeys;
import org.greenrobot.eventbus.Subscribe;
import pe.mitavel.base.DatePickerHelper;
import pe.telneno.OrderIndicatorAdapter;
import pe.zenberix.OrderPermissions;
import pe.ui.SimpleTextWatcher;
import pe.calnovan.DateUtils;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;

public class UpdateOrderDetailFragment extends PEBaseFragment implements DatePickerHelper.DatePickerListener {

    private static final String START_DATE_PICKER = "update_order_start_date_dialog";
    private static final String END_DATE_PICKER = "update_order_end_date_dialog";

    private UpdateOrderDetailBinding binding;
    private OrderAction orderAction;
    /**
     * Set from isHoldDurationRequired; when true, a hold always needs an end date and the hold
     * switch is not wired up.
     */
    private boolean holdAllowed;
    /**
     * One-shot flag: after a picker changes a hold's dates, the next duration-input change is
     * consumed instead of recomputing the end date.
     */
    private boolean skipTextWatcher;
    private int orderIndex;
    private Date serverDate;
    private Resident resident;
    private List<Order> orders = new ArrayList<>();

    /**
     * Joins each order's errors with line breaks and separates the orders with a blank line,
     * skipping entries whose error list is empty. For example, errors A and B on one order and C
     * on another give "A<br>B<br><br>C". With no errors it renders empty text.
     */
    private Spanned buildErrorMessage(OrderApi.OrderActions.Response response) {
        StringBuilder message = new StringBuilder();
        if (!PeStrings.isListEmpty(response.getOrderErrorList())) {
            List<String> errorList = new ArrayList<>();
            for (OrderActionErrorInfo errorInfo : response.getOrderErrorList()) {
                if (!PeStrings.isListEmpty(errorInfo.getErrors())) {
                    errorList.add(TextUtils.join("<br>", errorInfo.getErrors()));
                }
            }
            if (!PeStrings.isListEmpty(errorList)) {
                message.append(TextUtils.join("<br><br>", errorList));
            }
        }
        return PeStrings.fromHtml(message.toString());
    }

    private void setupBindings() {
        binding.setUpdateFragment(this);
        binding.setViewMode(orderIndex);
        binding.setOrderAction(orderAction);
        binding.summaryView.bind(hostActivity, resident);
        // Input listeners exist only for hold actions, because only holds use a duration and an
        // end date.
        if (orderAction.isHold()) {
            setupListeners();
        }
        // Server time is requested while the view is built; the reply sets serverDate and may fill
        // in a missing start date.
        new ResidentApi.ResidentCurrentDateTime(resident.getClientId())
                .setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();
        // Sets the first save state before server time arrives; the reply runs this check again.
        updateSaveState();
    }

    private void setupListeners() {
        binding.singleLineInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Consumes the one change caused by rebinding after a picker edit, so the end date
                // picked by the user is kept, and moves focus away from the input.
                if (skipTextWatcher) {
                    skipTextWatcher = false;
                    binding.getRoot().requestFocus();
                    return;
                }

                String inputText = binding.singleLineInput.getValue();
                // The duration only counts once a start date exists. The end date is the start
                // plus the typed days, so 3 gives three days after the start. An empty input
                // clears the end date.
                if (!TextUtils.isEmpty(orderAction.getStartDate())) {
                    Date endDate = null;
                    if (!TextUtils.isEmpty(inputText)) {
                        int inputDays = ViewUtils.parseInt(inputText);
                        endDate = DateUtils.addDays(orderAction.getStartDateObj(), inputDays);
                        // Zero days would make the end equal the start, which applyEndDate
                        // rejects, so a minute (60000 ms) is added to keep the end after the
                        // start.
                        if (inputDays == 0) {
                            // add 1 min
                            endDate = new Date(endDate.getTime() + 60000L);
                        }
                    }
                    orderAction.setEndDate(endDate);
                    markUnsaved();
                    binding.setOrderAction(orderAction);
                }
            }
        });

        binding.secondItemDisplay.addValueTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                markUnsaved();
                updateSaveState();
            }
        });

        // Only do this when hold is not allowed
        if (!holdAllowed) {
            // The switch starts checked only if an end date already exists.
            binding.switchControl.setChecked(orderAction.getEndDate() != null);
            binding.switchControl.setOnCheckedChangeListener(this::onHoldToggled);
        }
    }

    private void setupActionList() {
        OrderIndicatorAdapter adapter = new OrderIndicatorAdapter(getContext(),
                R.layout.list_item_order, resident.getFacId());
        adapter.setHeaderLayoutId(R.layout.list_section_header_category);
        binding.list.setAdapter(adapter);
        binding.list.setHasFixedSize(false);
        binding.list.setNestedScrollingEnabled(false);
        binding.list.setLayoutManager(new LinearLayoutManager(hostActivity));
        adapter.setItems(orders);
    }

    private void setupHeader() {
        binding.toolbar.setup(hostActivity, false, null, true, null)
                .setNavigationOnClickListener(this::onBackClicked);
        binding.actionText.setText(orderAction.getActionCountTitle(orders.size()));
    }

    /**
     * Unchecking clears the end date. Rebinding the fragment lets the layout re-evaluate
     * isEndDateRequired, and the save state is checked again.
     */
    private void onHoldToggled(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            orderAction.setEndDate((Date) null);
            binding.setOrderAction(orderAction);
        }
        binding.setUpdateFragment(this);
        markUnsaved();
        updateSaveState();
    }

    private void onBackClicked(View view) {
        hostActivity.onBackPressed();
    }

    public static UpdateOrderDetailFragment newInstance(PEBaseActivity context, Fragment listener, int requestCode,
                                                        int index, List<Order> orders, OrderAction orderAction,
                                                        Resident resident) {
        UpdateOrderDetailFragment fragment = new UpdateOrderDetailFragment();
        fragment.setTargetFragment(listener, requestCode);
        context.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.RESIDENT, resident);
        context.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.ORDERS, orders);
        Bundle args = new Bundle();
        // The action travels as a Serializable argument, so onCreate gets a deserialized copy
        // instead of the caller's object.
        args.putSerializable(UniqueKeys.ORDER_ACTION, orderAction);
        args.putInt(UniqueKeys.ORDER_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Save is enabled only when the required date is present: for holds that need an end date, the
     * end item must have a value; otherwise there must be a start date.
     */
    private void updateSaveState() {
        boolean validInput = false;
        // Same rule as isEndDateRequired. When an end date is required, save needs one (the end
        // item, secondItemDisplay). Otherwise only a start date is needed.
        if (orderAction.isHold() && (holdAllowed || binding.switchControl.isChecked())) {
            if (binding.secondItemDisplay != null) {
                validInput = !TextUtils.isEmpty(binding.secondItemDisplay.getValue());
            }
        } else {
            // end date not required
            validInput = orderAction.getStartDate() != null;
        }

        setSaveEnabled(validInput);
    }

    /**
     * The title text works as the save control: it is white and clickable when enabled, and
     * light-primary colored and not clickable when disabled.
     */
    private void setSaveEnabled(boolean enabled) {
        binding.titleText.setTextColor(ContextCompat.getColor(getContext(), enabled ? R.color.white : R.color.lightPrimaryColor));
        binding.titleText.setClickable(enabled);
    }

    private void applyEndDate(Date date) {
        Date beforeDate = orderAction.getStartDateObj();
        // An end date on or before the start is rejected with an alert and the action is left as
        // it was.
        if (date.before(beforeDate) || date.equals(beforeDate)) {
            hostActivity
                    .createAlertDialog(hostActivity,
                            getString(R.string.validation_error),
                            getString(R.string.order_action_end_date_invalid),
                            getString(R.string.ok),
                            null, null, null).show();
        } else if (!date.equals(orderAction.getEndDateObj())) {
            orderAction.setEndDate(date);

            markUnsaved();
            // the duration input's next text change must not overwrite this end date
            if (orderAction.isHold() && orderAction.getStartDate() != null) {
                skipTextWatcher = true;
            }
        }
    }

    private void applyStartDate(Date date) {
        // The start may not be earlier than the server time; before that reply arrives,
        // DateUtils.getServerDate() is used as the limit.
        if (date.before(serverDate != null ? serverDate : DateUtils.getServerDate())) {
            hostActivity
                    .createAlertDialog(hostActivity,
                            getString(R.string.validation_error),
                            getString(R.string.order_action_start_date_invalid),
                            getString(R.string.ok),
                            null, null, null).show();
        } else {
            orderAction.setStartDate(date);
            markUnsaved();

            // an end date not after the new start date is cleared; otherwise the duration watcher is skipped once
            if (orderAction.isHold() && orderAction.getEndDate() != null) {
                Date endDate = orderAction.getEndDateObj();
                // For example, if the end was one day after the old start and the new start is two
                // days later, the end is cleared and has to be picked again.
                if (!date.before(endDate)) {
                    orderAction.setEndDate((Date) null);
                } else {
                    skipTextWatcher = true;
                }
            }
        }
    }

    private void markUnsaved() {
        markUnsavedWork(getString(R.string.unsaved_warning_dialog_text));
    }

    /**
     * Uses the same condition as updateSaveState, so the layout and the save check agree on when
     * an end date is needed.
     */
    public boolean isEndDateRequired() {
        // Whenever holdAllowed flag is true, hold duration is required in all cases
        // Otherwise, only required when switch is checked
        return orderAction.isHold() && (holdAllowed || binding.switchControl.isChecked());
    }

    public boolean isHoldAllowed() {
        return holdAllowed;
    }

    @Override
    public String getScreenName() {
        return "Update Order Detail";
    }

    public void showEndDatePicker() {
        // minimum date is one minute after the start date
        Date minimumDate = new Date(orderAction.getStartDateObj().getTime() + 60000L);
        // an already selected end date is preselected in the picker
        Date defaultDate = orderAction.getEndDate() != null ? orderAction.getEndDateObj() : minimumDate;
        new DatePickerHelper(hostActivity, false).show(END_DATE_PICKER, defaultDate, minimumDate, null, this);
    }

    public void showStartDatePicker() {
        Date startDate = orderAction.getStartDateObj();
        // The earliest selectable start is serverDate, which stays null until the server-time
        // reply arrives.
        new DatePickerHelper(hostActivity, false).show(START_DATE_PICKER, startDate, serverDate, null, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);
        resident = (Resident) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.RESIDENT);
        orders = (List<Order>) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.ORDERS);
        // orderIndex is bound as the layout's view mode in setupBindings.
        orderIndex = getArguments().getInt(UniqueKeys.ORDER_INDEX);
        orderAction = (OrderAction) getArguments().getSerializable(UniqueKeys.ORDER_ACTION);
        holdAllowed = OrderPermissions.isHoldDurationRequired(resident.getFacId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_update_order_detail, viewGroup, false);
        setupHeader();
        // Runs after setupHeader and before setupActionList; it needs orderAction and resident,
        // which onCreate has already set.
        setupBindings();
        setupActionList();
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOrdersActions(OrderApi.OrderActions.Response event) {
        if (!event.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }
        hostActivity.hideProgress();
        // There are three outcomes: success returns RESULT_OK; a failure with per-order errors
        // shows them in one validation dialog; any other failure goes to the generic error
        // display.
        if (event.isSuccess()) {
            postResult(Activity.RESULT_OK, null);
        } else if (!PeStrings.isListEmpty(event.getOrderErrorList())) {
            AlertDialog alertDialog = hostActivity.createAlertDialog(hostActivity,
                    getString(R.string.validation_error), null, getString(R.string.ok), null, null, null);
            alertDialog.setMessage(buildErrorMessage(event));
            alertDialog.show();
        } else {
            hostActivity.showError(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResidentCurrentDateTime(ResidentApi.ResidentCurrentDateTime.Response event) {
        if (!event.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }
        hostActivity.hideProgress();

        if (event.isSuccess()) {
            try {
                // The server time is parsed with the month-day-year short-time format; a parse
                // error or a failed call falls back to DateUtils.getServerDate(), so serverDate is
                // always set after a reply.
                serverDate = DateUtils.getMonthDayYearShortTimeFormat().parse(event.getDateTime());
            } catch (ParseException e) {
                serverDate = DateUtils.getServerDate();
            }
        } else {
            serverDate = DateUtils.getServerDate();
        }

        // A start date already chosen is kept; only an empty one defaults to the server time.
        if (orderAction.getStartDate() == null) {
            orderAction.setStartDate(serverDate);
        }
        binding.setOrderAction(orderAction);
        updateSaveState();
    }

    public void onSaveClicked() {
        submitOrderActions();
    }

    @Override
    public void onDateSet(String tag, Date date) {
        // The tag tells which picker fired; for either one, the action is rebound afterwards so a
        // rejected date still shows the current values.
        if (START_DATE_PICKER.equals(tag)) {
            applyStartDate(date);
        } else if (END_DATE_PICKER.equals(tag)) {
            applyEndDate(date);
        }
        binding.setOrderAction(orderAction);
    }

    public void submitOrderActions() {
        hostActivity.showProgress();

        // Each order gets its own action with its order id and the shared action type, start, end
        // and reason, so every selected order receives the same update.
        List<OrderAction> actions = new ArrayList<>();
        for (Order order : orders) {
            actions.add(new OrderAction(order.getOrderId(), orderAction.getAction(),
                    orderAction.getStartDate(), orderAction.getEndDate(), orderAction.getReason().get()));
        }
        new OrderApi.OrderActions(resident.getClientId(), new AuthenticationRequest(""), actions, true)
                .setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();
    }
}
