package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;

import org.threeten.bp.OffsetDateTime;

/**
 * The clinical order data structure.
 */
public class ClinicalOrder implements IRetrofitDataObj {
    /**
     * Every field is a boxed type that starts as null. When a key is missing from the JSON, the
     * field stays null instead of becoming 0 or false. Gson fills these fields directly by
     * reflection and never calls the setters, so logic added to a setter does not run while a
     * response is parsed.
     */
    @SerializedName("orderId")
    private Integer orderId = null;

    /**
     * The string inside SerializedName is the JSON key, and Gson matches it case-sensitively. The
     * Java field can be renamed without affecting the payload. Changing the string means the value
     * is no longer read from, or written to, the key the payload uses.
     */
    @SerializedName("clientId")
    private Integer clientId = null;

    @SerializedName("orderCategoryId")
    private Integer orderCategoryId = null;

    @SerializedName("orderTypeId")
    private Integer orderTypeId = null;

    @SerializedName("orderClassId")
    private Integer orderClassId = null;

    /**
     * The numeric statusCode and the text orderStatus are separate fields. Nothing in this class
     * keeps them consistent with each other.
     */
    @SerializedName("statusCode")
    private Integer statusCode = null;

    /**
     * Gson has no built-in support for OffsetDateTime. Reading and writing the date fields depends
     * on a type adapter registered on the Gson instance that handles this class.
     */
    @SerializedName("orderDate")
    private OffsetDateTime orderDate = null;

    @SerializedName("communicationMethodId")
    private Integer communicationMethodId = null;

    @SerializedName("description")
    private String description = null;

    @SerializedName("directions")
    private String directions = null;

    /**
     * Boolean flags here have three states: true, false, and null when the key was not sent.
     * Treating null as false is the caller's choice; this class does not make it.
     */
    @SerializedName("inventoryOnHand")
    private Boolean inventoryOnHand = null;

    @SerializedName("nursePharmNotes")
    private String nursePharmNotes = null;

    @SerializedName("dispenseAsWritten")
    private Boolean dispenseAsWritten = null;

    @SerializedName("emergencyPharmacyFlag")
    private Boolean emergencyPharmacyFlag = null;

    @SerializedName("routeOfAdmin")
    private Integer routeOfAdmin = null;

    @SerializedName("slidingScaleId")
    private Integer slidingScaleId = null;

    @SerializedName("controlledSubstanceCode")
    private String controlledSubstanceCode = null;

    @SerializedName("alterMedSrc")
    private Integer alterMedSrc = null;

    @SerializedName("linkedSetId")
    private Integer linkedSetId = null;

    @SerializedName("verified")
    private Boolean verified = null;

    @SerializedName("physicianId")
    private Integer physicianId = null;

    /**
     * Unlike the other identifiers, pharmacyId is a String. Changing its Java type changes the
     * JSON value form that parses into it.
     */
    @SerializedName("pharmacyId")
    private String pharmacyId = null;

    @SerializedName("extLibId")
    private Integer extLibId = null;

    @SerializedName("extLibMedId")
    private Integer extLibMedId = null;

    @SerializedName("ddid")
    private Integer ddid = null;

    @SerializedName("extLibRxNormId")
    private String extLibRxNormId = null;

    @SerializedName("custMedId")
    private Integer custMedId = null;

    /**
     * Null means the key was absent. An empty list means the payload sent an empty array. Callers
     * that iterate without checking get a NullPointerException in the first case.
     */
    @SerializedName("orderScheduleList")
    private List<ClinicalOrderSchedule> orderScheduleList = null;

    /**
     * The quantity is kept as text exactly as sent. No numeric parsing or unit checking happens
     * here, and the unit is held separately in prescriptionQuantityUom.
     */
    @SerializedName("prescriptionQuantity")
    private String prescriptionQuantity = null;

    @SerializedName("prescriptionQuantityUom")
    private String prescriptionQuantityUom = null;

    @SerializedName("prescriptionNoOfRefills")
    private Integer prescriptionNoOfRefills = null;

    @SerializedName("residentNumber")
    private String residentNumber = null;

    @SerializedName("residentFirstName")
    private String residentFirstName = null;

    @SerializedName("residentLastName")
    private String residentLastName = null;

    @SerializedName("createdDate")
    private OffsetDateTime createdDate = null;

