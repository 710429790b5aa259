/*
 * Wraps one NewClinicalOrder and a ZoneId so an order list item can bind to flags and localized
 * strings built from the application's resources. ORDER_COMPARATOR and getIndexString both use
 * isComplete(true), so sort order and section labels agree. The RTS mark is kept both on the order
 * and in an ObservableBoolean. The constructor copies the order's flag into the observable, and
 * markRts sets both, so a view bound to getRtsMarked sees the change.
 */
package pe.syderen;

import androidx.databinding.ObservableBoolean;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;

import java.util.Comparator;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;

import pe.mitavel.base.IndexedSortable;
import pe.ralmeno.Searchable;
import pe.text.StringUtils;
import pe.calnovan.DateUtils;
import pe.calnovan.ViewUtils;

public class OrderItemViewModel implements IndexedSortable<String>, Searchable {

    public interface OrderItemComparator {
        // Incomplete orders come first, then orders are sorted by id
        Comparator<OrderItemViewModel> ORDER_COMPARATOR = (order1, order2) -> {
            boolean order1IsComplete = order1.isComplete();
            boolean order2IsComplete = order2.isComplete();

            // XOR is true only when exactly one order is complete, and then the incomplete one
            // sorts first: order1 incomplete and order2 complete gives -1. When both have the same
            // state, the comparison falls through to the ids.
            if (order1IsComplete ^ order2IsComplete) {
                return !order1IsComplete ? -1 : 1;
            }

            // Ids are compared as Strings, so the order is lexicographic: "10" sorts before "9".
            return order1.getId().compareTo(order2.getId());
        };
    }

    /**
     * Observable copy of the order's RTS flag for data binding, seeded in the constructor and
     * raised by markRts.
     */
    private final ObservableBoolean rtsMarked = new ObservableBoolean();

    private final NewClinicalOrder order;

    /**
     * Used only by getStartDateText, to move the minimum start date into this zone before
     * formatting.
     */
    private final ZoneId zone;

    public OrderItemViewModel(NewClinicalOrder order, ZoneId zone) {
        this.order = order;
        this.zone = zone;
        rtsMarked.set(order.isMarkedRTS());
    }

    public boolean isDischarge() {
        return order.isDischarge();
    }

    public boolean isAlterMedSourceRequired() {
        // An alternate medication source counts only on non-discharge orders whose description is
        // not blank.
        return !order.isDischarge() && !StringUtils.isBlank(order.getAlterMedSourceDesc());
    }

    public boolean isDischargeOrder() {
        return order.isDischarge();
    }

    public boolean hasNursePharmNotes() {
        return StringUtils.isNotBlank(order.getNursePharmNotes());
    }

    public boolean needsQuantityOrRefills() {
        // Each branch pairs a "needs" flag with a presence check, so a needed but blank quantity
        // with needed but null refills yields false.
        return (order.needQuantity() && StringUtils.isNotBlank(order.getPrescriptionQuantity())) ||
                (order.needRefills() && order.getPrescriptionNoOfRefills() != null);
    }

    public boolean isQtyRefillsCopied() {
        return order.isQtyRefillsCopied();
    }

    public boolean needsTotalAuthorizedQuantity() {
        return order.needDispensingQuantity() && StringUtils.isNotBlank(order.getPrescriptionTotalAuthorizedQuantity());
    }

    public String getAlertMessage() {
        // Copy orders get a fixed has-alert or no-alert string. Other orders get a plural string
        // where the count both picks the form and fills the placeholder: 2 alerts gives the plural
        // form with 2 inserted.
        if (order.isCopyOrder()) {
            return PEApplication.getInstance()
                    .getString(order.getAlertTypeCount() > 0 ? R.string.edit_order_has_alert :
                            R.string.edit_order_no_alert);
        }

        return PEApplication.getInstance().getResources().getQuantityString(R.plurals.alert, order.getAlertTypeCount(), order.getAlertTypeCount());
    }

    public String getDescription() {
        return StringUtils.nullToEmpty(order.getDescription());
    }

    public String getDirections() {
        return StringUtils.nullToEmpty(order.getDirections());
    }

    public String getDispensingIntervalInfo() {
        // The interval both selects the plural form and is inserted into the text.
        int interval = ViewUtils.unboxInt(order.getPrescriptionDispenseInterval());
        return PEApplication.getInstance().getResources().getQuantityString(
                R.plurals.add_orders_order_dispensing_interval_info, interval, interval
        );
    }

