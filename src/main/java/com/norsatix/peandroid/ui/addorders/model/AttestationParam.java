/*
 * Holds the medication attestation taken from the orders configuration plus two flags describing
 * the pending orders: whether a narcotic order lacks a total quantity and whether any order is
 * non-narcotic. The fields are plain getters and setters, and they stay null or false until they
 * are set.
 */
package com.norsatix.peandroid.ui.addorders.model;

import com.norsatix.peandroid.api.order.model.MedicationAttestation;

import java.io.Serializable;

public class AttestationParam implements Serializable {

  private MedicationAttestation attestation;
  private boolean missingNarcoticQuantity;
  private boolean nonNarcotic;

  public MedicationAttestation getAttestation() {
    return attestation;
  }

  public boolean isMissingNarcoticQuantity() {
    return missingNarcoticQuantity;
  }

  public boolean isNonNarcotic() {
    return nonNarcotic;
  }

  public void setAttestation(MedicationAttestation attestation) {
    this.attestation = attestation;
  }

  public void setMissingNarcoticQuantity(boolean missingNarcoticQuantity) {
    this.missingNarcoticQuantity = missingNarcoticQuantity;
  }

  public void setNonNarcotic(boolean nonNarcotic) {
    this.nonNarcotic = nonNarcotic;
  }
}
