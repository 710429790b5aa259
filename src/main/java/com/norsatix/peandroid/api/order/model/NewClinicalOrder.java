/*
 * Holds one clinical medication order on the client, mapped to and from JSON by the Gson field
 * names, and decides which prescription fields the order still needs. Most rules depend on four
 * inputs: the jurisdiction, the order class (class 2 is a discharge order), the controlled
 * substance code and the two mandate settings. needQuantity, needRefills and needPharmacy drive
 * both the validation in isComplete and setters such as setQuantity, setRefills, setPharmacyId and
 * setPharmacy, which quietly drop values that are not needed. Because of this, orderClassId,
 * jurisdiction and the controlled substance code should be set before those setters run. The
 * schedule list is shared with the order's route and start date, which are pushed down into every
 * schedule.
 */
package com.norsatix.peandroid.api.order.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.formulary.model.Formulary;
import com.norsatix.peandroid.api.medicationalert.model.ClinicalOrderAlerts;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;

import pe.galneno.PrimaryExcludeMarker;
import pe.galneno.SecondaryExcludeMarker;
import pe.h3.OrderDraft;
import pe.io.StreamUtils;
import pe.text.StringUtils;
import pe.selvelin.Marker;
import pe.obremex.Identifiable;
import pe.torranor.SessionState;
import pe.calnovan.CollectionUtils;
import pe.calnovan.DateUtils;
import pe.calnovan.ExcludeFromSerialization;
import pe.calnovan.PeStrings;
import pe.calnovan.ViewUtils;

/*
 A model class to represent order entity.
 */
public class NewClinicalOrder implements Identifiable<String>, Marker, IRetrofitDataObj {
    public static final int ORDER_CATEGORY_PHARMACY = 3022;
    /**
     * Refill caps returned by getMaxRefills; the discharge cap and the non-narcotic institutional
     * cap are both 12, so only the narcotic cap of 5 changes the result.
     */
    public static final int MAX_REFILLS_DISCHARGE = 12;
    public static final int MAX_REFILLS_INSTITUTIONAL_CS0 = 12;
    public static final int MAX_REFILLS_INSTITUTIONAL_NARCOTIC = 5;

    /**
     * Whether this id or templateId is set chooses the prefix that getId builds, so changing
     * either one changes the order's identity.
     */
    @SerializedName("orderId")
    private Integer orderId = null;

    @SerializedName("templateId")
    private Integer templateId;

    @SerializedName("clientId")
    private Integer clientId = null;

    @SerializedName("orderCategoryId")
    private Integer orderCategoryId = null;

    @SerializedName("orderTypeId")
    private Integer orderTypeId = null;

    @SerializedName("orderClassId")
    private Integer orderClassId = null;

    @SerializedName("statusCode")
    private Integer statusCode = null;

    /**
     * Order start date
     */
    @SerializedName("orderDate")
    private OffsetDateTime orderDate = null;

    @SerializedName("communicationMethodId")
    private Integer communicationMethodId = null;

    @SerializedName("nurseInstructions")
    private String nurseInstructions;

    @SerializedName("description")
    private String description = null;

    @SerializedName("directions")
    private String directions = null;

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

    /**
     * 0, 2 || 4, 5 || 3 for outside canadian 99
     */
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
     * Also holds schedules marked deleted, which getActiveSchedules filters out. setRouteOfAdmin
     * and setSchedulesStartDate loop over this list without a null check, so it must be non-null
     * before they run; setOrderSchedulesWithSchedule always leaves a list in place.
     */
    @SerializedName("orderScheduleList")
    private List<NewClinicalOrderSchedule> orderScheduleList = null;

    /**
     * Kept as text and read through ViewUtils.parseDouble. isQuantityEmpty treats any value that
     * parses to zero as empty, and setQuantity writes it only while needQuantity holds.
     */
    @SerializedName("prescriptionQuantity")
    private String prescriptionQuantity = null;

    /**
     * The one unit that isValidQuantityUoM checks, for both prescriptionQuantity and
     * prescriptionTotalAuthorizedQuantity, so a blank unit makes either quantity invalid once a
     * value is entered.
     */
    @SerializedName("prescriptionQuantityUom")
    private String prescriptionQuantityUom = null;

    @SerializedName("prescriptionNoOfRefills")
    private Integer prescriptionNoOfRefills = null;

    /**
     * In isComplete, the MANDATE_ALL dispensing mode needs this value to unbox to something other
     * than zero.
     */
    @SerializedName("prescriptionDispenseInterval")
    private Integer prescriptionDispenseInterval;

    @SerializedName("prescriptionTotalAuthorizedQuantity")
    private String prescriptionTotalAuthorizedQuantity;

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

    @SerializedName("altMedSourceList")
    private List<AltMedSource> altMedSourceList = null;

    @SerializedName("attestationId")
    private Integer attestationId;

    @SerializedName("hasChangeRequest")
    private Boolean hasChangeRequest = null;

    @SerializedName("rxChangeOldPhysOrderId")
    private Integer rxChangeOldPhysOrderId = null;

    @ExcludeFromSerialization
    @SecondaryExcludeMarker
    private List<Formulary> formularies;

    @SecondaryExcludeMarker
    private boolean isFormularyFetched;

    @SecondaryExcludeMarker
    private boolean isQtyRefillsCopied;

    @SerializedName("rxChangeSelectedDetailId")
    private Integer rxChangeSelectedDetailId = null;

    @SecondaryExcludeMarker
    private int createFrom;

    @SecondaryExcludeMarker
    private boolean added = false;

    @SecondaryExcludeMarker
    private boolean markedRTS;

    /**
     * Ids of schedules requested to be removed.
     */
    @PrimaryExcludeMarker
    @SerializedName("removedScheduleIds")
    private List<Integer> removedScheduleIds = new ArrayList<>();


