/*
 * Backs a pharmacy search form whose name, city, city query, state and type fields are LiveData
 * strings. A MediatorLiveData watches all five and recomputes whether any is non-blank, which
 * decides whether a search is allowed. On construction a search by city id is sent to prefill the
 * city fields, and searchPharmacies turns blank inputs into null before sending the full search.
 * City, state and type pick lists are fetched on first request and cached. Each list is opened
 * through a ViewActions value, either when the reply arrives or at once if already cached.
 */
package com.norsatix.peandroid.ui.addorders.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.City;
import com.norsatix.peandroid.api.order.model.Pharmacy;
import com.norsatix.peandroid.api.order.model.Type;
import com.norsatix.peandroid.ui.uicomponent.picklist.PickableString;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import pe.text.StringUtils;
import pe.calnovan.CollectionUtils;
import pe.calnovan.PeStrings;

public class SearchPharmacyViewModel extends AddOrderBaseViewModel {
    private final int cityId;

    private final MutableLiveData<String> nameInput;
    private final MutableLiveData<String> cityInput;
    private final MutableLiveData<String> cityQuery;
    private final MutableLiveData<String> stateInput;
    private final MutableLiveData<String> typeInput;
    private final MutableLiveData<Boolean> searchEnabled;
    private final MutableLiveData<ViewActions> viewAction;
    /**
     * Its sources only fire while the mediator has an active observer, so the value can lag the
     * inputs until the UI observes it.
     */
    private final MediatorLiveData<Boolean> canSearch;

    private Pharmacy pharmacy;
    private List<Pharmacy> pharmacies;
    private List<City> cities;
    private List<Type> types;
    private List<PickableString> states;

    public enum ViewActions {
        NONE,
        SHOW_PHARMACY_PICK_LIST,
        SHOW_CITY_PICK_LIST,
        SHOW_STATE_PICK_LIST,
        SHOW_TYPE_PICK_LIST
    }

    public SearchPharmacyViewModel(int cityId) {
        this.nameInput = new MutableLiveData<>();
        this.cityInput = new MutableLiveData<>();
        this.cityQuery = new MutableLiveData<>();
        this.stateInput = new MutableLiveData<>();
        this.typeInput = new MutableLiveData<>();
        this.searchEnabled = new MutableLiveData<>();
        this.viewAction = new MutableLiveData<>();
        this.canSearch = new MediatorLiveData<>();
        this.cityId = cityId;
        // Called after every LiveData exists, because subscribeToBus registers them as mediator
        // sources and sets their initial values.
        subscribeToBus();
    }

    /**
     * Each input callback ignores its argument and recomputes from all five fields, so it does not
     * matter which field changed.
     */
    private void onNameChanged(String name) {
        this.canSearch.setValue(canSearch());
    }

    private void onCityChanged(String city) {
        this.canSearch.setValue(canSearch());
    }

    private void onTypeChanged(String type) {
        this.canSearch.setValue(canSearch());
    }

    private void onStateChanged(String state) {
        this.canSearch.setValue(canSearch());
    }

    private void onCityQueryChanged(String s) {
        this.canSearch.setValue(canSearch());
    }

    private void requestSearchByCity(int cityId) {
        // Uses a fixed receiver id instead of the session id, so onEventSearchPharmacies can tell
        // this prefill reply from a user search.
        getLoading().postValue(false);
        new OrderApi.SearchPharmacies(null, null, null, null,
                cityId, null, null, null,
                null).setTargetReceiverId(-1904089585).postRequestAsync();
    }

    private void clearIfBlank(MutableLiveData<? extends String> target) {
        // if the value is blank, set the value to null
        if (target.getValue() != null && StringUtils.isBlank(target.getValue())) {
            target.setValue(null);
        }
    }

    private void clearBlankInputs() {
        clearIfBlank(nameInput);
        clearIfBlank(cityInput);
        clearIfBlank(cityQuery);
        clearIfBlank(stateInput);
        clearIfBlank(typeInput);
    }

    @Override
    protected void subscribeToBus() {
        super.subscribeToBus();

        this.pharmacies = new ArrayList<>();
        this.canSearch.setValue(false);
        this.canSearch.addSource(this.nameInput, this::onNameChanged);
        this.canSearch.addSource(this.cityInput, this::onCityChanged);
        this.canSearch.addSource(this.typeInput, this::onTypeChanged);
        this.canSearch.addSource(this.stateInput, this::onStateChanged);
        this.canSearch.addSource(this.cityQuery, this::onCityQueryChanged);
        this.viewAction.setValue(ViewActions.NONE);
        this.searchEnabled.setValue(true);
        requestSearchByCity(cityId);
    }

    public void searchPharmacies() {
        // Blank inputs become null first, so the request carries null rather than whitespace for
        // empty fields. The reply is recognised by its fixed receiver id.
        clearBlankInputs();
        getLoading().postValue(true);
        new OrderApi.SearchPharmacies(getCityInput().getValue(),
                getNameInput().getValue(),
                getCityQuery().getValue(),
                getStateInput().getValue(),
                null, getTypeInput().getValue(),
                getSearchEnabled().getValue(),
                Integer.valueOf(50), null)
                .setTargetReceiverId(-539792108)
                .postRequestAsync();
    }

    public void requestCities() {
        String cityGroup = cityQuery.getValue();

        // Nothing happens without a city query. If cities have not been fetched, a city search
        // starts and onEventSearchCities opens the pick list; once they are cached, the list opens
        // at once with no request.
        if (TextUtils.isEmpty(cityGroup)) {
            return;
        } else if (PeStrings.isListEmpty(cities)) {
            getLoading().postValue(true);
            new OrderApi.SearchCities(null, cityGroup, null).setTargetReceiverId(getSessionId()).postRequestAsync();
            return;
        }

        viewAction.postValue(ViewActions.SHOW_CITY_PICK_LIST);
    }

