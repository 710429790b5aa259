/*
 * Lets the user narrow a pharmacy search with city, state and type pick lists, pick one pharmacy
 * from the results, and hand it back to the fragment that opened this screen. The view model emits
 * ViewActions, and handleViewAction answers each one by opening a PickListFragment with request
 * code 1 to 4. The chosen item comes back through onActivityResult, which writes it into the view
 * model's LiveData inputs. A chosen pharmacy is stored on the target fragment through
 * hostActivity.setFragmentValue, and then RESULT_OK is posted. onCreate builds the view model,
 * which onCreateView then binds and observes, so it must run first.
 */
package com.norsatix.peandroid.ui.addorders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.City;
import com.norsatix.peandroid.api.order.model.Pharmacy;
import com.norsatix.peandroid.api.order.model.Type;
import com.norsatix.peandroid.ui.PEBaseFragment;
import com.norsatix.peandroid.ui.addorders.viewmodel.SearchPharmacyViewModel;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickListFragment;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickableString;

import java.util.List;
import java.util.Objects;

import pe.solrovan.UniqueKeys;
import pe.ixronor.SearchPharmacyBinding;
import pe.selveto.SearchPharmacyViewModelFactory;
import pe.obremex.Identifiable;
import pe.calnovan.PeStrings;

/**
 * A Fragment for searching for a pharmacy using various filters, and selecting a pharmacy from
 * the returned list.
 */
public class SearchPharmacyFragment extends PEBaseFragment {

