/*
 * Builds a new clinical order prefilled from an OrderTemplate passed in as a Marker. The
 * constructor forces createFrom to 1 whatever value was passed, and stamps the template's order
 * class id with the facility id. It then copies the template's fields through the inherited
 * setters, keeping the template id and leaving the order id empty. Formulary queries and the
 * dispense-as-written check are answered from the stored template, and the order identifies itself
 * by a template-prefixed id.
 */
package com.norsatix.peandroid.api.order.model;

import org.threeten.bp.ZoneId;

import pe.calnovan.ExcludeFromSerialization;
import pe.calnovan.ViewUtils;
import pe.galneno.SecondaryExcludeMarker;
import pe.selvelin.Marker;
import pe.text.StringUtils;

public class NewTemplateOrder extends NewClinicalOrder {

    @ExcludeFromSerialization
    @SecondaryExcludeMarker
    private OrderTemplate baseOrder;

    public NewTemplateOrder() {
    }

    /**
     * The marker must be an OrderTemplate, or the cast throws ClassCastException. setOrderClassId
     * changes the very template object the caller passed in, since the cast keeps the same
     * reference.
     */
    public NewTemplateOrder(Integer residentId, ZoneId zoneId, Integer facilityId, boolean createAsOrderSummary, Integer createFrom, Marker baseOrder) {
        super(residentId, zoneId, facilityId, createAsOrderSummary, createFrom);
        setCreateFrom(1);
        this.baseOrder = (OrderTemplate) baseOrder;
        this.baseOrder.setOrderClassId(facilityId);
        initializeWith(this.baseOrder);
    }

    private void initializeWith(OrderTemplate baseOrder) {
        setTemplateId(baseOrder.getTemplateId());
        setOrderId(null);
        // Unlike NewPhysOrder, quantity and refill values are copied without need checks, and the
        // controlled substance code is stored through ViewUtils.formatInt. Only inventory on hand
        // still depends on canInventoryOnHand.
        setControlledSubstanceCode(ViewUtils.formatInt(baseOrder.getControlledSubstanceCode()));
        setNursePharmNotes(baseOrder.getNursePharmNotes());
        setNurseInstructions(baseOrder.getNurseInstructions());
        setOrderSchedulesWithSchedule(baseOrder.getSchedules());
        setPrescriptionQuantity(baseOrder.getPrescriptionQuantity());
        setPrescriptionQuantityUom(baseOrder.getUomValue());
        setPrescriptionNoOfRefills(ViewUtils.parseInt(baseOrder.getPrescriptionNoOfRefills()));
        setInventoryOnHand(canInventoryOnHand() ? baseOrder.getInventoryOnHand() : null);
        setDescription(baseOrder.getDescription());
        setDirections(baseOrder.getDirections());
        setRouteOfAdmin(baseOrder.getRouteOfAdmin());
        setDispenseAsWritten(baseOrder.getDispenseAsWritten());
        setAlterMedSrc(baseOrder.getAlterMedSrc());
    }

    @Override
    public boolean canDispenseAsWritten() {
        return StringUtils.isNotEmpty(baseOrder.getRelatedGeneric());
    }

    @Override
    public String getId() {
        // Prefixes the template id, so a template id of 57 yields tpl57.
        return "tpl" + getTemplateId();
    }

    @Override
    public boolean hasFormularyOn() {
        // discharge orders have no formulary restriction; for others, the value is from base order.
        return !isDischarge() && baseOrder.hasFormularyOn();
    }

    @Override
    public boolean isOnFacilityFormulary() {
        return baseOrder.isOnFacilityFormulary();
    }

    @Override
    public boolean isOnPayerFormulary() {
        return baseOrder.isOnPayerFormulary();
    }

    @Override
    public boolean isOnPharmacyFormulary() {
        return baseOrder.isOnPharmacyFormulary();
    }

    @Override
    public boolean isTemplateOrder() {
        return true;
    }

    public OrderTemplate getBaseOrder() {
        return baseOrder;
    }

    public void setBaseOrder(OrderTemplate baseOrder) {
        this.baseOrder = baseOrder;
    }
}