    @SerializedName("category")
    private String category = null;

    @SerializedName("orderStatus")
    private String orderStatus = null;

    @SerializedName("communicationMethod")
    private String communicationMethod = null;

    @SerializedName("alterMedSrcDescription")
    private String alterMedSrcDescription = null;

    @SerializedName("linkedSetDescription")
    private String linkedSetDescription = null;

    /**
     * Like the permission flags below, narcotic is a nullable Boolean. Unboxing it in a condition
     * throws when the key was absent.
     */
    @SerializedName("narcotic")
    private Boolean narcotic = null;

    @SerializedName("discontinueAllowed")
    private Boolean discontinueAllowed = null;

    @SerializedName("holdAllowed")
    private Boolean holdAllowed = null;

    @SerializedName("resumeAllowed")
    private Boolean resumeAllowed = null;

    @SerializedName("hasAllergy")
    private Boolean hasAllergy = null;

    @SerializedName("interact")
    private Boolean interact = null;

    /**
     * overdosed is a String, not a Boolean, so it cannot be used directly as a condition.
     */
    @SerializedName("overdosed")
    private String overdosed = null;

    @SerializedName("drugName")
    private String drugName = null;

    @SerializedName("genericDrugName")
    private String genericDrugName = null;

    @SerializedName("drugStrength")
    private String drugStrength = null;

    @SerializedName("drugStrengthUom")
    private String drugStrengthUom = null;

    @SerializedName("extLibGenericId")
    private String extLibGenericId = null;

    @SerializedName("extLibGenericDescription")
    private String extLibGenericDescription = null;

    @SerializedName("createdBy")
    private String createdBy = null;

    @SerializedName("confirmedBy")
    private String confirmedBy = null;

    @SerializedName("confirmedDate")
    private OffsetDateTime confirmedDate = null;

    @SerializedName("revisionBy")
    private String revisionBy = null;

    @SerializedName("revisionDate")
    private OffsetDateTime revisionDate = null;

    @SerializedName("electronicallySigned")
    private Boolean electronicallySigned = null;

    @SerializedName("signedByName")
    private String signedByName = null;

    @SerializedName("signedByCredential")
    private String signedByCredential = null;

    @SerializedName("signatureDate")
    private OffsetDateTime signatureDate = null;

    @SerializedName("signatureAuthenticationTypeDescriptionForUI")
    private String signatureAuthenticationTypeDescriptionForUI = null;

    @SerializedName("signatureSourceTypeDescription")
    private String signatureSourceTypeDescription = null;

    /**
     * The key's unusual casing is part of the JSON contract and must stay exactly as written. The
     * accessor names follow the field name.
     */
    @SerializedName("geteSignedByUser")
    private String geteSignedByUser = null;

    @SerializedName("geteSignDate")
    private OffsetDateTime geteSignDate = null;

    @SerializedName("geteSignSourceTypeDescription")
    private String geteSignSourceTypeDescription = null;

    @SerializedName("geteSignAuthenticationTypeDescription")
    private String geteSignAuthenticationTypeDescription = null;

    @SerializedName("markedToSignBy")
    private String markedToSignBy = null;

    @SerializedName("markedToSignDate")
    private OffsetDateTime markedToSignDate = null;

    @SerializedName("markedToSignSourceTypeDescription")
    private String markedToSignSourceTypeDescription = null;

    @SerializedName("createdByPosition")
    private String createdByPosition = null;

    @SerializedName("createdByDesignation")
    private String createdByDesignation = null;

    @SerializedName("confirmedByDesignation")
    private String confirmedByDesignation = null;

    @SerializedName("confirmedByPosition")
    private String confirmedByPosition = null;

    @SerializedName("orderedBy")
    private String orderedBy = null;

    @SerializedName("hasActiveAdminOrders")
    private Boolean hasActiveAdminOrders = null;

    /**
     * The list and the single alterMedSrc id are stored independently. Setting one does not update
     * the other.
     */
    @SerializedName("altMedSourceList")
    private List<AltMedSource> altMedSourceList = null;

    @SerializedName("hasChangeRequest")
    private Boolean hasChangeRequest = null;

    /**
     * Both rxChange ids are null unless the payload includes them. A null result must not be
     * unboxed to int.
     */
    @SerializedName("rxChangeOldPhysOrderId")
    private Integer rxChangeOldPhysOrderId = null;

