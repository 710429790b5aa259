/*
 * Response body that extends the shared status response with the alert groups returned for an
 * order: classified allergies, unclassified allergies, drug interactions and a list of overdose
 * alerts. Gson fills each field from the key named in its annotation and leaves it null when the
 * key is missing, so each group can be absent independently.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccStatusResponse;

import java.util.List;

public class OrderAlerts extends PccStatusResponse {

    @SerializedName("allergies")
    private AllergyOrderAlertInfo allergies;

    /**
     * Uses the same AllergyOrderAlertInfo type as allergies; only the JSON key differs.
     */
    @SerializedName("unclassifiedAllergies")
    private AllergyOrderAlertInfo unclassifiedAllergies;

    @SerializedName("interactions")
    private DrugInteractionOrderAlertInfo interactions;

    @SerializedName("overdoses")
    private List<OverdoseOrderAlert> overdoses;

    public AllergyOrderAlertInfo getAllergies() {
        return allergies;
    }

    public DrugInteractionOrderAlertInfo getInteractions() {
        return interactions;
    }

    public List<OverdoseOrderAlert> getOverdoses() {
        return overdoses;
    }

    public AllergyOrderAlertInfo getUnclassifiedAllergies() {
        return unclassifiedAllergies;
    }

    public void setAllergies(AllergyOrderAlertInfo allergies) {
        this.allergies = allergies;
    }

    public void setInteractions(DrugInteractionOrderAlertInfo interactions) {
        this.interactions = interactions;
    }

    public void setOverdoses(List<OverdoseOrderAlert> overdoses) {
        this.overdoses = overdoses;
    }

    public void setUnclassifiedAllergies(AllergyOrderAlertInfo unclassifiedAllergies) {
        this.unclassifiedAllergies = unclassifiedAllergies;
    }

}