    private SearchPharmacyBinding binding;
    private SearchPharmacyViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the view model here instead of in onCreateView means it exists before the
        // binding and observers in onCreateView use it.
        initViewModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_pharmacy, container,
                false);
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        bindViewModel();
        setupToolbar();
        observeViewModel();

        return binding.getRoot();
    }

    /**
     * Bind the ViewModel to the Layout, making it's fields/logic accessible to the view.
     */
    private void bindViewModel() {
        binding.setViewModel(viewModel);
    }

    /**
     * Observe LiveData from the {@link SearchPharmacyViewModel}.
     */
    private void observeViewModel() {

        // Handle any API loading state.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::handleLoadingState);

        // Handle view actions.
        viewModel.getViewAction().setValue(SearchPharmacyViewModel.ViewActions.NONE);
        // The action is reset to NONE just before observing, so a pick-list action left from an
        // earlier view is not replayed when the view is created again.
        viewModel.getViewAction().observe(getViewLifecycleOwner(), this::handleViewAction);
    }

    private void setupToolbar() {
        // The action button is hidden, so on this screen the result is returned through
        // onActivityResult case 1 rather than through onDoneClicked.
        binding.toolbar.setup(hostActivity, true,
                getString(R.string.pharmacy_search_title), true, null)
                .showActionButton(false)
                .setActionButtonClickListener(this::onDoneClicked)
                .setNavigationOnClickListener(this::onNavigationClicked);
    }

    /**
     * Initialize view model with Resident id argument passed in.
     */
    private void initViewModel() {
        // With no arguments the resident id falls back to 0, which the factory then receives.
        int residentId = getArguments() != null
                ? getArguments().getInt(UniqueKeys.RESIDENT_ID) : 0;
        SearchPharmacyViewModelFactory searchPharmacyViewModelFactory =
                new SearchPharmacyViewModelFactory(residentId);
        // Scoping the provider to this fragment keeps the same view model across view re-creation,
        // so the search inputs survive.
        viewModel = new ViewModelProvider(this, searchPharmacyViewModelFactory)
                .get(SearchPharmacyViewModel.class);
    }

    private void handleLoadingState(Boolean showLoading) {
        // A null value counts as not loading and hides the progress indicator.
        if (showLoading != null && showLoading) {
            hostActivity.showProgress();

        } else {
            hostActivity.hideProgress();
        }
    }

    private void handleViewAction(SearchPharmacyViewModel.ViewActions viewAction) {

        // NONE and any action not listed here do nothing.
        if (viewAction == SearchPharmacyViewModel.ViewActions.SHOW_PHARMACY_PICK_LIST) {
            showPharmacyPickList();

        } else if (viewAction == SearchPharmacyViewModel.ViewActions.SHOW_CITY_PICK_LIST) {
            List<City> cities = viewModel.getCities();
            showCityPickList(cities);

        } else if (viewAction == SearchPharmacyViewModel.ViewActions.SHOW_STATE_PICK_LIST) {
            List<PickableString> states = viewModel.getStates();
            showStatePickList(states);

        } else if (viewAction == SearchPharmacyViewModel.ViewActions.SHOW_TYPE_PICK_LIST) {
            List<Type> types = viewModel.getTypes();
            showTypePickList(types);
        }
    }

    private void onDoneClicked(View v) {
        returnSelectedPharmacy();
        // The result Intent is null; the pharmacy travels only through the value stored on the
        // target fragment.
        postResult(Activity.RESULT_OK, null);
    }

    private void onNavigationClicked(View v) {
        hostActivity.onBackPressed();
    }

    private boolean isSelectedCity(City city) {
        // Matches against typeInput because onActivityResult case 2 stores the picked city's name
        // there.
        return city.getName().equals(viewModel.getTypeInput().getValue());
    }

    private boolean isSelectedType(Type type) {
        // Preselects the first type whose id equals the current cityInput value.
        return Objects.equals(type.getId(), viewModel.getCityInput().getValue());
    }

    /**
     * Get a new instance of this fragment.
     *
     * @param target Target fragment to return selected pharmacy result to
     * @param code   Request code sent to target fragment when result is returned.
     * @param residentId Id of the resident for this fragment.
     * @return New instance of this fragment.
     */
    public static SearchPharmacyFragment newInstance(
            Fragment target, int code, int residentId) {
        // The resident id goes in the argument Bundle, and the target and code decide which
        // fragment's onActivityResult later receives RESULT_OK.
        SearchPharmacyFragment searchPharmacyFragment = new SearchPharmacyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(UniqueKeys.RESIDENT_ID, residentId);
        searchPharmacyFragment.setArguments(bundle);
        searchPharmacyFragment.setTargetFragment(target, code);
        return searchPharmacyFragment;
    }

    private void showPharmacyPickList() {
        // Request code 1 is the one that onActivityResult treats as a pharmacy pick. The null
        // argument opens the list with no pharmacy preselected, and the header string is formatted
        // with the number 50.
        hostActivity.replaceFragment(PickListFragment.newInstanceWithPreselected(
                this,
                1,
                viewModel.getPharmacies(),
                null,
                R.layout.list_item_pharmacy_info,
                getString(R.string.pharmacy_search_title))
                .setDoneButtonEnabled(true)
                .setHeaderText(getString(R.string.pharmacy_search_notice,
                        50)));
    }

    private void returnSelectedPharmacy() {

        // Return selected pharmacy
        Pharmacy selectedPharmacy = viewModel.getPharmacy();

        // When no pharmacy is set, nothing is written, so the target fragment keeps whatever value
        // it already had.
        if (selectedPharmacy != null) {
            hostActivity.setFragmentValue(getTargetFragment(), UniqueKeys.PrimaryKeys.PHARMACY, selectedPharmacy);
        }
    }

    /**
     * Present the city pick list to the user.
     *
     * @param cities List of cities to pick from.
     */
    private void showCityPickList(List<City> cities) {
        // The selection is found before the emptiness check; for an empty list it is simply null
        // and goes unused.
        City selection = cities.stream().filter(this::isSelectedCity).findFirst().orElse(null);

        // If the list is reported empty, no screen opens and the action is silently ignored.
        if (!PeStrings.isListEmpty(cities)) {
            hostActivity.replaceFragment(PickListFragment.newInstanceWithPreselected(
                    this,
                    2,
                    cities,
                    selection,
                    R.layout.list_item_picklist,
                    getString(R.string.pharmacy_search_city_pick_title))
                    .setDeselectEnabled(true)
                    .setDoneButtonEnabled(true));
        }
    }

    /**
     * Present the state pick list to the user.
     *
     * @param states List of all states.
     */
    private void showStatePickList(List<PickableString> states) {

        if (!PeStrings.isListEmpty(states)) {
            // The preselected state is built from cityQuery, because onActivityResult case 3
            // stores the picked state's id there.
            hostActivity.replaceFragment(PickListFragment.newInstanceWithPreselected(
                    this,
                    3,
                    states,
                    new PickableString(viewModel.getCityQuery().getValue()),
                    R.layout.list_item_picklist,
                    getString(R.string.pharmacy_search_state_pick_title))
                    .setDeselectEnabled(true)
                    .setDoneButtonEnabled(true));
        }
    }

    public void showTypePickList(List<Type> types) {
        Type selection = types.stream().filter(this::isSelectedType).findFirst().orElse(null);

        // Deselect is enabled, so the user can return a null type, which case 4 turns into a
        // cleared cityInput.
        if (!PeStrings.isListEmpty(types)) {
            hostActivity.replaceFragment(PickListFragment.newInstanceWithPreselected(
                    this,
                    4,
                    types,
                    selection,
                    R.layout.list_item_picklist,
                    getString(R.string.pharmacy_search_type_pick_title))
                    .setDeselectEnabled(true)
                    .setDoneButtonEnabled(true));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves every view model input as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Each case matches the request code passed by the show method that opened that pick list.
        switch (requestCode) {

            case 1:
                // Every pick list returns its item under the same "extra_selected_item" key, so
                // the request code alone decides how the item is cast.
                Pharmacy selectedPharmacy = (Pharmacy) data.getSerializableExtra("extra_selected_item");
                viewModel.setPharmacy(selectedPharmacy);
                // Picking a pharmacy ends the search at once: it is stored on the target fragment
                // and RESULT_OK is posted, the same steps onDoneClicked takes.
                returnSelectedPharmacy();
                postResult(Activity.RESULT_OK, null);
                break;

            case 2:
                City selectedCity = (City) data.getSerializableExtra("extra_selected_item");
                // A deselected city comes back as null and clears typeInput.
                viewModel.getTypeInput().setValue(selectedCity != null ? selectedCity.getName() : null);
                break;

            case 3:
                Identifiable state = (Identifiable) data.getSerializableExtra(
                        "extra_selected_item");
                // The state's id is cast to String. typeInput, which holds the city, is cleared
                // whenever the state changes, so a city chosen under the earlier state is not
                // kept.
                viewModel.getCityQuery().setValue(state != null ? (String) state.getId() : null);
                viewModel.getTypeInput().setValue(null);
                break;

            case 4:
                Type pharmacyType = (Type) data.getSerializableExtra(
                        "extra_selected_item");
                // cityInput holds the type's id, which isSelectedType compares against to
                // preselect the type next time.
                viewModel.getCityInput().setValue(pharmacyType != null ? pharmacyType.getId() : null);
                break;

        }
    }
}