    public String getDispensingQuantityInfo() {
        String quantity = ViewUtils.formatDoubleString(order.getPrescriptionQuantity());
        String uom = StringUtils.nullToEmpty(order.getPrescriptionQuantityUom());
        return PEApplication.getInstance().getString(R.string.add_orders_order_dispensing_quantity_info, quantity, uom);
    }

    public String getFormularyOnDesc() {
        return order.getFormularyOnDesc();
    }

    @Override
    public String getIndexString(int position) {
        // The position is ignored, and the label depends only on completeness, matching the
        // grouping used by ORDER_COMPARATOR.
        return order.isComplete(true) ?
                PEApplication.getInstance().getString(R.string.order_queued) :
                PEApplication.getInstance().getString(R.string.order_incomplete);
    }


    @Override
    public String getSearchableContent() {
        return "";
    }

    @Override
    public String getId() {
        return order.getId();
    }

    @Override
    public boolean isIdEqual(String id) {
        return order.isIdEqual(id);
    }

    public String getMedSourceText() {
        return PEApplication.getInstance().getString(R.string.add_orders_order_medication_source,
                StringUtils.nullToEmpty(order.getAlterMedSourceDesc()));
    }

    public NewClinicalOrder getOrder() {
        return order;
    }

    public String getStartDateText() {
        // The instant is converted to the configured zone, so the displayed date uses that zone's
        // offset rather than the offset stored on the order.
        OffsetDateTime minStartDate =
                order.getMinStartDate().atZoneSameInstant(zone).toOffsetDateTime();
        return PEApplication.getInstance().getString(R.string.add_orders_order_start_date, minStartDate.format(DateUtils.getThreeTenFormatter()));
    }

    public String getPharmacyText() {
        // Without a pharmacy this returns an empty string rather than the formatted label.
        return order.getPharmacy() != null ? PEApplication.getInstance().getString(R.string.add_orders_order_pharmacy_desc,
                StringUtils.nullToEmpty(order.getPharmacy().getPharmacyDesc())) : "";
    }

    public String getPharmacyNoteText() {
        return PEApplication.getInstance().getString(R.string.add_orders_order_pharmacy_note,
                StringUtils.nullToEmpty(order.getNursePharmNotes()));
    }

    public String getQtyRefillsText() {
        return StringUtils.nullToEmpty(order.getQtyRefillsStr());
    }

    public String getControlledSubstanceText() {
        // Controlled jurisdictions get a fixed label; otherwise the controlled substance code is
        // inserted into a format string.
        if (order.getJurisdiction().isControlled()) {
            return PEApplication.getInstance().getString(R.string.edit_new_order_details_controlled_drug);
        }

        return PEApplication.getInstance().getString(R.string.edit_new_order_details_substance_code, order.getControlledSubstanceCode());

    }

    public String getTotalAuthorizedQuantityInfo() {
        String quantity = ViewUtils.formatDoubleString(order.getPrescriptionTotalAuthorizedQuantity());
        String uom = StringUtils.nullToEmpty(order.getPrescriptionQuantityUom());
        return PEApplication.getInstance().getString(R.string.add_orders_order_total_authorized_quantity_info, quantity, uom);
    }

    public boolean hasAlerts() {
        return order.getAlertTypeCount() > 0;
    }

    public boolean hasFormulary() {
        return order.hasFormularyOn();
    }

    public boolean isAlertSeen() {
        return order.isAlertSeen();
    }

    public ObservableBoolean getRtsMarked() {
        return rtsMarked;
    }

    public boolean isComplete() {
        return order.isComplete(true);
    }

    /**
     * The order and the observable are updated together, so the stored flag and the bound view
     * stay in step.
     */
    public void markRts() {
        order.setMarkedRTS(true);
        rtsMarked.set(true);
    }

    public boolean needsRts() {
        return order.needsRTS();
    }

    public boolean isNarcotic() {
        return order.isNarcotic();
    }

    public boolean needsDispenseInterval() {
        // Both the dispensing interval and the dispensing quantity are gated by
        // needDispensingQuantity, each with its own presence check.
        return order.needDispensingQuantity() && order.getPrescriptionDispenseInterval() != null;
    }

    public boolean needsDispensingQuantity() {
        return order.needDispensingQuantity() && StringUtils.isNotBlank(order.getPrescriptionQuantity());
    }
}
