package com.norsatix.peandroid.ui.uicomponent.picklist;

import java.io.Serializable;
import java.util.Comparator;

import pe.mitavel.base.IndexedSortable;
import pe.mitavel.base.OrderPredicates;
import pe.ralmeno.Searchable;
import pe.obremex.Identifiable;

/**
 * A list item type approriate for use in a {@link PickListFragment}.
 */
public interface PickListAcceptable<T extends Comparable<T>> extends IndexedSortable<T>, OrderPredicates, Serializable, Searchable {

  class PickListComparators {

    /**
     * A comparator that compares {@link PickListAcceptable} objects by {@link PickListAcceptable#getName()}.
     */
    public static final Comparator<PickListAcceptable<?>> NAME_COMPARATOR =
        (pickAcceptable, t1) -> compareByName(pickAcceptable,t1);

    /**
     * A comparator that compares {@link PickListAcceptable} objects by their id.
     */
    public static final Comparator<PickListAcceptable> ID_COMPARATOR =
        Comparator.comparing(Identifiable::getId);

    private static int compareByName(PickListAcceptable pickAcceptable, PickListAcceptable t1) {
      return pickAcceptable.getName().compareToIgnoreCase(t1.getName());
    }
  }

  default String getName() {
    return "";
  }

  @Override
  default String getSearchableContent() {
    return getName();
  }
}
