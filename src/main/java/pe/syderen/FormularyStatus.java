/*
 * Read-only view of an order's formulary flags; each call reads live from the wrapped
 * NewClinicalOrder, so later changes to the order show through.
 */
package pe.syderen;

import com.norsatix.peandroid.api.order.model.NewClinicalOrder;

public class FormularyStatus
{
  private final NewClinicalOrder order;

  public FormularyStatus( NewClinicalOrder order )
  {
    this.order = order;
  }

  public boolean isFormularyOn()
  {
    return order.hasFormularyOn();
  }

  public boolean isOnFacilityFormulary()
  {
    return order.isOnFacilityFormulary();
  }

  public boolean isOnPayerFormulary()
  {
    return order.isOnPayerFormulary();
  }

  public boolean isOnPharmacyFormulary()
  {
    return order.isOnPharmacyFormulary();
  }
}
