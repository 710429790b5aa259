/*
 * Drives a medication search screen. It posts a suggestion request over an event bus, receives the
 * response in a background subscriber, filters drugs and order templates by the provider's DEA and
 * NADEA registration, sorts them and publishes them through LiveData. Mediator LiveData derive the
 * "has", "show more" and toggle-label values from the suggestion lists and expanded flags, so
 * views only observe derived state. The shared OrderDraft singleton holds the pharmacy selection,
 * which is mirrored into a PharmacyDisplay. Responses are matched to this instance by session id,
 * and mode 2 (discharge) changes the list title and fetches recently used pharmacies.
 */
package pe.syderen;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.login.model.MedicalProfessional;
import com.norsatix.peandroid.api.medication.MedicationApi;
import com.norsatix.peandroid.api.medication.model.Medication;
import com.norsatix.peandroid.api.medication.model.OrderTemplateSuggestion;
import com.norsatix.peandroid.api.order.OrderApi;
import com.norsatix.peandroid.api.order.model.Jurisdiction;
import com.norsatix.peandroid.api.order.model.OrderTemplate;
import com.norsatix.peandroid.api.order.model.Pharmacy;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import pe.torranor.FeatureFlags;
import pe.torranor.SessionState;
import pe.h3.OrderDraft;
import org.greenrobot.eventbus.Subscribe;
import pe.zenberix.OrderPermissions;
import pe.calnovan.CollectionUtils;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;

public class MedicationSearchViewModel extends AddOrderBaseViewModel {

    /**
     * Starts as an empty list during bus setup. It is only replaced when a latest-used-pharmacies
     * response carries a non-empty list.
     */
    private final MutableLiveData<List<Pharmacy>> pharmacies = new MutableLiveData<>();

    private final MutableLiveData<List<OrderTemplateItem>> templateSuggestions = new MutableLiveData<>();
    private final MutableLiveData<List<MedicationItem>> drugSuggestions = new MutableLiveData<>();

    /**
     * Starts as the shared OrderDraft singleton. selectPharmacy replaces it with the draft passed
     * in, while handlePharmacies mutates the current value and reposts it.
     */
    private final MutableLiveData<OrderDraft> selectedPharmacy = new MutableLiveData<>();

    private Resident resident;
    /**
     * Replaced with an empty set during bus setup when the caller passes null, so getSelectedIds
     * does not return null after construction.
     */
    private Set<Integer> selectedIds;

    private final MutableLiveData<Boolean> templatesExpanded = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> showMoreTemplates = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> hasTemplates = new MediatorLiveData<>();
    private final MediatorLiveData<String> templatesToggleLabel = new MediatorLiveData<>();

    private final MutableLiveData<Boolean> drugsExpanded = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> showMoreDrugs = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> hasDrugs = new MediatorLiveData<>();
    private final MediatorLiveData<String> drugsToggleLabel = new MediatorLiveData<>();

    /**
     * The value 2 means discharge, which selects the list title and triggers the pharmacy fetch.
     * The default constructor uses 1.
     */
    private int mode;

    private String searchText;
    private Jurisdiction jurisdiction;
    private PharmacyDisplay pharmacyInfo;

    /**
     * Set true at setup and by each searchMedications call. It is cleared only by
     * resetSearchState, which runs when a suggestion response for this session arrives, whether it
     * succeeded or failed.
     */
    private boolean searchPending;

    /**
     * Defaults to no resident and no selected ids (both replaced with empty objects during bus
     * setup), mode 1 and empty search text.
     */
    public MedicationSearchViewModel() {
        this(null, null, 1, "");
    }

    public MedicationSearchViewModel(Resident resident, Set<Integer> selectedIds, int mode, String searchText) {
        this.resident = resident;
        this.selectedIds = selectedIds;
        this.mode = mode;
        this.searchText = searchText;

        // Runs after the fields are assigned because the overridden subscribeToBus reads resident,
        // selectedIds and mode.
        subscribeToBus();
    }

