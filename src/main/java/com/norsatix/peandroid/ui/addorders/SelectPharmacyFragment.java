package com.norsatix.peandroid.ui.addorders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Pharmacy;
import com.norsatix.peandroid.ui.PEBaseActivity;
import com.norsatix.peandroid.ui.PEBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import pe.syderen.PharmacyInfo;
import pe.syderen.PharmacySelectionViewModel;
import pe.prinotix.PharmacyListBindingBase;
import pe.solrovan.UniqueKeys;
import pe.selveto.PharmacyViewModelFactory;
import pe.synorio.PharmacyAdapter;
import pe.calnovan.CollectionUtils;
import pe.calnovan.ViewUtils;

/**
 * Screen for selecting a pharmacy. Also provides access to the
 * {@link SearchPharmacyFragment}.
 */
public class SelectPharmacyFragment extends PEBaseFragment {

    private PharmacyListBindingBase binding;
    private PharmacySelectionViewModel viewModel;
    private PharmacyAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated before the toolbar, adapter and observers are set up, because
        // each of them reads views from the binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_pharmacy, container,
                false);
        initViewModel();
        setupToolbar();
        setupSelectClickListener();
        setupAdapter();
        observeViewModel();
        return binding.getRoot();
    }

    /**
     * Setup the click listener for the add pharmacy button.
     */
    private void setupSelectClickListener() {
        // The listener is registered through the AppDynamics instrumentation helper.
        com.appdynamics.eumagent.runtime.b.x(binding.searchFloatingButton, this::onAddPharmacyClicked);
    }

    /**
     * Observe LiveData from the {@link PharmacySelectionViewModel}.
     */
    private void observeViewModel() {
        // Handle any API loading state.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::handleLoadingState);
        // Handle data refresh.
        viewModel.getPharmacies().observe(getViewLifecycleOwner(), this::onPharmaciesLoaded);
        // The Done button is enabled only while the ViewModel reports a selected pharmacy.
        viewModel.getSelectedPharmacyPresent().observe(getViewLifecycleOwner(), this::setSelectEnabled);
    }

    /**
     * Setup the UI toolbar, including button title, styling, and click listeners.
     */
    private void setupToolbar() {
        binding.toolbar.setup(hostActivity, true, getString(R.string
                .select_pharmacy_title), true, null)
                .showActionButton(true)
                .setActionButtonClickListener(this::onDoneClicked)
                .setNavigationOnClickListener(this::onNavigationClicked);

        // Gives the action button a colour state list, so it looks different when setSelectEnabled
        // turns it off.
        binding.toolbar.getActionButton().setTextColor(ContextCompat.getColorStateList(PEApplication.getInstance(), R.color.button_text_color));
    }

    /**
     * Initialize view model with Resident id argument passed in.
     */
    private void initViewModel() {
        // The pharmacy and list come from the host activity's extras for this fragment, not from
        // the Bundle; newInstance stores them there. Without arguments the resident id falls back
        // to 0.
        int residentId = getArguments() != null
                ? getArguments().getInt(UniqueKeys.RESIDENT_ID) : 0;
        Pharmacy originalPharmacy = (Pharmacy)
                hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.PHARMACY);
        List<Pharmacy> filteredPharmacies = (List<Pharmacy>)
                hostActivity.getFragmentExtra(this, UniqueKeys.PrimaryKeys.PHARMACY_LIST);
        PharmacyViewModelFactory pharmacyViewModelFactory =
                new PharmacyViewModelFactory(residentId, filteredPharmacies, originalPharmacy);
        viewModel = new ViewModelProvider(this, pharmacyViewModelFactory)
                .get(PharmacySelectionViewModel.class);
    }

    /**
     * Handle the add pharmacy button being clicked, opening the pharmacy search screen.
     *
     * @param v View that was clicked.
     */
    private void onAddPharmacyClicked(View v) {
        openSearchPharmacy();
    }

    /**
     * Handle loading state changes from the ViewModel.
     *
     * @param isLoading Whether or not the ViewModel is loading.
     */
    private void handleLoadingState(Boolean isLoading) {
        if (ViewUtils.isTrue(isLoading)) {
            hostActivity.showProgress();
        } else {
            hostActivity.hideProgress();
        }
    }

    /**
     * Handle new pharmacies being loaded, updating the pharmacy listing.
     *
     * @param newPharmacies New list of loaded pharmacies.
     */
    private void onPharmaciesLoaded(List<Pharmacy> newPharmacies) {
        updatePharmacyList(newPharmacies, getString(R.string.select_no_pharmacy_msg));
    }

    private void setSelectEnabled(Boolean enabled) {
        binding.toolbar.getActionButton().setEnabled(enabled);
    }

    private void onDoneClicked(View v) {
        returnSelectedPharmacy(adapter.getSelectedPharmacy());
    }

    private void onNavigationClicked(View v) {
        hostActivity.onBackPressed();
    }

    /**
     * Create a new instance of this fragment.
     *
     * @param baseActivity Activity holding the values passed to the fragment.
     * @param target Target fragment to return selected pharmacy result to
     * @param code   Request code sent to target fragment when result is returned.
     * @param residentId Id of the resident for this fragment.
     * @param selectedPharmacy Pharmacy which is currently selected.
     * @param pharmacyList List of Pharmacy to select.
     * @return New instance of this fragment.
     */
    public static SelectPharmacyFragment newInstance(
            PEBaseActivity baseActivity, Fragment target, int code, int residentId,
            Pharmacy selectedPharmacy, List<Pharmacy> pharmacyList) {

        SelectPharmacyFragment selectPharmacyFragment = new SelectPharmacyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(UniqueKeys.RESIDENT_ID, residentId);

        // The pharmacy and list are stored through the activity, keyed to this fragment instance;
        // only the resident id goes into the Bundle.
        baseActivity.setFragmentValue(selectPharmacyFragment, UniqueKeys.PrimaryKeys.PHARMACY, selectedPharmacy);
        baseActivity.setFragmentValue(selectPharmacyFragment, UniqueKeys.PrimaryKeys.PHARMACY_LIST, pharmacyList);

        selectPharmacyFragment.setArguments(bundle);
        selectPharmacyFragment.setTargetFragment(target, code);
        return selectPharmacyFragment;
    }

    public void openSearchPharmacy() {

        // This fragment is the search's target with request code 1. The pharmacy it returns
        // arrives in this fragment's PHARMACY extra and is read back in onActivityResult.
        SearchPharmacyFragment searchPharmacyFragment =
                SearchPharmacyFragment.newInstance(
                        this,
                        1,
                        viewModel.getResidentId());
        hostActivity.replaceFragment(searchPharmacyFragment);
    }

    private void returnSelectedPharmacy(Pharmacy pharmacy) {
        hostActivity.setFragmentValue(getTargetFragment(), UniqueKeys.PrimaryKeys.PHARMACY, pharmacy);
        postResult(Activity.RESULT_OK, null);
    }

    /**
     * Setup the pharmacy list showing available selectable pharmacies.
     */
    private void setupAdapter() {
        adapter = new PharmacyAdapter(new ArrayList<>(), hostActivity);
        adapter.setItemClickListener(this::onPharmacySelected);
        binding.pharmacyList.setAdapter(adapter);
        binding.pharmacyList.setLayoutManager(new LinearLayoutManager(hostActivity));
    }

    /**
     * Update the empty state view and visible views depending on current pharmacy data
     * status.
     *
     * @param styleNeeded State code for which views should be shown.
     * @param statusMsg Text to display if showing a message to the user.
     */
    private void showEmptyState(int styleNeeded, CharSequence statusMsg) {
        ViewUtils.updateVisibilityFromViews(styleNeeded, binding.pharmacyList, binding.loadingView,
                statusMsg);
    }

    /**
     * Update the view and notify the adapter of new pharmacies which should be shown.
     *
     * @param pharmacies          Pharmacies which should be shown in the list.
     * @param noResultsText       Text to show if there are no pharmacies which can be shown.
     */
    private void updatePharmacyList(List<Pharmacy> pharmacies, CharSequence noResultsText) {
        // Null and empty both become an empty list, so the stream and the isEmpty checks below
        // never see null.
        if (CollectionUtils.isCollectionEmpty(pharmacies)) {
            pharmacies = new ArrayList<>();
        }
        final List<PharmacyInfo> pharmacyInfos =
                pharmacies.stream().map(PharmacyInfo::new).collect(Collectors.toList());
        adapter.setItems(pharmacyInfos);
        // The ViewModel's selection is applied again after every refresh, because setItems
        // replaces the rows the old selection was marked on.
        adapter.selectPharmacy(viewModel.getSelectedPharmacy().getValue());
        // An empty list passes 3 along with the no-results text; a non-empty list passes 2 and no
        // message.
        showEmptyState(pharmacies.isEmpty() ? 3 : 2,
                pharmacies.isEmpty() ? noResultsText : null);
    }


    /**
     * Handle notification that a pharmacy item has been selected from the adapter, updating
     * the UI accordingly.
     *
     * @param v        View which was clicked for the item.
     * @param position Position of the item which was clicked.
     */
    private void onPharmacySelected(@SuppressWarnings("unused") View v, int position) {
        adapter.selectPharmacy(adapter.getItem(position).getPharmacy());
        viewModel.getSelectedPharmacy().setValue(adapter.getItem(position).getPharmacy());
        // The whole list is redrawn so the old and the new selected rows both update.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1:
                // The search stores a pharmacy in this fragment's PHARMACY extra only when one was
                // chosen. Otherwise the pharmacy given to newInstance is still there, and that one
                // is passed up.
                returnSelectedPharmacy(
                        (Pharmacy) hostActivity.getFragmentExtra(
                                this, UniqueKeys.PrimaryKeys.PHARMACY));
                break;
        }
    }
}
