/*
 * Edits a draft of default values for new orders (amount, refills, pharmacy and start date) for
 * one resident. The resident, the draft and the pharmacy list reach the view model from the host
 * activity's store, where newInstance placed them. The view model asks for pickers through view
 * actions. The fragment opens a refill pick list (request 2), a pharmacy picker (request 1) or a
 * date picker, and reads their results back. Each accepted edit marks unsaved work and sets the
 * Done button from hasUnsavedWork. Done stores the view model's draft for the target fragment
 * under defaultValue and posts result -1.
 */
package com.norsatix.peandroid.ui.addorders;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Pharmacy;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.addorders.viewmodel.DefaultValueViewModel;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListFragment;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickableNumber;

import java.io.Serializable;
import java.util.List;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

import pe.solrovan.UniqueKeys;
import pe.prinotix.DefaultValueBinding;
import pe.selveto.DefaultValueViewModelFactory;
import pe.mitavel.base.DatePickerHelper;
import pe.h3.OrderDraft;
import pe.ui.SimpleTextWatcher;
import pe.calnovan.ViewUtils;

public class DefaultValueFragment extends PEBaseFragment {

    private DefaultValueViewModel viewModel;
    private DefaultValueBinding binding;

    /*******************************************************************
     * Setup methods
     ******************************************************************/

    private void setupToolbar() {
        // Done is an action button in the toolbar. It starts disabled, and setupInputWatcher then
        // sets it from hasUnsavedWork.
        binding.toolbar.setup(hostActivity, true, getString(R.string.default_value_title), true, null)
                .showActionButton(true).setActionButtonText(getString(R.string.done))
                .setActionButtonClickListener(this::onDoneClicked)
                .setNavigationOnClickListener(this::onNavigateBack);
        binding.toolbar.getActionButton().setTextColor(ContextCompat.getColorStateList(PEApplication.getInstance(), R.color.button_text_color));
        setDoneEnabled(false);
    }