    @Override
    protected void subscribeToBus() {
        super.subscribeToBus();

        if (resident == null) {
            resident = new Resident();
        }
        if (selectedIds == null) {
            selectedIds = new HashSet<>();
        }
        // Read once and cached. The DEA and NADEA checks branch on it, so it must be set before
        // any search or filtering.
        jurisdiction = SessionState.getInstance().getJurisdiction();

        // The lists start empty rather than null because the mediator callbacks call isEmpty and
        // size on whatever value they receive.
        pharmacies.setValue(new ArrayList<>());
        templateSuggestions.setValue(new ArrayList<>());
        drugSuggestions.setValue(new ArrayList<>());

        // initialize the toggle labels and button states
        templatesExpanded.setValue(!isSearchEnabled());
        drugsExpanded.setValue(false);

        // derive the visibility flags and toggle labels from the suggestion lists
        hasTemplates.addSource(templateSuggestions, this::updateHasTemplates);
        // Each mediator recomputes whenever its source posts a new value. The update methods use
        // postValue, so derived values land on a later main-thread pass, not immediately.
        showMoreTemplates.addSource(templateSuggestions, this::updateShowMoreTemplates);
        templatesToggleLabel.addSource(templatesExpanded, this::updateTemplatesToggleLabel);
        hasDrugs.addSource(drugSuggestions, this::updateHasDrugs);
        showMoreDrugs.addSource(drugSuggestions, this::updateShowMoreDrugs);
        drugsToggleLabel.addSource(drugsExpanded, this::updateDrugsToggleLabel);

        // This is the app-wide draft, so resetting its status here affects every other holder of
        // the same draft.
        OrderDraft pharmacyState = OrderDraft.getInstance();
        pharmacyState.setStatus(0);
        selectedPharmacy.setValue(pharmacyState);
        // The display keeps a reference to this same draft, so its text follows changes to the
        // draft until selectPharmacy swaps it.
        pharmacyInfo = new PharmacyDisplay(resident, pharmacyState);

        searchPending = true;
        // hasNoPharmacies returns true only for a non-empty list, and the list was just set to
        // empty. The pharmacy request is therefore sent at every setup in discharge mode.
        if (mode == 2 && !hasNoPharmacies()) {
            requestLatestPharmacies();
        }
    }

    public void toggleDrugsExpanded() {
        // A null value counts as collapsed, so toggling from null sets true.
        drugsExpanded.postValue(drugsExpanded.getValue() == null || !drugsExpanded.getValue());
    }

    public void toggleTemplatesExpanded() {
        templatesExpanded.postValue(templatesExpanded.getValue() == null || !templatesExpanded.getValue());
    }

    /**
     * The argument shadows the field of the same name. The singleton draft copies the argument's
     * contents, while the display and the LiveData take the argument object itself. After this
     * call they hold a different object from OrderDraft.getInstance().
     */
    public void selectPharmacy(OrderDraft pharmacyInfo) {
        // Update the shared draft and the display with the chosen selection
        OrderDraft.getInstance().copyFrom(pharmacyInfo);
        this.pharmacyInfo.setPharmacyState(pharmacyInfo);
        selectedPharmacy.postValue(pharmacyInfo);
    }

    /**
     * Results arrive later through onEventMedicationSuggestions. The last request argument is true
     * when the provider holds either registration.
     */
    public void searchMedications(String searchText) {
        showLoading();
        searchPending = true;
        this.searchText = searchText;
        MedicationApi.MedicationSuggestions request =
                new MedicationApi.MedicationSuggestions(
                        resident.getFacId(), searchText, null, 50, 99, true, hasDeaRegistration() || hasNadeaRegistration());
        // The session id tag lets the response handler ignore responses meant for other receivers.
        request.setTargetReceiverId(getSessionId()).postRequestAsync();
    }

    public void clear() {
        // Posting fresh empty lists fires the mediators, so hasTemplates, hasDrugs and both
        // show-more flags become false.
        templateSuggestions.postValue(new ArrayList<>());
        drugSuggestions.postValue(new ArrayList<>());
    }


