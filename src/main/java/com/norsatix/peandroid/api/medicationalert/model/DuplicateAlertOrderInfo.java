/*
 * Holds the details of the order behind a duplicate alert. These are plain fields that Gson fills
 * by serialized name, with no checks. Every identifier is a boxed Integer, so it reads as null
 * when absent, and five of the dates are parsed as OffsetDateTime.
 */
package com.norsatix.peandroid.api.medicationalert.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import org.threeten.bp.OffsetDateTime;

/**
 * Model from internal/preview1/orgs/{orgId}/medication-alerts
 * Order information for a given duplicate medication alert.
 */
public class DuplicateAlertOrderInfo implements IRetrofitDataObj {
  /**
   * The text category. categoryId carries the numeric form separately, and nothing here keeps the
   * two in step.
   */
  @SerializedName("category")
  private String category;

  @SerializedName("categoryId")
  private Integer categoryId;

  /**
   * Null when the reply omits it, as with every Integer field here.
   */
  @SerializedName("clientId")
  private Integer clientId;

  @SerializedName("confirmationType")
  private String confirmationType;

  @SerializedName("description")
  private String description;

  @SerializedName("directions")
  private String directions;

  /**
   * endDate, lastOrdered, orderDate, revisionDate and startDate all depend on how the Gson
   * instance reads OffsetDateTime.
   */
  @SerializedName("endDate")
  private OffsetDateTime endDate;

  @SerializedName("lastOrdered")
  private OffsetDateTime lastOrdered;

  @SerializedName("orderDate")
  private OffsetDateTime orderDate;

  @SerializedName("orderId")
  private Integer orderId;

  @SerializedName("orderedBy")
  private String orderedBy;

  @SerializedName("revisionDate")
  private OffsetDateTime revisionDate;

  @SerializedName("startDate")
  private OffsetDateTime startDate;

  /**
   * The text status. statusCode below is a separate Integer, and both are stored exactly as
   * received.
   */
  @SerializedName("status")
  private String status;

  @SerializedName("statusCode")
  private Integer statusCode;

  /**
   * A string, not a boolean, so callers compare its text rather than test a flag.
   */
  @SerializedName("verified")
  private String verified;

  // Getters

  public String getCategory() {
    return category;
  }

  public Integer getCategoryId() {
    return categoryId;
  }

  public Integer getClientId() {
    return clientId;
  }

  public String getConfirmationType() {
    return confirmationType;
  }

  public String getDescription() {
    return description;
  }

  public String getDirections() {
    return directions;
  }

  /**
   * Null when the order has no end date in the reply.
   */
  public OffsetDateTime getEndDate() {
    return endDate;
  }

  public OffsetDateTime getLastOrdered() {
    return lastOrdered;
  }

  public OffsetDateTime getOrderDate() {
    return orderDate;
  }

  /**
   * Null when absent, so check it before unboxing.
   */
  public Integer getOrderId() {
    return orderId;
  }

  public String getOrderedBy() {
    return orderedBy;
  }

  public OffsetDateTime getRevisionDate() {
    return revisionDate;
  }

  public OffsetDateTime getStartDate() {
    return startDate;
  }

  public String getStatus() {
    return status;
  }

  /**
   * Unboxing this getter throws NullPointerException when the reply had no statusCode.
   */
  public Integer getStatusCode() {
    return statusCode;
  }

  public String getVerified() {
    return verified;
  }

  // Setters

  public void setCategory(String category) {
    this.category = category;
  }

  public void setCategoryId(Integer categoryId) {
    this.categoryId = categoryId;
  }

  public void setClientId(Integer clientId) {
    this.clientId = clientId;
  }

  public void setConfirmationType(String confirmationType) {
    this.confirmationType = confirmationType;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDirections(String directions) {
    this.directions = directions;
  }

  public void setEndDate(OffsetDateTime endDate) {
    this.endDate = endDate;
  }

  public void setLastOrdered(OffsetDateTime lastOrdered) {
    this.lastOrdered = lastOrdered;
  }

  public void setOrderDate(OffsetDateTime orderDate) {
    this.orderDate = orderDate;
  }

  /**
   * Setters only assign, so values set here are not checked against category or status.
   */
  public void setOrderId(Integer orderId) {
    this.orderId = orderId;
  }

  public void setOrderedBy(String orderedBy) {
    this.orderedBy = orderedBy;
  }

  public void setRevisionDate(OffsetDateTime revisionDate) {
    this.revisionDate = revisionDate;
  }

  public void setStartDate(OffsetDateTime startDate) {
    this.startDate = startDate;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setStatusCode(Integer statusCode) {
    this.statusCode = statusCode;
  }

  public void setVerified(String verified) {
    this.verified = verified;
  }
}
