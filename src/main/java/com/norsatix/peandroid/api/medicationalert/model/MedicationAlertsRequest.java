/*
 * Carries the seven identifiers of a medication alerts query as nullable Integers, under the same
 * names the service uses for its query parameters. Nothing is validated, and fields left null are
 * omitted when Gson serializes the object with its default settings.
 */
package com.norsatix.peandroid.api.medicationalert.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

/**
 * Model from internal/preview1/orgs/{orgId}/medication-alerts with the parameters of a medication alerts query.
 */
public class MedicationAlertsRequest implements IRetrofitDataObj {
  /**
   * ddid, extLibId and extLibMedId match the drug form of the MedicationAlertsApi request.
   */
  @SerializedName("ddid")
  private Integer ddid;

  @SerializedName("extLibId")
  private Integer extLibId;

  @SerializedName("extLibMedId")
  private Integer extLibMedId;

  /**
   * orderClassId is shared by both request forms.
   */
  @SerializedName("orderClassId")
  private Integer orderClassId;

  /**
   * orderId and templateId match the order form.
   */
  @SerializedName("orderId")
  private Integer orderId;

  /**
   * Null unless set, since no constructor fills any field.
   */
  @SerializedName("patientId")
  private Integer patientId;

  @SerializedName("templateId")
  private Integer templateId;

  // Getters
  public Integer getDdid() {
    return ddid;
  }

  public Integer getExtLibId() {
    return extLibId;
  }

  public Integer getExtLibMedId() {
    return extLibMedId;
  }

  public Integer getOrderClassId() {
    return orderClassId;
  }

  public Integer getOrderId() {
    return orderId;
  }

  public Integer getPatientId() {
    return patientId;
  }

  public Integer getTemplateId() {
    return templateId;
  }

  // Setters
  public void setDdid(Integer ddid) {
    this.ddid = ddid;
  }

  public void setExtLibId(Integer extLibId) {
    this.extLibId = extLibId;
  }

  public void setExtLibMedId(Integer extLibMedId) {
    this.extLibMedId = extLibMedId;
  }

  public void setOrderClassId(Integer orderClassId) {
    this.orderClassId = orderClassId;
  }

  public void setOrderId(Integer orderId) {
    this.orderId = orderId;
  }

  /**
   * Assigns only, with no check that the patient exists.
   */
  public void setPatientId(Integer patientId) {
    this.patientId = patientId;
  }

  public void setTemplateId(Integer templateId) {
    this.templateId = templateId;
  }
}
