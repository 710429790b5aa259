/*
 * Gson model for the attestation details tied to medication orders. It holds an id, separate
 * attestation texts for controlled and non-controlled substances, and a status code for mandated
 * quantity dispensing of controlled medication.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

public class MedicationAttestation implements IRetrofitDataObj {
    /**
     * Boxed Integer fields stay null when their JSON key is missing, so callers can tell an absent
     * value from zero, and the getters return that null unchanged.
     */
    @SerializedName("attestationId")
    private Integer attestationId;
    @SerializedName("controlledSubstanceAttestation")
    private String controlledSubstanceAttestation;
    @SerializedName("mandateQtyDispCtrlMedicationStatus")
    private Integer mandateQtyDispCtrlMedicationStatus;
    @SerializedName("nonControlledSubstanceAttestation")
    private String nonControlledSubstanceAttestation;

    /**
     * The getters and setters only store and return these fields, with no validation or
     * null-to-empty handling.
     */
    public Integer getAttestationId() {
        return attestationId;
    }

    public String getControlledSubstanceAttestation() {
        return controlledSubstanceAttestation;
    }

    public Integer getMandateQtyDispCtrlMedicationStatus() {
        return mandateQtyDispCtrlMedicationStatus;
    }

    public String getNonControlledSubstanceAttestation() {
        return nonControlledSubstanceAttestation;
    }

    public void setAttestationId(Integer attestationId) {
        this.attestationId = attestationId;
    }

    public void setControlledSubstanceAttestation(String controlledSubstanceAttestation) {
        this.controlledSubstanceAttestation = controlledSubstanceAttestation;
    }

    public void setMandateQtyDispCtrlMedicationStatus(Integer mandateQtyDispCtrlMedicationStatus) {
        this.mandateQtyDispCtrlMedicationStatus = mandateQtyDispCtrlMedicationStatus;
    }

    public void setNonControlledSubstanceAttestation(String nonControlledSubstanceAttestation) {
        this.nonControlledSubstanceAttestation = nonControlledSubstanceAttestation;
    }
}
