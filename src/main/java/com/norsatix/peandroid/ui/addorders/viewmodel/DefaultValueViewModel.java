/*
 * Edits the default values held in an order draft the caller supplies: pharmacy, refills, start
 * date and amount limit. The constructor stores the resident, draft and pharmacy list, then
 * subscribeToBus builds a PharmacyDisplay summary and a PharmacyInfo helper from them. The select
 * methods only post a ViewAction so the UI can open the matching picker. The UI then calls a
 * setter, which writes straight into the draft object it was given.
 */
package com.norsatix.peandroid.ui.addorders.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.norsatix.peandroid.api.order.model.Pharmacy;
import com.norsatix.peandroid.api.resident.model.Resident;

import java.util.List;

import org.threeten.bp.OffsetDateTime;

import pe.syderen.PharmacyDisplay;
import pe.syderen.PharmacyInfo;
import pe.h3.OrderDraft;

public class DefaultValueViewModel extends AddOrderBaseViewModel {

    public enum ViewAction {
        NONE,
        SELECT_REFILLS,
        SELECT_PHARMACY,
        SELECT_START_DATE,
        SAVE
    }

    private final Resident resident;
    private final OrderDraft draft;
    private final List<Pharmacy> pharmacies;

    private MutableLiveData<ViewAction> viewAction;
    private PharmacyInfo pharmacyHelper;
    private PharmacyDisplay summary;

    public DefaultValueViewModel(Resident resident, OrderDraft draft, List<Pharmacy> pharmacies) {
        this.resident = resident;
        this.draft = draft;
        this.pharmacies = pharmacies;
        // Called last, because subscribeToBus reads resident and draft.
        subscribeToBus();
    }

    @Override
    protected void subscribeToBus() {
        super.subscribeToBus();

        viewAction = new MutableLiveData<>();
        viewAction.setValue(ViewAction.NONE);
        summary = new PharmacyDisplay(resident, draft);

        // The helper starts from the draft's current pharmacy; setPharmacy updates both, which
        // keeps them in step.
        this.pharmacyHelper = new PharmacyInfo(this.draft.getPharmacy());
    }

    public OrderDraft getDefaultValue() {
        return draft;
    }

    public List<Pharmacy> getPharmacies() {
        return pharmacies;
    }

    public PharmacyInfo getPharmacyHelper() {
        return pharmacyHelper;
    }

    public String getSummaryPrimary() {
        return summary.getPharmacyDescription();
    }

    public String getSummarySecondary() {
        return summary.getQuantity();
    }

    public Resident getResident() {
        return resident;
    }

    public String getSummaryTertiary() {
        return summary.getStartDateText();
    }

    public MutableLiveData<ViewAction> getViewAction() {
        return viewAction;
    }

    public boolean isSummarySelectable() {
        return summary.isSelectable();
    }

    public boolean isSummarySelected() {
        return summary.isSelected();
    }

    public void selectPharmacy() {
        // postValue lets these be called from any thread. If several actions are posted before
        // delivery, observers see only the latest one.
        viewAction.postValue(ViewAction.SELECT_PHARMACY);
    }

    public void selectRefills() {
        getViewAction().postValue(ViewAction.SELECT_REFILLS);
    }

    public void selectStartDate() {
        viewAction.postValue(ViewAction.SELECT_START_DATE);
    }

    public void setPharmacy(Pharmacy pharmacy) {
        this.draft.setPharmacy(pharmacy);
        pharmacyHelper.setPharmacy(pharmacy);
    }

    public void setAmount(Double amount) {
        // Writes only when the value differs. equals is called on the current limit, so the draft
        // must already hold a non-null limit.
        if (!this.draft.getLimit().equals(amount)) {
            this.draft.setLimit(amount);
        }
    }

    public void setRefills(int refills) {
        this.draft.setRefills(refills);
    }

    public void setStartDate(OffsetDateTime startDate) {
        this.draft.setStartDate(startDate);
    }
}