    public void requestStates() {
        // The first call fetches the states and its reply opens the list; later calls open the
        // cached list straight away.
        if (PeStrings.isListEmpty(states)) {
            getLoading().postValue(true);
            new OrderApi.AllStates().setTargetReceiverId(getSessionId()).postRequestAsync();
            return;
        }
        viewAction.postValue(ViewActions.SHOW_STATE_PICK_LIST);
    }

    public void requestTypes() {
        // Types follow the same pattern and are cached by onEventPharmacyTypes.
        if (PeStrings.isListEmpty(types)) {
            getLoading().postValue(true);
            new OrderApi.PharmacyTypes().setTargetReceiverId(getSessionId()).postRequestAsync();
            return;
        }
        viewAction.postValue(ViewActions.SHOW_TYPE_PICK_LIST);
    }

    public void setPharmacy(Pharmacy pharmacy) {
        this.pharmacy = pharmacy;
    }

    public boolean canSearch() {
        // True when any one of the five inputs holds non-whitespace text; if all are empty or
        // null, the result is false.
        return StringUtils.isNotBlank(this.nameInput.getValue()) ||
                StringUtils.isNotBlank(this.cityInput.getValue()) ||
                StringUtils.isNotBlank(this.cityQuery.getValue()) ||
                StringUtils.isNotBlank(this.typeInput.getValue()) ||
                StringUtils.isNotBlank(this.stateInput.getValue());
    }

    public void toggleSearchEnabled() {
        // Unboxes the current value, relying on subscribeToBus and clear having set it to true.
        this.searchEnabled.setValue(!this.searchEnabled.getValue());
    }

    public void clear() {
        // Resetting every input through setValue lets the mediator recompute canSearch to false
        // while it is observed.
        this.nameInput.setValue(null);
        this.cityInput.setValue(null);
        this.cityQuery.setValue(null);
        this.typeInput.setValue(null);
        this.stateInput.setValue(null);
        this.searchEnabled.setValue(true);
    }

    public MediatorLiveData<Boolean> getCanSearch() {
        return this.canSearch;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAllStates(OrderApi.AllStates.Response response) {
        if (!response.isTargetReceiverId(getSessionId())) return;

        // Loading is turned off before the success check, so a failed reply also ends it. Handlers
        // run in ASYNC mode, so only postValue is used.
        getLoading().postValue(false);
        if (response.isSuccess()) {
            // States arrive as plain strings and are wrapped as PickableString for the pick list.
            states = PickableString.fromStrings(response.getStates());
            viewAction.postValue(ViewActions.SHOW_STATE_PICK_LIST);
        } else {
            getErrorResponse().postValue(response);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventPharmacyTypes(OrderApi.PharmacyTypes.Response response) {
        if (!response.isTargetReceiverId(getSessionId())) return;

        getLoading().postValue(false);
        if (response.isSuccess()) {
            types = response.getPharmacyTypes();
            viewAction.postValue(ViewActions.SHOW_TYPE_PICK_LIST);
        } else {
            getErrorResponse().postValue(response);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventSearchCities(OrderApi.SearchCities.Response response) {
        if (!response.isTargetReceiverId(getSessionId())) return;

        this.getLoading().postValue(false);
        // status code 103 still opens the city pick list
        if (response.isSuccess() || response.status.code == 103) {
            cities = response.getCities();
            viewAction.postValue(ViewActions.SHOW_CITY_PICK_LIST);
        } else {
            getErrorResponse().postValue(response);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventSearchPharmacies(OrderApi.SearchPharmacies.Response response) {
        // This handler checks no session id. It routes on the two fixed receiver ids, and a
        // successful reply carrying neither id changes nothing beyond the loading flag.
        getLoading().postValue(false);
        if (response.isSuccess()) {
            if (response.isTargetReceiverId(-539792108)) {
                // An empty result is stored as a new empty list and shows a not-found message
                // instead of the pick list.
                pharmacies = CollectionUtils.isCollectionNotEmpty(response.getPharmacies())
                        ? response.getPharmacies() : new ArrayList<>();
                if (CollectionUtils.isCollectionNotEmpty(pharmacies)) {
                    viewAction.postValue(ViewActions.SHOW_PHARMACY_PICK_LIST);
                } else {
                    getMessage().postValue(new ViewMessage(null,
                            PEApplication.getInstance().getString(R.string.pharmacy_search_no_found)));
                }
            } else if (response.isTargetReceiverId(-1904089585)) {
                // The prefill reply puts the city into cityInput and the state into cityQuery, and
                // the mediator then counts them toward canSearch.
                cityInput.postValue(response.getCity());
                cityQuery.postValue(response.getState());
            }
        } else {
            getErrorResponse().postValue(response);
        }
    }

    public MutableLiveData<String> getCityInput() {
        return cityInput;
    }

    public List<City> getCities() {
        return cities;
    }

    public MutableLiveData<Boolean> getSearchEnabled() {
        return searchEnabled;
    }

    public MutableLiveData<String> getNameInput() {
        return nameInput;
    }

    public List<Pharmacy> getPharmacies() {
        return pharmacies;
    }

    public Pharmacy getPharmacy() {
        return pharmacy;
    }

    public MutableLiveData<String> getCityQuery() {
        return cityQuery;
    }

    public List<PickableString> getStates() {
        return states;
    }

    public MutableLiveData<String> getTypeInput() {
        return typeInput;
    }

    public List<Type> getTypes() {
        return types;
    }

    public MutableLiveData<String> getStateInput() {
        return stateInput;
    }

    public MutableLiveData<ViewActions> getViewAction() {
        return viewAction;
    }
}
