/*
 * Holds one duplicate alert from the reply. The order it duplicates is nested in orderInfo, and
 * Gson fills every field by its serialized name.
 */
package com.norsatix.peandroid.api.medicationalert.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

/**
 * Model from internal/preview1/orgs/{orgId}/medication-alerts
 * Duplicate alert for a given medication.
 */
public class DuplicateAlert implements IRetrofitDataObj {
  @SerializedName("duplicateDescription")
  private String duplicateDescription;

  @SerializedName("duplicateTypeString")
  private String duplicateTypeString;

  /**
   * Parsed from a nested object into DuplicateAlertOrderInfo, and null when the reply omits it.
   */
  @SerializedName("orderInfo")
  private DuplicateAlertOrderInfo orderInfo;

  /**
   * Boxed, so a missing value reads as null. AllergyAlert uses a primitive int for its pnId
   * instead.
   */
  @SerializedName("pnid")
  private Integer pnid;

  // Getters

  public String getDuplicateDescription() {
    return duplicateDescription;
  }

  public String getDuplicateTypeString() {
    return duplicateTypeString;
  }

  public DuplicateAlertOrderInfo getOrderInfo() {
    return orderInfo;
  }

  public Integer getPnid() {
    return pnid;
  }

  // Setters

  public void setDuplicateDescription(String duplicateDescription) {
    this.duplicateDescription = duplicateDescription;
  }

  public void setDuplicateTypeString(String duplicateTypeString) {
    this.duplicateTypeString = duplicateTypeString;
  }

  public void setOrderInfo(DuplicateAlertOrderInfo orderInfo) {
    this.orderInfo = orderInfo;
  }

  public void setPnid(Integer pnid) {
    this.pnid = pnid;
  }
}