    /**
     * Starts as an empty alerts object, so getAlertTypeCount and needToEdit work before
     * setAlertInfo has ever run; setAlertInfo never replaces it with null.
     */
    @ExcludeFromSerialization
    @SecondaryExcludeMarker
    private ClinicalOrderAlerts alertInfo = new ClinicalOrderAlerts();

    /**
     * Keeps needToEdit true while the alert type count is above zero, until setAlertSeen(true) is
     * called.
     */
    @SecondaryExcludeMarker
    private boolean isAlertSeen = false;

    /**
     * Starts non-null. setPharmacy replaces it only for discharge orders, so any other order keeps
     * this default object.
     */
    @SecondaryExcludeMarker
    private Pharmacy pharmacy = new Pharmacy();

    /**
     * Handed to every NewClinicalOrderSchedule that setOrderSchedulesWithSchedule builds, so it
     * must be correct before that call. The full constructor overwrites the system default.
     */
    @SecondaryExcludeMarker
    private ZoneId zoneId = ZoneId.systemDefault();

    /**
     * Stays null after the no-argument constructor until setJurisdiction is called. isNarcotic,
     * needQuantity, needRefills and needDispensingQuantity dereference it, and so does every
     * method that calls them, such as isComplete, needToEdit and getMaxRefills.
     */
    @ExcludeFromSerialization
    @SecondaryExcludeMarker
    private Jurisdiction jurisdiction;
    /**
     * When true, a United States order whose controlled substance code is 0 needs both a quantity
     * and refills, even if it is not a discharge order.
     */
    @SecondaryExcludeMarker
    private boolean mandateQtyRefills;

    /**
     * Code converted with MandateQtyDispense.fromCode. It gates needDispensingQuantity and selects
     * the dispensing branch inside isComplete.
     */
    @Nullable
    @SecondaryExcludeMarker
    private Integer mandateDispenseQtyStatus;

    public NewClinicalOrder() {
    }

    public NewClinicalOrder(Integer clientId, ZoneId zoneId, Integer orderClassId, boolean mandateQtyRefills,
            Integer mandateDispenseQtyStatus) {
        this();
        this.clientId = clientId;
        this.zoneId = zoneId;
        this.orderClassId = orderClassId;
        // The jurisdiction is read from the SessionState singleton once, at creation. A later
        // change in the session reaches this order only through setJurisdiction.
        jurisdiction = SessionState.getInstance().getJurisdiction();
        this.mandateQtyRefills = mandateQtyRefills;
        this.mandateDispenseQtyStatus = mandateDispenseQtyStatus;
    }

    /**
     * createFrom: 1 = template, 2 = copy of a clinical order, 3 = new medication order
     */
    public static NewClinicalOrder createNewOrder(Integer clientId, ZoneId zoneId, Integer orderClassId, boolean mandateQtyRefills, Integer mandateDispenseQtyStatus, int createFrom, Marker medPackage) {
        // Each supported code builds its own subclass, passing the same arguments plus medPackage.
        // Any code other than 1, 2 or 3 throws UnsupportedOperationException, so callers must not
        // pass another value.
        if (createFrom == 1) {
            return new NewTemplateOrder(clientId, zoneId, orderClassId, mandateQtyRefills, mandateDispenseQtyStatus, medPackage);
        } else if (createFrom == 2) {
            return new NewCopyOrder(clientId, zoneId, orderClassId, mandateQtyRefills, mandateDispenseQtyStatus, medPackage);
        } else if (createFrom == 3) {
            return new NewMedicationOrder(clientId, zoneId, orderClassId, mandateQtyRefills, mandateDispenseQtyStatus, medPackage);
        } else {
            throw new UnsupportedOperationException(createFrom + "type is not supported");
        }
    }

    /**
     * True unless some other active schedule has a non-null uomId that differs from the given
     * schedule's uomId. Schedules with no uomId, and the given schedule itself (matched by id),
     * are skipped. Example: the given schedule has uom 5 and the others have 5 and null, so the
     * result is true; one other with 6 makes it false.
     */
    public boolean hasAllSchedulesSameUomId(NewClinicalOrderSchedule schedule) {
        return getActiveSchedules().stream()
                .noneMatch(s -> s.getUomId() != null && !schedule.isIdEqual(s.getId()) && !PeStrings.equalsNullable(schedule.getUomId(), s.getUomId()));
    }

    /**
     * The base answer is false, so dispense-as-written is offered only where a subclass overrides
     * this.
     */
    public boolean canDispenseAsWritten() {
        return false;
    }

    /**
     * Inventory on hand is offered only for non-discharge orders whose source maps to
     * MedSource.PHARMACY. setAlterMedSrc forces PHARMACY on discharge orders anyway, and the
     * discharge check keeps them out.
     */
    public boolean canInventoryOnHand() {
        return !isDischarge() && getMedicationSource() == MedSource.PHARMACY;
    }

    /**
     * Combines needDispensingQuantity (Canadian, narcotic, a mandate status that needs it) with a
     * pharmacy medication source. Only when this is true does isComplete apply the
     * MandateQtyDispense rules.
     */
    public boolean dispensingQuantityRequired() {
        return needDispensingQuantity()
                && MedSource.PHARMACY.equals(getMedicationSource());
    }

    /**
     * Returns 0 for a null or empty list, otherwise the number of schedules not marked deleted.
     * Example: three schedules with one deleted gives 2.
     */
    public int getActiveScheduleCount() {
        if (PeStrings.isListEmpty(orderScheduleList)) {
            return 0;
        } else {
            return getActiveSchedules().size();
        }
    }

    /**
     * Builds a new list on each call, so adding to or removing from the result leaves
     * orderScheduleList unchanged, while the schedule objects themselves are shared.
     */
    public List<NewClinicalOrderSchedule> getActiveSchedules() {
        if (!PeStrings.isListEmpty(orderScheduleList)) {
            return orderScheduleList
                    .stream()
                    .filter(schedule -> !schedule.isDeleted())
                    .collect(Collectors.toList());
        } else {
            return new ArrayList<>();
        }
    }

