package pe.mitavel.base;

import pe.obremex.Identifiable;

/**
 * Identifiable, sortable item that also supplies an index string
 * used by the list adapter for sections.
 */
public interface IndexedSortable<T extends Comparable<T>> extends Identifiable<T>, IndexStringProvider {
}