    @SerializedName("rxChangeSelectedDetailId")
    private Integer rxChangeSelectedDetailId = null;

    /**
     * Get alternative medicine source list
     */
    public List<AltMedSource> getAltMedSourceList() {
        // This returns the stored list itself, not a copy. Changes the caller makes to it show up
        // in this object. The result is null when the key was absent.
        return altMedSourceList;
    }

    /**
     * Get alternative medicine source id
     */
    public Integer getAlterMedSrc() {
        return alterMedSrc;
    }

    /**
     * Get alternative medicine source description
     */
    public String getAlterMedSrcDescription() {
        return alterMedSrcDescription;
    }

    /**
     * Get clinical order category
     */
    public String getCategory() {
        return category;
    }

    /**
     * Get clinical order client Id
     */
    public Integer getClientId() {
        // Identifiers are Integer objects. Compare them with equals, because == compares object
        // identity.
        return clientId;
    }

    /**
     * Get communication method
     */
    public String getCommunicationMethod() {
        return communicationMethod;
    }

    /**
     * Get communication method Id
     */
    public Integer getCommunicationMethodId() {
        return communicationMethodId;
    }

    /**
     * Get name of the user that confirmed the clinical order.
     */
    public String getConfirmedBy() {
        return confirmedBy;
    }

    /**
     * Get the designation of the user that confirmed the clinical order.
     */
    public String getConfirmedByDesignation() {
        return confirmedByDesignation;
    }

    /**
     * Get the position of the user that confirmed the clinical order.
     */
    public String getConfirmedByPosition() {
        return confirmedByPosition;
    }

    /**
     * Get the date of the clinical order confirmation.
     */
    public OffsetDateTime getConfirmedDate() {
        return confirmedDate;
    }

    /**
     * Get the controlled substance code
     */
    public String getControlledSubstanceCode() {
        return controlledSubstanceCode;
    }

    /**
     * Get the user that created the order
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Get the designation of the user that created the clinical order.
     */
    public String getCreatedByDesignation() {
        return createdByDesignation;
    }

    /**
     * Get the position of the user that created the clinical order.
     */
    public String getCreatedByPosition() {
        return createdByPosition;
    }

    /**
     * Get the date the order was created.
     */
    public OffsetDateTime getCreatedDate() {
        return createdDate;
    }

    /**
     * Get the custom med id
     */
    public Integer getCustMedId() {
        return custMedId;
    }

    /**
     * Get d-drug identifier
     */
    public Integer getDdid() {
        return ddid;
    }

    /**
     * Get the Order Description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get the patient instructions
     */
    public String getDirections() {
        return directions;
    }

    /**
     * Check if discontinue is allowed for this order.
     */
    public Boolean getDiscontinueAllowed() {
        // The result may be null. Writing "if (order.getDiscontinueAllowed())" auto-unboxes and
        // throws a NullPointerException when the flag was not sent. Boolean.TRUE.equals(...)
        // treats null as false.
        return discontinueAllowed;
    }

    /**
     * Get dispense as written flag
     */
    public Boolean getDispenseAsWritten() {
        return dispenseAsWritten;
    }

    /**
     * Get drug name
     */
    public String getDrugName() {
        return drugName;
    }

    /**
     * Get the drug strength
     */
    public String getDrugStrength() {
        return drugStrength;
    }

    /**
     * Get the unit of measure associated to the drug strength
     */
    public String getDrugStrengthUom() {
        return drugStrengthUom;
    }

    /**
     * Check if the electronic signature flag is enabled.
     */
    public Boolean getElectronicallySigned() {
        return electronicallySigned;
    }

    /**
     * Check if the order is assigned to an emergency pharmacy.
     */
    public Boolean getEmergencyPharmacyFlag() {
        return emergencyPharmacyFlag;
    }

    /**
     * Get external medication generic description.
     */
    public String getExtLibGenericDescription() {
        return extLibGenericDescription;
    }

    /**
     * Get external medication generic identifier.
     */
    public String getExtLibGenericId() {
        return extLibGenericId;
    }

    /**
     * Get the pre-defined medication external library identifier.
     */
    public Integer getExtLibId() {
        return extLibId;
    }