    public ClinicalOrderAlerts getAlertInfo() {
        return alertInfo;
    }

    /**
     * Reflects the count that setAlertInfo recomputes through updateAlertTypeCount.
     */
    public int getAlertTypeCount() {
        return alertInfo.getAlertTypeCount();
    }

    public List<AltMedSource> getAltMedSourceList() {
        return altMedSourceList;
    }

    /**
     * Derives the label from the MedSource mapping of alterMedSrc, whereas
     * getAlterMedSrcDescription returns the text received in the alterMedSrcDescription field.
     */
    public String getAlterMedSourceDesc() {
        return MedSource.fromCode(alterMedSrc).getLabel();
    }

    public Integer getAlterMedSrc() {
        return alterMedSrc;
    }

    public String getAlterMedSrcDescription() {
        return alterMedSrcDescription;
    }

    public Integer getAttestationId() {
        return attestationId;
    }

    public String getCategory() {
        return category;
    }

    public Integer getClientId() {
        return clientId;
    }

    public String getCommunicationMethod() {
        return communicationMethod;
    }

    public Integer getCommunicationMethodId() {
        return communicationMethodId;
    }

    public String getConfirmedBy() {
        return confirmedBy;
    }

    public String getConfirmedByDesignation() {
        return confirmedByDesignation;
    }

    public String getConfirmedByPosition() {
        return confirmedByPosition;
    }

    public OffsetDateTime getConfirmedDate() {
        return confirmedDate;
    }

    /**
     * 0, 2 || 4, 5 || 3 for outside canadian 99
     */
    public Integer getControlledSubstanceCode() {
        // The code is stored as text and parsed again on every read, so callers get the
        // ViewUtils.parseInt result rather than the raw string.
        return ViewUtils.parseInt(controlledSubstanceCode);
    }

