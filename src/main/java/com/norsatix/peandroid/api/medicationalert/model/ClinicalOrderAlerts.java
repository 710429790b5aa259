/*
 * Holds the four lists of alert kinds from the reply, plus two values marked with
 * SecondaryExcludeMarker: alertTypeCount and hasDetails. updateAlertTypeCount sets alertTypeCount
 * to the number of lists that are not empty. The setters do not recompute it, so call
 * updateAlertTypeCount again after replacing any list.
 */
package com.norsatix.peandroid.api.medicationalert.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.peandroid.api.order.model.BlackBox;

import java.util.List;

import pe.galneno.SecondaryExcludeMarker;
import pe.calnovan.PeStrings;

/**
 * Model from internal/preview1/orgs/{orgId}/medication-alerts, where the alerts are located.
 */
public class ClinicalOrderAlerts implements IRetrofitDataObj {
  @SerializedName("allergies")
  private List<AllergyAlert> allergies;

  @SerializedName("duplicateItems")
  private List<DuplicateAlert> duplicateItems;

  @SerializedName("relatedDrugs")
  private List<RelatedDrugAlert> relatedDrugs;

  @SerializedName("blackBoxWarnings")
  private List<BlackBox> blackBoxWarnings;

  /**
   * Null until updateAlertTypeCount or setAlertTypeCount assigns it.
   */
  @SecondaryExcludeMarker
  private Integer alertTypeCount;

  @SecondaryExcludeMarker
  private boolean hasDetails;

  // Getters
  public Integer getAlertTypeCount() {
    // A null count reads as 0, so "not yet counted" and "no alerts" look the same to callers.
    return alertTypeCount != null ? alertTypeCount : 0;
  }

  public List<AllergyAlert> getAllergies() {
    return allergies;
  }

  public List<BlackBox> getBlackBoxWarnings() {
    return blackBoxWarnings;
  }

  /**
   * The getter name differs from the field, which Gson reads from "duplicateItems".
   */
  public List<DuplicateAlert> getDuplicates() {
    return duplicateItems;
  }
  public List<RelatedDrugAlert> getRelatedDrugs() {
    return relatedDrugs;
  }

  public boolean isHasDetails() {
    return hasDetails;
  }


  // Setters
  public void setAlertTypeCount(Integer alertTypeCount) {
    this.alertTypeCount = alertTypeCount;
  }

  public void setAllergies(List<AllergyAlert> allergies) {
    this.allergies = allergies;
  }

  public void setBlackBoxWarnings(List<BlackBox> blackBoxWarnings) {
    this.blackBoxWarnings = blackBoxWarnings;
  }

  public void setDuplicates(List<DuplicateAlert> duplicates) {
    this.duplicateItems = duplicates;
  }

  public void setHasDetails(boolean hasDetails) {
    this.hasDetails = hasDetails;
  }

  public void setRelatedDrugs(List<RelatedDrugAlert> relatedDrugs) {
    this.relatedDrugs = relatedDrugs;
  }

  /**
   * Counts kinds of alert, not items, and starts again from zero on each call. For example, three
   * allergies and two black box warnings, with the other two lists empty, give 2.
   */
  public void updateAlertTypeCount() {
    alertTypeCount = 0;
    if (!PeStrings.isListEmpty(allergies)) {
      alertTypeCount++;
    }
    if (!PeStrings.isListEmpty(duplicateItems)) {
      alertTypeCount++;
    }
    if (!PeStrings.isListEmpty(relatedDrugs)) {
      alertTypeCount++;
    }
    if (!PeStrings.isListEmpty(blackBoxWarnings)) {
      alertTypeCount++;
    }
  }
}
