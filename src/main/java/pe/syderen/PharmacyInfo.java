/*
 * Adapts a Pharmacy model to display text and visibility flags for a pharmacy row. Each text
 * getter returns an empty string when no pharmacy is set and turns null fields into empty strings.
 * Each has-method returns false for a missing pharmacy or an empty field, so views can pair the
 * two. The pharmacy can be swapped with setPharmacy, and every getter reads it at call time.
 */
package pe.syderen;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.Pharmacy;

import pe.mitavel.base.OrderPredicates;
import pe.text.StringUtils;
import pe.calnovan.ViewUtils;

/**
 * Wrapper object for adapting pharmacies API to pharmacy info.
 */
public class PharmacyInfo
    implements OrderPredicates
{
  private Pharmacy pharmacy;

  public PharmacyInfo( Pharmacy pharmacy )
  {
    this.pharmacy = pharmacy;
  }

  public Pharmacy getPharmacy()
  {
    return pharmacy;
  }

  public String getFullAddress()
  {
    // Address and city are formatted through a string resource, so the resource sets how the two
    // parts are laid out, and missing parts become empty arguments rather than null.
    return pharmacy != null ?
      PEApplication.getInstance().getString(
        R.string.pharmacy_info_address,
        StringUtils.emptyIfNull( pharmacy.getAddress() ),
        StringUtils.emptyIfNull( pharmacy.getCity() )
      ) :
      "";
  }

  public String getEpcsStatus()
  {
    // Shows the enabled text only when ViewUtils.isTrue accepts the EPCS flag, and the disabled
    // text otherwise.
    return pharmacy != null ?
      PEApplication.getInstance().getString( ViewUtils.isTrue(pharmacy.getEpcs() ) ?
        R.string.epcs_enabled :
        R.string.epcs_disabled ) :
      "";
  }

  public String getPharmacyDescription() {
    return pharmacy != null ?
        StringUtils.emptyIfNull( pharmacy.getPharmacyDesc())
        : "";
  }
  
  public String getPhoneNumber()
  {
    return pharmacy != null ?
      StringUtils.emptyIfNull( pharmacy.getPhone() ) :
      "";
  }

  public String getStateZip()
  {
    return pharmacy != null ?
      PEApplication.getInstance().getString(
        R.string.pharmacy_info_state_zip,
        StringUtils.emptyIfNull( pharmacy.getState() ),
        StringUtils.emptyIfNull( pharmacy.getZip() )
      ) :
      "";
  }

  public String getPharmacyType() {
    return pharmacy != null ? StringUtils.emptyIfNull(pharmacy.getTypeName())
        : "";
  }

  public boolean hasAddress()
  {
    return pharmacy != null &&
      StringUtils.isNotEmpty( pharmacy.getAddress() );
  }

  public boolean hasEpcs()
  {
    return pharmacy != null &&
      ViewUtils.isTrue( pharmacy.getEpcs() );
  }

  @Override
  public boolean isSelected()
  {
    // Implements the OrderPredicates selection check, which is false when no pharmacy is set.
    return pharmacy != null &&
        pharmacy.isSelected();
  }

  public boolean hasPharmacyDescription() {
    return pharmacy != null &&
        StringUtils.isNotEmpty(pharmacy.getPharmacyDesc());
  }

  public boolean hasPhoneNumber()
  {
    return pharmacy != null &&
      StringUtils.isNotEmpty( pharmacy.getPhone() );
  }

  /**
   * Checks only the state, so a pharmacy with a zip but no state reports false.
   */
  public boolean hasState()
  {
    return pharmacy != null &&
      StringUtils.isNotEmpty( pharmacy.getState() );
  }
  
  public boolean hasPharmacyType()
  {
    return pharmacy != null &&
        StringUtils.isNotEmpty( pharmacy.getTypeName() );
  }

  public void setPharmacy( Pharmacy selectedValue )
  {
    this.pharmacy = selectedValue;
  }
}
