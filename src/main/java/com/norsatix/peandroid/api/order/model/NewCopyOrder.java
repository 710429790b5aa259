/*
 * Models an order made by copying a base order, on top of NewPhysOrder. The constructor forwards
 * every argument to the parent and then stores create-from code 2. setDefaultPrescription pulls
 * prescription values from an OrderDraft, but only for discharge orders, and only for the quantity
 * and refills the base order lacks. setupOrder runs the parent setup first, then gives each
 * specific-date schedule that has no end time the base order's end date, converted to UTC.
 */
package com.norsatix.peandroid.api.order.model;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;

import pe.calnovan.DateUtils;
import pe.h3.OrderDraft;
import pe.selvelin.Marker;

public class NewCopyOrder extends NewPhysOrder {
    public NewCopyOrder() {
    }

    public NewCopyOrder(
        Integer facilityId,
        ZoneId zoneId,
        Integer categoryId,
        boolean discontinueConflictingOrders,
        Integer residentId,
        final Marker marker
    ) {
        super(facilityId, zoneId, categoryId, discontinueConflictingOrders, residentId, marker);
        // Runs after super(...) returns, so it replaces any create-from value the parent stored.
        setCreateFrom(2);
    }

    @Override
    public String getId() {
        return "odr" + getOrderId();
    }

    @Override
    public boolean isCopyOrder() {
        return true;
    }

    @Override
    public void setDefaultPrescription(OrderDraft draft) {
        // Non-discharge orders are left untouched. Narcotic orders skip quantity and refills but
        // still take the draft's pharmacy and start date. Copying either of quantity or refills
        // also clears the qty/refills-copied flag.
        if (isDischarge()) {
            if (!isNarcotic()) {
                if (getBaseOrder().getPrescriptionQuantity() == null) {
                    setQuantity(draft.getLimit());
                    setQtyRefillsCopied(false);
                }
                if (getBaseOrder().getPrescriptionNoOfRefills() == null) {
                    setRefills(draft.getRefills());
                    setQtyRefillsCopied(false);
                }
            }
            setPharmacy(draft.getPharmacy());
            setSchedulesStartDate(draft.getStartDate());
        }
    }

    @Override
    public void setupOrder() {
        super.setupOrder();

        for (NewClinicalOrderSchedule schedule : getOrderScheduleList()) {
            if (EndDateType.fromCode(schedule.getScheduleEndDateTypeId()).isSpecificDate() &&
                    schedule.getScheduleEndDateTime() == null) {
                // The base order's end date text is parsed as local time in this order's zone and
                // then shifted to UTC: 10:00 in a zone at -05:00 becomes 15:00Z. Text that doesn't
                // match the DateUtils formatter makes LocalDateTime.parse throw
                // DateTimeParseException.
                schedule.setScheduleEndDateTime(
                    ZonedDateTime
                        .of(
                            LocalDateTime.parse(
                                getBaseOrder().getEndDate(),
                                DateUtils.getThreeTenFormatter()
                            ),
                            getZoneId()
                        )
                        .withZoneSameInstant(ZoneOffset.UTC)
                        .toOffsetDateTime()
                );
            }
        }
    }

}
