/*
 * Adapts an OrderAlerts response, which carries alert-type codes and server messages, to
 * AlertDisplay for every category except black box warnings. Every method tolerates a null
 * response and null sections, falling back to neutral icons, empty strings or empty lists. Icons
 * are picked from each section's alert-type code, and lists are converted to order model objects
 * anew on each call.
 */
package pe.syderen;

import androidx.annotation.NonNull;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.DrugAllergy;
import com.norsatix.peandroid.api.order.model.DrugInteraction;
import com.norsatix.peandroid.api.order.model.OrderAlerts;
import com.norsatix.peandroid.api.order.model.OverdoseOrderAlert;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import pe.calnovan.CollectionUtils;
import pe.calnovan.PeStrings;
import pe.text.StringUtils;

/**
 * Wrapper for {@link OrderAlerts} that provides a common api for displaying alerts.
 */
public class OrderAlertsDisplay
    implements AlertDisplay
{

  private final OrderAlerts alerts;

  public OrderAlertsDisplay( OrderAlerts alerts )
  {
    this.alerts = alerts;
  }

  /**
   * Maps code 0 and code 1 to their own allergy icons and any other code to the neutral one; the
   * Integer is unboxed here, so callers check it for null first.
   */
  private int allergyIconFor( @NonNull Integer alertType )
  {
    if ( alertType == 0 )
    {
      return R.drawable.icon_allergy_0;
    }
    else if ( alertType == 1 )
    {
      return R.drawable.icon_allergy_1;
    }

    return R.drawable.icon_allergy_non;
  }

  @Override
  public int getUnclassifiedAllergyIcon()
  {
    // Uses the unclassified section's alert type even when that section's alert list is empty.
    if ( alerts != null && alerts.getUnclassifiedAllergies() != null && alerts.getUnclassifiedAllergies()
        .getAlertType() != null )
    {
      return allergyIconFor( alerts.getUnclassifiedAllergies().getAlertType() );
    }
    else
    {
      return R.drawable.icon_allergy_non;
    }
  }

  @Override
  public List< DrugInteraction > getDrugInteractions()
  {
    List< DrugInteraction > list = Collections.emptyList();
    // Each interaction entry becomes one DrugInteraction, in list order; a missing section or an
    // empty list gives an immutable empty list.
    if ( alerts != null &&
        alerts.getInteractions() != null &&
        !CollectionUtils.isCollectionEmpty( alerts.getInteractions().getInteractionsList() ) )
    {
      list = alerts.getInteractions().getInteractionsList().stream()
          .map( DrugInteraction::new )
          .collect( Collectors.toList() );
    }
    return list;
  }

  @Override
  public boolean hasUnclassifiedAllergies()
  {
    // Requires a non-empty alert list, not just a present section, so a section that carries only
    // a message counts as no alert.
    return alerts != null &&
        alerts.getUnclassifiedAllergies() != null &&
        CollectionUtils.isCollectionNotEmpty( alerts.getUnclassifiedAllergies().getAllergyAlerts() );
  }

  @Override
  public int getOverdoseIcon()
  {

    if ( hasOverdoses() )
    {
      // Only the first overdose decides the icon: type 0, 1 or 2 picks the matching drawable, and
      // a null or other type falls through to the neutral icon.
      OverdoseOrderAlert alert = alerts.getOverdoses().get( 0 );
      if ( alert.getAlertType() != null )
      {
        if ( alert.getAlertType() == 0 )
        {
          return R.drawable.icon_overdose_0;
        }
        else if ( alert.getAlertType() == 1 )
        {
          return R.drawable.icon_overdose_1;
        }
        else if ( alert.getAlertType() == 2 )
        {
          return R.drawable.icon_overdose_2;
        }
      }
    }

    return R.drawable.icon_overdose_non;
  }

  @Override
  public int getAllergyIcon()
  {
    // Same alert-type mapping as the unclassified icon, read from the classified allergy section.
    if ( alerts != null && alerts.getAllergies() != null && alerts.getAllergies().getAlertType() != null )
    {
      return allergyIconFor( alerts.getAllergies().getAlertType() );
    }
    else
    {
      return R.drawable.icon_allergy_non;
    }
  }

  @Override
  public String getInteractionErrorMessage()
  {
    return PEApplication.getInstance().getString( R.string.drug_interaction_loading_error );
  }

  @Override
  public boolean hasAllergies()
  {
    return alerts != null &&
        alerts.getAllergies() != null &&
        CollectionUtils.isCollectionNotEmpty( alerts.getAllergies().getAllergyAlerts() );
  }

  @Override
  public boolean hasInteractions()
  {
    return alerts != null &&
        alerts.getInteractions() != null &&
        CollectionUtils.isCollectionNotEmpty( alerts.getInteractions().getInteractionsList() );
  }

  @Override
  public boolean hasOverdoses()
  {
    return alerts != null &&
        CollectionUtils.isCollectionNotEmpty( alerts.getOverdoses() );
  }

  @Override
  public String getOverdoseMessage()
  {
    String overdoseMessage;
    // The message comes from the first overdose only, and a null message becomes "".
    if ( alerts != null && !PeStrings.isListEmpty( alerts.getOverdoses() ) )
    {
      overdoseMessage = StringUtils.emptyIfNull( alerts.getOverdoses().get( 0 ).getMessage() );
    }
    else
    {
      overdoseMessage = "";
    }
    return overdoseMessage;
  }

  @Override
  public boolean hasOrderAlerts()
  {
    // True for any non-null response, even one with every section empty.
    return alerts != null;
  }

  @Override
  public String getUnclassifiedAllergyMessage()
  {
    // The message is returned whenever the section exists, even if hasUnclassifiedAllergies is
    // false.
    if ( alerts != null && alerts.getUnclassifiedAllergies() != null )
    {
      return StringUtils.emptyIfNull( alerts.getUnclassifiedAllergies().getMessage() );
    }
    else
    {
      return "";
    }
  }

  @Override
  public String getAllergyMessage()
  {
    if ( alerts != null && alerts.getAllergies() != null )
    {
      return StringUtils.emptyIfNull( alerts.getAllergies().getMessage() );
    }
    else
    {
      return "";
    }
  }

  @Override
  public List< DrugAllergy > getUnclassifiedDrugAllergies()
  {
    List< DrugAllergy > list = Collections.emptyList();
    if ( alerts != null &&
        alerts.getUnclassifiedAllergies() != null &&
        !CollectionUtils.isCollectionEmpty( alerts.getUnclassifiedAllergies().getAllergyAlerts() ) )
    {
      // Unclassified alerts use the single-argument DrugAllergy constructor, with no time zone,
      // and the classified ones below do the same.
      list = alerts.getUnclassifiedAllergies().getAllergyAlerts().stream()
          .map( DrugAllergy::new )
          .collect( Collectors.toList() );
    }
    return list;
  }

  @Override
  public String getInteractionMessage()
  {
    if ( alerts != null && alerts.getInteractions() != null )
    {
      return StringUtils.emptyIfNull( alerts.getInteractions().getMessage() );
    }
    else
    {
      return "";
    }
  }

  @Override
  public int getInteractionIcon()
  {
    if ( alerts != null &&
        alerts.getInteractions() != null &&
        alerts.getInteractions().getAlertType() != null )
    {
      // Only types 1 and 2 have interaction icons; type 0, other codes and null all give
      // icon_drug_interaction_non.
      if ( alerts.getInteractions().getAlertType() == 1 )
      {
        return R.drawable.icon_drug_interaction_1;
      }
      else if ( alerts.getInteractions().getAlertType() == 2 )
      {
        return R.drawable.icon_drug_interaction_2;
      }
    }
    return R.drawable.icon_drug_interaction_non;
  }

  @Override
  public List< DrugAllergy > getDrugAllergies()
  {
    List< DrugAllergy > list = Collections.emptyList();
    if ( alerts != null &&
        alerts.getAllergies() != null &&
        !CollectionUtils.isCollectionEmpty( alerts.getAllergies().getAllergyAlerts() ) )
    {
      list = alerts.getAllergies().getAllergyAlerts().stream()
          .map( DrugAllergy::new )
          .collect( Collectors.toList() );
    }
    return list;
  }
}