    /**
     * Get external medication identifier
     */
    public Integer getExtLibMedId() {
        return extLibMedId;
    }

    /**
     * Get RxNorm external identifier
     */
    public String getExtLibRxNormId() {
        return extLibRxNormId;
    }

    /**
     * Get the generic drug name.
     */
    public String getGenericDrugName() {
        return genericDrugName;
    }

    /**
     * Get authentication type description for GETE-SIGN
     */
    public String getGeteSignAuthenticationTypeDescription() {
        return geteSignAuthenticationTypeDescription;
    }

    /**
     * Get the date that the order was signed via Global eSignature.
     */
    public OffsetDateTime getGeteSignDate() {
        return geteSignDate;
    }

    /**
     * Get signature source type description for GETE-SIGN.
     */
    public String getGeteSignSourceTypeDescription() {
        return geteSignSourceTypeDescription;
    }

    /**
     * Get the user that signed the order via Global eSignature.
     */
    public String getGeteSignedByUser() {
        return geteSignedByUser;
    }

    /**
     * Check if the flag hasActiveAdminOrders is enabled.
     */
    public Boolean getHasActiveAdminOrders() {
        return hasActiveAdminOrders;
    }

    /**
     * Check if the drug has allergy.
     */
    public Boolean getHasAllergy() {
        return hasAllergy;
    }

    /**
     * Check if the flag hasChangeRequest is enabled.
     */
    public Boolean getHasChangeRequest() {
        return hasChangeRequest;
    }

    /**
     * Check if the hold is allowed for the order.
     */
    public Boolean getHoldAllowed() {
        // Same null rule as the other permission flags. A null result cannot be used directly in a
        // condition.
        return holdAllowed;
    }

    /**
     * Get data has drug interact
     */
    public Boolean getInteract() {
        return interact;
    }

    /**
     * Get data has inventory on hand
     */
    public Boolean getInventoryOnHand() {
        return inventoryOnHand;
    }

    /**
     * Description of drug linked set.
     */
    public String getLinkedSetDescription() {
        return linkedSetDescription;
    }

    /**
     * Get Drug linked set Id
     */
    public Integer getLinkedSetId() {
        return linkedSetId;
    }

    /**
     * Get the username that marked the order to sign for GETE
     */
    public String getMarkedToSignBy() {
        return markedToSignBy;
    }

    /**
     * Get the date when the order was marked to sign using GETE
     */
    public OffsetDateTime getMarkedToSignDate() {
        return markedToSignDate;
    }

    /**
     * Get the signature source type description "Marked as To Sign"
     */
    public String getMarkedToSignSourceTypeDescription() {
        return markedToSignSourceTypeDescription;
    }

    /**
     * Check if the drug is narcotic.
     */
    public Boolean getNarcotic() {
        return narcotic;
    }

    /**
     * Nursing pharmacy notes
     */
    public String getNursePharmNotes() {
        return nursePharmNotes;
    }

    /**
     * Order category Id.
     */
    public Integer getOrderCategoryId() {
        return orderCategoryId;
    }

    /**
     * Get the order class id.
     */
    public Integer getOrderClassId() {
        return orderClassId;
    }

    /**
     * Get the date of the order.
     */
    public OffsetDateTime getOrderDate() {
        return orderDate;
    }

    /**
     * Get clinical order identifier - Physician Order or Treatment or Dietary Order.
     */
    public Integer getOrderId() {
        // The result may be null when the payload had no orderId. Comparing two ids with == only
        // works reliably inside the Integer cache range of -128 to 127. For example, two
        // separately parsed Integer values of 1000 are distinct objects, so == returns false while
        // equals returns true.
        return orderId;
    }

    /**
     * Get the list of resident clinical order schedules.
     */
    public List<ClinicalOrderSchedule> getOrderScheduleList() {
        // This returns the stored list reference, so any change the caller makes alters this
        // order's schedules. The result is null when the key was absent.
        return orderScheduleList;
    }

    /**
     * Get the status of the order.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Get order type Id.
     */
    public Integer getOrderTypeId() {
        return orderTypeId;
    }

    /**
     * Get order entered by user, physician user Id combined in one string.
     */
    public String getOrderedBy() {
        return orderedBy;
    }

    /**
     * Get Drug over-dosed
     */
    public String getOverdosed() {
        return overdosed;
    }

