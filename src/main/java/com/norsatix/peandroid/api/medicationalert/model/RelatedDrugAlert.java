/*
 * Holds one drug interaction alert between two drugs, given as the pairs ddid1/drugname1 and
 * ddid2/drugname2. It also carries order, medication and supply text. Gson fills the fields by
 * serialized name, and the accessors read and write them with no checks.
 */
package com.norsatix.peandroid.api.medicationalert.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import org.threeten.bp.OffsetDateTime;

/**
 * Model from internal/preview1/orgs/{orgId}/medication-alerts
 * Drug interaction alert for a given medication.
 */
public class RelatedDrugAlert implements IRetrofitDataObj {
  @SerializedName("acknowledgedBy")
  private String acknowledgedBy;

  /**
   * Parsed as an OffsetDateTime here, while AllergyAlert keeps its acknowledgedDate as a raw
   * string.
   */
  @SerializedName("acknowledgedDate")
  private OffsetDateTime acknowledgedDate;

  /**
   * ddid1 and ddid2 are primitive ints, so a missing value becomes 0.
   */
  @SerializedName("ddid1")
  private int ddid1;

  @SerializedName("ddid2")
  private int ddid2;

  /**
   * drugname1 pairs with ddid1 and drugname2 with ddid2, and nothing enforces that pairing.
   */
  @SerializedName("drugname1")
  private String drugname1;

  @SerializedName("drugname2")
  private String drugname2;

  /**
   * A primitive boolean, so a missing forSupply reads as false.
   */
  @SerializedName("forSupply")
  private boolean forSupply;

  /**
   * Stored exactly as received, with no formatting applied.
   */
  @SerializedName("interactionDetails")
  private String interactionDetails;

  @SerializedName("medicationDescription")
  private String medicationDescription;

  @SerializedName("medicationDirections")
  private String medicationDirections;

  @SerializedName("orderDescription")
  private String orderDescription;

  @SerializedName("orderStatus")
  private String orderStatus;

  /**
   * Boxed, so it reads as null when the alert has no order id.
   */
  @SerializedName("physOrderId")
  private Integer physOrderId;

  /**
   * Nullable, so unboxing it for a comparison throws when the reply omits the code.
   */
  @SerializedName("severityCode")
  private Integer severityCode;

  /**
   * Sits alongside medicationDescription, and forSupply is stored separately from which text
   * fields are filled.
   */
  @SerializedName("supplyDescription")
  private String supplyDescription;

  //Getters

  public String getAcknowledgedBy() {
    return acknowledgedBy;
  }

  public OffsetDateTime getAcknowledgedDate() {
    return acknowledgedDate;
  }

  /**
   * Returns 0 when the reply had no ddid1.
   */
  public int getDdid1() {
    return ddid1;
  }

  public int getDdid2() {
    return ddid2;
  }

  public String getDrugname1() {
    return drugname1;
  }

  public String getDrugname2() {
    return drugname2;
  }

  public String getInteractionDetails() {
    return interactionDetails;
  }

  public String getMedicationDescription() {
    return medicationDescription;
  }

  public String getMedicationDirections() {
    return medicationDirections;
  }

  public String getOrderDescription() {
    return orderDescription;
  }

  public String getOrderStatus() {
    return orderStatus;
  }

  public Integer getPhysOrderId() {
    return physOrderId;
  }

  /**
   * May return null, so guard it before unboxing.
   */
  public Integer getSeverityCode() {
    return severityCode;
  }

  public String getSupplyDescription() {
    return supplyDescription;
  }

  /**
   * Follows the Java bean "is" naming for a boolean, and returns false when the reply omitted the
   * field.
   */
  public boolean isForSupply() {
    return forSupply;
  }

  // Setters

  public void setAcknowledgedBy(String acknowledgedBy) {
    this.acknowledgedBy = acknowledgedBy;
  }

  public void setAcknowledgedDate(OffsetDateTime acknowledgedDate) {
    this.acknowledgedDate = acknowledgedDate;
  }

  /**
   * Assigns the value only, without updating drugname1.
   */
  public void setDdid1(int ddid1) {
    this.ddid1 = ddid1;
  }

  public void setDdid2(int ddid2) {
    this.ddid2 = ddid2;
  }

  public void setDrugname1(String drugname1) {
    this.drugname1 = drugname1;
  }

  public void setDrugname2(String drugname2) {
    this.drugname2 = drugname2;
  }

  /**
   * Does not clear or fill supplyDescription or the medication text.
   */
  public void setForSupply(boolean forSupply) {
    this.forSupply = forSupply;
  }

  public void setInteractionDetails(String interactionDetails) {
    this.interactionDetails = interactionDetails;
  }

  public void setMedicationDescription(String medicationDescription) {
    this.medicationDescription = medicationDescription;
  }

  public void setMedicationDirections(String medicationDirections) {
    this.medicationDirections = medicationDirections;
  }

  public void setOrderDescription(String orderDescription) {
    this.orderDescription = orderDescription;
  }

  public void setOrderStatus(String orderStatus) {
    this.orderStatus = orderStatus;
  }

  public void setPhysOrderId(Integer physOrderId) {
    this.physOrderId = physOrderId;
  }

  /**
   * Null is accepted and clears the code.
   */
  public void setSeverityCode(Integer severityCode) {
    this.severityCode = severityCode;
  }

  public void setSupplyDescription(String supplyDescription) {
    this.supplyDescription = supplyDescription;
  }
}
