/*
 * Order schedule that adds a serialized ignoreValidation flag to the copy that NewOrderSchedule
 * makes from a clinical order schedule.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.ZoneId;

public class OrderSummarySchedule extends NewOrderSchedule {

    @SerializedName("ignoreValidation")
    private Boolean ignoreValidation;

    public OrderSummarySchedule() {
    }

    /**
     * Defaults the flag to the opposite of isComplete, so an incomplete source schedule is marked
     * to skip validation.
     */
    public OrderSummarySchedule(NewClinicalOrderSchedule orderSchedule, ZoneId defaultZone) {
        this(orderSchedule, defaultZone, !orderSchedule.isComplete());
    }

    public OrderSummarySchedule(NewClinicalOrderSchedule orderSchedule, ZoneId defaultZone, boolean ignoreValidation) {
        super(orderSchedule, defaultZone);
        this.ignoreValidation = ignoreValidation;
    }

    public Boolean getIgnoreValidation() {
        return ignoreValidation;
    }

    public void setIgnoreValidation(Boolean ignoreValidation) {
        this.ignoreValidation = ignoreValidation;
    }
}
