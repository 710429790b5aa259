/*
 * Holds one order template whose fields map to JSON keys through Gson's @SerializedName, and
 * derives ordering decisions from those raw fields. Formulary status comes from three nullable
 * Integer flags (facility, primary payer, primary pharmacy) compared against the FORMULARY_FLAG
 * constants: hasFormularyOn needs any one flag to show the med included, and isUnknownFormulary
 * needs all three to be unknown. getDescription and getDirections are parsed out of orderSummary
 * by OrderSummaryDetails rather than read from fields, and inventory on hand is derived from
 * doNotFill. The boolean is-style helpers turn null wrappers into false, so callers can test them
 * without null checks.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;

import pe.selvelin.Marker;
import pe.galneno.SecondaryExcludeMarker;

@SuppressWarnings("unused")
public class OrderTemplate implements IRetrofitDataObj, Marker {
    /**
     * Values of the three formulary flag fields: 2 counts as on formulary, while 0 and -1 both
     * count as unknown. 1 counts as neither, so a template flagged 1 everywhere is neither on
     * formulary nor unknown.
     */
    public static final int FORMULARY_FLAG_NOT_SETUP = 0;
    public static final int FORMULARY_FLAG_SETUP_MED_NOT_INCLUDED = 1;
    public static final int FORMULARY_FLAG_SETUP_MED_INCLUDED = 2;
    public static final int FORMULARY_FLAG_UNKNOWN = -1;

    @SerializedName("altMedSourceList")
    private List<AltMedSource> altMedSourceList;

    @SerializedName("alterMedSrc")
    private Integer alterMedSrc;

    @SerializedName("complete")
    private Boolean complete;

    @SerializedName("controlledSubstanceCode")
    private Integer controlledSubstanceCode;

    @SerializedName("custMedId")
    private Integer custMedId;

    @SerializedName("description")
    private String description;

    @SerializedName("detoxDrug")
    private Boolean detoxDrug;

    @SerializedName("dispenseAsWritten")
    private Boolean dispenseAsWritten;

    // Y value means inventory on hand
    @SerializedName("doNotFill")
    private String doNotFill;

    @SerializedName("drugName")
    private String drugName;

    @SerializedName("extLibMedDdid")
    private String extLibMedDdid;

    @SerializedName("facilityFormularyFlag")
    private Integer facilityFormularyFlag;

    @SerializedName("gpi")
    private String gpi;

    @SerializedName("narcotic")
    private Boolean narcotic;

    @SerializedName("nurseInstructions")
    private String nurseInstructions;

    @SerializedName("nursePharmNotes")
    private String nursePharmNotes;

    @SecondaryExcludeMarker
    private Integer orderClassId;

    @SerializedName("orderSummary")
    private String orderSummary;

    @SerializedName("prescriptionNoOfRefills")
    private String prescriptionNoOfRefills;

    @SerializedName("prescriptionQuantity")
    private String prescriptionQuantity;

    @SerializedName("primaryPayerFormularyFlag")
    private Integer primaryPayerFormularyFlag;

    @SerializedName("primaryPharmacyFormularyFlag")
    private Integer primaryPharmacyFormularyFlag;

    @SerializedName("relatedGeneric")
    private String relatedGeneric;

    @SerializedName("routeOfAdmin")
    private Integer routeOfAdmin;

    @SerializedName("schedules")
    private List<Schedule> schedules;

    @SerializedName("suggestedUOM")
    private List<String> suggestedUOM;

    @SerializedName("templateDescription")
    private String templateDescription;

    @SerializedName("templateId")
    private Integer templateId;

    @SerializedName("uomId")
    private String uomId;

    @SerializedName("uomValue")
    private String uomValue;

    /**
     * Unknown means the flag is present and equals 0 or -1. A null flag is not unknown, which
     * keeps isUnknownFormulary false whenever any flag is missing.
     */
    private boolean isOnFacilityUnknownFormulary() {
        return facilityFormularyFlag != null && (facilityFormularyFlag == FORMULARY_FLAG_NOT_SETUP || facilityFormularyFlag == FORMULARY_FLAG_UNKNOWN);
    }

    /**
     * Same rule as the facility check, applied to the payer flag.
     */
    private boolean isOnPayerUnknownFormulary() {
        return primaryPayerFormularyFlag != null && (primaryPayerFormularyFlag == FORMULARY_FLAG_NOT_SETUP || primaryPayerFormularyFlag == FORMULARY_FLAG_UNKNOWN);
    }

    /**
     * Same rule as the facility check, applied to the pharmacy flag.
     */
    private boolean isOnPharmacyUnknownFormulary() {
        return primaryPharmacyFormularyFlag != null && (primaryPharmacyFormularyFlag == FORMULARY_FLAG_NOT_SETUP || primaryPharmacyFormularyFlag == FORMULARY_FLAG_UNKNOWN);
    }

    public List<AltMedSource> getAltMedSourceList() {
        return altMedSourceList;
    }

    public Integer getAlterMedSrc() {
        return alterMedSrc;
    }

    public Boolean getComplete() {
        return complete;
    }

    public Integer getControlledSubstanceCode() {
        return controlledSubstanceCode;
    }

    public Integer getCustMedId() {
        return custMedId;
    }

    /**
     * Extracts the text from orderSummary through OrderSummaryDetails instead of reading the
     * description field that setDescription writes, so changing orderSummary changes this result.
     */
    public String getDescription() {
        return OrderSummaryDetails.getDescription(orderSummary);
    }

    public Boolean getDetoxDrug() {
        return detoxDrug;
    }

    /**
     * Parsed from orderSummary the same way as getDescription; there is no directions field.
     */
    public String getDirections() {
        return OrderSummaryDetails.getDirections(orderSummary);
    }

    public Boolean getDispenseAsWritten() {
        return dispenseAsWritten;
    }

    public String getDoNotFill() {
        return doNotFill;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getExtLibMedDdid() {
        return extLibMedDdid;
    }

    public Integer getFacilityFormularyFlag() {
        return facilityFormularyFlag;
    }

    public String getGpi() {
        return gpi;
    }

    /**
     * Three-way result: null when doNotFill is null, TRUE only for exactly "Y" (the comparison is
     * case-sensitive), and FALSE for any other string such as "y" or "N".
     */
    public Boolean getInventoryOnHand() {
        return doNotFill == null ? null : Boolean.valueOf("Y".equals(doNotFill));
    }

    public Boolean getNarcotic() {
        return narcotic;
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

    public String getOrderSummary() {
        return orderSummary;
    }

    public String getPrescriptionNoOfRefills() {
        return prescriptionNoOfRefills;
    }

    public String getPrescriptionQuantity() {
        return prescriptionQuantity;
    }

    public Integer getPrimaryPayerFormularyFlag() {
        return primaryPayerFormularyFlag;
    }

    public Integer getPrimaryPharmacyFormularyFlag() {
        return primaryPharmacyFormularyFlag;
    }

    public String getRelatedGeneric() {
        return relatedGeneric;
    }

    public Integer getRouteOfAdmin() {
        return routeOfAdmin;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }

    /**
     * Primitive form of getControlledSubstanceCode that maps null to 0, so a template with no code
     * and one with code 0 look the same to callers.
     */
    public int getSubstanceCode() {
        return controlledSubstanceCode == null ? 0 : controlledSubstanceCode;
    }

    public List<String> getSuggestedUOM() {
        return suggestedUOM;
    }

    public String getTemplateDescription() {
        return templateDescription;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public String getUomId() {
        return uomId;
    }

    public String getUomValue() {
        return uomValue;
    }

    /**
     * True as soon as any one of the three flags equals FORMULARY_FLAG_SETUP_MED_INCLUDED. For
     * example facility 2, payer null, pharmacy -1 gives true, while 1 on all three gives false.
     */
    public boolean hasFormularyOn() {
        return isOnFacilityFormulary() || isOnPayerFormulary() || isOnPharmacyFormulary();
    }

    /**
     * Topical templates pass without any look at the schedules, and so does a null or empty list.
     * Otherwise the first schedule whose hasValidDoseUOM is false makes the whole result false,
     * and a null element in the list throws NullPointerException.
     */
    public boolean hasValidUom() {
        if (!isTopical() && schedules != null) {
            for (Schedule schedule : schedules) {
                if (!schedule.hasValidDoseUOM()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Null-safe form of getDetoxDrug: null counts as false.
     */
    public boolean isDetoxDrug() {
        return detoxDrug != null && detoxDrug;
    }

    /**
     * True only when orderClassId is exactly 2; null or any other value gives false.
     */
    public boolean isDischarge() {
        return orderClassId != null && orderClassId == 2;
    }

    /**
     * Null-safe form of getNarcotic: null counts as false.
     */
    public boolean isNarcotic() {
        return narcotic != null && narcotic;
    }

    /**
     * Only the value 2 counts; 1, 0, -1 and null all give false. The payer and pharmacy checks
     * below follow the same rule.
     */
    public boolean isOnFacilityFormulary() {
        return facilityFormularyFlag != null && facilityFormularyFlag == FORMULARY_FLAG_SETUP_MED_INCLUDED;
    }

    public boolean isOnPayerFormulary() {
        return primaryPayerFormularyFlag != null && primaryPayerFormularyFlag == FORMULARY_FLAG_SETUP_MED_INCLUDED;
    }

    public boolean isOnPharmacyFormulary() {
        return primaryPharmacyFormularyFlag != null && primaryPharmacyFormularyFlag == FORMULARY_FLAG_SETUP_MED_INCLUDED;
    }

    /**
     * True only when routeOfAdmin is exactly 4. This is the case that lets hasValidUom skip its
     * schedule checks.
     */
    public boolean isTopical() {
        return routeOfAdmin != null && routeOfAdmin == 4;
    }

    /**
     * Needs all three flags present and each equal to 0 or -1. A single null flag or a single flag
     * of 1 or 2 makes it false; for example facility 0, payer -1, pharmacy null gives false.
     */
    public boolean isUnknownFormulary() {
        return isOnFacilityUnknownFormulary() && isOnPharmacyUnknownFormulary() && isOnPayerUnknownFormulary();
    }

    public void setAltMedSourceList(List<AltMedSource> altMedSourceList) {
        this.altMedSourceList = altMedSourceList;
    }

    public void setAlterMedSrc(Integer alterMedSrc) {
        this.alterMedSrc = alterMedSrc;
    }

    public void setComplete(Boolean complete) {
        this.complete = complete;
    }

    public void setControlledSubstanceCode(Integer controlledSubstanceCode) {
        this.controlledSubstanceCode = controlledSubstanceCode;
    }

    public void setCustMedId(Integer custMedId) {
        this.custMedId = custMedId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetoxDrug(Boolean detoxDrug) {
        this.detoxDrug = detoxDrug;
    }

    public void setDispenseAsWritten(Boolean dispenseAsWritten) {
        this.dispenseAsWritten = dispenseAsWritten;
    }

    /**
     * Also changes what getInventoryOnHand returns.
     */
    public void setDoNotFill(String doNotFill) {
        this.doNotFill = doNotFill;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setExtLibMedDdid(String extLibMedDdid) {
        this.extLibMedDdid = extLibMedDdid;
    }

    public void setFacilityFormularyFlag(Integer facilityFormularyFlag) {
        this.facilityFormularyFlag = facilityFormularyFlag;
    }

    public void setGpi(String gpi) {
        this.gpi = gpi;
    }

    public void setNarcotic(Boolean narcotic) {
        this.narcotic = narcotic;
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

    /**
     * Also changes getDescription and getDirections, which are parsed from this text on each call.
     */
    public void setOrderSummary(String orderSummary) {
        this.orderSummary = orderSummary;
    }

    public void setPrescriptionNoOfRefills(String prescriptionNoOfRefills) {
        this.prescriptionNoOfRefills = prescriptionNoOfRefills;
    }

    public void setPrescriptionQuantity(String prescriptionQuantity) {
        this.prescriptionQuantity = prescriptionQuantity;
    }

    public void setPrimaryPayerFormularyFlag(Integer primaryPayerFormularyFlag) {
        this.primaryPayerFormularyFlag = primaryPayerFormularyFlag;
    }

    public void setPrimaryPharmacyFormularyFlag(Integer primaryPharmacyFormularyFlag) {
        this.primaryPharmacyFormularyFlag = primaryPharmacyFormularyFlag;
    }

    public void setRelatedGeneric(String relatedGeneric) {
        this.relatedGeneric = relatedGeneric;
    }

    /**
     * Setting 4 makes isTopical true and makes hasValidUom skip its schedule checks.
     */
    public void setRouteOfAdmin(Integer routeOfAdmin) {
        this.routeOfAdmin = routeOfAdmin;
    }

    public void setSchedules(List<Schedule> schedules) {
        this.schedules = schedules;
    }

    public void setSuggestedUOM(List<String> suggestedUOM) {
        this.suggestedUOM = suggestedUOM;
    }

    public void setTemplateDescription(String templateDescription) {
        this.templateDescription = templateDescription;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public void setUomValue(String uomValue) {
        this.uomValue = uomValue;
    }
}