    private void setupInputWatcher() {
        binding.setViewModel(viewModel);
        // Each text change parses the amount into the view model, marks unsaved work and updates
        // Done, so typing alone can enable Done.
        binding.amountInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setAmount(ViewUtils.parseDouble(s.toString()));
                showUnsavedWarning();
                refreshDoneButton();
            }
        });
        // Called once at setup, so a rebuilt view shows Done enabled if unsaved work is already
        // marked.
        refreshDoneButton();
    }

    private void observeActions() {
        // Reset to NONE before observing, because LiveData would otherwise replay the last picker
        // request and reopen a picker whenever the view is rebuilt.
        viewModel.getViewAction().setValue(DefaultValueViewModel.ViewAction.NONE);
        viewModel.getViewAction().observe(this.getViewLifecycleOwner(), this::handleAction);
    }

    private void initViewModel() {
        Resident resident = (Resident) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.resident);
        OrderDraft value = (OrderDraft) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.defaultValue);
        // Unchecked cast. The list must have been stored as List<Pharmacy>, which newInstance
        // does.
        List<Pharmacy> value2 = (List<Pharmacy>) hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.pharmacies);
        DefaultValueViewModelFactory factory = new DefaultValueViewModelFactory(resident, value, value2);
        viewModel = new ViewModelProvider(this, factory).get(DefaultValueViewModel.class);
    }

    /*******************************************************************
     * Action handlers
     ******************************************************************/

    private void handleAction(DefaultValueViewModel.ViewAction action) {
        // NONE and any other action open nothing.
        if (action == DefaultValueViewModel.ViewAction.SELECT_REFILLS) {
            openRefillsPicker();
        } else if (action == DefaultValueViewModel.ViewAction.SELECT_PHARMACY) {
            openPharmacyPicker();
        } else if (action == DefaultValueViewModel.ViewAction.SELECT_START_DATE) {
            openStartDatePicker();
        }
    }

    private void onDoneClicked(View v) {
        // The draft is stored before result -1 is posted. CopyOrderListFragment reads it under
        // this same key for request code 1.
        hostActivity.setFragmentValue(getTargetFragment(), UniqueKeys.PrimaryKeys.defaultValue, viewModel.getDefaultValue());
        postResult(-1, null);
    }

    private void onNavigateBack(View v) {
        // Goes back without storing anything, so the target fragment gets no new default value.
        hostActivity.onBackPressed();
    }

    private void onDateSelected(Resident resident, String phase, OffsetDateTime dateTime) {
        // The date is converted to UTC before it is compared and stored. For example, a date
        // earlier than the resident's date-time shows the alert, and the old start date is kept.
        OffsetDateTime selectedDate = dateTime.withOffsetSameInstant(ZoneOffset.UTC);
        // A date is taken only for the "startDate" phase and when isBefore against the resident's
        // date-time is false. Anything else shows the start-date alert and keeps the old value.
        if (phase.equals("startDate") &&
                !selectedDate.isBefore(resident.getResidentDateTime())) {
            viewModel.setStartDate(selectedDate);
            // The view model is set on the binding again, so the bound fields re-read the new
            // start date.
            binding.setViewModel(viewModel);
            showUnsavedWarning();
            refreshDoneButton();
        } else {
            showStartDateAlert();
        }
    }

    /*******************************************************************
     * Various methods
     ******************************************************************/

    public static DefaultValueFragment newInstance(PEBaseActivity activity, Fragment target, int requestCode, Resident resident,
                                                   OrderDraft defaultValue, List<Pharmacy> pharmacies) {
        DefaultValueFragment fragment = new DefaultValueFragment();
        fragment.setTargetFragment(target, requestCode);
        // All three values go into the activity store, which initViewModel reads in onCreate.
        activity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.resident, resident);
        activity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.defaultValue, defaultValue);
        activity.setFragmentValue(fragment, UniqueKeys.PrimaryKeys.pharmacies, pharmacies);
        return fragment;
    }

    private void refreshDoneButton() {
        setDoneEnabled(hasUnsavedWork());
    }

    private void setDoneEnabled(boolean enabled) {
        binding.toolbar.getActionButton().setEnabled(enabled);
    }

    private void showUnsavedWarning() {
        markUnsavedWork(getString(R.string.unsaved_warning_dialog_text));
    }

    /*******************************************************************
     * Navigation methods
     ******************************************************************/

    public void openStartDatePicker() {
        final Resident resident = viewModel.getResident();
        final OrderDraft defaultValue = viewModel.getDefaultValue();
        DatePickerHelper datePickerHelper = new DatePickerHelper(hostActivity, false);
        datePickerHelper.showDatePicker(
                "startDate",
                defaultValue.getStartDate().atZoneSameInstant(resident.getZoneId()).toOffsetDateTime(),
                OffsetDateTime.now(resident.getZoneId()), null,
                (phase, dateTime) -> onDateSelected(resident, phase, dateTime)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);
        // The view model is built in onCreate, before onCreateView binds it.
        initViewModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_default_value, container, false);
        setupToolbar();
        setupInputWatcher();
        observeActions();
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result -1 is handled. Any other result leaves the draft and Done unchanged.
        if (resultCode == -1) {
            if (requestCode == 2) {
                // The refill pick list returns its choice in the "extra_selected_item" intent
                // extra. Its id becomes the refill count.
                Serializable serializable = data.getSerializableExtra("extra_selected_item");
                PickableNumber number = (PickableNumber) serializable;
                viewModel.setRefills(number.getId());
                showUnsavedWarning();
            } else if (requestCode == 1) {
                // A null pharmacy keeps the old one, but unsaved work is still marked.
                Pharmacy pharmacy = (Pharmacy) hostActivity.getFragmentExtra(DefaultValueFragment.this, UniqueKeys.PrimaryKeys.selectedPharmacy);
                if (pharmacy != null) {
                    viewModel.setPharmacy(pharmacy);
                }
                showUnsavedWarning();
            }
            // Done is updated after either picker result.
            refreshDoneButton();
        }
    }

    public void openRefillsPicker() {
        // Offers refill counts from PickableNumber.range(0, 12), preselects the draft's current
        // count, and returns as soon as one is picked.
        hostActivity.replaceFragment(PickListFragment.newInstanceWithPreselected(this, 2,
                PickableNumber.range(0, 12), new PickableNumber(viewModel.getDefaultValue().getRefills()),
                R.layout.list_item_picklist, getString(R.string.select_refills_title)).setReturnOnSelect(true));
    }

    public void openPharmacyPicker() {
        // Request code 1 matches the pharmacy branch of onActivityResult. The picker gets the
        // resident's client id, the current pharmacy and the pharmacy list.
        hostActivity.replaceFragment(SelectPharmacyFragment.newInstance(hostActivity, this,
                1, viewModel.getResident().getClientId(),
                viewModel.getDefaultValue().getPharmacy(), viewModel.getPharmacies()));
    }

    public void showStartDateAlert() {
        // Shown whenever onDateSelected rejects a date.
        hostActivity.createAlertDialog(hostActivity, getString(R.string.default_value_alert_startdate_title),
                getString(R.string.default_value_alert_startdate_desc),
                getString(R.string.ok), null, null, null)
                .show();
    }
}
