/*
 * Holds one allergy as five display strings, filled by Gson from JSON or copied from an
 * AllergyAlert or an AllergyOrderAlert. The AllergyAlert path turns its OffsetDateTime onset into
 * yyyy-MM-dd text in the facility zone, while the AllergyOrderAlert path copies the onset string
 * unchanged. The getters for allergen, reaction type, severity and allergy type swap a value
 * StringUtils.isEmpty reports as empty for the app's not_specified string. getAllergyOnsetDate()
 * reformats the stored onset text for display.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.medicationalert.model.AllergyAlert;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

import pe.calnovan.DateUtils;
import pe.text.StringUtils;

public class DrugAllergy implements IRetrofitDataObj {

    @SerializedName("allergen")
    private String allergen;

    @SerializedName("reactionType")
    private String reactionType;

    @SerializedName("severity")
    private String severity;

    @SerializedName("allergyType")
    private String allergyType;

    @SerializedName("onsetDate")
    private String onsetDate;

    public DrugAllergy() {

    }

    /**
     * A null alert returns before any assignment, leaving every field null, as with the
     * no-argument constructor.
     */
    public DrugAllergy(AllergyAlert allergy, ZoneId facilityTimeZone) {
        if (allergy == null) {
            return;
        }
        this.allergen = allergy.getAllergen();
        this.reactionType = allergy.getReactionType();
        this.severity = allergy.getSeverity();
        this.allergyType = allergy.getAllergyType();
        this.onsetDate = getAllergyOnsetDate(allergy.getOnsetDate(), facilityTimeZone);
    }

    public DrugAllergy(AllergyOrderAlert allergy) {
        if (allergy == null) {
            return;
        }
        this.allergen = allergy.getAllergen();
        this.reactionType = allergy.getReactionType();
        this.severity = allergy.getSeverity();
        this.allergyType = allergy.getAllergyType();
        // Copied without reformatting, so getAllergyOnsetDate() receives whatever form this alert
        // used.
        this.onsetDate = allergy.getOnsetDate();
    }

    public String getAllergen() {
        return StringUtils.isEmpty(allergen) ? PEApplication.getInstance().getString(R.string.not_specified) : allergen;
    }

    /**
     * The input pattern is chosen by looking for a colon. Text with a time, in MMM dd, yyyy HH:mm
     * form, and the yyyy-MM-dd form written by the AllergyAlert constructor both come out as MMM
     * dd, yyyy. Locale.US keeps month abbreviations in English whatever the device language.
     */
    public String getAllergyOnsetDate() {
        if (StringUtils.isEmpty(onsetDate)) {
            return PEApplication.getInstance().getString(R.string.not_specified);
        } else {
            SimpleDateFormat input;
            if (onsetDate.contains(":")) {
                input = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.US);
            } else {
                input = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            }
            SimpleDateFormat output = new SimpleDateFormat("MMM dd, yyyy", Locale.US);

            return DateUtils.reformatDate(onsetDate, input, output);
        }
    }

    /**
     * Returns null for a null onset. Otherwise it moves the instant into the facility zone, or the
     * device default zone when none is given, before taking the date. So an onset late in the
     * evening at offset +00:00 yields the next day's date in a zone at +02:00.
     */
    public String getAllergyOnsetDate(OffsetDateTime onsetDate, ZoneId facilityTimeZone) {
        if (onsetDate == null) return null;

        ZoneId zoneId = ZoneId.systemDefault();
        if (facilityTimeZone != null) {
            zoneId = facilityTimeZone;
        }
        return onsetDate.atZoneSameInstant(zoneId).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }

    public String getAllergyType() {
        return StringUtils.isEmpty(allergyType) ? PEApplication.getInstance().getString(R.string.not_specified) : allergyType;
    }

    /**
     * Returns the raw stored text, which may be null or in either date form; unlike the other
     * getters, it does no not_specified substitution.
     */
    public String getOnsetDate() {
        return onsetDate;
    }

    public String getReactionType() {
        return StringUtils.isEmpty(reactionType) ? PEApplication.getInstance().getString(R.string.not_specified) : reactionType;
    }

    public String getSeverity() {
        return StringUtils.isEmpty(severity) ? PEApplication.getInstance().getString(R.string.not_specified) : severity;
    }

    public void setAllergen(String allergen) {
        this.allergen = allergen;
    }

    public void setAllergyType(String allergyType) {
        this.allergyType = allergyType;
    }

    public void setOnsetDate(String onsetDate) {
        this.onsetDate = onsetDate;
    }

    public void setReactionType(String reactionType) {
        this.reactionType = reactionType;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }
}
