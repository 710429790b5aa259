/*
 * Keeps a selectable list of residents in step with async ResidentsWithOrdersToSign responses and
 * opens PatientOrdersListFragment for one clicked resident or for all checked ones. The filter
 * spinner's filterPosition decides whether the request carries the resident and physician ids
 * chosen in LanmeTroFilterFragment, which returns them through request code 1. Position 2, or
 * position 1 while nothing is chosen, opens that filter screen instead of loading. The response
 * handler rebuilds the lists and keeps earlier checks by client id. After each load and each check
 * change, confirmDiscardOrBack marks or clears unsaved work so leaving can warn.
 */
package com.norsatix.peandroid.ui.lanmetro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.physicians.model.Physician;
import com.norsatix.peandroid.api.resident.ResidentApi;
import com.norsatix.peandroid.api.resident.model.Facility;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.Workflow;
import com.norsatix.peandroid.ui.uicomponent.PreCachingLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import pe.solrovan.UniqueKeys;
import pe.mitavel.base.FilterSpinnerAdapter;
import pe.mitavel.base.SelectionListener;
import pe.mitavel.base.ValueCallback;
import pe.obremex.Identifiable;
import pe.lanmetro.ResidentSelectAdapter;
import pe.lanmetro.LanmeTroFragmentBinding;
import pe.torranor.SessionState;
import pe.ui.SelectableAdapter;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists residents with orders to sign, sorted by facility and name. The list can be narrowed to
 * residents and physicians chosen in LanmeTroFilterFragment.
 */
