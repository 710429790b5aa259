/*
 * Holds one duplicate-therapy alert for display, filled by Gson or by converting a DuplicateAlert
 * whose nested order info supplies description, directions, status and order date. The constructor
 * turns the order's OffsetDateTime into a yyyy-MM-dd string in the given zone. getOrderDate()
 * later reparses that string and shows it as MMM dd, yyyy. Most getters turn null into an empty
 * string, and isLoaded needs both description and directions.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.medicationalert.model.DuplicateAlert;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;

import pe.calnovan.DateUtils;
import pe.text.StringUtils;

public class DuplicateTherapy implements IRetrofitDataObj {
    @SerializedName("description")
    private String description;
    @SerializedName("directions")
    private String directions;
    @SerializedName("status")
    private String status;
    @SerializedName("orderDate")
    private String orderDate;
    @SerializedName("duplicateType")
    private String duplicateType;
    @SerializedName("duplicateDescription")
    private String duplicateDescription;

    public DuplicateTherapy() {

    }

    /**
     * A null alert leaves all fields null. When the alert has no order info, the four
     * order-derived fields stay null, while duplicateType and duplicateDescription are still
     * copied from the alert itself.
     */
    public DuplicateTherapy(DuplicateAlert duplicateAlert, ZoneId zoneId) {
        if (duplicateAlert == null) {
            return;
        }
        description = duplicateAlert.getOrderInfo() == null ? null : duplicateAlert.getOrderInfo().getDescription();
        directions = duplicateAlert.getOrderInfo() == null ? null : duplicateAlert.getOrderInfo().getDirections();
        status = duplicateAlert.getOrderInfo() == null ? null : duplicateAlert.getOrderInfo().getStatus();
        orderDate = duplicateAlert.getOrderInfo() == null ? null : getOrderDate(duplicateAlert.getOrderInfo().getOrderDate(), zoneId);
        duplicateType = duplicateAlert.getDuplicateTypeString();
        duplicateDescription = duplicateAlert.getDuplicateDescription();
    }

    public String getDescription() {
        return StringUtils.nullToEmpty(description);
    }

    public String getDirections() {
        return StringUtils.nullToEmpty(directions);
    }

    public String getDuplicateDesc() {
        return StringUtils.nullToEmpty(duplicateDescription);
    }

    /**
     * Unlike getDuplicateDesc, this returns the raw field and can be null.
     */
    public String getDuplicateDescription() {
        return duplicateDescription;
    }

    public String getDuplicateType() {
        return StringUtils.nullToEmpty(duplicateType);
    }

    /**
     * An empty or null date yields the localized not-specified text. A value containing a colon is
     * read as MMM dd, yyyy HH:mm, and any other value as yyyy-MM-dd, the form the constructor
     * stores. Both are printed as MMM dd, yyyy in US English, so the time of day is dropped.
     * Parsing and its failures are left to DateUtils.reformatDate.
     */
    public String getOrderDate() {
        if (StringUtils.isEmpty(orderDate)) {
            return PEApplication.getInstance().getString(R.string.not_specified);
        }
        SimpleDateFormat inputFormat;
        if (orderDate.contains(":")){
            inputFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.US);
        } else {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }

        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        return DateUtils.reformatDate(orderDate, inputFormat, outputFormat);
    }

    /**
     * Converts the instant to the wall-clock date in zoneId, or in the device's default zone when
     * zoneId is null. The day can therefore differ from the server's offset: an instant at 23:30
     * at offset +00:00 becomes the next day's date in a +02:00 zone. A null date gives null, which
     * the constructor stores.
     */
    public String getOrderDate(OffsetDateTime orderDate, ZoneId zoneId) {
        if (orderDate == null) {
            return null;
        }
        if (zoneId == null) {
            zoneId = ZoneId.systemDefault();
        }
        return orderDate.atZoneSameInstant(zoneId).toOffsetDateTime().format(org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }

    public String getStatus() {
        return StringUtils.nullToEmpty(status);
    }

    public boolean isLoaded() {
        return (StringUtils.isNotEmpty(description))
                && (StringUtils.isNotEmpty(directions));
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }

    public void setDuplicateDescription(String duplicateDescription) {
        this.duplicateDescription = duplicateDescription;
    }

    public void setDuplicateType(String duplicateType) {
        this.duplicateType = duplicateType;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
