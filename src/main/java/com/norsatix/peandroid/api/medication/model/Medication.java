/*
 * Gson-bound model of one drug suggestion, the element type of drugSuggestions in the medication
 * search response. Each field maps to the JSON key in its SerializedName, so a Java field name can
 * be changed freely, but the key string must stay as the server sends it. Every field is boxed and
 * starts null, and a key missing from the JSON leaves it null. The getters and setters only read
 * and write the fields, with no checks or conversion.
 */
package com.norsatix.peandroid.api.medication.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import pe.selvelin.Marker;

/**
 * Medication Representation Object
 */

public class Medication implements Marker, IRetrofitDataObj {

    /**
     * Boolean flags such as this one are null when absent, so unboxing one in a condition throws
     * NullPointerException.
     */
    @SerializedName("active") private Boolean active = null;
    @SerializedName("controlledSubstanceCode") private String controlledSubstanceCode = null;
    @SerializedName("customDrugId") private Integer customDrugId = null;
    @SerializedName("customMedId") private Integer customMedId = null;
    @SerializedName("ddid") private Integer ddid = null;
    @SerializedName("directions") private String directions = null;
    @SerializedName("dispenseAsWritten") private Boolean dispenseAsWritten = null;
    /**
     * Strength and its unit arrive as separate strings and are kept apart; nothing here joins or
     * parses them.
     */
    @SerializedName("drugStrength") private String drugStrength = null;
    @SerializedName("drugStrengthUnit") private String drugStrengthUnit = null;
    @SerializedName("extLibGenericDescription") private String extLibGenericDescription = null;
    /**
     * This id is a String, while extLibId and extLibMedicationId are Integers; a JSON value that
     * cannot be read as a whole number makes Gson parsing fail for those Integer fields.
     */
    @SerializedName("extLibGenericId") private String extLibGenericId = null;
    @SerializedName("extLibId") private Integer extLibId = null;
    @SerializedName("extLibMedicationId") private Integer extLibMedicationId = null;
    @SerializedName("extLibRxNormId") private String extLibRxNormId = null;
    @SerializedName("form") private String form = null;
    @SerializedName("formulary") private Boolean formulary = null;
    @SerializedName("genericName") private String genericName= null;
    @SerializedName("name") private String name = null;
    @SerializedName("narcotic") private Boolean narcotic = null;
    /**
     * Held as a String, so leading zeros and any separators in the value survive binding
     * unchanged.
     */
    @SerializedName("ndc") private String ndc= null;
    /**
     * Integer fields accept whole JSON numbers; a fractional value such as 2.5 makes Gson parsing
     * fail.
     */
    @SerializedName("packSize") private Integer packSize = null;
    @SerializedName("route") private String route = null;
    @SerializedName("totalPackageQty") private Integer totalPackageQty = null;
    @SerializedName("useSlidingScale") private Boolean useSlidingScale = null;

    public Boolean getActive() {
        return active;
    }

    public String getControlledSubstanceCode() {
        return controlledSubstanceCode;
    }

    public Integer getCustomDrugId() {
        return customDrugId;
    }

    public Integer getCustomMedId() {
        return customMedId;
    }

    public Integer getDdid() {
        return ddid;
    }

    public String getDirections() {
        return directions;
    }

    public Boolean getDispenseAsWritten() {
        return dispenseAsWritten;
    }

    public String getDrugStrength() {
        return drugStrength;
    }

    public String getDrugStrengthUnit() {
        return drugStrengthUnit;
    }

    public String getExtLibGenericDescription() {
        return extLibGenericDescription;
    }

    public String getExtLibGenericId() {
        return extLibGenericId;
    }

    public Integer getExtLibId() {
        return extLibId;
    }

    public Integer getExtLibMedicationId() {
        return extLibMedicationId;
    }

    public String getExtLibRxNormId() {
        return extLibRxNormId;
    }

    public String getForm() {
        return form;
    }

    public String getGenericName() {
        return genericName;
    }

    public String getName() {
        return name;
    }

    public String getNdc() {
        return ndc;
    }

    public Integer getPackSize() {
        return packSize;
    }

    public String getRoute() {
        return route;
    }

    public Integer getTotalPackageQty() {
        return totalPackageQty;
    }

    public Boolean getUseSlidingScale() {
        return useSlidingScale;
    }

    /**
     * Reads the formulary field despite the has prefix, and its setter is setFormulary. It returns
     * null when the key was absent.
     */
    public Boolean hasFormulary() {
        return formulary;
    }

    /**
     * Paired with setNarcotic. The boxed result may be null, so Boolean.TRUE.equals(isNarcotic())
     * avoids the NullPointerException that plain unboxing would throw.
     */
    public Boolean isNarcotic() {
        return narcotic;
    }

    /**
     * Setters store the value as given, null included, and do no validation.
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setControlledSubstanceCode(String controlledSubstanceCode) {
        this.controlledSubstanceCode = controlledSubstanceCode;
    }

    public void setCustomDrugId(Integer customDrugId) {
        this.customDrugId = customDrugId;
    }

    public void setCustomMedId(Integer customMedId) {
        this.customMedId = customMedId;
    }

    public void setDdid(Integer ddid) {
        this.ddid = ddid;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }

    public void setDispenseAsWritten(Boolean dispenseAsWritten) {
        this.dispenseAsWritten = dispenseAsWritten;
    }

    public void setDrugStrength(String drugStrength) {
        this.drugStrength = drugStrength;
    }

    public void setDrugStrengthUnit(String drugStrengthUnit) {
        this.drugStrengthUnit = drugStrengthUnit;
    }

    public void setExtLibGenericDescription(String extLibGenericDescription) {
        this.extLibGenericDescription = extLibGenericDescription;
    }

    public void setExtLibGenericId(String extLibGenericId) {
        this.extLibGenericId = extLibGenericId;
    }

    public void setExtLibId(Integer extLibId) {
        this.extLibId = extLibId;
    }

    public void setExtLibMedicationId(Integer extLibMedicationId) {
        this.extLibMedicationId = extLibMedicationId;
    }

    public void setExtLibRxNormId(String extLibRxNormId) {
        this.extLibRxNormId = extLibRxNormId;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void setFormulary(Boolean formulary) {
        this.formulary = formulary;
    }

    public void setGenericName(String genericName) {
        this.genericName = genericName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNarcotic(Boolean narcotic) {
        this.narcotic = narcotic;
    }

    public void setNdc(String ndc) {
        this.ndc = ndc;
    }

    public void setPackSize(Integer packSize) {
        this.packSize = packSize;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setTotalPackageQty(Integer totalPackageQty) {
        this.totalPackageQty = totalPackageQty;
    }

    public void setUseSlidingScale(Boolean useSlidingScale) {
        this.useSlidingScale = useSlidingScale;
    }

}
