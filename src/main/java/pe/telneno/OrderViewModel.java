/*
 * Turns one Order into display text, flags and icons for data binding, reading the session
 * jurisdiction and app string resources. Callers set the order, and optionally the position and
 * admin mode, before the getters are read. When admin mode is on and the order is an admin order,
 * many getters read the first administrative order instead of the order, and those that index it
 * assume the list has an entry. localStatus is the one getter that writes back, caching its
 * computed status into the order.
 */
package pe.telneno;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.AdministrativeOrder;
import com.norsatix.peandroid.api.order.model.Order;

import java.util.Locale;

import pe.torranor.SessionState;
import pe.text.StringUtils;
import pe.calnovan.CollectionUtils;
import pe.calnovan.ViewUtils;

/**
 * The view model for a order
 */
public class OrderViewModel {

    /**
     * Passed to Order.isDischargeEnabled. The order constructor sets it to -1, while the no-arg
     * constructor leaves it at 0 until setPosition is called.
     */
    private int position;
    private Order order;

    /**
     * When true for an admin order, getters switch to the first administrative entry. On its own
     * it also makes hasStartDate true.
     */
    private boolean adminMode;

    private boolean selectable;

    public OrderViewModel() {

    }

    /**
     * Sets position to -1 explicitly, unlike the no-arg constructor, which leaves the order null
     * and position 0.
     */
    public OrderViewModel(Order order) {
        this.order = order;
        position = -1;
        adminMode = false;
    }

    public boolean isReadOnly() {
        return false;
    }

