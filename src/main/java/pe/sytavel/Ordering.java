/*
 * Static compare and natural-order helpers that delegate to ComparatorSupport, reached through
 * OrderingImpl and OrderingBase.
 */
package pe.sytavel;

import java.util.Comparator;

public final class Ordering extends OrderingImpl {
    public static <C extends Comparable> int compare(C a, C b) {
        return ComparatorSupport.compareValues(a, b);
    }

    public static <C> Comparator<C> naturalOrder() {
        return ComparatorSupport.naturalComparator();
    }
}
