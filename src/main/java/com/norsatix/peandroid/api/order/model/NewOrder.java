/*
 * Holds the request body for creating an order, with Gson field names given by SerializedName. The
 * converting constructor copies a NewClinicalOrder field by field. It turns the inventory-on-hand
 * flag into a "Y"/"N" string and the narcotic flag into a primitive boolean, and converts each
 * clinical schedule into a NewOrderSchedule in the given zone. That constructor doesn't fill
 * hasAllergy or hasDrugInteractions, so they come only from setters or deserialization; the
 * remaining methods are plain accessors.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;
import java.util.stream.Collectors;

import org.threeten.bp.ZoneId;

import pe.calnovan.ViewUtils;
import pe.galneno.SecondaryExcludeMarker;

public class NewOrder implements IRetrofitDataObj {
    @SerializedName("alterMedSrc")
    private Integer alterMedSrc;

    @SerializedName("dispenseAsWritten")
    private Boolean dispenseAsWritten;

    /**
     * Holds "Y" or "N" text rather than a Boolean when built from a clinical order.
     */
    @SerializedName("doNotFill")
    private String doNotFill;

    @SerializedName("hasAllergy")
    private Boolean hasAllergy;

    @SerializedName("hasDrugInteractions")
    private Boolean hasDrugInteractions;

    // Narcotic is not required by payload, only by logic
    @SecondaryExcludeMarker
    private boolean isNarcotic;

    @SerializedName("nurseInstructions")
    private String nurseInstructions;

    @SerializedName("nursePharmNotes")
    private String nursePharmNotes;

    @SerializedName("orderClassId")
    private Integer orderClassId;

    /**
     * Filled from the clinical order's getPharmacyId.
     */
    @SerializedName("pharmacyNCPDP")
    private String pharmacyNCPDP;

    /**
     * Taken from getOrderId; a NewMedicationOrder clears its order id on construction, so one
     * converted right away sends null here.
     */
    @SerializedName("physOrderId")
    private Integer physOrderId;

    @SerializedName("prescriptionNoOfRefills")
    private Integer prescriptionNoOfRefills;

    @SerializedName("prescriptionQuantity")
    private String prescriptionQuantity;

    @SerializedName("prescriptionQuantityUom")
    private String prescriptionQuantityUom;

    @SerializedName("removedScheduleIds")
    private List<Integer> removedScheduleIds;

    @SerializedName("routeOfAdmin")
    private Integer routeOfAdmin;

    @SerializedName("schedules")
    private List<NewOrderSchedule> schedules;

    @SerializedName("templateId")
    private Integer templateId;

    /**
     * Leaves every field null and isNarcotic false until Gson or the setters fill them.
     */
    public NewOrder() {
        // For Gson
    }

    /**
     * zoneId is used only to format each schedule's start and end times. The clinical order's
     * schedule list must be non-null, since stream() is called on it directly.
     */
    public NewOrder(NewClinicalOrder clinicalOrder, ZoneId zoneId) {
        nursePharmNotes = clinicalOrder.getNursePharmNotes();
        nurseInstructions = clinicalOrder.getNurseInstructions();
        orderClassId = clinicalOrder.getOrderClassId();
        pharmacyNCPDP = clinicalOrder.getPharmacyId();
        templateId = clinicalOrder.getTemplateId();
        physOrderId = clinicalOrder.getOrderId();
        removedScheduleIds = clinicalOrder.getRemovedScheduleIds();
        prescriptionQuantity = clinicalOrder.getPrescriptionQuantity();
        prescriptionQuantityUom = clinicalOrder.getPrescriptionQuantityUom();
        prescriptionNoOfRefills = clinicalOrder.getPrescriptionNoOfRefills();
        alterMedSrc = clinicalOrder.getAlterMedSrc();
        // Inventory on hand maps to "Y"; any value that ViewUtils.isTrue doesn't report as true,
        // including a missing one, maps to "N".
        doNotFill = ViewUtils.isTrue(clinicalOrder.getInventoryOnHand()) ? "Y" : "N";
        routeOfAdmin = clinicalOrder.getRouteOfAdmin();
        dispenseAsWritten = clinicalOrder.getDispenseAsWritten();
        // Stored as a primitive, so the narcotic value becomes false unless ViewUtils.isTrue
        // reports it true.
        isNarcotic = ViewUtils.isTrue(clinicalOrder.getNarcotic());

        // Builds one NewOrderSchedule per clinical schedule, keeping the list order.
        schedules = clinicalOrder.getOrderScheduleList()
            .stream()
            .map(o -> new NewOrderSchedule(o, zoneId))
            .collect(Collectors.toList());
    }

    public Integer getAlterMedSrc() {
        return alterMedSrc;
    }

    public Boolean getDispenseAsWritten() {
        return dispenseAsWritten;
    }

    public String getDoNotFill() {
        return doNotFill;
    }

    public Boolean getHasAllergy() {
        return hasAllergy;
    }

    public Boolean getHasDrugInteractions() {
        return hasDrugInteractions;
    }

    public String getNurseInstructions() {
        return nurseInstructions;
    }

    public String getNursePharmNotes() {
        return nursePharmNotes;
    }

    public Integer getOrderClassId() {
        return orderClassId;
    }

    public String getPharmacyNCPDP() {
        return pharmacyNCPDP;
    }

    public Integer getPhysOrderId() {
        return physOrderId;
    }

    public Integer getPrescriptionNoOfRefills() {
        return prescriptionNoOfRefills;
    }

    public String getPrescriptionQuantity() {
        return prescriptionQuantity;
    }

    public String getPrescriptionQuantityUom() {
        return prescriptionQuantityUom;
    }

    public List<Integer> getRemovedScheduleIds() {
        return removedScheduleIds;
    }

    public Integer getRouteOfAdmin() {
        return routeOfAdmin;
    }

    public List<NewOrderSchedule> getSchedules() {
        return schedules;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    /**
     * Getter for the logic-only narcotic flag; its setter is named setNarcotic.
     */
    public boolean isNarcotic() {
        return isNarcotic;
    }

    public void setAlterMedSrc(Integer alterMedSrc) {
        this.alterMedSrc = alterMedSrc;
    }

    public void setDispenseAsWritten(Boolean dispenseAsWritten) {
        this.dispenseAsWritten = dispenseAsWritten;
    }

    /**
     * No check here that the value is "Y" or "N" as the converting constructor writes it.
     */
    public void setDoNotFill(String doNotFill) {
        this.doNotFill = doNotFill;
    }

    public void setHasAllergy(Boolean hasAllergy) {
        this.hasAllergy = hasAllergy;
    }

    public void setHasDrugInteractions(Boolean hasDrugInteractions) {
        this.hasDrugInteractions = hasDrugInteractions;
    }

    public void setNarcotic(boolean narcotic) {
        isNarcotic = narcotic;
    }

    public void setNurseInstructions(String nurseInstructions) {
        this.nurseInstructions = nurseInstructions;
    }

    public void setNursePharmNotes(String nursePharmNotes) {
        this.nursePharmNotes = nursePharmNotes;
    }

    public void setOrderClassId(Integer orderClassId) {
        this.orderClassId = orderClassId;
    }

    public void setPharmacyNCPDP(String pharmacyNCPDP) {
        this.pharmacyNCPDP = pharmacyNCPDP;
    }

    public void setPhysOrderId(Integer physOrderId) {
        this.physOrderId = physOrderId;
    }

    public void setPrescriptionNoOfRefills(Integer prescriptionNoOfRefills) {
        this.prescriptionNoOfRefills = prescriptionNoOfRefills;
    }

    /**
     * Quantity is kept as text, copied unchanged from the clinical order.
     */
    public void setPrescriptionQuantity(String prescriptionQuantity) {
        this.prescriptionQuantity = prescriptionQuantity;
    }

    public void setPrescriptionQuantityUom(String prescriptionQuantityUom) {
        this.prescriptionQuantityUom = prescriptionQuantityUom;
    }

    public void setRemovedScheduleIds(List<Integer> removedScheduleIds) {
        this.removedScheduleIds = removedScheduleIds;
    }

    public void setRouteOfAdmin(Integer routeOfAdmin) {
        this.routeOfAdmin = routeOfAdmin;
    }

    /**
     * Replaces the whole list; the converting constructor builds its list fresh from the clinical
     * order's schedules.
     */
    public void setSchedules(List<NewOrderSchedule> schedules) {
        this.schedules = schedules;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }
}
