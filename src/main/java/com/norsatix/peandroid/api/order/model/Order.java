/*
 * Holds one order as received from the network: each field marked with a serialized name maps one
 * JSON field, and the methods turn those raw values into answers for the screens. Status checks
 * read the numeric statusCode, while yes/no flags arrive as strings and are compared with "Y".
 * Permission checks combine the order's own fields with SessionState (the session jurisdiction and
 * the signed-in professional's DEA and NADEA validity) and with OrderPermissions for a facility.
 * When administrativeOrders is non-empty the order counts as an admin order, and element 0 is read
 * as its latest admin order. Nested predicate and comparator constants filter and sort order
 * lists, and several of them read fields such as orderAction and actionIndex that are set on the
 * device rather than read from the server.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.resident.model.Resident;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import pe.torranor.SessionState;
import pe.galneno.SecondaryExcludeMarker;
import pe.mitavel.base.IndexedSortable;
import pe.selvelin.Marker;
import pe.zenberix.OrderPermissions;
import pe.ralmeno.Searchable;
import pe.text.StringUtils;
import pe.calnovan.CollectionUtils;
import pe.calnovan.DateUtils;
import pe.calnovan.ViewUtils;
import pe.calnovan.PeStrings;

public class Order implements pe.mitavel.base.OrderPredicates, IndexedSortable<Integer>, Searchable, Marker, IRetrofitDataObj {

    // Index types used by getIndexString
    public static final int INDEX_TYPE_UPDATE_SELECT = 1;
    /**
     * getIndexString delegates both one-signature types to the resident, but with the two types
     * swapped, so these four values must stay distinct.
     */
    public static final int INDEX_TYPE_UPDATE_SIGN = 2;
    public static final int INDEX_TYPE_ONE_SIGNATURE = 3;
    public static final int INDEX_TYPE_ONE_SIGNATURE_SUMMARY = 4;

    //Order Status
    public static final int COMPLETE_DC_DURATION = 7;
    /**
     * Text forms of order statuses; the status checks below test statusCode, not these strings.
     */
    public static final String ORDER_STATUS_ACTIVE = "Active";
    public static final String ORDER_STATUS_PENDING = "PENDING";
    public static final String ORDER_STATUS_PENDING_ORDER_SIGNATURE = "Pending Order Signature";
    public static final String ORDER_STATUS_ON_HOLD = "On Hold";
    /**
     * Compared case-insensitively with communicationMethod by the PHONE_OR_VERBAL predicate.
     */
    public static final String VERBAL_ORDER = "Verbal";
    public static final String PHONE_ORDER = "Phone";
    /**
     * Compared with communicationMethod in three places: exactly (case-sensitive) in isPending,
     * and ignoring case in needsRTS and the PRESCRIBER_ENTERED predicate.
     */
    public static final String EPRESCRIBE_ORDER = "Prescriber entered";

    /**
     * Matched ignoring case by PHARMACY_CATEGORY, while getShortCategory matches CATEGORY_LIST
     * entries exactly.
     */
    public static final String CATEGORY_PHARMACY = "Pharmacy";

    // Overdose status
    public static final int OVERDOSE_COULD_NOT_PERFORM = 0;
    /**
     * Codes held in overdosed; hasOverdoseAlert treats every non-null code other than
     * OVERDOSE_NO_OVERDOSE as an alert, so 0 and 2 raise one as well as 1.
     */
    public static final int OVERDOSE_OVER_DOSE = 1;
    public static final int OVERDOSE_NOT_PERFORMED = 2;
    public static final int OVERDOSE_NO_OVERDOSE = 3;

    /**
     * isTopical compares routeOfAdmin against this code.
     */
    public static final int ROUTE_OF_ADMIN_TOPICAL = 4;

    /**
     * Positions must line up with the string array resource order_category_list: getShortCategory
     * finds a category's index here and returns the resource entry at that same index. For example
     * "Laboratory" is index 1, so resource entry 1 is shown. The resource array must hold at least
     * as many entries as this list, or a match near the end indexes past it.
     */
    private static final String[] CATEGORY_LIST = new String[]{"Pharmacy", "Laboratory",
            "Diagnostic", "Dietary - Diet", "Dietary - Supplements", "Enteral - Feed", "Other",
    };


    //region < DATA FIELDS >

    @SerializedName("alterMedSrc")
    private Integer alterMedSrc;

    @SerializedName("alterMedSrcDescription")
    private String alterMedSrcDescription;

    @SerializedName("canStrikeout")
    private Boolean canStrikeout;

    @SerializedName("category")
    private String category;

    @SerializedName("clientId")
    private Integer clientId;

    @SerializedName("communicationMethod")
    private String communicationMethod;

    @SerializedName("confirmationType")
    private String confirmationType;

    @SerializedName("confirmedBy")
    private String confirmedBy;

    @SerializedName("confirmedByDesignation")
    private String confirmedByDesignation;

    @SerializedName("confirmedByPosition")
    private String confirmedByPosition;

    @SerializedName("confirmedDate")
    private String confirmedDate;

    @SerializedName("confirmedDateObj")
    private String confirmedDateObj;

    @SerializedName("createAllergy")
    private String createAllergy;

    @SerializedName("createdBy")
    private String createdBy;

    @SerializedName("createdByDesignation")
    private String createdByDesignation;

    @SerializedName("createdByPosition")
    private String createdByPosition;

    @SerializedName("createdDate")
    private String createdDate;

    /**
     * The only date "Obj" field typed as Long; the other date Obj fields are Strings.
     */
    @SerializedName("createdDateObj")
    private Long createdDateObj;

    @SerializedName("description")
    private String description;

    @SerializedName("directions")
    private String directions;

    @SerializedName("discontinueAllowed")
    private String discontinueAllowed;

    @SerializedName("discontinuedDate")
    private String discontinuedDate;

    @SerializedName("discontinuedDateObj")
    private String discontinuedDateObj;

    /**
     * getInventoryOnHand reads this flag with an exact, case-sensitive "Y" match.
     */
    @SerializedName("doNotFill")
    private String doNotFill;

    @SerializedName("endDate")
    private String endDate;

    @SerializedName("endDateObj")
    private String endDateObj;

    @SerializedName("holdAllowed")
    private String holdAllowed;

    @SerializedName("linkedSetDescription")
    private String linkedSetDescription;

    @SerializedName("linkedSetId")
    private Integer linkedSetId;

    @SerializedName("markedToSign")
    private String markedToSign;

    @SerializedName("mobileCompatible")
    private Boolean mobileCompatible;

    /**
     * Yes/no flag read by isNarcotic; any value other than "Y" or "y", null included, means not
     * narcotic.
     */
    @SerializedName("narcotic")
    private String narcotic;

    @SerializedName("needsMark")
    private String needsMark;

    @SerializedName("needsSign")
    private String needsSign;

    @SerializedName("nursePharmNotes")
    private String nursePharmNotes;

    @SerializedName("orderClassId")
    private Integer orderClassId;

    @SerializedName("orderDate")
    private String orderDate;

    @SerializedName("orderDateObj")
    private String orderDateObj;

    @SerializedName("orderId")
    private Integer orderId;

    @SerializedName("orderedByThisUser")
    private Boolean orderedByThisUser;

    @SerializedName("orderedBy")
    private String orderedBy;

    @SerializedName("overdoseAlertText")
    private String overdoseAlertText;

    /**
     * Holds one of the OVERDOSE_* codes, or null when none was sent.
     */
    @SerializedName("overdosed")
    private Integer overdosed;

    @SerializedName("relatedGeneric")
    private String relatedGeneric;

    @SerializedName("resumeAllowed")
    private String resumeAllowed;

    @SerializedName("reviewedAction")
    private Integer reviewedAction;

    /**
     * Another Order nested inside this one; nothing shown here reads it apart from its getter and
     * setter.
     */
    @SerializedName("activeAdminOrder")
    private Order activeAdminOrder;

    @SerializedName("integratedReport")
    private ReportDetail integratedReport;

    /**
     * Non-empty means isAdminOrder is true; element 0 is treated as the latest admin order by
     * getLatestAdminOrder, getLatestAdminOrderId, getCompositeId and canStrikeOut.
     */
    @SerializedName("administrativeOrders")
    private List<AdministrativeOrder> administrativeOrders;

    @SerializedName("schedules")
    private List<Schedule> schedules;

    @SerializedName("pharmacyInfo")
    private Pharmacy pharmacyInfo;

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("startDateObj")
    private String startDateObj;

    @SerializedName("status")
    private String status;

    /**
     * Numeric status used by the checks: 1 active, 2 discontinued, 3 completed, 5 on hold, and 8,
     * 9, 10 or (for prescriber-entered orders only) 11 pending. Null fails every check.
     */
    @SerializedName("statusCode")
    private Integer statusCode;

    @SerializedName("signed")
    private String signed;

    @SerializedName("verified")
    private String verified;

    @SerializedName("interact")
    private String interact;

    @SerializedName("allergyAlertText")
    private String allergyAlertText;

    @SerializedName("interactionAlertText")
    private String interactionAlertText;

    /**
     * getControlledSubstanceCode parses this object's code into an int, and needsRTS accepts
     * values from 2 to 5.
     */
    @SerializedName("substanceCode")
    private SubstanceCode substanceCode;

    @SerializedName("detox")
    private Boolean detox;

    @SerializedName("prescriptionQuantity")
    private String prescriptionQuantity;

    @SerializedName("prescriptionQuantityUom")
    private String prescriptionQuantityUom;

    @SerializedName("prescriptionTotalAuthorizedQuantity")
    private String prescriptionTotalAuthorizedQuantity;

    @SerializedName("prescriptionDispenseInterval")
    private Integer prescriptionDispenseInterval;

    @SerializedName("prescriptionNoOfRefills")
    private String prescriptionNoOfRefills;

    @SerializedName("dispenseAsWritten")
    private Boolean dispenseAsWritten;

    @SerializedName("routeOfAdmin")
    private Integer routeOfAdmin;

    @SerializedName("medicationAttestation")
    private String medicationAttestation;

    /**
     * The fields from here to orderAction carry no serialized name and are filled through setters
     * or the factory method.
     */
    @SecondaryExcludeMarker
    private String statusLocal;

    @SecondaryExcludeMarker
    private boolean selectable;

    @SecondaryExcludeMarker
    private boolean selected;

    /**
     * Set by oneSignatureResidentHolder or setResident; getIndexString's one-signature cases and
     * the BY_FACILITY_ID comparator read it.
     */
    @SecondaryExcludeMarker
    private Resident resident;

    /**
     * Position used by BY_ACTION to order two orders that both lack an action; both must be
     * non-null then, since the comparison unboxes them.
     */
    @SecondaryExcludeMarker
    private Integer actionIndex;

    /**
     * Non-null marks the order as having a queued action: it changes the index strings, the
     * HAS_ACTION and UNACTIONED predicates and the BY_ACTION order.
     */
    @SecondaryExcludeMarker
    private OrderAction orderAction;

    /**
     * needsRTS requires this to equal 2.
     */
    @SerializedName("signSource")
    private Integer signSource;

    /**
     * getIndexString groups by this flag, while isDischarge tests orderClassId == 2; the two are
     * separate fields and are not kept in step here.
     */
    @SerializedName("dischargeOrder")
    private Boolean dischargeOrder;

    /**
     * Null counts as false in the PRN_SCHEDULED predicate.
     */
    @SerializedName("containsPRNSchedule")
    private Boolean containsPRNSchedule;

    @SerializedName("institutionalOrder")
    private Boolean institutionalOrder;

    @SerializedName("ordersSharingSupply")
    private List<Integer> ordersSharingSupply;

    //endregion

    //region < CONSTRUCTORS >

    public static Order oneSignatureResidentHolder(Resident resident) {
        // Builds an otherwise empty order that carries only a resident, so it can stand in a
        // sorted list and be indexed through the one-signature cases of getIndexString. Every
        // other field, orderId included, stays null.
        Order order = new Order();
        order.resident = resident;
        return order;
    }

    //endregion

    public boolean canBulkSignCsOrder() {
        // Non-narcotic orders can always be bulk signed. A narcotic order can be bulk signed only
        // when the session jurisdiction allows it (a primary one), so this reduces to
        // !isNarcotic() || isPrimary().
        return !isNarcotic() || isNarcotic() && (SessionState.getInstance().getJurisdiction()).isPrimary();
    }

    /**
     * An admin order is judged by its latest admin order's own strikeout flag and the admin-order
     * permission for the facility; any other order uses its own canStrikeout flag and the plain
     * order permission. A null flag counts as false in both paths.
     */
    public boolean canStrikeOut(int facilityId) {

        if (isAdminOrder()) {
            // isAdminOrder has just confirmed the list is non-empty, so element 0 exists here,
            // though it may still be null, which the next line checks.
            AdministrativeOrder latestOrder = getLatestAdminOrder();
            return latestOrder != null && latestOrder.getCanStrikeout() != null && latestOrder.getCanStrikeout() &&
                    OrderPermissions.canStrikeoutAdminOrder(facilityId);
        }

        return canStrikeout != null && canStrikeout &&
                OrderPermissions.canStrikeoutOrder(facilityId);
    }

    public Integer getActionIndex() {
        return actionIndex;
    }

    public Order getActiveAdminOrder() {
        return activeAdminOrder;
    }

    public List<AdministrativeOrder> getAdministrativeOrders() {
        return administrativeOrders;
    }

    public String getAllergyAlertText() {
        return allergyAlertText;
    }

    public Integer getAlterMedSrc() {
        return alterMedSrc;
    }

    public String getAlterMedSrcDescription() {
        return alterMedSrcDescription;
    }

    public Boolean getCanStrikeout() {
        return this.canStrikeout;
    }

    public String getCategory() {
        return this.category;
    }

    public Integer getClientId() {
        return this.clientId;
    }

    public String getCommunicationMethod() {
        return communicationMethod;
    }

    /**
     * For an admin order whose first admin order is non-null, the first admin order's physOrderId
     * goes in the high 32 bits and orderId in the low 32 bits. For example, physOrderId 5 and
     * orderId 7 give 5 × 2^32 + 7 = 21474836487. Otherwise the result is orderId widened, so 7
     * gives 7. orderId, and physOrderId on the admin path, must be non-null because both are
     * unboxed.
     */
    public Long getCompositeId() {

        return isAdminOrder() && CollectionUtils.isCollectionNotEmpty(administrativeOrders) && administrativeOrders.get(0) != null
                ? ((long) administrativeOrders.get(0).getPhysOrderId().intValue() << 32) + (long) orderId.intValue() : (long) orderId.intValue();
    }

    public String getConfirmationType() {
        return confirmationType;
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

    public String getConfirmedDate() {
        return confirmedDate;
    }

    public String getConfirmedDateObj() {
        return confirmedDateObj;
    }

    public Boolean getContainsPRNSchedule() {
        return containsPRNSchedule;
    }

    /**
     * Returns 0 when no substance code is present; otherwise it returns the parsed code, which
     * needsRTS checks against the range 2 to 5.
     */
    public int getControlledSubstanceCode() {
        return substanceCode == null ? 0 : ViewUtils.parseInt(substanceCode.getCode()).intValue();
    }

    public String getCreateAllergy() {
        return createAllergy;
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

    public String getCreatedDate() {
        return createdDate;
    }

    public Long getCreatedDateObj() {
        return createdDateObj;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getDetox() {
        return this.detox;
    }

    public String getDirections() {
        return directions;
    }

    public Boolean getDischargeOrder() {
        return dischargeOrder;
    }

    public String getDiscontinueAllowed() {
        return discontinueAllowed;
    }

    public String getDiscontinuedDate() {
        return discontinuedDate;
    }

    public String getDiscontinuedDateObj() {
        return discontinuedDateObj;
    }

    public Boolean getDispenseAsWritten() {
        return dispenseAsWritten;
    }

    public String getDoNotFill() {
        return doNotFill;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndDateObj() {
        return endDateObj;
    }

    public String getHoldAllowed() {
        return holdAllowed;
    }

    @Override
    public Integer getId() {
        // May return null, since orderId is a boxed field that the factory method leaves unset.
        return getOrderId();
    }

    @Override
    public String getIndexString(int indexType) {
        switch (indexType) {
            case INDEX_TYPE_UPDATE_SELECT:
                return orderAction != null ? PEApplication.getInstance().getString(R.string.order_queued) : getShortCategory();
            case INDEX_TYPE_UPDATE_SIGN:
                return orderAction != null ? orderAction.getActionGroupHeader() : getShortCategory();
            case INDEX_TYPE_ONE_SIGNATURE:
                return resident != null ? resident.getIndexString(INDEX_TYPE_ONE_SIGNATURE_SUMMARY) : "";
            case INDEX_TYPE_ONE_SIGNATURE_SUMMARY:
                return resident != null ? resident.getIndexString(INDEX_TYPE_ONE_SIGNATURE) : "";
            default:
                return dischargeOrder != null && dischargeOrder ? PEApplication.getInstance().getString(R.string.discharge) : getShortCategory();
        }
    }

    public Boolean getInstitutionalOrder() {
        return institutionalOrder;
    }

    public ReportDetail getIntegratedReport() {
        return integratedReport;
    }

    public String getInteract() {
        return this.interact;
    }

    public String getInteractionAlertText() {
        return interactionAlertText;
    }

    /**
     * Three-state result from doNotFill: null stays null, exactly "Y" gives true, and anything
     * else, lowercase "y" included, gives false.
     */
    public Boolean getInventoryOnHand() {
        if (doNotFill == null) {
            return null;
        } else {
            return "Y".equals(doNotFill);
        }
    }

    /**
     * Returns null for an order that is not an admin order, so callers must check the result
     * before using it.
     */
    public AdministrativeOrder getLatestAdminOrder() {
        return isAdminOrder() ? administrativeOrders.get(0) : null;
    }

    public Integer getLatestAdminOrderId() {
        // Also yields null when the order is not an admin order; the list-empty test repeats the
        // one inside isAdminOrder.
        return isAdminOrder() && !PeStrings.isListEmpty(administrativeOrders) ? administrativeOrders.get(0).getPhysOrderId() : null;
    }

    public String getLinkedSetDescription() {
        return linkedSetDescription;
    }

    public Integer getLinkedSetId() {
        return linkedSetId;
    }

    public String getMarkedToSign() {
        return markedToSign;
    }

    public String getMedicationAttestation() {
        return medicationAttestation;
    }

    public Boolean getMobileCompatible() {
        return this.mobileCompatible;
    }

    public String getNeedsMark() {
        return this.needsMark;
    }

    public String getNeedsSign() {
        return needsSign;
    }

    public String getNursePharmNotes() {
        return nursePharmNotes;
    }

    public OrderAction getOrderAction() {
        return orderAction;
    }

    public Integer getOrderClassId() {
        return orderClassId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderDateObj() {
        return orderDateObj;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getOrderedBy() {
        return orderedBy;
    }

    public Boolean getOrderedByThisUser() {
        return orderedByThisUser;
    }

    public List<Integer> getOrdersSharingSupply() {
        return ordersSharingSupply;
    }

    public String getOverdoseAlertText() {
        return overdoseAlertText;
    }

    public Integer getOverdosed() {
        return overdosed;
    }

    public Pharmacy getPharmacyInfo() {
        return pharmacyInfo;
    }

    public Integer getPrescriptionDispenseInterval() {
        return prescriptionDispenseInterval;
    }

    public String getPrescriptionNoOfRefills() {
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

    public String getRelatedGeneric() {
        return relatedGeneric;
    }

    public Resident getResident() {
        return resident;
    }

    public String getResumeAllowed() {
        return this.resumeAllowed;
    }

    public Integer getReviewedAction() {
        return reviewedAction;
    }

    public Integer getRouteOfAdmin() {
        return routeOfAdmin;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }

    @Override
    public String getSearchableContent() {
        // Joins description and directions with one space, passing each through nullToEmpty, so
        // search matches text in either field.
        return StringUtils.nullToEmpty(description) + " " + StringUtils.nullToEmpty(directions);
    }

    /**
     * Scans CATEGORY_LIST with a case-sensitive equals and loads the resource array only on a
     * match. A category that is not in the list, or is null, is returned unchanged, so the result
     * can be null.
     */
    public String getShortCategory() {
        for (int i = 0; i < CATEGORY_LIST.length; i++) {
            if (CATEGORY_LIST[i].equals(category)) {
                String[] shortCatList = PEApplication.getInstance().getResources().getStringArray(R.array.order_category_list);
                return shortCatList[i];
            }
        }
        return category;
    }

    public Integer getSignSource() {
        return signSource;
    }

    public String getSigned() {
        return signed;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartDateObj() {
        return startDateObj;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return this.statusCode;
    }

    public String getStatusLocal() {
        return statusLocal;
    }

    public SubstanceCode getSubstanceCode() {
        return substanceCode;
    }

    public String getVerified() {
        return this.verified;
    }

    public boolean hasDrugAllergy() {
        return "Y".equalsIgnoreCase(createAllergy);
    }

    public boolean hasDrugInteraction() {
        return "Y".equalsIgnoreCase(interact);
    }

    public boolean hasOverdoseAlert() {
        // The Integer is unboxed for the != test only after the null check, so a null overdosed
        // means no alert.
        return overdosed != null && overdosed != OVERDOSE_NO_OVERDOSE;
    }

    public boolean isActive() {
        // Unboxed only after the null check; the other statusCode tests below follow the same
        // pattern.
        return statusCode != null && statusCode == 1;
    }

    public boolean isActiveOrOnHold() {
        return isActive() || isOnHold();
    }

    public boolean isAdminOrder() {
        // The admin-order state depends only on the list having elements; the getters below rely
        // on this test before reading element 0.
        return !PeStrings.isListEmpty(administrativeOrders);
    }

    public boolean isCompleted() {
        return statusCode != null && statusCode == 3;
    }

    public boolean isCopyableOrder(int facilityId) {
        // All three checks must pass. A narcotic detox order needs a valid NADEA, any narcotic
        // order needs a valid DEA, and mobileCompatible must be true. For example, a non-narcotic
        // order with mobileCompatible null is not copyable.
        return isNADEACompliant(facilityId) && isDEACompliant(facilityId) && isMobileCompatible();
    }

    public boolean isDEACompliant(int facilityId) {
        return !isNarcotic() || isDEAUser(facilityId);
    }

    public boolean isDEAUser(int facilityId) {
        // Looks up the signed-in professional for the given facility in the session; isNADEAUser
        // does the same lookup for the NADEA check.
        return SessionState.getInstance().findProfessional(facilityId).isValidDea();
    }

    public boolean isDetox() {
        return detox != null && detox;
    }

    public boolean isDischarge() {
        // orderClassId 2 marks a discharge order; isDischargeEnabled adds the facility permission
        // on top of this.
        return this.orderClassId != null && this.orderClassId == 2;
    }

    public boolean isDischargeEnabled(int facilityId) {
        return isDischarge() && OrderPermissions.isDischargeOrderEnabled(facilityId);
    }

    public boolean isDiscontinued() {
        return statusCode != null && statusCode == 2;
    }

    @Override
    public boolean isIdEqual(Integer id) {
        // A null id matches only an order whose orderId is 0, and orderId is unboxed for that
        // test, so it must be non-null then. A non-null id uses the nullable-aware equality.
        return id == null ? orderId == 0 : PeStrings.equalsNullable(id, orderId);
    }

    public boolean isMobileCompatible() {
        return mobileCompatible != null && mobileCompatible;
    }

    public boolean isNADEACompliant(int facilityId) {
        // Only orders that are both narcotic and detox need a valid NADEA; every other order
        // passes without a session lookup, because the earlier terms short-circuit.
        return !isNarcotic() || !isDetox() || isNADEAUser(facilityId);
    }

    public boolean isNADEAUser(int facilityId) {
        return SessionState.getInstance().findProfessional(facilityId).isValidNadea();
    }

    public boolean isNarcotic() {
        return "Y".equalsIgnoreCase(narcotic);
    }

    public boolean isOnHold() {
        return statusCode != null && statusCode == 5;
    }

    public boolean isPending() {
        // && binds tighter than ||, so the communication-method condition applies only to code 11.
        // Codes 8, 9 and 10 are always pending; 11 is pending only when the method is exactly
        // "Prescriber entered", so code 11 with "Phone" is not.
        return statusCode != null && (statusCode == 8 || statusCode == 10 || statusCode == 9
                || statusCode == 11 && EPRESCRIBE_ORDER.equals(communicationMethod));
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public boolean isTopical() {
        return routeOfAdmin != null && routeOfAdmin == ROUTE_OF_ADMIN_TOPICAL;
    }


    public boolean markedRTS() {
        return "Y".equalsIgnoreCase(markedToSign);
    }

    /**
     * Every condition must hold: a prescriber-entered method (ignoring case), a primary session
     * jurisdiction, a controlled substance code from 2 to 5, signSource 2, and not an admin order.
     * For example, code 2 passes the range test, while 0 (no substance code) or 6 fails it.
     */
    public boolean needsRTS() {
        return
                EPRESCRIBE_ORDER.equalsIgnoreCase(communicationMethod) && SessionState.getInstance().getJurisdiction().isPrimary() &&
                        getControlledSubstanceCode() >= 2 && getControlledSubstanceCode() <= 5 &&
                        signSource != null && signSource == 2 && !isAdminOrder();
    }

    /**
     * BY_ACTION reads this index to order two orders that both lack an action.
     */
    public void setActionIndex(Integer index) {
        actionIndex = index;
    }

    public void setActiveAdminOrder(Order activeAdminOrder) {
        this.activeAdminOrder = activeAdminOrder;
    }

    public void setAdministrativeOrders(List<AdministrativeOrder> adminOrders) {
        administrativeOrders = adminOrders;
    }

    public void setAllergyAlertText(String allergyAlertText) {
        this.allergyAlertText = allergyAlertText;
    }

    public void setAlterMedSrc(Integer alterMedSrc) {
        this.alterMedSrc = alterMedSrc;
    }

    public void setAlterMedSrcDescription(String alterMedSrcDescription) {
        this.alterMedSrcDescription = alterMedSrcDescription;
    }

    public void setCanStrikeout(Boolean canStrikeout) {
        this.canStrikeout = canStrikeout;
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

    public void setConfirmationType(String confirmationType) {
        this.confirmationType = confirmationType;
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

    public void setConfirmedDate(String confirmedDate) {
        this.confirmedDate = confirmedDate;
    }

    public void setConfirmedDateObj(String confirmedDateObj) {
        this.confirmedDateObj = confirmedDateObj;
    }

    public void setContainsPRNSchedule(Boolean containsPRNSchedule) {
        this.containsPRNSchedule = containsPRNSchedule;
    }

    public void setCreateAllergy(String createAllergy) {
        this.createAllergy = createAllergy;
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

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedDateObj(Long createdDateObj) {
        this.createdDateObj = createdDateObj;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetox(Boolean detox) {
        this.detox = detox;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }

    public void setDischargeOrder(Boolean dischargeOrder) {
        this.dischargeOrder = dischargeOrder;
    }

    public void setDiscontinueAllowed(String discontinueAllowed) {
        this.discontinueAllowed = discontinueAllowed;
    }

    public void setDiscontinuedDate(String discontinuedDate) {
        this.discontinuedDate = discontinuedDate;
    }

    public void setDiscontinuedDateObj(String discontinuedDateObj) {
        this.discontinuedDateObj = discontinuedDateObj;
    }

    public void setDispenseAsWritten(Boolean dispenseAsWritten) {
        this.dispenseAsWritten = dispenseAsWritten;
    }

    public void setDoNotFill(String doNotFill) {
        this.doNotFill = doNotFill;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndDateObj(String endDateObj) {
        this.endDateObj = endDateObj;
    }

    public void setHoldAllowed(String holdAllowed) {
        this.holdAllowed = holdAllowed;
    }

    public void setInstitutionalOrder(Boolean institutionalOrder) {
        this.institutionalOrder = institutionalOrder;
    }

    public void setIntegratedReport(ReportDetail integratedReport) {
        this.integratedReport = integratedReport;
    }

    public void setInteract(String interact) {
        this.interact = interact;
    }

    public void setInteractionAlertText(String interactionAlertText) {
        this.interactionAlertText = interactionAlertText;
    }

    public void setLinkedSetDescription(String linkedSetDescription) {
        this.linkedSetDescription = linkedSetDescription;
    }

    public void setLinkedSetId(Integer linkedSetId) {
        this.linkedSetId = linkedSetId;
    }

    public void setMarkedToSign(String markedToSign) {
        this.markedToSign = markedToSign;
    }

    public void setMedicationAttestation(String medicationAttestation) {
        this.medicationAttestation = medicationAttestation;
    }

    public void setMobileCompatible(Boolean mobileCompatible) {
        this.mobileCompatible = mobileCompatible;
    }

    public void setNarcotic(String narcotic) {
        this.narcotic = narcotic;
    }

    public void setNeedsMark(String needsMark) {
        this.needsMark = needsMark;
    }

    public void setNeedsSign(String needsSign) {
        this.needsSign = needsSign;
    }

    public void setNursePharmNotes(String nursePharmNotes) {
        this.nursePharmNotes = nursePharmNotes;
    }

    /**
     * Setting a non-null action moves the order out of UNACTIONED_ACTIVE_OR_ON_HOLD and ahead of
     * unactioned orders in BY_ACTION.
     */
    public void setOrderAction(OrderAction orderAction) {
        this.orderAction = orderAction;
    }

    public void setOrderClassId(Integer orderClassId) {
        this.orderClassId = orderClassId;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderDateObj(String orderDateObj) {
        this.orderDateObj = orderDateObj;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setOrderedBy(String orderedBy) {
        this.orderedBy = orderedBy;
    }

    public void setOrderedByThisUser(Boolean orderedByThisUser) {
        this.orderedByThisUser = orderedByThisUser;
    }

    public void setOrdersSharingSupply(List<Integer> ordersSharingSupply) {
        this.ordersSharingSupply = ordersSharingSupply;
    }

    public void setOverdoseAlertText(String overdoseAlertText) {
        this.overdoseAlertText = overdoseAlertText;
    }

    public void setOverdosed(Integer overdosed) {
        this.overdosed = overdosed;
    }

    public void setPharmacyInfo(Pharmacy pharmacyInfo) {
        this.pharmacyInfo = pharmacyInfo;
    }

    public void setPrescriptionDispenseInterval(Integer prescriptionDispenseInterval) {
        this.prescriptionDispenseInterval = prescriptionDispenseInterval;
    }

    public void setPrescriptionNoOfRefills(String prescriptionNoOfRefills) {
        this.prescriptionNoOfRefills = prescriptionNoOfRefills;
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

    public void setRelatedGeneric(String relatedGeneric) {
        this.relatedGeneric = relatedGeneric;
    }

    public void setResident(Resident resident) {
        this.resident = resident;
    }

    public void setResumeAllowed(String resumeAllowed) {
        this.resumeAllowed = resumeAllowed;
    }

    public void setReviewedAction(Integer reviewedAction) {
        this.reviewedAction = reviewedAction;
    }

    public void setRouteOfAdmin(Integer routeOfAdmin) {
        this.routeOfAdmin = routeOfAdmin;
    }

    public void setSchedules(List<Schedule> schedules) {
        this.schedules = schedules;
    }

    @Override
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSignSource(Integer signSource) {
        this.signSource = signSource;
    }

    public void setSigned(String signed) {
        this.signed = signed;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartDateObj(String startDateObj) {
        this.startDateObj = startDateObj;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusLocal(String statusLocal) {
        this.statusLocal = statusLocal;
    }

    public void setSubstanceCode(SubstanceCode substanceCode) {
        this.substanceCode = substanceCode;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    //region < PREDICATES AND COMPARATORS >
    public static class OrderPredicates {
        /**
         * Private helpers behind the method-reference constants below; they read Order's private
         * fields directly, which the nesting permits.
         */
        private static boolean isAny(Order o) {
            return true;
        }

        private static boolean isNotDischarge(Order order) {
            return !order.isDischarge();
        }

        private static boolean containsPrn(Order order) {
            // A null containsPRNSchedule counts as no PRN schedule.
            return order.containsPRNSchedule != null && order.containsPRNSchedule;
        }

        /**
         * True only for orders with no queued action whose statusCode is 1 or 5.
         */
        private static boolean isUnactionedActiveOrOnHold(Order order) {
            return order.orderAction == null && order.isActiveOrOnHold();
        }

        private static boolean hasAction(Order order) {
            return order.orderAction != null;
        }

        /**
         * Requires a non-null orderId, so holder orders built by oneSignatureResidentHolder never
         * match.
         */
        private static boolean isNonNarcoticWithId(Order order) {
            return order.orderId != null && !order.isNarcotic();
        }

        private static boolean hasId(Order order) {
            return order.orderId != null;
        }

        private static boolean isPharmacyCategory(Order order) {
            // Case-insensitive, so "pharmacy" matches here even though getShortCategory would
            // leave it unshortened.
            return CATEGORY_PHARMACY.equalsIgnoreCase(order.category);
        }

        private static boolean isPhoneOrVerbal(Order order) {
            String cm = order.communicationMethod;
            return PHONE_ORDER.equalsIgnoreCase(cm) || VERBAL_ORDER.equalsIgnoreCase(cm);
        }

        private static boolean isPrescriberEntered(Order order) {
            return EPRESCRIBE_ORDER.equalsIgnoreCase(order.communicationMethod);
        }
        public static final Predicate<Order> ALL = OrderPredicates::isAny;
        public static final Predicate<Order> NOT_DISCHARGE = OrderPredicates::isNotDischarge;
        public static final Predicate<Order> DISCHARGE = Order::isDischarge;
        public static final Predicate<Order> ACTIVE = Order::isActive;
        public static final Predicate<Order> ON_HOLD = Order::isOnHold;
        public static final Predicate<Order> DISCONTINUED = Order::isDiscontinued;
        public static final Predicate<Order> PENDING = Order::isPending;
        public static final Predicate<Order> COMPLETED = Order::isCompleted;
        /**
         * Composed with Predicate.or, which stops at the first test that passes, in the order
         * written.
         */
        public static final Predicate<Order> ACTIVE_OR_ON_HOLD = ACTIVE.or(ON_HOLD);
        public static final Predicate<Order> ACTIVE_ON_HOLD_OR_PENDING = ACTIVE.or(ON_HOLD).or(PENDING);
        /**
         * Same as ACTIVE_ON_HOLD_OR_PENDING with statusCode 2 added, so it leaves out only
         * completed, null and other codes.
         */
        public static final Predicate<Order> ACTIVE_ON_HOLD_PENDING_OR_DISCONTINUED = ACTIVE.or(ON_HOLD).or(PENDING).or(DISCONTINUED);
        public static final Predicate<Order> DISCONTINUED_OR_COMPLETED = DISCONTINUED.or(COMPLETED);
        public static final Predicate<Order> NARCOTIC = Order::isNarcotic;
        public static final Predicate<Order> PRN_SCHEDULED = OrderPredicates::containsPrn;
        public static final Predicate<Order> UNACTIONED_ACTIVE_OR_ON_HOLD = OrderPredicates::isUnactionedActiveOrOnHold;
        public static final Predicate<Order> HAS_ACTION = OrderPredicates::hasAction;
        public static final Predicate<Order> NON_NARCOTIC_WITH_ID = OrderPredicates::isNonNarcoticWithId;
        public static final Predicate<Order> HAS_ID = OrderPredicates::hasId;
        public static final Predicate<Order> PHARMACY_CATEGORY = OrderPredicates::isPharmacyCategory;
        public static final Predicate<Order> PHONE_OR_VERBAL = OrderPredicates::isPhoneOrVerbal;
        public static final Predicate<Order> PRESCRIBER_ENTERED = OrderPredicates::isPrescriberEntered;
    }

    public abstract static class OrderComparators {
        /**
         * Orders with an action sort before those without. Two orders without one compare by
         * actionIndex, ascending, and both indexes must be non-null for the unboxing. Two orders
         * with one compare by the natural order of getAction. For example, o1 queued and o2 not
         * gives -1, so o1 comes first.
         */
        private static int compareByAction(Order o1, Order o2) {

            if (o1.orderAction != null && o2.orderAction == null) {
                return -1;
            }
            if (o1.orderAction == null && o2.orderAction != null) {
                return 1;
            }

            if (o1.orderAction == null) {
                // Reaching here means both actions are null, because the mixed cases returned
                // above.
                return Integer.compare(o1.actionIndex, o2.actionIndex);
            }

            return o1.orderAction.getAction().compareTo(o2.orderAction.getAction());
        }

        /**
         * Key for BY_CLASS_ID; Comparator.comparing calls compareTo on the key, so a null
         * orderClassId throws NullPointerException.
         */
        private static Integer classIdOf(Order order) {
            return order.orderClassId;
        }

        private static int compareCategoryDesc(Order o1, Order o2) {
            // The arguments are reversed to sort categories descending; both categories must be
            // non-null.
            return o2.category.compareTo(o1.category);
        }

        /**
         * Parses both start dates with the date-time format from DateUtils and compares them the
         * other way round, so later starts sort first. If either date fails to parse, the pair
         * compares as equal (0).
         */
        private static int compareStartDateDesc(Order order1, Order order2) {
            int value = 0;
            try {
                SimpleDateFormat formatter = DateUtils.getDateTimeFormat();
                Date date1 = formatter.parse(order1.startDate);
                Date date2 = formatter.parse(order2.startDate);
                if (date2 != null) {
                    value = date2.compareTo(date1);
                }
            } catch (ParseException e) {
                //Ignore; unparsable dates compare as equal
            }
            return value;
        }

        private static int compareFacilityId(Order o1, Order o2) {
            // Sorts by resident facility id, ascending, by subtraction: ids 3 and 10 give -7, so
            // facility 3 comes first. Any missing order, resident or facility id makes the pair
            // equal.
            return o1 != null && o1.resident != null && o1.resident.getFacId() != null && o2 != null && o2.resident != null && o2.resident.getFacId() != null
                    ? o1.resident.getFacId() - o2.resident.getFacId() : 0;
        }

        public static final Comparator<Order> BY_ACTION = Order.OrderComparators::compareByAction;
        public static final Comparator<Order> BY_CLASS_ID = Comparator.comparing(Order.OrderComparators::classIdOf);
        public static final Comparator<Order> BY_CATEGORY_DESC = Order.OrderComparators::compareCategoryDesc;
        public static final Comparator<Order> BY_START_DATE_DESC = Order.OrderComparators::compareStartDateDesc;
        /**
         * Built by PeStrings.chainComparators from class id, category descending and start date
         * descending, passed in that order, and so it inherits their non-null requirements on
         * orderClassId and category.
         */
        public static final Comparator<Order> BY_CLASS_CATEGORY_DATE = PeStrings.chainComparators(BY_CLASS_ID, BY_CATEGORY_DESC, BY_START_DATE_DESC);
        public static final Comparator<Order> BY_FACILITY_ID = Order.OrderComparators::compareFacilityId;
    }
    //endregion
}