    public int getCreateFrom() {
        return createFrom;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedByDesignation() {
        return createdByDesignation;
    }

    public String getCreatedByPosition() {
        return createdByPosition;
    }

    public OffsetDateTime getCreatedDate() {
        return createdDate;
    }

    public Integer getCustMedId() {
        return custMedId;
    }

    public Integer getDdid() {
        return ddid;
    }

    public String getDescription() {
        return description;
    }

    public String getDirections() {
        return directions;
    }

    public Boolean getDiscontinueAllowed() {
        return discontinueAllowed;
    }

    public Boolean getDispenseAsWritten() {
        return dispenseAsWritten;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getDrugStrength() {
        return drugStrength;
    }

    public String getDrugStrengthUom() {
        return drugStrengthUom;
    }

    public Boolean getElectronicallySigned() {
        return electronicallySigned;
    }

    public Boolean getEmergencyPharmacyFlag() {
        return emergencyPharmacyFlag;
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

    public Integer getExtLibMedId() {
        return extLibMedId;
    }

    public String getExtLibRxNormId() {
        return extLibRxNormId;
    }

    public List<Formulary> getFormularies() {
        return formularies;
    }

    /**
     * Joins the facility, payer and pharmacy labels, in that order, with ", " for the formularies
     * the order is on. In this class all three checks return false, so the text is empty unless
     * they are overridden.
     */
    private String getFormularyOnString() {
        List<String> buffer = new ArrayList<>();

        if (isOnFacilityFormulary()) {
            buffer.add(PEApplication.getInstance().getString(R.string.on_facility));
        }

        if (isOnPayerFormulary()) {
            buffer.add(PEApplication.getInstance().getString(R.string.on_payer));
        }

        if (isOnPharmacyFormulary()) {
            buffer.add(PEApplication.getInstance().getString(R.string.on_pharmacy));
        }

        return TextUtils.join(", ", buffer);
    }

    public String getFormularyOnDesc() {
        return getFormularyOnString();
    }

    public String getGenericDrugName() {
        return genericDrugName;
    }

    public String getGeteSignAuthenticationTypeDescription() {
        return geteSignAuthenticationTypeDescription;
    }

    public OffsetDateTime getGeteSignDate() {
        return geteSignDate;
    }

    public String getGeteSignSourceTypeDescription() {
        return geteSignSourceTypeDescription;
    }

    public String getGeteSignedByUser() {
        return geteSignedByUser;
    }

    public Boolean getHasActiveAdminOrders() {
        return hasActiveAdminOrders;
    }

    public Boolean getHasAllergy() {
        return hasAllergy;
    }

    public Boolean getHasChangeRequest() {
        return hasChangeRequest;
    }

    public Boolean getHoldAllowed() {
        return holdAllowed;
    }

    @Override
    public String getId() {
        // An order with only a templateId becomes "tpl" plus that id, and one with only an orderId
        // becomes "odr" plus that id. Any other mix, including both ids set or both ids null,
        // falls through to "med" followed by extLibMedId, extLibRxNormId and ddid concatenated.
        // Java writes null parts as "null": templateId 7 with no orderId gives "tpl7", and a
        // medication with only ddid 5 gives "mednullnull5".
        if (templateId != null && orderId == null) {
            return "tpl" + templateId;
        } else if (templateId == null && orderId != null) {
            return "odr" + orderId;
        } else {
            return "med" + extLibMedId + extLibRxNormId + ddid;
        }
    }

    public Boolean getInteract() {
        return interact;
    }

    /**
     * Unlike most getters here, this one passes the stored flag through ViewUtils.isTrue instead
     * of returning it as stored.
     */
    public Boolean getInventoryOnHand() {
        return ViewUtils.isTrue(inventoryOnHand);
    }

    public Jurisdiction getJurisdiction() {
        return jurisdiction;
    }

    public String getLinkedSetDescription() {
        return linkedSetDescription;
    }

    public Integer getLinkedSetId() {
        return linkedSetId;
    }

    @Nullable
    public Integer getMandateDispenseQtyStatus() {
        return mandateDispenseQtyStatus;
    }

    public String getMarkedToSignBy() {
        return markedToSignBy;
    }

    public OffsetDateTime getMarkedToSignDate() {
        return markedToSignDate;
    }

    public String getMarkedToSignSourceTypeDescription() {
        return markedToSignSourceTypeDescription;
    }

    public int getMaxRefills() {
        // The narcotic check runs first, so a discharge order that is also narcotic gets 5, not
        // the discharge cap of 12. This calls isNarcotic, so it needs a jurisdiction.
        if (isNarcotic()) {
            return MAX_REFILLS_INSTITUTIONAL_NARCOTIC;
        } else if (isDischarge()) {
            return MAX_REFILLS_DISCHARGE;
        }
        return MAX_REFILLS_INSTITUTIONAL_CS0;
    }

    public MedSource getMedicationSource() {
        return MedSource.fromCode(alterMedSrc);
    }

    /**
     * Scans the active schedules for the earliest non-null start date and falls back to orderDate
     * when none has one. Example: starts at 10:00, none and 08:00 give 08:00; the first non-null
     * start seeds the minimum, and isBefore then replaces it only with strictly earlier starts.
     */
    public OffsetDateTime getMinStartDate() {
        OffsetDateTime minScheduleDate = null;
        for (NewClinicalOrderSchedule schedule : getActiveSchedules()) {
            OffsetDateTime startDate = schedule.getScheduleStartDateTime();
            if (startDate != null) {
                if (minScheduleDate == null) {
                    minScheduleDate = startDate;
                }
                if (startDate.isBefore(minScheduleDate)) {
                    minScheduleDate = startDate;
                }
            }
        }
        if (minScheduleDate == null) {
            return orderDate;
        }

        return minScheduleDate;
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

    public Integer getOrderCategoryId() {
        return orderCategoryId;
    }

    public Integer getOrderClassId() {
        return orderClassId;
    }

    public OffsetDateTime getOrderDate() {
        return orderDate;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public List<NewClinicalOrderSchedule> getOrderScheduleList() {
        return orderScheduleList;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public Integer getOrderTypeId() {
        return orderTypeId;
    }

    public String getOrderedBy() {
        return orderedBy;
    }

    public String getOverdosed() {
        return overdosed;
    }

    public Pharmacy getPharmacy() {
        return pharmacy;
    }

    public String getPharmacyId() {
        return pharmacyId;
    }

    public Integer getPhysicianId() {
        return physicianId;
    }

    public Integer getPrescriptionDispenseInterval() {
        return prescriptionDispenseInterval;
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

    public String getPrescriptionTotalAuthorizedQuantity() {
        return prescriptionTotalAuthorizedQuantity;
    }

    public String getQtyRefillsStr() {
        String result = "";
        // Quantity text is produced only when needQuantity holds. A null unit is shown as an empty
        // string, and the quantity goes through ViewUtils.formatDoubleString.
        if (needQuantity()) {
            String qty = ViewUtils.formatDoubleString(prescriptionQuantity);
            String qtyUom = prescriptionQuantityUom == null ? "" : prescriptionQuantityUom;
            result = PEApplication.getInstance().getString(R.string.add_orders_order_quantity_info, qty, qtyUom);
        }
        // Refill text is appended after any quantity text. When neither is needed, the result
        // stays an empty string.
        if (needRefills()) {
            // A missing refill count is shown as 0, while the stored field stays null.
            Integer prescriptionNoOfRefills = this.prescriptionNoOfRefills == null ? Integer.valueOf(0) : this.prescriptionNoOfRefills;
            result += PEApplication.getInstance().getString(R.string.add_orders_order_refills_info, prescriptionNoOfRefills);
        }
        return result;
    }

    public List<Integer> getRemovedScheduleIds() {
        return removedScheduleIds;
    }

    public String getResidentFirstName() {
        return residentFirstName;
    }

    public String getResidentLastName() {
        return residentLastName;
    }

    public String getResidentNumber() {
        return residentNumber;
    }

    public Boolean getResumeAllowed() {
        return resumeAllowed;
    }

    public String getRevisionBy() {
        return revisionBy;
    }

    public OffsetDateTime getRevisionDate() {
        return revisionDate;
    }

    public Integer getRouteOfAdmin() {
        return routeOfAdmin;
    }

    public Integer getRxChangeOldPhysOrderId() {
        return rxChangeOldPhysOrderId;
    }

    public Integer getRxChangeSelectedDetailId() {
        return rxChangeSelectedDetailId;
    }

    public String getSignatureAuthenticationTypeDescriptionForUI() {
        return signatureAuthenticationTypeDescriptionForUI;
    }

    public OffsetDateTime getSignatureDate() {
        return signatureDate;
    }

    public String getSignatureSourceTypeDescription() {
        return signatureSourceTypeDescription;
    }

    public String getSignedByCredential() {
        return signedByCredential;
    }

    public String getSignedByName() {
        return signedByName;
    }

    public Integer getSlidingScaleId() {
        return slidingScaleId;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public Boolean getVerified() {
        return verified;
    }

    public ZoneId getZoneId() {
        return zoneId;
    }

    public boolean hasFormularyOn() {
        return false;
    }

    public boolean hasMedispanMedicationIds() {
        // Needs extLibId together with at least one of extLibMedId or ddid. Example: extLibId set
        // and only ddid set gives true; extLibId null gives false whatever the other two hold.
        return extLibId != null && (extLibMedId != null || ddid != null);
    }

    public boolean hasValidPharmacy() {
        // Checked only when needPharmacy holds, that is, for discharge orders; all other orders
        // pass. A discharge order fails when it has no pharmacy, when the pharmacy id is empty, or
        // when the controlled substance code is not 0 and pharmacy.isEpcs() is false.
        if (needPharmacy()) {
            if (pharmacy == null
                    || pharmacy.getPharmacyId().equals("")
                    || (getControlledSubstanceCode() != 0 && !pharmacy.isEpcs())) {
                return false;
            }
        }
        return true;
    }

    public boolean isAdded() {
        return added;
    }

    public boolean isAlertSeen() {
        return isAlertSeen;
    }

    /**
     * isComplete is an independent method and does not set RouteOfAdmin and MedSrc
     *
     * @param checkSchedule is to decide if schedule should be validated
     * @return true if is complete
     */
    public boolean isComplete(boolean checkSchedule) {
        // The checks run cheapest first, and the first failure returns false. The order is
        // medication source, then required quantity, dispensing rules, pharmacy, route, and last
        // the schedules.
        if (alterMedSrc == null) {//don't need to check is this a Discharge or not here.
            return false;
        }
        // When a quantity is required, both a value that does not parse to zero and a non-blank
        // unit are needed.
        if (needQuantity() && (isQuantityEmpty() || !isValidQuantityUoM())) {
            return false;
        }
        if (dispensingQuantityRequired()) {
            // Example: a Canadian narcotic order from the pharmacy source with mode
            // TOTAL_AUTH_QTY_ONLY passes this step with total "30" and unit "tab", but fails with
            // total "0" or a blank unit.
            switch (MandateQtyDispense.fromCode(getMandateDispenseQtyStatus())) {
                case TOTAL_AUTH_QTY_ONLY:
                    if (!(!isTotalQuantityEmpty() && isValidQuantityUoM())) {
                        return false;
                    }
                    break;
                case MANDATE_ALL:
                    // MANDATE_ALL needs a total, a quantity, the shared unit and a non-zero
                    // dispense interval. Any one missing value fails the order.
                    if (!(!isTotalQuantityEmpty()
                            && isValidQuantityUoM()
                            && !isQuantityEmpty()
                            && isValidQuantityUoM()
                            && ViewUtils.unboxInt(prescriptionDispenseInterval) != 0)) {
                        return false;
                    }
                    break;
                default:
                    // Any other mode leaves both quantities optional, but a quantity or total that
                    // is entered still needs the unit.
                    if (!isQuantityEmpty() && !isValidQuantityUoM()) {
                        return false;
                    }
                    if (!isTotalQuantityEmpty() && !isValidQuantityUoM()) {
                        return false;
                    }
                    break;
            }
        } else {
            // Outside the dispensing rules, the same optional-but-needs-unit rule applies to the
            // quantity and the total.
            if (!isQuantityEmpty() && !isValidQuantityUoM()) {
                return false;
            }
            if (!isTotalQuantityEmpty() && !isValidQuantityUoM()) {
                return false;
            }
        }


        if (!hasValidPharmacy()) {
            return false;
        }
        // A route of administration is always required, whatever the class or jurisdiction.
        if (routeOfAdmin == null) {
            return false;
        }
        if (checkSchedule) {
            // With checkSchedule true, an order with no active schedule is incomplete.
            List<NewClinicalOrderSchedule> activeSchedules = getActiveSchedules();
            if (activeSchedules.isEmpty()) {
                return false;
            }
            if (!CollectionUtils.isCollectionEmpty(activeSchedules)) {
                // All active schedules that have a unit must share the unit of the first active
                // schedule.
                if (!hasAllSchedulesSameUomId(activeSchedules.get(0))) {
                    return false;
                }
            }
            // Each active schedule must also pass its own isComplete. Deleted schedules are never
            // checked.
            for (NewClinicalOrderSchedule schedule : activeSchedules) {
                if (!schedule.isComplete()) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isCopyOrder() {
        return false;
    }

    public boolean isDischarge() {
        // Order class 2 counts as discharge everywhere in this class: it sets the pharmacy need,
        // refill and quantity rules, the forced pharmacy medication source and whether pharmacyId
        // is kept.
        return orderClassId != null && orderClassId == 2;
    }

    public boolean isFormularyFetched() {
        return isFormularyFetched;
    }

    @Override
    public boolean isIdEqual(@Nullable String id) {
        // Compares the prefixed value from getId through PeStrings.equalsNormalized, so equality
        // follows that composite id rather than orderId alone.
        return PeStrings.equalsNormalized(getId(), id);
    }

    public boolean isMandateQtyRefills() {
        return mandateQtyRefills;
    }

    public boolean isMarkedRTS() {
        return markedRTS;
    }

    public boolean isNarcotic() {
        // In a Canadian jurisdiction only code 99 counts as narcotic; elsewhere codes 2 to 5
        // inclusive do. Example: code 3 is narcotic outside Canada but not in Canada, and a code
        // that does not parse to a number is never narcotic.
        Integer controlledSubstanceCode = getControlledSubstanceCode();
        if (getJurisdiction().isCanadian()) {
            return controlledSubstanceCode != null && controlledSubstanceCode == 99;
        }
        return controlledSubstanceCode != null && 2 <= controlledSubstanceCode && controlledSubstanceCode <= 5;
    }

    /**
     * The three formulary checks return false in this class, which leaves getFormularyOnDesc empty
     * unless a subclass overrides them.
     */
    public boolean isOnFacilityFormulary() {
        return false;
    }

    public boolean isOnPayerFormulary() {
        return false;
    }

    public boolean isOnPharmacyFormulary() {
        return false;
    }

    public boolean isQtyRefillsCopied() {
        return isQtyRefillsCopied;
    }

    public boolean isQuantityEmpty() {
        // Any text that ViewUtils.parseDouble turns into zero counts as empty, so "0" and "0.0"
        // both count as no quantity.
        return ViewUtils.parseDouble(prescriptionQuantity) == 0;
    }

    public boolean isRtsRequired() {
        // Stricter than needsRTS: a narcotic order needs this only when the jurisdiction also
        // reports isPrimary, while needsRTS looks at the narcotic check alone.
        return isNarcotic() && getJurisdiction().isPrimary();
    }

    public boolean isTemplateOrder() {
        return false;
    }

    public boolean isTopical() {
        // Route code 4 is treated as topical. setRouteOfAdmin and setupNewOrderSchedules copy this
        // flag into every schedule.
        return routeOfAdmin != null && routeOfAdmin == 4;
    }

    public boolean isTotalQuantityEmpty() {
        return ViewUtils.parseDouble(prescriptionTotalAuthorizedQuantity) == 0;
    }

    public boolean isValidQuantityUoM() {
        return StringUtils.isNotBlank(prescriptionQuantityUom);
    }

    public boolean needDispensingQuantity() {
        // All three must hold: a Canadian jurisdiction, a narcotic code (which in Canada means
        // 99), and a mandate status whose MandateQtyDispense value reports isNeeded.
        return jurisdiction.isCanadian() && isNarcotic() &&
                MandateQtyDispense.fromCode(mandateDispenseQtyStatus).isNeeded();
    }

    public boolean needNursingInstructions() {
        return !isDischarge();
    }

    public boolean needPharmacy() {
        return isDischarge();
    }

    /**
     * If isUnitedStates, based on discharge order, narcotic, or Mandate for Refills and Quantity
     */
    public boolean needQuantity() {
        // Example: a United States order that is not discharge and has code 0 needs a quantity
        // only when mandateQtyRefills is true. With code 3 it needs one through the narcotic rule,
        // and with code 1 it never does unless it is a discharge order.
        return jurisdiction.isUnitedStates()
                && (isDischarge()
                || isNarcotic()
                || (mandateQtyRefills && getControlledSubstanceCode() == 0));
    }

    /**
     * If isUnitedStates, based on controlled substance code, discharge order, or Mandate for Refills and Quantity
     */
    public boolean needRefills() {
        // Example in the United States: code 3, 4 or 5 always needs refills. Code 0 needs them for
        // discharge orders or when mandateQtyRefills is true. Code 1 or 2 never needs them, even
        // on a discharge order.
        return jurisdiction.isUnitedStates()
                &&
                ((getControlledSubstanceCode() > 2)
                        || (isDischarge() && getControlledSubstanceCode() == 0)
                        || (mandateQtyRefills && getControlledSubstanceCode() == 0));
    }

    public boolean needToEdit() {
        // Runs the full check with schedules. An order that is complete but has alerts still needs
        // editing until isAlertSeen is set.
        return !isComplete(true) || (getAlertTypeCount() > 0 && !isAlertSeen);
    }

    public boolean needsRTS() {
        return isNarcotic();
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public void setAlertInfo(ClinicalOrderAlerts alertInfo) {
        // A null argument is ignored and the current alerts stay. Otherwise the new object is
        // marked as having details and its type count is recomputed, so getAlertTypeCount and
        // needToEdit see the new alerts at once.
        if (alertInfo != null) {
            this.alertInfo = alertInfo;
            this.alertInfo.setHasDetails(true);
            this.alertInfo.updateAlertTypeCount();
        }
    }

    public void setAlertSeen(boolean alertSeen) {
        isAlertSeen = alertSeen;
    }

    public void setAltMedSourceList(List<AltMedSource> altMedSourceList) {
        this.altMedSourceList = altMedSourceList;
    }

    /*
    Medication source is always PHARMACY for discharge orders or when none is given
     */
    public void setAlterMedSrc(Integer medSrc) {
        // isDischarge reads orderClassId, so the class id must be set before this call, or a
        // discharge order can keep a non-pharmacy source.
        if (medSrc == null || isDischarge()) {
            alterMedSrc = MedSource.PHARMACY.getCode();
        } else {
            alterMedSrc = medSrc;
        }
    }

    public void setAlterMedSrcDescription(String alterMedSrcDescription) {
        this.alterMedSrcDescription = alterMedSrcDescription;
    }

    public void setAttestationId(Integer attestationId) {
        this.attestationId = attestationId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public void setCommunicationMethod(String communicationMethod) {
        this.communicationMethod = communicationMethod;
    }

    public void setCommunicationMethodId(Integer communicationMethodId) {
        this.communicationMethodId = communicationMethodId;
    }

    public void setConfirmedBy(String confirmedBy) {
        this.confirmedBy = confirmedBy;
    }

    public void setConfirmedByDesignation(String confirmedByDesignation) {
        this.confirmedByDesignation = confirmedByDesignation;
    }

    public void setConfirmedByPosition(String confirmedByPosition) {
        this.confirmedByPosition = confirmedByPosition;
    }

    public void setConfirmedDate(OffsetDateTime confirmedDate) {
        this.confirmedDate = confirmedDate;
    }

    /**
     * 0, 2 || 4, 5 || 3 for outside canadian 99
     */
    public void setControlledSubstanceCode(String controlledSubstanceCode) {
        this.controlledSubstanceCode = controlledSubstanceCode;
    }

    public void setCreateFrom(int createFrom) {
        this.createFrom = createFrom;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedByDesignation(String createdByDesignation) {
        this.createdByDesignation = createdByDesignation;
    }

    public void setCreatedByPosition(String createdByPosition) {
        this.createdByPosition = createdByPosition;
    }

    public void setCreatedDate(OffsetDateTime createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustMedId(Integer custMedId) {
        this.custMedId = custMedId;
    }

    public void setDdid(Integer ddid) {
        this.ddid = ddid;
    }

    public void setDefaultPrescription(OrderDraft draft) {
        OffsetDateTime date;
        // For a discharge order, the draft supplies the quantity limit, the refills (skipped for
        // narcotics), the pharmacy and the start date. Each setter drops its value when this order
        // does not need it.
        if (isDischarge()) {
            setQuantity(draft.getLimit());
            if (!isNarcotic()) {
                setRefills(draft.getRefills());
            }
            setPharmacy(draft.getPharmacy());
            date = draft.getStartDate();
        } else {
            // Non-discharge orders reset refills to 0, which is stored only while needRefills
            // holds, and start now in UTC.
            setRefills(0);
            date = DateUtils.getNowUtc();
        }
        // Pushes the chosen date into every schedule and into orderDate. A null draft start date
        // leaves both unchanged.
        setSchedulesStartDate(date);

    }

    public void setDescAndDirections(String descAndDirections) {
        // One combined text is split into description and directions by OrderSummaryDetails, and
        // both fields are overwritten.
        this.description = OrderSummaryDetails.getDescription(descAndDirections);
        this.directions = OrderSummaryDetails.getDirections(descAndDirections);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }

    public void setDiscontinueAllowed(Boolean discontinueAllowed) {
        this.discontinueAllowed = discontinueAllowed;
    }

    public void setDispenseAsWritten(Boolean dispenseAsWritten) {
        this.dispenseAsWritten = dispenseAsWritten;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDrugStrength(String drugStrength) {
        this.drugStrength = drugStrength;
    }

    public void setDrugStrengthUom(String drugStrengthUom) {
        this.drugStrengthUom = drugStrengthUom;
    }

    public void setElectronicallySigned(Boolean electronicallySigned) {
        this.electronicallySigned = electronicallySigned;
    }

    public void setEmergencyPharmacyFlag(Boolean emergencyPharmacyFlag) {
        this.emergencyPharmacyFlag = emergencyPharmacyFlag;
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

    public void setExtLibMedId(Integer extLibMedId) {
        this.extLibMedId = extLibMedId;
    }

    public void setExtLibRxNormId(String extLibRxNormId) {
        this.extLibRxNormId = extLibRxNormId;
    }

    public void setFormularies(List<Formulary> formularies) {
        this.formularies = formularies;
    }

    public void setFormularyFetched(boolean formularyFetched) {
        isFormularyFetched = formularyFetched;
    }

    public void setGenericDrugName(String genericDrugName) {
        this.genericDrugName = genericDrugName;
    }

    public void setGeteSignAuthenticationTypeDescription(String geteSignAuthenticationTypeDescription) {
        this.geteSignAuthenticationTypeDescription = geteSignAuthenticationTypeDescription;
    }

    public void setGeteSignDate(OffsetDateTime geteSignDate) {
        this.geteSignDate = geteSignDate;
    }

    public void setGeteSignSourceTypeDescription(String geteSignSourceTypeDescription) {
        this.geteSignSourceTypeDescription = geteSignSourceTypeDescription;
    }

    public void setGeteSignedByUser(String geteSignedByUser) {
        this.geteSignedByUser = geteSignedByUser;
    }

    public void setHasActiveAdminOrders(Boolean hasActiveAdminOrders) {
        this.hasActiveAdminOrders = hasActiveAdminOrders;
    }

    public void setHasAllergy(Boolean hasAllergy) {
        this.hasAllergy = hasAllergy;
    }

    public void setHasChangeRequest(Boolean hasChangeRequest) {
        this.hasChangeRequest = hasChangeRequest;
    }

    public void setHoldAllowed(Boolean holdAllowed) {
        this.holdAllowed = holdAllowed;
    }

    public void setInteract(Boolean interact) {
        this.interact = interact;
    }

    public void setInventoryOnHand(Boolean inventoryOnHand) {
        this.inventoryOnHand = inventoryOnHand;
    }

    public void setJurisdiction(Jurisdiction j) {
        this.jurisdiction = j;
    }

    public void setLinkedSetDescription(String linkedSetDescription) {
        this.linkedSetDescription = linkedSetDescription;
    }

    public void setLinkedSetId(Integer linkedSetId) {
        this.linkedSetId = linkedSetId;
    }

    public void setMandateDispenseQtyStatus(@Nullable Integer mandateDispenseQtyStatus) {
        this.mandateDispenseQtyStatus = mandateDispenseQtyStatus;
    }

    public void setMandateQtyRefills(boolean mandateQtyRefills) {
        this.mandateQtyRefills = mandateQtyRefills;
    }

    public void setMarkedRTS(boolean markedRTS) {
        this.markedRTS = markedRTS;
    }

    public void setMarkedToSignBy(String markedToSignBy) {
        this.markedToSignBy = markedToSignBy;
    }

    public void setMarkedToSignDate(OffsetDateTime markedToSignDate) {
        this.markedToSignDate = markedToSignDate;
    }

    public void setMarkedToSignSourceTypeDescription(String markedToSignSourceTypeDescription) {
        this.markedToSignSourceTypeDescription = markedToSignSourceTypeDescription;
    }

    public void setMedicationSource(MedSource medicationSource) {
        // A null source is ignored. Choosing PHARMACY also clears inventoryOnHand, while other
        // sources leave that flag as it was.
        if (medicationSource != null) {
            this.alterMedSrc = medicationSource.getCode();
            if (medicationSource == MedSource.PHARMACY) {
                this.setInventoryOnHand(false);
            }
        }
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

    public void setOrderCategoryId(Integer orderCategoryId) {
        this.orderCategoryId = orderCategoryId;
    }

    public void setOrderClassId(Integer orderClassId) {
        this.orderClassId = orderClassId;
    }

    public void setOrderDate(OffsetDateTime orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setOrderScheduleList(List<NewClinicalOrderSchedule> orderScheduleList) {
        this.orderScheduleList = orderScheduleList;
    }

    public void setOrderSchedulesWithSchedule(List<Schedule> schedules) {
        // Wraps each Schedule in a NewClinicalOrderSchedule using this order's current zoneId. A
        // null or empty input still leaves an empty list, so the loops in setRouteOfAdmin and
        // setSchedulesStartDate always have a list.
        if (CollectionUtils.isCollectionNotEmpty(schedules)) {
            this.orderScheduleList = schedules
                    .stream()
                    .map(schedule -> new NewClinicalOrderSchedule(schedule, zoneId))
                    .collect(Collectors.toList());
        } else {
            this.orderScheduleList = new ArrayList<>();
        }
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTypeId(Integer orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public void setOrderedBy(String orderedBy) {
        this.orderedBy = orderedBy;
    }

    public void setOverdosed(String overdosed) {
        this.overdosed = overdosed;
    }

    public void setPharmacy(Pharmacy pharmacy) {
        // Ignored when the argument is null or the order is not a discharge order, so both the
        // pharmacy and its id stay unchanged. Otherwise the stored object is the result of
        // StreamUtils.deepCopy, and pharmacyId is synced from the argument.
        if ((pharmacy != null) && needPharmacy()) {
            this.pharmacy = StreamUtils.deepCopy(pharmacy);
            this.setPharmacyId(pharmacy.getPharmacyId());
        }
    }

    public void setPharmacyId(String pharmacyId) {
        // Non-discharge orders always store null here, whatever id is passed in.
        this.pharmacyId = isDischarge() ? pharmacyId : null;
    }

    public void setPhysicianId(Integer physicianId) {
        this.physicianId = physicianId;
    }

    public void setPrescriptionDispenseInterval(Integer prescriptionDispenseInterval) {
        this.prescriptionDispenseInterval = prescriptionDispenseInterval;
    }

    public void setPrescriptionNoOfRefills(Integer refills) {
        // Unlike setRefills, this stores null when refills are not needed, which clears any
        // earlier count.
        this.prescriptionNoOfRefills = needRefills() ? refills : null;
    }

    public void setPrescriptionQuantity(String prescriptionQuantity) {
        this.prescriptionQuantity = prescriptionQuantity;
    }

    public void setPrescriptionQuantityUom(String prescriptionQuantityUom) {
        this.prescriptionQuantityUom = prescriptionQuantityUom;
    }

    public void setPrescriptionTotalAuthorizedQuantity(String prescriptionTotalAuthorizedQuantity) {
        this.prescriptionTotalAuthorizedQuantity = prescriptionTotalAuthorizedQuantity;
    }

    public void setQtyRefillsCopied(boolean isQtyRefillsCopied) {
        this.isQtyRefillsCopied = isQtyRefillsCopied;
    }

    public void setQuantity(Double qty) {
        // A null quantity, or one that needQuantity does not require, leaves the stored text
        // unchanged. Otherwise the value is stored as text via ViewUtils.formatDouble.
        if (qty != null) {
            if (needQuantity()) {
                this.prescriptionQuantity = ViewUtils.formatDouble(qty);
            }
        }
    }

    public void setRefills(Integer refills) {
        // A null count, or one that needRefills does not require, leaves the stored count
        // unchanged.
        if (refills != null) {
            if (needRefills()) {
                prescriptionNoOfRefills = refills;
            }
        }
    }

    public void setRemovedScheduleIds(List<Integer> removedScheduleIds) {
        this.removedScheduleIds = removedScheduleIds;
    }

    public void setResidentFirstName(String residentFirstName) {
        this.residentFirstName = residentFirstName;
    }

    public void setResidentLastName(String residentLastName) {
        this.residentLastName = residentLastName;
    }

    public void setResidentNumber(String residentNumber) {
        this.residentNumber = residentNumber;
    }

    public void setResumeAllowed(Boolean resumeAllowed) {
        this.resumeAllowed = resumeAllowed;
    }

    public void setRevisionBy(String revisionBy) {
        this.revisionBy = revisionBy;
    }

    public void setRevisionDate(OffsetDateTime revisionDate) {
        this.revisionDate = revisionDate;
    }

    public void setRouteOfAdmin(Integer routeOfAdmin) {
        this.routeOfAdmin = routeOfAdmin;
        // Every schedule, deleted ones included, gets the topical flag recomputed from the new
        // route, so the list must be non-null here.
        for (NewClinicalOrderSchedule schedule : orderScheduleList) {
            schedule.setTopical(isTopical());
        }
    }

    public void setRxChangeOldPhysOrderId(Integer rxChangeOldPhysOrderId) {
        this.rxChangeOldPhysOrderId = rxChangeOldPhysOrderId;
    }

    public void setRxChangeSelectedDetailId(Integer rxChangeSelectedDetailId) {
        this.rxChangeSelectedDetailId = rxChangeSelectedDetailId;
    }

    public void setSchedulesStartDate(OffsetDateTime date) {
        // A null date changes nothing. Otherwise each schedule takes the date and then runs
        // validateEndDate, because the end date is checked against the new start, and orderDate
        // follows the same date.
        if (date != null) {
            for (NewClinicalOrderSchedule schedule : orderScheduleList) {
                schedule.setScheduleStartDateTime(date);
                schedule.validateEndDate();
            }
            orderDate = date;
        }

    }

    public void setSignatureAuthenticationTypeDescriptionForUI(String signatureAuthenticationTypeDescriptionForUI) {
        this.signatureAuthenticationTypeDescriptionForUI = signatureAuthenticationTypeDescriptionForUI;
    }

    public void setSignatureDate(OffsetDateTime signatureDate) {
        this.signatureDate = signatureDate;
    }

    public void setSignatureSourceTypeDescription(String signatureSourceTypeDescription) {
        this.signatureSourceTypeDescription = signatureSourceTypeDescription;
    }

    public void setSignedByCredential(String signedByCredential) {
        this.signedByCredential = signedByCredential;
    }

    public void setSignedByName(String signedByName) {
        this.signedByName = signedByName;
    }

    public void setSlidingScaleId(Integer slidingScaleId) {
        this.slidingScaleId = slidingScaleId;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public void setZoneId(ZoneId zoneId) {
        this.zoneId = zoneId;
    }

    public void setupNewOrderSchedules() {
        // A null list is allowed here, unlike in setRouteOfAdmin.
        if (orderScheduleList == null) return;
        orderScheduleList.forEach(schedule -> {
            schedule.setTopical(isTopical());
            // Copy orders clear each schedule's applyTo value. In this class isCopyOrder is false,
            // so only the topical flag is set.
            if (isCopyOrder()) {
                schedule.setApplyTo(null);
            }
        });

    }

    /**
     * Order setup currently consists only of preparing the schedules through
     * setupNewOrderSchedules.
     */
    public void setupOrder() {
        setupNewOrderSchedules();
    }
}
