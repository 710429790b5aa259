/*
 * Holds one allergy alert read from the medication alerts reply. Gson fills the private fields by
 * their serialized names, and the getters and setters read and write those fields directly, with
 * no checks or conversion.
 */
package com.norsatix.peandroid.api.medicationalert.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import org.threeten.bp.OffsetDateTime;

/**
 * Model from internal/preview1/orgs/{orgId}/medication-alerts
 * Allergy alert for a given medication.
 */
public class AllergyAlert implements IRetrofitDataObj {
  @SerializedName("acknowledgedBy")
  private String acknowledgedBy;

  /**
   * Kept as the raw string from the reply and never parsed, unlike onsetDate.
   */
  @SerializedName("acknowledgedDate")
  private String acknowledgedDate;

  @SerializedName("allergen")
  private String allergen;

  @SerializedName("allergyType")
  private String allergyType;

  /**
   * The only date in this class read as an OffsetDateTime, so reading it depends on how the Gson
   * instance handles that type.
   */
  @SerializedName("onsetDate")
  private OffsetDateTime onsetDate;

  /**
   * A primitive int, so a missing or null pnId in the reply leaves 0, which cannot be told apart
   * from a real 0.
   */
  @SerializedName("pnId")
  private int pnId;

  @SerializedName("reactionType")
  private String reactionType;

  /**
   * Like acknowledgedDate, kept as an unparsed string, so any comparison with onsetDate needs
   * parsing first.
   */
  @SerializedName("resolvedDate")
  private String resolvedDate;

  @SerializedName("severity")
  private String severity;

  @SerializedName("status")
  private String status;

  @SerializedName("subReactionType")
  private String subReactionType;


  // Getters
  public String getAcknowledgedBy() {
    return acknowledgedBy;
  }

  public String getAcknowledgedDate() {
    return acknowledgedDate;
  }

  public String getAllergen() {
    return allergen;
  }

  public String getAllergyType() {
    return allergyType;
  }

  /**
   * Null when the reply had no onsetDate.
   */
  public OffsetDateTime getOnsetDate() {
    return onsetDate;
  }

  /**
   * Returns 0 when the reply carried no pnId.
   */
  public int getPnId() {
    return pnId;
  }

  public String getReactionType() {
    return reactionType;
  }

  public String getResolvedDate() {
    return resolvedDate;
  }

  public String getSeverity() {
    return severity;
  }

  public String getStatus() {
    return status;
  }

  public String getSubReactionType() {
    return subReactionType;
  }

  // Setters
  public void setAcknowledgedBy(String acknowledgedBy) {
    this.acknowledgedBy = acknowledgedBy;
  }

  public void setAcknowledgedDate(String acknowledgedDate) {
    this.acknowledgedDate = acknowledgedDate;
  }

  public void setAllergen(String allergen) {
    this.allergen = allergen;
  }

  public void setAllergyType(String allergyType) {
    this.allergyType = allergyType;
  }

  public void setOnsetDate(OffsetDateTime onsetDate) {
    this.onsetDate = onsetDate;
  }

  public void setPnId(int pnId) {
    this.pnId = pnId;
  }

  public void setReactionType(String reactionType) {
    this.reactionType = reactionType;
  }

  public void setResolvedDate(String resolvedDate) {
    this.resolvedDate = resolvedDate;
  }

  public void setSeverity(String severity) {
    this.severity = severity;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setSubReactionType(String subReactionType) {
    this.subReactionType = subReactionType;
  }
}
