/*
 * Holds the editable fields of a clinical order draft (status, limit, refills, pharmacy and start
 * date) behind plain getters and setters. getInstance returns one shared draft, and the public
 * constructors create independent ones. The no-arg constructor and reset set the same defaults.
 * The copy constructor and copyFrom both copy every field and differ only in how the pharmacy is
 * taken.
 */
package pe.h3;

import com.norsatix.peandroid.api.order.model.Pharmacy;

import org.threeten.bp.OffsetDateTime;

import pe.io.StreamUtils;
import pe.calnovan.DateUtils;

/**
 * Represents an in-progress clinical order.
 */
public class OrderDraft {

  /**
   * Built by the no-arg constructor when the class is initialised, so it starts inactive with
   * limit 30.0, no refills, no pharmacy and a start date of the UTC time at load.
   */
  private static final OrderDraft instance = new OrderDraft();

  public static OrderDraft getInstance() {
    return instance;
  }

  /**
   * Copy constructor. Deep-copies the pharmacy.
   */
  public OrderDraft(OrderDraft other) {
    this.status = other.status;
    this.limit = other.limit;
    this.refills = other.refills;
    // Goes through StreamUtils.deepCopy, whereas copyFrom assigns the same Pharmacy reference, so
    // later changes to that object show in both drafts.
    this.pharmacy = StreamUtils.deepCopy(other.pharmacy);
    this.startDate = other.startDate;
  }

  // 0 = inactive, 1 = active
  private int status;
  private Double limit;
  private Integer refills;
  private Pharmacy pharmacy;
  private OffsetDateTime startDate;

  public Pharmacy getPharmacy() {
    return pharmacy;
  }

  public Double getLimit() {
    return limit;
  }

  public Integer getRefills() {
    return refills;
  }

  public OffsetDateTime getStartDate() {
    return startDate;
  }

  public boolean isActive() {
    // Only status 1 counts as active; 0 and any other value set through setStatus read as
    // inactive.
    return status == 1;
  }

  public OrderDraft() {
    this.status = 0;
    this.limit = 30.0;
    this.refills = 0;
    this.pharmacy = null;
    // Captured at construction, not when the draft is used, and refreshed only by reset or
    // setStartDate.
    this.startDate = DateUtils.getNowUtc();
  }

  public void reset() {
    this.status = 0;
    this.limit = 30.0;
    this.refills = 0;
    this.pharmacy = null;
    this.startDate = DateUtils.getNowUtc();
  }

  public void setPharmacy(Pharmacy pharmacy) {
    this.pharmacy = pharmacy;
  }

  public void setLimit(Double limit) {
    this.limit = limit;
  }

  public void setRefills(Integer refills) {
    this.refills = refills;
  }

  public void setStartDate(OffsetDateTime startDate) {
    this.startDate = startDate;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void copyFrom(OrderDraft other) {
    this.status = other.status;
    this.limit = other.limit;
    this.refills = other.refills;
    this.pharmacy = other.pharmacy;
    this.startDate = other.startDate;
  }
}
