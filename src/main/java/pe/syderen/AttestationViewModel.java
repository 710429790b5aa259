/*
 * Exposes attestation texts and substance flags from an AttestationParam to the view, substituting
 * empty strings where parts are missing.
 */
package pe.syderen;

import androidx.lifecycle.ViewModel;

import com.norsatix.peandroid.ui.addorders.model.AttestationParam;

import pe.text.StringUtils;
import pe.calnovan.ViewUtils;

public class AttestationViewModel
  extends ViewModel
{

  private AttestationParam attestation;

  public AttestationViewModel( AttestationParam ap )
  {
    attestation = ap;
    // A null argument is replaced by an empty AttestationParam, so the getters never need to check
    // the field itself.
    if ( attestation == null )
    {
      attestation = new AttestationParam();
    }
  }

  public String getControlledAttestation()
  {
    String result = "";
    // Yields "" when either the nested attestation or its text is missing; the non-controlled
    // getter below follows the same rule.
    if ( attestation.getAttestation() != null )
    {
      result = StringUtils.emptyIfNull( attestation.getAttestation().getControlledSubstanceAttestation() );
    }
    return result;
  }

  public String getNonControlledAttestation()
  {
    String result = "";
    if ( attestation.getAttestation() != null )
    {
      result = StringUtils.emptyIfNull( attestation.getAttestation().getNonControlledSubstanceAttestation() );
    }
    return result;
  }

  public boolean hasControlledSubstances()
  {
    return ViewUtils.isTrue( attestation.isMissingNarcoticQuantity() );
  }

  public boolean hasNonControlledSubstances()
  {
    return ViewUtils.isTrue( attestation.isNonNarcotic() );
  }
}