    /**
     * Static, so admin mode is not consulted: any admin order reads the first administrative
     * entry's method.
     */
    public static String communicationMethodOf(Order order) {
        return order.isAdminOrder() ? order.getAdministrativeOrders().get(0).getCommunicationMethod() : order.getCommunicationMethod();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setAdminMode(boolean adminMode) {
        this.adminMode = adminMode;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * In admin mode for an admin order, the result is whether the first entry's type is "Hold",
     * ignoring case. Otherwise the result is exactly hasStartDate.
     */
    public boolean isOnHold() {
        if(adminMode && order.isAdminOrder()) {
            return "Hold".equalsIgnoreCase(order.getAdministrativeOrders().get(0).getType());
        } else {
            return hasStartDate();
        }
    }

    /**
     * All three must hold: a non-empty alternate source description, a "Pharmacy" category
     * ignoring case, and an order that is not a discharge.
     */
    public boolean isPharmacyMedSource() {
        return !TextUtils.isEmpty(order.getAlterMedSrcDescription()) &&
                "Pharmacy".equalsIgnoreCase(order.getCategory()) &&
                ! order.isDischarge();
    }

    public boolean hasAdminNotes() {
        return adminMode && order.isAdminOrder() &&
                StringUtils.isNotEmpty(order.getAdministrativeOrders().get(0).getNotes());
    }

    public boolean hasStartDate() {
        return adminMode || !TextUtils.isEmpty(order.getStartDate());
    }

    /**
     * nullIfZero makes a zero interval count as absent, so an interval of 0 yields false even in a
     * dispense-limited jurisdiction.
     */
    public boolean hasDispenseInterval() {
        return SessionState.getInstance().getJurisdiction().isDispenseLimited()
                && ViewUtils.nullIfZero(order.getPrescriptionDispenseInterval()) != null;
    }

    /**
     * hasRefills also requires the United States jurisdiction, so outside it this is always false.
     */
    public boolean hasQuantityOrRefills() {
        return (SessionState.getInstance().getJurisdiction().isUnitedStates() && hasQuantity()) || hasRefills();
    }

    public boolean hasQuantity() {
        return SessionState.getInstance().getJurisdiction().isUnitedStates()
                && !TextUtils.isEmpty(order.getPrescriptionQuantity());
    }

    public boolean hasQuantityUnit() {
        return SessionState.getInstance().getJurisdiction().isDispenseLimited()
                && StringUtils.isNotEmpty(order.getPrescriptionQuantity());
    }

    public boolean hasRefills() {
        return SessionState.getInstance().getJurisdiction().isUnitedStates()
                && !TextUtils.isEmpty(order.getPrescriptionNoOfRefills());
    }

    public boolean hasAuthorizedQuantity() {
        return SessionState.getInstance().getJurisdiction().isDispenseLimited()
                && StringUtils.isNotEmpty(order.getPrescriptionTotalAuthorizedQuantity());
    }

    /**
     * Counts three independent alert flags, so the result ranges from 0 to 3. For example, an
     * allergy plus an overdose alert gives 2. Admin orders in admin mode always report 0.
     */
    public int getAlertCount() {
        if(adminMode && order.isAdminOrder())
            return 0;
        int alerts = 0;
        if(order.hasDrugAllergy()) {
            alerts++;
        }
        if(order.hasDrugInteraction()) {
            alerts++;
        }
        if(order.hasOverdoseAlert()) {
            alerts++;
        }
        return alerts;
    }

    public boolean hasMedicationAttestation() {
        return StringUtils.isNotEmpty(order.getMedicationAttestation());
    }

    public String medicationAttestation() {
        return StringUtils.nullToEmpty(order.getMedicationAttestation());
    }

    /**
     * Returns an empty string when there is no method. The string "Prescriber entered" is replaced
     * by the e-prescribe label. One of four resources is then chosen by two tests: whether
     * discharge is enabled for this position, and whether the orderer is shown. The "by other"
     * forms take the orderer as a second argument.
     */
    public String communicationText(boolean omitOrderedBy) {
        String method = communicationMethodOf(order);
        if (TextUtils.isEmpty(method)) {
            return "";
        }

        boolean dischargeEnabled = order.isDischargeEnabled(position);

        if ("Prescriber entered".equalsIgnoreCase(method))
            method = PEApplication.getInstance().getString(R.string.patient_order_filter_eprescribe);

        // The orderer's name is dropped when the current user placed the order or the caller asks
        // to omit it.
        if (ViewUtils.isTrue(order.getOrderedByThisUser()) || omitOrderedBy)
            return PEApplication.getInstance().getString(dischargeEnabled ?
                    R.string.order_communication_discharge : R.string.order_communication, method);
        else
            return PEApplication.getInstance().getString(dischargeEnabled ?
                            R.string.order_communication_discharge_by_other : R.string.order_communication_by_other, method,
                    order.getOrderedBy());
    }

    public String confirmedBy() {
        return StringUtils.nullToEmpty(adminMode && order.isAdminOrder() ? order.getAdministrativeOrders().get(0).getConfirmedBy() :
                order.getConfirmedBy());
    }

    public String confirmedDate() {
        return StringUtils.nullToEmpty(adminMode && order.isAdminOrder() ? order.getAdministrativeOrders().get(0).getConfirmedDate() :
                order.getConfirmedDate());
    }

    /**
     * Falls back to the creator when no confirmer is recorded. Each call re-reads the order.
     */
    public String confirmedByOrCreated() {
        return StringUtils.isEmpty(confirmedBy()) ? createdBy() : confirmedBy();
    }

    public String confirmedDateOrCreated() {
        return StringUtils.isEmpty(confirmedDate()) ? createdDate() : confirmedDate();
    }

    public String createdBy() {
        return StringUtils.nullToEmpty(adminMode && order.isAdminOrder() ? order.getAdministrativeOrders().get(0).getCreatedBy() :
                order.getCreatedBy());
    }

    public String createdDate() {
        return StringUtils.nullToEmpty(adminMode && order.isAdminOrder() ? order.getAdministrativeOrders().get(0).getCreatedDate() :
                order.getCreatedDate());
    }

    /**
     * The count both picks the plural form for the current locale and fills the placeholder, so 3
     * gives the plural text containing 3.
     */
    public String dispensingIntervalInfo() {
        int count = ViewUtils.unboxInt(order.getPrescriptionDispenseInterval());
        return PEApplication.getInstance().getResources().getQuantityString(R.plurals.add_orders_order_dispensing_interval_info,
                count, count);
    }

    public String dispenseIntervalValue() {
        int count = ViewUtils.unboxInt(order.getPrescriptionDispenseInterval());
        return PEApplication.getInstance().getResources().getQuantityString(R.plurals.dispense_interval_value, count, count);
    }

    /**
     * A missing end date, or a missing in-effective date for admin entries, is shown as the
     * indefinite-end label.
     */
    public String endDateText() {
        String endDate = adminMode && order.isAdminOrder() ? order.getAdministrativeOrders().get(0).getInEffectiveDate() : order.getEndDate();
        return StringUtils.isEmpty(endDate) ? PEApplication.getInstance().getString(R.string.end_date_indefinite) : endDate;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The raw description is compared with "Pharmacy" and the do-not-fill flag with "Y", both
     * ignoring case. When both match, the on-hand label is appended in parentheses.
     */
    public CharSequence alterMedSourceText() {
        String source = StringUtils.nullToEmpty(order.getAlterMedSrcDescription());
        if ("Pharmacy".equalsIgnoreCase(order.getAlterMedSrcDescription()) && "Y".equalsIgnoreCase(order.getDoNotFill())) {
            source = source + " (" + PEApplication.getInstance().getString(R.string.inventory_on_hand) + ")";
        }
        return source;
    }

    public Order getOrder() {
        return order;
    }

    public String orderedBy() {
        return StringUtils.nullToEmpty(adminMode && order.isAdminOrder() ? order.getAdministrativeOrders().get(0).getOrderedBy() : order.getOrderedBy());
    }

    public String orderDate() {
        return StringUtils.nullToEmpty(adminMode && order.isAdminOrder() ? order.getAdministrativeOrders().get(0).getCreatedDate() : order.getOrderDate());
    }

    /**
     * Overdose values 0, 1 and 2 choose the matching icon. Any other value, or no overdose alert
     * at all, gets icon_overdose_non, so a drawable resource is always requested.
     */
    public Drawable overdoseIcon() {
        PEApplication app = PEApplication.getInstance();

        int icon;
        if (order.hasOverdoseAlert()) {
            if (order.getOverdosed() == 0)
                icon = R.drawable.icon_overdose_0;
            else if (order.getOverdosed() == 1)
                icon = R.drawable.icon_overdose_1;
            else if (order.getOverdosed() == 2)
                icon = R.drawable.icon_overdose_2;
            else
                icon = R.drawable.icon_overdose_non;
        } else
            icon = R.drawable.icon_overdose_non; // not null

        return ContextCompat.getDrawable(app, icon);
    }

    /**
     * Uses the same 0, 1 and 2 cases as overdoseIcon, but any other value, or no alert, yields an
     * empty string.
     */
    public CharSequence overdoseText() {
        PEApplication app = PEApplication.getInstance();

        String overdoseMsg = "";
        if (order.hasOverdoseAlert()) {
            if (order.getOverdosed() == 0)
                overdoseMsg = app.getString(R.string.dose_check_could_not_perform);
            else if (order.getOverdosed() == 1)
                overdoseMsg = app.getString(R.string.order_dose_alert);
            else if (order.getOverdosed() == 2)
                overdoseMsg = app.getString(R.string.dose_check_not_performed);
        }
        return overdoseMsg;
    }

    public String pharmacyDetail() {
        // A null pharmacy info gives an empty string instead of failing.
        return order.getPharmacyInfo() == null ? "" : order.getPharmacyInfo().getPharmacyDetail();
    }

    /**
     * Each part is added only when its own check passes. With both, the refills text is appended
     * directly after the quantity text, and with neither the result is "". Refills are parsed to
     * an Integer before formatting.
     */
    public String quantityAndRefillsText() {
        String result = "";
        if (hasQuantity()) {
            String quantity = ViewUtils.formatDoubleString(order.getPrescriptionQuantity());
            String uom = StringUtils.nullToEmpty(order.getPrescriptionQuantityUom());
            result = PEApplication.getInstance().getString(R.string.add_orders_order_quantity_info, quantity, uom);
        }
        if (hasRefills()) {
            Integer refills = ViewUtils.parseInt(order.getPrescriptionNoOfRefills());
            result += PEApplication.getInstance().getString(R.string.add_orders_order_refills_info, refills);
        }
        return result;
    }

    /**
     * The quantity and unit are joined with a single space, so a missing unit leaves a trailing
     * space. quantityDisplay builds the same string.
     */
    public String quantityText() {
        String quantity = ViewUtils.formatDoubleString(order.getPrescriptionQuantity());
        String uom = StringUtils.nullToEmpty(order.getPrescriptionQuantityUom());
        return quantity + " " + uom;
    }

    public String authorizedQuantityText() {
        String quantity = ViewUtils.formatDoubleString(order.getPrescriptionTotalAuthorizedQuantity());
        String uom = StringUtils.nullToEmpty(order.getPrescriptionQuantityUom());
        return quantity + " " + uom;
    }

    public String authorizedQuantityInfo() {
        String quantity = ViewUtils.formatDoubleString(order.getPrescriptionTotalAuthorizedQuantity());
        String uom = StringUtils.nullToEmpty(order.getPrescriptionQuantityUom());
        return PEApplication.getInstance().getString(R.string.add_orders_order_total_authorized_quantity_info, quantity, uom);
    }

    public String dispensingQuantityInfo() {
        String quantity = ViewUtils.formatDoubleString(order.getPrescriptionQuantity());
        String uom = StringUtils.nullToEmpty(order.getPrescriptionQuantityUom());
        return PEApplication.getInstance().getString(R.string.add_orders_order_dispensing_quantity_info, quantity, uom);
    }

    public String quantityDisplay() {
        String quantity = ViewUtils.formatDoubleString(order.getPrescriptionQuantity());
        String uom = StringUtils.nullToEmpty(order.getPrescriptionQuantityUom());
        return quantity + " " + uom;
    }

    /**
     * Only admin orders in admin mode get a type-specific title. All others get the plain reason
     * title.
     */
    public String reasonTitle() {
        if(order.isAdminOrder() && adminMode) {
            return reasonTitleFor(order.getAdministrativeOrders().get(0));
        }
        return PEApplication.getInstance().getString(R.string.reason_title);
    }

    /**
     * Matches the type ignoring case. Types other than Hold and Discontinue fall back to the plain
     * reason title.
     */
    public String reasonTitleFor(AdministrativeOrder adminOrder) {
        if("Hold".equalsIgnoreCase(adminOrder.getType())) {
            return  PEApplication.getInstance().getString(R.string.hold_reason_title);
        } else if("Discontinue".equalsIgnoreCase(adminOrder.getType())) {
            return  PEApplication.getInstance().getString(R.string.dc_reason_title);
        }
        return PEApplication.getInstance().getString(R.string.reason_title);
    }

    public String refillsText() {
        return ViewUtils.formatIntString(order.getPrescriptionNoOfRefills());
    }

    /**
     * An empty date is replaced by the not-specific label. Admin entries in admin mode use their
     * effective date.
     */
    public String startDateText() {
        String startDate = adminMode && order.isAdminOrder() ? order.getAdministrativeOrders().get(0).getEffectiveDate() : order.getStartDate();
        return StringUtils.isEmpty(startDate) ? PEApplication.getInstance().getString(R.string.not_specific) : startDate;
    }

    /**
     * Because startDateText substitutes a label for a missing date, that label is also wrapped in
     * the start-date format.
     */
    public String formattedStartDate() {
        String date = startDateText();
        return TextUtils.isEmpty(date) ? "" : PEApplication.getInstance().getString(R.string.order_start_date_format, date);
    }

    public String startDateTitle() {
        if(adminMode && order.isAdminOrder()) {
            return startDateTitleFor(order.getAdministrativeOrders().get(0));
        }
        return PEApplication.getInstance().getString(R.string.start_date_title);
    }

    /**
     * Checks Resume first, then Hold, then Discontinue, ignoring case. Any other type gets the
     * plain start-date title.
     */
    public String startDateTitleFor(AdministrativeOrder adminOrder) {
        if("Resume".equalsIgnoreCase(adminOrder.getType())) {
            return  PEApplication.getInstance().getString(R.string.resume_on_title);
        } if("Hold".equalsIgnoreCase(adminOrder.getType())) {
            return  PEApplication.getInstance().getString(R.string.hold_date_title);
        } else if("Discontinue".equalsIgnoreCase(adminOrder.getType())) {
            return  PEApplication.getInstance().getString(R.string.dc_date_title);
        }
        return PEApplication.getInstance().getString(R.string.start_date_title);
    }

    /**
     * In admin mode the text is the first entry's display status, or the "new" label when the
     * order is not an admin order or has no entries. Otherwise it comes from localStatus.
     */
    public String statusText() {
        String statusText = "";
        if (adminMode) {
            statusText = order.isAdminOrder() && CollectionUtils.isCollectionNotEmpty(order.getAdministrativeOrders()) ?
                    order.getAdministrativeOrders().get(0).getStatusForDisplay() : PEApplication.getInstance().getString(R.string.order_status_new);
        } else
            statusText = localStatus();
        // Status codes 8, 10 and 11 keep the case of their resource-built text. All other codes
        // are upper-cased with Locale.US so the result does not depend on the device locale.
        if(order.getStatusCode() != 8 &&
                order.getStatusCode() != 10 &&
                order.getStatusCode() != 11) {
            return statusText.toUpperCase(Locale.US);
        } else {
            return statusText;
        }
    }

    /**
     * Computed only while the order has no local status. The result is stored on the order, so
     * later calls return the stored text even if the status changes.
     */
    public String localStatus() {
        if (order.getStatusLocal() == null) {
            if(order.getStatusCode() == 8 ||
                    order.getStatusCode() == 10 ||
                    order.getStatusCode() == 11) {
                // Strips every parenthesis, not just the outer pair. For example, "(PENDING
                // Verbal)" becomes "PENDING Verbal".
                String status = StringUtils.nullToEmpty(order.getStatus()).replaceAll("[()]", "").trim();
                if(status.startsWith("PENDING")) {
                    // replaceAll removes every occurrence, not only the leading one. Continuing
                    // the example, "PENDING Verbal" becomes "Verbal", which is then upper-cased to
                    // "VERBAL" for the format.
                    status = status.replaceAll("PENDING", "").trim();
                }
                if(status.startsWith("Pending Order Signature")) {
                    status = status.replaceAll("Pending Order Signature", "").trim();
                }
                // Code 8 uses the pending-confirmation format, while codes 10 and 11 use the
                // pending-signature format. An empty remainder is replaced by the "new" label.
                if(order.getStatusCode() == 8) {
                    order.setStatusLocal(PEApplication.getInstance().getString(R.string.order_status_pending_confirmation,
                            status.length() > 0 ? status.toUpperCase(Locale.US).trim() : PEApplication.getInstance().getString(R.string.order_status_new)));
                } else {
                    order.setStatusLocal(PEApplication.getInstance().getString(R.string.order_status_pending_signature,
                            status.length() > 0 ? status.toUpperCase(Locale.US).trim() : PEApplication.getInstance().getString(R.string.order_status_new)));
                }
            }else {
                // For every other code the raw status is upper-cased, and a null status becomes
                // "".
                order.setStatusLocal(StringUtils.nullToEmpty(order.getStatus()).toUpperCase(Locale.US));
            }
        }
        return order.getStatusLocal();
    }

    public boolean isAdminMode() {
        return adminMode;
    }

    /**
     * Unlike hasAdminNotes, this ignores admin mode. A non-admin order gives "".
     */
    public String adminNotes() {
        return order.isAdminOrder() ? order.getAdministrativeOrders().get(0).getNotes() : "";
    }

}
