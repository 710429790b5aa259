package pe.obremex;

/**
 * Ids are bounded by Comparable, so any two ids of one type can be compared.
 */
public abstract interface Identifiable<T extends Comparable<T>> {

    // Generic solution for id: a Comparable it is!
    T getId();
    boolean isIdEqual(T id);
}
