/*
 * Adapts an Order for a list row: description, directions, quantity and refills, start date and
 * status text, with selection state forwarded to the order. Status text is computed once and
 * cached on the order through setStatusLocal. Later calls, and any other holder of the same order,
 * then get the cached value.
 */
package pe.syderen;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Order;

import java.util.Locale;

import pe.mitavel.base.OrderPredicates;
import pe.text.StringUtils;
import pe.calnovan.ViewUtils;

public class OrderListItem implements OrderPredicates {

    private final Order order;

    public OrderListItem(Order order) {
        this.order = order;
    }

    private boolean hasPrescriptionQuantity() {
        return StringUtils.isNotEmpty(order.getPrescriptionQuantity());
    }

    private boolean hasRefills() {
        return StringUtils.isNotEmpty(order.getPrescriptionNoOfRefills());
    }

    public String getDescriptionText() {
        return StringUtils.nullToEmpty(order.getDescription());
    }

    public String getDirectionsText() {
        return StringUtils.nullToEmpty(order.getDirections());
    }

    public Order getOrder() {
        return order;
    }

    /**
     * Builds the text from two optional parts, each formatted by its own string resource. When
     * neither part is present, the result is empty. A null unit is passed as an empty string.
     */
    public String getQuantityText() {
        String info = "";
        if (hasPrescriptionQuantity()) {
            String qty = ViewUtils.formatDoubleString(order.getPrescriptionQuantity());
            String unit = (order.getPrescriptionQuantityUom() == null ? "" : order.getPrescriptionQuantityUom());
            info += PEApplication.getInstance().getString(R.string.add_orders_order_quantity_info, qty, unit);
        }
        if (hasRefills()) {
            Integer count = ViewUtils.parseInt(order.getPrescriptionNoOfRefills());
            info += PEApplication.getInstance().getString(R.string.add_orders_order_refills_info, count);
        }
        return info;
    }

    public String getStartDateText() {
        // A missing start date is shown as the not-specific label inside the same start-date
        // format.
        String strStartDate = (StringUtils.isEmpty(order.getStartDate()) ? PEApplication.getInstance().getString(R.string.not_specific) : order.getStartDate());
        return StringUtils.isEmpty(strStartDate) ? "" : PEApplication.getInstance().getString(R.string.order_start_date_format, strStartDate);
    }

    public String getStatusText() {
        // Codes 8, 10 and 11 get a cleaned status: parentheses are removed, then a leading
        // "PENDING" or "Pending Order Signature" is stripped. Example: "(PENDING Pharmacy)"
        // becomes "Pharmacy", shown as "PHARMACY" in the pending-confirmation format for 8 or the
        // pending-signature format for 10 and 11. An empty remainder uses the new-order label.
        if (order.getStatusLocal() == null) {
            if (order.getStatusCode() == 8
                    || order.getStatusCode() == 10
                    || order.getStatusCode() == 11) {

                String status = StringUtils.nullToEmpty(order.getStatus()).replaceAll("[()]", "").trim();
                if (status.startsWith("PENDING")) {
                    status = status.replace("PENDING", "").trim();
                }
                if (status.startsWith("Pending Order Signature")) {
                    status = status.replace("Pending Order Signature", "").trim();
                }

                order.setStatusLocal(order.getStatusCode() == 8
                        ? PEApplication.getInstance().getString(R.string.order_status_pending_confirmation, status.length() > 0 ? status.toUpperCase(Locale.US).trim() : PEApplication.getInstance().getString(R.string.order_status_new))
                        : PEApplication.getInstance().getString(R.string.order_status_pending_signature, status.length() > 0 ? status.toUpperCase(Locale.US).trim() : PEApplication.getInstance().getString(R.string.order_status_new)));
            } else {
                // Other codes uppercase the raw status with the US locale, so the result does not
                // vary with the device locale.
                order.setStatusLocal(StringUtils.nullToEmpty(order.getStatus()).toUpperCase(Locale.US));
            }
        }
        return order.getStatusLocal();
    }

    public boolean isNarcotic() {
        return order.isNarcotic();
    }

    public boolean hasQuantityOrRefills() {
        return hasPrescriptionQuantity() || hasRefills();
    }

    @Override
    public boolean isSelectable() {
        return order.isSelectable();
    }

    @Override
    public boolean isSelected() {
        return order.isSelected();
    }

    @Override
    public void setSelected(boolean selected) {
        order.setSelected(selected);
    }

}
