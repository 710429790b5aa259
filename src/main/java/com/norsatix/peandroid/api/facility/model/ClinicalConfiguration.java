/*
 * Groups a facility's clinical settings as Gson reads them: two nested objects, each mapped by its
 * own class, and a plain list of weight scale type strings.
 */
package com.norsatix.peandroid.api.facility.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.List;

public class ClinicalConfiguration implements IRetrofitDataObj {

    @SerializedName("progressNote")
    private ProgressNote progressNote;
    @SerializedName("units")
    private Units units;
    /**
     * The explicit null matches the default. When the key is absent the getter returns null rather
     * than an empty list, so check for null before iterating.
     */
    @SerializedName("weightScaleTypes")
    private List<String> weightScaleTypes = null;

    public ProgressNote getProgressNote() {
        return progressNote;
    }

    public Units getUnits() {
        return units;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     */
    public List<String> getWeightScaleTypes() {
        return weightScaleTypes;
    }

    public void setProgressNote(final ProgressNote progressNote) {
        this.progressNote = progressNote;
    }

    public void setUnits(final Units units) {
        this.units = units;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list are seen here.
     */
    public void setWeightScaleTypes(final List<String> weightScaleTypes) {
        this.weightScaleTypes = weightScaleTypes;
    }

}