    /**
     * Get pharmacy external identifier.
     */
    public String getPharmacyId() {
        return pharmacyId;
    }

    /**
     * Get physician identifier of the order.
     */
    public Integer getPhysicianId() {
        return physicianId;
    }

    /**
     * Get the number of refills specified by the prescriber.
     */
    public Integer getPrescriptionNoOfRefills() {
        // The result is null when no refill count was sent. Assigning it to an int unboxes it and
        // throws in that case.
        return prescriptionNoOfRefills;
    }

    /**
     * Get prescription quantity
     */
    public String getPrescriptionQuantity() {
        return prescriptionQuantity;
    }

    /**
     * Get prescription quantity unit of measure
     */
    public String getPrescriptionQuantityUom() {
        return prescriptionQuantityUom;
    }

    /**
     * Get resident first name.
     */
    public String getResidentFirstName() {
        return residentFirstName;
    }

    /**
     * Get resident last name
     */
    public String getResidentLastName() {
        return residentLastName;
    }

    /**
     * Get resident registration
     */
    public String getResidentNumber() {
        return residentNumber;
    }

    /**
     * Check if resume is allowed.
     */
    public Boolean getResumeAllowed() {
        return resumeAllowed;
    }

    /**
     * Get the username that revised the order.
     */
    public String getRevisionBy() {
        return revisionBy;
    }

    /**
     * Get the date that the order was revised.
     */
    public OffsetDateTime getRevisionDate() {
        return revisionDate;
    }

    /**
     * Route of administration Id.
     */
    public Integer getRouteOfAdmin() {
        return routeOfAdmin;
    }

    /**
     * Get the ID of the order that the user selected to update/modify
     */
    public Integer getRxChangeOldPhysOrderId() {
        return rxChangeOldPhysOrderId;
    }

    /**
     * Get the DETAILID of the Rx Change Request that the user selected to process
     */
    public Integer getRxChangeSelectedDetailId() {
        return rxChangeSelectedDetailId;
    }

    /**
     * Get signature authentication type description for UI.
     */
    public String getSignatureAuthenticationTypeDescriptionForUI() {
        return signatureAuthenticationTypeDescriptionForUI;
    }

    /**
     * Get the date that the order was signed.
     */
    public OffsetDateTime getSignatureDate() {
        return signatureDate;
    }

    /**
     * Get signature source type description.
     */
    public String getSignatureSourceTypeDescription() {
        return signatureSourceTypeDescription;
    }

    /**
     * Get the credential of the user who signed the order.
     */
    public String getSignedByCredential() {
        return signedByCredential;
    }

    /**
     * Get the user that electronically signed order.
     */
    public String getSignedByName() {
        return signedByName;
    }

    /**
     * Sliding scale Id.
     */
    public Integer getSlidingScaleId() {
        return slidingScaleId;
    }

    /**
     * Get order status code.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    /**
     * Get the flag that determines if the order is verified.
     */
    public Boolean getVerified() {
        // The result may be null. Check for null before using it as a boolean.
        return verified;
    }

    /**
     * Set alternative medicine source list.
     */
    public void setAltMedSourceList(List<AltMedSource> altMedSourceList) {
        // This stores the caller's list reference without copying it, so later changes to that
        // list are visible here. Null is accepted and clears the value.
        this.altMedSourceList = altMedSourceList;
    }

    /**
     * Set alternative medicine source id
     */
    public void setAlterMedSrc(Integer alterMedSrc) {
        this.alterMedSrc = alterMedSrc;
    }

    /**
     * Set alternative medicine source description.
     */
    public void setAlterMedSrcDescription(String alterMedSrcDescription) {
        this.alterMedSrcDescription = alterMedSrcDescription;
    }

    /**
     * Set clinical order category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Set clinical order client Id
     */
    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    /**
     * Set communication method
     */
    public void setCommunicationMethod(String communicationMethod) {
        this.communicationMethod = communicationMethod;
    }

    /**
     * Set communication method Id
     */
    public void setCommunicationMethodId(Integer communicationMethodId) {
        this.communicationMethodId = communicationMethodId;
    }

    /**
     * Set name of the user that confirmed the clinical order.
     */
    public void setConfirmedBy(String confirmedBy) {
        this.confirmedBy = confirmedBy;
    }

