/*
 * Builds a new clinical order prefilled from an existing Order passed in as a Marker, for a given
 * resident, zone and facility. The constructor runs the superclass setup, stores the base order,
 * then copies its fields through the inherited setters, clearing the template id and nurse
 * instructions. Several overridden getters read the stored base order instead of local state, so
 * that field must be set before any copying starts. hasFormularyOn always returns false here.
 */
package com.norsatix.peandroid.api.order.model;

import org.threeten.bp.ZoneId;

import pe.calnovan.ExcludeFromSerialization;
import pe.calnovan.ViewUtils;
import pe.galneno.SecondaryExcludeMarker;
import pe.selvelin.Marker;
import pe.text.StringUtils;

public abstract class NewPhysOrder extends NewClinicalOrder {

    @ExcludeFromSerialization
    @SecondaryExcludeMarker
    private Order baseOrder;

    protected NewPhysOrder() {
    }

    /**
     * The marker must be an Order, or the cast throws ClassCastException. baseOrder is assigned
     * before initializeWith because getControlledSubstanceCode, which is called during copying,
     * reads it.
     */
    protected NewPhysOrder(Integer residentId, ZoneId zoneId, Integer facilityId, boolean createAsOrderSummary, Integer createFrom, Marker baseOrder) {
        super(residentId, zoneId, facilityId, createAsOrderSummary, createFrom);
        this.baseOrder = (Order) baseOrder;
        initializeWith(this.baseOrder);
    }

    private void initializeWith(Order baseOrder) {
        setTemplateId(null);
        setOrderId(baseOrder.getOrderId());
        setNursePharmNotes(baseOrder.getNursePharmNotes());
        setNurseInstructions(null);
        setOrderSchedulesWithSchedule(baseOrder.getSchedules());
        // Quantity, refills and inventory are copied only when the inherited needQuantity,
        // needRefills and canInventoryOnHand checks allow. Otherwise null is stored, except that
        // refills become 0 when the base order's controlled substance code equals 2.
        setPrescriptionQuantity(needQuantity() ? ViewUtils.formatDoubleString(baseOrder.getPrescriptionQuantity()) : null);
        setPrescriptionQuantityUom(baseOrder.getPrescriptionQuantityUom());
        setPrescriptionNoOfRefills(needRefills() ? ViewUtils.parseInt(baseOrder.getPrescriptionNoOfRefills()) : (getControlledSubstanceCode() == 2 ? 0 : null));
        setInventoryOnHand(canInventoryOnHand() ? baseOrder.getInventoryOnHand() : null);
        setDescription(baseOrder.getDescription());
        setDirections(baseOrder.getDirections());
        setQtyRefillsCopied(true);
        setRouteOfAdmin(baseOrder.getRouteOfAdmin());
        setDispenseAsWritten(baseOrder.getDispenseAsWritten());
        setAlterMedSrc(baseOrder.getAlterMedSrc());
        setOrderCategoryId(3022);
    }

    @Override
    public boolean canDispenseAsWritten() {
        return StringUtils.isNotEmpty(baseOrder.getRelatedGeneric());
    }

    @Override
    public Integer getControlledSubstanceCode() {
        return baseOrder.getControlledSubstanceCode();
    }

    public Order getBaseOrder() {
        return baseOrder;
    }

    @Override
    public boolean hasFormularyOn() {
        return false;
    }
}