public class LanmeTroFragment extends PEBaseFragment implements SelectableAdapter.OnItemClickListener,
        SelectionListener<Resident>, ValueCallback<Resident> {

    /**
     * Holds only the loaded residents that pass ResidentFilters.withFacility. Select all, the
     * select-all label, isListVisible and the unsaved-work check use this list, while the adapter
     * shows residentsWithOrders.
     */
    private final List<Resident> residents = new ArrayList<>();

    /**
     * Taken from the binding in setupToolbarAndFilter, which must run before setupFilter and
     * onViewCreated use it.
     */
    private Spinner filterSpinner;

    private ResidentSelectAdapter adapter;

    private LanmeTroFragmentBinding binding;

    /**
     * Last spinner position the user kept. Only 1 makes requestResidents send id filters, and the
     * spinner is set back to it when a pick opens the filter screen.
     */
    private int filterPosition = 0;

    /**
     * Replaced as a whole by onActivityResult case 1 with the filter screen's list, not edited in
     * place.
     */
    private List<Physician> selectedPhysicians = new ArrayList<>();

    /**
     * Replaced by the response's own list on each non-empty load and passed to the adapter through
     * showResidents.
     */
    private List<Resident> residentsWithOrders = new ArrayList<>();

    private List<Resident> selectedResidents = new ArrayList<>();

    /**
     * Called after loads, spinner changes, filter results and check changes, so the unsaved-work
     * flag follows the latest state.
     */
    private void confirmDiscardOrBack() {
        if (hasUnsavedChanges()) {
            markUnsavedWork(getString(R.string.unsaved_sign_order_alert_text));
        } else {
            clearUnsavedWork();
        }
    }

    /**
     * An empty list shows state 3 with emptyText; any other list shows state 2.
     */
    private void showResidents(List<Resident> residents, CharSequence emptyText) {
        adapter.setItems(residents);
        if (residents.isEmpty()) {
            showStateMessage(3, emptyText);
        } else {
            showState(2);
        }
    }

    /**
     * Passes the current selections so the filter screen starts from them, and request code 1 so
     * its result reaches onActivityResult case 1.
     */
    private void openFilterScreen() {
        hostActivity.pushFragment(
                LanmeTroFilterFragment.newInstance(
                        hostActivity,
                        this,
                        1,
                        selectedResidents,
                        selectedPhysicians));
    }

    /**
     * Only residents with a facility are changed, then the whole adapter redraws.
     */
    private void selectAll(boolean selected) {
        for (Resident r: residents) {
            r.setSelected(selected);
        }
        adapter.notifyDataSetChanged();
    }

    @Nullable
    private static String joinIds(List<? extends Identifiable> ids, String separator) {
        if (ids == null || ids.isEmpty()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i != 0) {
                builder.append(separator);
            }
            builder.append(ids.get(i).getId().toString());
        }
        return builder.toString();
    }

    /**
     * When filterable, the spinner gets the array with the extra entry once any resident or
     * physician is chosen. It stays disabled until a successful response turns it on. Only the
     * non-filterable branch calls loadOrders here.
     */
    private void setupFilter() {
        binding.setFragment(this);
        if (isFilterable()) {
            FilterSpinnerAdapter<String> filterSpinnerAdapter = new FilterSpinnerAdapter<>(
                    hostActivity,
                    getResources().getStringArray(
                            PeStrings.isListEmpty(selectedPhysicians)
                                    && PeStrings.isListEmpty(selectedResidents)
                                    ? R.array.sign_orders_filter
                                    : R.array.sign_orders_filter_with_other),
                    null);

            filterSpinnerAdapter.setDropDownViewResource(R.layout.filter_spinner_dropdown_item);
            filterSpinner.setAdapter(filterSpinnerAdapter);

            filterSpinner.setSelection(filterPosition);

            ViewUtils.setSpinnerEnabled(filterSpinner, false);
        } else {
            loadOrders();
        }
        // Swipe refresh is on when the resource flag allows it, or always when signing is off.
        binding.refreshLayout.setEnabled(PEApplication.getInstance().getResources()
                .getBoolean(R.bool.ability_to_refresh_by_swiping)
                || !isSigningEnabled());
        binding.refreshLayout.setColorSchemeResources(R.color.darkPrimaryColorIcon, R.color.primaryColor, R.color.lightPrimaryColor);
        binding.refreshLayout.setOnRefreshListener(this::refresh);
    }

    /**
     * The clear icon acts as back, and the title text doubles as the select-all toggle.
     */
    private void setupToolbarAndFilter() {
        filterSpinner = binding.viewModel.spinner;
        binding.toolbar
                .setup(hostActivity, false, null, true, R.drawable.ic_clear_white_24dp)
                .setNavigationOnClickListener(this::onToolbarNavigation);
        binding.viewModel.titleText.setOnClickListener(this::onSelectAllClick);
    }

    /**
     * True when any resident is checked, or when a filter selection exists and the loaded list is
     * not empty. With nothing checked, one physician chosen and three residents loaded, it returns
     * true.
     */
    private boolean hasUnsavedChanges() {
        return !PeStrings.isListEmpty(adapter.getSelectedResidents())
                || ((!PeStrings.isListEmpty(selectedResidents) || !PeStrings.isListEmpty(selectedPhysicians)) && !PeStrings.isListEmpty(residents));
    }

    /**
     * Calls requestResidents directly and not loadOrders, so the loading state is not forced while
     * the swipe indicator spins.
     */
    private void refresh() {
        requestResidents();
        binding.setFragment(this);
    }

    private void onToolbarNavigation(View v) {
        hostActivity.onBackPressed();
    }

    /**
     * The label decides the direction: if it reads select all, every resident is checked,
     * otherwise every one is unchecked.
     */
    private void onSelectAllClick(View view) {
        selectAll(binding.viewModel.titleText.getText().toString().equalsIgnoreCase(getString(R.string.select_all_btn)));
        binding.setFragment(this);
    }

    /**
     * Unlike refresh, always shows state 1 before requesting.
     */
    private void loadOrders() {
        showState(1);
        requestResidents();
    }

    private void requestResidents() {

        // Show the loading state unless the swipe refresh indicator is already shown
        if (!binding.refreshLayout.isRefreshing() && residentsWithOrders.isEmpty()) {
            showState(1);
        }

        String selectedResidentIds = null;
        // At any other position both id strings stay null, so the request carries no filter; at
        // position 1, residents 3 and 5 give "3,5".
        if (filterPosition == 1) {
            selectedResidentIds = joinIds(selectedResidents, ",");
        }
        String selectedPhysicianIds = null;
        if (filterPosition == 1) {
            selectedPhysicianIds = joinIds(selectedPhysicians, ",");
        }

        // The receiver id set here is matched in onEventResidentsWithOrdersToSign so that
        // responses for other fragments are ignored.
        new ResidentApi.ResidentsWithOrdersToSign(
                SessionState.getInstance()
                        .hasFacilityAccess(),
                selectedResidentIds,
                selectedPhysicianIds)
                .setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();
    }

    /**
     * This fragment serves as item click listener, selection listener and value callback for the
     * adapter. The pinned header view comes from the adapter itself.
     */
    private void setupRecycler() {
        adapter = new ResidentSelectAdapter(getContext(), residentsWithOrders, isSigningEnabled());
        adapter.setHeaderLayoutId(R.layout.list_section_header_default_horizontal_bar);
        adapter.setItemClickListener(this);
        adapter.setSelectionListener(this);
        adapter.setClickListener(this);
        binding.orderList.setAdapter(adapter);
        binding.orderList.setLayoutManager(new PreCachingLinearLayoutManager(hostActivity));
        binding.orderList.setPinnedHeaderView(adapter.createHeaderView(binding.orderList));
        adapter.notifyDataSetChanged();
    }

    private void showState(int state) {
        showStateMessage(state, null);
    }

    /**
     * ViewUtils shows the list or the empty state according to the state number. Setting the
     * fragment again makes the data binding evaluate its expressions again.
     */
    private void showStateMessage(int state, CharSequence message) {
        ViewUtils.updateVisibilityFromViews(state, binding.orderList, binding.emptyState, message);
        binding.setFragment(this);
    }

    @Override
    public String getScreenName() {
        return "Sign Orders";
    }

    // Open the orders of all selected residents
    public void openSelectedOrders() {
        // Physician ids take priority: when any physician is chosen, resident ids are sent as
        // null. Resident ids are sent only when no physician is chosen and some residents are.
        boolean noPhysicians = PeStrings.isListEmpty(selectedPhysicians);
        String selectedPhysiciansIds = null;
        String selectedResidentIds;
        if (!noPhysicians) {
            selectedPhysiciansIds = joinIds(selectedPhysicians, ",");
            selectedResidentIds = null;
        } else {
            selectedResidentIds = !PeStrings.isListEmpty(selectedResidents) ? joinIds(selectedResidents, ",") : null;
        }
        // The filtered flag follows the spinner position, not whether any ids were found.
        boolean filtered = filterPosition == 1;
        hostActivity.pushFragment(
                PatientOrdersListFragment.newInstance(
                        hostActivity,
                        adapter.getSelectedResidents().toArray(new Resident[0]),
                        PatientOrdersListFragment.buildArguments(
                                filtered,
                                selectedPhysiciansIds,
                                true,
                                selectedResidentIds)));
    }

    @Override
    public Workflow getWorkflow() {
        return Workflow.SIGN;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps during a swipe refresh are ignored, since the list is about to be replaced.
        if (binding.refreshLayout.isRefreshing()) {
            return;
         }

        Resident selectedResident = adapter.getItem(position);
        if (selectedResident == null) {
            return;
         }

        String selectedPhysiciansIds = null;
        boolean singleSignFromList = false;

        // singleSignFromList is true only when no physician is chosen and the tapped resident's
        // client id is among the chosen residents; physician ids go along only when physicians are
        // chosen.
        if (!PeStrings.isListEmpty(selectedPhysicians)) {
            selectedPhysiciansIds = joinIds(selectedPhysicians, ",");
         } else if (!PeStrings.isListEmpty(selectedResidents)) {
            for (Resident resident : selectedResidents) {
                if (resident.getClientId()
                        .equals(selectedResident.getClientId())) {
                    singleSignFromList = true;
                    break;
                 }
             }
         }

        // This path uses replaceFragment, while openSelectedOrders uses pushFragment.
        hostActivity.replaceFragment(
                PatientOrdersListFragment.newInstance(
                        hostActivity,
                        new Resident[] {selectedResident},
                        PatientOrdersListFragment.buildArguments(
                                singleSignFromList,
                                selectedPhysiciansIds,
                                false,
                                null)));

     }

    public boolean hasSelectableResidents() {
        // Needs signing support and at least one loaded resident.
        return (isSigningEnabled())
                && !residentsWithOrders.isEmpty();
     }

    /**
     * Compares the adapter's checked residents with the facility-filtered list. With 5 residents
     * and 3 checked it returns select all; with 5 of 5 checked it returns unselect all; with none
     * loaded it returns select all.
     */
    public String getSelectAllLabel() {
        int nbrPatients = residents.size();
        int nbrPatientsSelected = adapter.getSelectedResidents()
                .size();
        return getString(
                (nbrPatients == 0
                        || nbrPatientsSelected < nbrPatients)
                        ? R.string.select_all_btn
                        : R.string.unselect_all_btn);
     }

    /**
     * True only while the list view is visible, no refresh is running and at least one resident
     * has a facility.
     */
    public boolean isListVisible() {
        return binding.orderList.getVisibility() == View.VISIBLE
                && !binding.refreshLayout.isRefreshing()
                && !residents.isEmpty();
     }

    public boolean isFilterable() {
        return SessionState.getInstance()
                .hasFullAccess();
     }

    public boolean isSigningEnabled() {
        return SessionState.getInstance().supportsNewFeature();
     }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            // Takes the filter screen's lists, rebuilds the spinner entries for them, moves the
            // spinner to position 1, and disables the spinner until a response arrives.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    selectedResidents = (List<Resident>) data.getSerializableExtra(UniqueKeys.PrimaryKeys.SELECTED_RESIDENTS);
                    selectedPhysicians = (List<Physician>) data.getSerializableExtra(UniqueKeys.PrimaryKeys.SELECTED_PHYSICIANS);
                    FilterSpinnerAdapter<String> filterSpinnerAdapter = new FilterSpinnerAdapter<>(
                            hostActivity,
                            getResources().getStringArray(
                                    PeStrings.isListEmpty(selectedPhysicians)
                                            && PeStrings.isListEmpty(selectedResidents)
                                            ? R.array.sign_orders_filter
                                            : R.array.sign_orders_filter_with_other),
                            null);
                    filterSpinner.setAdapter(filterSpinnerAdapter);
                    filterSpinner.setSelection(1);
                    showState(1);
                    ViewUtils.setSpinnerEnabled(filterSpinner, false);
                }
                break;
            case 2:
                // Re-checks unsaved work before the reload starts.
                if (resultCode == Activity.RESULT_OK) {
                    confirmDiscardOrBack();
                    loadOrders();
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentContext().setEnabled(true);
     }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_orders, container, false);
        // The toolbar setup must come first because it assigns filterSpinner. setupFilter may post
        // a request before the adapter exists; only the async response touches the adapter.
        setupToolbarAndFilter();
        setupFilter();
        setupRecycler();
        return binding.getRoot();
     }

    /**
     * The checked client ids are collected before the lists are cleared, because the new response
     * brings new Resident objects that must be checked again by id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResidentsWithOrdersToSign(ResidentApi.ResidentsWithOrdersToSign.Response response) {
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
         }

        final Set<?> selectedResidentsIds = adapter.getSelectedResidents()
                .stream()
                .map(Resident::getClientId)
                .collect(Collectors.toCollection(HashSet::new));
        // Both lists are emptied before the outcome is known, so a failed response leaves nothing
        // listed.
        residentsWithOrders.clear();
        residents.clear();

        if (response.isSuccess()) {
            // The spinner comes back on only after a successful response.
            ViewUtils.setSpinnerEnabled(filterSpinner, true);
            if (response.getResidents()
                    .isEmpty()) {
                showStateMessage(3, getString(R.string.no_orders_to_sign));
            } else {

                // The adapter shows every returned resident, but residents keeps only those with a
                // facility.
                residentsWithOrders = response.getResidents();
                residents.addAll(residentsWithOrders.stream()
                        .filter(Resident.ResidentFilters.withFacility)
                        .collect(Collectors.toList()));
                // Update list items with facility name and timezone
                final SparseArray<Facility> facilityMap = new SparseArray<>();
                for (Facility facility : response.getFacilities()) {
                    facilityMap.put(facility.getFacId(), facility);
                }
                // Residents with no facility id, or whose id has no facility in the response, keep
                // their facility name and time zone unset.
                for (Resident residentWithOrder : residentsWithOrders) {
                    if (residentWithOrder.getFacId() == null) {
                        continue;
                    }
                    final Facility facility = facilityMap
                            .get(residentWithOrder.getFacId()
                                    .intValue());
                    if (facility == null) {
                        continue;
                    }
                    residentWithOrder.setFacilityName(facility.getName());
                    residentWithOrder.setFacilityTimeZone(facility.getTimeZone());
                }
                // sort residentsWithOrders
                residentsWithOrders.sort(Resident.ResidentComparators.byFacilityAndName);

             }

            for (Resident resident : residentsWithOrders) {
                if (selectedResidentsIds.contains(resident.getClientId())) {
                    resident.setSelected(true);
                 }
             }

            // List.sort is stable, so sorting by selection after facility and name keeps facility
            // and name order within each group.
            residentsWithOrders.sort(Resident.ResidentComparators.bySelected);
            showResidents(residentsWithOrders, getString(R.string.no_orders_to_sign));
            binding.orderList.updatePinnedHeader();

         } else {
            showStateMessage(3, getString(R.string.unable_to_retrieve_info_error_msg));
         }

        // The swipe indicator stops on success and on failure.
        binding.refreshLayout.setRefreshing(false);
        binding.setFragment(this);

        // Track whether leaving the screen should warn about unsaved selections
        confirmDiscardOrBack();
     }

    /**
     * Reloads on any successful response, with no receiver id check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSignMultiPatientOrders(OrderApi.SignMultiPatientOrders.Response response) {
        if (response.isSuccess()) {
            loadOrders();
         }
     }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLanmeTro(OrderApi.LanmeTro.Response response) {
        if (response.isSuccess()) {
            loadOrders();
         }
     }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ignoreNextSelection swallows the callback caused by the setSelection call that restores
        // filterPosition after the filter screen opens.
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private boolean ignoreNextSelection;

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (ignoreNextSelection) {
                    ignoreNextSelection = false;
                    return;
                 }

                // Position 2 always opens the filter screen. Position 1 opens it only when nothing
                // is chosen yet. For example, with nothing chosen, picking position 1 opens the
                // screen and leaves filterPosition unchanged.
                if (position == 2 || (PeStrings.isListEmpty(selectedResidents)
                        && PeStrings.isListEmpty(selectedPhysicians)
                        && position == 1)) {
                    openFilterScreen();
                    ignoreNextSelection = true;
                    filterSpinner.setSelection(filterPosition);
                } else {
                    filterPosition = position;
                    loadOrders();
                    // Track whether leaving the screen should warn about unsaved selections
                    confirmDiscardOrBack();
                 }

             }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
     }

    public boolean updateSignButton() {
        // Enabled only when the list is visible, no refresh is running and at least one resident
        // is checked; the return value reports the same state as the tint.
        boolean shouldEnable = binding.orderList.getVisibility() == View.VISIBLE
                && !binding.refreshLayout.isRefreshing()
                && !adapter.getSelectedResidents()
                .isEmpty();
        ViewUtils.tintCompoundDrawables(
                binding.submitButton,
                ContextCompat.getColor(hostActivity,
                        shouldEnable
                                ? R.color.button_text_color
                                : R.color.disabled_text_color));

        return shouldEnable;
     }

    @Override
    public void accept(Resident resident) {
        Dialog alertDialog = ViewUtils.createAlertDialog(
                hostActivity,
                null,
                getString(R.string.one_signature_not_available_msg),
                getString(R.string.ok),
                null,
                null,
                null);
        hostActivity.addDialog(alertDialog);
        alertDialog.show();
     }

    @Override
    public void onSelectionChanged(Resident selected, boolean isChecked) {
        binding.setFragment(this);
        // Track whether leaving the screen should warn about unsaved selections
        confirmDiscardOrBack();
     }

}