    /**
     * Set designation of the user that confirmed the clinical order.
     */
    public void setConfirmedByDesignation(String confirmedByDesignation) {
        this.confirmedByDesignation = confirmedByDesignation;
    }

    /**
     * Set the position of the user that confirmed the clinical order.
     */
    public void setConfirmedByPosition(String confirmedByPosition) {
        this.confirmedByPosition = confirmedByPosition;
    }

    /**
     * Set date of the clinical order confirmation.
     */
    public void setConfirmedDate(OffsetDateTime confirmedDate) {
        this.confirmedDate = confirmedDate;
    }

    /**
     * Set controlled substance code
     */
    public void setControlledSubstanceCode(String controlledSubstanceCode) {
        this.controlledSubstanceCode = controlledSubstanceCode;
    }

    /**
     * Set user that created the order
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Set the designation of the user that created the clinical order.
     */
    public void setCreatedByDesignation(String createdByDesignation) {
        this.createdByDesignation = createdByDesignation;
    }

    /**
     * Set the position of the user that created the clinical order.
     */
    public void setCreatedByPosition(String createdByPosition) {
        this.createdByPosition = createdByPosition;
    }

    /**
     * Set date the order was created.
     */
    public void setCreatedDate(OffsetDateTime createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Set custom med Id
     */
    public void setCustMedId(Integer custMedId) {
        this.custMedId = custMedId;
    }

    /**
     * Set d-id drug id
     */
    public void setDdid(Integer ddid) {
        this.ddid = ddid;
    }

    /**
     * Set order description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Set patient instructions
     */
    public void setDirections(String directions) {
        this.directions = directions;
    }

    /**
     * Set the order reference to allow discontinue.
     */
    public void setDiscontinueAllowed(Boolean discontinueAllowed) {
        this.discontinueAllowed = discontinueAllowed;
    }

    /**
     * Set dispense as written flag
     */
    public void setDispenseAsWritten(Boolean dispenseAsWritten) {
        this.dispenseAsWritten = dispenseAsWritten;
    }

    /**
     * Set drug name
     */
    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    /**
     * Set drug strength
     */
    public void setDrugStrength(String drugStrength) {
        this.drugStrength = drugStrength;
    }

    /**
     * Set the associated unit of measure for the drug strength
     */
    public void setDrugStrengthUom(String drugStrengthUom) {
        this.drugStrengthUom = drugStrengthUom;
    }

    /**
     * Set electronic signature to flag order as electronically signed.
     */
    public void setElectronicallySigned(Boolean electronicallySigned) {
        // This flag is stored independently of signedByName, signedByCredential and signatureDate.
        // This class does not enforce that they agree.
        this.electronicallySigned = electronicallySigned;
    }

    /**
     * Set emergency pharmacy
     */
    public void setEmergencyPharmacyFlag(Boolean emergencyPharmacyFlag) {
        this.emergencyPharmacyFlag = emergencyPharmacyFlag;
    }

    /**
     * Set external library generic description
     */
    public void setExtLibGenericDescription(String extLibGenericDescription) {
        this.extLibGenericDescription = extLibGenericDescription;
    }

    /**
     * Set external library generic id
     */
    public void setExtLibGenericId(String extLibGenericId) {
        this.extLibGenericId = extLibGenericId;
    }

    /**
     * Set the pre-defined medication external library identifier.
     */
    public void setExtLibId(Integer extLibId) {
        this.extLibId = extLibId;
    }

    /**
     * Set external medication id
     */
    public void setExtLibMedId(Integer extLibMedId) {
        this.extLibMedId = extLibMedId;
    }

    /**
     * Set external library RxNorm Id
     */
    public void setExtLibRxNormId(String extLibRxNormId) {
        this.extLibRxNormId = extLibRxNormId;
    }

    /**
     * Set generic drug name
     */
    public void setGenericDrugName(String genericDrugName) {
        this.genericDrugName = genericDrugName;
    }

    /**
     * Set authentication type description of GETE-SIGN
     */
    public void setGeteSignAuthenticationTypeDescription(String authenticationTypeDescription) {
        // The parameter name differs from the field, but the value is written to
        // geteSignAuthenticationTypeDescription.
        this.geteSignAuthenticationTypeDescription = authenticationTypeDescription;
    }

    /**
     * Set date that the order was signed via Global eSignature.
     */
    public void setGeteSignDate(OffsetDateTime geteSignDate) {
        this.geteSignDate = geteSignDate;
    }

    /**
     * Set signature source type description of GETE-SIGN
     */
    public void setGeteSignSourceTypeDescription(String geteSignSourceTypeDescription) {
        this.geteSignSourceTypeDescription = geteSignSourceTypeDescription;
    }

    /**
     * Set user that signed the order via Global eSignature.
     */
    public void setGeteSignedByUser(String geteSignedByUser) {
        this.geteSignedByUser = geteSignedByUser;
    }

    /**
     * Set the flag that determines if active administrative orders exists.
     */
    public void setHasActiveAdminOrders(Boolean hasActiveAdminOrders) {
        this.hasActiveAdminOrders = hasActiveAdminOrders;
    }

    /**
     * Set the flag that determines if the drug has allergy.
     */
    public void setHasAllergy(Boolean hasAllergy) {
        this.hasAllergy = hasAllergy;
    }

    /**
     * Set the flag that determines if change request exists.
     */
    public void setHasChangeRequest(Boolean hasChangeRequest) {
        this.hasChangeRequest = hasChangeRequest;
    }

    /**
     * Set the flag that determines if the order can be held.
     */
    public void setHoldAllowed(Boolean holdAllowed) {
        this.holdAllowed = holdAllowed;
    }

    /**
     * Set if drug interact
     */
    public void setInteract(Boolean interact) {
        this.interact = interact;
    }

    /**
     * Set data has inventory on hand
     */
    public void setInventoryOnHand(Boolean inventoryOnHand) {
        this.inventoryOnHand = inventoryOnHand;
    }

    /**
     * Set linked set description
     */
    public void setLinkedSetDescription(String linkedSetDescription) {
        this.linkedSetDescription = linkedSetDescription;
    }

    /**
     * Set linked set Id
     */
    public void setLinkedSetId(Integer linkedSetId) {
        this.linkedSetId = linkedSetId;
    }

    /**
     * Set the user that marked the order to sign via Global eSignature.
     */
    public void setMarkedToSignBy(String markedToSignBy) {
        this.markedToSignBy = markedToSignBy;
    }

    /**
     * Set the date that the order was marked to sign via Global eSignature.
     */
    public void setMarkedToSignDate(OffsetDateTime markedToSignDate) {
        this.markedToSignDate = markedToSignDate;
    }

    /**
     * Set the signature source type description "Marked as ToSign"
     */
    public void setMarkedToSignSourceTypeDescription(String markedToSignSourceTypeDescription) {
        this.markedToSignSourceTypeDescription = markedToSignSourceTypeDescription;
    }

    /**
     * Set narcotic flag.
     */
    public void setNarcotic(Boolean narcotic) {
        this.narcotic = narcotic;
    }

    /**
     * Set nurse pharmacy notes
     */
    public void setNursePharmNotes(String nursePharmNotes) {
        this.nursePharmNotes = nursePharmNotes;
    }

    /**
     * Set the order category id.
     */
    public void setOrderCategoryId(Integer orderCategoryId) {
        this.orderCategoryId = orderCategoryId;
    }

    /**
     * Set the order class id.
     */
    public void setOrderClassId(Integer orderClassId) {
        this.orderClassId = orderClassId;
    }

    /**
     * Set the date of the order.
     */
    public void setOrderDate(OffsetDateTime orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * Set The clinical order identifier - Physician Order or Treatment or Dietary Order.
     */
    public void setOrderId(Integer orderId) {
        // No validation is done, and null is accepted. With Gson's default settings, a null field
        // is left out when this object is serialized, so clearing a value removes its key from the
        // output JSON.
        this.orderId = orderId;
    }

    /**
     * Set list of order schedules
     */
    public void setOrderScheduleList(List<ClinicalOrderSchedule> orderScheduleList) {
        // This keeps the caller's list reference, not a copy. Changes made to it later through
        // either reference affect this order.
        this.orderScheduleList = orderScheduleList;
    }

    /**
     * Set order status
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Set the order type Id.
     */
    public void setOrderTypeId(Integer orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    /**
     * Set order entered by user, physician user Id combined in one string.
     */
    public void setOrderedBy(String orderedBy) {
        this.orderedBy = orderedBy;
    }

    /**
     * Set drug over-dosed
     */
    public void setOverdosed(String overdosed) {
        this.overdosed = overdosed;
    }

    /**
     * Set the external pharmacy id of selected pharmacy.
     */
    public void setPharmacyId(String pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    /**
     * Set physician identifier of the order.
     */
    public void setPhysicianId(Integer physicianId) {
        this.physicianId = physicianId;
    }

    /**
     * Set the number of refills specified by the prescriber.
     */
    public void setPrescriptionNoOfRefills(Integer prescriptionNoOfRefills) {
        this.prescriptionNoOfRefills = prescriptionNoOfRefills;
    }

    /**
     * Set prescription quantity
     */
    public void setPrescriptionQuantity(String prescriptionQuantity) {
        this.prescriptionQuantity = prescriptionQuantity;
    }

    /**
     * Set prescription quantity UOM
     */
    public void setPrescriptionQuantityUom(String prescriptionQuantityUom) {
        this.prescriptionQuantityUom = prescriptionQuantityUom;
    }

    /**
     * Set resident first name
     */
    public void setResidentFirstName(String residentFirstName) {
        this.residentFirstName = residentFirstName;
    }

    /**
     * Set resident lastname
     */
    public void setResidentLastName(String lastName) {
        // The parameter is named lastName, but it sets residentLastName.
        this.residentLastName = lastName;
    }

    /**
     * Set resident registration
     */
    public void setResidentNumber(String residentNumber) {
        this.residentNumber = residentNumber;
    }

    /**
     * Set the flag that determines if the order can be resumed.
     */
    public void setResumeAllowed(Boolean resumeAllowed) {
        this.resumeAllowed = resumeAllowed;
    }

    /**
     * Set the username that revised the order.
     */
    public void setRevisionBy(String revisionBy) {
        this.revisionBy = revisionBy;
    }

    /**
     * Set the date that the order was revised.
     */
    public void setRevisionDate(OffsetDateTime revisionDate) {
        this.revisionDate = revisionDate;
    }

    /**
     * Set route of administration id.
     */
    public void setRouteOfAdmin(Integer routeOfAdmin) {
        this.routeOfAdmin = routeOfAdmin;
    }

    /**
     * Set ID of the order that the user selected to update/modify
     */
    public void setRxChangeOldPhysOrderId(Integer rxChangeOldPhysOrderId) {
        this.rxChangeOldPhysOrderId = rxChangeOldPhysOrderId;
    }

    /**
     * Set the DETAILID of the Rx Change Request that the user selected to process
     */
    public void setRxChangeSelectedDetailId(Integer rxChangeSelectedDetailId) {
        this.rxChangeSelectedDetailId = rxChangeSelectedDetailId;
    }

    /**
     * Set signature authentication type description for UI
     */
    public void setSignatureAuthenticationTypeDescriptionForUI(String signatureAuthenticationTypeDescriptionForUI) {
        this.signatureAuthenticationTypeDescriptionForUI = signatureAuthenticationTypeDescriptionForUI;
    }

    /**
     * Set the date that the order was signed.
     */
    public void setSignatureDate(OffsetDateTime signatureDate) {
        this.signatureDate = signatureDate;
    }

    /**
     * Set signature source type description
     */
    public void setSignatureSourceTypeDescription(String signatureSourceTypeDescription) {
        this.signatureSourceTypeDescription = signatureSourceTypeDescription;
    }

    /**
     * Set the credential of the user who signed the order.
     */
    public void setSignedByCredential(String signedByCredential) {
        this.signedByCredential = signedByCredential;
    }

    /**
     * Set the user that electronically signed the order.
     */
    public void setSignedByName(String signedByName) {
        this.signedByName = signedByName;
    }

    /**
     * Set sliding scale id.
     */
    public void setSlidingScaleId(Integer slidingScaleId) {
        this.slidingScaleId = slidingScaleId;
    }

    /**
     * Set order status code.
     */
    public void setStatusCode(Integer statusCode) {
        // Setting the code does not update orderStatus, so both must be set if they are expected
        // to match.
        this.statusCode = statusCode;
    }

    /**
     * Set the flag that determines if the order is verified.
     */
    public void setVerified(Boolean verified) {
        this.verified = verified;
    }
}