    // EventBus subscribers
    ///////////////////////

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventLatestUsedPharmacies(OrderApi.LatestUsedPharmacies.Response response) {
        if (!response.isTargetReceiverId(getSessionId())) return;
        getLoading().postValue(false);

        if (response.isSuccess()) {
            handlePharmacies(response.getPharmacies());
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMedicationSuggestions(MedicationApi.MedicationSuggestions.Response response) {
        if (!response.isTargetReceiverId(getSessionId())) return;

        if (response.isSuccess()) {
            setDrugSuggestions(CollectionUtils.isCollectionNotEmpty(response.getDrugSuggestions()) ? response.getDrugSuggestions() : new ArrayList<>());
            setTemplateSuggestions(CollectionUtils.isCollectionNotEmpty(response.getTemplateSuggestions()) ? response.getTemplateSuggestions() : new ArrayList<>());
        } else {
            showGeneralError();
        }
        resetSearchState();
    }

    // Private helper methods
    /////////////////////////

    private void updateHasTemplates(List<OrderTemplateItem> templateSuggestions) {
        hasTemplates.postValue(!templateSuggestions.isEmpty());
    }

    private void updateShowMoreTemplates(List<OrderTemplateItem> templateSuggestions) {
        // Uses the threshold from getMinSuggestionCount (4). Five templates give true and four
        // give false.
        showMoreTemplates.postValue(templateSuggestions.size() > getMinSuggestionCount() && isSearchEnabled());
    }

    private void updateTemplatesToggleLabel(Boolean templatesExpanded) {
        // A null expanded value shows the show-more label.
        templatesToggleLabel.postValue(PEApplication.getInstance().getString(templatesExpanded != null && templatesExpanded ? R.string.medication_search_show_less : R.string.medication_search_show_more));
    }

    private void updateHasDrugs(List<MedicationItem> drugSuggestions) {
        // Unlike the template flag, this also requires isSearchEnabled.
        hasDrugs.postValue(!drugSuggestions.isEmpty() && isSearchEnabled());
    }

    private void updateShowMoreDrugs(List<MedicationItem> drugSuggestions) {
        showMoreDrugs.postValue(drugSuggestions.size() > getMinSuggestionCount());
    }

    private void updateDrugsToggleLabel(Boolean drugsExpanded) {
        drugsToggleLabel.postValue(PEApplication.getInstance().getString(drugsExpanded != null && drugsExpanded ? R.string.medication_search_show_less : R.string.medication_search_show_more));
    }

    private boolean shouldShowMedication(Medication medication) {
        // Narcotics need DEA registration, buprenorphine needs NADEA registration
        // Buprenorphine patches and solutions are exempt from the NADEA check
        return (hasDeaRegistration() || !ViewUtils.isTrue(medication.isNarcotic()))
                && (hasNadeaRegistration() || !isBuprenorphineNonPatch(medication.getName(), medication.getForm()));
    }

    @VisibleForTesting
    public List<MedicationItem> filterMedications(List<Medication> drugSuggestions) {
        return drugSuggestions.stream()
                .filter(drugSuggestion -> shouldShowMedication(drugSuggestion))
                .map(MedicationItem::new)
                .sorted(MedicationItem.MedicationComparators.byDisplayName)
                .collect(Collectors.toList());
    }

    private boolean shouldShowTemplate(OrderTemplateSuggestion templateSuggestion) {
        // Buprenorphine patches and solutions are exempt from the NADEA check
        return hasNadeaRegistration() || !isBuprenorphineNonPatch(templateSuggestion.getDrugName(), templateSuggestion.getDrugName());
    }

    @VisibleForTesting
    public List<OrderTemplateItem> filterTemplates(List<OrderTemplateSuggestion> templateSuggestions) {
        return templateSuggestions.stream()
                .filter(templateSuggestion -> shouldShowTemplate(templateSuggestion))
                .map(OrderTemplateItem::new)
                .sorted(OrderTemplateItem.NameComparators.byName)
                .collect(Collectors.toList());
    }

    /**
     * Both lists collapse after each response. Templates start expanded only when search is
     * disabled, and since isSearchEnabled returns true, they start collapsed.
     */
    private void resetSearchState() {
        searchPending = false;

        drugsExpanded.postValue(false);
        templatesExpanded.postValue(!isSearchEnabled());

        // Uses the same feature flag as showLoading, so the loading indicator is only touched when
        // the flag enables it.
        if (FeatureFlags.isLoadingIndicatorEnabled()) {
            getLoading().postValue(false);
        }
    }

    private void showLoading() {
        if (FeatureFlags.isLoadingIndicatorEnabled()) {
            getLoading().postValue(true);
        }
    }

    private void requestLatestPharmacies() {
        // Unlike showLoading, this sets loading regardless of the feature flag.
        // onEventLatestUsedPharmacies clears it for any matching response.
        getLoading().postValue(true);
        new OrderApi.LatestUsedPharmacies(resident.getClientId(), 3)
                .setTargetReceiverId(getSessionId()).postRequestAsync();
    }

    private void setDrugSuggestions(List<Medication> drugSuggestions) {
        List<MedicationItem> filtered = filterMedications(drugSuggestions);
        MedicationSearchViewModel.this.drugSuggestions.postValue(filtered);
    }

    private void setTemplateSuggestions(List<OrderTemplateSuggestion> templateSuggestions) {
        List<OrderTemplateItem> filtered = filterTemplates(templateSuggestions);
        MedicationSearchViewModel.this.templateSuggestions.postValue(filtered);
    }

    /**
     * The first pharmacy in the response becomes the draft's pharmacy. The draft is the current
     * selectedPharmacy value, mutated in place and reposted so observers refresh. A null or empty
     * list changes nothing.
     */
    private void handlePharmacies(List<Pharmacy> pharmacies) {
        if (!PeStrings.isListEmpty(pharmacies)) {
            MedicationSearchViewModel.this.pharmacies.postValue(pharmacies);
            OrderDraft draft = getSelectedPharmacy();
            draft.setPharmacy(pharmacies.get(0));
            getSelectedPharmacyLiveData().postValue(draft);
        }
    }

    public List<Pharmacy> getPharmacies() {
        return pharmacies.getValue();
    }

    public Resident getResident() {
        return resident;
    }

    public String getSearchText() {
        return searchText;
    }

    public MediatorLiveData<Boolean> getHasDrugs() {
        return hasDrugs;
    }

    public MediatorLiveData<Boolean> getShowMoreDrugs() {
        return showMoreDrugs;
    }

    public MediatorLiveData<Boolean> getHasTemplates() {
        return hasTemplates;
    }

    public MediatorLiveData<Boolean> getShowMoreTemplates() {
        return showMoreTemplates;
    }

    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    public MediatorLiveData<String> getTemplatesToggleLabel() {
        return templatesToggleLabel;
    }

    public String getListTitle() {
        return PEApplication.getInstance().getString(mode == 2 ? R.string.medication_search_list_title_for_discharge : R.string.medication_search_list_title);
    }

    public boolean hasNoPharmacies() {
        return CollectionUtils.isCollectionNotEmpty(getPharmacies());
    }

    @VisibleForTesting
    public boolean isBuprenorphineNonPatch(String drugName, String form) {
        return drugName.toLowerCase().contains("buprenorphine")
                && !form.toLowerCase().contains("patch")
                && !form.toLowerCase().contains("solution");
    }

    public boolean isDischargeMode() {
        return mode == 2;
    }

    public boolean isSearchPending() {
        return searchPending;
    }

    public MutableLiveData<Boolean> getDrugsExpanded() {
        return drugsExpanded;
    }

    /**
     * Returns a fixed true, so the expanded defaults, hasDrugs and showMoreTemplates always take
     * their search-enabled branch.
     */
    public boolean isSearchEnabled() {
        return true;
    }

    public MutableLiveData<Boolean> getTemplatesExpanded() {
        return templatesExpanded;
    }

    public boolean isDischarging() {
        return isDischargeMode();
    }

    /**
     * In the US, this requires facility e-prescribing plus create, ready-to-sign and sign order
     * rights and a valid DEA on the provider found for the resident's facility. In Canada, it is
     * true when Canadian e-prescribing is off for the facility (the provider is then not read) or
     * when the provider is ready to e-prescribe. Every other jurisdiction gives false.
     */
    public boolean hasDeaRegistration() {
        MedicalProfessional provider = SessionState.getInstance().findProfessional(resident.getFacId());

        if (jurisdiction.isUnitedStates()) {
            return OrderPermissions.isEprescribeEnabled(resident.getFacId())
                    && provider.getCanCreateOrder() && provider.getCanReadytosignOrder() && provider.getCanSignOrder() && provider.isValidDea();
        } else if (jurisdiction.isCanadian()) {
            return !OrderPermissions.isCdnEprescribeEnabled(resident.getFacId())
                    || ViewUtils.isTrue(provider.getReadyToEprescribe());
        } else {
            // Other jurisdictions
            return false;
        }
    }

    /**
     * Matches hasDeaRegistration except that the US branch checks the NADEA flag. The Canadian
     * branch is identical, so in Canada both checks always agree.
     */
    public boolean hasNadeaRegistration() {
        MedicalProfessional provider = SessionState.getInstance().findProfessional(resident.getFacId());

        if (jurisdiction.isUnitedStates()) {
            return OrderPermissions.isEprescribeEnabled(resident.getFacId())
                    && provider.getCanCreateOrder() && provider.getCanReadytosignOrder() && provider.getCanSignOrder() && provider.isValidNadea();
        } else if (jurisdiction.isCanadian()) {
            return !OrderPermissions.isCdnEprescribeEnabled(resident.getFacId())
                    || ViewUtils.isTrue(provider.getReadyToEprescribe());
        } else {
            // Other jurisdictions
            return false;
        }
    }

    /**
     * Returns an empty string when no alert applies. A missing provider gives only the general
     * error. Otherwise a narcotic template without DEA adds the DEA alert, and a detox-drug
     * template without NADEA adds the NADEA alert, with a blank line between them when both apply.
     */
    public String getRegistrationAlert(OrderTemplate template) {
        String message = "";

        MedicalProfessional provider = SessionState.getInstance().findProfessional(resident.getFacId());
        if (provider == null) {
            message = PEApplication.getInstance().getString(R.string.error_general);
        } else {
            if (template.isNarcotic() && !hasDeaRegistration()) {
                message = PEApplication.getInstance().getString(R.string.dea_registration_alert);
            }
            if (template.isDetoxDrug() && !hasNadeaRegistration()) {
                if (!message.isEmpty()) {
                    message += ("\n\n");
                }
                message += PEApplication.getInstance().getString(R.string.nadea_registration_alert);
            }
        }

        return message;
    }

    public OrderDraft getSelectedPharmacy() {
        return selectedPharmacy.getValue();
    }

    public MutableLiveData<OrderDraft> getSelectedPharmacyLiveData() {
        return selectedPharmacy;
    }

    public PharmacyDisplay getPharmacyInfo() {
        return pharmacyInfo;
    }

    /**
     * Sets the show-more threshold: a list must hold more than 4 items for show-more to be
     * offered.
     */
    public int getMinSuggestionCount() {
        return 4;
    }

    public MediatorLiveData<String> getDrugsToggleLabel() {
        return drugsToggleLabel;
    }

    public MutableLiveData<List<MedicationItem>> getDrugSuggestions() {
        return drugSuggestions;
    }

    public MutableLiveData<List<OrderTemplateItem>> getTemplateSuggestions() {
        return templateSuggestions;
    }

}
