/*
 * Turns a new clinical order into display values for a read-only detail screen. Each getter reads
 * the order, resident or provider on demand and converts nulls to empty strings, instants to the
 * resident's time zone and codes to labels. It keeps no state beyond the three constructor
 * arguments. The end date is the latest end across the active schedules, or an "indefinite" label
 * when no schedule yields one.
 */
package pe.syderen;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.login.model.MedicalProfessional;
import com.norsatix.peandroid.api.order.model.EndDateType;
import com.norsatix.peandroid.api.order.model.MedSource;
import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.order.model.NewClinicalOrderSchedule;
import com.norsatix.peandroid.api.resident.model.Resident;
import com.norsatix.peandroid.ui.addorders.viewmodel.AddOrderBaseViewModel;

import org.threeten.bp.OffsetDateTime;

import pe.text.StringUtils;
import pe.calnovan.DateUtils;
import pe.calnovan.ViewUtils;

public class NewClinicalOrderDetailViewModel extends AddOrderBaseViewModel {

    private final MedicalProfessional provider;
    private final Resident resident;
    private final NewClinicalOrder order;

    public NewClinicalOrderDetailViewModel(MedicalProfessional professional, Resident resident, NewClinicalOrder order) {
        this.provider = professional;
        this.resident = resident;
        this.order = order;
    }

    public String getDescription() {
        return StringUtils.nullToEmpty(order.getDescription());
    }

    public String getDirections() {
        return StringUtils.nullToEmpty(order.getDirections());
    }

    /**
     * Discharge orders never report a medication source, even when one is set.
     */
    public boolean hasMedicationSource() {
        return !order.isDischarge() && order.getMedicationSource() != null;
    }

    public boolean isDischarge() {
        return order.isDischarge();
    }

    public String getStartDateText() {
        // Converts to the resident's zone before formatting, so the shown date is the resident's
        // local date, not the device's.
        return order.getMinStartDate().atZoneSameInstant(resident.getZoneId())
                .format(DateUtils.getThreeTenFormatter());
    }

    public String getEndDate() {
        return getEndDateText();
    }

    public String getMedSourceDescription() {
        String description = StringUtils.nullToEmpty(order.getAlterMedSourceDesc());
        // Adds the inventory note only for pharmacy-sourced orders that have inventory on hand. It
        // is appended in parentheses after the alternate source description, which may be empty.
        if (isPharmacySource() && hasInventoryOnHand()) {
            description += (" (" + PEApplication.getInstance().getString(R.string.inventory_on_hand) + ")");
        }
        return description;
    }

    public String getNursePharmNotes() {
        return StringUtils.nullToEmpty(order.getNursePharmNotes());
    }

    public String getResidentDate() {
        return DateUtils.getDateTimeFormat().format(resident.getResidentDate());
    }

    public boolean hasNursePharmacistNotes() {
        // Notes are shown only when non-empty and the order is either a discharge or
        // pharmacy-sourced.
        return StringUtils.isNotEmpty(order.getNursePharmNotes()) && (order.isDischarge() || isPharmacySource());
    }

    public String getProviderName() {
        return StringUtils.nullToEmpty(provider.getDisplayName());
    }

    public String getPharmacyDetail2() {
        return StringUtils.nullToEmpty(order.getPharmacy().getPharmacyDetail());
    }

    public String getQuantityText() {
        // Both parts are always joined by a space, so an order with neither quantity nor unit
        // yields a single space.
        return StringUtils.nullToEmpty(order.getPrescriptionQuantity()) + " "
                + StringUtils.nullToEmpty(order.getPrescriptionQuantityUom());
    }

    public String getRefillsText() {
        // Null refills give an empty string, and zero gives "0".
        return order.getPrescriptionNoOfRefills() == null ? "" : String.valueOf(order.getPrescriptionNoOfRefills());
    }

    public String getResidentName() {
        return resident.getFormattedFullName() + " ("
                + resident.getClientIdNumber() + ")";
    }

    public String getTitle() {
        return PEApplication.getInstance().getString(R.string.new_order_detail_title);
    }

    public boolean needsRefills() {
        return order.needRefills();
    }

    /**
     * Specific-date schedules use their stored end, and duration schedules add the duration in
     * days to their start. Any other end type is skipped. Because the check is "not after", ties
     * keep the later-seen schedule. Example: ends on the 5th and the 10th give the 10th, and
     * schedules with no usable end give the indefinite label.
     */
    private String getEndDateText() {
        OffsetDateTime latestEndDate = null;
        for (NewClinicalOrderSchedule schedule : order.getActiveSchedules()) {
            EndDateType endDateType = EndDateType.fromCode(schedule.getScheduleEndDateTypeId());
            OffsetDateTime endDate = null;
            if (endDateType.isSpecificDate()) {
                endDate = schedule.getScheduleEndDateTime();
            } else if (endDateType.isDuration()) {
                endDate = schedule.getScheduleStartDateTime().plusDays(schedule.getScheduleDuration());
            }
            if (endDate == null) {
                continue;
            }
            if (latestEndDate == null || !latestEndDate.isAfter(endDate)) {
                latestEndDate = endDate;
            }
        }

        if (latestEndDate == null) {
            return PEApplication.getInstance().getString(R.string.indefinite);
        } else {
            return latestEndDate.atZoneSameInstant(resident.getZoneId())
                    .format(DateUtils.getThreeTenFormatter());
        }
    }

    private boolean hasInventoryOnHand() {
        return ViewUtils.isTrue(order.getInventoryOnHand());
    }

    private boolean isPharmacySource() {
        // Decodes the alternate source code on each call. Both the inventory note and the notes
        // visibility depend on it.
        return MedSource.fromCode(order.getAlterMedSrc()) == MedSource.PHARMACY;
    }

}
