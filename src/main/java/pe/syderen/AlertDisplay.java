/*
 * Shared contract for alert views. Every default reports no alerts, returns empty lists and empty
 * messages, and uses the neutral icons, so an implementation overrides only the categories its
 * source supports. countAlerts and getAlertSummary are built only from the has-methods, so
 * overriding those also changes the count and the summary text.
 */
package pe.syderen;

import androidx.annotation.DrawableRes;

import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.order.model.DrugAllergy;
import com.norsatix.peandroid.api.order.model.DrugInteraction;
import com.norsatix.peandroid.api.order.model.DuplicateTherapy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Interface for display components that consume alerts.
 */
public interface AlertDisplay
{
  /**
   * The unclassified and classified allergy icons default to the same drawable.
   */
  @DrawableRes
  default int getUnclassifiedAllergyIcon()
  {
    return R.drawable.icon_allergy_non;
  }

  /**
   * Counts categories, not individual alerts, so the result is 0 to 6; for example, three
   * allergies plus one interaction give 2.
   */
  default int countAlerts()
  {
    int count = 0;
    if ( hasAllergies() )
    {
      count ++;
    }
    if ( hasUnclassifiedAllergies() )
    {
      count ++;
    }
    if ( hasInteractions() )
    {
      count ++;
    }
    if ( hasDuplicateTherapies() )
    {
      count ++;
    }
    if ( hasOverdoses() )
    {
      count ++;
    }
    if ( hasBlackBoxWarning() )
    {
      count ++;
    }
    return count;
  }

  default boolean hasBlackBoxWarning()
  {
    return false;
  }

  default List< DrugInteraction > getDrugInteractions()
  {
    return Collections.emptyList();
  }

  default boolean hasUnclassifiedAllergies()
  {
    return false;
  }

  @DrawableRes
  default int getOverdoseIcon()
  {
    return R.drawable.icon_overdose_non;
  }

  /**
   * Labels are joined with ", " in a fixed order: allergy, black box, interaction, duplicate
   * therapy. Either allergy kind adds the allergy label once, overdoses add none, and with nothing
   * flagged the result is the empty string.
   */
  default String getAlertSummary()
  {
    List< String > list = new ArrayList<>();
    if ( hasAllergies() || hasUnclassifiedAllergies() )
    {
      list.add( PEApplication.getInstance().getString( R.string.drug_allergy ) );
    }
    if ( hasBlackBoxWarning() )
    {
      list.add( PEApplication.getInstance().getString( R.string.blackbox_warning ) );
    }
    if ( hasInteractions() )
    {
      list.add( PEApplication.getInstance().getString( R.string.drug_interaction ) );
    }
    if ( hasDuplicateTherapies() )
    {
      list.add( PEApplication.getInstance().getString( R.string.duplicate_therapy ) );
    }
    return list.stream().collect( Collectors.joining( ", " ) );
  }

  @DrawableRes
  default int getDuplicateTherapyIcon()
  {
    return R.drawable.ic_duplicate_orders;
  }

  @DrawableRes
  default int getBlackBoxIcon()
  {
    return R.drawable.ic_blackbox;
  }

  @DrawableRes
  default int getAllergyIcon()
  {
    return R.drawable.icon_allergy_non;
  }

  default String getInteractionErrorMessage()
  {
    return "";
  }

  default List< DuplicateTherapy > getDuplicateTherapies()
  {
    return Collections.emptyList();
  }

  default boolean hasAllergies()
  {
    return false;
  }

  default boolean hasInteractions()
  {
    return false;
  }

  default boolean hasOverdoses()
  {
    return false;
  }

  default String getOverdoseMessage()
  {
    return "";
  }

  default boolean hasOrderAlerts()
  {
    return false;
  }

  default String getUnclassifiedAllergyMessage()
  {
    return "";
  }

  default boolean hasDuplicateTherapies()
  {
    return false;
  }

  default String getAllergyMessage()
  {
    return "";
  }

  /**
   * Unlike the other message defaults, this returns null rather than an empty string when there is
   * no warning.
   */
  default String getBlackBoxWarning()
  {
    return null;
  }

  default List< DrugAllergy > getUnclassifiedDrugAllergies()
  {
    return Collections.emptyList();
  }

  default String getDuplicateTherapyMessage()
  {
    return "";
  }

  default String getInteractionMessage()
  {
    return "";
  }

  @DrawableRes
  default int getInteractionIcon()
  {
    return R.drawable.icon_drug_interaction_non;
  }

  default List< DrugAllergy > getDrugAllergies()
  {
    return Collections.emptyList();
  }

  default String getDuplicateLoadingError()
  {
    return "";
  }
}
