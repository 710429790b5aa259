/*
 * Wraps an order template suggestion for listing, exposing its id and a never-null name, with a
 * comparator for sorting by name.
 */
package pe.syderen;

import com.norsatix.peandroid.api.medication.model.OrderTemplateSuggestion;

import java.util.Comparator;
import java.util.Locale;

import pe.text.StringUtils;

public class OrderTemplateItem
{

  private final OrderTemplateSuggestion suggestion;

  public OrderTemplateItem( OrderTemplateSuggestion suggestion )
  {
    this.suggestion = suggestion;
  }

  public Integer getTemplateId()
  {
    return suggestion.getTemplateId();
  }

  public String getTemplateName()
  {
    return StringUtils.emptyIfNull( suggestion.getTemplateName() );
  }


  public static abstract class NameComparators
  {

    /**
     * Compares names lowercased under Locale.US, so the order does not depend on the device
     * locale; missing names become empty strings and sort first.
     */
    public static final Comparator< OrderTemplateItem > byName = Comparator.comparing( item -> lowercaseName( item ) );

    private static String lowercaseName( OrderTemplateItem item )
    {
      return item.getTemplateName().toLowerCase( Locale.US );
    }
  }
}
