/*
 * Supplies display strings for the pharmacy part of an order draft. It reads the current draft on
 * every call, so it reflects later changes to that draft. setPharmacyState swaps which draft it
 * reads, and the resident supplies the time zone for the start date.
 */
package pe.syderen;

import com.norsatix.peandroid.api.order.model.Pharmacy;
import com.norsatix.peandroid.api.resident.model.Resident;

import pe.h3.OrderDraft;
import pe.text.StringUtils;
import pe.calnovan.DateUtils;
import pe.calnovan.ViewUtils;

public class PharmacyDisplay {

    private OrderDraft pharmacyState;
    private final Resident resident;

    public PharmacyDisplay(Resident resident, OrderDraft pharmacyState) {
        this.resident = resident;
        this.pharmacyState = pharmacyState;
    }

    public String getPharmacyDescription() {
        Pharmacy pharmacy = pharmacyState.getPharmacy();
        return pharmacy == null ? "" : StringUtils.nullToEmpty(pharmacy.getPharmacyDesc());
    }

    public String getQuantity() {
        return ViewUtils.formatDouble(pharmacyState.getLimit());
    }

    public String getRefills() {
        return ViewUtils.formatInt(pharmacyState.getRefills());
    }

    public String getStartDateText() {
        // A null start date gives an empty string. Otherwise the date is shown in the resident's
        // zone.
        return pharmacyState.getStartDate() == null ? "" : pharmacyState.getStartDate().atZoneSameInstant(resident.getZoneId()).format(DateUtils.getThreeTenFormatter());
    }

    public boolean isSelectable() {
        return pharmacyState.isActive();
    }

    /**
     * Both this and isSelectable return the draft's active flag, so an active draft reads as
     * selectable and selected at once.
     */
    public boolean isSelected() {
        return pharmacyState.isActive();
    }

    public void setPharmacyState(OrderDraft pharmacyState) {
        this.pharmacyState = pharmacyState;
    }
}
