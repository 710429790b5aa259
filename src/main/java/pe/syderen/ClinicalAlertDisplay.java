/*
 * Adapts a ClinicalOrderAlerts response to AlertDisplay for allergies, interactions, duplicate
 * therapies and black box warnings; overdoses and unclassified allergies keep the interface
 * defaults. Each list getter converts the response items into order model types anew on each call,
 * and allergies and duplicates are built with the stored zone. The has-methods guard against a
 * null alerts object, while messages and icons come from fixed resources.
 */
package pe.syderen;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.medicationalert.model.AllergyAlert;
import com.norsatix.peandroid.api.medicationalert.model.ClinicalOrderAlerts;
import com.norsatix.peandroid.api.medicationalert.model.DuplicateAlert;
import com.norsatix.peandroid.api.order.model.DrugAllergy;
import com.norsatix.peandroid.api.order.model.DrugInteraction;
import com.norsatix.peandroid.api.order.model.DuplicateTherapy;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.threeten.bp.ZoneId;

import pe.calnovan.CollectionUtils;

public class ClinicalAlertDisplay
    implements AlertDisplay
{

  private final ClinicalOrderAlerts alerts;
  /**
   * Passed to every DrugAllergy and DuplicateTherapy conversion.
   */
  private final ZoneId zone;

  public ClinicalAlertDisplay( ClinicalOrderAlerts alerts, ZoneId zone )
  {
    this.alerts = alerts;
    this.zone = zone;
  }

  private DrugAllergy toDrugAllergy( AllergyAlert alert )
  {
    return new DrugAllergy( alert, zone );
  }

  private DuplicateTherapy toDuplicateTherapy( DuplicateAlert alert )
  {
    return new DuplicateTherapy( alert, zone );
  }

  @Override
  public boolean hasBlackBoxWarning()
  {
    return alerts != null &&
      CollectionUtils.isCollectionNotEmpty( alerts.getBlackBoxWarnings() );
  }

  @Override
  public List< DrugInteraction > getDrugInteractions()
  {
    List< DrugInteraction > result;
    // An empty related-drug list yields an immutable empty list; otherwise each related drug
    // becomes one DrugInteraction, in response order.
    if ( CollectionUtils.isCollectionEmpty( alerts.getRelatedDrugs() ) )
    {
      result = Collections.emptyList();
    }
    else
    {
      result = alerts.getRelatedDrugs().stream()
        .map( DrugInteraction::new )
        .collect( Collectors.toList() );
    }
    return result;
  }

  @Override
  public int getDuplicateTherapyIcon()
  {
    return R.drawable.ic_duplicate_orders;
  }

  @Override
  public int getAllergyIcon()
  {
    return R.drawable.icon_allergy_1;
  }

  @Override
  public String getInteractionErrorMessage()
  {
    // Same loading-error resource that OrderAlertsDisplay uses.
    return PEApplication.getInstance().getString( R.string.drug_interaction_loading_error );
  }

  @Override
  public List< DuplicateTherapy > getDuplicateTherapies()
  {
    // Returns a new list on each call, with one DuplicateTherapy for each duplicate alert.
    return CollectionUtils.isCollectionEmpty( alerts.getDuplicates() ) ?
      Collections.emptyList() :
      alerts.getDuplicates().stream()
        .map( this::toDuplicateTherapy )
        .collect( Collectors.toList() );
  }

  @Override
  public boolean hasAllergies()
  {
    return alerts != null && CollectionUtils.isCollectionNotEmpty( alerts.getAllergies() );
  }

  @Override
  public boolean hasInteractions()
  {
    return alerts != null && CollectionUtils.isCollectionNotEmpty( alerts.getRelatedDrugs() );
  }

  @Override
  public boolean hasOrderAlerts()
  {
    // True for any non-null response, even one whose alert lists are all empty.
    return alerts != null;
  }

  @Override
  public boolean hasDuplicateTherapies()
  {
    return alerts != null &&
      CollectionUtils.isCollectionNotEmpty( alerts.getDuplicates() );
  }

  @Override
  public String getAllergyMessage()
  {
    return PEApplication.getInstance().getString( R.string.drug_allergy_alert_message );
  }

  @Override
  public String getBlackBoxWarning()
  {
    // Only the first warning's text is exposed; with no warnings the result is null, matching the
    // interface default.
    return hasBlackBoxWarning() ?
      alerts.getBlackBoxWarnings().get( 0 ).getWarning() :
      null;
  }

  @Override
  public String getDuplicateTherapyMessage()
  {
    return PEApplication.getInstance().getString( R.string.duplicate_therapy_alert_message );
  }

  @Override
  public String getInteractionMessage()
  {
    return PEApplication.getInstance().getString( R.string.drug_interaction_alert_message );
  }

  @Override
  public int getInteractionIcon()
  {
    return R.drawable.icon_drug_interaction_1;
  }

  @Override
  public List< DrugAllergy > getDrugAllergies()
  {
    List< DrugAllergy > result;
    // Each allergy alert becomes a DrugAllergy in the stored zone, in response order.
    if ( CollectionUtils.isCollectionEmpty( alerts.getAllergies() ) )
    {
      result = Collections.emptyList();
    }
    else
    {
      result = alerts.getAllergies().stream()
        .map( this::toDrugAllergy )
        .collect( Collectors.toList() );
    }
    return result;
  }

  @Override
  public String getDuplicateLoadingError()
  {
    return PEApplication.getInstance().getString( R.string.duplicate_therapy_loading_error );
  }
}
