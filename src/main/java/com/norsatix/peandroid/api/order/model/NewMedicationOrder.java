/*
 * Models a medication-based clinical order built from a Marker that must be a Medication. The
 * marker constructor keeps the medication and calls initializeWith, which blanks the order's
 * editable fields and seeds the description and library identifiers from the medication. The
 * dispense-as-written and controlled-substance answers read the kept medication. The three
 * formulary checks share one scan of getFormularies for a contained entry of a given type.
 */
package com.norsatix.peandroid.api.order.model;

import com.norsatix.peandroid.api.formulary.model.Formulary;
import com.norsatix.peandroid.api.formulary.model.FormularyType;
import com.norsatix.peandroid.api.medication.model.Medication;

import java.util.List;

import org.threeten.bp.ZoneId;

import pe.calnovan.ExcludeFromSerialization;
import pe.calnovan.ViewUtils;
import pe.syderen.MedicationItem;
import pe.selvelin.Marker;
import pe.galneno.SecondaryExcludeMarker;
import pe.text.StringUtils;

public class NewMedicationOrder extends NewClinicalOrder {
    /**
     * Set only by the marker constructor; after the no-argument constructor it stays null, and
     * canDispenseAsWritten and getControlledSubstanceCode dereference it.
     */
    @SecondaryExcludeMarker
    @ExcludeFromSerialization
    private Medication medication;

    public NewMedicationOrder() {
        // for Gson
    }

    public NewMedicationOrder(
        Integer facilityId,
        ZoneId zoneId,
        Integer categoryId,
        boolean discontinueConflictingOrders,
        Integer residentId,
        final Marker marker
    ) {
        super(facilityId, zoneId, categoryId, discontinueConflictingOrders, residentId);
        // Any Marker that isn't a Medication throws ClassCastException here, before initialization
        // runs.
        this.medication = (Medication)marker;
        initializeWith((Medication)marker);
    }

    /**
     * Returns true at the first formulary whose type code maps to the wanted type and is
     * contained. A matching type that isn't contained keeps the loop going, and a null or empty
     * list gives false.
     */
    private boolean hasFormularyType(FormularyType formularyTypeToFind) {
        List<Formulary> formularies = getFormularies();
        if (formularies != null && !formularies.isEmpty()) {
            for (Formulary formulary: formularies) {
                if (FormularyType.fromNullableCode(formulary.getFormularyTypeId()) == formularyTypeToFind) {
                    if (formulary.isContained()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private void initializeWith(final Medication med) {
        setTemplateId(null);
        setOrderId(null);
        setNursePharmNotes(null);
        setNurseInstructions(null);
        setOrderSchedulesWithSchedule(null);
        setPrescriptionQuantity(null);
        setPrescriptionQuantityUom(null);
        // Refills start at 0 rather than null, unlike the other prescription fields cleared here.
        setPrescriptionNoOfRefills(0);
        setInventoryOnHand(null);
        // The description comes from the display name of a MedicationItem wrapping the medication.
        setDescription(new MedicationItem(med).getDisplayName());
        setDirections(null);
        setQtyRefillsCopied(false);
        setRouteOfAdmin(null);
        setDispenseAsWritten(false);
        setAlterMedSrc(null);
        setOrderCategoryId(3022);

        setDdid(med.getDdid());
        setExtLibId(med.getExtLibId());
        setExtLibMedId(med.getExtLibMedicationId());
        setExtLibRxNormId(med.getExtLibRxNormId());
    }

    @Override
    public boolean canDispenseAsWritten() {
        // The null check guards the Boolean unboxing, so the result is true only when active is
        // true and the generic name is non-empty.
        return medication.getActive() != null && medication.getActive() && StringUtils.isNotEmpty(medication.getGenericName());
    }

    @Override
    public Integer getControlledSubstanceCode() {
        return ViewUtils.parseInt(medication.getControlledSubstanceCode());
    }

    @Override
    public String getId() {
        // The three values are joined with no separator: extLibMedId 12, RxNorm id 34 and ddid 56
        // give "med123456".
        return "med" + getExtLibMedId() + getExtLibRxNormId() + getDdid();
    }

    public Medication getMedication() {
        return medication;
    }

    @Override
    public boolean hasFormularyOn() {
        // Discharge orders never report a formulary; otherwise any one of the three contained
        // types is enough.
        return !isDischarge() && (
            isOnFacilityFormulary() || isOnPayerFormulary() || isOnPharmacyFormulary());
    }

    @Override
    public boolean isOnFacilityFormulary() {
        return hasFormularyType(FormularyType.FACILITY_FAVORITE);
    }

    @Override
    public boolean isOnPayerFormulary() {
        return hasFormularyType(FormularyType.PAYER);
    }

    @Override
    public boolean isOnPharmacyFormulary() {
        return hasFormularyType(FormularyType.PHARMACY);
    }
}
